/*
 * Wraps a growable list of MediaItem entries, exposing count, indexed access and append.
 */
package bravilin.mfilm.data.model;

import java.util.ArrayList;

public class MediaItemList {
    private ArrayList<MediaItem> items = new ArrayList<>();
    public int getCount() {
        return items != null ?  items.size() : 0;
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside 0 to getCount()-1.
     */
    public MediaItem getItem(int position) {
        return items.get(position);
    }

    public void addItem(MediaItem item) {
        items.add(item);
    }

}
