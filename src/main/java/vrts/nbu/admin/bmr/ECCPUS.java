package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JSeparator;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * This class is for editing the number of CPUs
 *
 */
public class ECCPUS extends BaseConfigObject implements LocalizedConstants {

    /**
     * Range of the new CPU count.
     */
    private static final int MIN_CPUS = 1;
    private static final int MAX_CPUS = 128;

    /**
     * CPU count of the first System record of the configuration; the new count is compared
     * against it.
     */
    private int originalCount;
    private DefaultTextField txtOriginalCount;
    private JVNumberSpinner spnNewCount;
    private boolean m_refreshDataNeeded;
    private CPUClientConfigModelAdapter m_bmrConfigModelAdapter;
    private BMRClientConfigurationPortal m_bmrConfigPortal;

    ECCPUS(EditConfigurationDialog dlg) {
        super(dlg);
    }

    /**
     * DisplayName is used in NodeRenderer show the relative node
     */
    String getDisplayName() {
        return TR_CPU;
    }

    /*
     * Builds the panel showing the original and the new number of CPUs
     */
    protected JPanel getMainDisplayComponent() {
        JPanel cps = new JPanel(new GridBagLayout());
        JPanel panCpu = new JPanel(new GridBagLayout());
        CommonLabel lblOriginal = new CommonLabel(RAM_CPU_Original);
        CommonLabel lblNew = new CommonLabel(RAM_CPU_New);

        originalCount = getSystem().getNumberOfCPUs();
        txtOriginalCount = new DefaultTextField(String.valueOf(originalCount));
        txtOriginalCount.setEditable(false);
        spnNewCount = new JVNumberSpinner(Math.max(originalCount, MIN_CPUS), MIN_CPUS, MAX_CPUS,
                new Integer(1));
        lblNew.setLabelFor(spnNewCount);

        Utilities.constrain(lblOriginal, panCpu, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(30, 50, 5, 10), 0.0, 0.0, 1, 1);
        Utilities.constrain(txtOriginalCount, panCpu, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 50, 5, 0), 0.0, 0.0, 1, 1);
        Utilities.constrain(new JVLabel(), panCpu, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 10), 1.0, 0.0, 1, 1);
        Utilities.constrain(new JSeparator(), panCpu, 0, 2, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 50, 5, 10), 1.0, 0.0, 2, 1);
        Utilities.constrain(lblNew, panCpu, 0, 3, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 50, 5, 10), 0.0, 0.0, 1, 1);
        Utilities.constrain(spnNewCount, panCpu, 0, 4, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(5, 50, 5, 0), 0.0, 0.0, 1, 1);
        Utilities.constrain(new JVLabel(), panCpu, 1, 4, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 10), 1.0, 0.0, 1, 1);
        // This bottom filler pushes the rows to the top of the panel.
        Utilities.constrain(new JVLabel(), panCpu, 0, 5, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(5, 50, 5, 10), 1.0, 1.0, 2, 1);
        Utilities.constrain(panCpu, cps, 0, 0, GridBagConstraints.NORTH, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);
        return cps;
    }

    private vrts.nbu.admin.bmr.db.System getSystem() {
        return (vrts.nbu.admin.bmr.db.System)(m_editConf.getBmrObject().m_vSystem.get(0));
    }

    /**
     * Usually the parent is interested in this change
     * So we change a status flag
     */
    protected void setRefreshNeeded(boolean renew) {
        m_refreshDataNeeded = renew;
    }

    /**
     * We need refresh the data if the configuration has something changed
     */
    protected boolean isRefreshNeeded() {
        if (isUpdateNeeded())
            return false;
        else
            return m_refreshDataNeeded;
    }

    /**
     * We need update the data if the number of CPUs changed
     */
    protected boolean isUpdateNeeded() {
        return spnNewCount != null && spnNewCount.getIntValue() != originalCount;
    }

    /**
     * Save settings
     */
    protected void saveSettings() {
        initializeClientConfigPortal();
        ((EditConfigurationDialog)getDialog()).startProgressStatus(LB_Saving_Changes);
        m_bmrConfigPortal.changeCPU(getConfig(), spnNewCount.getIntValue(), m_bmrConfigModelAdapter);
    }

    private void initializeClientConfigPortal(){
        getClientConfigPortal();
        m_bmrConfigModelAdapter = new CPUClientConfigModelAdapter();
        m_bmrConfigPortal.addClientConfigurationModelListener(m_bmrConfigModelAdapter);
    }

    /**
     * Make sure the original number of CPUs is the one of the current configuration
     */
    protected void updateCurrentView() {
        if (m_editConf.getBmrObject() != null && txtOriginalCount != null) {
            originalCount = getSystem().getNumberOfCPUs();
            txtOriginalCount.setText(String.valueOf(originalCount));
            spnNewCount.setCurrentValue(Math.max(originalCount, MIN_CPUS));
        }
    }

    /**
     * After save settings, we need refresh data
     */
    protected void refreshData() {
        BMRClientConfigurationPortal cp = getClientConfigPortal();
        m_editConf.startProgressStatus(LB_Refreshing_Data);
        cp.refreshConfigDetails(getConfig().getId(),
                m_editConf.getConfigListener(), false);
    }

    /**
     * Give the node id
     */
    protected int getNodeID() {
        return EditConfigurationDialog.NODE_CPUS;
    }

    /**
     * Show the help topic to let user know what's going on
     */
    protected void helpClicked() {
        Util.showHelpTopic("Bmr", "B2VChangeConfig_CPUSSelected",
                Util.getWindow(m_editConf));
    }

    /**
     * Get the ClientConfigurationPotal
     */
    BMRClientConfigurationPortal getClientConfigPortal() {
        if (m_bmrConfigPortal == null) {
            m_bmrConfigPortal = m_editConf.getConfigPortal();
        }
        return m_bmrConfigPortal;
    }

    protected void removePortalListener(){
        m_bmrConfigPortal.removeClientConfigurationModelListener(m_bmrConfigModelAdapter);
    }

    /**
     * A one-shot listener: it unregisters itself on the first success or failure event.
     */
    class CPUClientConfigModelAdapter extends BMRClientConfigurationModelAdapter{

        public void clientConfigChanged(BMRConfigChangeModelEvent clientConfigEvent){
            removePortalListener();
            refreshData();
            ((EditConfigurationDialog)getDialog()).stopProgressStatus();
        }

        public void portalException(PortalExceptionEvent pee){
            removePortalListener();
            Utilities.handlePortalException(pee, getDialog());
            ((EditConfigurationDialog)getDialog()).stopProgressStatus();
            if (m_refreshDataNeeded)
                refreshData();
        }
    }
}
