/*
 * Event object carrying one flag that says whether access is allowed.
 */
package bravilin.mfilm.event;

public class WiFiAccessChangedEvent {
    public boolean allowed;

    public WiFiAccessChangedEvent(boolean allowed) {
        this.allowed = allowed;
    }
}
