/*
 * Runs a three-page wizard that maps a ZFS storage pool: an intro page, a layout page and a
 * disk/slice selection page. showWizard first asks the server for viable layouts through the
 * portal. The wizard is shown only when the listener receives them, parses them to ints and sorts
 * them. When there are no layouts, a layout cannot be parsed or the portal reports an exception,
 * the listener shows an error and disposes the wizard instead. On finish, the current page is
 * validated, a config listener is registered and a map command is sent, built from the choices on
 * the layout and disk pages.
 */
package vrts.nbu.admin.bmr;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.ZFSPOOL_DEVICE_TYPE;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.BMRDDRLayoutsModelEvent;
import vrts.nbu.admin.icache.BMRDDRLayoutsModelListener;
import vrts.nbu.admin.icache.PortalExceptionEvent;

public class ZfsStoragePoolMapWizard extends BMRBaseFormattedWizard {
    /**
     * Filled by fetchedLayouts in ascending order; null until the server reply has been handled.
     */
    private int[] m_viableLayouts; // viable layouts as returned from the server
    /**
     * Must match the number of pages that addWizardPanels adds.
     */
    private static final int NUM_PANELS = 3;


    public ZfsStoragePoolMapWizard(EditConfigurationDialog ecd, ZfsStoragePool pool) {
        super(ecd, Util.getImage(URL_GF_WaterDGMapping), NUM_PANELS, ZFS_StoragePoolMappingWizard, pool);
    }


    protected void addWizardPanels() {
        // getDDRWizArgSup expects the layout panel at PAGE_ONE and the disk panel at PAGE_TWO, so
        // the order of these adds must match those constants.
        addWizardPanel(new DDRWizardIntro(this, WIZ_ZfsPoolMapHeader));

        //volume layout panel
        addWizardPanel(new ZfsPoolLayoutPanel(this));

        // select disk/slices panel
        addWizardPanel(new ZfsDiskSlicesPanel(this));
    }


    /**
     * Builds the same arguments as getDDRWizArgSup(true): only the resource, its label and the
     * editable config, flagged as a layout listing.
     */
    protected DDRVolWizArgSup getDDRWizArgSupForListLayout() {
        DDRVolWizArgSup ddrVolWizArgSup = new DDRVolWizArgSup();
        ddrVolWizArgSup.setResourceLabel(DDRWizardHelper.getResourceLabel(getSourceObject(), null));
        ddrVolWizArgSup.setListLayouts(true);
        ddrVolWizArgSup.setResource(getSourceObject());
        ddrVolWizArgSup.setEditableConfigObj(getEditableConfigObj());
        return ddrVolWizArgSup;
    }

    protected DDRVolWizArgSup getDDRWizArgSup(boolean flagForListLayout) {
        DDRVolWizArgSup ddrVolWizArgSup = new DDRVolWizArgSup();
        ddrVolWizArgSup.setResourceLabel(DDRWizardHelper.getResourceLabel(getSourceObject(), null));
        ddrVolWizArgSup.setResource(getSourceObject());
        ddrVolWizArgSup.setEditableConfigObj(getEditableConfigObj());
        // Returning here before any panel is read lets showWizard call this before the wizard
        // pages exist.
        if (flagForListLayout) {
            ddrVolWizArgSup.setListLayouts(true);
            return ddrVolWizArgSup;
        }
        ddrVolWizArgSup.setListLayouts(flagForListLayout);
        // The full map request gathers the cache, spare, log and data disks chosen on the disk
        // page.
        ddrVolWizArgSup.setCacheDisks(((ZfsDiskSlicesPanel)getWizard().getPanel(PAGE_TWO)).getSelectedCacheDisks());
        ddrVolWizArgSup.setSpareDisks(((ZfsDiskSlicesPanel)getWizard().getPanel(PAGE_TWO)).getSelectedSpareDisks());
        ddrVolWizArgSup.setLogDisks(((ZfsDiskSlicesPanel)getWizard().getPanel(PAGE_TWO)).getSelectedLogDisks());
        ddrVolWizArgSup.setSelDisks(((ZfsDiskSlicesPanel)getWizard().getPanel(PAGE_TWO)).getSelectedDisks());
        int layoutInt = ((ZfsPoolLayoutPanel)getWizard().getPanel(PAGE_ONE)).getSelectedLayoutInt();
        ddrVolWizArgSup.setLayoutString(DDRWizardHelper.getLayoutString(getSourceObject(), layoutInt));
        // the number of copies
        if (layoutInt == 2) {
            ddrVolWizArgSup.setCopies(((ZfsDiskSlicesPanel)getWizard().getPanel(PAGE_TWO)).getNumCopies());
        }
        return ddrVolWizArgSup;
    }

    /**
     * Request the viable layouts from the server.
     * The wizard is shown by layoutsFetched once they arrive.
     */

    public void showWizard() {
        // The listener is registered before the fetch, so the reply it waits for can reach it. The
        // progress status started on the edit dialog is stopped by the listener.
        BMRClientConfigurationPortal portal = getClientConfigPortal();
        DDRVolWizArgSup ddrVolWizArgSup = getDDRWizArgSup(true);
        MyBMRDDRLayoutsModelListener lmsl = new MyBMRDDRLayoutsModelListener();
        portal.addDDRLayoutsModelListener(lmsl);
        portal.fetchViableLayouts(ddrVolWizArgSup, lmsl);
        m_editConf.startProgressStatus(LB_ConstructingMapWizard, true);
    }

