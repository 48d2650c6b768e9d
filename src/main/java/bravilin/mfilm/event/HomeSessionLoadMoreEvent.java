package bravilin.mfilm.event;

public class HomeSessionLoadMoreEvent {
    public String sessionId;
    public String cursor;

    public HomeSessionLoadMoreEvent(String sessionId, String cursor) {
        this.sessionId = sessionId;
        this.cursor = cursor;
    }
}
