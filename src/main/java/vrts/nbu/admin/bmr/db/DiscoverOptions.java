package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * One row of the BmrDba.BMR_DiscoverOptions table, kept in memory and written to or read from XML.
 * Each setter marks the record dirty, even when it stores the same value again.
 */
public class DiscoverOptions implements IDbId {

    /**
     * Qualified table name. The c_ constants below name each column in schema.table.column form,
     * one for each field of this class.
     */
    public static final String m_TableName = "BmrDba.BMR_DiscoverOptions";
    public static final String c_Id = "BmrDba.BMR_DiscoverOptions.Id";
    public static final String c_ClientName = "BmrDba.BMR_DiscoverOptions.ClientName";
    public static final String c_ConfigName = "BmrDba.BMR_DiscoverOptions.ConfigName";
    public static final String c_Logging = "BmrDba.BMR_DiscoverOptions.Logging";
    public static final String c_RunEp = "BmrDba.BMR_DiscoverOptions.RunEp";
    public static final String c_IpAddress = "BmrDba.BMR_DiscoverOptions.IpAddress";
    public static final String c_Netmask = "BmrDba.BMR_DiscoverOptions.Netmask";
    public static final String c_DefaultGateway = "BmrDba.BMR_DiscoverOptions.DefaultGateway";
    public static final String c_ServerIpAddress = "BmrDba.BMR_DiscoverOptions.ServerIpAddress";
    public static final String c_ServerGateway = "BmrDba.BMR_DiscoverOptions.ServerGateway";
    public static final String c_MacAddress = "BmrDba.BMR_DiscoverOptions.MacAddress";
    public static final String c_Architecture = "BmrDba.BMR_DiscoverOptions.Architecture";
    public static final String c_Console = "BmrDba.BMR_DiscoverOptions.Console";
    public static final String c_CreateTime = "BmrDba.BMR_DiscoverOptions.CreateTime";
    public static final String c_SrtName = "BmrDba.BMR_DiscoverOptions.SrtName";

    protected long m_Id;
    protected String m_ClientName;
    protected String m_ConfigName;
    /**
     * When Logging or RunEp is absent from the XML, it stays at its earlier value, which is false
     * on a new record.
     */
    protected boolean m_Logging;
    protected boolean m_RunEp;
    /**
     * The address, mask and gateway fields are held as long values and passed to and from XML
     * unchanged. Nothing in this class converts them to or from text.
     */
    protected long m_IpAddress;
    protected long m_Netmask;
    protected long m_DefaultGateway;
    protected long m_ServerIpAddress;
    protected long m_ServerGateway;
    protected String m_MacAddress;
    protected String m_Architecture;
    protected String m_Console;
    /**
     * Nothing in this class fills in CreateTime by itself. It stays 0 until it is set or read.
     */
    protected long m_CreateTime;
    protected String m_SrtName;

	/** Returns the m_Id of this DiscoverOptions record. */
	@Override
	public long getId() { return m_Id; }

	/** Sets the m_Id of this DiscoverOptions record. */
	@Override
	public void setId(long id) {
		m_Id = id;
        m_dirty = true;
	}

	/** Returns the m_ClientName of this DiscoverOptions record. */
	public String getClientName() { return m_ClientName; }

	/** Sets the m_ClientName of this DiscoverOptions record. */
	public void setClientName(String clientname) {
		m_ClientName = clientname;
        m_dirty = true;
	}

	/** Returns the m_ConfigName of this DiscoverOptions record. */
	public String getConfigName() { return m_ConfigName; }

	/** Sets the m_ConfigName of this DiscoverOptions record. */
	public void setConfigName(String configname) {
		m_ConfigName = configname;
        m_dirty = true;
	}

	/** Returns the m_Logging of this DiscoverOptions record. */
	public boolean getLogging() { return m_Logging; }

	/** Sets the m_Logging of this DiscoverOptions record. */
	public void setLogging(boolean logging) {
		m_Logging = logging;
        m_dirty = true;
	}

	/** Returns the m_RunEp of this DiscoverOptions record. */
	public boolean getRunEp() { return m_RunEp; }

