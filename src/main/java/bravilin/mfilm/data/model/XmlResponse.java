/*
 * Maps a response XML element to four string fields through Simple XML annotations. Each child
 * element is optional, so a missing one leaves its field null.
 */
package bravilin.mfilm.data.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "response")
public class XmlResponse {
    @Element(name = "action", required = false)
    public String action;

    @Element(name = "session", required = false)
    public String session;

    @Element(name = "thuc", required = false)
    public String result;

    @Element(name = "error_message", required = false)
    public String errorMessage;


    @Override
    public String toString() {
        return "action: " + action + ", session: " + session + ", error: " + errorMessage + ", thuc:" + result + "\n";
    }
}
