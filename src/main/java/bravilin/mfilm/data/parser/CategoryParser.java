/*
 * Parses a category reply synchronously on the caller's thread, using CategoryHandler. Unlike
 * BannerLoader, it lets SAX, configuration and I/O errors propagate to the caller instead of
 * returning null.
 */
package bravilin.mfilm.data.parser;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import bravilin.mfilm.data.model.CategoryList;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class CategoryParser {

	public static CategoryList parseCategories(String xml) throws IOException,
			ParserConfigurationException, SAXException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		SAXParser saxParser = factory.newSAXParser();
		XMLReader reader = saxParser.getXMLReader();
		CategoryHandler handler = new CategoryHandler();
		reader.setContentHandler(handler);
		StringReader stringReader = new StringReader(xml);
		reader.parse(new InputSource(stringReader));
		// This is the list that the handler's startDocument created, holding only the top-level
		// categories.
		return handler.categoryList;
	}

}
