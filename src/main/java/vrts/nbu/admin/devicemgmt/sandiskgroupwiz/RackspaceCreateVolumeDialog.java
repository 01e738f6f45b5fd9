/*
 * Collects cloud volume names for one Rackspace storage server in a table, checks each name, and
 * submits all of them in one request. The constructor builds the controls and table through
 * createMainPanel, and initialize empties the table each time the dialog is reused. The Add action
 * validates the typed name and appends a URL-encoded row. Listeners on the table model and the
 * checkbox map keep the Create and Remove buttons in step with the rows. Create stamps the
 * server's name and type on every row and calls the disk group delegate, and
 * DiskVolumePropertyListener then ends the busy state and either closes the dialog or shows the
 * error.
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
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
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
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.devicemgmt.CloudVolumesTableModel;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 *
 * Customized screen for Rackspace cloud vendor to add storage pools.
 *
 */
@SuppressWarnings("serial")
public class RackspaceCreateVolumeDialog extends NonModalDialog implements LocalizedConstants {
    /* animation panel */
    private UIComponent animationPanel_ = null;

    /* controls */
    private JVLabel lblStoragePoolName;
    private JVLabel lblCloudVolumeName;
    private JVLabel lblCapacity;
    private JVLabel lblMsg1;
    private JVLabel lblMsg2;
    private JVLabel lblInfo;
    private CommonTextField txtVolumeName;
    private CommonTextField txtCapacity;
    private CommonImageButton addButton;
    private CommonImageButton removeButton;
    private CloudVolumesTableModel m_tableModel;
    private CheckBoxTableMap m_checkBoxMap;
    private JVTable m_table;
    private JVTablePane m_tablePane;
    /**
     * Names the server already holds, used only by isExistingVolume for the duplicate check; when
     * null, no name counts as existing on the server.
     */
    private DiskVolumeInfo[] existingVolumeList;

    private StorageServerInfo storageServerInfo;
    /**
     * A single listener instance is passed to every createDiskVolume call, so its callbacks are
     * what end the busy state that OkAction starts.
     */
    private DiskVolumePropertyListener propertiesListener;

    private IDiskGroupDelegate m_diskGroupDelegate;
    /**
     * Brought to the front whenever this dialog hides, after Cancel or after a successful create.
     */
    private JDialog parent_;

