package vrts.nbu.admin.devicemgmt;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import vrts.common.swing.JVDeleteDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ObjectNameProvider;
import vrts.nbe.ConsoleStateEvent;
import vrts.nbe.ConsoleStateHandler;
import vrts.nbe.ConsoleStateListener;
import vrts.nbe.ConsoleStateOptionalVetoException;
import vrts.nbe.ConsoleStateVetoException;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.ftpipe.FTUsagePreferencesDialog;
import vrts.nbu.admin.devicemgmt.ftpipe.NewSANClientDialog;
import vrts.nbu.admin.devicemgmt.ftpipe.UsagePreferenceDialogManager;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeDelegate;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.ISANClientsModelListener;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;

/**
 * Handles the actions on SAN clients.
 * @see vrts.nbu.admin.icache.devicemgmt.ftpipe
 */
public class SANClientAction extends DeviceMgmtAction implements PortalConstants
{

/**
 * This is the reference to the FTPipeDelegate
 */
private FTPipeDelegate ftPipeDelegate = null;

/**
 * This is the reference to the SANClientModelListener.
 */
private ISANClientsModelListener m_sanClientModelListener = null;

/**
 * SANClientAction constructor.
 * @param di the device management interface.
 * @param listener the interface to the model.
 * @param portal the admin server portal
 */

public SANClientAction(final DeviceMgmtInf di, final ISANClientsModelListener listener,
                        final ServerPortal portal)
{
    super(di, portal);
    // The delegate is taken once from the portal. Every add, rescan, delete and usage request goes
    // through it, and results come back to the model listener passed in.
    this.ftPipeDelegate = portal.getFTPipeDelegate();
    this.m_sanClientModelListener = listener;
    //Add Console listener
    ConsoleStateHandler.addConsoleStateListener(new HandleConsoleState());
}


/**
 * Both the specific "-san_client" commands and the plain "new"/"delete" commands map to the same
 * handlers. Rescan and usage preference have only one command each. Any other command is ignored.
 */
public void actionPerformed(ActionEvent actionevent) 
{
 
	// New SANClients
	if (actionevent.getActionCommand().equals("new-san_client") || actionevent.getActionCommand().equals("new"))
	{
		System.out.println("event.getActionCommand()  " + actionevent.getActionCommand());
		addSANClient();
	}

	// Delete SANClients
	else if (actionevent.getActionCommand().equals("delete-san_client") || actionevent.getActionCommand().equals("delete"))
	{
	     System.out.println("event.getActionCommand()  " + actionevent.getActionCommand());		
         deleteSANClients();
	}
	// Rescan SANClients
	else if (actionevent.getActionCommand().equals("rescan-san_client"))
	{
		System.out.println("event.getActionCommand()  " + actionevent.getActionCommand());
		rescanClient();
	}
	// Change Usage Preference
	else if (actionevent.getActionCommand().equals("fat_pipe_usage_preference"))
	{
		System.out.println("event.getActionCommand()  " + actionevent.getActionCommand());
		changeUsagePreferences();
	}
}


/**
 * Display the NewSanClientDialog
 */
private void addSANClient()
{
    NewSANClientDialog newSanClientDialog = new NewSANClientDialog(
                                                    deviceMgmtInf_.getFrame(),
                                                    true);
    newSanClientDialog.setVisible(true);
    
    // Only an "OK" result sends the add request; any other result sends nothing.
    if(newSanClientDialog.getResult() == "OK")
    {

        // The busy indicator is set before the request. The outcome is reported to
        // m_sanClientModelListener.
        deviceMgmtInf_.showBusyExecuting(true);
        ftPipeDelegate.addSANClient(
                            newSanClientDialog.getSanClientName(),
	                        m_sanClientModelListener);
    }
}
/**
 * Change usage preference
 */
private void changeUsagePreferences() 
{
	//get the selected objects
	Object[] objects = deviceMgmtInf_.getSelectedObjects();

	// One preference dialog is opened per selected SAN client. Selected objects of other types are
	// skipped, and an empty selection opens nothing.
	for(int i = 0; i < objects.length; i++)
	{
		if(objects[i] instanceof FTClientInfo)
		{
			FTClientInfo sanClientInfo = (FTClientInfo)objects[i];
			showChangeUsagePrefDialog(sanClientInfo);
		}
	}
}

/**
 * Display the FTUsagePreferencesDialog
 * @param sanClientInfo FTClientInfo
 */
private void showChangeUsagePrefDialog(FTClientInfo sanClientInfo)
{
	String hostName = sanClientInfo.getHostName();

	// Dialogs are tracked by host name, so a visible dialog for this client is reused. A dialog
	// that exists but is hidden is replaced by the new one registered below.
	FTUsagePreferencesDialog dialog = UsagePreferenceDialogManager.getUsagePreferenceDialog(hostName);
	
	// If the the dialog is visible then bring to front and don't anything else.
	if(dialog != null && dialog.isVisible())
	{
		dialog.toFront();
		((DeviceMgmt) deviceMgmtInf_).setWaitCursor(false);
		return;
	}
	dialog = new FTUsagePreferencesDialog(deviceMgmtInf_.getFrame(), 
                                   false, hostName);
    //register action listener
	dialog.addActionListener
                (new ChangeEventHandler(dialog, sanClientInfo));
				
	// It is registered before it is shown, so HandleConsoleState can find it while it is visible.
	UsagePreferenceDialogManager.addUsagePreferenceDialog(hostName, dialog);
	//set State and Show dialog
    dialog.setState(sanClientInfo);
    dialog.setVisible(true);
}


/**
 * Applies the usage settings from one dialog to the client it was opened for.
 */
private class ChangeEventHandler implements ActionListener
{
	private FTUsagePreferencesDialog dialog_ = null;
	private FTClientInfo ftClientInfo_ = null;

