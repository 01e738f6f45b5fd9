/*
 * Builds a non-modal dialog that shows one policy name, a single-select schedule list and a
 * multi-select client or instance list, with an instruction message underneath. After construction
 * the caller fills it with setClassName, setSchedules and setClients, may disable the client list
 * through setPolicyType, and reads the choices back with getSelectedSchedule and
 * getSelectedClients. The client-list type given to the constructor is stored before the layout is
 * built, because it picks the second list's label and the wording of the message. A later
 * setClientListType call changes the stored value but does not relabel the dialog.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.HiddenFrame;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.configure.NBCatalogWizardHelper;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesConstants;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Manual backup dialog, shows the policy name with its schedules and clients
 */
public class ManualBackupDialog extends BackupPolicyEditDialog
implements BackupPolicyDialogConstants, LocalizedString, NBUConstants {

    /**
     * Reported as the minimum size by getMinimumWidth and getMinimumHeight.
     */
    private int preferredWidth = 325;
    private int preferredHeight = 291;

    /**
     * Each list shows this many rows before it starts scrolling.
     */
    private static int LIST_VISIBLE_ROW_COUNT = 5;
    private JPanel bottomPanel;
    private JPanel topPanel;
    private JLabel classNameField;
    private JList schedulesList;
    private JList clientsList;
    private MultilineLabel message;
    /**
     * A value of 0 selects the clients label, and any other value selects the instance label when
     * the layout is built.
     */
    private int clientListType;    

    private static final String HELP_ID = "";

        public ManualBackupDialog(Frame parent, int clientListType) {
            super(new HiddenFrame(parent), false, CHANGE_MODE, NORTH_EAST, "");
            // Must be stored before the layout below, which reads it through getClientListType.
            setClientListType(clientListType);

            mainPanel.setLayout(new BorderLayout(0, 0));

            Color background = getBackground();
            bottomPanel = new JPanel();
            GridBagLayout gridBag1 = new GridBagLayout();
            bottomPanel.setLayout(gridBag1);
            // The message panel goes on the dialog itself with a SOUTH constraint, not inside
            // mainPanel, so it sits outside the grid that holds the lists.
            this.add(BorderLayout.SOUTH, bottomPanel); 
            topPanel = new JPanel();
            GridBagLayout gridBag0 = new GridBagLayout();
            topPanel.setLayout(gridBag0);
            mainPanel.add(BorderLayout.CENTER, topPanel); 

            CommonLabel topLabel = new CommonLabel(CLASS_TO_BACKUP);
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 1.0;
            gbc.weighty = 0.0;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(15, 20, 0, 20);
            gridBag0.setConstraints(topLabel, gbc);
            topPanel.add(topLabel);


            classNameField = new JLabel("");
            // A bevel border plus a text margin makes the read-only name label look like a field.
            classNameField.setBorder(new CompoundBorder(getBevelBorder(), new EmptyBorder(BackupPoliciesConstants.DEFAULT_TEXT_MARGIN)));
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.weightx = 1.0;
            gbc.weighty = 0.0;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(3, 20, 0, 20);
            gridBag0.setConstraints(classNameField, gbc);
            topPanel.add(classNameField);


            // The constraints object from the name row is reused, and every field that row set is
            // overwritten here, so nothing carries over.
            topLabel = new CommonLabel(SCHEDULES_LABEL);
            gbc.gridx = 0;
            gbc.gridy = 2;
            gbc.weightx = 1.0;
            gbc.weighty = 0.0;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(15, 20, 0, 20);
            gridBag0.setConstraints(topLabel, gbc);
            topPanel.add(topLabel);

            schedulesList = new JList();
            topLabel.setLabelFor(schedulesList);
            schedulesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            schedulesList.setPrototypeCellValue("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
            // The prototype sets both the fixed cell height and width from the sample text.
            // Resetting the width to -1 lets cell width follow the real contents while keeping the
            // fixed row height.
            schedulesList.setFixedCellWidth(-1);
            schedulesList.setVisibleRowCount(LIST_VISIBLE_ROW_COUNT);
            schedulesList.setBackground(Color.white);

            gbc.gridx = 0;
            gbc.gridy = 3;
            gbc.weightx = 1.0;
            // Both lists get weighty 0.5, so extra vertical space is split evenly between them.
            gbc.weighty = 0.5;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.insets = new Insets(3, 20, 0, 20);
            JScrollPane sp = new JScrollPane(schedulesList);
            sp.setBorder(
            new CompoundBorder(
            new FocusedLineBorder(background, schedulesList, sp),
            sp.getBorder()));
            gridBag0.setConstraints(sp, gbc);
            topPanel.add(sp);

            // For example, type 0 gives CLIENTS_LABEL. The same text is reused in the instruction
            // message so that it names the list actually shown.
            String str = (getClientListType() == 0) ? CLIENTS_LABEL : INSTANCE_LABEL;
            topLabel = new CommonLabel(str);
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 4;
            gbc.weightx = 1.0;
            gbc.weighty = 0.0;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(15, 20, 0, 20);
            gridBag0.setConstraints(topLabel, gbc);
            topPanel.add(topLabel);

            clientsList = new JList();
            topLabel.setLabelFor(clientsList);

            // Multiple-interval selection lets getSelectedClients return several entries at once.
            clientsList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            clientsList.setPrototypeCellValue("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
            clientsList.setFixedCellWidth(-1);                  
            clientsList.setVisibleRowCount(LIST_VISIBLE_ROW_COUNT);
            clientsList.setBackground(Color.white);
            
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 5;
            gbc.weightx = 1.0;
            gbc.weighty = 0.5;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.fill = GridBagConstraints.BOTH;
            // Only this last row has a 20-pixel bottom inset, which separates the lists from the
            // message panel.
            gbc.insets = new Insets(3, 20, 20, 20);
            JScrollPane sp2 = new JScrollPane(clientsList);
            sp2.setBorder(
            new CompoundBorder(
            new FocusedLineBorder(background, clientsList, sp2),
            sp2.getBorder()));
            gridBag0.setConstraints(sp2, gbc);
            topPanel.add(sp2);

            message = new MultilineLabel(Util.format(MANUAL_BACKUP_INSTRUCTIONS_MSG, str));
            message.setSize(241,20);
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            // Row 0 here belongs to bottomPanel's own grid, and weighty 1.0 gives the message all
            // of that panel's spare height.
            gbc.gridy = 0;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.insets = new Insets(0, 20, 10, 20);
            gridBag1.setConstraints(message, gbc);
            bottomPanel.add(message);

            this.setTitle("");
            pack();
        }


        public int getMinimumWidth() {
            return preferredWidth;
        }

        public int getMinimumHeight() {
            return preferredHeight;
        }

        /**
         * Invalidating the label and then validating mainPanel lays the row out again so it fits
         * the new text width.
         */
        public void setClassName(String name) {
            classNameField.setText(name);
            classNameField.invalidate();
            mainPanel.validate();
        }

        /**
         * Only the catalog policy type disables the client list. Any other type leaves its enabled
         * state as it was, so an earlier disable stays in effect.
         */
        public void setPolicyType (int type) {
            if (isCatalogBackupPolicy(type)) { 
            clientsList.setEnabled(false);
            }
        }

        /**
         * setListData replaces the list's model, which also drops any previous selection.
         */
        private void setList(JList list, String data[]) {
            list.setListData(data);
        }

        public void setSchedules(String[] schedules) {
            setList(schedulesList, schedules);
        }

        public void setClients(String[] clients) {
            setList(clientsList, clients);
        }

        /**
         * Returns null when no schedule is selected.
         */
        public Object getSelectedSchedule() {
            return schedulesList.getSelectedValue();
        }

        /**
         * Returns an empty array when no client is selected.
         */
        public Object[] getSelectedClients() {
            return clientsList.getSelectedValues();
        }

        /*
        * Intentionally does nothing; the dialog is not repositioned here.
        */
        protected void setLocation() {
        }

        /**
         * True only for the catalog policy type constant from NBCatalogWizardHelper.
         */
        private boolean isCatalogBackupPolicy(int policyType) {

            return (policyType == NBCatalogWizardHelper.CATALOG_POLICY_TYPE);
            
        }

        public int getClientListType() {
            return clientListType;
        }

        public void setClientListType(int clientListType) {
            this.clientListType = clientListType;
        }



        public String getHelpID() {
            return "HSIDD_POLICY_MANUAL_BACKUP_DLG";
        }



}
