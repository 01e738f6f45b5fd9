/*
 * Declares paired accessors for an Oracle instance, plus clone; OracleInstanceNodeInfoModel
 * forwards each one to an OracleInstanceInfo.
 */
package vrts.nbu.admin.policymgmt.common.node.model;

/**
 *  Interface which represents values associated with an Oracle policy.
 */
public interface OracleInstanceNodeModel {

    public Object clone();

    public String getInstanceName();

    public void setInstanceName(String name);

    /**
     * Read as text but written as an int code; the implementation returns the info's state value
     * string.
     */
    public String getState();

    public void setState(int state);

    public String getHost();

    public void setHost(String host);

    public String getOsType();

    public void setOsType(int osType);

    public String getOracleHome();

    public void setOracleHome(String oracleHome);

    public String getInstanceGroup();

    public void setInstanceGroup(String instanceGroup);

    public long getRegistered();

    public void setRegistered(long registered);

    public int getId();

    public void setId(int id);

    /**
     * The implementation stores this as text and parses it with Long.parseLong, so non-numeric
     * text throws NumberFormatException.
     */
    public long getVerifier();

    public void setVerifier(long verifier);
    
}//~ End Interface OracleInstanceNodeModel ===================================
