/*
 * HomePageList.CREATOR holds one instance, so the Parcel machinery reaches HomePageList(Parcel)
 * through createFromParcel and readFromParcel.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a HomePageList through HomePageList(Parcel). newArray returns an array of nulls.
 */
class HomePageListCreator implements Parcelable.Creator {
    @Override
    public HomePageList createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public HomePageList[] newArray(int size) {
        return newHomePageListArray(size);
    }

    /**
     * Calls the package-private HomePageList(Parcel), which this class can reach because it sits
     * in the same package.
     */
    public HomePageList readFromParcel(Parcel source) {
        return new HomePageList(source);
    }

    public HomePageList[] newHomePageListArray(int size) {
        return new HomePageList[size];
    }
}
