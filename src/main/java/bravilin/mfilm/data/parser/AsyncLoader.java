/*
 * Base for parsers that turn an XML reply into a model object off the UI thread. load wraps this
 * loader, the XML and the callback in a LoadTask. The task's background step calls the subclass's
 * parse, and its completion step passes the result to the callback. parseWith is a shared SAX
 * helper that subclasses can use for the reading step.
 */
package bravilin.mfilm.data.parser;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class AsyncLoader<T> {
	
	public void load(String xml, ResultCallback<T> callback) {
		// A new task is created for every call, because an AsyncTask instance can be executed only
		// once.
		new LoadTask(this, xml, callback).execute();
	}
	
	/**
	 * Called on the background thread by LoadTask, so implementations must not touch views.
	 * Whatever they return, including null, goes to the callback.
	 */
	public abstract T parse(String response);

	/**
	 * Runs a namespace-aware SAX parse of the reply through the handler; false when it cannot be
	 * read.
	 */
	protected static boolean parseWith(String xml, ContentHandler handler) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XMLReader reader = factory.newSAXParser().getXMLReader();
			reader.setContentHandler(handler);
			reader.parse(new InputSource(new StringReader(xml)));
			return true;
		} catch (SAXException | ParserConfigurationException | IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
}