	/** Sets the m_RunEp of this DiscoverOptions record. */
	public void setRunEp(boolean runep) {
		m_RunEp = runep;
        m_dirty = true;
	}

	/** Returns the m_IpAddress of this DiscoverOptions record. */
	public long getIpAddress() { return m_IpAddress; }

	/** Sets the m_IpAddress of this DiscoverOptions record. */
	public void setIpAddress(long ipaddress) {
		m_IpAddress = ipaddress;
        m_dirty = true;
	}

	/** Returns the m_Netmask of this DiscoverOptions record. */
	public long getNetmask() { return m_Netmask; }

	/** Sets the m_Netmask of this DiscoverOptions record. */
	public void setNetmask(long netmask) {
		m_Netmask = netmask;
        m_dirty = true;
	}

	/** Returns the m_DefaultGateway of this DiscoverOptions record. */
	public long getDefaultGateway() { return m_DefaultGateway; }

	/** Sets the m_DefaultGateway of this DiscoverOptions record. */
	public void setDefaultGateway(long defaultgateway) {
		m_DefaultGateway = defaultgateway;
        m_dirty = true;
	}

	/** Returns the m_ServerIpAddress of this DiscoverOptions record. */
	public long getServerIpAddress() { return m_ServerIpAddress; }

	/** Sets the m_ServerIpAddress of this DiscoverOptions record. */
	public void setServerIpAddress(long serveripaddress) {
		m_ServerIpAddress = serveripaddress;
        m_dirty = true;
	}

	/** Returns the m_ServerGateway of this DiscoverOptions record. */
	public long getServerGateway() { return m_ServerGateway; }

	/** Sets the m_ServerGateway of this DiscoverOptions record. */
	public void setServerGateway(long servergateway) {
		m_ServerGateway = servergateway;
        m_dirty = true;
	}

	/** Returns the m_MacAddress of this DiscoverOptions record. */
	public String getMacAddress() { return m_MacAddress; }

	/** Sets the m_MacAddress of this DiscoverOptions record. */
	public void setMacAddress(String macaddress) {
		m_MacAddress = macaddress;
        m_dirty = true;
	}

	/** Returns the m_Architecture of this DiscoverOptions record. */
	public String getArchitecture() { return m_Architecture; }

	/** Sets the m_Architecture of this DiscoverOptions record. */
	public void setArchitecture(String architecture) {
		m_Architecture = architecture;
        m_dirty = true;
	}

	/** Returns the m_Console of this DiscoverOptions record. */
	public String getConsole() { return m_Console; }

	/** Sets the m_Console of this DiscoverOptions record. */
	public void setConsole(String console) {
		m_Console = console;
        m_dirty = true;
	}

	/** Returns the m_CreateTime of this DiscoverOptions record. */
	public long getCreateTime() { return m_CreateTime; }

	/** Sets the m_CreateTime of this DiscoverOptions record. */
	public void setCreateTime(long createtime) {
		m_CreateTime = createtime;
        m_dirty = true;
	}

	/** Returns the m_SrtName of this DiscoverOptions record. */
	public String getSrtName() { return m_SrtName; }

	/** Sets the m_SrtName of this DiscoverOptions record. */
	public void setSrtName(String srtname) {
		m_SrtName = srtname;
        m_dirty = true;
	}

    protected boolean m_idFromDB = false;
    /**
     * A new record starts clean. Only the setters raise this flag, and nothing in this class
     * clears it.
     */
    protected boolean m_dirty = false;


