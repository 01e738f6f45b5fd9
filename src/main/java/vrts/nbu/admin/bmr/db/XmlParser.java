package vrts.nbu.admin.bmr.db;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.DOMBuilder;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import vrts.common.utilities.Util;

/**
*   Builds, serializes and parses BMRRequest XML documents.
*/
public class XmlParser {

// data members
    private Document m_Doc = null;
    private Element m_Element = null;
    private ByteArrayOutputStream m_Output = null;

/**
* Create an empty document with a BMRRequest root element.
*/
    public XmlParser () {
        DOMBuilder builder = new DOMBuilder();
        // Every document built this way has BMRRequest as its root, and callers append under that
        // root.
        m_Doc = new Document(new Element("BMRRequest") );
        m_Element = m_Doc.getRootElement();
        m_Output = new ByteArrayOutputStream();
        // Serializes once so that getBuffer returns the empty BMRRequest document before any
        // further write.
        this.write();
    }

/**
* Parse a document into this object.
* @param buffer is expecting a byte array in UTF-8 format.
* @throws JDOMException when the buffer holds no well-formed document
*/
    public XmlParser ( byte[] buffer, int bufferLen ) throws JDOMException {
        // m_Output is still null here, so buffer must not be null. Parse's null branch reads
        // m_Output.
        this.parse(buffer, bufferLen);
        m_Output = new ByteArrayOutputStream();
        // The buffer then holds this parser's own serialization of what was parsed, not the
        // caller's bytes.
        this.write();
    }

/**
* @return the root element.
*/
    public Element getElement() { return( m_Element ); }

    public Document getDocument() { return( m_Doc ); }

/**
* Get the byte array of this parser's serialized document.
* @return the byte array of this object.
*/
    public byte[] getBuffer() {
        // Reflects the last write() only. Elements appended since then appear after write() is
        // called again.
        return( m_Output.toByteArray() );
    }

