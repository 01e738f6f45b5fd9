/*
 * Stores one Force Restore row as two server names, each wrapped in a CollatableString by its
 * setter and returned as is by the matching getter.
 */
package vrts.nbu.admin.config;

import java.util.Vector;

import vrts.common.utilities.CollatableString;

/**
 * The class represents a row in Force Restore table.
 */
class ForceRestoreData extends TriStateTableRowObject {
    private CollatableString orgBkupServer;
    private CollatableString restoreServer;
    private Vector hostVector;
    private PropertyManager pm;

    /**
     * Constructor of the row object.
     */
    public ForceRestoreData(HPD comp) {
        super(comp);
    }

    public CollatableString getBkpServer() {
        // Returns null until setBkpServer has been called.
        return orgBkupServer;
    }

    public CollatableString getrestoreServer() {
        return restoreServer;
    }

    public void setBkpServer(String origBkServer) {
        orgBkupServer = new CollatableString(origBkServer);
    }

    public void setresServer(String resServer) {
        // Each call builds a new CollatableString from the given string and replaces the old
        // value.
        restoreServer = new CollatableString(resServer);
    }

}
