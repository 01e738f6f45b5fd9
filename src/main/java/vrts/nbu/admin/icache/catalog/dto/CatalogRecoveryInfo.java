/*
 * Carries the result of a catalog recovery step as two strings, a backup ID and one message;
 * getMessages and setMessages read and write that single message field.
 */
package vrts.nbu.admin.icache.catalog.dto;

public class CatalogRecoveryInfo {
    private String backupID;
    private String message;
    
    public CatalogRecoveryInfo(String backupID, String message) {
        this.backupID = backupID;
        this.message = message;
    }

    public String getBackupID() {
        return backupID;
    }
    
    public void setBackupID(String backupID) {
        this.backupID = backupID;
    }

    public String getMessages() {
        return message;
    }
    
    public void setMessages(String message) {
        this.message = message;
    }
}
