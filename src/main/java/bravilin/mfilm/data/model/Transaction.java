/*
 * Moves the four strings across a Parcel. writeToParcel and Transaction(Parcel) both use the order
 * createDate, type, description, cost.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One transaction held as four strings. toString joins them as
 * "createDate: type - description, cost".
 */
public class Transaction implements Parcelable {
    public String createDate;
    public String type;
    public String description;
    public String cost;

    public Transaction() {

    }

    @Override
    public String toString() {
        return createDate + ": " + type + " - " + description + ", " + cost;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeString is matched by a readString at the same position in Transaction(Parcel).
        // Because Parcel values carry no names, reordering one side alone puts values into the
        // wrong fields.
        dest.writeString(createDate);
        dest.writeString(type);
        dest.writeString(description);
        dest.writeString(cost);
    }

    public static final Parcelable.Creator<Transaction> CREATOR = new TransactionCreator();

    Transaction(Parcel p) {
        createDate = p.readString();
        type = p.readString();
        description = p.readString();
        cost = p.readString();
    }
}
