/*
 * Holds one page of VODInGroup items with paging counters and a title, and carries it across a
 * Parcel. writeToParcel and HomePageList(Parcel) must handle page, pageSize, pageCount, total,
 * title and the group list in matching order.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HomePageList implements Parcelable {
    private ArrayList<VODInGroup> groups = new ArrayList<VODInGroup>();
    public int page = -1;
    public int pageSize;
    public int pageCount = -1;
    public int total = -1;
    public String title;

    /**
     * Returns the live list rather than a copy, so changes the caller makes show up in this
     * object.
     */
    public ArrayList<VODInGroup> getGroups() {
        return groups;
    }

    public void addGroup(VODInGroup item) {
        groups.add(item);
    }

    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public String toString() {
        // page is shown one higher than it is stored. A stored page 0 with pageCount 5 prints as
        // page 1/5.
        String info = "page " + (page + 1) + "/" + pageCount + " (pagezize = " + pageSize + "), total: " + total + ", channel counts: " + groups.size() + "\n";
        for (VODInGroup group : groups) {
            info += group.toString() + "\n";
        }
        return info;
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
        dest.writeString(title);
        // writeList records each element's class name, and the Parcel constructor's readList
        // resolves it with VODInGroup's class loader.
        dest.writeList(groups);
    }

    public static final Parcelable.Creator<HomePageList> CREATOR = new HomePageListCreator();

    public HomePageList() {
    }

    HomePageList(Parcel p) {
        page = p.readInt();
        pageSize = p.readInt();
        pageCount = p.readInt();
        total = p.readInt();
        title = p.readString();
        p.readList(groups, VODInGroup.class.getClassLoader());
    }
}
