/*
 * Reads one VOD detail reply into a VODInfo and its trailer streams. startDocument creates the
 * info and the text buffer, startElement empties the buffer and opens a VideoStream for each
 * trailer, and endElement stores the text by element name. Each end tag is tested against every
 * name with separate ifs and matches at any depth, so a description inside a trailer would
 * overwrite the top-level one.
 */
package bravilin.mfilm.data.parser;

import bravilin.mfilm.data.model.VODInfo;
import bravilin.mfilm.data.model.VideoStream;

import booster.util.NumberParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parser for detailed vod data.
 * 
 */
class VodInfoHandler extends DefaultHandler {
	VODInfo info;
	VideoStream stream;

	private StringBuilder text;
	boolean inTrailer;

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

		if (localName.equals("description")) {
			this.info.description = this.text.toString();

		}

		if (localName.equals("director")) {
			this.info.director = this.text.toString();
		}

		if (localName.equals("actor")) {
			this.info.actor = this.text.toString();
		}

		if (localName.equals("imdb_rate")) {
			this.info.imdbRate = this.text.toString();
		}

		if (localName.equals("watching_price")) {
			// Prices pass 0 as the NumberParser default argument.
			this.info.watchingPrice = NumberParser.parseInt(this.text.toString(), 0);
		}
		if (localName.equals("download_price")) {
			this.info.downloadPrice = NumberParser.parseInt(this.text.toString(), 0);
		}
		if (localName.equals("gift_price")) {
			this.info.giftPrice = NumberParser.parseInt(this.text.toString(), 0);
		}
		if (localName.equals("rating")) {
			// rating is parsed as a float with 0 as the default argument; rating_count is a
			// separate name and goes only to voteCount.
			this.info.rating = NumberParser.parseFloat(this.text.toString(), 0f);
		}

		if (localName.equals("rating_count")) {
			this.info.voteCount = NumberParser.parseInt(this.text.toString(), 0);
		}

		if (localName.equals("trailer")) {
			// A url already set on the stream is kept; otherwise the trailer's own text becomes
			// its url, and unlike list streams it is not decrypted.
			if (this.stream.url == null)
				this.stream.url = this.text.toString();
			// The trailer is added when it closes, after its text has been read.
			this.info.trailers.add(this.stream);
			this.inTrailer = false;
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		this.info = new VODInfo();
		this.text = new StringBuilder();
		this.inTrailer = false;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		this.text.setLength(0);

		// The attributes are read here because they are only given at the start tag; the same
		// VideoStream is finished in endElement.
		if (localName.equals("trailer")) {
			this.inTrailer = true;
			this.stream = new VideoStream();
			this.stream.height = NumberParser.parseInt(attributes.getValue("h"), 0);
			this.stream.width = NumberParser.parseInt(attributes.getValue("w"), 0);
			this.stream.bitrate = NumberParser.parseInt(attributes.getValue("bitrate"), 0);
			this.stream.quality = attributes.getValue("quality");
			this.stream.streamId = attributes.getValue("id");
			this.stream.protocol = attributes.getValue("protocol");
			this.stream.server = attributes.getValue("server");
		}
	}
}
