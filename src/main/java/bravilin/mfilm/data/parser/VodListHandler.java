/*
 * Builds a VODList of vod entries and their video streams from a paged list reply. The vod and
 * stream_info start tags create VOD and VideoStream objects from their attributes, child text is
 * copied into them on end tags, and closing stream_info and vod attaches the stream to the current
 * VOD and the VOD to the list. Tags outside any vod fill the list's keyword and paging fields. The
 * shared text buffer is emptied on each start tag, so it holds only the text read since the latest
 * element opened.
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

class VodListHandler extends DefaultHandler {
	VODList list;
	VOD vod;
	VideoStream stream;

	private StringBuilder text;
	/**
	 * Tells endElement whether name, category and similar tags describe the current vod or, when
	 * false, whether keyword and paging tags describe the list.
	 */
	private boolean inVod;
	/**
	 * True while a stream_info inside a vod is open; url and content texts are decrypted into the
	 * current stream only then.
	 */
	boolean inStream;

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

		if (localName.equals("vod")) 
		{
			// The finished vod is added only at its end tag, after all its children and streams
			// have been stored.
			this.list.addVod(this.vod);
			this.inVod = false;
		} else if (localName.equals("stream_info")) 
		{
			this.vod.streams.add(this.stream);
			this.inStream = false;
		}
		else 
		{
			if (this.inVod) 
			{
				if (localName.equals("name")) 
				{
					// Only the title is trimmed; the other texts are stored exactly as read.
					this.vod.title = this.text.toString().trim();
				} else if (localName.equals("category")) 
				{
					this.vod.category = this.text.toString();
				} else if (localName.equals("image")) 
				{
					this.vod.image = this.text.toString();
					// relative image paths are resolved against the api host
					if (this.vod.image != null && !this.vod.image.startsWith("http"))
					{
						this.vod.image = "http://api.streaming.example:8080" + this.vod.image;
					}
				} else if (localName.equals("short_description")) 
				{
					this.vod.summary = this.text.toString();
				} else if (localName.equals("duration")) 
				{
					this.vod.runtime = this.text.toString();
				}
			} 
			else 
			{
				// Outside a vod only these paging tags are matched; other leaf tags there are
				// dropped.
				if (localName.equals("keyword")) 
				{
					this.list.title = this.text.toString();
				} else if (localName.equals("page_size")) 
				{
					this.list.pageSize = NumberParser.parseInt(this.text.toString(), 0);
				} else if (localName.equals("page_number")) 
				{
					// page_number gets -1 as the NumberParser default argument, while page size
					// and the totals get 0.
					this.list.page = NumberParser.parseInt(this.text.toString(), -1);
				} else if (localName.equals("total_result")) 
				{
					this.list.total = NumberParser.parseInt(this.text.toString(), 0);
				} else if (localName.equals("total_page")) 
				{
					this.list.pageCount = NumberParser.parseInt(this.text.toString(), 0);
				}
			}

			// stream url and content arrive encrypted
			if (localName.equals("url") && this.inStream) 
			{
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
			} else if (localName.equals("content") && this.inStream) 
			{
				try 
				{
					this.stream.content = new String(
							AesDecryptor.getInstance().decrypt(
									this.text.toString()), "UTF-8");
				} catch (Exception e) 
				{
					this.stream.content = "";
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void startDocument() throws SAXException 
	{
		super.startDocument();
		this.list = new VODList();
		this.text = new StringBuilder();
		this.inVod = false;
		// Both flags start false for each document, so a reused handler does not carry state over
		// from an earlier parse.
		this.inStream = false;
	}

	@Override
	public void startElement(String uri, String localName, String qName,Attributes attributes) throws SAXException 
	{
		super.startElement(uri, localName, qName, attributes);

		this.text.setLength(0);

		if (localName.equals("vod")) 
		{
			this.vod = new VOD();
			this.inVod = true;
			// The vod's id attribute becomes slug; the remaining counts and prices come from
			// attributes, not child elements.
			this.vod.slug = attributes.getValue("id");
			this.vod.createDate = attributes.getValue("create_date");
			this.vod.modifyDate = attributes.getValue("modify_date");
			this.vod.viewCount = NumberParser.parseInt(attributes.getValue("view_count"), 0);
			this.vod.favoriteCount = NumberParser.parseInt(attributes.getValue("favorite_count"), 0);
			this.vod.likeCount = NumberParser.parseInt(attributes.getValue("like_count"), 0);
			this.vod.dislikeCount = NumberParser.parseInt(attributes.getValue("dislike_count"), 0);
			this.vod.ratingCount = NumberParser.parseInt(attributes.getValue("rating_count"), 0);
			this.vod.score = NumberParser.parseDouble(attributes.getValue("rating"), 0d);
			// episode_count and status pass 1 as the default argument, while the counters, prices
			// and rating pass 0.
			this.vod.episodeCount = NumberParser.parseInt(attributes.getValue("episode_count"), 1);
			// isSeries is true only when is_serie parses to exactly 1.
			this.vod.isSeries = NumberParser.parseInt(attributes.getValue("is_serie"), 0) == 1;
			this.vod.status = NumberParser.parseInt(attributes.getValue("status"), 1);
			this.vod.watchingPrice=NumberParser.parseInt(attributes.getValue("watching_price"),0);
			
			this.vod.giftPrice=NumberParser.parseInt(attributes.getValue("gift_price"),0);
			this.vod.downloadPrice=NumberParser.parseInt(attributes.getValue("download_price"),0);
			
		} 
		else if (localName.equals("stream_info") && this.inVod) 
		{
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
