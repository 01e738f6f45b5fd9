package vrts.nbu.licensing;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.TableDialog;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;

/**
 * <p>
 * Description: Dialog allows user to delete a license key
 * </p>
 */

public class DeleteLicenseKeyDialog implements LocalizedConstants, ActionListener {
    /**
     * These start as bare labels, and the constructor appends the host name and key string to
     * them.
     */
    private String m_hostLine = LBc_Host;
    private String m_licenseLine = LBc_License_Key;
    private LicenseKey m_uniqueKeys[];
    private final LicenseKeyDialog m_Parent;
    private final TableDialog m_Dialog;
    private static final Image DEFAULT_IMAGE =
            Toolkit.getDefaultToolkit().getImage(URL_GF_warning);

    private static final String TITLE = DG_Delete_License_Key;
    private static final String QUERY_LINE = LB_DELETE_KEY;
    private static final boolean MODAL = true;

    /**
     * Creates a dialog modal to <I>parent</I> that allows a user to
     * delete a license key from a given host
     *
     * @param parent      the license key dialog that owns this dialog
     * @param keyToDelete the license key to be deleted
     */

    public DeleteLicenseKeyDialog(LicenseKeyDialog parent, LicenseKey keyToDelete) {
        m_hostLine += keyToDelete.getHostName();
        m_licenseLine += keyToDelete.getLicKey();

        // The message is the query line, the host line and the key line, each followed by a
        // newline. The table has Feature and State columns.
        m_Dialog = new TableDialog(parent, TITLE, DEFAULT_IMAGE,
                QUERY_LINE + "\n" + m_hostLine + "\n" + m_licenseLine + "\n",
                new String[]{LB_Feature, LB_State}, false, this, MODAL);
        this.m_Parent = parent;
        init(keyToDelete);
        // The unique key list is read once, here. The last-key check in actionPerformed uses this
        // snapshot, not the parent's state at the time of the click.
        m_uniqueKeys = m_Parent.getUniqueKeys();
    }


    /**
     * Fills the dialog with the license's features and their states
     *
     * @param keyToDelete the license key to be deleted
     */
    private void init(LicenseKey keyToDelete) {

        m_Dialog.removeRows();

        LicenseFeature[] features;
        features = keyToDelete.getFeatures();
        for (int i = 0; i < features.length; i++) {
            // The State column shows the compliance flag as Active or Inactive.
            m_Dialog.addRow(new Object[]{features[i]
                    .getFeatureName(), (features[i].isInCompliance() ? ST_Active
                    : ST_Inactive)});
        }
    }


    /**
     * Deletes the key, asking for confirmation first if it is the last key
     */
    public void actionPerformed(ActionEvent e) {
        boolean deleteFlag = true;

        // With fewer than two unique keys (including none), the user must confirm. Any result
        // other than index 0 (Yes) cancels the delete.
        if (m_uniqueKeys.length < 2) {
            String bts[] = {BT_Yes, BT_No};
            AttentionDialog ad = new AttentionDialog(m_Dialog,
                    LB_LastKeyWarning, bts, DG_Delete_License_Key);
            ad.setDefaultButtonIndex(0);
            AttentionDialog.resizeDialog(ad);
            ad.setVisible(true);
            if (ad.getSelectedButtonIndex() != 0) {
                deleteFlag = false;
            }
        }
        if (deleteFlag) {
            m_Parent.deleteKey();
        }
        // The dialog is hidden whether or not the key was deleted.
        m_Dialog.setVisible(false);
    }

    /**
     * Shows the TableDialog centered on the parent window
     */
    public void show() {
        m_Dialog.setLocationRelativeTo(m_Parent);
        m_Dialog.show();
    }
}
