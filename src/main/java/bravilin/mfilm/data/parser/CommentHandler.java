/*
 * SAX handler that builds a CommentList from a comment reply. Each comment element yields a
 * Comment whose id and creation date come from attributes. Its poster, title and content come from
 * child text. inComment decides where a child's text goes. Inside a comment it fills the current
 * Comment; outside, page_size, page_number, total_result and total_page fill the list's paging
 * fields. The text buffer is cleared at each start tag and read at the matching end tag.
 */
package bravilin.mfilm.data.parser;

import bravilin.mfilm.data.model.Comment;
import bravilin.mfilm.data.model.CommentList;

import booster.util.NumberParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class CommentHandler extends DefaultHandler {

	CommentList commentList;
	Comment comment;
	
	private StringBuilder text;
	/**
	 * Set at a comment's start tag and cleared at its end tag. This lets title and content be told
	 * apart from the paging elements outside comments.
	 */
	private boolean inComment;
	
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
		// The comment is added at its end tag, after its children have filled it. Clearing
		// inComment sends any later paging elements to the list instead.
		if(localName.equals("comment")) {
			commentList.addComment(comment);
			inComment = false;
		}
		else if(inComment) {
			if(localName.equals("poster")) {
				comment.poster = text.toString();
			}
			else if(localName.equals("title")) {
				comment.title = text.toString();
			}
			else if(localName.equals("content")) {
				comment.content = text.toString();
			}
		}
		else {
			if(localName.equals("page_size")) {
				commentList.pageSize = NumberParser.parseInt(text.toString(), 0);
			}
			else if(localName.equals("page_number")) {
				// A missing or unparsable page number is passed -1 as the default, while the size
				// and totals use 0.
				commentList.page = NumberParser.parseInt(text.toString(), -1);
			}
			else if(localName.equals("total_result")) {
				commentList.total = NumberParser.parseInt(text.toString(), 0);
			}
			else if(localName.equals("total_page")) {
				commentList.pageCount = NumberParser.parseInt(text.toString(), 0);
			}
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		commentList = new CommentList();
		text = new StringBuilder();
		inComment = false;
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// Text chunks accumulate in this buffer until the next start tag, so it holds only the
		// current leaf element's content.
		text.setLength(0);
		if(localName.equals("comment")) {
			comment = new Comment();
			inComment = true;
			comment.id = attributes.getValue("id");
			comment.createDate = attributes.getValue("create_date");
		}
	}

}
