package vrts.nbu.admin.devicemgmt.credentials.ndmp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import vrts.common.server.VMangle;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;
import vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants;
import vrts.nbu.admin.icache.NDMPServerInfo;

/**
 * The Advanced dialog box contains an option to configure multiple NDMP credential
 *
 * @see NDMPHostDialog
 */
public class AdvancedCredentialDialog extends CommonBaseDialog
        implements ActionListener, LocalizedConstants, DeviceMgmtConstants, NBUHelpConstants {

    static final int Indent     = 10;   /* Define horizontal indentation */
    static final int S_Indent   = 2;    /* Define small indentation */
    //colunm of media server
    static final int MEDIA_SERVER_COLUMN = 0;

    /* parent component */
    NDMPHostDialog ndmpHostDialog = null;

    String ndmpHostName = null;
    JLabel ndmpHostLabel = null;
    MultilineLabel label = null;
    String[] columnHeaders = null;
    Vector origDataVector = null;
    MyTableModel tableModel = null;
    JVTable multiCredTable = null;
    private static String COMMONKEY = "COMMON_KEY_PLACEHOLDER";
    /* command buttons */
    CommonImageButton addButton = null;
    CommonImageButton removeButton = null;
    CommonImageButton okButton = null;

    /* Configured hostname list */
    String[] hostnames = null;

    /* AddCredential Action */
    AddCredentialAction addCredAction = null;

    int rowCount = 0;
    String[][] oldData = null;

    public AdvancedCredentialDialog(NDMPHostDialog parent, AddCredentialAction addAction) {
        super(parent, DG_ADVANCED_NDMP_CREDENTIAL, true, null);

        ndmpHostDialog = parent;
        addCredAction = addAction;

        /* Set layout */
        setLayout(new GridBagLayout());

        /* Create main panel */
        GUIHelper.addTo(this, createTablePanel(), 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(20, Indent, 10, Indent), 1.0, 0.0);

        /* Create button panel */
        GUIHelper.addTo(this, createButtonPanel(true, false),
            0, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 0, 20, Indent), 1.0, 0.0);

        /* default for this panel is OK button */
        okButton = getButton("OK");
        setDefaultButton(okButton);
        pack();
    }

    /**
     * Define the help button action.
     */
    protected void helpButton_clicked() {
        /* Display context sensitive help */
        Util.showHelpTopic("Main", "HAIDD_ADD_NDMP_ADVANCED_CREDENTIALS", Util.getWindow(this));
    }

    /**
     * Define the action for when the OK button is pushed
     */
    protected void okButton_clicked() {
        ndmpHostDialog.updateOKButton();
        setVisible(false);
    }

    /**
     * Define the action for when the Cancel button is pushed
     */
    protected void cancelButton_clicked() {
        tableModel.removeAllRows();

        for (int i = 0 ; i < rowCount; i++) {
            tableModel.addRow(oldData[i]);
        }
        super.cancelButton_clicked();
    }

    private JPanel createTablePanel() {
        JPanel panel = new JPanel(new GridBagLayout());

        /* create a label to show a note of requirements */
        label = new MultilineLabel(LB_Advanced_NDMP_Credential_Note);
        label.setPreferredSize(new Dimension(30, 120));

        /*
        * Create and add the individual panels to the dialog.
        */
        GUIHelper.addTo(panel, createNDMPHostPanel(), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new Insets(0, 0, 10, 0), 0.0, 0.0,
                    2, 1);

        GUIHelper.addTo(panel, label, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0.0, 0.0,
                    2, 1);

        GUIHelper.addTo(panel, createNDMPMultiSetsTable(), 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 10), 1.0, 1.0);

        GUIHelper.addTo(panel, createButtons(), 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new Insets(2, 0, 50, 0), 1.0, 1.0);

        return panel;
    }

    private JPanel createNDMPHostPanel() {
        JPanel panel = new JPanel(new GridBagLayout());

        ndmpHostLabel = new JLabel(Util.format(FMT_NDMP_HOST, ndmpHostName));

        panel.setBorder(BorderFactory.createLineBorder(Color.black));
        GUIHelper.addTo(panel, ndmpHostLabel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new Insets(2, Indent, 2 , Indent), 1.0, 1.0);

        return panel;
    }

    private JVScrollPane createNDMPMultiSetsTable() {

    columnHeaders = new String[] {CH_Media_Server, CH_Username, "pswd"};

    /* Create the table; the password column stays in the model but is hidden */
    tableModel = new MyTableModel(columnHeaders,  0);

    multiCredTable = new JVTable();
    multiCredTable.setModel(tableModel);
    multiCredTable.getColumnModel().removeColumn(multiCredTable.getColumn("pswd"));

    JVScrollPane sp = new JVScrollPane(multiCredTable);
    FocusedLineBorder border = new FocusedLineBorder(getBackground(),
                        multiCredTable, sp);
    sp.setBorder(new CompoundBorder(border, sp.getBorder()));
    sp.setPreferredSize(new Dimension(310, 100));
    multiCredTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    multiCredTable.setShowGrid(true);
    multiCredTable.addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
        if (multiCredTable.getSelectedRow() != -1) {
            removeButton.setEnabled(true);
        } else {
            removeButton.setEnabled(false);
        }
        }
    });

    return sp;
    }

    private JPanel createButtons() {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new StackLayout(1, 2));

         /* command buttons */
         addButton = new CommonImageButton(BTe_Add);
         removeButton = new CommonImageButton(BT_Remove);

        addButton.addActionListener(addCredAction);
        addButton.setActionCommand("add");
        removeButton.addActionListener(this);

        //disable remove button
        removeButton.setEnabled(false);

        buttonPanel.add(addButton, "Wide Top");
        buttonPanel.add(removeButton, "Wide Top");

        return buttonPanel;
    }

    public void reset() {
        // just delete all rows in the table
        tableModel.removeAllRows();
    }
    /**
     *  Set the full NDMP Host name
     *
     *  @param nameText full dns name
     */
    public void setNDMPHostName(String nameText) {
        ndmpHostLabel.setText(Util.format(FMT_NDMP_HOST, nameText));
        ndmpHostName = nameText;
    }

    /**
     *  Get the full NDMP Host Name
     *
     *  @return full dns name
     */
    public String getNDMPHostName() {
        return ndmpHostName;
    }

    /**
     *  Set the hostnames list
     */
    public void setHostNames(String[] hostnames) {
        this.hostnames = hostnames;
    }

    /**
     *  Set the credential for the NDMP Host
     *
     *  @param mediaServer media server name
     *  @param username configured username
     *  @param password configured password
     */
    public void setCredentials(String mediaServer, String username, char[] password) {
        String[] row = new String[]{mediaServer, username, new String(password)};
        tableModel.addRow(row);
    }

    static public String getKey() {
        Date now = new Date();
        long lNow = 65535 & now.getTime();
        return "" + lNow;
    }

    static public String getEncryptedPassword(String key, String password) {
        return VMangle.mangle(COMMONKEY, key, password);
    }

    /**
     *  Get the credential info (NDMPServerInfo Objects) for host
     *
     *  @return NDMPServerInfo[] list
     */
    public NDMPServerInfo[] getNDMPInfoList() {
        int size = tableModel.getRowCount();
        NDMPServerInfo[] credList = new NDMPServerInfo[size];

        for (int i = 0; i < size; i++) {
            String mediaServer = (String)tableModel.getValueAt(i, 0);
            String username = (String)tableModel.getValueAt(i, 1);
            String password = (String)tableModel.getValueAt(i, 2);

            credList[i] = new NDMPServerInfo(mediaServer, ndmpHostName, username, password);
        }

        return credList;
    }

    /**
     *  Has configured user credential
     */
    public boolean hasUserCredentials() {
        int size = tableModel.getRowCount();

        if (size > 0) {
            return true;
        }

        return false;
    }

    /**
     * Show or hide the Advanced dialog, backing up the table data when shown
     */
    public void setVisible(boolean visible) {
        if (visible) {
            rowCount = tableModel.getRowCount();
            oldData = new String[rowCount][3];

            //back up old data
            for (int i = 0; i < rowCount; i++) {
                for (int col = 0; col < 3; col++) {
                    oldData[i][col] = (String)tableModel.getValueAt(i, col);
                }
            }
        }

        super.setVisible(visible);
    }

    /**
     * Handles all action events.
     * @param event AWT action event
     */
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();

        if (source == removeButton) {
            int[] rows = multiCredTable.getSelectedRows();

            for (int j = rows.length - 1; j >= 0; j--) {
                tableModel.removeRow(rows[j]);
            }
        }
    }

    /**
     * Get the configured Media server list
     * @return String[] media server list
     */
    public String[] getConfiguredMediaServerList() {
        int rows = tableModel.getRowCount();
        String[] configHostNames = new String[rows];

        for (int i = 0; i < tableModel.getRowCount(); i++) {
            configHostNames[i] = (String)tableModel.getValueAt(i, MEDIA_SERVER_COLUMN);
        }

        return configHostNames;
    }
    /**
     * Override DefaultTableModel for the tableModel to do model driven viewing.
     */
    class MyTableModel extends DefaultTableModel {

        /**
         * Constructor for not editable
         * @param columnName column names
         * @param rows rows number
         */
        public MyTableModel(Object[] columnName, int rows) {
            super(columnName, rows);
        }

        /**
         * Cell Not Editable
         */
        public boolean isCellEditable(int row, int column) {
            return false;
        }

        public void removeAllRows() {
            int rowCount = getRowCount();

            for (; rowCount > 0; rowCount--) {
                removeRow(rowCount - 1);
            }
        }
    }
}
