/*
 * Builds a dialog for editing an ordered list of preferred server names. It has a name field with
 * an Add button, a list of entries, and Remove, Move Up and Move Down buttons beside the list. The
 * dialog has no editing logic of its own; it exposes its widgets, enable switches and list model
 * so that a presenter registered through addListeners can react to typing, selection and button
 * presses. The list contents are copied into a snapshot Vector when the view is first populated
 * and again when OK is clicked, and later reopenings and callers read that snapshot.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVList;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.nbu.admin.common.CommonBaseDialog;

public class PreferredServerDialog extends CommonBaseDialog implements
	FrameworkConstants, vrts.LocalizedConstants {

    /**
     * The title is reused as the heading of the error dialogs shown by showErrorMessage.
     */
    private String title = LAB_PREFERRED_SERVER_DLG_HEADER;

    private IPreferredServerProvider provider;
    private CommonImageButton addServerBtn, removeServerBtn;
    private JVList lstPreferredServers;
    private DefaultListModel preferredServersModel;
    private CommonTextField txtPreferredServerName;
    private CommonImageButton moveServerUpBtn;
    private CommonImageButton moveServerDownBtn;

    /**
     * Action command strings set on the four buttons; the presenter compares incoming commands
     * against these same fields to tell which button fired.
     */
    public static String BTN_ADD_SERVER = "AddServer";
    public static String BTN_REMOVE_SERVER = "RemoveServer";
    public static String BTN_MOVE_UP = "MoveUp";
    public static String BTN_MOVE_DOWN = "MoveDown";

    /**
     * Set after the first populateData call; from then on populateData ignores its argument.
     */
    private boolean isViewPopulated = false;

    /**
     * Snapshot of the list model taken by saveViewInformation; it changes only when the view is
     * first populated or OK is clicked, so edits followed by Cancel never reach it.
     */
    private Vector vectPreferredServers;

    /*
     * Constructors
     */
    public PreferredServerDialog(Frame parent, IPreferredServerProvider provider,
		    boolean modal) {
	super(parent, modal);
	this.provider = provider;
	this.vectPreferredServers = new Vector();
	// init runs after the snapshot vector exists; every widget field and the enable methods below
	// depend on components it creates.
	init();
    }

    public void enableAddServer(boolean enable) {
	addServerBtn.setEnabled(enable);
    }

    public void enableRemoveServer(boolean enable) {
	removeServerBtn.setEnabled(enable);
    }

    public void enableMoveUp(boolean enable) {
	moveServerUpBtn.setEnabled(enable);
    }

    public void enableMoveDown(boolean enable) {
	moveServerDownBtn.setEnabled(enable);
    }

    /**
     * Returns reference to the list of selected items
     */
    public JVList getRightList() {
	// Returns the list widget showing every entry, not only the highlighted ones; its model is the
	// same object getSelectedList returns.
	return lstPreferredServers;
    }

    /**
     * Returns reference to the list of selected items
     */
    public DefaultListModel getSelectedList() {
	return preferredServersModel;
    }

    public void setPreferredServerFocus() {
	// Makes the preferred server text field focusable
	txtPreferredServerName.setFocusable(true);
    }

    /**
     * Initialize and layout components
     */
    private void init() {

	JPanel pnlGrid;
	Insets insets;

	this.setLayout(new GridBagLayout());

	// --------------------- The preferred server panel --------------
	pnlGrid = new JPanel(new GridBagLayout());

	insets = new Insets(0, 0, 0, 0);

	GUIHelper.addTo(pnlGrid, new JVLabel(LB_NAME), 0, 0,
		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
		insets, 0.0, 1.0, 1, 1);

	txtPreferredServerName = new CommonTextField();
	// This validator checks what is typed into the field; the presenter separately checks the
	// trimmed name with its own HostnameValidator before adding it.
	txtPreferredServerName.addValidator(new HostnameValidator());
	GUIHelper.addTo(pnlGrid, txtPreferredServerName, 1, 0,
		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
		insets, 1.0, 1.0, 1, 1);

	// One Insets object is modified between placements: these left and right gaps are set for the
	// Add button and are reset to zero before the list is placed.
	insets.left = 15;
	insets.right = 12;
	addServerBtn = new CommonImageButton(BT_ADD_SERVER);
	addServerBtn.setActionCommand(BTN_ADD_SERVER);
	GUIHelper.addTo(pnlGrid, addServerBtn, 2, 0,
		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
		insets, 1.0, 1.0, 1, 1);

	// ----------------------- The preferred server list pane -----------
	preferredServersModel = new DefaultListModel();
	lstPreferredServers = new JVList(preferredServersModel);
	JScrollPane scrollPane = new JScrollPane(lstPreferredServers);

	FocusedLineBorder border = new FocusedLineBorder(this.getBackground(),
		lstPreferredServers, scrollPane);

	scrollPane.setBorder(new CompoundBorder(border, scrollPane
		.getBorder()));

	lstPreferredServers.setPreferredSize(new Dimension(200, 250));
	scrollPane.setPreferredSize(new Dimension(200, 250));
	insets.right = 0;
	insets.left = 0;
	// The list sits in row 1 and spans columns 0 and 1, so it lies under both the label and the
	// text field.
	GUIHelper.addTo(pnlGrid, scrollPane, 0, 1,
		GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
		insets, 1.0, 1.0, 2, 1);

	// --------------------- The preferred server buttons panel ---------
	removeServerBtn = new CommonImageButton(BT_REMOVE_SERVER);
	removeServerBtn.setActionCommand(BTN_REMOVE_SERVER);

	moveServerUpBtn = new CommonImageButton(LB_MOVE_UP);
	moveServerUpBtn.setActionCommand(BTN_MOVE_UP);

	moveServerDownBtn = new CommonImageButton(LB_MOVE_DOWN);
	moveServerDownBtn.setActionCommand(BTN_MOVE_DOWN);

	// A single-column grid of seven equal rows with five children: glue first pushes the three
	// buttons down one cell, and a thin rigid area follows them.
	JPanel btnPanel = new JPanel(new GridLayout(7, 1, 0, 5));
	btnPanel.add(Box.createVerticalGlue());
	btnPanel.add(removeServerBtn);
	btnPanel.add(moveServerUpBtn);
	btnPanel.add(moveServerDownBtn);
	btnPanel.add(Box.createRigidArea(new Dimension(0, 1)));
	btnPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

	insets.left = 5;
	insets.top = 5;
	GUIHelper.addTo(pnlGrid, btnPanel, 2, 1,
		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
		insets, 1.0, 1.0, 1, 2);

	// --------------------- The button panel ---------------------------

	insets.left = 5;
	insets.top = 5;
	insets.right = 5;

	// Create a panel and add buttons

	JPanel buttonPanel = createButtonPanel();
	setDefaultButton(getButton("OK"));
	buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
	insets.top = 15;
	// The standard button row goes in row 3, spanning five columns, below the list and its side
	// buttons.
	GUIHelper.addTo(pnlGrid, buttonPanel, 0, 3,
		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0,
		1.0, 5, 1);

	// --------------------- Add panels to the dialog -------------------

	GUIHelper.addTo(this, pnlGrid, 0, 0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0,
		1, 1);

	// --------------------- Pack the dialog ----------------------------
	pack();

	// --------------------- Some common settings -----------------------

	setTitle(title);
	setDefaultButton(okButton_);

	// All four editing buttons start disabled; the presenter's key and selection handlers turn
	// them on once text is typed or entries are selected.
	enableAddServer(false);
	enableRemoveServer(false);
	enableMoveUp(false);
	enableMoveDown(false);

	setHelpTopicInfo(new HelpTopicInfo("Main", "PreferredServerhelp"));

    } // end init

    public void show() {
	// Centres the dialog on its parent every time it is shown.
	setLocationRelativeTo(this.getParent());
	super.show();
    }

    /**
     * Call once after construction; a single listener receives list selection changes, clicks on
     * the four editing buttons, key events from the name field, and the dialog's own action events
     * such as CANCEL.
     */
    public void addListeners(PreferredServerPresenter.PreferredServerActionListener listener) {
	lstPreferredServers.addListSelectionListener(listener);
	addServerBtn.addActionListener(listener);
	removeServerBtn.addActionListener(listener);
	moveServerUpBtn.addActionListener(listener);
	moveServerDownBtn.addActionListener(listener);
	txtPreferredServerName.addKeyListener(listener);
	this.addActionListener(listener);
    }

    public void populateData(Vector vector) {
	// Example: first opened with [a, b], the user adds c and cancels; the snapshot still holds [a,
	// b], so the next call shows [a, b] whatever vector is passed.
	if (!isViewPopulated) {
	    fillLists(vector);
	    saveViewInformation();
	    isViewPopulated = true;
	} else {
	    fillLists(vectPreferredServers);
	}
    }

    /**
     * Show an error dialog
     */
    public void showErrorMessage(String message) {
	AttentionDialog.showMessageDialog(this, message, title,
		JOptionPane.ERROR_MESSAGE);
    }

    private void fillLists(Vector vector) {
	// Clearing first makes each refill replace the list rather than append to it.
	preferredServersModel.clear();
	int size = vector.size();
	for (int i = 0; i < size; i++) {
	    preferredServersModel.addElement(vector.elementAt(i));
	}
    }

    public String getPreferredServerName() {
	return txtPreferredServerName.getText();
    }

    public void setPreferredServerName(String name) {
	txtPreferredServerName.setText(name);
    }

    public void okButton_clicked() {
	// The snapshot is refreshed before listeners are notified, so anything reading
	// getVectPreferredServers in response sees the edited order.
	saveViewInformation();
	fireOkButtonClicked();
    }

    private void saveViewInformation() {
	// The same Vector object is cleared and refilled rather than replaced, so any caller holding a
	// reference from getVectPreferredServers sees the new contents.
	vectPreferredServers.clear();

	DefaultListModel model = (DefaultListModel) lstPreferredServers
		.getModel();
	int size = model.getSize();
	for (int i = 0; i < size; i++) {
	    vectPreferredServers.add(model.getElementAt(i));
	}
    }

    public void cancelButton_clicked() {
	// The presenter's listener handles this command by hiding the dialog without saving.
	this.fireActionPerformed("CANCEL");
    }

    /**
     * @return Returns the vectPreferredServers.
     */
    public Vector getVectPreferredServers() {
	return vectPreferredServers;
    }

    /**
     * @param vectPreferredServers
     *            The vectPreferredServers to set.
     */
    public void setVectPreferredServers(Vector vectPreferredServers) {
	this.vectPreferredServers = vectPreferredServers;
    }
}
