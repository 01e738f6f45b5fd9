package vrts.nbu.admin.policymgmt.common.node.model;

import java.net.InetAddress;

/**  Interface which represents values associated with a client in a
 *   policy/schedule or backup selection.
 */
public interface ClientNodeModel {
    /**
     *  Returns the client name.
     */
    public String getClientName();

    /**
     * Sets the client name.
     */
    public void setClientName(String clientName);

    /**
     *  Returns true if the client is indexing.
     */
    public boolean isIndexing();

    /**
     *  Sets the indexing flag.
     */
    public void setIndexing(boolean isIndexing);

    /**
     *  Returns the client hardware.
     */
    public String getHardware();

    /**
     *  Sets the client hardware.
     */
    public void setHardware(String hardware);

    /**
     * Returns the client operating system.
     */
    public String getOS();

    /**
     *  Sets the client operating system.
     */
    public void setOS(String os);

    /**
     * Returns the client's InetAddress.
     */
    public InetAddress getClientInetAddress();
    
    /**
     * Returns the client's resiliency
     */
    public int getResiliency();
    
    
    /**
     * Set the client's resiliency
     */
    public void setResiliency(int resiliency);

    /**
     *  Returns a clone of this model.
     */
    public Object clone();
}
