/*
 * Holds a catalog recovery log as an array of message strings; the getter returns the same array
 * reference the constructor received.
 */
package vrts.nbu.admin.icache.catalog.dto;

public class CatalogRecoveryLogInfo {
    private String[] messages;
    
    public CatalogRecoveryLogInfo(String[] messages) {
        this.messages = messages;
    }

    public String[] getMessages() {
        return messages;
    }
}
