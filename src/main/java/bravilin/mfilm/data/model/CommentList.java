/*
 * Holds one page of Comment objects with paging counters, and parcels them in the order page,
 * pageSize, pageCount, total, then the comments.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CommentList implements Parcelable {
    private ArrayList<Comment> comments = new ArrayList<Comment>();
    public int page = -1;
    public int pageSize;
    public int pageCount = -1;
    public int total = -1;

    public void addComment(Comment item) {
        comments.add(item);
    }

    @Override
    public String toString() {
        String info = "Comment count: " + comments.size() + "\n";
        for (int i = 0; i < comments.size(); i++) {
            info += comments.get(i).toString();
        }
        return info;
    }

    public CommentList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page);
        dest.writeInt(pageSize);
        dest.writeInt(pageCount);
        dest.writeInt(total);
        // writeTypedList stores no class names, so CommentList(Parcel) reads every element back
        // through Comment.CREATOR as a plain Comment.
        dest.writeTypedList(comments);
    }

    public static final Parcelable.Creator<CommentList> CREATOR = new CommentListCreator();

    public CommentList(Parcel p) {
        // this() runs no statements of its own. The comments list already exists from its field
        // initializer before readTypedList loads into it.
        this();
        page = p.readInt();
        pageSize = p.readInt();
        pageCount = p.readInt();
        total = p.readInt();
        p.readTypedList(comments, Comment.CREATOR);
    }
}
