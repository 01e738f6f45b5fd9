/*
 * Shows a bordered strip with four captioned values: server name, source client, restore
 * destination and policy type. A manage button built from the caller's action sits on the right.
 * Initial values come from JBPConfig, and setters and getters read and write the labels directly.
 * Client names are decoded from %20 to spaces for display and re-encoded when read back.
 * setFieldsEnabled greys out the values that do not apply to a given JBPTab. The panel also keeps
 * an AWTEventMulticaster chain of item listeners for other code to notify.
 */
package vrts.nbu.client.JBP;

import java.awt.AWTEventMulticaster;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonLabel;

/**
 * This panel contains information common to more than one section.
 * It allows the user to manage servers and clients, view/select
 * the selected source and destination clients.
 *
 */
class OVInfoPanel extends JPanel
        implements
        LocalizedConstants,
        ItemSelectable {

    /**
     * These ids alias the JBPTab constants, and setFieldsEnabled compares them by identity.
     */
    public static final JBPTab BACKUP_PANEL = JBPTab.BACKUP_TAB;

    public static final JBPTab RESTORE_PANEL = JBPTab.RESTORE_TAB;

    public static final JBPTab PROGRESS_PANEL = JBPTab.PROGRESS_TAB;

    // ** view objects
    private CommonLabel nbServerName;

    private CommonLabel sourceClient; // shows which source (active) client's data we are looking at

    private CommonLabel destinationClient; // client the restore goes to

    private CommonLabel lbServerName;

    private CommonLabel lbSourceClient;

    private CommonLabel lbClientType;

    private CommonLabel lbDestinationClient;

    private CommonLabel clientType;

    JVButton manageBtn;

    private boolean dialogShowing = false;

    /**
     * Head of the AWTEventMulticaster chain; it is null while no listener is registered.
     */
    private ItemListener itemListener = null;

    protected JBPConfig jbpConfig_ = null;

    boolean sourceEnabled = true;

    boolean destinationEnabled = true;

    public OVInfoPanel(JBPConfig jbpConfig, AbstractVAction manageAction) {
        // create panel data objects
        jbpConfig_ = jbpConfig;

        // create panel view objects
        this.setBorder(new EtchedBorder());
        // Outer grid: jp1 in column 0 takes all horizontal slack through weightx 1. The manage
        // button sits in column 1, anchored east with a 10-pixel right gap.
        this.setLayout(new java.awt.GridBagLayout());
        JPanel jp1 = new JPanel();
        // One row of four equal-width cells, filled in add order: server, source client,
        // destination client, policy type.
        jp1.setLayout(new java.awt.GridLayout(1, 4, 0, 0));
        GridBagConstraints gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.gridx = 0;
        gridBagConstraints0.gridy = 0;
        gridBagConstraints0.weightx = 1.0;
        gridBagConstraints0.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints0.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints0.insets = new Insets(2, 0, 2, 0);
        ((GridBagLayout) getLayout()).setConstraints(jp1, gridBagConstraints0);
        this.add(jp1);

        manageBtn = new JVButton(manageAction);
        // Clears any text the action gave the button and leaves its other properties alone; the
        // 1-pixel margin keeps the button compact.
        manageBtn.setText("");
        manageBtn.setMargin(new Insets(1, 1, 1, 1));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        ((GridBagLayout) getLayout()).setConstraints(manageBtn, gridBagConstraints);
        this.add(manageBtn);

        // Server Name
        {
            JPanel nbSrvPanel = new JPanel();
            // Each info cell has its own GridBagLayout, with the caption in row 0 and the value in
            // row 1 beneath it.
            GridBagLayout gridBagLayout = new java.awt.GridBagLayout();
            nbSrvPanel.setLayout(gridBagLayout);

            lbServerName = new CommonLabel(LAB_NBSERVER);
            GridBagConstraints gridBagConstraintsn = new GridBagConstraints();
            gridBagConstraintsn.gridx = 0;
            gridBagConstraintsn.gridy = 0;
            // Only the server cell gives its rows weighty, which spreads caption and value over
            // the cell height. In the other cells the pair stays together at preferred height and
            // is centered as a group.
            gridBagConstraintsn.weighty = 1.0;
            gridBagConstraintsn.anchor = GridBagConstraints.WEST;
            gridBagConstraintsn.fill = GridBagConstraints.NONE;
            gridBagConstraintsn.insets = new Insets(0, 5, 0, 0);
            gridBagLayout.setConstraints(lbServerName, gridBagConstraintsn);
            nbSrvPanel.add(lbServerName);

            // Unlike the client names, the server name is shown exactly as configured, with no %20
            // decoding.
            nbServerName = new CommonLabel(jbpConfig.getServerName());
            GridBagConstraints textGBC = new GridBagConstraints();
            textGBC.gridx = 0;
            textGBC.gridy = 1;
            textGBC.weightx = 1.0;
            textGBC.weighty = 1.0;
            textGBC.gridwidth = 1;
            textGBC.anchor = GridBagConstraints.WEST;
            textGBC.fill = GridBagConstraints.HORIZONTAL;
            textGBC.insets = new Insets(0, 5, 0, 5);
            gridBagLayout.setConstraints(nbServerName, textGBC);
            nbSrvPanel.add(nbServerName);
            jp1.add(nbSrvPanel);
        }

        // Source Client
        JPanel srcCliPanel = new JPanel();
        {
            GridBagLayout gridBagLayout = new java.awt.GridBagLayout();
            srcCliPanel.setLayout(gridBagLayout);

            lbSourceClient = new CommonLabel(LAB_CLIENT);
            GridBagConstraints gridBagConstraintss = new GridBagConstraints();
            gridBagConstraintss.gridx = 0;
            gridBagConstraintss.gridy = 0;
            gridBagConstraintss.anchor = GridBagConstraints.WEST;
            gridBagConstraintss.fill = GridBagConstraints.NONE;
            gridBagConstraintss.insets = new Insets(0, 0, 0, 0);
            gridBagLayout.setConstraints(lbSourceClient, gridBagConstraintss);
            srcCliPanel.add(lbSourceClient);

            // Client names arrive with spaces encoded as %20 and are decoded for display;
            // getSourceClient re-encodes them. Example: "my%20host" is shown as "my host".
            sourceClient = new CommonLabel(jbpConfig_.getSourceClient().replaceAll("%20", " "));
            GridBagConstraints textGBC = new GridBagConstraints();
            textGBC.gridx = 0;
            textGBC.gridy = 1;
            textGBC.weightx = 1.0;
            textGBC.gridwidth = 1;
            textGBC.anchor = GridBagConstraints.WEST;
            textGBC.fill = GridBagConstraints.HORIZONTAL;
            textGBC.insets = new Insets(0, 0, 0, 5);
            gridBagLayout.setConstraints(sourceClient, textGBC);
            srcCliPanel.add(sourceClient);
            jp1.add(srcCliPanel);
        }

        // Destination Client
        JPanel dstClientPanel = new JPanel();
        {
            GridBagLayout gridBagLayout = new java.awt.GridBagLayout();
            dstClientPanel.setLayout(gridBagLayout);

            lbDestinationClient = new CommonLabel(LAB_RESTTO);
            GridBagConstraints gridBagConstraintsd = new GridBagConstraints();
            gridBagConstraintsd.gridx = 0;
            gridBagConstraintsd.gridy = 0;
            gridBagConstraintsd.anchor = GridBagConstraints.WEST;
            gridBagConstraintsd.fill = GridBagConstraints.NONE;
            gridBagConstraintsd.insets = new Insets(0, 0, 0, 0);
            gridBagLayout.setConstraints(lbDestinationClient, gridBagConstraintsd);
            dstClientPanel.add(lbDestinationClient);

            // Uses the same %20 decoding as the source client; getDestinationClient reverses it.
            destinationClient = new CommonLabel(jbpConfig_.getDestinationClient().replaceAll("%20", " "));
            GridBagConstraints textGBC = new GridBagConstraints();
            textGBC.gridx = 0;
            textGBC.gridy = 1;
            textGBC.weightx = 1.0;
            textGBC.gridwidth = 1;
            textGBC.anchor = GridBagConstraints.WEST;
            textGBC.fill = GridBagConstraints.HORIZONTAL;
            textGBC.insets = new Insets(0, 0, 0, 5);
            gridBagLayout.setConstraints(destinationClient, textGBC);
            dstClientPanel.add(destinationClient);
            jp1.add(dstClientPanel);
        }

        // Client Type
        JPanel clientTypePanel = new JPanel();
        {
            GridBagLayout gridBagLayout = new java.awt.GridBagLayout();
            clientTypePanel.setLayout(gridBagLayout);

            lbClientType = new CommonLabel(LABc_CLASS_TYPE);
            GridBagConstraints gridBagConstraintsClientType = new GridBagConstraints();
            gridBagConstraintsClientType.gridx = 0;
            gridBagConstraintsClientType.gridy = 0;
            gridBagConstraintsClientType.anchor = GridBagConstraints.WEST;
            gridBagConstraintsClientType.fill = GridBagConstraints.NONE;
            gridBagConstraintsClientType.insets = new Insets(0, 0, 0, 0);
            gridBagLayout.setConstraints(lbClientType, gridBagConstraintsClientType);
            clientTypePanel.add(lbClientType);

            // The Class Type caption shows the configuration's policy type as given.
            clientType = new CommonLabel(jbpConfig_.getPolicyType());
            GridBagConstraints clientTypeTextGBC = new GridBagConstraints();
            clientTypeTextGBC.gridx = 0;
            clientTypeTextGBC.gridy = 1;
            clientTypeTextGBC.weightx = 1.0;
            clientTypeTextGBC.gridwidth = 1;
            clientTypeTextGBC.anchor = GridBagConstraints.WEST;
            clientTypeTextGBC.fill = GridBagConstraints.HORIZONTAL;
            clientTypeTextGBC.insets = new Insets(0, 0, 0, 5);
            gridBagLayout.setConstraints(clientType, clientTypeTextGBC);
            clientTypePanel.add(clientType);
            jp1.add(clientTypePanel);
        }
    }

    public void setServerName(String newValue) {
        nbServerName.setText(newValue);
    }

    public void setSourceClient(String newValue) {
        // Applies the same decoding as the constructor, so updated values and initial values
        // display alike.
        sourceClient.setText(newValue.replaceAll("%20", " "));
    }

    public void setDestinationClient(String newValue) {
        destinationClient.setText(newValue.replaceAll("%20", " "));
    }

    public void setPolicyType(String newValue) {
        clientType.setText(newValue);
    }

    public String getServerName() {
        return nbServerName.getText();
    }

    public String getSourceClient() {
        // Re-encodes every space. The result matches the setter's input only if that input had no
        // literal spaces: "a%20b" round-trips to "a%20b", but "a b" also comes back as "a%20b".
        return sourceClient.getText().replaceAll(" ", "%20");
    }

    public String getDestinationClient() {
        return destinationClient.getText().replaceAll(" ", "%20");
    }

    public String getClientType() {
        return clientType.getText();
    }

    @Override
    public void addItemListener(ItemListener l) {
        // AWTEventMulticaster.add returns l itself when the chain is empty and otherwise chains
        // both, so repeated calls accumulate listeners.
        this.itemListener = AWTEventMulticaster.add(itemListener, l);
    }

    @Override
    public void removeItemListener(ItemListener l) {
        // Removing the last listener sets the chain back to null.
        this.itemListener = AWTEventMulticaster.remove(itemListener, l);
    }

    /**
     * Returns the current chain, which is null when no listener is registered. Calling
     * itemStateChanged on it reaches every registered listener.
     */
    public ItemListener getItemListener() {
        return itemListener;
    }

    @Override
    public Object[] getSelectedObjects() {
        return null;
    }

    public void setFieldsEnabled(JBPTab panelId) {
        // Backup enables only the server caption and name. Restore enables all eight labels.
        // Progress, or any other id, disables all of them. manageBtn is not changed here.
        boolean serverEnable = ((panelId == OVInfoPanel.BACKUP_PANEL) || (panelId == OVInfoPanel.RESTORE_PANEL));
        boolean clientsEnable = (panelId == OVInfoPanel.RESTORE_PANEL);

        lbServerName.setEnabled(serverEnable);
        nbServerName.setEnabled(serverEnable);
        lbSourceClient.setEnabled(clientsEnable);
        sourceClient.setEnabled(clientsEnable);
        lbDestinationClient.setEnabled(clientsEnable);
        destinationClient.setEnabled(clientsEnable);
        lbClientType.setEnabled(clientsEnable);
        clientType.setEnabled(clientsEnable);

    }

    /**
     * Typesafe enumeration of the JBP tabs.
     */
    static class JBPTab {

        /**
         * The constructor is private and these three are the only instances created, so tabs are
         * compared with ==. name_ is only stored.
         */
        static final JBPTab BACKUP_TAB = new JBPTab("backup");

        static final JBPTab RESTORE_TAB = new JBPTab("restore");

        static final JBPTab PROGRESS_TAB = new JBPTab("progress");

        private String name_ = null;

        private JBPTab(String name) {
            name_ = name;
        }
    }

}
