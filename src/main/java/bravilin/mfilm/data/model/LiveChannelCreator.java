/*
 * Rebuilds LiveChannel objects from a Parcel through the LiveChannel(Parcel) constructor.
 * createFromParcel and newArray only delegate, and newLiveChannelArray returns size null slots for
 * the caller to fill.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

class LiveChannelCreator implements Parcelable.Creator {
    @Override
    public LiveChannel createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public LiveChannel[] newArray(int size) {
        return newLiveChannelArray(size);
    }

    public LiveChannel readFromParcel(Parcel source) {
        return new LiveChannel(source);
    }

    public LiveChannel[] newLiveChannelArray(int size) {
        return new LiveChannel[size];
    }
}
