/*
 * Holds a server name and a failover server name for one row, wrapping each string in a
 * CollatableString when it is set; each getter returns null until its setter has run.
 */
package vrts.nbu.admin.config;

import vrts.common.utilities.CollatableString;

class RowObjectData {
    private CollatableString serverName;
    private CollatableString failoverServerName;

    public CollatableString getServerName() {
        return serverName;
    }

    public CollatableString getFailoverServer() {
        return failoverServerName;
    }

    public void setServerName(String sname) {
        serverName = new CollatableString(sname);
    }

    public void setFailoverServer(String sname) {
        failoverServerName = new CollatableString(sname);
    }
}
