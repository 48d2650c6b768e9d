/*
 * Runs a new VodInfoHandler over the reply and returns its info when parseWith returns true,
 * otherwise null.
 */
package bravilin.mfilm.data.parser;

import bravilin.mfilm.data.model.VODInfo;

/**
 * Parses an asset-info reply into a VODInfo, or null when it cannot be read.
 */
public class VodInfoLoader extends AsyncLoader<VODInfo> {

	@Override
	public VODInfo parse(String xml) {
		VodInfoHandler handler = new VodInfoHandler();
		return parseWith(xml, handler) ? handler.info : null;
	}

}
