/*
 * Provides the RAM page of the configuration editor. It shows the client's total physical memory,
 * read from the first system record, and lets the user type a new size and pick its unit. Losing
 * focus on the text field and changing the unit both go through updateNewSize, which keeps newSize
 * current. isUpdateNeeded compares newSize with originalSize. saveSettings registers a new
 * RAMClientConfigModelAdapter on the portal and asks the portal to change the RAM size in bytes;
 * the adapter's callbacks unregister it, stop the progress status and reload the data.
 * updateCurrentView rereads the original size and clears the input.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.NumberFormat;
import java.text.ParsePosition;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * This class is for editing RAM
 *
 */
public class ECRams extends BaseConfigObject implements LocalizedConstants {
    
    private String m_title = TR_RAM;
    
    /**
     * Built from the configuration's first system record and rebuilt by updateCurrentView;
     * compared with newSize to decide whether there is anything to save.
     */
    private SizeInUnits originalSize;
    /**
     * Starts at zero, which isUpdateNeeded treats as no change; only updateNewSize writes it, and
     * only when the text parses to a nonzero number.
     */
    private SizeInUnits newSize;
    private CommonTextField txtNewSize;
    private DefaultTextField txtOriginalSize;
    private CommonLabel lblOriginalSize;
    private LightComboBox cmbNewSize;
    /**
     * Set by the parent through setRefreshNeeded; read by isRefreshNeeded and, after a portal
     * error, by the adapter to decide whether to reload.
     */
    private boolean m_refreshDataNeeded;
    /**
     * Replaced on every saveSettings; removePortalListener removes only the instance currently
     * held here.
     */
    private RAMClientConfigModelAdapter m_bmrConfigModelAdapter;
    /**
     * Fetched lazily from the dialog by getClientConfigPortal and then reused.
     */
    private BMRClientConfigurationPortal m_bmrConfigPortal;
    
    ECRams(EditConfigurationDialog dlg) {
        super(dlg);
    }
    
    /**
     * DisplayName is used in NodeRenderer show the relative node
     */
    String getDisplayName() {
        return m_title;
    }
    
