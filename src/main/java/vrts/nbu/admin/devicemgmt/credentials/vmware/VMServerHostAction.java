/*
 * Carries out the new, change and delete commands for virtual machine servers on behalf of
 * VMServerHostCredentialsManager, which owns the frame and the table selection. New asks for a
 * validated host name and then opens an AddChgVMServerHostDialog. Change reuses the dialog that
 * VMServerDialogManager holds for the selected host, or creates and registers one. Delete shows a
 * TableDialog whose "OK" command returns to actionPerformed and sends the selected hosts to the
 * portal delegate. Each instance also registers a console state listener that vetoes a state
 * change while any change dialog is visible.
 */
package vrts.nbu.admin.devicemgmt.credentials.vmware;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.TableDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbe.ConsoleStateEvent;
import vrts.nbe.ConsoleStateHandler;
import vrts.nbe.ConsoleStateListener;
import vrts.nbe.ConsoleStateOptionalVetoException;
import vrts.nbe.ConsoleStateVetoException;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.vmware.adapter.VMServerHostEvent;
import vrts.nbu.admin.icache.vmware.adapter.VMServerHostModelAdapter;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;

public class VMServerHostAction extends CommonAbstractAction implements LocalizedConstants
{
	private VMServerHostCredentialsManager m_manager = null;
	private UIArgumentSupplier m_uiArgSup = null;
	private ServerPortal m_serverPortal = null;
	/**
	 * Set while the delete confirmation is showing and cleared once OK is handled; the dialog gets
	 * this action as its listener, which is how the OK command reaches actionPerformed.
	 */
	private TableDialog m_confirmDialog = null;

	public VMServerHostAction (VMServerHostCredentialsManager manager, UIArgumentSupplier uiArgSup, ServerPortal serverPortal)
	{
		m_manager = manager;
		m_uiArgSup = uiArgSup;
		m_serverPortal = serverPortal;
		// The listener is added per instance at construction and is never removed in this class.
		ConsoleStateHandler.addConsoleStateListener( new HandleConsoleState() );
	}

	/**
	 * Dispatches on the command string: the three manager constants plus "OK" from the
	 * confirmation dialog; any other command does nothing.
	 */
	public void actionPerformed (ActionEvent ev)
	{
		Debug.println(16, "VMServerHostAction : event.getActionCommand(): " + ev.getActionCommand());
		if( ev.getActionCommand().equals( VMServerHostCredentialsManager.NEW_VMSERVER_HOST) )
		{
			showNewDialog();
		}
		else if (ev.getActionCommand().equals(VMServerHostCredentialsManager.CHANGE_VMSERVER_HOST))
		{
			doChangeAction();
		}
		else if (ev.getActionCommand().equals(VMServerHostCredentialsManager.DELETE_VMSERVER_HOST))
		{
			showConfirmDialog( m_manager.getSelectedRowObjectList() );
		}
		else if (ev.getActionCommand().equals("OK"))
		{
			// Closes and drops the confirmation first, then shows the wait cursor. The selection
			// is read again at this point rather than stored when the dialog opened.
			m_confirmDialog.setVisible( false );
			m_confirmDialog.dispose();
			m_confirmDialog = null;
			// Only the delete listener turns the wait cursor off again, on either success or a
			// portal exception.
			m_manager.setWaitCursor( true );
			deleteVMServerHosts( m_manager.getSelectedRowObjectList() );
		}
	}

	private void showNewDialog()
	{
		InputTextDialog addpromptdialog = null;

		if (m_manager != null)
		{
			addpromptdialog = new InputTextDialog(m_manager.getFrame(), 
				LocalizedConstants.LB_VM_ADD_Host, LocalizedConstants.LBc_VMServer_Host_Name);
			HostnameValidator hname = new HostnameValidator();
			addpromptdialog.getTextField();
			addpromptdialog.addValidator(hname, ERRORMSG_INVALID_VM_SERVER);
			addpromptdialog.setSize(new Dimension(350, 150));
			addpromptdialog.setVisible(true);
			// Only a result of 0 goes on to open the server dialog with the entered name; any
			// other result ends here.
			int result = addpromptdialog.getResult();
			if( result == 0 )
			{
				AddChgVMServerHostDialog changeDialog  = null;
				changeDialog = new AddChgVMServerHostDialog(m_manager.getFrame(), addpromptdialog.getInputText(), m_serverPortal, m_uiArgSup);
				changeDialog.setVisible(true);
			}
		}
	}

