package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

class LiveChannelListCreator2 implements Parcelable.Creator<LiveChannelList> {
	@Override
	public LiveChannelList createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	public LiveChannelList readFromParcel(Parcel source) {
		return new LiveChannelList(source);
	}

	@Override
	public LiveChannelList[] newArray(int size) {
		return newLiveChannelListArray(size);
	}

	public LiveChannelList[] newLiveChannelListArray(int size) {
		return new LiveChannelList[size];
	}

}
