/*
 * A dialog for building a list of new cloud bucket names, each with an optional region, and
 * sending them to the storage server to be created as disk volumes. The constructor only builds
 * the widgets. initialize() must be called before each use: it clears the table and picks region
 * mode, either by starting an asynchronous region fetch that RegionListener finishes or by falling
 * back to a single "US Standard" entry. The Add button validates the typed name with rules chosen
 * by the selected region and adds a row. Create (OkAction) stamps server details and region onto
 * every row and calls createDiskVolume, and DiskVolumePropertyListener receives the result. Every
 * asynchronous step shows the busy animation and disables the dialog, and each callback undoes
 * that.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import Symantec.NetBackup.SL.CloudMgmt.SRKeyValuePair;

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
import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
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
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.devicemgmt.CloudVolumesTableModel;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.SupportedMediaServerListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * Implements LocalizedConstants so that message and label keys such as Amazon_Create_Buckets and
 * ERR_ProvideBucketName can be used by their simple names.
 */
public class AmazonCreateVolumeDialog extends NonModalDialog implements LocalizedConstants {

    /**
     * Wraps the main panel so a busy animation can cover the whole dialog while a fetch or create
     * call is running.
     */
    private UIComponent animationPanel_ = null;
    private JVLabel lblStoragePoolName;
    private JVLabel lblCloudVolumeName;
    private JVLabel lblRegion;
    private JVLabel lblInfo;
    private MultilineLabel lblHeaderNote;
    private CommonTextField txtBucketName;
    private LightComboBox lstRegion;
    private CommonImageButton addButton;
    private CommonImageButton removeButton;
    private CloudVolumesTableModel m_tableModel;
    private CheckBoxTableMap m_checkBoxMap;
    private JVTable m_table;
    private JVTablePane m_tablePane;

    /**
     * Volumes that already exist on the server, used by isExistingVolume to reject duplicates; it
     * may be null, which turns that check off.
     */
    private DiskVolumeInfo[] existingVolumeList;
    private StorageServerInfo storageServerInfo;
    private DiskVolumePropertyListener propertiesListener;
    private RegionListener regionListener;


    /**
     * Taken from the portal in the constructor; it runs the asynchronous region fetch and volume
     * creation, reporting back through the two listener fields.
     */
    private IDiskGroupDelegate m_diskGroupDelegate;
    private JDialog parent_;

    /**
     * Handed to the bucket field's CharValidator. The second string is the narrower set without
     * '.', '_' and '-', used for the first character.
     */
    private static final String VALID_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789._-";
    private static final String VALID_FIRST_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    private static String debugHeader_ = "AmazonCreateVolumeDialog -> :";
    private static final int DEBUG_LEVEL = 512;



    /**
     * Builds the whole widget tree but loads no data. regionListener is created after the panel,
     * and it is only read in initialize(), so initialize() must run after construction and before
     * the dialog is shown.
     */
    public AmazonCreateVolumeDialog(ServerPortal serverPortal, JDialog parent,
                                    DiskVolumeInfo[] list, StorageServerInfo server) {
        // Set title
        super(serverPortal, parent, Amazon_Create_Buckets, true);

        m_diskGroupDelegate = serverPortal.getDiskGroupDelegate();
        propertiesListener = new DiskVolumePropertyListener();
        existingVolumeList = list;
        storageServerInfo = server;
        parent_ = parent;

        JPanel panel = createMainPanel();
        animationPanel_ = new UIComponent();
        animationPanel_.setContent(panel);
        setContentPane(animationPanel_);
        regionListener = new RegionListener();
        serverPortal_ = serverPortal;
    }



    /**
     * Replaces the list used for duplicate checks, so a caller can refresh it between uses of the
     * same dialog without rebuilding it.
     */
    public void setExistingVolumeList(DiskVolumeInfo[] list) {
        existingVolumeList = list;
    }



