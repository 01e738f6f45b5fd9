package vrts.nbu.client.JBP;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.Client;

/**
 * Gets confirmation to do a backup of the listed selections, and allows the
 * user to cancel the backup.
 *
 */
public class BackupDialog extends CommonDialog implements LocalizedConstants, TableSelectionListener {

    public static final int STARTBACKUP = 0;
    public static final int CANCEL = 1;

    /**
     * Only startBackup and cancelBackup assign this. Closing the window goes through
     * cancelBackup and sets the value to CANCEL.
     */
    private int m_result = CANCEL;
    private static final String SHOW_ARCHIVE = "Archive";
    private static final String SHOW_LOTUS = "Lotus";
    private String lastServer = null;
    private boolean m_bOnAPC = false;
    private JBPConfig jbpConfig_ = null;
    private AttentionDialog redirectLogErrDlg = null;

    private JVTable table_;
    private JVTablePane tablePane_;
    private BackupSelectionsTableModel backupSelectionsTableModel_;

    // Table column ids
    protected static final int COL_NAME = 0;
    protected static final int NUM_COLS = 1;  // number of columns

    BARDelegate barDelegate;

    public BackupDialog(Frame frame, boolean modal, boolean onAPC) {
        super(frame, modal);

        m_bOnAPC = onAPC;

        setLayout(new GridBagLayout());
        setSize(548, 355);

        m_removeFiles = new JVButton(BT_REM_LIST);

        CommonLabel nbServerLabel = new CommonLabel(LAB_NBSERVER);
        GridBagConstraints gridBagConstraints;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(10, 10, 0, 0);
        ((GridBagLayout) getLayout()).setConstraints(nbServerLabel, gridBagConstraints);
        add(nbServerLabel);

        serverCB = new BackupDialog.ServerComboBox();
        // ServerComboBox reports its preferred size as its minimum. GridBagLayout therefore never
        // shrinks it below 150x25 when space runs short.
        serverCB.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        ((GridBagLayout) getLayout()).setConstraints(serverCB, gridBagConstraints);
        add(serverCB);

        try {
            // Panel holding the selections table and the remove button
            JPanel backupPanel = new JPanel();
            backupPanel.setLayout(new GridBagLayout());
            backupPanel.setBorder(new EtchedBorder());

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.insets = new Insets(5, 5, 0, 5);
            ((GridBagLayout) getLayout()).setConstraints(backupPanel, gridBagConstraints);
            this.add(backupPanel);

            backupSelectionsTableModel_ = new BackupSelectionsTableModel();
            tablePane_ = new JVTablePane(backupSelectionsTableModel_, false);
            // A single space keeps the title area sized until setTableTitle supplies the real
            // text.
            tablePane_.setTableTitleText(" "); // Will be changed when backup type determined
            tablePane_.setPreferredSize(new Dimension(150, 250));
            table_ = tablePane_.getTable();
            table_.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
            table_.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                @Override
                public void valueChanged(ListSelectionEvent evt) {
                    // Intermediate events during a drag or shift-selection are skipped, so the
                    // button state is updated once per finished change.
                    if (evt.getValueIsAdjusting()) {
                        return;
                    }
                    processSelectionChange();
                }
            });
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.insets = new Insets(5, 5, 5, 5);
            ((GridBagLayout) backupPanel.getLayout()).setConstraints(tablePane_, gridBagConstraints);
            backupPanel.add(tablePane_);

