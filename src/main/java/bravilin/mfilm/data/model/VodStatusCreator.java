/*
 * Parcelable.Creator for VODStatus. createFromParcel delegates to the VODStatus(Parcel)
 * constructor, and newArray returns a null-filled array of the given size.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

class VodStatusCreator implements Parcelable.Creator<VODStatus> {
	@Override
	public VODStatus createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	public VODStatus readFromParcel(Parcel source) {
		return new VODStatus(source);
	}

	@Override
	public VODStatus[] newArray(int size) {
		return newVodStatusArray(size);
	}

	public VODStatus[] newVodStatusArray(int size) {
		return new VODStatus[size];
	}

}
