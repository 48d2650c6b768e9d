/*
 * Parses a transaction list reply string into an ArrayList of Transaction, using a namespace-aware
 * SAX reader that drives TransactionListHandler; parse only delegates here. The handler's list is
 * returned on success, and null after any parse, configuration or read failure.
 */
package bravilin.mfilm.data.parser;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import bravilin.mfilm.data.model.Transaction;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Parser for transaction list data.
 * 
 */
public class TransactionParser extends AsyncLoader {
	@Override
	public Object parse(String xml) {
		return parseTransactions(xml);
	}

	public ArrayList<Transaction> parseTransactions(String xmlData) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Namespace awareness makes the reader pass element names as localName, which the
			// handler matches on.
			factory.setNamespaceAware(true);
			SAXParser saxParser = factory.newSAXParser();
			XMLReader xmlReader = saxParser.getXMLReader();
			// refuse external entities in the server response
			try {
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				// the parser does not support these features
			}
			TransactionListHandler handler = new TransactionListHandler();
			xmlReader.setContentHandler(handler);

			// The whole reply is already in memory, so it is read through a StringReader.
			InputSource source = new InputSource(new StringReader(xmlData));
			xmlReader.parse(source);
			return handler.transactions;

		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after an exception is caught and printed; null means failure, unlike an
		// empty list for a reply without transactions.
		return null;
	}
}
