/*
 * Creator for CategoryList parcels; its methods only forward to CategoryList's Parcel constructor
 * and to plain array allocation.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CategoryList from a parcel. newArray only allocates, leaving every slot null.
 */
class CategoryListCreator implements Parcelable.Creator {
    /**
     * The class implements the raw Creator type, so these covariant CategoryList return types
     * override the Object-returning framework methods.
     */
    @Override
    public CategoryList createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CategoryList[] newArray(int size) {
        return newCategoryListArray(size);
    }

    public CategoryList readFromParcel(Parcel source) {
        return new CategoryList(source);
    }

    public CategoryList[] newCategoryListArray(int size) {
        return new CategoryList[size];
    }
}
