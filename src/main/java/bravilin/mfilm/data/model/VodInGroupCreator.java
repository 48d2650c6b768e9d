/*
 * Parcelable.Creator for VODInGroup. createFromParcel delegates to the VODInGroup(Parcel)
 * constructor, and newArray returns a null-filled array of the requested length.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

class VodInGroupCreator implements Parcelable.Creator<VODInGroup> {
	@Override
	public VODInGroup createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	public VODInGroup readFromParcel(Parcel source) {
		return new VODInGroup(source);
	}

	@Override
	public VODInGroup[] newArray(int size) {
		return newVodInGroupArray(size);
	}

	public VODInGroup[] newVodInGroupArray(int size) {
		return new VODInGroup[size];
	}

}
