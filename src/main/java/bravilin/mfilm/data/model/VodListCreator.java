/*
 * Parcel creator for VODList: createFromParcel calls VODList's Parcel constructor, and newArray
 * allocates an array whose slots are all null.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

class VodListCreator implements Parcelable.Creator<VODList> {
	@Override
	public VODList createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	public VODList readFromParcel(Parcel source) {
		return new VODList(source);
	}

	@Override
	public VODList[] newArray(int size) {
		return newVodListArray(size);
	}

	public VODList[] newVodListArray(int size) {
		return new VODList[size];
	}

}
