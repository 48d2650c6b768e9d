/*
 * createFromParcel hands the source to readFromParcel, and newArray hands the size to
 * newLiveChannelListArray, which returns that many null slots.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Produces LiveChannelList through its Parcel constructor.
 */
class LiveChannelListCreator implements Parcelable.Creator {
    @Override
    public LiveChannelList createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public LiveChannelList[] newArray(int size) {
        return newLiveChannelListArray(size);
    }

    /**
     * LiveChannelList(Parcel) sets the read order; this method adds no steps of its own.
     */
    public LiveChannelList readFromParcel(Parcel source) {
        return new LiveChannelList(source);
    }

    public LiveChannelList[] newLiveChannelListArray(int size) {
        return new LiveChannelList[size];
    }
}
