/*
 * Wraps an ArrayList of ItemData. getItem passes the position straight to ArrayList.get, which
 * throws for an out-of-range position.
 */
package bravilin.mfilm.data.model;

import java.util.ArrayList;

public class ItemDataList {
    private ArrayList<ItemData> items = new ArrayList<ItemData>();

    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public ItemData getItem(int position) {
        return items.get(position);
    }

    public void addItem(ItemData item) {
        items.add(item);
    }
}
