/*
 * Lets the user add a license key, or change the value of an existing one, in the configuration
 * being edited by the parent EditConfigurationDialog. A null ConfigKey puts the dialog in add mode
 * with a product combo; otherwise the product is shown read-only. On OK it checks that the key is
 * non-blank, builds a DDRChangePropertiesArgSupplier, blocks input and starts the animation, then
 * asks the parent's configuration portal to run the license-key operation. The inner adapter
 * handles the outcome. A change event for this key updates the parent's license-key table and
 * closes the dialog; an exception restores the field. dispose unregisters the adapter and resets
 * the parent's cursor.
 */
package vrts.nbu.admin.bmr;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.ConfigKey;
import vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * Add/Change License Key Dialog.
 */
public class ChangeLicenseKeyDialog extends CommonDialog implements LocalizedConstants, ActionListener {

    /**
     * Null in add mode until OK builds a new key. Whatever object is here when the save starts is
     * the trigger that clientConfigChanged matches by identity.
     */
    private ConfigKey m_confKey = null;
    
    private boolean m_refreshNeeded = false;
    
    /**
     * Fixed in the constructor: true exactly when no ConfigKey was passed in.
     */
    private boolean m_isForAddingKey = false;

    protected EditConfigurationDialog m_editConf;
    
    private LightComboBox m_cmbProduct = null;
    private CommonTextField m_txtProduct = null;
    private CommonTextField m_txtKeyValue = null;

    /**
     * The adapter and the portal stay null until the first save, so dispose only unregisters after
     * a save was attempted.
     */
    private MyBMRClientConfigModelAdapter m_bmrConfigModelAdapter = null;
    private BMRClientConfigurationPortal m_bmrConfigPortal = null;
    
    private AnimationStatusButtonPanel m_southPanel;

