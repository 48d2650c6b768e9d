/*
 * Builds a VersionInfo from SAX events. Each element's text is collected into a buffer that is
 * reset at every start tag, and at the end tag it is stored in the field matching the element's
 * local name. A status element outside result sets success; status and the other known names
 * inside result fill their own fields, and unknown names are ignored. startDocument must run
 * first, because it creates the result and the buffer.
 */
package booster.permission;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import booster.util.NumberParser;

/***
 * SAX handler for the version check XML
 * 
 */
class VersionXmlHandler extends DefaultHandler {
	/** parse result */
	VersionInfo info;

	private StringBuilder text;
	boolean inResult;

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);

		// SAX may deliver one element's text in several chunks, so text is appended rather than
		// replaced.
		text.append(ch, start, length);
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);

		if (localName.equals("result")) {
			inResult = false;
		} else if (localName.equals("status") && !inResult) {
			// success is true only for a top-level status of exactly 2; text that does not parse
			// falls back to 0, which gives false.
			info.success = NumberParser.parseInt(text.toString(), 0) == 2;
		} else if (inResult) {
			if (localName.equals("message")) {
				info.message = text.toString();
			} else if (localName.equals("app_version_code")) {
				info.versionCode = NumberParser.parseInt(text.toString(), -1);
			} else if (localName.equals("new_version_name")) {
				info.newVersionName = text.toString();
			} else if (localName.equals("status")) {
				info.status = NumberParser.parseInt(text.toString(), -1);
			} else if (localName.equals("package_name")) {
				info.packageName = text.toString();
			} else if (localName.equals("download_url")) {
				info.downloadUrl = text.toString();
			} else if (localName.equals("like_url")) {
				info.likeUrl = text.toString();
			} else if (localName.equals("donate_url")) {
				info.donateUrl = text.toString();
			} else if (localName.equals("more_app_keyword")) {
				info.moreAppKeyword = text.toString();
			} else if (localName.equals("change_log")) {
				info.changeLog = text.toString();
			} else if (localName.equals("checksum")) {
				info.checksum = text.toString();
			} else if (localName.equals("release_date")) {
				info.releaseDate = text.toString();
			} else if (localName.equals("userguide_url")) {
				info.userguideUrl = text.toString();
			} else if (localName.equals("welcome_url")) {
				info.welcomeUrl = text.toString();
			}
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();

		info = new VersionInfo();
		text = new StringBuilder();
		inResult = false;
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);

		// Clearing at each start tag means text holds only what came after the latest start tag,
		// so a parent element's text is lost once a child element starts.
		text.setLength(0);
		if (localName.equals("result")) {
			inResult = true;
		}
	}

}
