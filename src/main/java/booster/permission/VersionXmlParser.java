/*
 * Parses the update service's XML string with a namespace-aware SAX reader, feeding events to a
 * new VersionXmlHandler and returning the VersionInfo it built. Parser setup failures and
 * malformed XML come out as the declared exceptions rather than as a null result.
 */
package booster.permission;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Parser for XML response from update service
 * 
 */
public class VersionXmlParser {

	public static VersionInfo parse(String xmlResponse) throws IOException, ParserConfigurationException, SAXException {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// Namespace awareness is required because the handler matches on localName, which a parser
		// without namespace processing may leave empty.
		spf.setNamespaceAware(true);
		SAXParser sp = spf.newSAXParser();
		XMLReader xr = sp.getXMLReader();
		// external entities resolve to empty input instead of being fetched
		xr.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		VersionXmlHandler handler = new VersionXmlHandler();
		xr.setContentHandler(handler);
		xr.parse(new InputSource(new StringReader(xmlResponse)));
		return handler.info;
	}

}
