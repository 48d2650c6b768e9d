/*
 * Plain holder for one item's id, title, link, content and status.
 */
package bravilin.mfilm.data.model;

public class ItemData {
    public int id;
    public String title;
    public String link;
    public String content;
    public int status;
}
