/*
 * SAX handler that turns a banner list reply into an ItemDataList. Every banner field comes from
 * the attributes of the banner element, not from child text. result is created in startDocument,
 * so it is only meaningful after a parse has run through this handler.
 */
package bravilin.mfilm.data.parser;

import bravilin.mfilm.data.model.ItemData;
import bravilin.mfilm.data.model.ItemDataList;

import booster.util.NumberParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class BannerHandler extends DefaultHandler {
	private boolean inBanner;
	public ItemDataList result;
	public ItemData banner;

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		// The banner added here is the one created by the matching start tag, so each banner
		// element yields exactly one list entry, in document order.
		if(localName.equals("banner")) {
			result.addItem(banner);
			inBanner = false;
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		result = new ItemDataList();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if(localName.equals("banner")) {
			banner = new ItemData();
			// id and status are parsed with NumberParser, passing 0 as the default. The string
			// attributes stay null when absent.
			banner.id = NumberParser.parseInt(attributes.getValue("id"), 0);
			banner.content = attributes.getValue("content"); 
			banner.link = attributes.getValue("link");
			banner.title = attributes.getValue("title");
			banner.status = NumberParser.parseInt(attributes.getValue("status"),0);
			inBanner = true;
		}
	}

}
