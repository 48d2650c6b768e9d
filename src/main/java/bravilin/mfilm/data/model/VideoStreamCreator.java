/*
 * Serves as VideoStream.CREATOR, which VOD and VODInfo pass to readTypedList. createFromParcel
 * reaches the package-private VideoStream(Parcel) through readFromParcel, and newArray returns
 * size null slots.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

class VideoStreamCreator implements Parcelable.Creator {
    @Override
    public VideoStream createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public VideoStream[] newArray(int size) {
        return newVideoStreamArray(size);
    }

    public VideoStream readFromParcel(Parcel source) {
        return new VideoStream(source);
    }

    public VideoStream[] newVideoStreamArray(int size) {
        return new VideoStream[size];
    }
}