    /**
     * Puts the dialog in its busy, disabled state first; the state is cleared either below, when
     * no fetch is started, or by RegionListener once the fetch answers.
     */
    public void initialize() {
        animationPanel_.showBusyAnimation();
        setEnabled(false);
        lblStoragePoolName.setText(LB_CTS_Wizard_ConfigureBucketsFor + storageServerInfo.getCloudProviderName());
        this.pack();
        this.setResizable(false);

        m_tableModel.setData(new ArrayList());
        resetCheckBoxMap();

        // If the lookup fails, mm stays null and is still passed to getServerVersion, which then
        // decides the release number or throws.
        String mm = null;
        try {
            mm = serverPortal_.getServerObjectPortal().getMasterServerName();
        } catch(PortalException pe) {
            Debug.println(DEBUG_LEVEL, debugHeader_  + "Error: Unable to get master server name", false);
        }
        // A failed lookup leaves release 0, which takes the no-region branch below.
        int releaseNumber = 0;
        try {

            releaseNumber = HostGenderInfoProvider.getServerVersion(mm, serverPortal_.getSubject(), serverPortal_.getServerName(), false);
        } catch (PortalException pe) {
            Debug.println(DEBUG_LEVEL, debugHeader_ + "Error: Unable to get the release number of master server", false);
        }

            // Regions are fetched only when the server supports them and the master reports
            // release 7602 or later, or exactly 7506 or 7507. For example, release 7601 with
            // region support still takes the fallback branch.
            if (storageServerInfo.isRegionSupported()
                    && (releaseNumber >= 7602 || releaseNumber == 7506 || releaseNumber == 7507)) {
                m_diskGroupDelegate.fetchSupportedRegions(storageServerInfo.getName(),
                                                          storageServerInfo.getStsType(),
                                                          regionListener);

            } else {
                // Fallback mode: one "US Standard" item with an empty value, and the table model
                // is marked region-unsupported, so OkAction attaches no region property.
                lstRegion.removeAllItems();
                lstRegion.addItem(new ComboItem("US Standard", ""));
                lstRegion.setVisible(true);
                lblRegion.setVisible(true);
				m_tableModel.setRegionSupported(false);
				lblHeaderNote.setText(LB_CTS_Wizard_AmazonRule);
				// No fetch was started, so the dialog is enabled again here; otherwise
				// RegionListener does it once the region list arrives.
				finishInitialize();
            }
    }



    /**
     * Undoes the busy state set in initialize(); it is called directly only on the fallback path.
     */
    public void finishInitialize() {
        animationPanel_.hideBusyAnimation();
        setEnabled(true);
    }



    /**
     * Lays the dialog out on one GridBag column: row 0 title, 1 info box, 6 input fields, 8 table,
     * 9 Remove, 10 separator, 11 button bar.
     */
    private JPanel createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBounds(0, 0, 400, 400);
        lblStoragePoolName = new JVLabel(LB_CTS_Wizard_DefaultConfigureBucketsFor);
        // Must run before the table pane is added at row 8, because it creates m_tablePane.
        initializeTable();
        GUIHelper.addTo(mainPanel, lblStoragePoolName, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0.0, 0.0, 1, 1);

