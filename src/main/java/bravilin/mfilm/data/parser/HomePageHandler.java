/*
 * SAX handler that builds a HomePageList from a home page reply grouped into sections. Each group
 * element's name, more_params and running count are remembered. They are stamped onto every vod
 * element that follows. A vod's counters and prices come from attributes, and its name, category,
 * image, summary and duration come from child text. stream_info children inside a vod become
 * VideoStream entries, whose url and content arrive encrypted and are decrypted with AesDecryptor.
 * Elements outside any vod fill the page's keyword and paging fields.
 */
package bravilin.mfilm.data.parser;

import bravilin.mfilm.data.model.AesDecryptor;
import bravilin.mfilm.data.model.HomePageList;
import bravilin.mfilm.data.model.VODInGroup;
import bravilin.mfilm.data.model.VideoStream;

import booster.util.NumberParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class HomePageHandler extends DefaultHandler {
	boolean inStream;
	VODInGroup vod;
	VideoStream stream;
	HomePageList homePage;

	private StringBuilder text;
	private boolean inVod;

	/**
	 * These keep their values until the next group start tag. A vod that follows a closed group
	 * still receives the last group's name and params.
	 */
	private String groupName;
	private String groupParams;
	/**
	 * A 1-based order counter: the first group gives 1, the second 2. startDocument does not reset
	 * it, so reusing one handler for a second document continues the count.
	 */
	private int groupCount = 0;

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
		// The vod is added at its end tag, once its children and streams have been filled in.
		if (localName.equals("vod")) {
			homePage.addGroup(vod);
			inVod = false;
		} else if (localName.equals("stream_info")) {
			// The stream is added to the vod that is open at this point; stream_info is only
			// started inside a vod.
			vod.streams.add(stream);
			inStream = false;
		} else {
			if (inVod) {
				if (localName.equals("name")) {
					// Only the title is trimmed; the other text fields are stored exactly as
					// received.
					vod.title = text.toString().trim();
				} else if (localName.equals("category")) {
					vod.category = text.toString();
				} else if (localName.equals("image")) {
					vod.image = text.toString();
					// A relative image path is prefixed with the API server base. For example,
					// "/img/a.jpg" becomes base + "/img/a.jpg", while any value starting with
					// "http" (including https) is left as is.
					if (vod.image != null && !vod.image.startsWith("http")) {
						vod.image = "http://api.vod-service.example:8080" + vod.image;
					}
				}else if (localName.equals("short_description")) {
					vod.summary = text.toString();
				}else if (localName.equals("duration")) {
					vod.runtime = text.toString();
				}
			} else {
				if (localName.equals("keyword")) {
					homePage.title = text.toString();
				}
				else if (localName.equals("page_size")) {
					homePage.pageSize = NumberParser.parseInt(text.toString(), 0);
				}
				else if (localName.equals("page_number")) {
					// page falls back to -1 when missing or unparsable, while the size and totals
					// fall back to 0.
					homePage.page = NumberParser.parseInt(text.toString(), -1);
				}
				else if (localName.equals("total_result")) {
					homePage.total = NumberParser.parseInt(text.toString(), 0);
				}
				else if (localName.equals("total_page")) {
					homePage.pageCount = NumberParser.parseInt(text.toString(), 0);
				}
			}

			// stream url and content arrive encrypted
			if (localName.equals("url") && inStream) {
				try {
					stream.url = new String(
							AesDecryptor.getInstance().decrypt(text.toString()),
							"UTF-8");
				} catch (Exception e) {
					stream.url = "";
					e.printStackTrace();
				}
			} else if (localName.equals("content") && inStream) {
				try {
					stream.content = new String(
							AesDecryptor.getInstance().decrypt(text.toString()),
							"UTF-8");
				} catch (Exception e) {
					stream.content = "";
					e.printStackTrace();
				}
			} 
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		homePage  = new HomePageList();
		text = new StringBuilder();
		inVod = false;
		inStream = false;
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// Clearing the buffer here means an end tag sees only the text since the most recent start
		// tag.
		text.setLength(0);
		// A plain if, not else-if, because a group start only updates the group context and cannot
		// also be a vod.
		if (localName.equals("group")) {
			groupName = attributes.getValue("name");
			groupParams = attributes.getValue("more_params");
			++ groupCount;
		}
		if (localName.equals("vod")) {
			vod = new VODInGroup();
			inVod = true;
			vod.slug = attributes.getValue("id");
			vod.createDate = attributes.getValue("create_date");
			vod.modifyDate = attributes.getValue("modify_date");
			vod.viewCount = NumberParser.parseInt(
					attributes.getValue("view_count"), 0);
			vod.favoriteCount = NumberParser.parseInt(
					attributes.getValue("favorite_count"), 0);
			vod.likeCount = NumberParser.parseInt(
					attributes.getValue("like_count"), 0);
			vod.dislikeCount = NumberParser.parseInt(
					attributes.getValue("dislike_count"), 0);
			vod.ratingCount = NumberParser.parseInt(
					attributes.getValue("rating_count"), 0);
			vod.score = NumberParser.parseDouble(
					attributes.getValue("rating"), 0);
			vod.episodeCount = NumberParser.parseInt(
					attributes.getValue("episode_count"), 1);
			vod.isSeries = NumberParser.parseInt(
					attributes.getValue("is_serie"), 0) == 1;
			vod.status = NumberParser.parseInt(
					attributes.getValue("status"), 1);
			vod.watchingPrice = NumberParser.parseInt(
					attributes.getValue("watching_price"), 0);
			vod.giftPrice = NumberParser.parseInt(
					attributes.getValue("gift_price"), 0);
			vod.downloadPrice = NumberParser.parseInt(
					attributes.getValue("download_price"), 0);
			vod.group = groupName;
			vod.groupCode = groupParams;
			vod.groupOrder = groupCount;
		} else if (localName.equals("stream_info") && inVod) {
			inStream = true;
			stream = new VideoStream();
			stream.height = NumberParser.parseInt(attributes.getValue("h"), 0);
			stream.width = NumberParser.parseInt(attributes.getValue("w"), 0);
			stream.bitrate = NumberParser.parseInt(
					attributes.getValue("bitrate"), 0);
			stream.quality = attributes.getValue("quality");
			stream.streamId = attributes.getValue("id");
			stream.protocol = attributes.getValue("protocol");
			stream.server = attributes.getValue("server");
		}
	}
}
