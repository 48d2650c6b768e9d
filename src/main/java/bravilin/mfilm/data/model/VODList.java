/*
 * Holds one page of VOD items with paging counters and a title, and parcels it in the order page,
 * pageSize, pageCount, total, title, then the list.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VODList implements Parcelable {
    private ArrayList<VOD> vods = new ArrayList<VOD>();
    public int page = -1;
    public int pageSize;
    public int pageCount = -1;
    public int total = -1;
    public String title;

    /**
     * getVods and getItems return the same live list rather than a copy, so a caller's changes
     * affect this object.
     */
    public ArrayList<VOD> getVods() {
        return vods;
    }

    /**
     * Passes idx straight to ArrayList.get, which throws IndexOutOfBoundsException when idx is
     * outside 0 to getVodCount() - 1.
     */
    public VOD getVod(int idx) {
        return vods.get(idx);
    }

    public void addVod(VOD item) {
        vods.add(item);
    }

    public ArrayList<VOD> getItems() {
        return vods;
    }

    public int getVodCount() {
        return vods != null ? vods.size() : 0;
    }

    @Override
    public String toString() {
        String info = "page " + (page + 1) + "/" + pageCount + " (pagezize = " + pageSize + "), total: " + total + ", channel counts: " + vods.size() + "\n";
        for (VOD vod : vods) {
            info += vod.toString() + "\n";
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
        // writeList records each element's class name. When readList resolves that name with VOD's
        // class loader, a VODInGroup in the list is rebuilt as a VODInGroup.
        dest.writeList(vods);
    }

    public static final Parcelable.Creator<VODList> CREATOR = new VodListCreator();

    public VODList() {
    }

    VODList(Parcel p) {
        page = p.readInt();
        pageSize = p.readInt();
        pageCount = p.readInt();
        total = p.readInt();
        title = p.readString();
        p.readList(vods, VOD.class.getClassLoader());
    }
}
