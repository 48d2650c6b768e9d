/*
 * Event object that carries the SubscriberService whose account information changed to its
 * handlers.
 */
package bravilin.mfilm.event;

import bravilin.mfilm.data.model.SubscriberService;

public class AccountInfoChangedEvent {
    public SubscriberService subscriberService;

    public AccountInfoChangedEvent(SubscriberService info) {
        this.subscriberService = info;
    }
}
