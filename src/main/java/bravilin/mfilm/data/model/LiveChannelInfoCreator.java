package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds LiveChannelInfo from a parcel. newLiveChannelInfoArray returns size null slots for the
 * caller to fill.
 */
class LiveChannelInfoCreator implements Parcelable.Creator {
    @Override
    public LiveChannelInfo createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public LiveChannelInfo[] newArray(int size) {
        return newLiveChannelInfoArray(size);
    }

    public LiveChannelInfo readFromParcel(Parcel source) {
        return new LiveChannelInfo(source);
    }

    public LiveChannelInfo[] newLiveChannelInfoArray(int size) {
        return new LiveChannelInfo[size];
    }
}
