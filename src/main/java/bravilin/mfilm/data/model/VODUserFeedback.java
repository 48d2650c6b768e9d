/*
 * Holds a user name, a VOD id, a float rating and a comment, all private. The Parcel constructor
 * fills them in that order.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VODUserFeedback implements Parcelable {
    private String userName;
    private String vodId;

    private float rating;
    private String comment;

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<VODUserFeedback> CREATOR = new VODUserFeedbackCreator();

    /**
     * This constructor is public and is called by VODUserFeedbackCreator.readFromParcel.
     */
    public VODUserFeedback(Parcel p) {
        userName = p.readString();
        vodId = p.readString();
        rating = p.readFloat();
        comment = p.readString();
    }
}
