/*
 * Fills one SubscriberService from an account reply. startDocument creates the service and the
 * text buffer, startElement empties the buffer and reads the email_status attribute of email, and
 * endElement stores the buffered text according to the closing element's name. Error and session
 * tags share the object with the account fields.
 */
package bravilin.mfilm.data.parser;

import bravilin.mfilm.data.model.SubscriberService;

import booster.util.NumberParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Handler for parsing the subscriber service response from the server.
 * 
 */
class SubscriberServiceHandler extends DefaultHandler {
	SubscriberService service;

	private StringBuilder text;

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		this.text.append(ch, start, length);
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		if (localName.equals("phone_number")) {
			// One phone_number value is copied into phoneNumber, msisdn and subscriberId alike.
			this.service.phoneNumber = this.service.msisdn = this.service.subscriberId = this.text.toString();
		} else if (localName.equals("current_service")) {
			// current_service likewise fills serviceName, serviceId and packageName with the same
			// text.
			this.service.serviceName = this.service.serviceId = this.service.packageName = this.text.toString();
		} else if (localName.equals("email")) {
			this.service.email = this.text.toString();
		} else if (localName.equals("expiry_date")) {
			this.service.serviceDate = this.text.toString();
		}
		else if (localName.equals("error_code")) {
			this.service.errorCode = this.text.toString();
		}
		else if (localName.equals("error_no")) {
			this.service.errorNo = this.text.toString();
		} else if (localName.equals("session")) {
			this.service.session = this.text.toString();
		} else if (localName.equals("error_message")) {
			// The first of error_message or message to close sets message; later ones are ignored.
			if (this.service.message == null)
				this.service.message = this.text.toString();
		} else if (localName.equals("message")) {
			if (this.service.message == null)
				this.service.message = this.text.toString();	
		}  
		else if (localName.equals("promotion")) {
			// promotion is parsed as an int with 0 as the default argument.
			this.service.promotion = NumberParser.parseInt(this.text.toString(), 0);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		this.service = new SubscriberService();
		this.text = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		this.text.setLength(0);
		if (localName.equals("email")) {
			// Read at the start tag because SAX hands attributes only to startElement; the element
			// text becomes email at the end tag.
			this.service.emailStatus = attributes.getValue("email_status");
		}
	}
}
