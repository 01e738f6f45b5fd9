/*
 * Collects one cloud volume (name plus capacity) for a storage server and lists it in a checkbox
 * table, then on Create writes that volume into the server's properties. The constructor builds
 * the UI, and initialize clears the table before each showing. The Add button validates the inputs
 * and adds a row, and listeners on the table model and the checkbox map switch the Create and
 * Remove buttons on or off. Create starts an asynchronous property fetch through the adapter. The
 * single propertiesListener then patches the fetched properties, saves them through the same
 * adapter and, once saved, moves the parent wizard on. The dialog stays disabled under a busy
 * animation for the whole fetch–update chain.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.devicemgmt.CloudVolumesTableModel;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerProperty;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * This class presents UI to get relevant details to create cloud volumes under a storage server.
 * Details like cloud volume name, capacity.
 * 
 */
public class CreateVolumeDialog
        extends NonModalDialog
        implements 
            vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants
{
    /**
     * Wraps the main panel so that showBusyAnimation and hideBusyAnimation can cover the content
     * while an initialize or portal call is running.
     */
    private UIComponent animationPanel_ = null;
    private JVLabel lblStoragePoolName;
    private JVLabel lblCloudVolumeName;
    private JVLabel lblCapacity;
    private JVLabel lblMsg1;
    private JVLabel lblMsg2;
    private JVLabel lblMsg3;
    private JVLabel lblInfo;
    private CommonTextField txtVolumeName;
    private CommonTextField txtCapacity;
    private LightComboBox lstCapacityUnit;
    private CommonImageButton addButton;
    private CommonImageButton removeButton;

    private CloudVolumesTableModel m_tableModel;
    private CheckBoxTableMap m_checkBoxMap;
    private JVTable m_table;
    private JVTablePane m_tablePane;
    
    /**
     * Volumes that already exist on the server; isExistingVolume reads this field on every Add
     * click, and a null value means no duplicate check against it is made.
     */
    private DiskVolumeInfo[] existingVolumeList;
    private StorageServerInfo storageServerInfo;
    /**
     * A single instance is passed to both the fetch and the update call, so every callback
     * (fetched, saved, exception) comes back to the same listener and the steps chain.
     */
    private StorageServerPropertyListener propertiesListener;
    private StorageServerAdapter storageServerAdapter;
    
    private JDialog parent_;
    
    /**
     * Joined with the attribute suffixes in stsPropertiesFetched and matched with indexOf, so any
     * property whose name contains the joined text is rewritten, not only exact matches.
     */
    private static final String CLOUD_PROVIDER_PREFIX   = "NVX:";
    /**
     * The only characters the volume name field accepts; the same string is given as both
     * CharValidator arguments.
     */
    private static final String VALID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789`#$_-',";
    
    /* Creates the dialog for the given storage server */
    public CreateVolumeDialog(
                    ServerPortal sp, 
                    JDialog parent,
                    DiskVolumeInfo[] existingVolumeList, 
                    StorageServerInfo storageServerInfo)
    {
        super(sp, parent, LB_CreateCloudStorageVolume, true );
        // One adapter serves both the property fetch started by OkAction and the update sent from
        // stsPropertiesFetched.
        this.storageServerAdapter = sp.getStorageServerPortalAdapter();
       
        // register listeners
        this.propertiesListener = new StorageServerPropertyListener();
        
        this.existingVolumeList = existingVolumeList;
        this.storageServerInfo = storageServerInfo;
        
        this.parent_ = parent;
        
        // createMainPanel creates every label, field and the table model, so initialize and all
        // listeners depend on it having run here first.
        JPanel panel = createMainPanel();
        animationPanel_ = new UIComponent();
        animationPanel_.setContent(panel);
        
        setContentPane(animationPanel_);
    }
    
    /**
     * Lets the caller refresh the duplicate list before the dialog is reused; the new array is
     * used from the next Add click on.
     */
    public void setExistingVolumeList(DiskVolumeInfo[] existingVolumeList)
    {
        this.existingVolumeList = existingVolumeList;
    }
    
    /**
     * Initializes the dialog 
     */
    public void initialize()
    {
        // Shows the busy state, fills in the provider name, packs at a fixed size and empties the
        // table, then immediately calls finishInitialize to restore the dialog. Each showing
        // therefore starts with zero rows, which the one-volume limit on Add depends on.
        animationPanel_.showBusyAnimation();
        setEnabled(false);
        lblStoragePoolName.setText(LB_ConfigureCloudVolumesFor + storageServerInfo.getCloudProviderName());
        pack();
        this.setResizable(false);
        m_tableModel.setData(new ArrayList());
        resetCheckBoxMap();
        finishInitialize();
    }
    
    /**
     * Reverses the busy state set by initialize; it is public so the two steps can also be called
     * separately.
     */
    public void finishInitialize()
    {
        animationPanel_.hideBusyAnimation();
        setEnabled(true);
    }
    
    /**
     * Creates the volume create main panel 
     * @return panel
     */
    private JPanel createMainPanel()
    {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBounds(0,0,400,400);
        
        //Storage pool name
        lblStoragePoolName = new JVLabel(LB_DefaultConfigureCloudVolumesFor);

        //Cloud Volume tables panel
        initializeTable();

        GUIHelper.addTo(mainPanel, lblStoragePoolName,
                0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10,10,0,0), 0, 0, 1, 1);

        //Information displayed panel
        JPanel infoPanel = new JPanel(new GridBagLayout());
        infoPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
        
        // Information panel information and image
        lblInfo = new JVLabel("", new ImageIcon(Util.getImage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.URL_GF_infobubble)), JVLabel.LEFT);
        
        lblMsg1 = new JVLabel(LB_CTS_Wizard_NirvanixRule1);
        // The font of the first rule label is taken once and a plain variant of it is applied to
        // all three rule lines, so they share one size and face.
        Font lblFont = lblMsg1.getFont();
        lblMsg1.setFont(lblFont.deriveFont(Font.PLAIN));
        
        lblMsg2 = new JVLabel(LB_CTS_Wizard_AttRule2);
        lblMsg2.setFont(lblFont.deriveFont(Font.PLAIN));
        
        lblMsg3 = new JVLabel(LB_CTS_Wizard_AttRule3);
        lblMsg3.setFont(lblFont.deriveFont(Font.PLAIN));
        
        GUIHelper.addTo(infoPanel, lblInfo,
                0, 0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(5,5,5,5), 0, 0, 1, 3);

        GUIHelper.addTo(infoPanel, lblMsg2,
                1, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0,0,0,5), 0, 0, 1, 1);
        
        GUIHelper.addTo(infoPanel, lblMsg1,
                1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5,0,0,0), 0, 0, 1, 1);
        
        GUIHelper.addTo(infoPanel, lblMsg3,
                1, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0,0,5,0), 0, 0, 1, 1);
        infoPanel.revalidate();

		GUIHelper.addTo(mainPanel, infoPanel,
                0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10,10,0,10), 0, 0, 1, 3);

        //Cloud volume panel
        JPanel volumePanel = new JPanel(new GridBagLayout());
        
        lblCloudVolumeName = new JVLabel(LB_CTS_Wizard_CloudVolumeName);
        lblCapacity = new JVLabel(LB_CTS_Wizard_Capacity);
        
        GUIHelper.addTo(volumePanel, lblCloudVolumeName,
                0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0, 1, 1);

        GUIHelper.addTo(volumePanel, lblCapacity,
                1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0,10,0,0), 0, 0, 1, 1);
        
        txtVolumeName = new CommonTextField();
        lblCloudVolumeName.setLabelFor(txtVolumeName);
        // Names are limited to 100 characters, and the validator below rejects any character
        // outside VALID_CHARS as it is typed.
        txtVolumeName.setMaximumLength(100);
        txtVolumeName.addValidator(new CharValidator(VALID_CHARS,VALID_CHARS));
        
        // Add is enabled only while the name field holds text. Insertions and removals both
        // re-check the length, and changedUpdate is left empty because it reports attribute
        // changes rather than text changes.
        txtVolumeName.getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent event) {
                //empty method
            }
            public void insertUpdate(DocumentEvent event) {
                updateLog(event);
            }
            public void removeUpdate(DocumentEvent event) {
                updateLog(event);
            }
            public void updateLog(DocumentEvent event) {
                if (event.getDocument().getLength() > 0) { 
                    addButton.setEnabled(true);
                }
                else{
                    addButton.setEnabled(false);
                }
            }
        });
        
        // The current preferred size is copied so that only the width changes and the field's
        // natural height is kept.
        Dimension textFieldPrefSize = new Dimension(txtVolumeName.getPreferredSize());
        textFieldPrefSize.width = 250;
        txtVolumeName.setPreferredSize(textFieldPrefSize);

        GUIHelper.addTo(volumePanel, txtVolumeName,
                0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5,0,0,0), 0, 0, 1, 1);
        
        txtCapacity = new CommonTextField();
        lblCapacity.setLabelFor(txtCapacity);
        // Capacity starts as the unlimited label text, which the Add validation treats as "no
        // limit" and compares without regard to case.
        txtCapacity.setText(LB_CTS_Wizard_Unlimited);
        // On leaving the capacity field, text that is not all digits (including the unlimited
        // word) clears and disables the unit list and sends focus to Add. All-digit text enables
        // the list and moves focus to it. An empty field counts as numeric here, because isNumeric
        // returns true for an empty string.
        txtCapacity.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                if (!isNumeric(txtCapacity.getText().trim())) {
                    lstCapacityUnit.setSelectedIndex(0);
                    lstCapacityUnit.setEnabled(false);
                    addButton.requestFocus();
                } else{
                    lstCapacityUnit.setEnabled(true);
                    lstCapacityUnit.requestFocus();
                }
            }
        });
        textFieldPrefSize = new Dimension(txtCapacity.getPreferredSize());
        textFieldPrefSize.width = 75;
        txtCapacity.setPreferredSize(textFieldPrefSize);

        GUIHelper.addTo(volumePanel, txtCapacity,
                1, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5,10,0,0), 0, 0, 1, 1);
        
        // Index 0 is a blank entry meaning "no unit"; both the Add validation and the resets rely
        // on that position.
        lstCapacityUnit = new LightComboBox();
        lstCapacityUnit.addItem("");
        lstCapacityUnit.addItem(LB_CTS_Wizard_CapacityUnit1);
        lstCapacityUnit.addItem(LB_CTS_Wizard_CapacityUnit2);
        lstCapacityUnit.addItem(LB_CTS_Wizard_CapacityUnit3);
        lstCapacityUnit.setEnabled(false);
        // The height comes from the capacity field's preferred size, so the unit list lines up
        // with it; only the width is set to 50.
        textFieldPrefSize = new Dimension(txtCapacity.getPreferredSize());
        textFieldPrefSize.width = 50;
        lstCapacityUnit.setPreferredSize(textFieldPrefSize);

        GUIHelper.addTo(volumePanel, lstCapacityUnit,
                2, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5,5,0,0), 0, 0, 1, 1);
        
        addButton = new CommonImageButton(Btn_Add);
        addButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent event)
            {
                // The checks run in order and only the first failure is reported, one message per
                // click. For example, name "vol1" with capacity "10" and no unit passes the
                // earlier checks and stops at the select-size message. The unlimited text with a
                // unit chosen stops at the unselect message.
                boolean isValid = true;

                // only a single cloud volume can be added
                if (m_tableModel.getRowCount() >= 1) {
                    isValid = false;
                    showErrorMessage(ERR_NirvanixCloudVolumeLimit);
                } else if(txtVolumeName.getText().trim().length() == 0) {
                    isValid = false;
                    showErrorMessage(ERR_ProvideCloudVolumename);		
                } else if(txtCapacity.getText().trim().length() == 0) {
                    isValid = false;
                    showErrorMessage(ERR_ProvideCapacity);
                } else if(lstCapacityUnit.getSelectedIndex() != 0 && txtCapacity.getText().trim().equalsIgnoreCase(LB_CTS_Wizard_Unlimited)) {
                        isValid = false;
                        showErrorMessage(ERR_UnselectCapacity);
                } else if(!txtCapacity.getText().trim().equalsIgnoreCase(LB_CTS_Wizard_Unlimited) && !isNumeric(txtCapacity.getText().trim())) {
                        isValid = false;
                        showErrorMessage(ERR_ProvideNumericCapacity);
                } else if (!txtCapacity.getText().trim().equalsIgnoreCase(LB_CTS_Wizard_Unlimited) && isNumeric(txtCapacity.getText().trim()) && lstCapacityUnit.getSelectedIndex() == 0) {
                    isValid = false;
                    showErrorMessage(ERR_SelectCapacitySize);
                } else if(!m_tableModel.isValidName(txtVolumeName.getText().trim()) || isExistingVolume(txtVolumeName.getText().trim())) {
                   isValid = false;
                   showErrorMessage(ERR_ProvideUniqueVolumeName);
                }
			
                if (isValid) {
                    try {
                        // The trimmed name, the capacity text and the unit text go to the model. A
                        // NumberFormatException thrown while adding is reported as a size
                        // overflow, and the inputs are left as they were so the user can correct
                        // them.
                        m_tableModel.addRow(txtVolumeName.getText().trim(), txtCapacity.getText().trim(), (String)lstCapacityUnit.getSelectedItem());
                        // After a successful add the inputs go back to their defaults. Clearing
                        // the name already disables Add through the document listener, and it is
                        // also disabled explicitly here.
                        txtVolumeName.setText("");
                        txtCapacity.setText(LB_CTS_Wizard_Unlimited);
                        lstCapacityUnit.setSelectedIndex(0);
                        addButton.setEnabled(false);
                    } catch (NumberFormatException e) {
                        showErrorMessage(ERR_Size_Overflow);
                    }
                }
            }
        });
        addButton.setEnabled(false);
        GUIHelper.addTo(volumePanel, addButton,
                3, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0,10,0,0), 0, 0, 1, 1);
        
        GUIHelper.addTo(mainPanel, volumePanel,
                0, 4, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(10,10,0,10), 0, 0, 1, 2);
        
        GUIHelper.addTo(mainPanel, m_tablePane,
                0, 6, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10,10,0,10), 1, 0, 1, 1);

        // Collects every checked row as a DiskVolumeInfo. The checks are cleared while those rows
        // still exist, because resetCheckBoxMap walks the model's current row count, and then the
        // rows are removed. Nothing happens when no row is checked.
        removeButton = new CommonImageButton(Btn_Remove);
        removeButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent event) {
                ArrayList volumeList = new ArrayList();
                for (int i = 0; i < m_checkBoxMap.getRowCount(); i++) {
                    if (m_checkBoxMap.isSelected(i))
                        volumeList.add((DiskVolumeInfo)m_tableModel.getRowObject(i));
                }

                if (volumeList.size() > 0) {
                    resetCheckBoxMap();
                    m_tableModel.removeRows(volumeList);
                }
            }
        });
        GUIHelper.addTo(mainPanel, removeButton,
                0, 7, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10,10,0,0), 0, 0, 1, 1);
        
        JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
        GUIHelper.addTo(mainPanel, separator,
                0, 8, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(20,10,10,10), 1, 0, 1, 1);
        
        // A null apply listener means no Apply button is built, so the panel shows Create, Cancel
        // and Help.
        JPanel buttonPanel = createButtonPanel(new OkAction(), null, new CancelAction(), new HelpAction());
        GUIHelper.addTo(mainPanel, buttonPanel,
                0, 9, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0,10,10,10), 0, 0, 1, 1);
        // Create stays off until a row exists; from then on processTableModelChange switches it on
        // and off.
        okButton_.setEnabled(false);
        
        return mainPanel;
    }
    
    /**
     * Shows the relavant error message
     * @param msg
     */
    private void showErrorMessage(String msg) {
        // Every validation and portal error is shown modally over this dialog under the cloud
        // storage server wizard title.
        AttentionDialog.showMessageDialog(this,
                msg,
                vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.DG_CloudStorageServer_wizard,
                JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Creates a customized button panel with required buttons as per the business requirement 
     */
    protected JPanel createButtonPanel(ActionListener okListener, ActionListener applyListener, ActionListener cancelListener, ActionListener helpListener) {
            // Builds a button for each non-null listener, stores it in the inherited field and
            // keeps the order Create, Apply, Cancel, Help. A null listener leaves that field as it
            // was.
            Vector buttonList = new Vector();
            
            if (okListener != null) {
                    okButton_ = new CommonImageButton(Btn_Create);
                    okButton_.addActionListener(okListener);
                    buttonList.addElement(okButton_);
            }
            
            if (applyListener != null) {
                    applyButton_ = new CommonImageButton(BT_Apply);
                    applyButton_.addActionListener(applyListener);
                    buttonList.addElement(applyButton_);
            }

            if (cancelListener != null) {
                    cancelButton_ = new CommonImageButton(BT_Cancel);
                    cancelButton_.addActionListener(cancelListener);
                    buttonList.addElement(cancelButton_);
            }

            if (helpListener != null) {
                    helpButton_ = new CommonImageButton(BT_Help);
                    helpButton_.addActionListener(helpListener);
                    buttonList.addElement(helpButton_);
            }

            int lb = buttonList.size(); 
            JPanel buttonPanel = new JPanel();
            // One row with any number of columns gives equal-width buttons with 10-pixel gaps.
            // Placing that row at EAST of a BorderLayout keeps it right-aligned at its preferred
            // size.
            buttonPanel.setLayout(new GridLayout(1, 0, 10, 0));
            for (int i = 0; i < lb; i++) {
                    buttonPanel.add((CommonImageButton) buttonList.elementAt(i));
            }
            JPanel panel = new JPanel(new BorderLayout());
            panel.add(buttonPanel, BorderLayout.EAST);

            return panel;
    }

    /**
     * Action class for OK button
     */
    private class OkAction implements ActionListener {
        /**
         * Only starts the asynchronous fetch. The dialog stays disabled and busy until a listener
         * callback restores it.
         */
        public void actionPerformed(ActionEvent event) {
            animationPanel_.showBusyAnimation();
            setEnabled(false);
            storageServerAdapter.fetchStorageServerProperties(storageServerInfo, propertiesListener);
        }
    }

    /**
     * Action class for cancel button
     */
    private class CancelAction implements ActionListener {
        /**
         * Resets the inputs to their defaults, hides the dialog and raises the parent. Table rows
         * are not removed here; initialize empties them on the next showing.
         */
        public void actionPerformed(ActionEvent event) {
            txtVolumeName.setText("");
            txtCapacity.setText(LB_CTS_Wizard_Unlimited);
            lstCapacityUnit.setSelectedIndex(0);
            setVisible( false);
            parent_.toFront();
        }
    }

    /**
     * Action class for Help button
     */
    private class HelpAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
        	// Opens the cloud volume creation help topic over the dialog's owner window.
        	Util.showHelpTopic("Cloud", "HZHIDD_CLOUD_VOLUME_CREATION", getOwner());
        }
    }
    
    /**
     * reset a checkbox map
     */
    private void resetCheckBoxMap()
    {
        // Unchecks each row the model currently has. Because it is bounded by the model's row
        // count, calling it after rows are removed would leave later marks untouched.
        for (int i = 0; i < m_tableModel.getRowCount(); i++) {
            m_checkBoxMap.setSelected(false, i);
        }
    }

    /**
     * Initializes the table model
     */
    private void initializeTable()
    {            
        // create a model for the cloud volumes table
        m_tableModel = new CloudVolumesTableModel();
        // Both the model and the checkbox map are watched, so the buttons update when rows change
        // and when a box is ticked.
        m_tableModel.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                processTableModelChange();
            }
        });

        // The checkbox map wraps the model and the table pane shows the map, which puts the
        // checkbox in column 0.
        m_checkBoxMap = new CheckBoxTableMap(m_tableModel);
        m_checkBoxMap.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                processTableModelChange();
            }
        });

        m_tablePane = new JVTablePane(m_checkBoxMap);

        m_table = m_tablePane.getTable();
        // Single selection is enforced; which rows get removed is decided by the checkboxes, not
        // by the selection.
        m_table.setMultipleSelectionAllowed(false);
        m_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        
        Dimension tableDimension = new Dimension(400,150);
        m_tablePane.setPreferredSize(tableDimension);
        m_tablePane.setMaximumSize(tableDimension);

        // check box editor on the first column
        (new CheckBoxCellEditToolkit()).install(m_table, 0);
    }

    /**
     * capture event on data update 
     */
    void processTableModelChange()
    {
        // Create is enabled exactly when at least one row exists. Remove is enabled when any row
        // is checked; the scan stops at the first checked row.
        int rowCount = m_tableModel.getRowCount();
        if (rowCount > 0) {
        	okButton_.setEnabled(true);
        } else {
        	okButton_.setEnabled(false);
        }

        boolean anySelected = false;
        for (int i = 0; i < rowCount; i++) {
            if (m_checkBoxMap.isSelected(i)) {
                anySelected = true;
                break;
            }
        }

        if (anySelected) {
            removeButton.setEnabled(true);
        } else {
            removeButton.setEnabled(false);
        }
    }

    /**
     * Returns the selected cloud volumes
     * @return Selected cloud volumes
     */
    private DiskVolumeInfo[] getSelectedVolumes()
    {
        // Returns the checked rows in table order as an array. The result is an empty array, not
        // null, when nothing is checked.
        DiskVolumeInfo[] ret = null;

        ArrayList wwnList = new ArrayList();

        for (int i = 0; i < m_checkBoxMap.getRowCount(); i++) {
            if (m_checkBoxMap.isSelected(i))
                wwnList.add(m_tableModel.getRowObject(i));
        }

        // The array is sized to the list before toArray, so it is filled in place rather than a
        // new array being allocated.
        ret = new DiskVolumeInfo[wwnList.size()];
        wwnList.toArray(ret);

        return ret;
    }

    /**
     * Validation of the num
     * @param string
     * @return boolean
     */
    public boolean isNumeric(String string) {
        // Returns true only if every character passes Character.isDigit, which also accepts
        // non-ASCII digits. "123" is true and "12a" is false. An empty string is true because the
        // loop never runs.
        char[] charSet = string.toCharArray();
        for (char value : charSet) {
            boolean flag = Character.isDigit(value);
            if (!flag) {
                return false;
            }
        }
        return true;
    }

    /**
     * scan through existing volume list and check for duplication
     * @param volumeName
     * @return true or false
     */
    public boolean isExistingVolume(String volumeName) {
        // A linear, case-sensitive scan that stops at the first name equal to volumeName. It
        // returns false when the list is null or empty.
        boolean ret = false;
        if (existingVolumeList != null) {
            for (int i = 0; i < existingVolumeList.length; i++) {
                if (existingVolumeList[i].getName().equals(volumeName)) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * StorageServerPropertyListener is a actionListener for properties that 
     * are returned from the portal for save and fetch events
     */
    class StorageServerPropertyListener implements ISTSPropertiesActionListener
    {
        /**
         * Any portal failure, whether during the fetch or the update, restores the dialog and
         * shows the portal message. The dialog stays open with its rows, so Create can be pressed
         * again.
         */
        public void portalException(PortalExceptionEvent event) {
            animationPanel_.hideBusyAnimation();
            setEnabled(true);
            showErrorMessage(event.getPortalException().getMessage());
        }
        
        public void stsPropertiesFetched(STSCredentialActionEvent event) {
            // Row 0 is taken as the volume to write, which depends on Create being enabled only
            // while a row exists and on Add allowing just one row. A property whose name contains
            // the name key gets the volume name. One containing the size key gets the usable size
            // as a decimal string. The name test comes first, so a property matching both keys
            // only receives the name.
            StorageServerProperty[] props = (StorageServerProperty[]) event.getData();
            int numberOfAttributes = props.length;
            DiskVolumeInfo selectedVolume = (DiskVolumeInfo) m_tableModel.getRowObject(0);
            
            for (int i = 0; i < numberOfAttributes; i++) {
                StorageServerProperty temp = props[i];
                if (temp.getName().indexOf(CLOUD_PROVIDER_PREFIX + "CHILD_ACCOUNT_NAME") >= 0) {
                    temp.setValue(selectedVolume.getName());
                    props[i] = temp;
                } else if (temp.getName().indexOf(CLOUD_PROVIDER_PREFIX + "CHILD_ACCOUNT_SIZE") >= 0) {
                    temp.setValue(Long.toString(selectedVolume.getUsableSize()));
                    props[i] = temp;
                }
            }
            
            // The whole patched array is sent back with the same listener, so success arrives in
            // stsPropertiesSaved and failure in portalException. The busy state set by OkAction is
            // kept throughout.
            storageServerAdapter.updateStorageServerProperties(props, storageServerInfo, propertiesListener);
        }

        public void stsPropertiesSaved(STSCredentialActionEvent event) {
            // Restores the dialog, tells the parent wizard to show panel 9, then hides this dialog
            // and raises the parent. getParent() must be an NBDGWizard, or the cast throws
            // ClassCastException before the dialog is hidden.
            animationPanel_.hideBusyAnimation();
            setEnabled(true);
            
            ((NBDGWizard)getParent()).showWizardPanel(9, null);
            setVisible(false);
            parent_.toFront();
        }
    }
}
