/*
 * Rebuilds Comment objects from a Parcel through the Comment(Parcel) constructor. newArray
 * delegates to newCommentArray, which returns size null slots for the caller to fill.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

class CommentCreator implements Parcelable.Creator {
    @Override
    public Comment createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Comment[] newArray(int size) {
        return newCommentArray(size);
    }

    public Comment readFromParcel(Parcel source) {
        return new Comment(source);
    }

    public Comment[] newCommentArray(int size) {
        return new Comment[size];
    }
}
