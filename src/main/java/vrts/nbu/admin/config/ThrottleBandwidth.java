/*
 * Lets an administrator edit a list of network-host and bandwidth pairs that is stored under each
 * host's THROTTLE_BANDWIDTH property in the property manager. getMyDisplayComponent builds the
 * table and the Add, Change and Remove buttons. It must run before refreshPanel or any button
 * handler, because those use the model and table it creates. refreshPanel reloads the model from
 * the property manager, and the buttons open one shared dialog in add or edit mode that writes
 * straight into the same model. updateChangedProperties then serializes the model rows back into
 * one identical value for every host.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;

public class ThrottleBandwidth extends ConfigObject
    implements ListSelectionListener, ActionListener, LocalizedConstants
{

    private String title = SS_ThrottleBandwidth;

    private JVTablePane         ctBandwidthPane;
    private ThrottleBandwidthTableModel throttleBandwidthTableModel;
    private CommonLabel         clComment;
    private JVTable             jTable = null;
    private JVButton            cbAdd, cbChange, cbRemove;

    /**
     * Created on the first Add or Change click and then reused for both modes; its mode field
     * decides what the Add/OK button does.
     */
    private ThrottleBandwidthSettings settingsDialog;

    ThrottleBandwidth(HPD hpd)
    {
        super(hpd);
    }

    protected int getNodeID() {
    return 56;
  }

    String getDisplayName()
    {
        return title;
    }

    ImageIcon getImageIcon()
    {
        return new ImageIcon(URL_GF_Throttle_Bandwidth);
    }

    /**
    * Called when Refresh is called
    *
    */                                                
    protected void refreshPanel(boolean isRemote) {
     // Clearing first matters because initialize appends to the existing rows; without reset every
     // refresh would repeat the whole list.
     throttleBandwidthTableModel.reset();
     throttleBandwidthTableModel.initialize();
     if( throttleBandwidthTableModel.getRowCount() > 0 ) {
        jTable.setRowSelectionInterval(0,0);
     }
     // A synthetic selection event updates the Change and Remove buttons even when the table is
     // empty and no real selection change would fire.
     valueChanged(new ListSelectionEvent(jTable,0,0,false));
    }

  /**
  * Defaults button is always disabled
  *
  */                                                
    protected void  setBtnsState() {            
    btn_defaults.setEnabled( false );
    }

    /**
     * Gets Called when Apply is called on the Top panel
     * Settings are applied on all the hosts from the table model
     *
     */
    String updateChangedProperties()
    {
        // build a tab separated list of "network bandwidth" entries
        StringBuffer strbuf = new StringBuffer("");



        // Every host receives the same value, built from all table rows, so the per-host lists
        // read in by initialize are replaced by the combined list.
        Enumeration hosts = pm.getHostNamesEnum();
        while(hosts.hasMoreElements())
        {
            String host = (String) hosts.nextElement();

            // The buffer is reused, so it is emptied for each host. Example: rows (net1, 100) and
            // (net2, 50) give "net1 100", a tab, then "net2 50".
            strbuf.setLength(0);
            for (int i=0; i<throttleBandwidthTableModel.getRowCount(); i++) {
                String network     = throttleBandwidthTableModel.getValueAt(i,0).toString();
                // Column 1 is returned as the boxed Long from ThrottleBandwidthData.getBandwidth,
                // so this cast matches the model.
                long   bandwidth  = ((Long) throttleBandwidthTableModel.getValueAt(i, 1)).longValue();

                if (strbuf.length() != 0)
                    strbuf.append("\t");
                strbuf.append(network)
                .append(" ")
                .append(Long.toString(bandwidth));

            }
            // With an empty table the value written for each host is an empty string.
            pm.setProperty(host+"."+"THROTTLE_BANDWIDTH",
                    strbuf.toString());
        }

        // no fatal errors here
        return null;
    }


    /**
     * Creates a new, empty table model on each call; rows appear only after refreshPanel loads
     * them.
     */
    protected JPanel getMyDisplayComponent()
    {
        clComment     = new CommonLabel(LB_Bandwidth_settings_for_following_network_hosts);

        cbAdd      = new JVButton(BTe_Add);
        cbRemove   = new JVButton(BT_Remove);
        cbChange   = new JVButton(BTe_Change_N);

        throttleBandwidthTableModel = new ThrottleBandwidthTableModel(hpd);

        ctBandwidthPane = new JVTablePane(throttleBandwidthTableModel);
        jTable = ctBandwidthPane.getTable();
        jTable.addListSelectionListener(this);
        // Single selection keeps Remove and the edit dialog working on one row in normal use.
        jTable.setMultipleSelectionAllowed(false);

        jTable.autoAdjustColumnsToViewportSize();

        cbAdd.addActionListener(this);
        cbRemove.addActionListener(this);
        cbChange.addActionListener(this);
        //Setting the layout for buttons
        JPanel  pnlTemp ;

        // Three rows and one column give the buttons equal sizes; wrapping them in pnlB, whose
        // default FlowLayout keeps preferred sizes, stops them from stretching to the full height
        // of the EAST region.
        pnlTemp = new JPanel(new GridLayout(3,1));
        pnlTemp.add(cbAdd);
        pnlTemp.add(cbChange);
        pnlTemp.add(cbRemove);

        JPanel pnlB = new JPanel();
        pnlB.add(pnlTemp);

        BorderLayout blm=new BorderLayout();
        blm.setHgap(15);
        JPanel pnlMgmt = new JPanel(blm);

        pnlMgmt.add(clComment,   BorderLayout.NORTH);
        pnlMgmt.add(Box.createRigidArea(new Dimension(5,1)),   BorderLayout.WEST);
        pnlMgmt.add(pnlB,   BorderLayout.EAST);
        pnlMgmt.add(ctBandwidthPane,   BorderLayout.CENTER);
        pnlMgmt.add(Box.createRigidArea(new Dimension(1,5)), BorderLayout.SOUTH);
        FocusedLineBorder focusedBorder =
            new FocusedLineBorder(pnlMgmt.getBackground(),
                                  jTable,
                                  ctBandwidthPane);

        // The focus-aware border is placed around the pane's existing border instead of replacing
        // it.
        ctBandwidthPane.setBorder(new CompoundBorder(focusedBorder,
                                                  ctBandwidthPane.getBorder()));

        return pnlMgmt;
    }

    public void valueChanged(ListSelectionEvent e)
    {

        // Change and Remove need a selected row; Add is not touched here and stays enabled.
        if (jTable.getSelectedRow() != -1) {
                cbChange.setEnabled(true);
                cbRemove.setEnabled(true);
        } else {
                cbChange.setEnabled(false);
                cbRemove.setEnabled(false);
        }
    }


    public void actionPerformed(ActionEvent e)
    {
        Object obj = e.getSource();

        // Any source other than Add or Remove is treated as Change, so another button registered
        // with this listener would open the edit dialog.
        if (obj == cbAdd)
            addClicked();
        else if (obj == cbRemove)
            removeClicked();
        else
          // If edit clicked.
            editClicked();
    }

    private void addClicked()
    {
        if (settingsDialog == null) {
            settingsDialog = new ThrottleBandwidthSettings(hpd);
        }

        settingsDialog.show(ThrottleBandwidthSettings.ADD_MODE);
    }

    private void editClicked()
    {
        // Change does nothing unless exactly one row is selected, which the dialog's edit-mode
        // setup relies on when it reads the first selected row.
        if ( throttleBandwidthTableModel.getRowCount() > 0 &&
                (jTable.getSelectedRow() != -1) &&
                jTable.getSelectedRowCount() == 1) {

            if (settingsDialog == null) {
                settingsDialog = new ThrottleBandwidthSettings(this.hpd);
            }

            // pop up the change dialog
            settingsDialog.show(ThrottleBandwidthSettings.EDIT_MODE);
        }
    }

    private void removeClicked()
    {
        int[] rows;
        int removedNo = 0;

        // The indices are model rows, so they can be passed straight to removeRow.
        rows = jTable.getSelectedDataModelRows();

        if( rows.length > 0) {
            // multiple selection
            for(int j = 0; j < rows.length ; j++ ) {
                throttleBandwidthTableModel.removeRow(rows[j]);
                removedNo++;
            }
            if( removedNo > 0) {
                // removeRow only edits the vector and fires nothing, so one full-change event is
                // sent after the loop.
                throttleBandwidthTableModel.fireTableDataChanged();
            }
            // determine which row to set the focus at
            int firstRow = rows[0];
            int rowCount = throttleBandwidthTableModel.getRowCount();
            // Selection moves to the row that now sits at the removed index, or to the last row if
            // the removed one was last. Example with 5 rows: removing row 3 leaves 4 and selects
            // row 3; removing row 4 leaves 4, 4 < 5, so row 3 is selected; removing row 0 selects
            // row 0 if any remain.
            if( firstRow > 0 ) {
                if( rowCount >= firstRow + 1 ) {
                        jTable.setRowSelectionInterval(firstRow,firstRow);
                } else {
                        jTable.setRowSelectionInterval(rowCount-1,rowCount-1);
                }

            } else if( rowCount > 0) {
                   jTable.setRowSelectionInterval(0,0);
            }
        } // row count > 0
    }

    //make the default focus
    public void setDefaultFocus(final JComponent jcomp) {
       // The focus request is queued instead of made at once, so it runs from the event queue
       // after the current work, such as the dialog being shown right after this call.
       CommonUtil.invokeLater( new Runnable() {
            public void run()
            {
                jcomp.requestFocus();

            }
        });
    }

    protected void resetToDefaults()
    {
 // Resets the property on every host through the property manager; the table is not reloaded here.
 pm.resetToDefaultForAllHosts("THROTTLE_BANDWIDTH");
    }

    /**
     * Dialog for adding or changing a network host bandwidth setting.
     */
    private class ThrottleBandwidthSettings extends CommonDialog implements ActionListener
    {

        static final int ADD_MODE =  1;
        static final int EDIT_MODE = 2;

        // Fields
        private CommonLabel clNetwork, clBandwidth, clKbps;
        private CommonTextField ctfNetwork;

        // for holding the bandwidth
        private TriStateSpinner tsBandwidth;
        private JVButton cibAdd, cibCancel, cibHelp;

        /**
         * show stores the mode, and setVisible and OnOK read it; any value other than ADD_MODE is
         * handled as edit mode by both.
         */
        private int mode = ADD_MODE;


        public ThrottleBandwidthSettings(Dialog parent)
        {
            super(parent, true);

            clNetwork    = new CommonLabel(LB_Network_Host);
            clBandwidth  = new CommonLabel(LB_Bandwidth);
            clKbps       = new CommonLabel(LB_KB_Sec);
            ctfNetwork   = new CommonTextField();

            cibAdd   = new JVButton(vrts.LocalizedConstants.BT_Add);
            cibCancel= new JVButton(vrts.LocalizedConstants.BT_Close);
            cibHelp  = new JVButton(vrts.LocalizedConstants.BT_Help);

            cibAdd.addActionListener (this);
            cibCancel.addActionListener (this);
            cibHelp.addActionListener (this);

            tsBandwidth = new TriStateSpinner(0, 0, Integer.MAX_VALUE, 1); // Default

            // layout the GUI.
            JPanel pnlCB = new JPanel(new GridBagLayout());
            Insets ins = new Insets(1, 8, 1, 1);
            Insets  lsVENSWgap0 = new Insets(1, 8, 1, 1);
            // prepare for layout to follow

            GUIHelper.addTo(pnlCB, clNetwork,       0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, lsVENSWgap0, 20, 0);
            GUIHelper.addTo(pnlCB, clBandwidth,     0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, lsVENSWgap0,  0, 0);
            // The text field spans two columns, so it lines up over both the spinner and the unit
            // label in the row below.
            GUIHelper.addTo(pnlCB, ctfNetwork,      1, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, ins, 10, 0);
            GUIHelper.addTo(pnlCB, tsBandwidth,     1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, ins,  0, 0);
            GUIHelper.addTo(pnlCB, clKbps,          2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, ins,  0, 0);

            JPanel p = new JPanel(new GridLayout(1, 3));
            p.add(cibAdd);
            p.add(cibCancel);
            p.add(cibHelp);

            JPanel s = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            s.add(p);

            setLayout(new BorderLayout());

            add(pnlCB, BorderLayout.CENTER);
            add(s, BorderLayout.SOUTH);

            // Closing from the window frame clicks the Close/Cancel button, so it takes the same
            // hide path in actionPerformed.
            addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent we) {
                    cibCancel.doClick();
                }
            });

            // Widens the preferred width by 1.3 and sets the height from the original aspect ratio
            // stretched by 1.1, plus 30 pixels. Example: 300 by 200 gives bfactor 300/220, a width
            // of 390 and a height of 390/(300/220) + 30 = 316.
            Dimension dim = getPreferredSize();
            double sw = dim.getWidth();
            double sh = dim.getHeight();
            double bfactor = sw/(sh*1.1);
            double neww = sw*1.3;
            dim.setSize((int) neww, (int)(neww/bfactor) + 30);
            setSize(dim);
            setLocationRelativeTo(parent);
        }

        /**
        * show the settings dialog.
        *
        * @param newmode add or edit.
        */
        public void show(int newmode)
        {
            // mode must be stored before setVisible, which uses it to choose the title, button
            // labels and field contents.
            mode = newmode;

            // Set the visible setting.
            setVisible(true);

        }

        public void actionPerformed(ActionEvent e)
        {
            // The first button acts as Add or OK depending on mode; any source other than it and
            // Help, meaning Close or Cancel, just hides the dialog without saving.
            if (e.getSource () == cibAdd)
                OnOK();
            else if( e.getSource() == cibHelp) {
                Util.showHelpTopic("Main", "HEIDD_THROTTLE_BANDWIDTH_ADDCHANGE", Util.getWindow(this));
            } else
                this.setVisible(false);
        }

        /**
        * this is called when OK button is clicked
        */
        private void OnOK()
        {
            String network = ctfNetwork.getText();
            long bandwidth = tsBandwidth.getCurrentValue();

            // validateHost returns null for accepted text and otherwise a string, which is shown
            // as the attention dialog's message.
            String ipaddress = HostnameValidator.validateHost(network);

            if(ipaddress == null) {
                    ThrottleBandwidthData newObject = new ThrottleBandwidthData();
                    newObject.setNetwork(network);
                    newObject.setBandwidth(bandwidth);
                    if (mode == ADD_MODE )
                        actionInAddMode(newObject);
                    else
                        actionInEditMode(newObject);
            } else {
                  // The dialog stays open and focus returns to the network field so the entry can
                  // be corrected.
                  AttentionDialog ad = new AttentionDialog(this, ipaddress, ERROR_Invalid_Input);
                  ad.setVisible(true);
                  ad.dispose();
                  ctfNetwork.requestFocus();
            }
          return;
        }

        /**
        * action taken when in add mode
        * @param newObject    the new entry to add
        */
        private void actionInAddMode(ThrottleBandwidthData newObject)
        {
            // get the selection row (before the new addition)
            int row = jTable.getSelectedRow();

            // The new row is appended at the end of the model; the selected index is read first so
            // it can be restored after the full-change event.
            throttleBandwidthTableModel.addRow(newObject);
            throttleBandwidthTableModel.fireTableDataChanged();

            // After selection is restored, setVisible(true) below reruns the add-mode setup, which
            // clears the network field and resets the bandwidth to 100 for the next entry while
            // the dialog stays open.
            if(row != -1) {
                jTable.setRowSelectionInterval(row,row);
            } else {
                // With no earlier selection the first row is chosen; the table has at least one
                // row here because a row was just added.
                jTable.setRowSelectionInterval(0,0);
            }
            // keep the dialog open
            this.setVisible(true);

        }

        /**
        * action taken when in edit mode
        * @param newObject    the entry replacing the selected one
        */
        private void actionInEditMode(ThrottleBandwidthData newObject)
        {
            int i = 0;
            // get the selected rows
            int[] rows = jTable.getSelectedDataModelRows();
            // With no selected row nothing changes and the dialog stays open.
            if(rows.length == 0 || rows.length > throttleBandwidthTableModel.getRowCount()) {
                    return;
            }
            // Only the first selected model row is replaced; setRowObject fires a row update, and
            // a full-change event follows.
            throttleBandwidthTableModel.setRowObject(newObject,rows[i]);
            // convert to view index since table may sort.
            int row = jTable.convertRowIndexToTableView(rows[i]); // i is picked as default
            // The view index is computed before the full refresh and is used to select the edited
            // row again; unlike add mode, the dialog then closes.
            throttleBandwidthTableModel.fireTableDataChanged();

            if(row != -1) {
                jTable.setRowSelectionInterval(row, row);
            } else {
                jTable.setRowSelectionInterval(0,0);
            }
            //Hide the dialog
            this.setVisible(false);
            return;
        }

        /**
        *  Prepare the dialog for the current mode before showing it
        *  @param b   the visible setting.
        */
        public void setVisible(boolean b)
        {
            // Hiding skips all the mode setup.
            if(!b)
            {
                super.setVisible(false);
                return;
            }

            // Makes Enter trigger the Add/OK button.
            getRootPane().setDefaultButton(cibAdd);
            cibAdd.requestFocus();
            if (mode == ADD_MODE)
            {

                setTitle(LB_AddThrottleBandwidthSettings);
                ctfNetwork.setEnabled(true);
                ctfNetwork.setText("");
                cibAdd.setText(vrts.LocalizedConstants.BT_Add);
                cibCancel.setText(vrts.LocalizedConstants.BT_Close);
                // Reset the bandwidth to 100
                tsBandwidth.setCurrentValue(100);
                // Set the focus to the Network Field Textbox
                ctfNetwork.requestFocus();

            }
            else            // edit mode..
            {
                setTitle(LB_ChangeBandwidthSettings);
                ctfNetwork.setEnabled(true);
                cibAdd.setText(vrts.LocalizedConstants.BT_OK);
                cibCancel.setText(vrts.LocalizedConstants.BT_Cancel);

                int i = 0;
                // Reads the first selected model row; editClicked enters edit mode only when
                // exactly one row is selected.
                int [] rows = jTable.getSelectedDataModelRows();
                // no need to validate the row and mode at this point.
                ThrottleBandwidthData sme = (ThrottleBandwidthData)throttleBandwidthTableModel.getRowObject(rows[i]);
                ctfNetwork.setText(sme.getNetwork());
                // The stored long is narrowed to int for the spinner.
                tsBandwidth.setCurrentValue(sme.getBandwidth().intValue());
                // Set the default focus to bandwidth
                setDefaultFocus(tsBandwidth);

            }
            // Shown last, so the title, buttons and fields are already set for the current mode
            // when the dialog appears.
            super.setVisible(true);
        }
    }
}
