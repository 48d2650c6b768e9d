/*
 * Chooses a SAX handler by probing the reply's text, then returns that handler's list if parseWith
 * succeeds.
 */
package bravilin.mfilm.data.parser;

import bravilin.mfilm.data.model.VODList;

/**
 * Parses a VOD list reply, or gives null when it cannot be read. An episodes reply (episode
 * elements inside a vod) goes through DetailedVodListHandler, an assets reply through
 * VodListHandler.
 */
public class VodListLoader extends AsyncLoader<VODList> {

	@Override
	public VODList parse(String xml) {
		// A plain substring test anywhere in the text, so "<episodes>" would match as well.
		if (xml.contains("<episode")) {
			DetailedVodListHandler handler = new DetailedVodListHandler();
			return parseWith(xml, handler) ? handler.list : null;
		}
		VodListHandler handler = new VodListHandler();
		return parseWith(xml, handler) ? handler.list : null;
	}

}
