/*
 * Parcelable.Creator for VODInSeries. createFromParcel delegates to the VODInSeries(Parcel)
 * constructor, and newArray returns a null-filled array of the requested length.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

class VodInSeriesCreator implements Parcelable.Creator<VODInSeries> {
	@Override
	public VODInSeries createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	public VODInSeries readFromParcel(Parcel source) {
		return new VODInSeries(source);
	}

	@Override
	public VODInSeries[] newArray(int size) {
		return newVodInSeriesArray(size);
	}

	public VODInSeries[] newVodInSeriesArray(int size) {
		return new VODInSeries[size];
	}

}
