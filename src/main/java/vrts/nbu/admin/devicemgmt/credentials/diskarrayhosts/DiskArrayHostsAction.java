/*
 * Handles New, Change and Delete for disk array hosts in one action class that dispatches on the
 * action command. New asks for a host name in a validated input dialog and then opens the add
 * dialog with it. Change reuses a host's already open dialog through ChangeDAHDialogManager or
 * creates and registers one. Delete shows a confirmation table whose OK command comes back into
 * actionPerformed and sends the selected hosts to the portal delegate, with a listener that clears
 * the wait cursor. Each instance also listens for console state changes and optionally vetoes them
 * while any tracked change dialog is visible.
 */
package vrts.nbu.admin.devicemgmt.credentials.diskarrayhosts;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.Iterator;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.InputTextValidator;
import vrts.common.utilities.TableDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbe.ConsoleStateEvent;
import vrts.nbe.ConsoleStateHandler;
import vrts.nbe.ConsoleStateListener;
import vrts.nbe.ConsoleStateOptionalVetoException;
import vrts.nbe.ConsoleStateVetoException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter.DiskArrayHostEvent;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter.DiskArrayHostModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;

public class DiskArrayHostsAction extends CommonAbstractAction
        implements LocalizedConstants {

    private DiskArrayHostCredentialsManager m_manager;
    private UIArgumentSupplier m_uiArgSup;
    private ServerPortal m_serverPortal;
    /**
     * The open delete confirmation; it is set in showConfirmDialog and cleared when its OK command
     * arrives.
     */
    private TableDialog m_confirmDialog;

    public DiskArrayHostsAction (DiskArrayHostCredentialsManager manager,
            UIArgumentSupplier uiArgSup, ServerPortal serverPortal) {
        m_manager = manager;
        m_uiArgSup = uiArgSup;
        m_serverPortal = serverPortal;
	// Every instance registers its own console-state listener, so the manager's three actions add
	// three listeners.
	ConsoleStateHandler.addConsoleStateListener (new HandleConsoleState ());
    }

    /**
     * The "OK" branch handles the confirmation dialog, which was given this action as its
     * listener. The selection is read again at that point, so the rows selected when OK is pressed
     * are the ones deleted.
     */
    public void actionPerformed (ActionEvent evt) {
        Debug.println (16, "DiskArrayHostAction : event.getActionCommand(): "
                + evt.getActionCommand());
	if (evt.getActionCommand().equals (DiskArrayHostCredentialsManager.NEW_DISK_ARRAY_HOST)) {
	    showNewDialog ();
	} else if (evt.getActionCommand().equals
		(DiskArrayHostCredentialsManager.CHANGE_DISK_ARRAY_HOST)) {
	   doChangeAction ();
	} else if (evt.getActionCommand().equals
		(DiskArrayHostCredentialsManager.DELETE_DISK_ARRAY_HOST)) {
	    showConfirmDialog (m_manager.getSelectedObjects ());
	} else if (evt.getActionCommand ().equals ("OK")) {
	    m_confirmDialog.setVisible (false);
	    m_confirmDialog.dispose ();
	    m_confirmDialog = null;
	    // The wait cursor stays on until the delete listener reports success or an exception.
	    m_manager.setWaitCursor (true);
	    deleteDiskArrayHosts (m_manager.getSelectedObjects ());
	}
    }

    private void showNewDialog () {
        /**
         * Display the task dialog
         */
	InputTextDialog dlg = null;
	AddChgDiskArrHostsDlg addDlg = null;
	if (m_manager != null) {
	    dlg = new InputTextDialog (m_manager.getFrame (),
                    DG_Media_and_Device_Management_NetBackup,
                    LBc_Disk_Array_Host_Name);
	    InputTextValidator validator = new InputTextValidator () {
			public boolean isValid (String input) {
			    // A host name is accepted only when it is non-empty and passes HostnameValidator.
			    // The per-character check accepts everything, so only the whole text is validated.
			    return (input != null && 0 < input.length() && HostnameValidator.isValidHost (input));
			}

			/**
			 * Every typed character is accepted
			 */
			public boolean isValid (char c) {
			    return true;
			}
		    };

	    dlg.addValidator (validator, ERRORMSG_INVALID_DISK_ARRAY_HOST);
	    dlg.setSize (new Dimension (350, 150));
	    dlg.setVisible (true);
	    // Only a result of 0 opens the add dialog with the typed name.
	    if (dlg.getResult () == 0) {
		addDlg = new AddChgDiskArrHostsDlg (m_manager.getFrame (),
			dlg.getTextField ().getText (), m_serverPortal);
		addDlg.setVisible (true);
	    }
	}
    }

    public void doChangeAction () {
	Object obj = m_manager.getSelectedObject ();
	if (obj instanceof DiskArrayHostInfo) {
	    showChangeDialog ((DiskArrayHostInfo) obj);
	}
    }

    public void doDeleteAction () {
	Object[] selectedObjects = m_manager.getSelectedObjects ();
	showConfirmDialog (selectedObjects);
    }

    public void doNewAction () {
	showNewDialog ();
    }

    private void showChangeDialog (DiskArrayHostInfo diskArrayHostInfo) {
	AddChgDiskArrHostsDlg changeDialog = null;
	// Looks up an already open dialog by host info, matched through the Hashtable's use of equals
	// and hashCode, so the same host is not edited in two dialogs at once.
	changeDialog = ChangeDAHDialogManager.getChangeDialog (diskArrayHostInfo);
	if (changeDialog != null) {
	    changeDialog.show ();
	} else {
	    if (m_manager != null) {
		changeDialog = new AddChgDiskArrHostsDlg (m_manager.getFrame(),
			diskArrayHostInfo.getHostName (), m_serverPortal);
	    }
	    // Registered before it is shown so the console-state veto can see it while it is visible.
	    ChangeDAHDialogManager.addChangeDialog (diskArrayHostInfo, changeDialog);
	    changeDialog.setData (diskArrayHostInfo);
	    changeDialog.show();
	}
    }

    private void showConfirmDialog (Object[] selectedObj) {
        String [] columns = new String [] { CH_Disk_Array_Host };
        m_confirmDialog = new TableDialog (m_manager.getFrame(),
            DG_DELETE_DISK_ARRAY_HOST, TableDialog.DEFAULT_IMAGE,
            ST_Deleting_following_disk_array_hosts,columns,false,
            this,true,ST_sure_to_delete_disk_array_hosts, false);
        // Clears leftover rows, then adds one host name for each selected object in selection
        // order.
        m_confirmDialog.removeRows ();
	for (int i = 0; i< selectedObj.length ; i++) {
	    m_confirmDialog.addRow(((DiskArrayHostInfo)selectedObj[i]).getHostName());
	}
        m_confirmDialog.setVisible (true);
    }

    private void deleteDiskArrayHosts (Object[] selectedObjects) {
	// Copied into a typed array because the delegate takes DiskArrayHostInfo[].
	DiskArrayHostInfo[] diskArrayHostInfo = new DiskArrayHostInfo [selectedObjects.length];
	for (int i = 0; i< selectedObjects.length ; i++) {
	    diskArrayHostInfo [i] = (DiskArrayHostInfo) selectedObjects [i];
	}
	m_serverPortal.getDiskArrayHostDelegate ().deleteDiskArrayHosts
		(diskArrayHostInfo, new DiskArrayHostListener ());
    }

    /**
     * A new listener is created for each delete request; both outcomes turn off the wait cursor
     * that actionPerformed turned on.
     */
    class DiskArrayHostListener extends DiskArrayHostModelAdapter {
	public void diskArrayHostsDeleted (DiskArrayHostEvent event) {
	    m_manager.setWaitCursor (false);
	}

	public void portalException (PortalExceptionEvent event) {
	    Debug.println (4, event.getPortalException().getMessage (), true);
	    CommonBaseDialog.displayMMErrorMessage (m_manager.getFrame (),
		    MMLocalizedConstants.DG_Media_and_Device_Management_NetBackup,
		    event.getPortalException().getStatusCode(),
		    event.getPortalException().getMessages());
	    m_manager.setWaitCursor (false);
	}
    }

    class HandleConsoleState implements ConsoleStateListener {
	/**
	 * Optionally vetoes a console state change as soon as one tracked change dialog is visible;
	 * hidden tracked dialogs do not block it.
	 */
	public void consoleStateChangeRequested (ConsoleStateEvent event)
		throws ConsoleStateVetoException, ConsoleStateOptionalVetoException {
	    Debug.println ("consoleStateChangeRequested.....");
	    Collection allDialogs = ChangeDAHDialogManager.getAllChangeDialogs ();
	    if (allDialogs != null) {
		Iterator iterator = allDialogs.iterator ();
		while (iterator.hasNext ()) {
		    AddChgDiskArrHostsDlg dialog =
			(AddChgDiskArrHostsDlg) iterator.next ();
		    if (dialog.isVisible ()) {
			throw new ConsoleStateOptionalVetoException
				(ERROR_Change_DAH_dialog_open);
		    }
		}
	    }
	}

	public void consoleStateChangeWillOccur (ConsoleStateEvent event) {
	    Debug.println ("consoleStateChangeWillOccur.....");
	}

	public void consoleStateChangeCancelled (ConsoleStateEvent event) {
	    Debug.println ("consoleStateChangeCancelled.....");
	}
    }
}
