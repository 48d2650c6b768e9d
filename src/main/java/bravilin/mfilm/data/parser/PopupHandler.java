/*
 * Turns a popup reply into a MediaItemList, reading every popup field from the attributes of popup
 * elements rather than from element text, so no character data is buffered. startElement creates
 * and fills a MediaItem, and the matching end tag appends it to the list created in startDocument.
 */
package bravilin.mfilm.data.parser;

import bravilin.mfilm.data.model.MediaItem;
import bravilin.mfilm.data.model.MediaItemList;

import booster.log.Logger;
import booster.util.NumberParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class PopupHandler extends DefaultHandler {
	public MediaItemList popupList;
	public MediaItem popup;
	private boolean inPopup;
	
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);

		
		if (localName.equals("popup")) {
			popupList.addItem(popup);
			inPopup = false;
		}
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		popupList = new MediaItemList();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);

		if (localName.equals("popup")) {
			popup = new MediaItem();
			// id and status pass 0 as the NumberParser default argument; content, link and title
			// keep the raw attribute values, which SAX gives as null when absent.
			popup.id = NumberParser.parseInt(attributes.getValue("id"), 0);
			popup.content = attributes.getValue("content");
			popup.link = attributes.getValue("link");
			popup.title = attributes.getValue("title");
					
			popup.status = NumberParser.parseInt(attributes.getValue("status"), 0);
			Logger.debug("CurrentMessPopUp","mCurrentMessPopUp.content"+ popup.content );
			inPopup = true;
		}
	}
}