    /**
     * Passed as both arguments of the name field's CharValidator; it holds letters, digits and
     * punctuation but no space, slash or double quote.
     */
    private static final String VALID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789`~!@#$%^&*()-_+=|\\[]{}':;?><.,";

    /**
     * The constructor for the RackspaceCreateVolumeDialog, the table stored an array names
     * of cloud server existingVolumes which will be used to check duplicate name
     *
     * @param portal  server Portal in which dialog is initialized
     * @param owner   parent dialog
     * @param existingVolumeList   array names of cloud server
     * @param storageServerInfo   storageServer in which volume is being added
     */
    public RackspaceCreateVolumeDialog(ServerPortal portal,
                                       JDialog owner,
                                       DiskVolumeInfo[] existingVolumeList,
                                       StorageServerInfo storageServerInfo) {

        super(portal, owner, LB_CreateCloudStorageVolume, true);
        // Kept so that OkAction can submit the new volumes through the portal's disk group
        // delegate.
        m_diskGroupDelegate = portal.getDiskGroupDelegate();
        propertiesListener = new DiskVolumePropertyListener();
        this.existingVolumeList = existingVolumeList;
        this.storageServerInfo = storageServerInfo;
        this.parent_ = owner;

        // The form is wrapped in a UIComponent so showBusyAnimation can cover it while work is
        // pending.
        JPanel mainPanel = createMainPanel();
        animationPanel_ = new UIComponent();
        animationPanel_.setContent(mainPanel);
        setContentPane(animationPanel_);
    }

    /**
     * Sets the existing volumes used to check duplicate names
     *
     * @param existingVolumeList   array names of cloud server
     */
    public void setExistingVolumeList(DiskVolumeInfo[] existingVolumeList) {
        // Only Add clicks made after this call see the new array; rows already in the table are
        // not checked again.
        this.existingVolumeList = existingVolumeList;
    }

    /**
     * Intialize the RackspaceCreateVolumeDialog
     */
    public void initialize() {
        // Everything up to finishInitialize runs in this one call, so the busy animation is shown
        // and hidden before the method returns.
        animationPanel_.showBusyAnimation();
        setEnabled(false);
        lblStoragePoolName.setText(LB_ConfigureCloudVolumesFor +
                storageServerInfo.getCloudProviderName());
        pack();
        setResizable(false);
        // Starting from an empty list drops any rows left from an earlier use of the dialog.
        m_tableModel.setData(new ArrayList<DiskVolumeInfo>());
        // Clears the selection flag of every row that the model reports at this point.
        resetCheckBoxMap();
        finishInitialize();
    }

    /**
     * Hides animation and enable UI
     */
    public void finishInitialize() {
        animationPanel_.hideBusyAnimation();
        setEnabled(true);
    }

    /**
     * creates common ui components
     * @return JPanel to be used for inilization
     */
    private JPanel createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBounds(0, 0, 400, 400);

        lblStoragePoolName = new JVLabel(LB_DefaultConfigureCloudVolumesFor);
        // Must run before m_tablePane is placed in the grid further down, because initializeTable
        // is what creates the pane.
        initializeTable();
        GUIHelper.addTo(mainPanel, lblStoragePoolName, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 0), 0, 0, 1, 1);

        JPanel messagePanel = new JPanel(new GridBagLayout());
        messagePanel.setBorder(BorderFactory.createLineBorder(Color.gray));
        lblInfo = new JVLabel("",
                new ImageIcon(Util.getImage(LocalizedConstants.URL_GF_infobubble)),
                JLabel.LEFT);
        lblMsg1 = new JVLabel(LB_CTS_Wizard_RackspaceRule1);
        Font font = lblMsg1.getFont();
        lblMsg1.setFont(font.deriveFont(Font.PLAIN));
        lblMsg2 = new JVLabel(LB_CTS_Wizard_RackspaceRule2);
        lblMsg2.setFont(font.deriveFont(Font.PLAIN));

        GUIHelper.addTo(messagePanel, lblInfo, 0, 0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0, 1, 2);

        GUIHelper.addTo(messagePanel, lblMsg2, 1, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0, 1, 1);

        GUIHelper.addTo(messagePanel, lblMsg1, 1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0, 1, 1);
        messagePanel.revalidate();
        GUIHelper.addTo(mainPanel, messagePanel, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0, 1, 3);


        JPanel volumePanel = new JPanel(new GridBagLayout());
        lblCloudVolumeName = new JVLabel(LB_CTS_Wizard_CloudVolumeName);
        lblCapacity = new JVLabel(LB_CTS_Wizard_Capacity);
        GUIHelper.addTo(volumePanel, lblCloudVolumeName, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0, 1, 1);
        GUIHelper.addTo(volumePanel, lblCapacity, 1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0, 1, 1);

        txtVolumeName = new CommonTextField();
        lblCloudVolumeName.setLabelFor(txtVolumeName);
        txtVolumeName.setMaximumLength(256);
        txtVolumeName.addValidator(new CharValidator(VALID_CHARS, VALID_CHARS));
        // Add is enabled whenever the field holds any text at all; whitespace-only text enables it
        // too, and the trimmed check in the Add action then rejects it.
        txtVolumeName.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                updateLog(e);
            }

            public void removeUpdate(DocumentEvent e) {
                updateLog(e);
            }

            // Called only for attribute changes, which leave the length unchanged, so the Add
            // button state does not need updating here.
            public void changedUpdate(DocumentEvent e) {
            }

            public void updateLog(DocumentEvent e) {
                if (e.getDocument().getLength() > 0) {
                    addButton.setEnabled(true);
                } else {
                    addButton.setEnabled(false);
                }
            }
        });
        // The preferred size is copied so the width can be fixed at 250 while the field keeps its
        // natural height.
        Dimension size = new Dimension(txtVolumeName.getPreferredSize());
        size.width = 250;
        txtVolumeName.setPreferredSize(size);
        GUIHelper.addTo(volumePanel, txtVolumeName, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0), 0, 0, 1, 1);

        txtCapacity = new CommonTextField();
        lblCapacity.setLabelFor(txtCapacity);
        // Starts as the unlimited label and is read-only, so Add receives this text unless the
        // label is changed elsewhere.
        txtCapacity.setText(LB_CTS_Wizard_Unlimited);

        /* By default setting it as un-editable */
        txtCapacity.setEditable(false);
        size = new Dimension(txtCapacity.getPreferredSize());
        size.width = 75;
        txtCapacity.setPreferredSize(size);

        GUIHelper.addTo(volumePanel, txtCapacity, 1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 10, 0, 0), 0, 0, 1, 1);

        addButton = new CommonImageButton(Btn_Add);
        addButton.addActionListener(new ActionListener() {
            // The checks run in order, and the first one that fails shows its own message and
            // stops the add; the capacity branches reject any text other than the unlimited label
            // (case ignored), whether that text is numeric or not.
            public void actionPerformed(ActionEvent e) {
                boolean valid = true;
                // check for invalid parameter
                if (txtVolumeName.getText().trim().length() == 0) {
                    valid = false;
                    showErrorMessage(ERR_ProvideCloudVolumename);
                } else if (txtCapacity.getText().trim().length() == 0) {
                    valid = false;
                    showErrorMessage(ERR_ProvideCapacity);
                } else if (URLEncoder.encode(txtVolumeName.getText().trim()).replace("+", "%20")
                                             .length() > 256) {
                    // The limit applies to the encoded form, where spaces become %20 and many
                    // symbols become three-character %XX escapes; for example, 90 '#' characters
                    // encode to 270 characters and are rejected, even though the field accepts up
                    // to 256 raw characters.
                    valid = false;
                    showErrorMessage(ERR_CloudVolumeLimit);
                } else if (!txtCapacity.getText().trim()
                                       .equalsIgnoreCase(LB_CTS_Wizard_Unlimited) &&
                        !isNumeric(txtCapacity.getText().trim())) {
                    valid = false;
                    showErrorMessage(ERR_ProvideNumericCapacity);
                } else if (!txtCapacity.getText().trim()
                                       .equalsIgnoreCase(LB_CTS_Wizard_Unlimited) &&
                        isNumeric(txtCapacity.getText().trim())) {
                    valid = false;
                    showErrorMessage(ERR_SelectCapacitySize);
                } else if (!m_tableModel.isValidName(txtVolumeName.getText().trim()) ||
                        isExistingVolume(txtVolumeName.getText().trim())) {
                    // isExistingVolume compares the trimmed text before encoding, exactly and
                    // case-sensitively, against the server's volume names.
                    valid = false;
                    showErrorMessage(ERR_ProvideUniqueVolumeName);
                }
                if (valid) {
                    try {
                        // The stored name is the UTF-8 URL-encoded text with %20 for spaces, so "a
                        // b" becomes "a%20b"; capacity is stored as typed and the third column is
                        // left empty.
                        m_tableModel.addRow(URLEncoder.encode(txtVolumeName.getText().trim(),
                                                              "UTF-8").replace("+", "%20"),
                                txtCapacity.getText().trim(), "");
                    } catch (UnsupportedEncodingException ex) {
                        // Every Java platform must support UTF-8, so this branch is not expected
                        // to run in practice.
                        showErrorMessage(ex.getMessage());
                    }
                    // After a successful add the form resets: clearing the name fires
                    // removeUpdate, and the capacity goes back to the unlimited label.
                    txtVolumeName.setText("");
                    txtCapacity.setText(LB_CTS_Wizard_Unlimited);
                    addButton.setEnabled(false);
                }
            }
        });
        // Add starts disabled until the user types a name.
        addButton.setEnabled(false);
        GUIHelper.addTo(volumePanel, addButton, 3, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0, 1, 1);


        GUIHelper.addTo(mainPanel, volumePanel, 0, 4, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0, 1, 2);
        GUIHelper.addTo(mainPanel, m_tablePane, 0, 6, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 1, 0, 1, 1);

        removeButton = new CommonImageButton(Btn_Remove);
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The checked rows are gathered first, and the flags are cleared while the row
                // count is still the old one, so every old flag is reset before rows shift during
                // removal.
                ArrayList deleteList = new ArrayList();
                for (int i = 0; i < m_checkBoxMap.getRowCount(); i++)
                    if (m_checkBoxMap.isSelected(i))
                        deleteList.add((DiskVolumeInfo) m_tableModel.getRowObject(i));
                if (deleteList.size() > 0) {
                    resetCheckBoxMap();
                    m_tableModel.removeRows(deleteList);
                }
            }
        });

        GUIHelper.addTo(mainPanel, removeButton, 0, 7,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0),
                0, 0, 1, 1);

        GUIHelper.addTo(mainPanel, new JSeparator(SwingConstants.HORIZONTAL), 0, 8,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(20, 10, 10, 10), 1,
                0, 1, 1);

        // Builds Create, Cancel and Help with no Apply button; createButtonPanel is what assigns
        // okButton_, so it has to run before the next line.
        GUIHelper.addTo(mainPanel, this.createButtonPanel(new OkAction(), null, new CancelAction(),
                new HelpAction()), 0, 9, GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(0, 10, 10, 10), 0, 0, 1, 1);
        // Create stays disabled until the table holds at least one row; processTableModelChange
        // toggles it from then on.
        okButton_.setEnabled(false);

        return mainPanel;
    }

    /**
     * All validation and server errors use this one modal attention box under the cloud storage
     * server wizard title.
     */
    private void showErrorMessage(String message) {
        AttentionDialog.showMessageDialog(this,
                message, LocalizedConstants.DG_CloudStorageServer_wizard, JOptionPane.OK_OPTION);
    }


    /**
     * @param okListener a Listener for OK Button action events.
     * @param applyListener a Listener for Apply Button action events.
     * @param cancelListener a Listener for Cancel Button action events.
     * @param helpListener a Listener for Help Button action events.
     * @return a Panel with common Dialog buttons.
     */
    protected JPanel createButtonPanel(ActionListener okListener,
                                       ActionListener applyListener,
                                       ActionListener cancelListener,
                                       ActionListener helpListener) {
        // Each non-null listener yields one button, in the order Create, Apply, Cancel, Help; a
        // null listener skips that button and leaves its field unassigned.
        Vector v = new Vector();

        if (okListener != null) {
            okButton_ = new CommonImageButton(Btn_Create);
            okButton_.addActionListener(okListener);
            v.addElement(okButton_);
        }
        if (applyListener != null) {
            applyButton_ = new CommonImageButton(BT_Apply);
            applyButton_.addActionListener(applyListener);
            v.addElement(applyButton_);
        }
        if (cancelListener != null) {
            cancelButton_ = new CommonImageButton(BT_Cancel);
            cancelButton_.addActionListener(cancelListener);
            v.addElement(cancelButton_);
        }
        if (helpListener != null) {
            helpButton_ = new CommonImageButton(BT_Help);
            helpButton_.addActionListener(helpListener);
            v.addElement(helpButton_);
        }

        int buttonCnt = v.size();
        JPanel p = new JPanel();
        // One row with as many columns as there are buttons and 10 pixels between them; placing
        // the row at EAST in p2 keeps the buttons right-aligned at their preferred size.
        p.setLayout(new GridLayout(1, 0, 10, 0));

        for (int i = 0; i < buttonCnt; i++) {
            p.add((CommonImageButton) v.elementAt(i));
        }
        JPanel p2 = new JPanel(new BorderLayout());
        p2.add(p, BorderLayout.EAST);
        return p2;
    }

    private class OkAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // The dialog stays busy and disabled until DiskVolumePropertyListener receives a
            // result or an exception.
            animationPanel_.showBusyAnimation();
            setEnabled(false);
            int numRows = m_tableModel.getRowCount();
            DiskVolumeInfo[] newDiskVolumes = new DiskVolumeInfo[numRows];
            for (int i = 0; i < numRows; i++) {
                // These are the model's own row objects, so setting the server name and type here
                // changes the rows that are still shown in the table.
                newDiskVolumes[i] = (DiskVolumeInfo) m_tableModel.getRowObject(i);
                newDiskVolumes[i].setStorageServerName(storageServerInfo.getName());
                newDiskVolumes[i].setStorageServerType(storageServerInfo.getStsType());
            }
            m_diskGroupDelegate.createDiskVolume(newDiskVolumes, "", propertiesListener);
        }
    }

    private class CancelAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Hiding keeps the rows, but initialize clears them the next time the dialog is
            // prepared.
            setVisible(false);
            parent_.toFront();
        }
    }

    private class HelpAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Opens the Rackspace create-volume help topic, with the dialog's owner as the parent
            // window.
            Util.showHelpTopic("Cloud", "HZHIDD_RACKS_CREATE_VOLUME", getOwner());
        }
    }

    /**
     * Receives the result of createDiskVolume; the server-list callback has an empty body because
     * this dialog only asks for volume creation.
     */
    class DiskVolumePropertyListener implements OpenStorageFetchListener {
        public void openStorageServerListFetched(StorageServerInfo storageServerList[]) {
        }

        public void openStorageServerVolumesFetched(DiskVolumeInfo storageServerList[]) {
            // On success the dialog is re-enabled, the wizard is sent to panel 9, and the dialog
            // then hides.
            animationPanel_.hideBusyAnimation();
            setEnabled(true);
            ((NBDGWizard) getParent()).showWizardPanel(9, null);
            setVisible(false);
            parent_.toFront();
        }

        public void portalException(PortalExceptionEvent evt) {
            // On failure the dialog stays open with its rows intact, so the user can read the
            // message and press Create again.
            animationPanel_.hideBusyAnimation();
            setEnabled(true);
            showErrorMessage(evt.getPortalException().getMessage());
        }
    }


    /**
     * Clears the checkbox flag for each row that the model currently reports; this does not fire
     * the Remove logic itself.
     */
    private void resetCheckBoxMap() {
        for (int i = 0; i < m_tableModel.getRowCount(); i++) {
            m_checkBoxMap.setSelected(false, i);
        }
    }

    private void initializeTable() {
        m_tableModel = new CloudVolumesTableModel();
        // Both the model (rows added or removed) and the checkbox map (boxes checked) feed
        // processTableModelChange, so the buttons follow either kind of change.
        m_tableModel.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                processTableModelChange();
            }
        });
        m_checkBoxMap = new CheckBoxTableMap(m_tableModel);
        m_checkBoxMap.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                processTableModelChange();
            }
        });
        m_tablePane = new JVTablePane(m_checkBoxMap);
        m_table = m_tablePane.getTable();
        m_table.setMultipleSelectionAllowed(false);
        m_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        Dimension d = new Dimension(400, 150);
        m_tablePane.setPreferredSize(d);
        m_tablePane.setMaximumSize(d);
        // Makes column 0, the checkbox column added by CheckBoxTableMap, editable as a checkbox.
        new CheckBoxCellEditToolkit().install(m_table, 0);
    }

    /**
     * Create is enabled exactly when there is at least one row, and Remove exactly when at least
     * one row is checked; the method reads okButton_ and removeButton, so no table event may fire
     * before createMainPanel has created both buttons.
     */
    void processTableModelChange() {
        int rowCount = m_tableModel.getRowCount();
        if (rowCount > 0)
            okButton_.setEnabled(true);
        else
            okButton_.setEnabled(false);
        // don't make buttons enable for the unselected checkboxes
        boolean selected = false;
        for (int i = 0; i < rowCount; i++) {
            if (m_checkBoxMap.isSelected(i)) {
                selected = true;
                break;
            }
        }
        if (selected) {
            removeButton.setEnabled(true);
        } else
            removeButton.setEnabled(false);
    }

    /**
     * Returns the checked rows in table order, or an empty array when no row is checked.
     */
    private DiskVolumeInfo[] getSelectedVolumes() {
        DiskVolumeInfo[] resourceList = null;
        Object resourceArray = null;
        ArrayList selectedList = new ArrayList();
        for (int i = 0; i < m_checkBoxMap.getRowCount(); i++) {
            if (m_checkBoxMap.isSelected(i))
                selectedList.add(m_tableModel.getRowObject(i));
        }
        resourceList = new DiskVolumeInfo[selectedList.size()];
        selectedList.toArray(resourceList);
        return resourceList;
    }

    /**
     * Returns true only when every character is a digit, so "12a" gives false, an empty string
     * gives true, and non-ASCII digits also count as digits for Character.isDigit.
     */
    public boolean isNumeric(String str) {
        for (char c : str.toCharArray()) {
            if (!Character.isDigit(c)) return false;
        }
        return true;
    }

    /**
     * The method is used to find if potential new volume name is already present or not
     *
     * @param serverName string that represent name of the volume
     * @return true if the volume name exists otherwise false
     */
    public boolean isExistingVolume(String serverName) {
        // Returns false when no list has been supplied; otherwise it looks for an exact,
        // case-sensitive match with each existing volume name.
        if (existingVolumeList != null)
            for (int i = 0; i < existingVolumeList.length; i++)
                if (existingVolumeList[i].getName().equals(serverName))
                    return true;
        return false;
    }
}
