package vrts.nbu.admin.icache;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParsePosition;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.NBUCommandOutputException;
import vrts.nbu.admin.icache.policy.parser.BpplinfoParser;

/**
 * Cached item for one policy client. It is keyed, compared and ordered by client name.
 */
public class ClientInfo extends BaseInfo implements Comparable {

    /**
     * Client name.
     */
    public String clientName_;

    /**
     * Hardware Type
     */
    public String hardware_;

    /**
     * O/S
     */
    public String os_;

    /**
     * resiliency 
     */
    private int resiliency_ = -1;

    /**
     * indexing
     */
    private boolean indexing_;

    /**
     * The InetAddress of the client
     */
    private InetAddress clientInetAddress_ = null;


    /**
     *  Icons for clients
     */
    private static ImageIcon smallIcon_ = null;
    /**
     * Icons are shared by all clients and loaded lazily on first request.
     */
    private static ImageIcon largeIcon_ = null;

    /**
     * Client type
     */
    private long clientInfoType;
    /**
     * Constructor for clients that are Solaris systems
     */
    public ClientInfo(String name) {
        // Use defaults for indexing, hardware and os
       this(name, true, "Solaris", "Solaris9");
    }
    
    /**
     * Constructor
     */
    public ClientInfo(String name, boolean indexing, String hardware, String os) {
        debugHeader_ = "ICACHE.ClientInfo-> ";
        this.clientName_ = name;
        this.setIndexing(indexing);
	// These setters reject null with NullPointerException and empty strings with
	// IllegalArgumentException, so construction fails the same way.
	this.setHardware(hardware);
	this.setOS(os);
    }

    /**
     * Constructor.
     */
    public ClientInfo() {
        debugHeader_ = "ICACHE.ClientInfo-> ";
    }

    ClientInfo(String [] bpplinfoOutput) throws NBUCommandOutputException {
        // Passes a null ParsePosition, so the parser decides where to start.
        this(bpplinfoOutput, null);
    }

    /**
     * Parses bpplinfo output and creates the class instance
     * @param bpplinfoOutput - output of bpplinfo command
     * @param pos - last position parsed
     * @exception NBUCommandOutputException
     */
    public ClientInfo(String[] bpplinfoOutput, ParsePosition pos) throws NBUCommandOutputException {

        debugHeader_ = "ICACHE.ClientInfo-> ";

        ClientInfo parsed = BpplinfoParser.parseClientAttrInfo(bpplinfoOutput, pos);
        clientName_ = parsed.clientName_;
        hardware_ = parsed.hardware_;
        os_ = parsed.os_;
        indexing_ = parsed.indexing_;
        resiliency_ = parsed.resiliency_;
    }

    ///////////////////////////////////////////////////////////////////////////
    //  Get Methods ////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    public String getClientName() {
        return clientName_;
    }
    /**
     * Return the client's hardware.
     */
    public String getHardware() {
        return hardware_;
    }

    public String getOS() {
        return os_;
    }
    public boolean isIndexing() {
        return indexing_;
    }
    public int getResiliency() {
        return resiliency_;
    }
    
    ///////////////////////////////////////////////////////////////////////////
    //  Set Methods ////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    public void setClientName(String clientName) {
        // The comparison ignores case, so a change of letter case alone keeps the cached address.
        // A null argument throws NullPointerException.
        if (!clientName.equalsIgnoreCase(clientName_)) {
            // In case we had it cached already...
            clientInetAddress_ = null;
        }
        clientName_ = clientName;
    }
    public void setHardware(String hardware) {
        if (hardware == null) {
            throw new NullPointerException("Hardware Cannot Be null");
        }
        if (hardware.length() == 0) {
            throw new IllegalArgumentException("Hardware Cannot Be a 0-length String");
        }
        hardware_ = hardware;
    }
    public void setOS(String os) {
        if (os == null) {
            throw new NullPointerException("OS Cannot Be null");
        }
        if (os.length() == 0) {
            throw new IllegalArgumentException("OS Cannot Be a 0-length String");
        }
        os_ = os;
    }

    public void setIndexing(boolean indexing) {
        indexing_ = indexing;
    }
    public void setResiliency(int resiliency) {
        resiliency_ = resiliency;
    }

    /**
     * Retrieve the Inet Address of this host. Note this may result in an
     * unresponsive call.
     */
    public InetAddress getClientInetAddress() {
        // Null means both "not looked up yet" and "could not resolve". An unresolvable name is
        // therefore looked up again on every call, and each lookup may block on DNS.
        if (clientInetAddress_ == null) {
            try {
                clientInetAddress_ = InetAddress.getByName(clientName_);
            } catch (UnknownHostException e) {
                // We'll just leave it as null
            }
        }
        return clientInetAddress_;
    }

    /**
     * Compares this client's host to another host by their resolved
     * Inet addresses.
     * @param hi The object that is being compared to
     * @return true if the hosts are the same host. False if different. If
     *  this host's address cannot be resolved, the hosts are presumed
     *  not the same.
     */
    public boolean isSameHost(ClientInfo hi) {
        // May block twice, once for each host's name lookup.
        InetAddress myAddr = getClientInetAddress();
        InetAddress urAddr = hi.getClientInetAddress();
        // If this host cannot be resolved the result is false, even when the other host is also
        // unresolved. Two names that resolve to the same address count as the same host.
        return ((myAddr!=null) && myAddr.equals(urAddr));
    }

    //
    // Icon methods
    //
    public Icon getSmallIcon() {
        if (smallIcon_ == null) {
            smallIcon_ = new ImageIcon(Util.getImage(vrts.nbu.LocalizedConstants.URL_Gs_Client));
        }
        return smallIcon_;
    }

    public Icon getLargeIcon() {
        if (largeIcon_ == null) {
            largeIcon_ = new ImageIcon(Util.getImage(vrts.nbu.LocalizedConstants.URL_Gl_Client));
        }
        return largeIcon_;
    }

    public Object clone() {
        return super.clone();
    }

    public String toString() {
        // Calls getClientInetAddress, so logging or printing a client can block on a DNS lookup.
        return this.getClass().getName()
               + "[" + "clientName=" + clientName_
               + ",hardware=" + hardware_
               + ",os=" + os_
               + ",clientInetAddress=" + getClientInetAddress()
               + "]";
    }

    /**
     * Accepts a String name or a ClientInfo. Any other type throws ClassCastException.
     */
    public int compareTo(Object obj) {

	if (obj instanceof java.lang.String) {
	    return compareTo((String)obj);
	}
	else {
	    return compareTo((ClientInfo)obj);
	}
    }
    
    public int compareTo(ClientInfo ci) {

	// Case-sensitive, unlike the name check in setClientName. A null client name throws
	// NullPointerException.
	return getClientName().compareTo(ci.getClientName());
    }

    public int compareTo(String s) {

	return getClientName().compareTo(s);
    }
    
    /**
     * Matches on client name alone, case-sensitively. If ci holds a null name, this throws
     * NullPointerException.
     */
    public boolean equals(BaseInfo ci) {
        return ci != null
               && ci instanceof ClientInfo
               && ci.getKey().equals(this.getKey());
    }


    /**
     * Implementation of abstract base method to uniquely identify this
     * object
     *
     * @return key
     */
    public String getKey() {
        return clientName_;
    }

    /**
     * Stored only. It takes no part in the key, equals or ordering.
     */
    public long getClientInfoType(){
    return clientInfoType;
    }
    
    public void setClientInfoType(long clientInfoType){
        this.clientInfoType = clientInfoType;
    }
}
