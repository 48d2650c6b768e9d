/*
 * Feeds a stream-link reply through a new VodDetailHandler and returns its vodInfo on success; the
 * callback overload hands the same text to load instead.
 */
package bravilin.mfilm.data.parser;

import bravilin.mfilm.data.model.VODInfo;

/**
 * Parses a stream-link reply into a VODInfo whose streams hold the links,
 * or null when it cannot be read.
 */
public class VodStreamLoader extends AsyncLoader<VODInfo> {

	@Override
	public VODInfo parse(String xml) {
		VodDetailHandler handler = new VodDetailHandler();
		return parseWith(xml, handler) ? handler.vodInfo : null;
	}

	/** Parses the reply off the main thread and hands the result to the callback. */
	public void parse(String xml, ResultCallback<VODInfo> callback) {
		load(xml, callback);
	}

}
