/*
 * Builds a modal dialog in which the user enters a backup client's host name and picks its
 * hardware and operating system from a combo box, optionally with a search-indexing check box and
 * note above them. Every constructor funnels into initialize, which stacks the components in one
 * GridBagLayout column, fills the combo from a HardwareOSList, preselects the given hardware/OS
 * pair and packs the window; only the two indexing constructors add the check box. Callers read
 * the input back through getClientName, getHardware, getOS and isIndexing. Before accepting it
 * they call one of the validateClientName variants, which on failure refocus the name field and
 * rethrow.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.util.Enumeration;

import javax.swing.JLabel;

import vrts.common.swing.JVCheckBox;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.HardwareOSList;
import vrts.nbu.admin.policymgmt.common.ClientCounter;
import vrts.nbu.admin.policymgmt.common.ClientNameValidator;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesWizard;

public class EditClientDialog extends BackupPolicyEditDialog {

    /**
     * Debug level passed to debugPrintln by focusGained; it is public and not final, so it can be
     * changed at run time.
     */
    public static int DEBUG_LEVEL = 16;

    /**
     * Only returned by getMinimumWidth and getMinimumHeight; initialize sizes the window through
     * pack.
     */
    private static int minimumWidth = 375;
    private static int minimumHeight = 172;

    /**
     * The list that filled the combo; getHardware and getOS translate the selected index through
     * it, and while it is null they return empty strings and setSelectedHardwareOS does nothing.
     */
    private HardwareOSList hardwareOSList = null;

    /**
     * One validator shared by every instance of the dialog.
     */
    private static ClientNameValidator nameValidator = new ClientNameValidator();

    /**
     * Value isIndexing reports while the check box is disabled; only setIndexing with a
     * non-editable value sets it, and it is false until then.
     */
    boolean initialIndexingState;

    JLabel clientNameLabel;
    DefaultTextField clientNameField;

    JLabel hwAndOsLabel;
    LightComboBox hwAndOsComboBox;

    /**
     * Both indexing components stay null unless an indexing constructor built them, and isIndexing
     * then returns false.
     */
    JVCheckBox indexingCheckBox;
    MultilineLabel indexingMessageLabel;

    /**
     * Delegates with an empty help id.
     */
    public EditClientDialog(Dialog owner, String clientName, String hardware, String OS, HardwareOSList hwOsList, int bpEditDialogNewOrEdit) {
        this(owner, clientName, hardware, OS, hwOsList, bpEditDialogNewOrEdit, "");
    }

    public EditClientDialog(Frame owner, String clientName, String hardware, String OS, HardwareOSList hwOsList, int bpEditDialogNewOrEdit) {
        this(owner, clientName, hardware, OS, hwOsList, bpEditDialogNewOrEdit, "");
    }

    /**
     * Opens modal at the NORTH_EAST position; the three false flags mean no indexing controls are
     * built.
     */
    public EditClientDialog(Dialog owner, String clientName, String hardware, String OS, HardwareOSList hwOsList, int bpEditDialogNewOrEdit, String helpId) {
        super(owner, true, bpEditDialogNewOrEdit, NORTH_EAST, helpId);
        initialize(clientName, false, false, false, hardware, OS, hwOsList);
    }

    public EditClientDialog(Frame owner, String clientName, String hardware, String OS, HardwareOSList hwOsList, int bpEditDialogNewOrEdit, String helpId) {
        super(owner, true, bpEditDialogNewOrEdit, NORTH_EAST, helpId);
        initialize(clientName, false, false, false, hardware, OS, hwOsList);
    }

    /**
     * layoutIndex grows by one per component, so the optional indexing rows push the rest down:
     * with the check box the name label lands in row 2 and the combo in row 5, without it in rows
     * 0 and 3.
     */
    private void initialize(String clientName, boolean enableIndexing, boolean indexingEditable, boolean addIndexingCheckBox, String hardware, String OS, HardwareOSList hwOsList) {
        int layoutIndex = 0;
        GridBagLayout mainPanelLayout = new GridBagLayout();
        GridBagConstraints c;

        mainPanel.setLayout(mainPanelLayout);

        //Add the indexing components only if addIndexingCheckBox is true
        if(addIndexingCheckBox)
        {
            indexingCheckBox = new JVCheckBox(ENABLE_INDEXING_FOR_SEARCH);
            c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = layoutIndex++;
            c.weightx = 0.0f;
            c.weighty = 0.0f;
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = new Insets(0, 27, 0, 20);
            ((GridBagLayout) mainPanel.getLayout()).setConstraints(indexingCheckBox, c);
            mainPanel.add(indexingCheckBox);

            indexingMessageLabel = new MultilineLabel(ENABLE_INDEXING_LABEL_CLIENT);
            indexingMessageLabel.setSize(100, 1);

            Font font = indexingMessageLabel.getFont();
            // Shrinks the note's font by five points, so a 12-point font becomes 7-point.
            font = font.deriveFont(font.getSize2D() - 5);
            indexingMessageLabel.setFont(font);

            c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = layoutIndex++;
            c.weightx = 0.0f;
            c.weighty = 0.0f;
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = new Insets(0, 27, 0, 20);
            ((GridBagLayout) mainPanel.getLayout()).setConstraints(indexingMessageLabel, c);

            mainPanel.add(indexingMessageLabel);

            // Enabling is applied before setIndexing, so the box's enabled state and the value
            // kept for a disabled box come from the same flag.
            setIndexingEditable(indexingEditable);
            setIndexing(enableIndexing, indexingEditable);
        }

        clientNameLabel = new JLabel(CLIENT_HOST_LABEL);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = layoutIndex++;
        c.weightx = 1.0f;
        // Labels get vertical weight 1 and the input rows 0, so extra height is shared among the
        // label rows instead of stretching the text field or combo.
        c.weighty = 1.0f;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 30, 0, 20);
        // Without indexing rows above it, the name label gets a 25-pixel top margin instead of 0.
        if (!addIndexingCheckBox) c.insets.top = 25;
        ((GridBagLayout) mainPanel.getLayout()).setConstraints(clientNameLabel, c);
        mainPanel.add(clientNameLabel);

        clientNameField = new DefaultTextField();
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = layoutIndex++;
        c.weightx = 1.0f;
        c.weighty = 0.0f;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(0, 30, 0, 20);
        ((GridBagLayout) mainPanel.getLayout()).setConstraints(clientNameField, c);
        mainPanel.add(clientNameField);

        hwAndOsLabel = new JLabel(HARDWARE_OS_LABEL);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = layoutIndex++;
        c.weightx = 1.0f;
        c.weighty = 1.0f;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(5, 30, 0, 20);
        ((GridBagLayout) mainPanel.getLayout()).setConstraints(hwAndOsLabel, c);
        mainPanel.add(hwAndOsLabel);

        // A single-space title is set here; constructors that take a title replace it after
        // initialize returns.
        setTitle(" ");

        hwAndOsComboBox = new LightComboBox();
        hwAndOsComboBox.setEditable(false);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = layoutIndex++;
        c.weightx = 1.0f;
        c.weighty = 0.0f;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.BOTH;
        // The 30-pixel bottom inset leaves a gap below the last row.
        c.insets = new Insets(0, 30, 30, 20);
        ((GridBagLayout) mainPanel.getLayout()).setConstraints(hwAndOsComboBox, c);

        // The combo must be filled before setSelectedHardwareOS runs below, because selection
        // finds the item by its display string.
        setHardwareOSList(hwOsList);
        mainPanel.add(hwAndOsComboBox);

        clientNameField.setText(clientName);
        clientNameField.addFocusListener(this);
        // Focus is requested here and again through setWantsFocusOnOpen, and focusGained then
        // selects the whole preset name so typing replaces it.
        clientNameField.requestFocus();
        setSelectedHardwareOS(hardware, OS);
        // Sizes the window only after every row has been added.
        pack();
        setWantsFocusOnOpen(clientNameField);
    }

    /**
     * Indexing variant: always adds the check box and its note, uses an empty help id, and sets
     * the caller's title once the layout is built.
     */
    public EditClientDialog(Dialog owner, String title, String clientName, boolean enableIndexing, boolean indexingEditable, String hardware, String OS, HardwareOSList hwOsList,
            int bpEditDialogNewOrEdit) {
        super(owner, true, bpEditDialogNewOrEdit, NORTH_EAST, "");
        initialize(clientName, enableIndexing, indexingEditable, true, hardware, OS, hwOsList);
        setTitle(title);
    }

    public EditClientDialog(Frame owner, String title, String clientName, boolean enableIndexing, boolean indexingEditable, String hardware, String OS, HardwareOSList hwOsList,
            int bpEditDialogNewOrEdit) {
        super(owner, true, bpEditDialogNewOrEdit, NORTH_EAST, "");
        initialize(clientName, enableIndexing, indexingEditable, true, hardware, OS, hwOsList);
        setTitle(title);
    }

    /**
     * Passes 0 as the new-or-edit mode argument.
     */
    public EditClientDialog(Frame owner, String title, String clientName, String hardware, String OS, HardwareOSList hwOsList) {
        this(owner, title, clientName, hardware, OS, hwOsList, 0);
    }

    /**
     * Goes through the constructor with an empty help id, then replaces the placeholder title.
     */
    public EditClientDialog(Dialog owner, String title, String clientName, String hardware, String OS, HardwareOSList hwOsList, int bpEditDialogNewOrEdit) {
        this(owner, clientName, hardware, OS, hwOsList, bpEditDialogNewOrEdit);
        setTitle(title);
    }

    public EditClientDialog(Frame owner, String title, String clientName, String hardware, String OS, HardwareOSList hwOsList, int bpEditDialogNewOrEdit) {
        this(owner, clientName, hardware, OS, hwOsList, bpEditDialogNewOrEdit);
        setTitle(title);
    }

    // create an "add client" dialog w/out a help button...
    public static EditClientDialog getWizardAddClientDialog(BackupPoliciesWizard wizard) {
        // With a null hardware/OS list the combo stays empty until setHardwareOSList() is called.
        // ADD_MODE here and CHANGE_MODE in the change dialog go to the bpEditDialogNewOrEdit argument.
        EditClientDialog addDialog = new EditClientDialog(wizard, "", "", "", null, ADD_MODE, null);
        addDialog.removeHelpButton();
        return addDialog;
    }

    // create a "change client" dialog w/out a help button...
    public static EditClientDialog getWizardChangeClientDialog(BackupPoliciesWizard wizard) {
        // Same as the add dialog but in CHANGE_MODE; the null help id is passed on and the help
        // button is then taken off the button panel.
        EditClientDialog changeDialog = new EditClientDialog(wizard, "", "", "", null, CHANGE_MODE, null);
        changeDialog.removeHelpButton();
        return changeDialog;
    }

    private void removeHelpButton() {
        // Used by both wizard factories on a freshly built dialog.
        innerButtonPanel.remove(helpButton);
    }

    public int getMinimumWidth()    { return minimumWidth; }
    public int getMinimumHeight()   { return minimumHeight; }

    /**
     * Toggles editable and enabled together, so the field is either fully usable or fully greyed
     * out.
     */
    public void setEnabledClientNameField(boolean state)    {
        clientNameField.setEditable(state);
        clientNameField.setEnabled(state);
    }
    
    public void setClientName(String nodeName) {
        clientNameField.setText(nodeName);
    }

    public String getClientName() {
        return clientNameField.getText();
    }

    /**
     * Selects the box only when the value is both on and editable; a non-editable value is kept in
     * initialIndexingState instead. For example, (true, false) leaves the box unchecked, yet
     * isIndexing returns true while the box is disabled. Requires the indexing check box to exist.
     */
    public void setIndexing(boolean  enableIndexing, boolean  indexingEditable) {
        if(!indexingEditable) {
            initialIndexingState = enableIndexing;
        }
        indexingCheckBox.setSelected( enableIndexing && indexingEditable);
    }
    
    public boolean isIndexing() {
        if(null != indexingCheckBox) {
            // a disabled check box reports the initial indexing state
            return indexingCheckBox.isEnabled() ? indexingCheckBox.isSelected() : initialIndexingState;
        }
        return false;
    }
    
    /**
     * Greys out the note together with the check box; like setIndexing, it needs the components
     * built by the indexing constructors.
     */
    public void setIndexingEditable(boolean b){
        indexingCheckBox.setEnabled(b);
        indexingMessageLabel.setEnabled(b);
    }
    
    public void requestClientNameFocus()    {
        clientNameField.requestFocus();
    }

    /**
     * Keeps the reference even when null, but only a non-null list replaces the combo's items, in
     * the order listHardwareOSStrings enumerates them; a null list leaves any earlier items in
     * place.
     */
    public void setHardwareOSList(HardwareOSList hwOsList) {
        hardwareOSList = hwOsList;

        if (hwOsList != null) {
            hwAndOsComboBox.removeAllItems();

            for (Enumeration hwOsEnum = hwOsList.listHardwareOSStrings(); hwOsEnum.hasMoreElements();) {
                hwAndOsComboBox.addItem((String) hwOsEnum.nextElement());
            }
        }
    }

    public String getHardware() {
        // The combo index is passed back to the list because the combo was filled in the list's
        // own order, so position n in the combo matches entry n of the list.
        int selectedIndex = hwAndOsComboBox.getSelectedIndex();

        if (hardwareOSList != null)
            return hardwareOSList.getHardwareStringFromList(selectedIndex);
        else
            return "";
    }

    public String getOS() {
        int selectedIndex = hwAndOsComboBox.getSelectedIndex();

        if (hardwareOSList != null)
            return hardwareOSList.getOSStringFromList(selectedIndex);
        else
            return "";
    }

    public void setSelectedHardwareOS(String hardware, String OS) {
        if(hardwareOSList != null) {
            // Builds the same display string the list produced for the combo and selects it by
            // value.
            hwAndOsComboBox.setSelectedItem(HardwareOSList.getHardwareOSString(hardware, OS));
        }
    }

    /**
     * Selects the whole client name when the name field gains focus.
     *
     * @param e
     */
    public void focusGained(FocusEvent e) {
        debugPrintln(DEBUG_LEVEL, "focusGained(): " + e);

        Object o = e.getSource();

        // Only the name field is handled; focus events from other sources are just logged.
        if (clientNameField.equals(o)) {
            debugPrintln(DEBUG_LEVEL, "focusGained(): setting caret position");
            // The caret goes to the start before selectAll, so the whole name is highlighted and
            // the next keystroke replaces it.
            clientNameField.setCaretPosition(0);
            clientNameField.selectAll();
        }
    }

    /**
     * Validates the name without a client collection; on failure the field regains focus and the
     * exception is rethrown for the caller to report.
     */
    public void validateClientName() throws NodeNameException {
        try {
            nameValidator.validate(clientNameField.getText());
        } catch (NodeNameException e) {
            clientNameField.requestFocus();
            throw e;
        }
    }

    /**
     * Same as validateClientName() but also hands the validator the client collection, for use
     * when a client is added.
     */
    public void validateClientNameForAdd(ClientCollection clients) throws NodeNameException {
        try {
            nameValidator.validate(clientNameField.getText(), clients);
        } catch (NodeNameException e) {
            clientNameField.requestFocus();
            throw e;
        }
    }

    /**
     * The counter gets the trimmed name only after the untrimmed text has passed validation, so a
     * rejected name is never counted.
     */
    public void validateClientName(ClientCollection clients, ClientCounter clientCounter) throws NodeNameException {
        String name = clientNameField.getText();

        try {
            nameValidator.validate(name, clients);
            clientCounter.addClient(name.trim());
        } catch (NodeNameException e) {
            clientNameField.requestFocus();
            throw e;
        }
    }

    /**
     * Used when renaming: if the trimmed name matches the old node's name, the method returns at
     * once without validation, so an entry such as " alpha " for client alpha is accepted without
     * checking the collection.
     */
    public void validateClientName(ClientCollection clients, ClientNode oldClientNode) throws NodeNameException {
        String name = clientNameField.getText();

        if (name != null)
            name = name.trim();

        // it is ok if the name entered is the same as the old name
        if (oldClientNode.nameEquals(name))
            return;

        try {
            nameValidator.validate(clientNameField.getText(), clients);
        } catch (NodeNameException e) {
            clientNameField.requestFocus();
            throw e;
        }
    }

    /**
     * Like the rename check above, but a new name that passes validation is also recorded in the
     * counter as a change from oldClientNode; an unchanged name updates nothing.
     */
    public void validateClientName(ClientCollection clients, ClientNode oldClientNode, ClientCounter clientCounter) throws NodeNameException {
        String name = clientNameField.getText();

        if (name != null)
            name = name.trim();

        // it is ok if the name entered is the same as the old name
        if (oldClientNode.nameEquals(name))
            return;

        try {
            nameValidator.validate(clientNameField.getText(), clients);
            clientCounter.changeClient(oldClientNode, name);
        } catch (NodeNameException e) {
            clientNameField.requestFocus();
            throw e;
        }
    }
}
