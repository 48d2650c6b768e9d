// Stand-in for the VOD service's HTTP API, used by tests and the start command: a tiny XML writer.
package standin;

/** Writes compact XML with no whitespace between or inside elements (the app's parsers do not trim). */
final class Xml {
	private final StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
	private final String root;

	Xml(String root) {
		this.root = root;
		open(root);
	}

	/** Opens an element; attrs are name, value pairs. */
	Xml open(String name, Object... attrs) {
		b.append('<').append(name);
		for (int i = 0; i < attrs.length; i += 2)
			b.append(' ').append(attrs[i]).append("=\"").append(esc(attrs[i + 1])).append('"');
		b.append('>');
		return this;
	}

	Xml close(String name) {
		b.append("</").append(name).append('>');
		return this;
	}

	/** An element holding text only. */
	Xml leaf(String name, Object value, Object... attrs) {
		open(name, attrs);
		b.append(esc(value));
		return close(name);
	}

	/** The common reply fields: both codes (0 = success) and a message. */
	Xml codes(int code, String message) {
		return leaf("error_code", code).leaf("error_no", code).leaf("message", message);
	}

	/** Closes the root element and returns the document. */
	String done() {
		return close(root).b.toString();
	}

	static String esc(Object o) {
		return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
