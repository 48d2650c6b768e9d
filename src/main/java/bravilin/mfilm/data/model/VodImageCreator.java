/*
 * Parcelable.Creator for VODImage. createFromParcel delegates to the VODImage(Parcel) constructor,
 * and newArray returns a null-filled array of the given size.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

class VodImageCreator implements Parcelable.Creator<VODImage> {
	@Override
	public VODImage createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	public VODImage readFromParcel(Parcel source) {
		return new VODImage(source);
	}

	@Override
	public VODImage[] newArray(int size) {
		return newVodImageArray(size);
	}

	public VODImage[] newVodImageArray(int size) {
		return new VODImage[size];
	}

}