    public void finishButton_clicked() {
        if (((BMRBaseFormattedWizardPanel)getCurrentPanel()).validateOnFinish()) {
            // send the command
            BMRClientConfigurationPortal portal = getClientConfigPortal();

            // A fresh adapter is made for each finish and registered before sendCommand.
            // clientConfigChanged removes it once the matching event arrives.
            m_bmrConfigModelAdapter =  new ZfsBMRClientConfigurationModelAdapter();
            portal.addClientConfigurationModelListener (m_bmrConfigModelAdapter);
            // The wizard stays busy until the adapter receives the config-change event triggered
            // by this pool.
            setWizBusy(true); // give some visual indication that we are busy
            startProgressStatus(LB_Saving_Changes, true);
            sendCommand();
        }
    }

    /**
     * Calls the base showWizard directly; calling this class's override would start another layout
     * fetch.
     */
    private void layoutsFetched() {
        super.showWizard();
    }

    public int[] getViableLayouts() {
        return m_viableLayouts;
    }

    public ZfsStoragePool getZFSPoolObject() {
        return (ZfsStoragePool)m_sourceObj;
    }

    /**
     * Disks come first, then slices, both taken from the editable config.
     */
    protected Vector getDisksVector() { //we'll need both Disks and Slices here
        Vector retVector = new Vector();
        retVector.addAll(getEditableConfig().m_vSolarisDisk);
        retVector.addAll(getEditableConfig().m_vSolarisSlice);
        return retVector;
    }
    protected void sendCommand()
    {
        // Passing false builds the full request, which reads the selected layout and disks from
        // the wizard pages.
        m_bmrClientConfigPortal.mapZfsStoragePool(getDDRWizArgSup(false), m_bmrConfigModelAdapter);
    }

    class ZfsBMRClientConfigurationModelAdapter extends BMRBaseFormattedWizard.MyBMRClientConfigurationModelAdapter {
        ZfsBMRClientConfigurationModelAdapter() {
            super();
        }

        public void clientConfigChanged(BMRConfigChangeModelEvent bmrCM) {
            // Events triggered by other objects are ignored; the trigger is compared by identity
            // with the source pool.
            if (bmrCM.getTrigger() == ZfsStoragePoolMapWizard.this.m_sourceObj) {
                ZfsStoragePoolMapWizard.this.setWizBusy(false);
                ZfsStoragePoolMapWizard.this.stopProgressStatus();
                ZfsStoragePoolMapWizard.this.m_bmrClientConfigPortal.removeClientConfigurationModelListener (ZfsStoragePoolMapWizard.this.m_bmrConfigModelAdapter);
                // A null query tree is treated as an error: the wizard stays open with busy state
                // cleared, and a later finish registers a new adapter.
                if (bmrCM.getConfigQueryTree() != null) { // don't close if error happened
                    ZfsStoragePoolMapWizard.this.cleanup();
                }
            }
        }
    }


    class MyBMRDDRLayoutsModelListener implements BMRDDRLayoutsModelListener {

        public void fetchedLayouts(BMRDDRLayoutsModelEvent ddrLy) {

            // Replies for another resource are ignored, so this listener keeps waiting for the
            // reply for its own pool.
            if (ddrLy.getTrigger() != getSourceObject()) {
                return;
            }
            m_editConf.stopProgressStatus();
            String [] layouts = ddrLy.getViableLayouts();
            // An empty array means the server found no viable layout, which is reported as not
            // enough disks.
            if (layouts.length == 0) { // means no layouts available
                AttentionDialog.showMessageDialog(m_editConf,
                        ERROR_NotEnoughDisksForMapOp,
                        LocalizedConstants.DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
                removeListener();
                dispose();
                return;
            }

            m_viableLayouts = new int[layouts.length];
            try {
                for (int idx = 0; idx < layouts.length; ++idx) {
                    // Each server string is converted with ZFSPOOL_DEVICE_TYPE.getIntVal and
                    // unboxed into the array. Any exception aborts the whole wizard rather than
                    // skipping that entry.
                    m_viableLayouts[idx] = new Integer(ZFSPOOL_DEVICE_TYPE.getIntVal(layouts[idx]));
                }
            } catch (Exception e) {
                e.printStackTrace();
                AttentionDialog.showMessageDialog(m_editConf,
                        vrts.LocalizedConstants.ERR_Exception_Occurred_Check_Log,
                        LocalizedConstants.DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
                removeListener();
                dispose();
                return;
            }
            // Sorting puts the layouts in ascending numeric order before the layout page reads
            // them through getViableLayouts.
            Arrays.sort(m_viableLayouts);
            // The listener is removed before the wizard is shown, so a later layout event for the
            // same pool does not show it again.
            removeListener();
            layoutsFetched();

        }

        /**
         * A portal failure is reported against the edit dialog. The listener and progress status
         * are then cleared and the wizard is disposed without being shown.
         */
        public void portalException(PortalExceptionEvent pEx) {
            Utilities.handlePortalException(pEx, m_editConf);
            removeListener();
            m_editConf.stopProgressStatus();
            dispose();
        }

        private void removeListener() {

            BMRClientConfigurationPortal portal = getClientConfigPortal();
            portal.removeDDRLayoutsModelListener (this);
        }
    }

}
