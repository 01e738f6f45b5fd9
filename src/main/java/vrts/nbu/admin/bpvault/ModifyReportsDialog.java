/*
 * Lets the user rename the vault report titles. A single-selection list shows the current titles.
 * Beside it are the selected entry's built-in name, which cannot be edited, and an editable
 * customized name. The list model, the originalReportTitles_ array and the reportsCBs_ checkbox
 * array are parallel by index, so a rename at index i changes list row i and the text of checkbox
 * i together. Apply and OK both commit the trimmed customized text, and Set Defaults restores
 * every built-in title. After OK fires, callers can read the final titles back through
 * getReportTitles.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;

/**
 * Dialog extending CommonBaseDialog used for changing or modifying report names for Vault Reports.
 * 
 */
// =========================================================================
class ModifyReportsDialog extends CommonBaseDialog implements VaultConstants, LocalizedConstants {

    CommonLabel topLabel_;
    CommonLabel currentLabel_;
    CommonLabel originalLabel_;
    CommonLabel customizedLabel_;
    CommonTextField customizedName_;

    /**
     * Shows the current titles held in reportTitleList_. Its selected index is the key into
     * originalReportTitles_ and reportsCBs_.
     */
    JList currentNames_;
    DefaultListModel reportTitleList_;

    CommonTextField originalName_;
    CommonImageButton applyButton_;
    CommonImageButton setDefaultButton_;

    VaultBaseMgmt vaultBaseMgmt_ = null;
    EventHandler eventHandler_ = null;

    /**
     * Built-in report titles, filled in a fixed order by initialize and written back to the list
     * and checkboxes by setAsDefaults.
     */
    String originalReportTitles_[] = null;
    /**
     * The caller's checkboxes, stored by reference, so setText here changes the caller's own
     * checkbox objects.
     */
    JCheckBox[] reportsCBs_ = null;


    // ----------------------------------------------------------------
    public ModifyReportsDialog(String title, VaultBaseMgmt vaultBaseMgmt, String reportTitles[], JCheckBox[] reportsCheckboxes) {
        super(vaultBaseMgmt.getFrame(), title, false, null);

        vaultBaseMgmt_ = vaultBaseMgmt;

        // One handler serves the Set Defaults button, the Apply button and the list selection, so
        // it must exist before addComponents registers it.
        eventHandler_ = new EventHandler();

        addComponents();

        // initialize selects row 0, which fires valueChanged. That listener reads only the list
        // and originalReportTitles_, so reportsCBs_ can still be unset at that point.
        initialize(reportTitles);

        reportsCBs_ = reportsCheckboxes;
    }