	/**
	 * Adds one DiscoverOptions child under the parser's current element, with one grandchild for
	 * every field. These names must stay the same as the names readXml tests for, or the field is
	 * dropped on a round trip. Always returns 0.
	 */
	protected int writeXml (XmlParser theXmlParser) {

        Element newElement = theXmlParser.appendElement(theXmlParser.getElement(), new String("DiscoverOptions"));

		theXmlParser.appendValue(newElement, new String("Id"), m_Id);
		theXmlParser.appendValue(newElement, new String("ClientName"), m_ClientName);
		theXmlParser.appendValue(newElement, new String("ConfigName"), m_ConfigName);
		theXmlParser.appendValue(newElement, new String("Logging"), m_Logging);
		theXmlParser.appendValue(newElement, new String("RunEp"), m_RunEp);
		theXmlParser.appendValue(newElement, new String("IpAddress"), m_IpAddress);
		theXmlParser.appendValue(newElement, new String("Netmask"), m_Netmask);
		theXmlParser.appendValue(newElement, new String("DefaultGateway"), m_DefaultGateway);
		theXmlParser.appendValue(newElement, new String("ServerIpAddress"), m_ServerIpAddress);
		theXmlParser.appendValue(newElement, new String("ServerGateway"), m_ServerGateway);
		theXmlParser.appendValue(newElement, new String("MacAddress"), m_MacAddress);
		theXmlParser.appendValue(newElement, new String("Architecture"), m_Architecture);
		theXmlParser.appendValue(newElement, new String("Console"), m_Console);
		theXmlParser.appendValue(newElement, new String("CreateTime"), m_CreateTime);
		theXmlParser.appendValue(newElement, new String("SrtName"), m_SrtName);

		return 0;
	}

	/**
	 * Each field is assigned directly, not through its setter, so loading never sets m_dirty. A
	 * null element leaves every field unchanged. A child that is absent keeps the field's earlier
	 * value (0, false or null on a new record). When a child repeats, the last one wins. Always
	 * returns 0.
	 */
	protected int readXml (Element theElement, XmlParser theXmlParser) {

		Element element = null;
		String elementValue = null;

	    if(null != theElement) {

	        for (Iterator it = theElement.getChildren().listIterator(); it.hasNext(); )
	        {
		    	element = (Element) it.next();


	        	// Each child is matched on its own name, so the children may arrive in any order.
	        	// A new field needs a branch here as well as a line in writeXml.
	        	if (element.getName().equals("Id")) {
	        		m_Id = theXmlParser.copyNodeValueTolong(element);
	        	} else {
				if (element.getName().equals("ClientName")) {
	        		m_ClientName = theXmlParser.copyNodeValueToString(element);
	        	} else {
				if (element.getName().equals("ConfigName")) {
	        		m_ConfigName = theXmlParser.copyNodeValueToString(element);
	        	} else {
				if (element.getName().equals("Logging")) {
	        		m_Logging = theXmlParser.copyNodeValueToboolean(element);
	        	} else {
				if (element.getName().equals("RunEp")) {
	        		m_RunEp = theXmlParser.copyNodeValueToboolean(element);
	        	} else {
				if (element.getName().equals("IpAddress")) {
	        		m_IpAddress = theXmlParser.copyNodeValueTolong(element);
	        	} else {
				if (element.getName().equals("Netmask")) {
	        		m_Netmask = theXmlParser.copyNodeValueTolong(element);
	        	} else {
				if (element.getName().equals("DefaultGateway")) {
	        		m_DefaultGateway = theXmlParser.copyNodeValueTolong(element);
	        	} else {
				if (element.getName().equals("ServerIpAddress")) {
	        		m_ServerIpAddress = theXmlParser.copyNodeValueTolong(element);
	        	} else {
				if (element.getName().equals("ServerGateway")) {
	        		m_ServerGateway = theXmlParser.copyNodeValueTolong(element);
	        	} else {
				if (element.getName().equals("MacAddress")) {
	        		m_MacAddress = theXmlParser.copyNodeValueToString(element);
	        	} else {
				if (element.getName().equals("Architecture")) {
	        		m_Architecture = theXmlParser.copyNodeValueToString(element);
	        	} else {
				if (element.getName().equals("Console")) {
	        		m_Console = theXmlParser.copyNodeValueToString(element);
	        	} else {
				if (element.getName().equals("CreateTime")) {
	        		m_CreateTime = theXmlParser.copyNodeValueTolong(element);
	        	} else {
				if (element.getName().equals("SrtName")) {
	        		m_SrtName = theXmlParser.copyNodeValueToString(element);
	        	} else {
	            	// An unrecognised child is reported and skipped, and the remaining children
	            	// are still read.
	            	java.lang.System.err.println("Unknown node type " + element.getName());
				}
				}
				}
				}
				}
				}
				}
				}
				}
				}
				}
				}
				}
				}
				}
	        }
	    }

		return 0;
	}

}
