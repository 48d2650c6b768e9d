/*
 * Gathers transaction elements into a list of Transaction objects. A transaction start tag creates
 * the object and sets inTransaction, child end tags copy the buffered text into type, description,
 * createDate and cost, and the closing transaction tag appends it. Every field stays a string;
 * cost is not parsed.
 */
package bravilin.mfilm.data.parser;

import java.util.ArrayList;

import bravilin.mfilm.data.model.Transaction;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class TransactionListHandler extends DefaultHandler {
	ArrayList<Transaction> transactions;
	Transaction t;

	private StringBuilder text;
	/**
	 * Makes child tags such as type or description count only inside a transaction; same-named
	 * tags elsewhere are ignored.
	 */
	private boolean inTransaction;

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

		if (localName.equals("transaction")) {
			this.transactions.add(this.t);
			this.inTransaction = false;
		} else if (this.inTransaction) {
			if (localName.equals("type")) {
				this.t.type = this.text.toString();
			} else if (localName.equals("description")) {
				this.t.description = this.text.toString();
			} else if (localName.equals("create_date")) {
				this.t.createDate = this.text.toString();
			} else if (localName.equals("cost")) {
				this.t.cost = this.text.toString();
			}
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// A new list is made per document, so a reused handler starts empty instead of appending.
		this.transactions = new ArrayList<Transaction>();
		this.text = new StringBuilder();
		this.inTransaction = false;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		this.text.setLength(0);

		if (localName.equals("transaction")) {
			this.t = new Transaction();
			this.inTransaction = true;
		}
	}
}