    public int getBufferLen() { return( m_Output.size() ); }

/**
*   Parse a UTF-8 buffer; a null buffer parses the last written output.
*   @throws JDOMException when the buffer holds no well-formed document
*/
    public void parse( byte[] buffer, int bufferLen ) throws JDOMException {
        // A null buffer re-parses this object's last serialized output.
        if ( null == buffer ) {
            buffer = m_Output.toByteArray();
            bufferLen = m_Output.size();
        }
        SAXBuilder builder = null;
        builder = new SAXBuilder( Util.getDefaultSAXParserClassName() );
        // external entities and DTDs resolve to nothing
        builder.setEntityResolver( new EntityResolver() {
            public InputSource resolveEntity( String publicId, String systemId ) {
                return( new InputSource( new StringReader("") ) );
            }
        } );
        try {
            // The bytes are always decoded as UTF-8, whatever the XML declaration says.
            m_Doc = builder.build( new StringReader(new String(buffer,0,bufferLen,"UTF-8")) );
            m_Element = m_Doc.getRootElement();
        } catch (Exception e) {
            java.lang.System.out.println("Exception:"+e);
            e.printStackTrace();
            throw new JDOMException( "The buffer holds no well-formed document", e );
        }
    }

/**
*   Serialize the document into the output buffer.
*   @return 0 on success, -1 on failure
*/
    public int write () {
        XMLOutputter outputter = new XMLOutputter();
        // Resetting first makes the buffer hold only the latest serialization, never a
        // concatenation.
        m_Output.reset();
        try {
            outputter.output( m_Doc, m_Output );
            return( 0 );
        } catch ( Exception e) {
            // After a failure the buffer may hold a partial document.
            return( -1 );
        }
    }

/**
*   append an element to part
*   @param part the parent element
*   @param tag its a string
*   @return the new Node NULL if failure
*/
    public Element appendElement( Element part, String tag ) {
        // Null part or tag is reported on stderr and yields null; nothing is added.
        if ( null == part ) {
            java.lang.System.err.println( "document must be initialized to append a node" );
            return( null );
        }
        if ( null == tag ) {
            java.lang.System.err.println( "unexpected null value in AppendElement" );
            return( null );
        }
        Element element = new Element(tag);
        part.addContent(element);
        return( element );
    }

/**
*   append an element + text value
*   @param part the parent element
*   @param tag its a string
*   @param value
*   @return the new Node NULL if failure
*/
    public Element appendValue( Element part, String tag, String value ) {
        Element blah = null;
        // Only the document is checked, not part. Part must be non-null.
        if ( null == m_Doc ) {
            java.lang.System.err.println( "document must be initialized to append a node" );
            return( null );
        }
        // A null value yields no element at all, rather than an empty one. Callers writing
        // optional String fields rely on this to leave them out.
        if ( null == tag || null == value ) {
            java.lang.System.err.println( "Unexpected null value in appendValue" );
            java.lang.System.err.println( "tag is " + tag );
            return( null );
        }
        blah = new Element(tag);
        part.addContent(blah);
        blah.addContent(value);
        return( blah );
    }

/*
*   append an element + text value
*   @param part the parent element
*   @param tag
*   @param value
*   @return the new Node NULL if failure
*/
    public Element appendValue( Element part, String tag, char value ) {
        // The primitive overloads never pass null text, so for them the element is always created.
        // For example, the long 42 becomes <tag>42</tag>.
        return( appendValue( part, tag, new Character(value).toString() ) );
    }

/*
*   append an element + text value
*   @param part the parent element
*   @param tag
*   @param value
*   @return the new Node NULL if failure
*/
    public Element appendValue( Element part, String tag, short value ) {
        return( appendValue( part, tag, new Short(value).toString() ) );
    }

/*
*   append an element + text value
*   @param part the parent element
*   @param tag
*   @param value
*   @return the new Node NULL if failure
*/
    public Element appendValue( Element part, String tag, int value ) {
        return( appendValue( part, tag, new Integer(value).toString() ) );
    }

/*
*   append an element + text value
*   @param part the parent element
*   @param tag
*   @param value
*   @return the new Node NULL if failure
*/
    public Element appendValue( Element part, String tag, long value ) {
        return( appendValue( part, tag, new Long(value).toString() ) );
    }

/*
*   append an element + text value
*   @param part the parent element
*   @param tag
*   @param value
*   @return the new Node NULL if failure
*/
    public Element appendValue( Element part, String tag, boolean value ) {
        return( appendValue( part, tag, new Boolean(value).toString() ) );
    }

/**
*   @param part the element to read
*   @return the typed value or default value ( null if NULL)
*/
    public String copyNodeValueToString( Element part ) {
        // Returns null only when part is null. Otherwise it returns the element's text unchanged.
        String value = null;
        if ( ( null != part ) &&
             ( null != part.getText() ) ) {
            value = part.getText();
        }
        return( value );
    }

/**
*   @return the typed value or default value ( 0 if NULL)
*/
    public short copyNodeValueToshort( Element part ) {
        short value = 0;
        if ( ( null != part ) &&
             ( null != part.getText() ) ) {
            // Text outside the short range, for example "40000", or non-numeric text throws
            // NumberFormatException. A null part gives 0.
            value = new Short(part.getText());
        }
        return( value );
    }

/**
*   @return the typed value or default value ( 0 if NULL)
*/
    public int copyNodeValueToint( Element part ) {
        int value = 0;
        if ( ( null != part ) &&
             ( null != part.getText() ) ) {
            // Non-numeric text, including surrounding spaces, throws NumberFormatException. A null
            // part gives 0.
            value = new Integer(part.getText()).intValue();
        }
        return( value );
    }

/**
*   @return the typed value or default value ( 0 if NULL)
*/
    public long copyNodeValueTolong( Element part ) {
        long value = 0;
        if ( ( null != part ) &&
             ( null != part.getText() ) ) {
            // For example, "123" gives 123L. Non-numeric text throws NumberFormatException, and a
            // null part gives 0.
            value = new Long(part.getText()).longValue();
        }
        return( value );
    }

/**
*   @return true for "true" or a nonzero integer text, false otherwise ( false if NULL or empty)
*/
    public boolean copyNodeValueToboolean( Element part ) {
        boolean value = false;
        if ( ( null != part ) &&
             ( null != part.getText() ) &&
             ( part.getText().length() > 0 ) ) {
            // Accepts "true"/"false" or integer text. For example, "0" gives false, "1" or "-5"
            // gives true, and "yes" throws NumberFormatException. Null or empty text gives false.
            String text = part.getText();
            if ( "true".equals( text ) ) value = true;
            else if ( !"false".equals( text ) && 0 != ( new Integer(text).intValue() ) ) value = true;
        }
        return( value );
    }

}
