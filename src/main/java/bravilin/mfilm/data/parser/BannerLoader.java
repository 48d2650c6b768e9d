/*
 * Parses banner replies with BannerHandler. As an AsyncLoader subclass, its parse method is what
 * LoadTask runs in the background. A load call therefore hands the callback an ItemDataList, or
 * null, typed only as Object because the loader is raw.
 */
package bravilin.mfilm.data.parser;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import bravilin.mfilm.data.model.ItemDataList;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class BannerLoader extends AsyncLoader {

	@Override
	public Object parse(String xml) {
		return parseBanners(xml);
	}

	/**
	 * Does the SAX work inline rather than through parseWith. Any SAX, configuration or I/O
	 * failure prints a trace and yields null, so callers must handle null as the failure case.
	 */
	public ItemDataList parseBanners(String xml) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			SAXParser saxParser = factory.newSAXParser();
			XMLReader reader = saxParser.getXMLReader();
			BannerHandler handler = new BannerHandler();
			reader.setContentHandler(handler);
			StringReader stringReader = new StringReader(xml);
			reader.parse(new InputSource(stringReader));
			return handler.result;
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

}
