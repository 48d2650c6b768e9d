/*
 * Parcelable.Creator for VOD. It rebuilds objects via the VOD(Parcel) constructor and allocates
 * null-filled VOD arrays of the requested size.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

class VodCreator implements Parcelable.Creator<VOD> {
	@Override
	public VOD createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	public VOD readFromParcel(Parcel source) {
		return new VOD(source);
	}

	@Override
	public VOD[] newArray(int size) {
		return newVodArray(size);
	}

	public VOD[] newVodArray(int size) {
		return new VOD[size];
	}

}
