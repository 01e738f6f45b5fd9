/*
 * Handles the change action for one selected NDMP host. It opens an NDMPHostDialog filled with
 * every credential record known for that host, and when the dialog sends "OK" it applies the
 * change from the original credential type to the selected one. Changes go out as portal calls to
 * the master or media servers, and media servers whose release number is below
 * ArapahoReleaseNumber are handled through the device discovery portal instead. Per-media-server
 * records are then removed and re-added by two background workers, chained through
 * CredentialConfigListener and the two completion flags, and the last step refreshes the global
 * info. The dialog must be shown through doChange or "change-ndmp-host" before "OK" arrives,
 * because the OK path reads that dialog and the list built while showing it.
 */
package vrts.nbu.admin.devicemgmt.credentials.ndmp;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.util.Vector;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants;
import vrts.nbu.admin.icache.CommandOutputListener;
import vrts.nbu.admin.icache.DeviceModelListener;
import vrts.nbu.admin.icache.DeviceWizardPortal;
import vrts.nbu.admin.icache.NDMPServerInfo;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDiscoveryPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DevicePortal;

public class ChangeNDMPHostAction
extends CommonBaseAction
implements LocalizedConstants, PortalConstants, NBUConstants, MediaManagerConstants
{
	/**
	 * The window the action was created with; getReleaseNumber picks its portal by whether this is
	 * a Frame.
	 */
	private Component					parent_						= null;
	private DeviceWizardPortal			deviceWizardPortal_			= null;
	private NDMPHostDialog				ndmpHostDialog_				= null;
	private DevicePortal				devicePortal_				= null;
	private ServerPortal				serverPortal_				= null;
	private DeviceModelListener			deviceModelListener_		= null;
	private AddCredentialAction			addCredAction_				= null;
	/**
	 * The entry selected when the dialog was opened; removeFilerCred takes the user name for its
	 * delete command from here.
	 */
	private NDMPServerInfo				origNDMPHost_				= null;
	private ItemSelectable				itemSelectable_				= null;
	/**
	 * Host names passed to each new NDMPHostDialog; deviceHostList_ is handed on separately
	 * through setDeviceDiscHostNames.
	 */
	private String []					hostList_					= null;
	private String []					deviceHostList_				= null;
	protected String					debugHeader_				= "ChangeNDMPHostAction";
	/**
	 * Built by showChangeDialog: the selected entry first, then its nested hosts, then one entry
	 * per older media server that holds credentials for the host.
	 */
	private NDMPServerInfo []			fullNDMPInfoList_;
	private NDMPHostCredentialsManager	m_manager;
	/**
	 * Release threshold: media servers reporting a lower number use the device discovery portal
	 * calls, all others get command strings.
	 */
	private int							ArapahoReleaseNumber		= 600000;
	/**
	 * Completion flags for the delete and add workers; CredentialConfigListener reads them to
	 * decide the next step, and actionPerformed clears both for each new event.
	 */
	private boolean						allAddAdvCredOpComplete		= false;
	private boolean						allDelAdvCredOpComplete		= false;
	private CommandOutputListener 		credConfigListener			= null;

	
   	/**
   	 * Used when the action lives in a Dialog; m_manager stays null here, so setItemSelectable must
   	 * be called before the dialog is shown.
   	 */
   	public ChangeNDMPHostAction(Dialog parent, ServerPortal aServerPortal, DeviceModelListener aModelListener)
   	{
   		super(parent);
		parent_ = parent;
		serverPortal_ = aServerPortal;
		deviceModelListener_ = aModelListener;
		deviceWizardPortal_ = aServerPortal.getDeviceWizardPortal();
		devicePortal_ = aServerPortal.getDevicePortal();
   	}

   	/**
   	 * The manager serves both as the model listener and as the source of the selected object when
   	 * no ItemSelectable has been set.
   	 */
   	public ChangeNDMPHostAction(Frame parent, ServerPortal aServerPortal, NDMPHostCredentialsManager aModelListener)
   	{
   		super(parent);
		parent_ = parent;
		serverPortal_ = aServerPortal;
		deviceModelListener_ = aModelListener;
		deviceWizardPortal_ = aServerPortal.getDeviceWizardPortal();
		devicePortal_ = aServerPortal.getDevicePortal();
				
		m_manager = aModelListener;
   	}

   	public void actionPerformed(ActionEvent e)
   	{
		boolean nok = false;
		allAddAdvCredOpComplete = false;
		allDelAdvCredOpComplete = false;
		// A new listener for each event, so an OK press starts a fresh delete-then-add chain.
		credConfigListener = new CredentialConfigListener();
		if (e.getActionCommand().equals("change-ndmp-host"))
		{
			showChangeDialog();
		}
		else if (e.getActionCommand().equals("OK"))
		{
			ndmpHostDialog_.setWaitCursor(true);

			String ndmpHostName = ndmpHostDialog_.getNDMPHostName();
			int useGlobalCredentials = 0;

			// Type 2 is sent with -filer_user_id, and type 1 is the choice that needs global
			// credentials to exist; any other value is handled by the final else.
			int origCredType = ndmpHostDialog_.getOrigCredType();
			int selectedCredType = ndmpHostDialog_.getSelectedCredType();

			// save filer level credentials if there is a change. If the current
			// selection is for a global credentials, change would remove the credentials.
			if (origCredType == 1)
			{
				if (selectedCredType == 2)
				{
					if (!addFilerCredentials())
						nok = true;
				}
			}
			else if (origCredType == 2)
			{
				if (selectedCredType == 1)
				{
					if (!replaceFilerCredWithGlobalCred(ndmpHostName))
						nok = true;
				}
				else if (selectedCredType == 2)
				{
					// The update runs only if the dialog reports that the filer credential was
					// edited, so pressing OK without changes sends nothing.
					if (ndmpHostDialog_.hasFilerCredChanged())
						nok = !updateFilerCredentials(ndmpHostName);
				}
				else
				{
					// Going from type 2 to any type other than 1 or 2 only deletes the filer
					// record and checks nothing.
					removeFilerCred(ndmpHostName);
				}
			}
			else
			{
				if (selectedCredType == 1)
				{
					if (isUserCredConfigured())
					{
						// Asked only when some connection-type record exists. Otherwise
						// useGlobalCredentials stays 0, which continues like the answer 0 but
						// never deletes user credentials.
						useGlobalCredentials = AttentionDialog.showYesNoCancelDialog(ndmpHostDialog_, ST_Changing_NDMP_to_Global_Level_Warning,
								DG_Media_and_Device_Management_NetBackup, JOptionPane.INFORMATION_MESSAGE, JOptionPane.NO_OPTION);
					}
					// 0 and 1 both continue; 1 also removes the connection-type records once the
					// check passes, and any other answer skips this step.
					if ((useGlobalCredentials == 0) ||
						(useGlobalCredentials == 1))
					{
						if (!isGlobalNDMPCredentialsExist())
						{
							AttentionDialog.showMessageDialog(parent_, ST_No_Global_NDMP_Credentials_configured,
							DG_Media_and_Device_Management_NetBackup);							  
							nok = true;
						}
						else if (useGlobalCredentials == 1)
						{
							deleteUserCreds();
						}
					}
				}
				else if (selectedCredType == 2)
				{
					if (isUserCredConfigured())
					{
						useGlobalCredentials = AttentionDialog.showYesNoCancelDialog(parent_, ST_Changing_NDMP_to_Filer_Level_Warning,
							DG_Media_and_Device_Management_NetBackup, JOptionPane.INFORMATION_MESSAGE, JOptionPane.NO_OPTION);
					}
					if ((useGlobalCredentials == 1) ||
						(useGlobalCredentials == 0))
					{
						// Add the filer credential first; user records are removed only if
						// verification and the add succeed.
						if (!addFilerCredentials())
						{
							nok = true;
						}
						else if (useGlobalCredentials == 1)
						{
							deleteUserCreds();
						}
					}
				}
			}


			// On failure the dialog stays open with a normal cursor so the user can correct the
			// entries.
			if (!nok)
			{
				if (useGlobalCredentials == 0)
				{
					// Only the value 0 starts the worker chain: delete removed records, then add
					// new ones, then refresh.
					deleteAdvCredentialRecords(ndmpHostName);
				}

				ndmpHostDialog_.setWaitCursor(false);
				// With the value -1 the dialog stays visible instead of closing.
				if (useGlobalCredentials == -1)
				{
					ndmpHostDialog_.setVisible(true);
				}
				else
				{
					ndmpHostDialog_.setVisible(false);				
				}
			}
			else
			{
				ndmpHostDialog_.setWaitCursor(false);
			}
		}
	}

	public void doChange()
	{
		showChangeDialog();
	}

	public void setHostNames(String [] hostnames)
	{
		hostList_ = hostnames;
	}

	public void setDeviceDiscHostNames(String [] hostnames)
	{
		deviceHostList_ = hostnames;
	}

	public void setItemSelectable(ItemSelectable aSelectable)
	{
		itemSelectable_ = aSelectable;
	}

	// this currently assumes that there will be only one 
	// object selected
	private void showChangeDialog()
	{
		Object selectedItem = null;
		if (itemSelectable_ != null)
		{
			Object[] selectedItems = itemSelectable_.getSelectedObjects();
			if (selectedItems != null)
			{
				if (selectedItems.length > 0)
				{
					selectedItem = selectedItems[0];
				}
			}
		}
		else
		{
			selectedItem = m_manager.getSelectedObject();
		}

		if (frame_ != null)
		{
			ndmpHostDialog_ = new NDMPHostDialog(
			   frame_, this, hostList_);
			addCredAction_ = new AddCredentialAction(frame_, deviceModelListener_, serverPortal_);
		}
		else
		{
			ndmpHostDialog_ = new NDMPHostDialog(
			dialog_, this, hostList_);
			addCredAction_ = new AddCredentialAction(dialog_, deviceModelListener_, serverPortal_);
		}

		if (selectedItem instanceof NDMPServerInfo)
		{			
			origNDMPHost_ = (NDMPServerInfo)selectedItem;
			ndmpHostDialog_.reset();
			ndmpHostDialog_.setDeviceDiscHostNames(deviceHostList_);
			ndmpHostDialog_.setAddCredentialAction(addCredAction_);
			
			fullNDMPInfoList_ = getfullNDMPInfoList(origNDMPHost_);
			ndmpHostDialog_.initialize(fullNDMPInfoList_);
			ndmpHostDialog_.setVisible(true);
		}
	}

	/**
	 * Example: a selected host with two nested hosts and media servers m1 (release 550000) and m2
	 * (700000) gives three entries, plus one more if m1's attributes hold an AUTH line for the
	 * host. m2 is never queried.
	 */
	private NDMPServerInfo [] getfullNDMPInfoList(NDMPServerInfo createdNDMPInfo)
	{
		Vector fullNDMPInfoList = new Vector();
		fullNDMPInfoList.add(createdNDMPInfo);

		for (int i = 0; i < createdNDMPInfo.getNDMPHosts().length; i++)
		{
			fullNDMPInfoList.add(createdNDMPInfo.getNDMPHosts()[i]);
		}

		String [] mediaServerList = null;
		try
		{
			// get the media server list
			mediaServerList = devicePortal_.getGlobalInfo().getHostnames();
		}
		catch (PortalException pe)
		{
			// If the host list cannot be fetched, the error is reported and the list keeps only
			// the selected entry and its nested hosts.
			deviceModelListener_.portalException(new PortalExceptionEvent(this, pe));
		}

		if (mediaServerList != null)
		{
			for (int i = 0; i < mediaServerList.length; i++)
			{			
				// A failure on one media server is only logged, so the remaining servers are still
				// checked.
				try
				{
					if (getReleaseNumber(mediaServerList[i]) < ArapahoReleaseNumber)
					{
						String [] ndmpAttrOutput = deviceWizardPortal_.getNDMPAttrs(mediaServerList[i]);
						NDMPServerInfo newNDMPInfo = parseNDMPAttrOutput(mediaServerList[i], createdNDMPInfo.getNDMPServerName(), ndmpAttrOutput);
						if (newNDMPInfo != null) 
						{
							fullNDMPInfoList.add(newNDMPInfo);
						}
					}
				}
				catch (PortalException pe)
				{
					debugPrint(pe.getStackTrace().toString());
				}
			}
		}

		return (NDMPServerInfo [])(fullNDMPInfoList.toArray(new NDMPServerInfo[fullNDMPInfoList.size()]));
	}
				
	private int getReleaseNumber(String mediaServer)
	{
		// The Frame constructor pairs with the manager, so the release is read through the device
		// portal there and through the host portal in the Dialog case.
		if (parent_ instanceof Frame)
		{
			return NDMPActionHelper.getReleaseNumber(devicePortal_, mediaServer);
		}
		else
		{
			return NDMPActionHelper.getReleaseNumber(serverPortal_.getHostPortal(), mediaServer);
		}
	}

	/**
	 * The first line that starts with "AUTH" and whose second token names the same host as
	 * ndmpServerName becomes an entry, with the third token passed as the user name and an empty
	 * password. Returns null if no line matches.
	 */
	private static NDMPServerInfo parseNDMPAttrOutput(String mediaServerName, String ndmpServerName, String [] ndmpAttrOutput)
	{
		NDMPServerInfo advCredInfo = null;
		for (int i = 0; i < ndmpAttrOutput.length; i++)
		{
			String [] attrArray = BaseInfo.tokenize(ndmpAttrOutput[i]);
			if (ndmpAttrOutput[i].startsWith("AUTH"))
			{
				if (HostnameValidator.isSameHost(attrArray[1], ndmpServerName))
				{
					advCredInfo = new NDMPServerInfo(mediaServerName, attrArray[1], attrArray[2], "");
					break;
				}
			}
		}
		return advCredInfo;
	}
	
	/**
	 * Sends the add only after the master server accepts the credentials; on a rejected check the
	 * user has already seen a message and false is returned.
	 */
	private boolean addFilerCredentials()
	{
		if (verifyCredentials())
		{
			NDMPServerInfo saveNDMPInfo = ndmpHostDialog_.getNDMPInfo();
			String ndmpKey = AdvancedCredentialDialog.getKey();
			String ndmpPassword = AdvancedCredentialDialog.getEncryptedPassword(saveNDMPInfo.getPassword(), ndmpKey);
			devicePortal_.performDriveAction(deviceModelListener_, saveNDMPInfo.getMediaServerName(), buildAddCredCommand(
												saveNDMPInfo.getNDMPServerName(), 
												saveNDMPInfo.getUserName(),
												ndmpPassword, ndmpKey, true), 
							411,
                            true);
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Encrypts the typed password with a key from AdvancedCredentialDialog and checks it against
	 * the master server; any PortalException counts as invalid.
	 */
	private boolean verifyCredentials()
	{
		try
		{
			NDMPServerInfo saveNDMPInfo = ndmpHostDialog_.getNDMPInfo();
			String ndmpName = ndmpHostDialog_.getNDMPHostName();
			String filerName = saveNDMPInfo.getUserName();
			String ndmpKey = AdvancedCredentialDialog.getKey();
			String ndmpPassword = AdvancedCredentialDialog.getEncryptedPassword(saveNDMPInfo.getPassword(), ndmpKey);
			devicePortal_.verifyNDMPCredential(serverPortal_.getHostPortal().getMasterServerName(), ndmpName, 
				filerName, ndmpPassword, ndmpKey);
			return true;
		}
		catch (PortalException pe)
		{
			AttentionDialog.showMessageDialog(parent_, ST_NDMP_Credentials_not_Valid,
			DG_Media_and_Device_Management_NetBackup);
			return false;
		}
	}

	/**
	 * Example: ("filer1", "admin", enc, key, true) gives " -add -nh filer1 -filer_user_id admin
	 * -password enc -key key"; with filerOption false the flag is -user_id.
	 */
	private String buildAddCredCommand(String ndmpName, String filerName, String ndmpPassword, 
			String ndmpKey, boolean filerOption)
	{
		StringBuffer buff = new StringBuffer(200);
		buff.append(" -add");
		buff.append(" -nh ");
		buff.append(ndmpName);

		if (filerOption)
			buff.append(" -filer_user_id ");
		else
			buff.append(" -user_id ");

		buff.append(filerName);
		buff.append(" -password ");
		buff.append(ndmpPassword);
		buff.append(" -key ");
		buff.append(ndmpKey);

		return buff.toString();
	}

	/**
	 * Deletes the filer record only when global credentials exist, so the host is never left with
	 * neither kind.
	 */
	private boolean replaceFilerCredWithGlobalCred(String ndmpName)
	{		
		if (isGlobalNDMPCredentialsExist())
		{
			removeFilerCred(ndmpName);
			return true;
		}
		else
		{
			AttentionDialog.showMessageDialog(parent_, ST_No_Global_NDMP_Credentials_configured,
			DG_Media_and_Device_Management_NetBackup);
			return false;
		}
	}

	private void removeFilerCred(String ndmpName)
	{
		devicePortal_.performDriveAction(deviceModelListener_, ndmpHostDialog_.getNDMPInfo().getMediaServerName(), 
			buildDeleteCredCommand(ndmpName, origNDMPHost_.getUserName(), true),
		    411, 
            false);
	}

	/**
	 * Runs "-ddnh" on the master server. Any non-null output counts as existing, and a
	 * PortalException is reported and counts as none.
	 */
	private boolean isGlobalNDMPCredentialsExist()
	{
		String output = null;
		try
		{
			output = devicePortal_.driveAction(serverPortal_.getHostPortal().getMasterServerName(), "-ddnh");
		}
		catch (PortalException pe)
		{
			deviceModelListener_.portalException(new PortalExceptionEvent(this, pe));
		}

		if (output == null)
			return false;
		else
			return true;
	}

	/**
	 * Same layout as buildAddCredCommand but with " -delete" and no password or key, e.g. "
	 * -delete -nh filer1 -user_id admin".
	 */
	private String buildDeleteCredCommand(String ndmpName, String filerName, boolean filerOption)
	{
		StringBuffer buff = new StringBuffer(200);
		buff.append(" -delete");
		buff.append(" -nh ");
		buff.append(ndmpName);

		if (filerOption)
			buff.append(" -filer_user_id ");
		else
			buff.append(" -user_id ");

		buff.append(filerName);

		return buff.toString();
	}

	private boolean updateFilerCredentials(String ndmpName)
	{
		if (verifyCredentials())
		{
			NDMPServerInfo saveNDMPInfo = ndmpHostDialog_.getNDMPInfo();
			String ndmpKey = AdvancedCredentialDialog.getKey();
			String ndmpPassword = AdvancedCredentialDialog.getEncryptedPassword(saveNDMPInfo.getPassword(), ndmpKey);
			devicePortal_.performDriveAction(deviceModelListener_, ndmpHostDialog_.getNDMPInfo().getMediaServerName(), 
				buildUpdateFilerCredCommand(ndmpName, 
											saveNDMPInfo.getUserName(), 
											ndmpPassword,
											ndmpKey),
				411, 
                false);
			return true;
		}
		else
		{
			return false;
		}
	}

	private String buildUpdateFilerCredCommand(String ndmpHostName, String filerName, String ndmpPassword, String ndmpKey)
	{
		StringBuffer buff = new StringBuffer(200);
		buff.append(" -update");
		buff.append(" -nh ");
		buff.append(ndmpHostName);
		buff.append(" -filer_user_id ");
		buff.append(filerName);
		buff.append(" -password ");
		buff.append(ndmpPassword);
		buff.append(" -key ");
		buff.append(ndmpKey);

		return buff.toString();
	}

	/**
	 * Reads fullNDMPInfoList_ as built for the dialog, not any later edits made in the dialog.
	 */
	private boolean isUserCredConfigured()
	{
		// Returns true if any entry is a connection-type credential, and false when the list
		// is empty. fullNDMPInfoList_ is set only by showChangeDialog, so this must not run before
		// the dialog has been shown.
		for (int i = 0; i < fullNDMPInfoList_.length; i++)
		{
			if (fullNDMPInfoList_[i].isCredTypeConnection())
			{
				return true;
			}
		}
		return false;
	}


	/**
	 * Removes every connection-type record: older media servers through the device discovery
	 * portal, with status errors reported per server; others through a -user_id delete command.
	 */
	private void deleteUserCreds()
	{
		for (int i = 0; i < fullNDMPInfoList_.length; i++)
		{
			if (fullNDMPInfoList_[i].isCredTypeConnection())
			{
				String mediaServerName = fullNDMPInfoList_[i].getMediaServerName();
				String userName = fullNDMPInfoList_[i].getUserName();
				int releaseNumber = getReleaseNumber(mediaServerName);
				if (releaseNumber < ArapahoReleaseNumber)
				{
					DeviceDiscoveryPortal _devDiscPortal = serverPortal_.getDeviceDiscoveryPortal();
					try
					{
                        // Both a nonzero status and a thrown exception's status code go to
                        // checkSRPInformListener, so one failure does not stop the loop.
                        int status = _devDiscPortal.deleteNDMPServer(mediaServerName,
                                fullNDMPInfoList_[i].getNDMPServerName());
						checkSRPInformListener(status, mediaServerName);
					}
					catch (PortalException pe)
					{
						checkSRPInformListener(pe.getStatusCode(), mediaServerName);
					}
				}
				else
				{
					devicePortal_.performDriveAction(deviceModelListener_, mediaServerName,
								buildDeleteCredCommand(fullNDMPInfoList_[i].getNDMPServerName(), userName, false), 
								411,
                                false);
				}
			}
		}
	}

	/**
	 * First stage of the chain. A PortalException on the command path stops the loop and is
	 * returned, so the flag stays false and adding never starts.
	 */
	public void deleteAdvCredentialRecords(final String ndmpHostName)
	{
		SwingWorker addNDMPWorker = new SwingWorker()
		{
			boolean success = true;
			public Object construct()
			{
				// delete the advanced credential records
				Vector removeNDMPInfoList = ndmpHostDialog_.getDeleteNDMPInfoList();
				if (removeNDMPInfoList != null)
				{
					int ndmpInfoCount = removeNDMPInfoList.size();
					for (int i = 0; i < ndmpInfoCount; i++)
					{
						NDMPServerInfo eachInfo = (NDMPServerInfo)removeNDMPInfoList.elementAt(i);
						String mediaServerName = eachInfo.getMediaServerName();
						String userName = eachInfo.getUserName();						
						int releaseNumber = getReleaseNumber(mediaServerName);
						try
						{
							if (releaseNumber < ArapahoReleaseNumber)
							{
								DeviceDiscoveryPortal _devDiscPortal = serverPortal_.getDeviceDiscoveryPortal();
								try
								{
									int status = _devDiscPortal.deleteNDMPServer(mediaServerName, ndmpHostName);
									checkSRPInformListener(status, mediaServerName);
								}
								catch (PortalException pe)
								{
									checkSRPInformListener(pe.getStatusCode(), mediaServerName);
								}
							}
							else
							{
								 // The global info is cleared before each command-based delete.
								 deviceModelListener_.globalInfoUpdate(null);
								 devicePortal_.addOrDeleteNDMPCredentials(mediaServerName,
									 buildDeleteCredCommand(ndmpHostName, userName, false));
							}
						}
						catch (PortalException pe)
						{
							debugPrint(pe.getStackTrace().toString());
							success = false;
							return pe;
						}
					}
				}
				// Set only after every record is processed; finished then calls the listener,
				// which starts the add stage.
				allDelAdvCredOpComplete = true;
				return null;
			}

			// Runs after construct; on failure the returned exception is reported with code 410
			// and the chain ends.
			public void finished()
			{
				if (!success) // there are error records
				{
	
					deviceModelListener_.portalException(new PortalExceptionEvent(this, (PortalException)getValue(), 410));					
				}
				else
				{					
					credConfigListener.commandDone(null);
				}
			}
		};

		addNDMPWorker.start();
	}

	/**
	 * Second stage, started by the listener after deletes finish. Each record gets its own key and
	 * encrypted password, and the first PortalException ends the loop.
	 */
	public void addAdvCredentialRecords(final String ndmpHostName)
	{
		SwingWorker addNDMPWorker = new SwingWorker()
		{
			boolean success = true;
			public Object construct()
			{
				// Add the advanced credential records
				Vector addNDMPInfoList = ndmpHostDialog_.getAddNDMPInfoList(true);
				if (addNDMPInfoList != null)
				{
					int ndmpInfoCount = addNDMPInfoList.size();
					for (int i = 0; i < ndmpInfoCount; i++)
					{
						NDMPServerInfo eachInfo = (NDMPServerInfo)addNDMPInfoList.elementAt(i);
						String mediaServerName = eachInfo.getMediaServerName();
						String userName = eachInfo.getUserName();
						String ndmpKey = AdvancedCredentialDialog.getKey();
						String ndmpPassword = AdvancedCredentialDialog.getEncryptedPassword(eachInfo.getPassword(), ndmpKey);
						try
						{
							if (getReleaseNumber(mediaServerName) < ArapahoReleaseNumber)
							{
								// On older media servers the user may be asked whether to
								// overwrite an existing credential; exceptions thrown here end the
								// worker.
								addCredForMediaServer5x(mediaServerName, ndmpHostName, userName, ndmpKey, ndmpPassword);
							}
							else
							{
								deviceModelListener_.globalInfoUpdate(null);
								devicePortal_.addOrDeleteNDMPCredentials(mediaServerName, buildAddCredCommand(
										 ndmpHostName, userName, ndmpPassword, ndmpKey, false));
							}
						}
						catch (PortalException pe)
						{
							debugPrint(pe.getStackTrace().toString());
							success = false;
							return pe;
						}
					}
				}
				// Once set, the next commandDone call refreshes the global info instead of adding
				// again.
				allAddAdvCredOpComplete = true;
				return null;
			}

			public void finished()
			{
				if (!success) // there are error records
				{
					deviceModelListener_.portalException(new PortalExceptionEvent(this, (PortalException)getValue(), 411));
				}
				else
				{
					credConfigListener.commandDone(null);
				}
			}
		};

		addNDMPWorker.start();
	}

	/**
	 * A status of 0 is silent; any other status is reported as an exception naming the media
	 * server.
	 */
	private void checkSRPInformListener(int statusCode, String mediaServerName)
	{
		if(statusCode != 0 )
		{
			String errorString = Util.format(FMT_Credentials_could_not_be_saved, mediaServerName);
			deviceModelListener_.portalException(new PortalExceptionEvent(this,
				   new PortalException(statusCode, errorString)));
		}
	}

	/**
	 * If the media server already has an entry for ndmpHostName, an update is sent only when the
	 * user answers yes, and no answers change nothing. Otherwise the credential is added.
	 */
	private void addCredForMediaServer5x(String mediaServerName, String ndmpHostName, String filerName,
			String ndmpKey, String ndmpPassword) throws PortalException
	{
		// check whether the media server already has credentials for ndmpHostName
		String [] ndmpAttrOutput = deviceWizardPortal_.getNDMPAttrs(mediaServerName);
		if (NDMPActionHelper.parseNDMPAttrOutput(ndmpHostName, ndmpAttrOutput))
		{
			if (AttentionDialog.showYesNoDialog(parent_, Util.format(FMT_Credential_Exsited, mediaServerName),							  
               DG_Media_and_Device_Management_NetBackup, JOptionPane.INFORMATION_MESSAGE,
               JOptionPane.NO_OPTION))
			{
				int status = serverPortal_.getDeviceDiscoveryPortal().updateNDMPServer(mediaServerName, ndmpHostName, filerName, 
						ndmpPassword, ndmpKey);
				checkSRPInformListener(status, mediaServerName);
			}
		}
		else
		{
            int status = serverPortal_.getDeviceDiscoveryPortal().addNDMPServer(mediaServerName, ndmpHostName, filerName, ndmpPassword, ndmpKey);
            checkSRPInformListener(status, mediaServerName);
		}
	}

	/**
	 * Inner class so it can read the outer flags and dialog; each worker's finished step calls it
	 * once on success.
	 */
	class CredentialConfigListener implements CommandOutputListener
	{

		/*
		 * Starts adding credentials once deleting has finished, and
		 * refreshes the global info once adding has finished.
		 */
		public void commandDone(String[] output)
		{
			if (allDelAdvCredOpComplete && !allAddAdvCredOpComplete)
			{
				//Add in any new credentials
				addAdvCredentialRecords(ndmpHostDialog_.getNDMPHostName());		
			}
			else if (allAddAdvCredOpComplete)
			{
				// Reached after the add stage, which also happens when the delete list was empty
				// or null.
				devicePortal_.refreshGlobalInfo(deviceModelListener_, true);
			}
		}
	}
}
