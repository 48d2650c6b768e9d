/*
 * Parcelable.Creator that rebuilds SubscriberService objects from a Parcel through the
 * SubscriberService(Parcel) constructor. It also allocates empty typed arrays. Both overrides only
 * delegate to the public helper methods.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

class SubscriberServiceCreator implements Parcelable.Creator<SubscriberService> {

    @Override
    public SubscriberService createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public SubscriberService readFromParcel(Parcel source) {
        return new SubscriberService(source);
    }

    @Override
    public SubscriberService[] newArray(int size) {
        return newSubscriberServiceArray(size);
    }

    public SubscriberService[] newSubscriberServiceArray(int size) {
        return new SubscriberService[size];
    }


}
