/*
 * Modal dialog that asks for a new disk volume name and rejects one already in the given volume
 * list, ignoring case. Otherwise it asks the disk group delegate to create the volume on the
 * storage servers held by the wizard info. The request is asynchronous: okButton_clicked shows a
 * busy pane and disables the dialog, and DiskVolumePropertyListener undoes that when the delegate
 * reports success or an exception. On success the parent wizard moves to another panel. On failure
 * the per-server messages are parsed into rows of AddVolumeStatusDialog, a table shown after this
 * dialog is hidden. storageServers is captured in showDialog(true) and shared by the create call
 * and the error parsing, which indexes into it.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TableDialog;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * Dialog for accepting the name for the Disk Volume to be added.
 */

public class AddNewVolumeDialog extends CommonBaseDialog implements LocalizedConstants {

	/**
	 * Non-null only during a request; showBusy creates it once and clears it when the request
	 * ends.
	 */
	private BusyAnimation busyAnimation = null;
	private JDialog parent = null;
	private JVLabel newVolumeNameLabel = null;
	private MultilineLabel newVolumeInfoLabel = null;
	private CommonTextField volumeField = null;
	private IDiskGroupDelegate m_diskGroupDelegate = null;
	private ServerPortal m_serverPortal = null;
	/**
	 * Listener for the pending create request; set on each OK click and cleared by either
	 * callback.
	 */
	private DiskVolumePropertyListener propertiesListener = null;
	private NBDGWizardInfo nbdgWizardInfo = null;
	/**
	 * Existing volumes used for the duplicate check; null turns the check off.
	 */
	private DiskVolumeInfo[] volumeList = null;
	/**
	 * Snapshot taken in showDialog(true). Error messages refer to servers by index into this
	 * array, so it must be the same array that was passed to createDiskVolumeForSTS.
	 */
	private StorageServerInfo[] storageServers;

	/**
	 * Creates the dialog
	 *
	 * @param parent JDialog
	 */
	public AddNewVolumeDialog(JDialog parent, NBDGWizardInfo nbdgWizardInfo, DiskVolumeInfo[] volumeList) {
		// calling the base dialog
		super(parent, Add_New_Volume_Title, true, null);
		this.parent = parent;
		this.nbdgWizardInfo = nbdgWizardInfo;
		this.m_serverPortal = nbdgWizardInfo.getServerPortal();
		// Requires nbdgWizardInfo and its server portal to be non-null.
		this.m_diskGroupDelegate = m_serverPortal.getDiskGroupDelegate();
		this.volumeList = volumeList;
		init();
	}


	/**
	 * Method to build the dialog UI
	 */
	public void init() {

		this.setLayout(new GridBagLayout());
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setResizable(false);

		volumeField = new CommonTextField();
		newVolumeInfoLabel = new MultilineLabel(LB_Add_New_Volume_Info);
		newVolumeNameLabel = new JVLabel(LB_New_Volume_Name);
		newVolumeNameLabel.setLabelFor(volumeField);

		GUIHelper.addTo(this,newVolumeInfoLabel, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHEAST,
						GridBagConstraints.HORIZONTAL, new Insets(20, 10, 10, 10), 0, 0);

		JPanel newVolumeNamePanel = new JPanel(new GridBagLayout());

		GUIHelper.addTo(newVolumeNamePanel,newVolumeNameLabel,0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
						GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 0, 0);

		GUIHelper.addTo(newVolumeNamePanel,volumeField,1, 0, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHEAST,
						GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0), 0, 0);

		GUIHelper.addTo(this,newVolumeNamePanel,0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHEAST,
						GridBagConstraints.HORIZONTAL, new Insets(10, 0, 10, 10), 0, 0);