	public ChangeEventHandler(FTUsagePreferencesDialog dialog, FTClientInfo ftClientInfo)
	{
		this.dialog_ = dialog;
		this.ftClientInfo_ = ftClientInfo;
	}

	public void actionPerformed(ActionEvent ae)
	{
		try
		{
			FTUsageInfo ftUsageInfo = dialog_.getCurrentFTUsage();
			// A request is sent only if the usage was cleared (null), switched between
			// client-specific and not, or is client-specific with different values. Otherwise the
			// dialog just closes.
			FTUsageInfo originalInfo = ftClientInfo_.getFTUsageInfo();

			// Send the usage only when it is cleared or differs from the
			// original info.
			if(ftUsageInfo == null 
				|| ftUsageInfo.isClientUsageInfo() != originalInfo.isClientUsageInfo()
				|| (ftUsageInfo.isClientUsageInfo() && !ftUsageInfo.equals( originalInfo )))
			{
                        ftPipeDelegate.changeUsagePrefInfo(ftClientInfo_.getHostName(), 
                                                           2, 
						   ftUsageInfo, m_sanClientModelListener);
			}

			// The dialog is disposed only when no exception occurred. On failure it stays open and
			// the message is shown over it.
			dialog_.dispose();

		}
		catch(Exception e)
		{
			CommonBaseDialog.displayNBUErrorMessage(dialog_,
							dialog_.getTitle(),
							0,
							new String[]{e.getMessage()});
		}
	}
}


private void rescanClient() 
{
    deviceMgmtInf_.showBusyExecuting(true);	
	// Rescan acts on the single selected object, which is cast to FTClientInfo.
	FTClientInfo ftClientInfo = (FTClientInfo)deviceMgmtInf_.getSelectedObject	();
    ftPipeDelegate.rescanClient(ftClientInfo.getHostName(), m_sanClientModelListener);
}

private void deleteSANClients() 
{
	ArrayList sel_cartlist = null;
    // The confirmation lists host names from the copied list, but the delegate receives the
    // original array.
    FTClientInfo[] selectedObjects = (FTClientInfo[])deviceMgmtInf_.getSelectedObjects();
    if (selectedObjects.length > 0)
    {
        sel_cartlist = new ArrayList(selectedObjects.length);
        for (int i=0; i< selectedObjects.length; i++)
        {
            sel_cartlist.add(selectedObjects[i]);
        }
    }
	
	// sel_cartlist stays null when the selection is empty, so no confirmation appears and nothing
	// is deleted.
	if(sel_cartlist != null)
	{		
		SANClientInfoONP onp = new SANClientInfoONP(sel_cartlist);
		Frame ownerFrame = new Frame();
		JVDeleteDialog deleteDialog = new JVDeleteDialog(ownerFrame, onp );
		deleteDialog.setLocationRelativeTo(deleteDialog.getParent());
		deleteDialog.setVisible(true);
		// The choice is read before dispose. The delete request is sent only when the user
		// confirmed.
		boolean toDelete = deleteDialog.getDeleteChoice();
		deleteDialog.dispose();
		ownerFrame.dispose();
		if(toDelete)
		{
		   deviceMgmtInf_.showBusyExecuting(true);
		   //Send the object array to delegate
		   ftPipeDelegate.deleteSANClients(selectedObjects, m_sanClientModelListener);
		}
	}
}


/**
 * Supplies the count and host names shown in the delete confirmation dialog.
 */
private class SANClientInfoONP implements ObjectNameProvider
{
	private ArrayList sanClientInfo_ = null;
	public SANClientInfoONP(ArrayList sanClientInfo)
	{
		this.sanClientInfo_ = sanClientInfo;
	}

	/**
	* @return The total count of all the objects selected or 
	* shown in the delete confirmation message dialog.
	*/
	public int getCount()
	{
		return (this.sanClientInfo_.size() );
	}

	/** 
	* @return  String containing the name of the object at
	* position index of the selected list.
	* @param index position of the object in the selected list.
	*/
	public String getNameAt(int index)
	{
		FTClientInfo objInfo = (FTClientInfo)this.sanClientInfo_.get(index);
		return objInfo.getHostName();
	}
}

/**
 * One listener is registered per SANClientAction. A console state change is vetoed, as an optional
 * veto, while any registered usage preference dialog is visible. Hidden dialogs and null entries
 * do not block it.
 */
class HandleConsoleState implements ConsoleStateListener
{

	public void consoleStateChangeRequested (ConsoleStateEvent cse) throws ConsoleStateVetoException, ConsoleStateOptionalVetoException
	{
         Debug.println("consoleStateChangeRequested.....");
		 //Check whether anyone of the UsagePreferencesDialog is open
		 //If yes, then throw ConsolestateOptionalVetoException
		 
 		Collection cl = UsagePreferenceDialogManager.getAllDialogs();
		if(cl != null)
		{
			Iterator iter = cl.iterator();
			while(iter.hasNext())
			{
				FTUsagePreferencesDialog dialog = null;
				Object obj = iter.next();
				if(obj != null)
				{
					dialog = (FTUsagePreferencesDialog)obj;
					if(dialog.isVisible())
					{
						throw new ConsoleStateOptionalVetoException(LocalizedConstants.ERROR_Change_UsagePref_open);
					}
				}

			}
		}
 
     }

    /**
     * The will-occur and cancelled callbacks only log.
     */
    public void consoleStateChangeWillOccur (ConsoleStateEvent cse)
	{
         Debug.println("consoleStateChangeWillOccur.....");
	}

    public void consoleStateChangeCancelled (ConsoleStateEvent cse)
	{
         Debug.println("consoleStateChangeCancelled.....");
	}

}

}
