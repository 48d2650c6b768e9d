/*
 * Collects a flat server status reply into one CommonApiResponse during a SAX parse. startDocument
 * creates the response and the text buffer, startElement empties the buffer, characters appends to
 * it, and endElement copies the buffered text into the fields named by the closing element, so
 * only leaf elements give useful values.
 */
package bravilin.mfilm.data.parser;

import bravilin.mfilm.data.model.CommonApiResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class ApiResponseHandler extends DefaultHandler {
	CommonApiResponse response;
	
	private StringBuilder text;

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		text.append(ch, start, length);
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		
		// One error_code value fills errorCode, code and resultCode alike, so readers of any of
		// the three see the same string.
		if (localName.equals("error_code"))
			response.errorCode = response.code = response.resultCode = text.toString();
		else if (localName.equals("error_no")) {
			response.errorNo = response.status = text.toString();
		}		
		else if (localName.equals("session")) {
			response.session = response.data = text.toString();
		}
		else if (localName.equals("error_message")) {
			// Whichever of error_message or message closes first wins; error_message "A" followed
			// by message "B" leaves message as "A".
			if (response.message==null)
				response.message = text.toString();
		}
		else if (localName.equals("message")) {
			if (response.message==null)
				response.message = text.toString();
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		response = new CommonApiResponse();
		text = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		
		text.setLength(0);
	}
}
