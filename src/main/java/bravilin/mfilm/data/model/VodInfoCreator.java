/*
 * Parcelable.Creator for VODInfo. createFromParcel delegates to the VODInfo(Parcel) constructor,
 * and newArray returns a null-filled array of the given size.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

class VodInfoCreator implements Parcelable.Creator<VODInfo> {
	@Override
	public VODInfo createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	public VODInfo readFromParcel(Parcel source) {
		return new VODInfo(source);
	}

	@Override
	public VODInfo[] newArray(int size) {
		return newVodInfoArray(size);
	}

	public VODInfo[] newVodInfoArray(int size) {
		return new VODInfo[size];
	}

}
