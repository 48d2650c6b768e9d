/*
 * Parses the generic status reply with ApiResponseHandler into a CommonApiResponse. Null input and
 * any parse failure both give null. isSuccess treats a reply as successful when either its status
 * or its code is "0".
 */
package bravilin.mfilm.data.parser;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import bravilin.mfilm.data.model.CommonApiResponse;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ResponseParser {

	public static CommonApiResponse parseResponse(String xml) {
		CommonApiResponse response = null;
		if(xml != null) {
			try {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				factory.setNamespaceAware(true);
				SAXParser saxParser = factory.newSAXParser();
				XMLReader reader = saxParser.getXMLReader();
				ApiResponseHandler handler = new ApiResponseHandler();
				reader.setContentHandler(handler);
				StringReader stringReader = new StringReader(xml);
				reader.parse(new InputSource(stringReader));
				response = handler.response;
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return response;
	}

	public static boolean isSuccess(String xml) {
		CommonApiResponse commonApiResponse = parseResponse(xml);
		// For example, status "0" with code "5" counts as success, as does code "0" with status
		// null. A null or unparsable reply gives false.
		return commonApiResponse != null && ("0".equals(commonApiResponse.status) || 
				"0".equals(commonApiResponse.code));
	}

}
