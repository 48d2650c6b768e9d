/*
 * Builds a VODList of episodes, each with its video streams, from a paged list reply. A vod
 * element only records its id, which startElement gives to every episode opened after it as
 * seriesId. The episode and stream_info start tags create VOD and VideoStream objects from their
 * attributes, and child text is copied in on end tags. Closing stream_info attaches the stream to
 * the current VOD, and closing episode adds the VOD to the list. The shared text buffer is emptied
 * on each start tag, so it holds only the text read since the latest element opened.
 */
package bravilin.mfilm.data.parser;

import bravilin.mfilm.data.model.AesDecryptor;
import bravilin.mfilm.data.model.VOD;
import bravilin.mfilm.data.model.VODList;
import bravilin.mfilm.data.model.VideoStream;

import booster.util.NumberParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Handler for vod list data.
 * 
 */

class DetailedVodListHandler extends DefaultHandler {
	VODList list;
	VOD vod;
	VideoStream stream;

	private StringBuilder text;
	/**
	 * Tells endElement whether tags such as name and category describe the current episode or,
	 * when false, whether keyword and paging tags describe the list.
	 */
	private boolean inEpisode;
	/**
	 * True while a stream_info inside an episode is open; url and content texts are decrypted into
	 * the current stream only then.
	 */
	boolean inStream;

	// id of the enclosing vod, given to each of its episodes
	private String vodId = "";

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

		// Only episodes are added to the list; the enclosing vod contributes nothing but its id.
		if (localName.equals("episode")) {
			this.list.addVod(this.vod);
			this.inEpisode = false;
		} else if (localName.equals("stream_info")) {
			this.vod.streams.add(this.stream);
			this.inStream = false;
		} else {
			if (this.inEpisode) {
				if (localName.equals("name")) {
					this.vod.title = this.text.toString();
				} else if (localName.equals("category")) {
					this.vod.category = this.text.toString();
				} else if (localName.equals("image")) {
					this.vod.image = this.text.toString();
				} else if (localName.equals("short_description")) {
					this.vod.summary = this.text.toString();
				} else if (localName.equals("duration")) {
					this.vod.runtime = this.text.toString();
				}
			} else {
				// Outside an episode only these paging tags are matched, so a name or image inside
				// a vod before its first episode is dropped.
				if (localName.equals("keyword")) {
					this.list.title = this.text.toString();
				} else if (localName.equals("page_size")) {
					this.list.pageSize = NumberParser.parseInt(this.text.toString(), 0);
				} else if (localName.equals("page_number")) {
					// page_number gets -1 as the NumberParser default argument, while page size
					// and the totals get 0.
					this.list.page = NumberParser.parseInt(this.text.toString(), -1);
				} else if (localName.equals("total_result")) {
					this.list.total = NumberParser.parseInt(this.text.toString(), 0);
				} else if (localName.equals("total_page")) {
					this.list.pageCount = NumberParser
							.parseInt(this.text.toString(), 0);
				}
			}

			// stream url and content arrive encrypted
			if (localName.equals("url") && this.inStream) {
				// The text is decrypted by the AesDecryptor singleton and the bytes are read as
				// UTF-8; any exception leaves an empty string and a printed stack trace, and
				// parsing goes on.
				try {
					this.stream.url = new String(
							AesDecryptor.getInstance().decrypt(
									this.text.toString()), "UTF-8");
				} catch (Exception e) {
					this.stream.url = "";
					e.printStackTrace();
				}
			} else if (localName.equals("content") && this.inStream) {
				try {
					this.stream.content = new String(
							AesDecryptor.getInstance().decrypt(
									this.text.toString()), "UTF-8");
				} catch (Exception e) {
					this.stream.content = "";
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		this.list = new VODList();
		this.text = new StringBuilder();
		this.inEpisode = false;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);

		this.text.setLength(0);

		if (localName.equals("vod")) {
			// Kept until the next vod start tag; episodes that open before any vod keep the
			// field's initial value as seriesId.
			this.vodId = attributes.getValue("id");
		}

		if (localName.equals("episode")) {
			this.vod = new VOD();
			this.vod.seriesId = this.vodId;
			this.inEpisode = true;
			// The episode's own id attribute becomes slug, separate from seriesId, which comes
			// from the vod.
			this.vod.slug = attributes.getValue("id");
			this.vod.createDate = attributes.getValue("create_date");
			this.vod.modifyDate = attributes.getValue("modify_date");
			this.vod.viewCount = NumberParser.parseInt(
					attributes.getValue("view_count"), 0);
			this.vod.favoriteCount = NumberParser.parseInt(
					attributes.getValue("favorite_count"), 0);
			this.vod.likeCount = NumberParser.parseInt(
					attributes.getValue("like_count"), 0);
			this.vod.dislikeCount = NumberParser.parseInt(
					attributes.getValue("dislike_count"), 0);
			this.vod.ratingCount = NumberParser.parseInt(
					attributes.getValue("rating_count"), 0);
			this.vod.score = NumberParser.parseDouble(attributes.getValue("rating"), 0d);
			// episode_count, episode_number and status pass 1 as the default argument, while the
			// counters and rating pass 0.
			this.vod.episodeCount = NumberParser.parseInt(
					attributes.getValue("episode_count"), 1);
			// isSeries is true only when is_serie parses to exactly 1; "2" gives false.
			this.vod.isSeries = NumberParser.parseInt(
					attributes.getValue("is_serie"), 0) == 1 ? true : false;
			this.vod.episodeNumber = NumberParser.parseInt(
					attributes.getValue("episode_number"), 1);
			this.vod.status = NumberParser.parseInt(attributes.getValue("status"), 1);
		} else if (localName.equals("stream_info") && this.inEpisode) {
			this.inStream = true;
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
