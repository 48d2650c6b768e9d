/*
 * Parcelable image entry: the URL string, then the width and height ints, written and read back in
 * that same order.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of a VOD with its size.
 */
public class VODImage implements Parcelable {
    public String url;
    /**
     * Both sizes stay 0 unless assigned, and they are parcelled as ints right after the url.
     */
    public int width;
    public int height;

    public VODImage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Parcelable.Creator<VODImage> CREATOR = new VodImageCreator();

    VODImage(Parcel p) {
        url = p.readString();
        width = p.readInt();
        height = p.readInt();
    }
}
