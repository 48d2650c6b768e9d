/*
 * Rebuilds CommonApiResponse objects from a Parcel through the CommonApiResponse(Parcel)
 * constructor. createFromParcel and newArray only delegate to readFromParcel and
 * newCommonApiResponseArray, and the latter returns size null slots.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

class CommonApiResponseCreator implements Parcelable.Creator {
    @Override
    public CommonApiResponse createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CommonApiResponse[] newArray(int size) {
        return newCommonApiResponseArray(size);
    }

    public CommonApiResponse readFromParcel(Parcel source) {
        return new CommonApiResponse(source);
    }

    public CommonApiResponse[] newCommonApiResponseArray(int size) {
        return new CommonApiResponse[size];
    }
}