            m_removeFiles.setEnabled(false);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            gridBagConstraints.insets = new Insets(0, 5, 5, 5);
            ((GridBagLayout) backupPanel.getLayout()).setConstraints(m_removeFiles, gridBagConstraints);
            backupPanel.add(m_removeFiles);
        } catch (Exception thrown) {
        }

        cardPanel = new JPanel();
        cardLayout = new CardLayout();
        cardPanel.setLayout(cardLayout);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        ((GridBagLayout) getLayout()).setConstraints(cardPanel, gridBagConstraints);
        add(cardPanel);

        archivePanel = new JPanel();
        archivePanel.setLayout(new GridBagLayout());
        m_archiveFiles = new JCheckBox(LAB_ARCHIVE_FILES);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        ((GridBagLayout) archivePanel.getLayout()).setConstraints(m_archiveFiles, gridBagConstraints);
        archivePanel.add(m_archiveFiles);

        lotusPanel = new JPanel();
        lotusPanel.setLayout(new GridBagLayout());
        m_specifyPartitionServer_CB = new JCheckBox(LAB_SPEC_PART_SERVER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        ((GridBagLayout) lotusPanel.getLayout()).setConstraints(m_specifyPartitionServer_CB, gridBagConstraints);
        lotusPanel.add(m_specifyPartitionServer_CB);

        m_partitionServerTF = new CommonTextField();
        // Each optional text field stays disabled and read-only until its checkbox is ticked.
        // CheckBoxListener keeps enabled and editable equal to the box state.
        m_partitionServerTF.setEnabled(false);
        m_partitionServerTF.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        ((GridBagLayout) lotusPanel.getLayout()).setConstraints(m_partitionServerTF, gridBagConstraints);
        lotusPanel.add(m_partitionServerTF);

        m_specifyLotusInstallCB = new JCheckBox(LABc_SPEC_LOTUS_INSTALL);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        ((GridBagLayout) lotusPanel.getLayout()).setConstraints(m_specifyLotusInstallCB, gridBagConstraints);
        lotusPanel.add(m_specifyLotusInstallCB);

        m_lotusInstallPathTF = new CommonTextField();
        m_lotusInstallPathTF.setEnabled(false);
        m_lotusInstallPathTF.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        ((GridBagLayout) lotusPanel.getLayout()).setConstraints(m_lotusInstallPathTF, gridBagConstraints);
        lotusPanel.add(m_lotusInstallPathTF);

        // Lotus is added first, so CardLayout shows it until setClientAttributes picks a card.
        cardPanel.add(SHOW_LOTUS, lotusPanel);
        cardPanel.add(SHOW_ARCHIVE, archivePanel);

        keyLabel = new CommonLabel(LAB_BACKUP_KEY);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        ((GridBagLayout) getLayout()).setConstraints(keyLabel, gridBagConstraints);
        add(keyLabel);

        m_keywordPhrase = new CommonTextField();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 10, 10, 10);
        ((GridBagLayout) getLayout()).setConstraints(m_keywordPhrase, gridBagConstraints);
        add(m_keywordPhrase);

        m_useDefaultLogCB = new JCheckBox(LAB_USE_DEFAULT_LOG);
        // Selected by default, so the redirect label and field start disabled to match.
        m_useDefaultLogCB.setEnabled(!m_bOnAPC);
        m_useDefaultLogCB.setSelected(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        ((GridBagLayout) getLayout()).setConstraints(m_useDefaultLogCB, gridBagConstraints);
        add(m_useDefaultLogCB);

        m_redirectLogLabel = new CommonLabel(LAB_PROGRESS_LOG_FILENAME);
        m_redirectLogLabel.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        ((GridBagLayout) getLayout()).setConstraints(m_redirectLogLabel, gridBagConstraints);
        add(m_redirectLogLabel);

        m_redirectLogTF = new CommonTextField();
        m_redirectLogTF.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 10, 10, 10);
        ((GridBagLayout) getLayout()).setConstraints(m_redirectLogTF, gridBagConstraints);
        add(m_redirectLogTF);

        // A single row of equal-width cells with 10-pixel gaps, so Start and Cancel get the same
        // width.
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridLayout(1, 3, 10, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(10, 0, 10, 10);
        ((GridBagLayout) getLayout()).setConstraints(buttonPanel, gridBagConstraints);
        add(buttonPanel);

        startButton = new JVButton(BT_STARTBKP);
        buttonPanel.add(startButton);
        cancelButton = new JVButton(BT_Cancel);
        buttonPanel.add(cancelButton);

        // Set up listeners
        SymWindow aSymWindow = new SymWindow();
        this.addWindowListener(aSymWindow);
        SymAction lSymAction = new SymAction();
        startButton.addActionListener(lSymAction);
        cancelButton.addActionListener(lSymAction);
        m_removeFiles.addActionListener(lSymAction);
        CheckBoxListener cboxListener = new CheckBoxListener();
        m_specifyPartitionServer_CB.addItemListener(cboxListener);
        m_useDefaultLogCB.addItemListener(cboxListener);
        m_specifyLotusInstallCB.addItemListener(cboxListener);

        // The four-argument constructor calls this one and then overrides this title.
        setTitle(LAB_BACKUP_F);

        // start with smallest size that will hold components:
        pack();
    }

    /**
     * This only ever enables the remove button. It is disabled again after each removal and when
     * the window first opens with an empty table.
     */
    private void processSelectionChange() {
        if (table_.getSelectedRows().length > 0) {
            m_removeFiles.setEnabled(true);
            setDefaultButton(m_removeFiles);
        }
    }

    /**
     * Notifies this component that it now has a parent component.
     *
     * <p> Here we adjust the size of the container to take into account that
     * the computed size was larger by the size of the insets and adjust the
     * location of each of the components so that they are moved over from
     * the corner of the insets.
     */
    @Override
    public void addNotify() {
        // The size is read before super.addNotify() because the insets are only known once the
        // native peer exists. The saved content size is then grown by them. For example, 548x355
        // with insets of 4 left, 4 right, 23 top and 4 bottom becomes 556x382.
        Dimension size = getSize();
        super.addNotify();

        // addNotify can run again if the dialog is made displayable again. The flag keeps the
        // insets from being added a second time, which would grow the size and shift the children
        // twice.
        if (fComponentsAdjusted) {
            return;
        }

        // Adjust components according to the insets

        Insets insets = getInsets();
        setSize(
                insets.left + insets.right + size.width,
                insets.top + insets.bottom + size.height);

        Component[] children = getComponents();

        // Every direct child is shifted by the top-left inset, so it sits inside the decorations
        // rather than under them.
        for (int i = 0; i < children.length; i++) {
            Point p = children[i].getLocation();
            p.translate(insets.left, insets.top);

            children[i].setLocation(p);
        }

        fComponentsAdjusted = true;
    }
    boolean fComponentsAdjusted = false;
    JCheckBox m_archiveFiles;
    CommonLabel keyLabel;
    CommonTextField m_keywordPhrase;
    JPanel buttonPanel;
    JVButton startButton;
    JVButton cancelButton;
    JVButton m_removeFiles;  // remove files from backup list
    JCheckBox m_specifyPartitionServer_CB;
    JCheckBox m_useDefaultLogCB;
    CommonLabel m_redirectLogLabel;
    CommonTextField m_redirectLogTF;
    CommonTextField m_partitionServerTF;
    JCheckBox m_specifyLotusInstallCB;
    CommonTextField m_lotusInstallPathTF;
    JPanel cardPanel;
    CardLayout cardLayout;
    JPanel lotusPanel;
    JPanel archivePanel;
    ServerComboBox serverCB;

    public BackupDialog(Frame parent, String title, boolean modal, boolean onAPC) {
        this(parent, modal, onAPC);
        setTitle(title);
    }

    /**
     * Selects the given NetBackup server in the server combo box.
     *
     * @param server the NetBackup server to select.
     */
    private void setSelectedServer(String server) {
        serverCB.setSelectedItem(server);
    }

    /**
     * Centers the dialog in a parent window, and sets the focus on the start
     * button.
     *
     * @param visible true if the dialog is made visible, false if it is made
     * invisible.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            Rectangle parentLoc = getParent().getBounds();
            Rectangle bounds = getBounds();

            // This centers the dialog over its parent. For example, a parent at (100, 50) sized
            // 800x600 and a 548x355 dialog give (226, 172), using integer division.
            setLocation(parentLoc.x + (parentLoc.width - bounds.width) / 2,
                    parentLoc.y + (parentLoc.height - bounds.height) / 2);

            // The remembered server is reselected each time the dialog is shown, so setServer can
            // be called before or after setServerList.
            if (lastServer != null) {
                setSelectedServer(lastServer);
            }

            // set focus / default button to "Start Backup" button,
            // regardless of where focus may have been last
            startButton.setEnabled(table_.getRowCount() > 0);
            setDefaultButton(startButton);
            requestFocus();
        }

        super.setVisible(visible);
    }

    class SymWindow extends WindowAdapter {

        @Override
        public void windowClosing(WindowEvent event) {
            Object object = event.getSource();
            if (object == BackupDialog.this) {
                Dialog1_WindowClosing(event);
            }
        }

        /**
         * AWT delivers WINDOW_OPENED only the first time a window is shown. This empty-table check
         * therefore runs once per dialog instance, while setVisible(true) sets Start from the
         * row count on every showing.
         */
        @Override
        public void windowOpened(WindowEvent event) {
            // check for table data - if empty, disable start
            // button and remove-files button
            if (table_.getRowCount() < 1) {
                m_removeFiles.setEnabled(false);
                startButton.setEnabled(false);
            }
        }
    }

    void Dialog1_WindowClosing(WindowEvent event) {
        cancelBackup();
    }

    class SymAction implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            if (object == startButton) {
                startBackup();
            } else if (object == cancelButton) {
                cancelBackup();
            } else if (object == m_removeFiles) {
                removeFiles();
            }
        }
    }

    class CheckBoxListener implements ItemListener {

        @Override
        public void itemStateChanged(final ItemEvent event) {

            Object object = event.getSource();
            if (object == m_specifyPartitionServer_CB) {
                m_partitionServerTF.setEnabled(m_specifyPartitionServer_CB.isSelected());
                m_partitionServerTF.setEditable(m_specifyPartitionServer_CB.isSelected());
            } else if (object == m_specifyLotusInstallCB) {
                m_lotusInstallPathTF.setEnabled(m_specifyLotusInstallCB.isSelected());
                m_lotusInstallPathTF.setEditable(m_specifyLotusInstallCB.isSelected());
            } else if (object == m_useDefaultLogCB) {
                m_redirectLogLabel.setEnabled(!m_useDefaultLogCB.isSelected());
                m_redirectLogTF.setEnabled(!m_useDefaultLogCB.isSelected());
            }
        }
    }

    void startBackup() {
        // The delegate is looked up on first use. setConfig must have been called before Start is
        // pressed, or jbpConfig_ is null here.
        if (barDelegate == null) {
            // Initialize BAR properly
            barDelegate = PortalControl.getServerPortal(jbpConfig_.getUIArgumentSupplier()).getBARDelegate();
        }

        if (!this.isDefaultLogUsed()) {
            boolean isValid = false;
            boolean isNotAbsolutePath = false;
            boolean isFileExists = false;

            // A redirected progress log must start with "/", must not exist yet, and must be
            // writable. An exception from the delegate leaves isValid false, so it is reported as
            // not writable.
            String redirectLogFname = this.getRedirectLogFileame();
            if (!redirectLogFname.startsWith("/")) {
                isNotAbsolutePath = true;
            } else {
                try {
                    if (!barDelegate.isFileExists(redirectLogFname)) {
                        isValid = barDelegate.isFileWritable(redirectLogFname);
                    } else {
                        isFileExists = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Messages are checked in order: not absolute, then already exists, then not writable.
            // Only one is shown, and the dialog stays open with focus on the log field so the name
            // can be corrected.
            if (isNotAbsolutePath || isFileExists || !isValid) {
                String attentionMsg = null;
                if (isNotAbsolutePath) {
                    attentionMsg = LAB_PROGRESS_LOG_NOT_ABSOLUTE_PATH;
                } else if (isFileExists) {
                    attentionMsg = LAB_PROGRESS_LOG_EXISTS;
                } else {
                    attentionMsg = LAB_CANNOT_WRITE_PROGRESS_LOG;
                }

                // A single attention dialog is created on first use and reused afterwards, with
                // only its text replaced.
                if (redirectLogErrDlg == null) {
                    redirectLogErrDlg = new AttentionDialog(Util.getFrame(this), attentionMsg, PROGRESS_LOG_TITLE);
                } else {
                    redirectLogErrDlg.setText(attentionMsg);
                }
                AttentionDialog.resizeDialog(redirectLogErrDlg);
                redirectLogErrDlg.setVisible(true);

                m_redirectLogTF.requestFocus();
                return;
            }
        }

        // The result is set before hiding, so a caller blocked in a modal setVisible(true) sees
        // STARTBACKUP when getResult is read.
        m_result = STARTBACKUP;
        setVisible(false);
    }

    void cancelBackup() {
        m_result = CANCEL;
        setVisible(false);
    }

    /**
     * Returns the user's choice from the available buttons (STARTBACKUP or
     * CANCEL).
     *
     * @return the user's choice from the available buttons.
     */
    public int getResult() {
        return m_result;
    }

    /**
     * Returns the contents of the keyword phrase text field.
     *
     * @return the contents of the keyword phrase text field.
     */
    public String getKeyword() {
        // Surrounding whitespace is trimmed, so a blank phrase comes back as an empty string.
        return m_keywordPhrase.getText().trim();
    }

    /**
     * Returns true if user wants to archive, false if not.
     *
     * @return true if user wants to archive, false if not.
     */
    public boolean getDoingArchive() {
        return m_archiveFiles.isSelected();
    }

    /**
     * Loads list of selected files into the the selections list.
     *
     * @param files the list of selected files to be loaded into the selections
     * list.
     */
    public void loadTable(final Vector files) {
        backupSelectionsTableModel_.setData(files);
    }

    /**
     * Enables or disables the archive check box and clears it.
     *
     * @param val the new enable value for the archive check box
     */
    public void setAllowArchive(boolean val) {
        // The box is cleared on every call, so a previous archive choice never carries into the
        // next backup.
        m_archiveFiles.setEnabled(val);
        m_archiveFiles.setSelected(false);
    }

    public void setConfig(JBPConfig cfg) {
        jbpConfig_ = cfg;
    }

    /**
     * Sets the server to be selected when the dialog is shown.
     *
     * @param server the server name to be selected.
     */
    public void setServer(String server) {
        lastServer = server;
    }

    /**
     * Loads the names of the given clients into the server combo box.
     *
     * @param clients a vector of Client objects
     */
    public void setServerList(Vector clients) {
        Client client = null;

        // Clearing first keeps repeated calls from adding the same names twice. Every element must
        // be a Client, or the cast throws. An empty Vector leaves the combo empty, and
        // getServerName then returns null.
        serverCB.removeAllItems();

        for (int ii = 0; ii < clients.size(); ii++) {
            client = (Client) clients.elementAt(ii);
            serverCB.addItem(client.getName());
        }
    }

    /**
     * Get server name.
     */
    public String getServerName() {
        return (String) serverCB.getSelectedItem();
    }

    /**
     * Lotus-specific code based on client type.
     *
     * @param clientType an int representing the client type; 25 is
     * Lotus/Domino, anything else shows the archive options.
     */
    public void setClientAttributes(int clientType) {
        // Only the partition-server box and its field are reset here. The Lotus install box, its
        // field and both field texts keep their state across calls.
        m_specifyPartitionServer_CB.setSelected(false);
        m_partitionServerTF.setEnabled(false);
        m_partitionServerTF.setEditable(false);

        // Client type 25 shows the Lotus card. Any other value shows the archive card.
        if (clientType == 25) {
            cardLayout.show(cardPanel, SHOW_LOTUS);
        } else {
            cardLayout.show(cardPanel, SHOW_ARCHIVE);
        }
    }

    /**
     * Returns an array of directive based on the current state of the check
     * boxes.
     *
     * @return an array of directive based on the current state of the check
     * boxes.
     */
    public String[] getLotusDirectives() {
        ArrayList directiveList = new ArrayList();

        // A checked box with a blank or whitespace-only field adds no directive.
        if (m_specifyPartitionServer_CB.isSelected()) {
            String notesPath = m_partitionServerTF.getText().trim();

            if (notesPath.length() > 0) {
                directiveList.add("NOTES_INI_PATH" + "=" + notesPath);
            }
        }

        if (m_specifyLotusInstallCB.isSelected()) {
            String lotusInstallPath = m_lotusInstallPathTF.getText().trim();

            if (lotusInstallPath.length() > 0) {
                directiveList.add("LOTUS_INSTALL_PATH" + "=" + lotusInstallPath);
            }
        }

        // This never returns null. With no directives it returns an empty array, which
        // getSelectedFiles relies on for its offset.
        if (directiveList.size() > 0) {
            String[] directives = new String[directiveList.size()];
            directiveList.toArray(directives);
            return directives;
        } else {
            return new String[0];
        }
    }

    /**
     * Returns true if user chooses to use default log for request.
     *
     * @return true if user chooses to use default log for request.
     */
    public boolean isDefaultLogUsed() {
        // On APC the default log is always used. The checkbox is disabled there and starts
        // selected, so the redirect fields stay disabled.
        return m_bOnAPC || m_useDefaultLogCB.isSelected();
    }

    /**
     * Returns redirected log filename for request.
     *
     * @return redirected log filename for request.
     */
    public String getRedirectLogFileame() {
        return m_redirectLogTF.getText().trim();
    }

    /**
     * Set state of log redirect options back to default.  Call this method in
     * between backups to prepare for the next backup with default log file
     * settings.
     */
    public void resetDefaultLogState() {
        // Selecting the box fires the item listener only if its state changes. That listener then
        // disables the redirect label and field.
        m_useDefaultLogCB.setSelected(true);
        m_redirectLogTF.setText("");
    }

    /**
     * Sets table title based on number and type of objects selected.
     *
     * @param numObjectsSelected number of objects selected for backup. (can be
     * 0).
     * @param objectType type of objects selected for backup.
     */
    public void setTableTitle(
            final int numObjectsSelected,
            final String objectType) {
        String title = null;

        String[] args = null;
        String format = null;

        // For example, 3 and a type give LAB_MULT_BACKUP_L with the arguments {"3", type}. A count
        // of 0 or less uses LAB_BACKUP_L with the type alone.
        if (numObjectsSelected > 0) {
            format = LAB_MULT_BACKUP_L;
            args = new String[2];
            args[0] = String.valueOf(numObjectsSelected);
            args[1] = objectType;
        } else {
            format = LAB_BACKUP_L;
            args = new String[1];
            args[0] = objectType;
        }
        title = Util.format(format, args);
        tablePane_.setTableTitleText(title);
    }

    /**
     * Returns the Lotus directives followed by the files in the table.
     */
    public String[] getSelectedFiles() {
        int numRows = table_.getRowCount();
        // The directives go first, then the table rows. For example, one directive and 3 rows give
        // an array of 4, with the files at indices 1 to 3.
        String[] lotusDirectives = getLotusDirectives();
        String[] files = new String[numRows + lotusDirectives.length];
        if (lotusDirectives.length > 0) {
            System.arraycopy(lotusDirectives, 0, files, 0, lotusDirectives.length);
        }

        int offset = lotusDirectives.length;
        for (int row = 0; row < numRows; ++row) {
            // Each row is read from the model by index, so the table and model row counts must
            // match. No sorting or filtering is applied to this table.
            files[row + offset] = (String) backupSelectionsTableModel_.getValueAt(row, COL_NAME);
        }

        return files;
    }

    /**
     * Removes currently selected files from the table.
     */
    private void removeFiles() {
        // Possibility is either none, some or all selected
        // If none, then we have a button where the button should be disabled
        // if some or all, there are rows to be deleted
        int[] selectedRows = table_.getSelectedRows();
        boolean removingLastRow = false;

        if (selectedRows != null) {
            // Always work from highest index down
            for (int ii = selectedRows.length - 1; ii >= 0; --ii) {
                // If only one row in the table, it is about to be removed
                if (table_.getRowCount() == 1) {
                    removingLastRow = true;
                    backupSelectionsTableModel_.removeRow(0);
                } else {
                    backupSelectionsTableModel_.removeRow(selectedRows[ii]);
                }

                if (removingLastRow == true) // Last item, so need to disable the start button
                {
                    startButton.setEnabled(false);
                    setDefaultButton(cancelButton);
                } else {
                    setDefaultButton(startButton);
                }
            }
        }

        // Disable remove file button because after removing we have no selection
        m_removeFiles.setEnabled(false);
    }

    /**
     * Called when table row selection changes.
     */
    @Override
    public void selectionChanged() {
        // This does the same as processSelectionChange and only ever enables the remove button.
        if (table_.getSelectedRows().length > 0) {
            m_removeFiles.setEnabled(true);
            setDefaultButton(m_removeFiles);
        }
    }

    // this class is for adding a getMinimumSize() method to
    // a combo box in order to prevent its default behavior
    // of not showing all items added to the list.

    class ServerComboBox extends LightComboBox {

        /**
         * Returning the preferred size keeps the layout from shrinking the box to a width that
         * hides its items.
         */
        @Override
        public Dimension getMinimumSize() {
            return super.getPreferredSize();
        }
    }

    class BackupSelectionsTableModel extends AbstractTableModel {

        private Vector data_ = new Vector();
        private String[] columnHeaders = {LAB_NAME_C};

        public BackupSelectionsTableModel() {
            super();
        }

        /**
         * Returns the number of columns to display.
         */
        @Override
        public int getColumnCount() {
            return NUM_COLS;
        }

        /**
         * Returns the number of rows to display.
         */
        @Override
        public int getRowCount() {
            return data_.size();
        }

        @Override
        public String getColumnName(int col) {
            return columnHeaders[col];
        }

        /**
         * Returns the value of the specified cell.
         */
        @Override
        public Object getValueAt(int row, int col) {
            // Columns other than COL_NAME return an empty string. NUM_COLS is 1, so only column 0
            // is shown.
            Object ret = "";
            switch (col) {
                case COL_NAME:
                    String name = (String) data_.elementAt(row);
                    ret = name;
                    break;
            }
            return ret;
        }

        /**
         * Sets the value of the specified cell.
         */
        @Override
        public void setValueAt(Object value, int row, int col) {
            fireTableCellUpdated(row, col);
        }

        public void setData(Vector data) {
            // The model keeps the caller's Vector itself, not a copy, so removeRow also removes
            // entries from the Vector passed to loadTable.
            data_ = data;
            fireTableDataChanged();
        }

        public void setIconAt(Icon icon, int row) {
        }

        public Icon getIcon(int row) {
            return null;
        }

        @Override
        public Class getColumnClass(int col) {
            Class ret = String.class;
            switch (col) {
                case COL_NAME:
                    ret = String.class;
                    break;
            }
            return ret;
        }

        /**
         * Returns false; no cell is editable.
         */
        @Override
        public boolean isCellEditable(int row, int col) {
            boolean editable = false;

            return editable;
        }

        public String getRowObject(int rowNumber) {
            return (String) (data_.elementAt(rowNumber));
        }

        public void removeRow(int rowNumber) {
            data_.remove(rowNumber);
            fireTableDataChanged();
        }
    } // end class BackupSelectionsTableModel

}
