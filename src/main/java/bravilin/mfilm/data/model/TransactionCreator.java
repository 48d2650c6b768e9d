/*
 * Parcelable.Creator for Transaction. createFromParcel delegates to the Transaction(Parcel)
 * constructor, and newArray returns an empty, null-filled array of the requested size.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

class TransactionCreator implements Parcelable.Creator<Transaction> {
	@Override
	public Transaction createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	public Transaction readFromParcel(Parcel source) {
		return new Transaction(source);
	}

	@Override
	public Transaction[] newArray(int size) {
		return newTransactionArray(size);
	}

	public Transaction[] newTransactionArray(int size) {
		return new Transaction[size];
	}

}
