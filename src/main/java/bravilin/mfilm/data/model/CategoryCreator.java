/*
 * Rebuilds Category objects from a Parcel through the Category(Parcel) constructor. The raw
 * Creator interface lets both methods return Category types, and newArray gives size null slots.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

class CategoryCreator implements Parcelable.Creator {
    @Override
    public Category createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Category[] newArray(int size) {
        return newCategoryArray(size);
    }

    public Category readFromParcel(Parcel source) {
        return new Category(source);
    }

    public Category[] newCategoryArray(int size) {
        return new Category[size];
    }
}