    // ----------------------------------------------------------------
    protected void addComponents() {

        setLayout(new BorderLayout());        
        
        JPanel buttonPanel = createButtonPanel();
        
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        this.add(buttonPanel, BorderLayout.SOUTH);

        
        // OK becomes the default button. okButton_clicked commits any pending customized name the
        // same way Apply does before closing.
        setDefaultButton(getButton("OK"));

        //At first button to reset the defaults
        setDefaultButton_ = new CommonImageButton(BT_Set_Defaults);
        setDefaultButton_.addActionListener(eventHandler_);
        JPanel pan = new JPanel(new BorderLayout());
        pan.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 0));
        pan.add(setDefaultButton_, BorderLayout.WEST);
        buttonPanel.add(pan);
        
        //Then add labels
        topLabel_ = new CommonLabel(LBc_CUSTOMIZED_REPORT_NAMES);

        currentLabel_ = new CommonLabel(LBc_CURRENT_REPORT_NAMES);
        originalLabel_ = new CommonLabel(LBc_ORIGINAL_NAME);
        customizedLabel_ = new CommonLabel(LBc_CUSTOMIZED_NAME);


        // report names list box
        reportTitleList_ = new DefaultListModel();
        currentNames_ = new JList(reportTitleList_);
        // Single selection keeps one index driving the right-hand fields. getSelectedIndex returns
        // -1 when no row is selected, and every handler checks for that.
        currentNames_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        currentNames_.addListSelectionListener(eventHandler_);


        // set up scroll pane for names
        JScrollPane pane = new JScrollPane(currentNames_);
        FocusedLineBorder focusedLineBorder;
        focusedLineBorder = new FocusedLineBorder(this.getBackground(),
                                                  currentNames_,
                                                  pane);
        // The focus border wraps the scroll pane's existing border instead of replacing it.
        pane.setBorder(new CompoundBorder(focusedLineBorder, pane.getBorder()));
        pane.setPreferredSize(new Dimension(220, 200));


        originalName_ = new CommonTextField(50);
        originalName_.setDisabledTextColor(Color.black);
        // Disabled so the built-in name cannot be edited, with black disabled text so it is not
        // greyed out.
        originalName_.setEnabled(false);
        originalName_.setMargin(new Insets(2, 3, 2, 3));


        customizedName_ = new CommonTextField(50);
        customizedName_.setMargin(new Insets(2, 3, 2, 3));



        // create other elements
        applyButton_ = new CommonImageButton(vrts.LocalizedConstants.BT_Apply);
        
        Border border = new CompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 1),
                                                   applyButton_.getBorder());
        applyButton_.setBorder(border);
        applyButton_.addActionListener(eventHandler_);


        // set up panel of more-left elements
        JPanel leftPanel = new JPanel();
        leftPanel.setLayout(new StackLayout(1));
        leftPanel.add(currentLabel_, "Top Left");
        leftPanel.add(pane, "Top Fill");

        // set up panel of more-right elements
        JPanel rightPanel = new JPanel();
        rightPanel.setLayout(new StackLayout(1));
        rightPanel.add(originalLabel_,    "Top Left");
        rightPanel.add(originalName_,  "Top Wide");
        rightPanel.add(Box.createRigidArea(new Dimension(1, 3)), "Top Wide");
        rightPanel.add(customizedLabel_,  "Top Left");
        rightPanel.add(customizedName_,  "Top Wide");
        rightPanel.add(applyButton_, "Top Right");


        // put left high-level item in grid
        JPanel cmdPanel = new JPanel(new GridLayout(1, 2, 5, 0));
        cmdPanel.add(leftPanel);

        // now right
        cmdPanel.add(rightPanel);


        // add another panel as the main panel
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new StackLayout(1));
        topPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        topPanel.add(topLabel_,   "Top Left");
        topPanel.add(Box.createRigidArea(new Dimension(1,3)));
        topPanel.add(cmdPanel,"Top Fill");
        this.add(topPanel, BorderLayout.CENTER);

        pack();
    }

    // ----------------------------------------------------------------
    private void initialize(String reportTitles[]) {

        // Build the nameList componant

        for(int i=0; i< reportTitles.length; i++)
            reportTitleList_.addElement(reportTitles[i]);


        // Sized from reportTitles but filled at indices 0 through 10, so reportTitles must hold at
        // least eleven entries. This order fixes which built-in name belongs to each list row and
        // checkbox index.
        originalReportTitles_ = new String[reportTitles.length];
        originalReportTitles_[0] = CB_PICKING_LIST_LIBRARY;
        originalReportTitles_[1] = CB_DISTRIBUTION_LIST_VAULT;
        originalReportTitles_[2] = CB_DETAILED_DISTRIBUTION;
        originalReportTitles_[3] = CB_SUMMARY_DISTRIBUTION;

        originalReportTitles_[4] = CB_PICKING_LIST_VAULT;
        originalReportTitles_[5] = CB_DISTRIBUTION_LIST_LIBRARY;
        originalReportTitles_[6] = CB_INVENTORY_LIST;
        originalReportTitles_[7] = CB_FULL_INVENTORY_LIST;
        originalReportTitles_[8] = CB_IMAGE_LIST;
        originalReportTitles_[9] = CB_RECOVERY_REPORT;
        originalReportTitles_[10] = CB_NON_VAULTED_IMAGES;

        // Selecting row 0 fires valueChanged, which fills both name fields for the first report.
        currentNames_.setSelectedIndex(0);
        customizedName_.requestFocus();
    }

    // ----------------------------------------------------------------
    public void okButton_clicked() {

        //get the customized name and update entered name
        int i = currentNames_.getSelectedIndex();
        if (i != -1) {
            // Blank or whitespace-only text is ignored, so the entry keeps its current title. For
            // example, "  Weekly " with row 3 selected stores "Weekly" in list row 3 and in
            // checkbox 3.
            String name = customizedName_.getText().trim();
            if (!name.equals("")) {
                reportTitleList_.setElementAt(name, i);
                reportsCBs_[i].setText(name);
            }
        }

        // Listeners are notified only after the dialog is hidden. The committed titles are then
        // available from getReportTitles.
        setVisible(false);
        // notify listeners that OK was clicked
        fireActionPerformed("OK");
        return;
    }


    // ----------------------------------------------------------------
    String[] getReportTitles() {
        // Always eleven slots, matching the fixed set of built-in titles. The loop copies one
        // title per list row, so if the list is shorter the trailing slots stay null.
        String[] copy = new String[11];

        for(int i=0; i<reportTitleList_.getSize(); i++){
            copy[i] = (String)reportTitleList_.getElementAt(i);
        }
        return copy;
    }

    // ----------------------------------------------------------------
    private void setAsDefaults() {
        int i;

        // Update the ReportTitles array. Display the text for selected item
        for(i=0; i< originalReportTitles_.length; i++) {
            // Resets list row i and checkbox i together, keeping the parallel arrays in step.
            reportTitleList_.setElementAt(originalReportTitles_[i], i);
            reportsCBs_[i].setText(originalReportTitles_[i]);
        }

        // setElementAt leaves the selection unchanged, so valueChanged does not run. The
        // customized field is therefore refreshed here by hand to show the restored title.
        i = currentNames_.getSelectedIndex();

        if (i != -1) {
            String title = (String)reportTitleList_.getElementAt(i);

            customizedName_.setText(title);
            reportsCBs_[i].setText(title);
        }
    }


    // ----------------------------------------------------------------
    public void helpButton_clicked() {
        Util.showHelpTopic("Vault", "HVIDD_REPORT_NAMES", Util.getWindow(this));
    }

    // =========================================================================
    class EventHandler implements ActionListener, ListSelectionListener {

        // ----------------------------------------------------------------
        public void actionPerformed(ActionEvent aevt) {
            int i;

            Object obj = aevt.getSource();

            if (obj == setDefaultButton_) {
                setAsDefaults();
            }

            // apply button
            if (obj == applyButton_) {

                // Apply commits the same way OK does: trimmed text goes into the selected list row
                // and the checkbox at that index, and empty text is ignored.
                i = currentNames_.getSelectedIndex();
                if (i != -1) {
                    String name = customizedName_.getText().trim();
                    if (!(name.equals(""))) {
                        reportTitleList_.setElementAt(name, i);
                        reportsCBs_[i].setText(name);
                    }
                }
            }
        }

        // ----------------------------------------------------------------
        public void valueChanged(ListSelectionEvent lsevt) {
            // on an event from the list box, show item's data
            if (lsevt.getSource() == currentNames_) {
                // i indexes both originalReportTitles_ and the list. Selecting row 3, for example,
                // shows the built-in name at index 3 beside that row's current title.
                int i = currentNames_.getSelectedIndex();
                if (i != -1) {
                    originalName_.setText(originalReportTitles_[i]);
                    String title = (String)currentNames_.getSelectedValue();
                    customizedName_.setText(title);
                }
            }
        }
    }
}

// ============================================================================
// end of ModifyReportsDialog.java
