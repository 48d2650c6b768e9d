/*
 * SAX handler that builds a CategoryList from category elements, keeping only the top-level ones.
 * A depth counter tracks category nesting. Nested categories neither get their own object nor
 * overwrite the parent's name, description or image. The text buffer is cleared at every start
 * tag, so at an end tag it holds the characters read since the last start tag.
 */
package bravilin.mfilm.data.parser;

import bravilin.mfilm.data.model.Category;
import bravilin.mfilm.data.model.CategoryList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class CategoryHandler extends DefaultHandler {
	CategoryList categoryList;
	Category category;
	
	private StringBuilder text;
	// only top-level category elements are collected
	private int depth = 0;

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// SAX may deliver one text node in several chunks, so chunks are appended rather than
		// assigned.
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
		if (localName.equals("category")) {
			// Worked case: given <category id="1"><name>A</name><category
			// id="2"><name>B</name></category></category>, the outer start creates a category at
			// depth 0 and moves to depth 1, and name sets "A". The inner start only raises depth
			// to 2, so name "B" is ignored. The inner end drops depth to 1 without adding
			// anything, and the outer end adds category "A".
			if (depth == 1) {
				categoryList.addCategory(category);
			}
			-- depth;
		}
		else if (depth == 1) {
			if(localName.equals("name")) {
				category.name = text.toString();
			}
			else if(localName.equals("description")) {
				category.description = text.toString();
			}
			else if(localName.equals("image")) {
				category.image = text.toString();
			}
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		categoryList = new CategoryList();
		text = new StringBuilder();
		depth = 0;
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// The buffer is reset on every start tag, so parent text before a child element is
		// discarded.
		text.setLength(0);
		if (localName.equals("category")) {
			if (depth == 0) {
				category = new Category();
				category.id = attributes.getValue("id");
			}
			++ depth;
		}
	}

}
