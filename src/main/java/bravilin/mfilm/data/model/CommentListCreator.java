/*
 * Rebuilds CommentList objects for CommentList.CREATOR. createFromParcel goes through
 * readFromParcel to the public CommentList(Parcel) constructor, and newArray returns size null
 * slots.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

class CommentListCreator implements Parcelable.Creator {
    @Override
    public CommentList createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CommentList[] newArray(int size) {
        return newCommentListArray(size);
    }

    public CommentList readFromParcel(Parcel source) {
        return new CommentList(source);
    }

    public CommentList[] newCommentListArray(int size) {
        return new CommentList[size];
    }
}
