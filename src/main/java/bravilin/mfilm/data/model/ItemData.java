package bravilin.mfilm.data.model;

/**
 * Plain holder for one list entry, with no parcel support.
 */
public class ItemData {
    public int sequence;
    public String title;
    public String image;
    public String url;
    public int total;
}
