/*
 * Serves as VODUserFeedback.CREATOR. createFromParcel passes the source through readFromParcel to
 * the public VODUserFeedback(Parcel) constructor, and newArray returns size null slots.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

class VODUserFeedbackCreator implements Parcelable.Creator {
    @Override
    public VODUserFeedback createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public VODUserFeedback[] newArray(int size) {
        return newVODUserFeedbackArray(size);
    }

    public VODUserFeedback readFromParcel(Parcel source) {
        return new VODUserFeedback(source);
    }

    public VODUserFeedback[] newVODUserFeedbackArray(int size) {
        return new VODUserFeedback[size];
    }
}