	public void doChangeAction()
	{
		Object selectedobject = m_manager.getSelectedObject();
		if (selectedobject instanceof VMServerHostInfo)
		{
			VMServerHostInfo selectedinfo = (VMServerHostInfo)selectedobject;
			showChangeDialog(selectedinfo);
		}
	}

	public void doDeleteAction()
	{
		showConfirmDialog( m_manager.getSelectedRowObjectList() );
	}

	public void doNewAction()
	{
		showNewDialog();
	}

	private void showChangeDialog(VMServerHostInfo vmsinfo)
	{
		AddChgVMServerHostDialog changeDialog  = null;

		// A host that already has a registered dialog gets that same dialog shown again, so a
		// second window for it is not opened.
		changeDialog = VMServerDialogManager.getChangeDialog(vmsinfo);
		if(changeDialog != null)
		{
			changeDialog.show();
		}
		else
		{  
			if (m_manager != null)
			{
				changeDialog = new AddChgVMServerHostDialog(m_manager.getFrame(), vmsinfo.getHostName(), 
					m_serverPortal, m_uiArgSup);
			}
			// Registration happens before show, so the console state listener can see this dialog
			// while it is visible.
			VMServerDialogManager.addChangeDialog(vmsinfo, changeDialog);
			changeDialog.setData(vmsinfo);
			changeDialog.show();
		}
	}

	private void showConfirmDialog( ArrayList selectedObjectList )
	{
		String[] columnNames =
	{
			CH_VMServer
	};
	// Builds a one-column table with one row per selected host name, with this action as the
	// listener for its OK command.
	m_confirmDialog = new TableDialog(m_manager.getFrame(), LB_VM_Delete_Host,
		TableDialog.DEFAULT_IMAGE, ST_Deleting_vmserver_hosts, columnNames,
		false, this, true, ST_sure_to_delete_vmserver_hosts, false);

	m_confirmDialog.removeRows();

	for (int i=0; i < selectedObjectList.size(); i++){
		VMServerHostInfo hostInfo = (VMServerHostInfo)selectedObjectList.get(i);
		String name = hostInfo.getHostName();
		m_confirmDialog.addRow(name);
	}
	m_confirmDialog.setVisible(true);
	}

	private void deleteVMServerHosts( ArrayList selectedHostNames)
	{
		// A new listener is made per request, so only this request's completion or failure reaches
		// the cursor reset.
		m_serverPortal.getVMServerHostDelegate().deleteVMServerHosts( selectedHostNames, new VMServerHostListener() );
	}

	private class VMServerHostListener extends VMServerHostModelAdapter 
	{
		/**
		 * Only turns the wait cursor off.
		 */
		public void vmServerHostsDeleted( VMServerHostEvent ev )
		{
			m_manager.setWaitCursor( false );
		}

		/**
		 * Logs the failure, shows its status code and messages under the delete title, then clears
		 * the wait cursor.
		 */
		public void portalException( PortalExceptionEvent ev )
		{
			Debug.println(4, ev.getPortalException().getMessage(), true) ;
			CommonBaseDialog.displayMMErrorMessage(m_manager.getFrame(), 
				LB_VM_Delete_Host, ev.getPortalException().getStatusCode(),
				ev.getPortalException().getMessages() );	
			m_manager.setWaitCursor( false );
		}
	}

	private class HandleConsoleState implements ConsoleStateListener
	{
		/**
		 * The scan stops at the first visible dialog by throwing the optional veto; registered
		 * dialogs that are hidden do not block the change.
		 */
		public void consoleStateChangeRequested( ConsoleStateEvent ev )
			throws ConsoleStateVetoException, ConsoleStateOptionalVetoException
		{
			Debug.println("consoleStateChangeRequested.....");
			Collection openDialogs = VMServerDialogManager.getAllChangeDialogs();
			if(openDialogs != null)
			{
				Iterator iter = openDialogs.iterator();      
				while (iter.hasNext())       
				{ 
					AddChgVMServerHostDialog dialog = (AddChgVMServerHostDialog)(iter.next());
					if(dialog.isVisible() == true)
					{
						throw new ConsoleStateOptionalVetoException( ERROR_Change_VMS_dialog_open );
					}
				}
			}	
		}

		/**
		 * Logging only, like the cancel callback below.
		 */
		public void consoleStateChangeWillOccur( ConsoleStateEvent ev )
		{
			Debug.println("consoleStateChangeWillOccur.....");
		}

		public void consoleStateChangeCancelled( ConsoleStateEvent ev )
		{
			Debug.println("consoleStateChangeCancelled.....");
		}
	}
}
