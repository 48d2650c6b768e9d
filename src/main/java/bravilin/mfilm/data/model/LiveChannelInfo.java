/*
 * Empty model; its Parcel constructor leaves the given parcel unread.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;

/**
 * Holds nothing yet: only the Parcel constructor that its creator calls.
 */
public class LiveChannelInfo {
    LiveChannelInfo(Parcel p) {
    }
}
