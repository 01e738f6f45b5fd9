package vrts.common.utilities;

import org.jdom.Attribute;
import org.jdom.JDOMException;

/**
 * Parses an XML document from UTF-8 bytes and reads values from it; the parsing and reading
 * are those of the BMR database's XmlParser.
 */
public class XmlParser extends vrts.nbu.admin.bmr.db.XmlParser {

    /**
     * @throws JDOMException when the bytes hold no well-formed document
     */
    public XmlParser(byte[] buffer, int bufferLen) throws JDOMException {
        super(buffer, bufferLen);
        if (getElement() == null) {
            throw new JDOMException("The server's reply is not a well-formed XML document.");
        }
    }

    /**
     * @return the attribute's value as a number; 0 for a missing attribute
     */
    public long copyNodeValueTolong(Attribute attribute) {
        return (attribute == null ? 0L : Long.parseLong(attribute.getValue()));
    }
}