    /**
     * A null confKey selects add mode; a non-null one selects change mode for that key.
     */
    ChangeLicenseKeyDialog(EditConfigurationDialog editConf, ConfigKey confKey) {
        super(editConf, true);
        
        m_editConf = editConf;
        m_confKey = confKey;
        if (confKey == null) {
            m_isForAddingKey = true;
        }
        
        // Closing the window goes through the overridden dispose, so the portal listener is
        // removed and the parent's cursor is reset.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                dispose();
            }
        });
        
        constructDialog();
        
        // Packing after constructDialog sizes the dialog from the components just added.
        pack();
    }

    private void constructDialog() {
        setLayout(new GridBagLayout());
        
        Insets labelInsets = new Insets (10, 20, 0, 20);
        Insets fieldInsets = new Insets (3, 20, 10, 20);
        
        JPanel mainPanel = new JPanel (new GridBagLayout ());
        
        CommonLabel lbl = new CommonLabel(LBc_LicenseKey);
        Utilities.constrain(lbl, mainPanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets (20, 20, 0, 20), 1.0, 1.0, 1, 1);
            
        m_txtKeyValue = new CommonTextField();
        lbl.setLabelFor(m_txtKeyValue);
        Utilities.constrain(m_txtKeyValue, mainPanel, 0, 1, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, fieldInsets, 1.0, 1.0, 1, 1);
        
        
        CommonLabel lblProduct = new CommonLabel();
        Utilities.constrain(lblProduct, mainPanel, 0, 2, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            labelInsets, 1.0, 1.0, 1, 1);
        
        if (m_isForAddingKey) {
            setTitle(DG_AddLicenseKey);
            DefaultVectorComboBoxModel cmbProductsModel = new DefaultVectorComboBoxModel();
            m_cmbProduct = new LightComboBox(cmbProductsModel);
            
            lblProduct.setText(LBc_ProductP);
            lblProduct.setLabelFor(m_cmbProduct);
            
            // Offers two product types, the one with code 3 first, so it is selected by default.
            m_cmbProduct.setMaximumRowCount(3);
            m_cmbProduct.setUsingSteppedPopup(true);
            
            Vector procVector = new Vector ();

            procVector.addElement
                (BMRConstants.getProductTypeString (3));
            procVector.addElement
                (BMRConstants.getProductTypeString (1));

            cmbProductsModel.changeModel(procVector);
            m_cmbProduct.setSelectedIndex(0);
                                            
            Utilities.constrain(m_cmbProduct, mainPanel, 0, 3, GridBagConstraints.WEST,
                                    GridBagConstraints.HORIZONTAL, fieldInsets, 1.0, 1.0, 1, 1);
        }
        else {
            setTitle(DG_ChangeLicenseKey);
            // Pre-fills the field with the current key. The OK handler compares against this value
            // to decide whether anything changed.
            m_txtKeyValue.setText(m_confKey.getKeyValue());
            lblProduct.setText(LBc_Product);
            m_txtProduct = new CommonTextField(BMRConstants.getProductTypeString(m_confKey.getProduct()));
            m_txtProduct.setEditable(false);
            Utilities.constrain(m_txtProduct, mainPanel, 0, 3, GridBagConstraints.WEST,
                                GridBagConstraints.HORIZONTAL, fieldInsets, 1.0, 1.0, 1, 1);
        }
        
        JPanel southPanel = new JPanel(new GridLayout(1, 2, 3, 3));
        
        m_southPanel = new AnimationStatusButtonPanel(LB_Saving_Changes);
        m_southPanel.addActionListener(this);
        // Pressing Enter in the dialog triggers OK.
        setDefaultButton(m_southPanel.getButtonReference(AnimationStatusButtonPanel.OK_BUTTON));
        
        Utilities.constrain(mainPanel, this, 0, 0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 0, 0), 1.0, 1.0, 1, 1);
        Utilities.constrain(m_southPanel, this, 0, 1, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 10, 0, 0), 0.0, 0.0, 1, 1);        
    }
    
    public CommonDialog getDialog() {
        return this;
    }
    
    /**
     * Only unregisters if a portal was obtained, which happens on the first save. The parent's
     * cursor is reset whether or not a save ran.
     */
    public void dispose() {
        if (m_bmrConfigPortal != null) {
            m_bmrConfigPortal.removeClientConfigurationModelListener(m_bmrConfigModelAdapter);
        }
        m_editConf.setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
               
        super.dispose();
    }
    
    /**
     * Can be called more than once. The first call fetches the parent's portal and registers a new
     * adapter; later calls reuse both, so the adapter is never registered twice.
     */
    public void createClientConfigPortalAndAddListener() {
        if (m_bmrConfigPortal == null) {
            m_bmrConfigPortal = m_editConf.getConfigPortal();
            m_bmrConfigModelAdapter = new MyBMRClientConfigModelAdapter();
            m_bmrConfigPortal.addClientConfigurationModelListener(m_bmrConfigModelAdapter);
        }
    }
    
        
    /**
     * In add mode this also replaces m_confKey with a new ConfigKey built from the field and the
     * combo, so calling it changes dialog state. In change mode the key stays untouched and the
     * new value travels only as an attribute. For example, text ABC gives the attribute "key=ABC"
     * wrapped in spaces, while the resource name still carries the old key value.
     */
    protected DDRChangePropertiesArgSupplier getDDRChangePropertiesArgSupplier() {
        DDRChangePropertiesArgSupplier ddrChgPropArgSupplier = new DDRChangePropertiesArgSupplier();
        ddrChgPropArgSupplier.setEditableConfig(m_editConf.getConfig());
        
        Vector attributes = new Vector();
        String product = null;
        if (m_isForAddingKey) {
            m_confKey = new ConfigKey();
            m_confKey.setKeyValue(m_txtKeyValue.getText());
            m_confKey.setProduct(BMRConstants.getProductTypeVal(
                                (String)m_cmbProduct.getSelectedItem()));
            ddrChgPropArgSupplier.setOperation("add");
            product = DDRWizardHelper.getProductString((String)m_cmbProduct.getSelectedItem());
        }
        else {
            ddrChgPropArgSupplier.setOperation("change");
            attributes.add(new String(" \"key=" + m_txtKeyValue.getText() + "\" "));
            product = DDRWizardHelper.getProductString(m_txtProduct.getText());
        }
        
        ddrChgPropArgSupplier.setResourceType(DDRWizardHelper.getResourceLabel(m_confKey, null));
        ddrChgPropArgSupplier.setResourceName(m_confKey.getKeyValue());
        ddrChgPropArgSupplier.setResource(m_confKey);
        
        // When no product string is available, no product attribute is sent.
        if (product != null) {
            attributes.add(new String(" \"product=" + product + "\" "));
        } 
        ddrChgPropArgSupplier.setAttributes(attributes);
        return ddrChgPropArgSupplier;    
    }
        
    public void actionPerformed(ActionEvent ae) {
        if (ae.getActionCommand().equals(BT_OK)) {
            // Rejects empty or whitespace-only input. A non-blank value is passed on untrimmed.
            if (m_txtKeyValue.getText().trim().length() == 0) {
                AttentionDialog.showMessageDialog(this,ERROR_EnterLicenseKey,DG_BMRMgt,JOptionPane.ERROR_MESSAGE);
                m_txtKeyValue.requestFocus();
                return;
            }
            
            // In change mode an unchanged value just closes the dialog with no portal call. The
            // comparison is exact, so added spaces count as a change.
            if (m_isForAddingKey || !m_txtKeyValue.getText().equals(m_confKey.getKeyValue())) {
            
                DDRChangePropertiesArgSupplier ddrChngPropArgSupplier = getDDRChangePropertiesArgSupplier();
                
                // The supplier is built before input is blocked, and the adapter is registered
                // before the operation is requested, so it is in place when the result arrives.
                startProgressStatus();
                
                createClientConfigPortalAndAddListener();
                m_bmrConfigPortal.operationOnLicenseKey(ddrChngPropArgSupplier, false, m_bmrConfigModelAdapter);
            } else {
                 dispose();
            }
        }
        else if (ae.getActionCommand().equals(BT_Cancel)) {
            dispose();         
        } else if (ae.getActionCommand().equals(BT_Help)) {
            Util.showHelpTopic("Bmr", "BMRDialogUsedToAddOrChangeLicenseKey",
		    Util.getWindow(this));
	}
    }
    
    class MyBMRClientConfigModelAdapter extends BMRClientConfigurationModelAdapter {
        /**
         * Events are matched by object identity against m_confKey, so only the key sent in this
         * dialog's request closes it; events for other keys are ignored.
         */
        public void clientConfigChanged(BMRConfigChangeModelEvent fce) {
            if (m_confKey != null) {
                if (fce.getTrigger() == m_confKey) {
                    ConfigSummary confSummary = m_editConf.getConfigSummaryObject();
                    ConfigSoftwareTableModel licKeyTableModel = confSummary.getLicKeyTableModel();
                    if (m_isForAddingKey) {
                        licKeyTableModel.addRows(new ConfigKey[] {m_confKey});
                    } else {
                        // In change mode the local key takes the new value only after success,
                        // then the table is redrawn.
                        m_confKey.setKeyValue(m_txtKeyValue.getText());
                        licKeyTableModel.fireTableDataChanged();
                    }
                    confSummary.setRefreshNeeded(true);

                    stopProgressStatus();
                    
                    dispose();                    
                }
            }
        }
        
        /**
         * The dialog stays open after a failure. The field is reset to m_confKey's value: in add
         * mode that is the text just entered, because the new key was built from it, and in change
         * mode it is the original key.
         */
        public void portalException(PortalExceptionEvent fce) {
            stopProgressStatus();
            
            Utilities.handlePortalException(fce, getDialog());
            m_txtKeyValue.setText(m_confKey.getKeyValue());
            m_txtKeyValue.requestFocus();
        }
    }
    
    /**
     * Blocks user input before starting the animation; stopProgressStatus undoes these steps in
     * reverse order.
     */
    private void startProgressStatus() {
        blockInput(true);
        m_southPanel.start();
    }
    
    private void stopProgressStatus() {
        m_southPanel.stop();
        allowInput();
    }
}
