/*
 * Backs up plain file selections: a BackupDialog filled with the selected objects and server
 * settings is shown, and if the user confirms, the choices are sent to the server through a
 * BARDelegate. The dialog and the delegate are created on first use and reused by later backups
 * from the same node.
 */
package vrts.nbu.client.JBP;

import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BackupCommandParams;

public class BackupTreeNode extends BRTreeNode implements BackupActions,
	ClientConstants, LocalizedConstants
{
    protected BackupDialog backupDlg;         

    private BARDelegate barDelegate = null;
    public BackupTreeNode(String label, int k, BRTreeNodeArgSupplier argSupplier)
    {
        super(label, k, argSupplier);
    }
    
    public String getBackupType()
    {
         return LAB_NORMAL;
    }
    
    /**
     * File operations are allowed, the client attribute type is -1 and the table is titled with
     * the normal label.
     */
    public String doBackup(Vector nodeObjects, int titleIndex)
    {
         return doBackup(nodeObjects, true,-1,titleIndex, LAB_NORMAL);
    }

    // Backup the currently selected files
    protected String doBackup(Vector nodeObjects, boolean fileOp, 
	    int backupType, int titleIndex, String backupTypeStr)
    {
        // Initialize return result
        String backupResult = null;

        JBPConfig jbpConfig = argSupplier.getJBPConfig();
        if (barDelegate == null) {
            barDelegate = PortalControl.getServerPortal(
		    jbpConfig.getUIArgumentSupplier()).getBARDelegate();
        }
        // Since the dialog is reused, its table, archive flag, servers, log state and server are
        // set again on every call.
        if (backupDlg == null)
            backupDlg = new BackupDialog(
		    Util.getFrame(argSupplier.getTreePanel()), true, 
		    jbpConfig.getPC());
        
        // set the table title and contents
        backupDlg.setTableTitle(titleIndex,backupTypeStr);
        backupDlg.loadTable(nodeObjects);

        // tell the backup dialog if we're authorized to perform archives
        backupDlg.setAllowArchive(jbpConfig.allowArchive() && fileOp);
        backupDlg.setClientAttributes(backupType);

        backupDlg.setServerList(jbpConfig.getServers());

        backupDlg.setConfig(jbpConfig);
        backupDlg.resetDefaultLogState();
        
        backupDlg.setServer(jbpConfig.getServerName());

        // show the backup dialog
        backupDlg.setVisible(true);

        // A result of 0 means the user confirmed; anything else leaves the result null.
        if (backupDlg.getResult() == 0)
        {
            try
            {   
                if (barDelegate.doBackup(new BackupCommandParams(
                        backupDlg.getServerName(),
                        backupDlg.getDoingArchive(),
                        backupDlg.getKeyword(), backupType,
                        jbpConfig.getClient(),
                        backupDlg.getSelectedFiles(),
                        backupDlg.isDefaultLogUsed(),
                        backupDlg.getRedirectLogFileame())))
                {
                    // report whether an archive or a backup was started
                    backupResult = (backupDlg.getDoingArchive() ? 
			LAB_ARCHIVE : LAB_BACKUP).toLowerCase();
                }
            }
            catch (PortalException e)
            {
                new AttentionDialog(Util.getFrame(argSupplier.getTreePanel()),
                    e.getLocalizedMessage(), BACKUP_PROBLEM_TITLE).setVisible(true);
            }
        }

        // Null when cancelled, refused by the delegate or failed, so BackupTree counts no started
        // operation.
        return backupResult;
    }
}
