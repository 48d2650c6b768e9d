/*
 * Parcelable.Creator for User. It rebuilds instances through the User(Parcel) constructor and
 * allocates null-filled User arrays of a given size.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

class UserCreator implements Parcelable.Creator<User> {
	@Override
	public User createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	public User readFromParcel(Parcel source) {
		return new User(source);
	}

	@Override
	public User[] newArray(int size) {
		return newUserArray(size);
	}

	public User[] newUserArray(int size) {
		return new User[size];
	}

}