		GUIHelper.addTo(this, createButtonPanel(true, false), 0, 2, 2, 1, 1.0, 0.0,
						GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 30, 10), 0, 0);

		// Enter triggers the validate-and-add button.
		getRootPane().setDefaultButton(okButton_);
		okButton_.setText(BT_Validate_And_Add);

		addWindowListener(
			new WindowAdapter() {
				public void windowOpened(WindowEvent e) {
					volumeField.requestFocus();
				}
			}
		);

		setResizable(false);

		//setting the size of the dialogue
		setSize(550, 200);
	}


	/**
	 * Method to show the dialogue
	 *
	 * @param value boolean
	 */
	public void showDialog(boolean value) {
		if(value) {
			// The server list is refreshed only when showing, so hiding keeps the array that
			// pending error messages index into.
			storageServers = nbdgWizardInfo.getStorageServers();
		}
		// The field is cleared on both show and hide.
		volumeField.setText("");
		setVisible(value);
	}


	/**
	 * Called by the super class when the ok button is clicked
	 */
	public void okButton_clicked() {
		String name = volumeField.getText();
		// ValidateVolumeName returns true for a duplicate, so true here means reject. For example,
		// with an existing volume "Vol1", the input "vol1" is reported as a duplicate.
		if(ValidateVolumeName(name)) {
			String message = Util.format(Duplicate_Volume_Error_Msg, name);
			AttentionDialog.showMessageDialog(parent, message, Add_New_Volume_Title, JOptionPane.ERROR_MESSAGE);
		} else {
			// The busy pane and disabled dialog block a second click until a listener callback
			// runs. An empty name is not rejected here and is passed on as it is.
			showBusy(true);
			setEnabled(false);
			propertiesListener = new DiskVolumePropertyListener();
			m_diskGroupDelegate.createDiskVolumeForSTS(name, storageServers, propertiesListener);
		}
	}


	/**
	 * Called by the super class when the cancel button is clicked
	 */
	public void cancelButton_clicked() {
		dispose();
	}

	/**
	 * Case-insensitive linear search over volumeList. It returns true when the name already
	 * exists, and false when volumeList is null or nothing matches. Each volume name must be
	 * non-null.
	 */
	public boolean ValidateVolumeName(String name) {
		boolean isDupName = false;
		if(volumeList != null) {
			for(int index = 0; index < volumeList.length; index++) {
				if(volumeList[index].getName().equalsIgnoreCase(name)) {
					isDupName = true;
					break;
				}
			}
		}
		return isDupName;
	}

	private void showBusy(boolean busy) {
		Cursor cursor = null ;
		if (busy) {
			cursor = getCursor();
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// The animation is created only once per busy period, so repeated busy calls keep the
			// existing pane.
			if(busyAnimation == null) {
				busyAnimation = new BusyAnimation();
				busyAnimation.showPane(this);
			}
		} else {
			setCursor(cursor);
			// Hiding and nulling lets the next busy call create a fresh animation.
			if(busyAnimation != null) {
				busyAnimation.hidePane();
				busyAnimation=null;
			}
		}
	}


	public void displayErrorDialog(PortalExceptionEvent exceptionEvent) {

		// extract messages
		String[] exceptionMessages = exceptionEvent.getPortalException().getMessages();
		Vector messageList = new Vector();
		// Each message is split on ';' into groups of three tokens: an integer index into
		// storageServers, an error code and a description. The index is replaced by that server's
		// name, so "1;E1;text" with storageServers[1] named ssA becomes "ssA;E1;text". A token
		// count not divisible by three throws NoSuchElementException.
		for(int index = 0; index < exceptionMessages.length; index++) {
			StringTokenizer tokenizer = new StringTokenizer(exceptionMessages[index], ";");
			while(tokenizer.hasMoreTokens()) {
				messageList.add(storageServers[Integer.parseInt(tokenizer.nextToken())].getName() + ";" +
					tokenizer.nextToken() + ";" + tokenizer.nextToken());
			}
		}
		String dialogTitle = Add_New_Volume_Error_Dialog_Title;
		// The name is read before showDialog(false) clears the field.
		String dialogText = Util.format(Add_New_Volume_Error_Dialog_Text, new Object[]{volumeField.getText()});
		AddVolumeStatusDialog addVolumeStatusDialog = new AddVolumeStatusDialog(parent, dialogTitle, dialogText, true, messageList);
		// Hides this dialog, clearing the field, before the modal status table is shown.
		showDialog(false);
		addVolumeStatusDialog.show();
	}

	public class AddVolumeStatusDialog implements ActionListener {

		private TableDialog m_Dialog;
		/**
		 * Three columns, matching the three tokens of each message entry.
		 */
		private String columnHeaders[] = {Column_Storage_Server, Column_Error_Code, Column_Error_Description};

		// Constructor
		public AddVolumeStatusDialog(Dialog parent, String title, String message, boolean isModal, Vector messageList) {

	    	m_Dialog = new TableDialog(parent, title, null /* no icon */, message,
							columnHeaders, false /* non-editable cols */, this /* ok button */,
							false /* cancel button not needed */, false /* help button not needed */);

			m_Dialog.setDropTarget(null);

			// Sorts the entries as whole "name;code;description" strings, which groups the rows by
			// server name.
			Collections.sort(messageList);
			for(int index = 0; index < messageList.size(); index++) {
				StringTokenizer tokenizer = new StringTokenizer((String) messageList.get(index), ";");
				// Each entry holds exactly three tokens, as built in displayErrorDialog.
				String[] values = {tokenizer.nextToken(), tokenizer.nextToken(), tokenizer.nextToken()};
				m_Dialog.addRow(values);
			}

			m_Dialog.setLocationRelativeTo(parent);
		}

		public void actionPerformed(ActionEvent evt) {
			// The OK button is wired to this listener, so OK just closes the table.
			m_Dialog.dispose();
		} //end actionPerformed

		public void show() {
			m_Dialog.show();
		} // end show
	} //end class

	class DiskVolumePropertyListener implements OpenStorageFetchListener {

		public void openStorageServerListFetched(StorageServerInfo[] storageServers) {

		}

		public void openStorageServerVolumesFetched(DiskVolumeInfo[] volumes) {

			// Success path: restore the dialog, then ask the parent wizard to show panel 9.
			// getParent must be an NBDGWizard or the cast fails.
			showBusy(false);
			setEnabled(true);
			((NBDGWizard)getParent()).showWizardPanel(9, null);
			// Hidden rather than disposed, so the same dialog can be shown again with
			// showDialog(true).
			setVisible(false);
			parent.toFront();
			propertiesListener = null;

		}

		public void portalException(PortalExceptionEvent portalException) {

			showBusy(false);
			setEnabled(true);
			// displayErrorDialog needs the storageServers from this session's showDialog to map
			// indexes to names.
			displayErrorDialog(portalException);
			propertiesListener = null;

		}

	}

	/**
	 * Called when the help button has been clicked
	 */
	protected void helpButton_clicked() {
		Util.showHelpTopic("Wizard", "HSIDD_NBDG_ADVANCED_DISK_ADD_NEW_VOLUME", Util.getWindow(this));
	}

}
