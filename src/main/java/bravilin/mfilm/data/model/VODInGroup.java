/*
 * Extends VOD with a group name, a group code and a group order, and parcels them after everything
 * VOD writes. Its own CREATOR hides VOD.CREATOR, so VODInGroup.CREATOR rebuilds this subtype.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VODInGroup extends VOD implements Parcelable {

    public String group;
    public String groupCode;
    public int groupOrder;

    public VODInGroup() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return title + " (" + category + ", " + slug + "), isSeries: " + isSeries + ", group: " + group + ", mSeriesID: " + seriesId + ",status:" + status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields must go first because VODInGroup(Parcel) calls super(p) before it
        // reads group, groupCode and groupOrder.
        super.writeToParcel(dest, flags);
        dest.writeString(group);
        dest.writeString(groupCode);
        dest.writeInt(groupOrder);
    }

    public static final Parcelable.Creator<VODInGroup> CREATOR = new VodInGroupCreator();

    VODInGroup(Parcel p) {
        super(p);
        group = p.readString();
        groupCode = p.readString();
        groupOrder = p.readInt();
    }
}
