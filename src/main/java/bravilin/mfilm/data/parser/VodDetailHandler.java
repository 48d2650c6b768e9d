/*
 * SAX handler that builds one VODInfo from an asset detail reply. image elements become VODImage
 * entries, taking their size from attributes and their URL from the element's text. stream
 * elements become VideoStream entries, whose URL comes from the first url child or, failing that,
 * from the stream's own text. Elements named id, name and create_date set code, title and subtitle
 * wherever they appear.
 */
package bravilin.mfilm.data.parser;

import bravilin.mfilm.data.model.VODImage;
import bravilin.mfilm.data.model.VODInfo;
import bravilin.mfilm.data.model.VideoStream;

import booster.util.NumberParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class VodDetailHandler extends DefaultHandler {
	VODInfo vodInfo;
	VODImage image;
	VideoStream stream;
	boolean inStream;
	
	private StringBuilder text;
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		text.append(ch, start, length);
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		if(localName.equals("image")) {
			image.url = text.toString();
			vodInfo.images.add(image);
		}
		else if(localName.equals("url") && inStream) {
			// Only the first url inside a stream is kept; later url elements in the same stream
			// are ignored.
			if(stream.url == null) {
				stream.url = text.toString();
			}
		}
		else if(localName.equals("stream")) {
			// When no url child was seen, the stream's own text is used. For example, <stream
			// h="720">X</stream> stores X as the URL.
			if(stream.url == null) {
				stream.url = text.toString();
			}
			vodInfo.streams.add(stream);
			inStream = false;
		}
		else if(localName.equals("id")) {
			// Any element named id, at any depth, sets code, and the last one in the document
			// wins. The same holds for name and create_date.
			vodInfo.code = text.toString();
		}
		else if(localName.equals("name")) {
			vodInfo.title = text.toString();
		}
		else if(localName.equals("create_date")) {
			vodInfo.subtitle = text.toString();
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		vodInfo = new VODInfo();
		text = new StringBuilder();
		inStream = false;
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// The buffer is cleared at every start tag, so the fallback URL at a stream's end tag is
		// only the text after its last child element.
		text.setLength(0);
		if(localName.equals("image")) {
			image = new VODImage();
			image.height = NumberParser.parseInt(attributes.getValue("h"), 0);
			image.width = NumberParser.parseInt(attributes.getValue("w"), 0);
		}
		else if(localName.equals("stream")) {
			inStream = true;
			stream = new VideoStream();
			stream.height = NumberParser.parseInt(attributes.getValue("h"), 0);
			stream.width = NumberParser.parseInt(attributes.getValue("w"), 0);
			stream.bitrate = NumberParser.parseInt(attributes.getValue("bitrate"), 0);
			stream.quality = attributes.getValue("quality");
			stream.streamId = attributes.getValue("id");
			stream.protocol = attributes.getValue("protocol");
			stream.server = attributes.getValue("server");
		}
	}

}
