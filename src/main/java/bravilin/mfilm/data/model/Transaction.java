package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One transaction held as four strings. toString joins them as "type: status - time, detail".
 */
public class Transaction implements Parcelable {
    public String type;
    public String status;
    public String time;
    public String detail;

    public Transaction() {

    }

    @Override
    public String toString() {
        return type + ": " + status + " - " + time + ", " + detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(status);
        dest.writeString(time);
        dest.writeString(detail);
    }

    public static final Parcelable.Creator<Transaction> CREATOR = new TransactionCreator();

    /**
     * Reads the four strings in the same order writeToParcel writes them.
     */
    Transaction(Parcel p) {
        type = p.readString();
        status = p.readString();
        time = p.readString();
        detail = p.readString();
    }
}