        //info panel
        {
            JPanel infoPanel = new JPanel(new GridBagLayout());
            infoPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
            // The info box pairs an icon with the rule text; the region listener and
            // RegionListener swap that text when the region changes.
            lblInfo = new JVLabel("", new ImageIcon(vrts.common.utilities.Util.getImage(LocalizedConstants.URL_GF_infobubble)),JVLabel.LEFT);
            lblHeaderNote = new MultilineLabel(LB_CTS_Wizard_AmazonRule);
            Font fontLabelHeaderNote = lblHeaderNote.getFont();
            lblHeaderNote.setFont(fontLabelHeaderNote.deriveFont(Font.PLAIN));
            GUIHelper.addTo(infoPanel, lblInfo, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 5, 10, 5), 0, 0, 1, 5);
            GUIHelper.addTo(infoPanel, lblHeaderNote, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 10, 5), 1.0, 0, 0, 5);
            GUIHelper.addTo(mainPanel, infoPanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0, 0, 5);
            infoPanel.revalidate();
        }

        //add - bucket pattern
        {
            JPanel fieldPanel = new JPanel(new GridBagLayout());
            lblCloudVolumeName = new JVLabel(LB_CTS_Wizard_BucketName);
            lblRegion = new JVLabel(LB_CTS_Wizard_Region);
            GUIHelper.addTo(fieldPanel, lblCloudVolumeName, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0, 1, 1);
            GUIHelper.addTo(fieldPanel, lblRegion, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0, 1, 1);
            txtBucketName = new CommonTextField();
            lblCloudVolumeName.setLabelFor(txtBucketName);
            // 255 is also the upper bound the "US Standard" branch of the Add check allows.
            txtBucketName.setMaximumLength(255);

            txtBucketName.addValidator(new CharValidator(VALID_CHARS, VALID_FIRST_CHARS));
            // Add is enabled only once the field holds at least 3 characters, the minimum length
            // in both validation branches. For example, "ab" keeps Add disabled and "abc" enables
            // it. changedUpdate is left empty because attribute changes do not alter the length.
            txtBucketName.getDocument().addDocumentListener(
                new DocumentListener() {
                    public void insertUpdate(DocumentEvent e) {
                        updateLog(e);
                    }
                    public void removeUpdate(DocumentEvent e) {
                        updateLog(e);
                    }
                    public void changedUpdate(DocumentEvent e) {
                    }
                    public void updateLog(DocumentEvent e) {
                        if (e.getDocument().getLength() >= 3) {
                            addButton.setEnabled(true);
                        } else {
                            addButton.setEnabled(false);
                        }
                    }
                }
            );

            // The copy keeps the field's own preferred height and fixes only the width.
            Dimension d1 = new Dimension(txtBucketName.getPreferredSize());
            d1.width = 254;

            txtBucketName.setPreferredSize(d1);
            GUIHelper.addTo(fieldPanel, txtBucketName, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0, 1, 1);


            lstRegion = new LightComboBox();
            lblRegion.setLabelFor(lstRegion);
            // Any selected region other than "US Standard" shows the stricter other-region rule
            // text. A null selection, as happens while the list is cleared, shows the default
            // rule.
            lstRegion.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (lstRegion.getSelectedItem() != null &&
                        !"US Standard".equals(((ComboItem)lstRegion.getSelectedItem()).getLabel()) ) {
                        lblHeaderNote.setText(LB_CTS_Wizard_AmazonRule_OtherRegion);


                    } else {
                        lblHeaderNote.setText(LB_CTS_Wizard_AmazonRule);
                    }
                }
            });


            // Uses the bucket field's preferred height so the combo lines up with it on the same
            // row.
            Dimension d2 = new Dimension(txtBucketName.getPreferredSize());
            d2.width = 198;
            lstRegion.setPreferredSize(d2);
            GUIHelper.addTo(fieldPanel, lstRegion, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0, 1, 1);

            addButton = new CommonImageButton(Btn_Add);
            addButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    boolean isValidValue = true;
                    Pattern patternIP = Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
                    Pattern patternDNS = Pattern.compile("^[a-z0-9]([a-z0-9\\-]*[a-z0-9])?(\\.[a-z0-9]([a-z0-9\\-]*[a-z0-9])?)*$");


                    // Read before the checks and cast to ComboItem only when the combo is visible.
                    Object regionSelect = lstRegion.getSelectedItem();

                    // Strict rules apply when regions are unsupported and the combo is hidden, or
                    // when a visible combo has a region other than "US Standard": the name must be
                    // 3 to 63 characters, match patternDNS, not look like an IP address, and be
                    // unique.
                    if ( ( !storageServerInfo.isRegionSupported() && !lstRegion.isVisible() ) || (lstRegion.isVisible() && !"US Standard".equals(((ComboItem)regionSelect).getLabel()) ) ) {


                        // Checks use the trimmed text, so a name of only spaces counts as empty.
                        if (txtBucketName.getText().trim().length() == 0) {
                            isValidValue = false;
                            showErrorMessage(ERR_ProvideBucketName);

                        } else if (!(txtBucketName.getText().trim().length() >= 3 && txtBucketName.getText().trim().length() <= 63)) {
                            isValidValue = false;
                            showErrorMessage(ERR_BucketNameLength_OtherRegion);


                        } else {
                            if (!patternDNS.matcher(txtBucketName.getText().trim()).matches()) {
                                isValidValue = false;
                                showErrorMessage(ERR_BucketName_OtherRegion);

                            } else if (patternIP.matcher(txtBucketName.getText().trim()).matches()) {
                                isValidValue = false;
                                showErrorMessage(ERR_BucketNameFormat);

                            } else {

                                // A name must be new both among the rows already in the table and
                                // among the volumes already on the server.
                                if (!m_tableModel.isValidName(txtBucketName.getText().trim()) || isExistingVolume(txtBucketName.getText().trim())) {
                                    isValidValue = false;
                                    showErrorMessage(ERR_ProvideUniqueBucketName);
                                }
                            }
                        }


                    } else if ( (storageServerInfo.isRegionSupported()  && !lstRegion.isVisible()) ||
                               (lstRegion.isVisible() &&  "US Standard".equals(((ComboItem)lstRegion.getSelectedItem()).getLabel()))  ) {

                        if (txtBucketName.getText().trim().length() == 0) {
                            isValidValue = false;
                            showErrorMessage(ERR_ProvideBucketName);

                        } else if (!(txtBucketName.getText().trim().length() >= 3 && txtBucketName.getText().trim().length() <= 255)) {
                            isValidValue = false;
                            showErrorMessage(ERR_BucketNameLength);


                        } else {


                            // Character.isLetterOrDigit also accepts letters and digits outside
                            // ASCII.
                            if (!Character.isLetterOrDigit( txtBucketName.getText().trim().charAt(0) ) ) {
                                isValidValue = false;
                                showErrorMessage(ERR_BucketNameStart);


                            } else if (patternIP.matcher(txtBucketName.getText().trim()).matches()) {
                                isValidValue = false;
                                showErrorMessage(ERR_BucketNameFormat);

                            } else if (txtBucketName.getText().trim().charAt( txtBucketName.getText().trim().length()-1) == '-') {
                                if (!showWarningMessage(ERR_DNS1)) {
                                    isValidValue = false;
                                }

                            } else if (txtBucketName.getText().trim().indexOf("..") >= 0) {
                                if (! showWarningMessage(ERR_DNS2)) {
                                    isValidValue = false;
                                }

                            } else if (txtBucketName.getText().trim().indexOf(".-") >= 0 || txtBucketName.getText().trim().indexOf("-.") >= 0) {
                                if (! showWarningMessage(ERR_DNS3)) {
                                    isValidValue = false;
                                }

                            } else {

                                if (!m_tableModel.isValidName(txtBucketName.getText().trim()) || isExistingVolume(txtBucketName.getText().trim())) {
                                    isValidValue = false;
                                    showErrorMessage(ERR_ProvideUniqueBucketName);
                                }
                            }
                        }
                    }

                    // When the combo is visible, the row stores the region's value and label;
                    // otherwise both are empty strings.
                    if (isValidValue) {
                        if (lstRegion.isVisible() ) {
                            ComboItem item = (ComboItem)lstRegion.getSelectedItem();
                            m_tableModel.addRegionRow(txtBucketName.getText().trim(), item.getValue(), item.getLabel());
                        } else {
                            m_tableModel.addRegionRow(txtBucketName.getText().trim(), "", "");
                        }
                        // Clearing the text also fires removeUpdate, which disables Add; the
                        // explicit call below makes the state plain.
                        txtBucketName.setText("");
                        addButton.setEnabled(false);
                    }
                }
            });
            // Starts disabled; the document listener turns it on after three characters have been
            // typed.
            addButton.setEnabled(false);
            GUIHelper.addTo(fieldPanel, addButton, 3, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0, 1, 1);

            GUIHelper.addTo(mainPanel, fieldPanel, 0, 6, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0, 1, 2);



        }


        //table panel
        {
            GUIHelper.addTo(mainPanel, m_tablePane, 0, 8,   GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,   new Insets(10, 10, 0, 10), 1.0, 0, 1, 1);

            removeButton = new CommonImageButton(Btn_Remove);
            removeButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    // Collects the row objects of all checked rows before changing anything,
                    // because removing rows changes their indexes.
                    ArrayList selectedRows = new ArrayList();
                    for (int i = 0; i < m_checkBoxMap.getRowCount(); i++) {
                        if (m_checkBoxMap.isSelected(i))
                            selectedRows.add((DiskVolumeInfo)m_tableModel.getRowObject(i));
                    }
                    if (selectedRows.size() > 0) {
                        // Checks are cleared before the rows are removed, so no remaining row
                        // starts checked afterwards.
                        resetCheckBoxMap();
                        m_tableModel.removeRows(selectedRows);
                    }
                }
            });
            GUIHelper.addTo(mainPanel, removeButton, 0, 9, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,  new Insets(10, 10, 0, 0), 0, 0, 1, 1);
        }

        //buttons
        {
            JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
            GUIHelper.addTo(mainPanel, separator, 0, 10, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(20, 10, 10, 10), 1, 0, 1, 1);
            // Passing null for apply leaves out an Apply button. okButton_ is created inside
            // createButtonPanel, which is why it can only be disabled after this call;
            // processTableModelChange enables it once rows exist.
            GUIHelper.addTo(mainPanel, createButtonPanel( new OkAction(), null, new CancelAction(), new HelpAction()), 0, 11, GridBagConstraints.EAST,
                    GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0, 0, 1, 1);
            okButton_.setEnabled(false);
        }

        return mainPanel;
    }



    /**
     * Shows a modal error box titled with the wizard title. Add validation uses it, and so do the
     * failure callbacks of both listeners.
     */
    private void showErrorMessage(String message) {
        AttentionDialog.showMessageDialog(this,
                                          message,
                                          DG_CloudStorageServer_wizard,
                                          JOptionPane.ERROR_MESSAGE);
    }


    /**
     * Shows a modal yes/no box with Yes as the default. Callers treat a true result as the user
     * accepting the name despite the warning.
     */
    private boolean showWarningMessage(String message) {
        return AttentionDialog.showYesNoDialog(this,
                                               message,
                                               DG_CloudStorageServer_wizard,
                                               JOptionPane.ERROR_MESSAGE,
                                               JOptionPane.YES_OPTION);
    }


    /**
     * Overrides the base panel so the confirm button is labelled Create. Buttons are added only
     * for non-null listeners, in the order Create, Apply, Cancel, Help. They sit in a one-row
     * GridLayout, with 10-pixel gaps and equal widths, placed at EAST so they align right.
     */
    @Override
    protected JPanel createButtonPanel(ActionListener ok, ActionListener apply,
    ActionListener cancel, ActionListener help) {

        Vector buttons = new Vector();

        if (ok != null){
            okButton_ = new CommonImageButton (Btn_Create);
            okButton_.addActionListener(ok);
            buttons.addElement (okButton_);
        }

        if (apply != null) {
            applyButton_ = new CommonImageButton (BT_Apply);
            applyButton_.addActionListener(apply);
            buttons.addElement (applyButton_);
        }

        if (cancel != null) {
            cancelButton_ = new CommonImageButton (BT_Cancel);
            cancelButton_.addActionListener(cancel);
            buttons.addElement (cancelButton_);
        }

        if (help != null) {
            helpButton_ = new CommonImageButton (BT_Help);
            helpButton_.addActionListener (help);
            buttons.addElement (helpButton_);
        }

        int buttonsCount = buttons.size();
        GridLayout gridLayout = new GridLayout (1, 0, 10, 0);
        JPanel buttonPanel = new JPanel ();
        buttonPanel.setLayout (gridLayout);

        for (int index = 0; index < buttonsCount; index++) {
            buttonPanel.add ((CommonImageButton) buttons.elementAt (index));
        }

        JPanel myPanel = new JPanel();
        myPanel.setLayout (new BorderLayout());
        myPanel.add (buttonPanel, BorderLayout.EAST);

        return myPanel;
    }

    /**
     * Sends every row in the table, not just checked ones, and stamps each with the storage
     * server's name and type. In region mode, each row gets one "volume_config" property whose
     * value is "region:" followed by its region URL. For example, URL "u" gives "region:u". The
     * dialog stays busy until DiskVolumePropertyListener answers.
     */
    private class OkAction implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            animationPanel_.showBusyAnimation();
            setEnabled(false);
            int rc = m_tableModel.getRowCount();
            DiskVolumeInfo[] list = new DiskVolumeInfo[rc];

            for (int i = 0; i < rc; i++) {
                list[i] = (DiskVolumeInfo) m_tableModel.getRowObject(i);
                list[i].setStorageServerName(storageServerInfo.getName());
                list[i].setStorageServerType(storageServerInfo.getStsType());
				if (m_tableModel.isRegionSupported()) {
					// A fresh Vector per row replaces any other properties that row held.
					Vector otherProps = new Vector();
					otherProps.add(list[i].getDiskVolumePropertyInstance("volume_config", "region:" + list[i].getRegionUrl()));
					list[i].setOtherProperties(otherProps);
				}
            }

            m_diskGroupDelegate.createDiskVolume(list, "", propertiesListener);
        }
    }

    /**
     * Hides rather than disposes, so the same instance can be shown again; initialize() clears the
     * old rows on the next use.
     */
    private class CancelAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            setVisible(false);
            parent_.toFront();
        }
    }

    private class HelpAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            Util.showHelpTopic("Cloud", "HZHIDD_AMAZON_CREATE_VOLUME", getOwner());
        }
    }

    /**
     * Unchecks rows up to the model's current row count.
     */
    private void resetCheckBoxMap() {
        for (int i = 0; i < m_tableModel.getRowCount(); i++) {
            m_checkBoxMap.setSelected(false, i);
        }
    }

    /**
     * The model starts in region mode. Both the model and the checkbox map call
     * processTableModelChange, so Create and Remove follow the row count and the check state. A
     * checkbox editor is installed on column 0.
     */
    private void initializeTable() {
        m_tableModel = new CloudVolumesTableModel();
        m_tableModel.setRegionSupported(true);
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
        m_table.setAutoResizeMode(JVTable.AUTO_RESIZE_ALL_COLUMNS);
        Dimension size = new Dimension(400, 150);
        m_tablePane.setPreferredSize(size);
        m_tablePane.setMaximumSize(size);

        CheckBoxCellEditToolkit cbt = new CheckBoxCellEditToolkit();
        cbt.install(m_table, 0);
    }

    /**
     * Create is enabled whenever at least one row exists, and Remove whenever at least one row is
     * checked; the loop stops at the first checked row. It relies on okButton_ and removeButton,
     * which exist only after createMainPanel finishes.
     */
    void processTableModelChange() {
        int rowCount = m_tableModel.getRowCount();
        if (rowCount > 0)
            okButton_.setEnabled(true);
        else
            okButton_.setEnabled(false);

        boolean anySelected = false;
        for (int i = 0; i < rowCount; i++) {
            if (m_checkBoxMap.isSelected(i)) {
                anySelected = true;
                break;
            }
        }
        if (anySelected)
            removeButton.setEnabled(true);
        else
            removeButton.setEnabled(false);
    }

    /**
     * Returns the checked rows in table order. When none are checked it returns an empty array,
     * never null.
     */
    private DiskVolumeInfo[] getSelectedVolumes() {
        DiskVolumeInfo[] info = null;
        ArrayList selectedList = new ArrayList();
        for (int i = 0; i < m_checkBoxMap.getRowCount(); i++) {
            if (m_checkBoxMap.isSelected(i))
                selectedList.add((DiskVolumeInfo)m_tableModel.getRowObject(i));
        }
        info = new DiskVolumeInfo[selectedList.size()];
        selectedList.toArray(info);
        return info;
    }


    /**
     * Returns true for an empty string because the loop never runs. Character.isDigit also accepts
     * digits outside ASCII.
     */
    public boolean isNumeric(String str) {
        char[] strChars = str.toCharArray();
        for (char ch : strChars) {
            if (!Character.isDigit(ch)) {
                return false;
            }
        }
        return true;

    }



    /**
     * Compares names exactly, so case matters; returns false when no existing list was given.
     */
    public boolean isExistingVolume(String volName) {
        if (existingVolumeList != null) {
            for (int i = 0; i < existingVolumeList.length; i++) {
                if (existingVolumeList[i].getName().equals(volName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Receives the result of createDiskVolume; the server-list callback has nothing to do here.
     */
    class DiskVolumePropertyListener implements OpenStorageFetchListener {

        public void openStorageServerListFetched(StorageServerInfo[] list) {

        }

        /**
         * Treated as success: it clears the busy state, asks the owning wizard to show its panel
         * 9, and hides this dialog. The cast requires the dialog's parent to be an NBDGWizard.
         */
        public void openStorageServerVolumesFetched(DiskVolumeInfo[] list) {
            animationPanel_.hideBusyAnimation();
            setEnabled(true);
            ((NBDGWizard)getParent()).showWizardPanel(9, null);
            setVisible(false);
            parent_.toFront();
        }

        /**
         * Failure keeps the dialog open with its rows intact, so the user can change them and
         * press Create again.
         */
        public void portalException(PortalExceptionEvent e) {
            animationPanel_.hideBusyAnimation();
            setEnabled(true);
            showErrorMessage(e.getPortalException().getMessage());
        }

    }


    /**
     * Receives the region fetch started in initialize(); each callback clears the busy state that
     * initialize() set.
     */
    class RegionListener implements SupportedMediaServerListener {

        /**
         * A failed fetch falls back to the single "US Standard" entry and non-region mode, as
         * initialize() does, and then reports the error.
         */
        public void portalException(PortalExceptionEvent pe) {
            animationPanel_.hideBusyAnimation();
            lstRegion.removeAllItems();
            lstRegion.addItem(new ComboItem("US Standard", ""));
			m_tableModel.setRegionSupported(false);
			lblHeaderNote.setText(LB_CTS_Wizard_AmazonRule);
            setEnabled(true);
            showErrorMessage(pe.getPortalException().getMessage());
        }

        /**
         * Each region becomes a combo item labelled with regionName and carrying regionUrl, which
         * OkAction later sends as the region. A null or empty list leads to the same "US Standard"
         * fallback as a failed fetch.
         */
        public void supportedRegionListFetched(SRKeyValuePair[] regions) {
            animationPanel_.hideBusyAnimation();
            setEnabled(true);
            lstRegion.removeAllItems();
			lblHeaderNote.setText(LB_CTS_Wizard_AmazonRule);
            if (regions != null && regions.length > 0) {
                for (int i = 0; i < regions.length; i++) {
                    ComboItem item = new ComboItem(regions[i].regionName, regions[i].regionUrl);
                    lstRegion.addItem(item);
                }
                lstRegion.setVisible(true);
                lblRegion.setVisible(true);
				m_tableModel.setRegionSupported(true);
            } else {
                lstRegion.removeAllItems();
                lstRegion.addItem(new ComboItem("US Standard", ""));
                lstRegion.setVisible(true);
                lblRegion.setVisible(true);
				m_tableModel.setRegionSupported(false);
            }
        }

    }


    /**
     * Pairs the text shown in the region combo with the value stored in the table row; the "US
     * Standard" fallback carries an empty value.
     */
    public class ComboItem {
        private String value;
        private String label;
        public ComboItem(String label, String value)    {
            this.value = value;
            this.label = label;
        }

        public String getValue()        {
            return this.value;
        }

        public String getLabel()        {
            return this.label;
        }

        public String toString()
        {   // Overridden so the dropdown shows the label.
            return label;
        }
    }


}
