/*
 * Menu category value object that Android can parcel. Its fields travel as five strings in a fixed
 * order, and CREATOR rebuilds it through the package-private Parcel constructor.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One category of the menu. title is never set by the reply, so it stays null.
 */
public class Category implements Parcelable {
    public String id;
    public String name;
    public String title;
    public String description;
    public String image;

    public Category() {
    }

    @Override
    public String toString() {
        return name + " (" + id + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in Category(Parcel) exactly, because a parcel carries no
        // field names and each value is matched only by its position.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(image);
    }

    public static final Parcelable.Creator<Category> CREATOR = new CategoryCreator();

    Category(Parcel p) {
        id = p.readString();
        name = p.readString();
        title = p.readString();
        description = p.readString();
        image = p.readString();
    }
}
