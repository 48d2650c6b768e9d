/*
 * Runs a new SubscriberServiceHandler over the reply with parseWith, and returns the handler's
 * service only when parseWith returns true.
 */
package bravilin.mfilm.data.parser;

import bravilin.mfilm.data.model.SubscriberService;

/**
 * Parses an account-info reply into a SubscriberService, or null when it cannot be read.
 */
public class AccountInfoLoader extends AsyncLoader<SubscriberService> {

	@Override
	public SubscriberService parse(String xml) {
		SubscriberServiceHandler handler = new SubscriberServiceHandler();
		return parseWith(xml, handler) ? handler.service : null;
	}

}
