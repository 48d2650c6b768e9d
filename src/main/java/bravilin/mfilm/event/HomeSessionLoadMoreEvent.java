/*
 * Event object carrying a group and group code pair, set once in the constructor.
 */
package bravilin.mfilm.event;

public class HomeSessionLoadMoreEvent {
    public String group;
    public String groupCode;

    public HomeSessionLoadMoreEvent(String group, String groupCode) {
        this.group = group;
        this.groupCode = groupCode;
    }
}
