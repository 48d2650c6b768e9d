package bravilin.mfilm.event;

public class WiFiAccessChangedEvent {
    public boolean allowed;

    public WiFiAccessChangedEvent(boolean allowedNoti) {
        this.allowed = allowedNoti;
    }
}
