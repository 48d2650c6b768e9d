/*
 * Parcelable comment on a VOD: five strings written and read back in one fixed order, with CREATOR
 * handing the rebuilding to CommentCreator.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One comment on a VOD.
 */
public class Comment implements Parcelable {
    public String id;
    public String createDate;
    public String poster;
    public String title;
    public String content;

    public Comment() {
    }

    @Override
    public String toString() {
        // The trailing newline lets a list's text be built by joining entries, one comment per
        // line; a null field prints as "null".
        return poster + " (" + createDate + "): " + title + " - " + content + "\n";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order in Comment(Parcel) field for field.
        dest.writeString(id);
        dest.writeString(createDate);
        dest.writeString(poster);
        dest.writeString(title);
        dest.writeString(content);
    }

    public static final Parcelable.Creator<Comment> CREATOR = new CommentCreator();

    Comment(Parcel p) {
        id = p.readString();
        createDate = p.readString();
        poster = p.readString();
        title = p.readString();
        content = p.readString();
    }
}
