/*
 * Plain data holder with public fields for one media entry.
 */
package bravilin.mfilm.data.model;

public class MediaItem {
    public int id;
    public String link;
    public String content;
    public String title;
    public int status;
}