    /*
     * Builds the panel showing the original and the new RAM size
     */
    protected JPanel getMainDisplayComponent() {
        JPanel rms = new JPanel(new GridBagLayout());
        JPanel panRam = new JPanel(new GridBagLayout());
        CommonLabel lblOriginal = new CommonLabel(RAM_CPU_Original);
        CommonLabel lblNew = new CommonLabel(RAM_CPU_New);
        txtNewSize = new CommonTextField();
        txtNewSize.addValidator(Utilities.getFloatValidator());
        cmbNewSize = new LightComboBox(Util.getSizeUnits());
        lblNew.setLabelFor(txtNewSize);
        // Zero means isUpdateNeeded reports no change until the user enters a usable value.
        newSize = new SizeInUnits(0L);
        
        // The event source tells updateNewSize whether to reread the number (focus loss) or only
        // the unit (combo change).
        txtNewSize.addFocusListener(new FocusListener() {
            public void focusLost(FocusEvent e) {
                updateNewSize(e.getSource());
            }
            public void focusGained(FocusEvent e) {}
        });
        cmbNewSize.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateNewSize(e.getSource());
            }
        });
        
        //original ram
        vrts.nbu.admin.bmr.db.System sys = (vrts.nbu.admin.bmr.db.System)(m_editConf.getBmrObject().m_vSystem.get(0));
        // Only the first system record is read; the memory size is split into a number for the
        // read-only field and a unit index that picks its label from Util.getSizeUnits().
        originalSize = new SizeInUnits(sys.getTotalPhysicalMemorySize());
        txtOriginalSize = new DefaultTextField(String.valueOf(originalSize.getUnitSize()));
        txtOriginalSize.setEditable(false);
        lblOriginalSize =
                new CommonLabel(Util.getSizeUnits()[originalSize.getUnitIndex()]);
        
        Utilities.constrain(lblOriginal, panRam, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(30, 50, 5, 10), 0.0, 0.0, 1, 1);
        Utilities.constrain(txtOriginalSize, panRam, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 50, 5, 0), 0.0, 0.0, 1, 1);
        Utilities.constrain(lblOriginalSize, panRam, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 10), 0.0, 0.0, 1, 1);
        // This filler in column 2 has weightx 1.0, so it takes the spare width and keeps the value
        // and unit packed to the left; the filler on row 4 does the same.
        Utilities.constrain(new JVLabel(), panRam, 2, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 10), 1.0, 0.0, 1, 1);
        
        Utilities.constrain(new JSeparator(), panRam, 0, 2, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 50, 5, 10), 1.0, 0.0, 3, 1);
        
        Utilities.constrain(lblNew, panRam, 0, 3, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 50, 5, 10), 0.0, 0.0, 1, 1);
        Utilities.constrain(txtNewSize, panRam, 0, 4, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(5, 50, 5, 0), 0.0, 0.0, 1, 1);
        Utilities.constrain(cmbNewSize, panRam, 1, 4, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 10), 0.0, 0.0, 1, 1);
        Utilities.constrain(new JVLabel(), panRam, 2, 4, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 10), 1.0, 0.0, 1, 1);
        // Both weights are 1.0 here, so this empty row takes the spare height and pushes the rows
        // above it to the top.
        Utilities.constrain(new JVLabel(), panRam, 0, 5, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(5, 50, 5, 10), 1.0, 1.0, 3, 1);
        Utilities.constrain(panRam, rms, 0, 0, GridBagConstraints.NORTH, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);
        return rms;
    }
    
    private void updateNewSize(Object src) {
        // Empty text, and text that parses to zero or to nothing, is ignored, so newSize keeps its
        // previous value; for example "abc" parses to 0.0 and is dropped.
        if (txtNewSize.getText()!=null && txtNewSize.getText().length()>0
                && parseSize(txtNewSize.getText()).doubleValue()!=0.0){
            // A unit change updates only the unit index and keeps the number already stored, while
            // focus loss stores both the number and the unit.
            if (src instanceof JComboBox){
                newSize.setUnitIndex(cmbNewSize.getSelectedIndex());
            } else {
                newSize.setUnitSize(parseSize(txtNewSize.getText()));
                newSize.setUnitIndex(cmbNewSize.getSelectedIndex());
            }
        }
    }
    
    private Double parseSize(String text) {
        // Parses from the start of the trimmed text in the default locale and stops at the first
        // character it can't use, so "12x" gives 12; text with no leading number gives null, which
        // is mapped to 0.0.
        Number n = NumberFormat.getInstance().parse(text.trim(), new ParsePosition(0));
        return new Double(n == null ? 0.0 : n.doubleValue());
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
        // While a RAM change is pending, no refresh is reported, so reloaded data does not replace
        // the user's unsaved input.
        if (isUpdateNeeded())
            return false;
        else
            return m_refreshDataNeeded;
    }
    
    /**
     * We need update the data if the RAM size changed
     */
    protected boolean isUpdateNeeded() {
        // A change counts only when newSize is positive and compareTo finds it different from
        // originalSize; a new size of 0 never counts.
        if (newSize==null || newSize.getUnitSize() <= 0 || originalSize.compareTo(newSize)==0)
            return false;
        else
            return true;
    }
    
    /**
     * Save settings
     */
    protected void saveSettings() {
        // The adapter is registered before the request so that the portal's completion or error
        // callback reaches this page; the size is sent in bytes, converted from the stored number
        // and unit index.
        initializeClientConfigPortal();
        ((EditConfigurationDialog)getDialog()).startProgressStatus(LB_Saving_Changes);
        m_bmrConfigPortal.changeRAMSize(getConfig(),
                Util.convertSizeToBytes(newSize.getUnitSize(), newSize.getUnitIndex()), m_bmrConfigModelAdapter);
    }
    
    private void initializeClientConfigPortal(){
        // Called for its side effect of caching the portal in m_bmrConfigPortal; the return value
        // is not needed.
        getClientConfigPortal();
        m_bmrConfigModelAdapter = new RAMClientConfigModelAdapter();
        m_bmrConfigPortal.addClientConfigurationModelListener(m_bmrConfigModelAdapter);
    }
    /**
     * Make sure the original RAM size is the same as
     * the one from current configuration
     */
    protected void updateCurrentView() {
        // With no configuration object nothing is reset. The text is cleared before the unit is
        // reset, so a combo event fired by the reset finds empty text and leaves newSize at zero.
        if (m_editConf.getBmrObject()!=null){
            vrts.nbu.admin.bmr.db.System sys = (vrts.nbu.admin.bmr.db.System)(m_editConf.getBmrObject().m_vSystem.get(0));
            originalSize = new SizeInUnits(sys.getTotalPhysicalMemorySize());
            txtOriginalSize.setText(String.valueOf(originalSize.getUnitSize()));
            lblOriginalSize.setText(Util.getSizeUnits()[originalSize.getUnitIndex()]);
            newSize = new SizeInUnits(0L);
            txtNewSize.setText("");
            cmbNewSize.setSelectedIndex(0);
        }
    }
    
    /**
     * After save settings, we need refresh data
     */
    protected void refreshData() {
        BMRClientConfigurationPortal cp = getClientConfigPortal();
        m_editConf.startProgressStatus(LB_Refreshing_Data);
        // Details are delivered to the dialog's configuration listener rather than to this page.
        cp.refreshConfigDetails(getConfig().getId(),
                m_editConf.getConfigListener(), false);
    }
    
    /**
     * Give the node id
     */
    protected int getNodeID() {
        return 8;
    }
    
    /**
     * Show the help topic to let user know what's going on
     */
    protected void helpClicked() {
        Util.showHelpTopic("Bmr", "B2VChangeConfig_RAMSSelected",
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
        // Must follow saveSettings, which sets both the portal and the adapter that this removes.
        m_bmrConfigPortal.removeClientConfigurationModelListener(m_bmrConfigModelAdapter);
    }
    
    /**
     * Handles the portal's reply to one RAM change; both callbacks unregister the adapter first,
     * so later portal events don't reach this page.
     */
    class RAMClientConfigModelAdapter extends BMRClientConfigurationModelAdapter{
        
        public void clientConfigChanged(BMRConfigChangeModelEvent clientConfigEvent){
            removePortalListener();
            // refreshData starts its own progress status before the line below stops the status.
            refreshData();
            ((EditConfigurationDialog)getDialog()).stopProgressStatus();
        }
        
        public void portalException(PortalExceptionEvent pee){
            removePortalListener();
            Utilities.handlePortalException(pee, getDialog());
            ((EditConfigurationDialog)getDialog()).stopProgressStatus();
            // After an error, data is reloaded only if the parent has flagged that a refresh is
            // needed.
            if (m_refreshDataNeeded)
                refreshData();
        }
    }
    
}
