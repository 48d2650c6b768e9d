package bravilin.mfilm.data.model;

public class MediaItem {
    public int sequence;
    public String image;
    public String url;
    public String title;
    public int total;
}
