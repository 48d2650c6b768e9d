/*
 * Feeds the reply through a new HomePageHandler and returns its homePage when parseWith returns
 * true, otherwise null.
 */
package bravilin.mfilm.data.parser;

import bravilin.mfilm.data.model.HomePageList;

/**
 * Parses a home-page reply into a HomePageList, or null when it cannot be read.
 */
public class HomePageLoader extends AsyncLoader<HomePageList> {

	@Override
	public HomePageList parse(String xml) {
		HomePageHandler handler = new HomePageHandler();
		return parseWith(xml, handler) ? handler.homePage : null;
	}

}
