/*
 * Shows the details of one P2V restore task, or of its log entry, in a read-only dialog built on
 * TaskPropertiesDialog. All option fields come from the VMware profile passed in. Each field is a
 * non-editable text field set up in two bordered panels that are stacked on the options panel. An
 * inner listener on the portal's restore task model keeps the state text current. When the task is
 * gone, it finds the log created from it, switches to that log and re-keys the dialog in
 * P2VPropertiesDialogManager. If neither is found, it closes the dialog. dispose removes both the
 * manager entry and the listener.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.P2VRestoreTask;
import vrts.nbu.admin.bmr.db.P2VRestoreTaskLog;
import vrts.nbu.admin.bmr.db.VDISK_FORMAT;
import vrts.nbu.admin.bmr.db.VmwareProfileOptions;
import vrts.nbu.admin.icache.BMRRestoreTaskModelEvent;
import vrts.nbu.admin.icache.BMRRestoreTaskModelListener;
import vrts.nbu.admin.icache.PortalExceptionEvent;

public class P2VTaskPropertiesDialog extends TaskPropertiesDialog {

	/**
	 * Holds whichever task or log is currently shown, and is replaced by the refresh listener. The
	 * two typed fields below are set only in the constructor.
	 */
	private Object m_task;
	private P2VRestoreTask p2vRestoreTask;
	private P2VRestoreTaskLog p2vRestoreTaskLog;
	/**
	 * Registered on m_bmrPortal at the end of the constructor and removed in dispose.
	 */
	private P2VRestoreTasksModelAdapter m_P2VRestoreTaskModelAdapter = null;

	/**
	 * Source of every value in the recovery and VM panels, so it must be non-null before the
	 * panels are built.
	 */
	private VmwareProfileOptions vmwareProfileOptions = null;

	public P2VTaskPropertiesDialog(UIArgumentSupplier uiArgSup, boolean autoRefresh,
			Object task, VmwareProfileOptions vmwareProfileOptions) {
		super(uiArgSup, autoRefresh);

		m_task = task;
		this.vmwareProfileOptions = vmwareProfileOptions;

		// If the object is neither kind, both typed fields stay null and the getters return their
		// fallback values.
		if (task instanceof P2VRestoreTask) {
			p2vRestoreTask = (P2VRestoreTask) task;
		} else if (task instanceof P2VRestoreTaskLog) {
		        p2vRestoreTaskLog = (P2VRestoreTaskLog) task;
		}
		constructDialog();

		// Sizes the window to fit the components just created by constructDialog.
		pack();

		// The listener is attached only after the dialog is fully built. dispose detaches it so
		// the portal stops calling into a closed dialog.
		m_P2VRestoreTaskModelAdapter = new P2VRestoreTasksModelAdapter();
	    m_bmrPortal.addRestoreTasksModelListener(m_P2VRestoreTaskModelAdapter);
	}

	/**
	 * Puts the recovery panel in row 0 and the VM panel in row 1. Only the VM panel fills in both
	 * directions.
	 */
	protected JPanel getTaskOptionsPanel()
	{
		JPanel       		  optionsPanel    = null; 
		int					  currRow	      = 0;
		
		optionsPanel    = new JPanel();
		optionsPanel.setLayout(new GridBagLayout());

		Utilities.constrain(getRecoveryOptionsPanel(), optionsPanel,
							0, currRow++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
							new Insets(0,0,10, 0), 1, 1, 1, 1);
		Utilities.constrain(getVirtualMachineOptions(), optionsPanel,
							0, currRow++, GridBagConstraints.WEST, GridBagConstraints.BOTH,
							new Insets(0,0,0, 0), 1, 1, 1, 1);
		
		// srt name info not needed
		lblSRTName.setVisible(false);
		txtSRTNameVal.setVisible(false);
		
		return optionsPanel;
	}

	/**
	 * Builds the rows in pairs: a label panel, then the matching read-only value panel directly
	 * below it. currRow rises by one for each row, so rows stack in call order. Value rows use
	 * m_valueInsets, or m_lastLineInsets when they close a group. Label and value panels both use
	 * m_gridlayout, so each value sits under its label.
	 */
	protected JPanel getRecoveryOptionsPanel()
	{
		JPanel			  tmpPanel1	  = null;
		int 			  currRow 	  = 0;
		int			  	  orientRow   = 0;

		JPanel       		  recoveryOptionsPanel        = new JPanel();
		recoveryOptionsPanel.setLayout(new GridBagLayout());
		CommonLabel proxyServerLabel = new CommonLabel(Vsphere_proxyServerNLabel);
		CommonLabel isoPathLabel = new CommonLabel(Vsphere_ISOPathLabel);

		tmpPanel1 = new JPanel(m_gridlayout);
		tmpPanel1.add(proxyServerLabel);
		tmpPanel1.add(isoPathLabel);
		Utilities.constrain(tmpPanel1, recoveryOptionsPanel,
				0, currRow++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_labelInsets, 1, 1, 2, 1);

		// Values are shown as non-editable text, so the dialog displays the profile without
		// changing it.
		DefaultTextField envProxyServVal = new DefaultTextField(vmwareProfileOptions.getVICName());
		envProxyServVal.setEditable(false);
		DefaultTextField envIsoPathVal = new DefaultTextField(vmwareProfileOptions.getToolPath());
		envIsoPathVal.setEditable(false);
		JPanel envProxyServIsoPanel = new JPanel(m_gridlayout);
		envProxyServIsoPanel.add(envProxyServVal);
		envProxyServIsoPanel.add(envIsoPathVal);
		Utilities.constrain(envProxyServIsoPanel, recoveryOptionsPanel,
				0, currRow++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_valueInsets, 1, 1, 2, 1);



		CommonLabel vCentreLabel = new CommonLabel(Vsphere_vCentreRadioLabel);
		CommonLabel esxServerLabel = new CommonLabel(Vsphere_esxServerLabel);
		tmpPanel1 = new JPanel(m_gridlayout);
		tmpPanel1.add(vCentreLabel);
		tmpPanel1.add(esxServerLabel);
		Utilities.constrain(tmpPanel1, recoveryOptionsPanel,
				0, currRow++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_labelInsets, 1, 1, 2, 1);

		DefaultTextField envvCenterVal = new DefaultTextField(vmwareProfileOptions.getVCenterServer());
		envvCenterVal.setEditable(false);

		DefaultTextField envEsxVal = new DefaultTextField(vmwareProfileOptions.getEsxServer());
		envEsxVal.setEditable(false);
		JPanel envvCenterEsxPanel = new JPanel(m_gridlayout);
		envvCenterEsxPanel.add(envvCenterVal);
		envvCenterEsxPanel.add(envEsxVal);
		Utilities.constrain(envvCenterEsxPanel, recoveryOptionsPanel,
				0, currRow++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_valueInsets, 1, 1, 2, 1);


		CommonLabel dataCentreLabel = new CommonLabel(Vsphere_datacentreFolderLabel);
		CommonLabel folderLabel = new CommonLabel(Vsphere_folderLabel);
		tmpPanel1 = new JPanel(m_gridlayout);
		tmpPanel1.add(dataCentreLabel);
		tmpPanel1.add(folderLabel);
		Utilities.constrain(tmpPanel1, recoveryOptionsPanel,
				0, currRow++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_labelInsets, 1, 1, 2, 1);


		DefaultTextField envDCVal = new DefaultTextField(vmwareProfileOptions.getDataCenter());
		envDCVal.setEditable(false);
		JPanel envDataCentrePanel = new JPanel(m_gridlayout);
		envDataCentrePanel.add(envDCVal);

		DefaultTextField envfolderVal = new DefaultTextField(vmwareProfileOptions.getFolder());
		envfolderVal.setEditable(false);
		envDataCentrePanel.add(envfolderVal);
		Utilities.constrain(envDataCentrePanel, recoveryOptionsPanel,
				0, currRow++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_lastLineInsets, 1, 1, 2, 1);

		
		CommonLabel vmNameLabel = new CommonLabel(Vsphere_VM_NAME);
		tmpPanel1 = new JPanel(m_gridlayout);
		tmpPanel1.add(vmNameLabel);
		Utilities.constrain(tmpPanel1, recoveryOptionsPanel,
				0, currRow++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_labelInsets, 1, 1, 2, 1);
		
		// The VM name comes from the task or log itself, not from the profile. It stays null if
		// m_task is neither kind.
		String vmNamString = null;
		if (m_task instanceof P2VRestoreTask) {
		    vmNamString = ((P2VRestoreTask) m_task).getVmName();
		}  else if (m_task instanceof P2VRestoreTaskLog) {
		    vmNamString = ((P2VRestoreTaskLog) m_task).getVmName();
		}
		DefaultTextField vmNameVal = new DefaultTextField(vmNamString);
		vmNameVal.setEditable(false);	
		tmpPanel1 = new JPanel(m_gridlayout);
		tmpPanel1.add(vmNameVal);
		Utilities.constrain(tmpPanel1, recoveryOptionsPanel,
				0, currRow++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_lastLineInsets, 1, 1, 2, 1);

		CommonLabel resourcePoolLabel = new CommonLabel(Vsphere_resourcePoolNLabel);
		tmpPanel1 = new JPanel(m_gridlayout);
		tmpPanel1.add(resourcePoolLabel);
		Utilities.constrain(tmpPanel1, recoveryOptionsPanel,
				0, currRow++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_labelInsets, 1, 1, 2, 1);

		DefaultTextField envPoolVal = new DefaultTextField(vmwareProfileOptions.getResourcePool());
		envPoolVal.setEditable(false);	
		tmpPanel1 = new JPanel(m_gridlayout);
		tmpPanel1.add(envPoolVal);
		Utilities.constrain(tmpPanel1, recoveryOptionsPanel,
				0, currRow++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_lastLineInsets, 1, 1, 2, 1);
		
		CommonLabel dataStoreLabel = new CommonLabel(Vsphere_UseDataStoreForAll);
		tmpPanel1 = new JPanel(m_gridlayout);
		tmpPanel1.add(dataStoreLabel);
		Utilities.constrain(tmpPanel1, recoveryOptionsPanel,
				0, currRow++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_labelInsets, 1, 1, 2, 1);
		
		DefaultTextField envDataStoreVal = new DefaultTextField(vmwareProfileOptions.getDataStore());
		envDataStoreVal.setEditable(false);		
		tmpPanel1 = new JPanel(m_gridlayout);
		tmpPanel1.add(envDataStoreVal);
		Utilities.constrain(tmpPanel1, recoveryOptionsPanel,
				0, currRow++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_lastLineInsets, 1, 1, 2, 1);

		// Pads 10 px at the top and bottom and 20 px at the sides, outside an etched, titled
		// frame.
		recoveryOptionsPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(10, 20, 10, 20), BorderFactory.createTitledBorder(
						BorderFactory.createEtchedBorder(), 
						LB_RecoveryOptions )));

		return recoveryOptionsPanel;
	}
	
	/**
	 * Follows the same label-row and value-row pattern as the recovery panel. Boolean profile
	 * flags are turned into LB_Yes or LB_No text.
	 */
	public JPanel getVirtualMachineOptions() {
		JPanel	  vmPanel	= null;
		JPanel	  tmpPanel1	= null;
		int		  currRow	= 0;

		vmPanel = new JPanel();
		vmPanel.setLayout(new GridBagLayout());

		CommonLabel oWriteLabel = new CommonLabel(
				Vsphere_overWriteCheckBoxLabel);
		CommonLabel pwrOnLabel = new CommonLabel(
				Vsphere_powerOnVMAfterRestoreLabel);

		tmpPanel1 = new JPanel(m_gridlayout);
		tmpPanel1.add(oWriteLabel);
		tmpPanel1.add(pwrOnLabel);
		Utilities.constrain(tmpPanel1, vmPanel, 0, currRow++, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, m_labelInsets, 1, 1, 2, 1);
		
		// For example, getOverwriteVM true shows LB_Yes and false shows LB_No.
		DefaultTextField oWriteValue = new DefaultTextField(((vmwareProfileOptions.getOverwriteVM()) ? 
				LB_Yes : LB_No));
		oWriteValue.setEditable(false);
		DefaultTextField pwrOnValue = new DefaultTextField(((vmwareProfileOptions.getBootInstance()) ? 
				LB_Yes : LB_No));
		pwrOnValue.setEditable(false);
		tmpPanel1 = new JPanel(m_gridlayout);
		tmpPanel1.add(oWriteValue);
		tmpPanel1.add(pwrOnValue);
		Utilities.constrain(tmpPanel1, vmPanel, 0, currRow++, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, m_valueInsets, 1, 1, 2, 1);

		CommonLabel strpwrCB = new CommonLabel(Vsphere_stripNetworkLabel);
		CommonLabel vDskLabel = new CommonLabel(
				Vsphere_RestoreVirtualMachineOption_FormatTitile);
		tmpPanel1 = new JPanel(m_gridlayout);
		tmpPanel1.add(strpwrCB);
		tmpPanel1.add(vDskLabel);
		Utilities.constrain(tmpPanel1, vmPanel, 0, currRow++, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, m_labelInsets, 1, 1, 2, 1);
		
		DefaultTextField strpwrCBValue = new DefaultTextField(((vmwareProfileOptions.getStripeNwInterfaces()) ? 
				LB_Yes : LB_No));
		strpwrCBValue.setEditable(false);
		// The stored disk format is turned into display text by VDISK_FORMAT.getStringVal.
		DefaultTextField vDskValue = new DefaultTextField(VDISK_FORMAT.getStringVal(vmwareProfileOptions.getVdiskFormat()));
		vDskValue.setEditable(false);
		tmpPanel1 = new JPanel(m_gridlayout);
		tmpPanel1.add(strpwrCBValue);
		tmpPanel1.add(vDskValue);
		Utilities.constrain(tmpPanel1, vmPanel, 0, currRow++, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, m_valueInsets, 1, 1, 2, 1);

		CommonLabel nwckLable = new CommonLabel(LB_NetworkConnections);
		tmpPanel1 = new JPanel(m_gridlayout);
		tmpPanel1.add(nwckLable);
		Utilities.constrain(tmpPanel1, vmPanel, 0, currRow++, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, m_labelInsets, 1, 1, 2, 1);

		DefaultTextField nwckValue = new DefaultTextField(vmwareProfileOptions.getNetwork());
		nwckValue.setEditable(false);
		tmpPanel1 = new JPanel(m_gridlayout);
		tmpPanel1.add(nwckValue);
		Utilities.constrain(tmpPanel1, vmPanel, 0, currRow++, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, m_lastLineInsets, 1, 1, 2, 1);

		vmPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(10, 20, 10, 20), BorderFactory.createTitledBorder(
						BorderFactory.createEtchedBorder(), LB_VMOptions)));

		return vmPanel;
	}


	protected void showHelpTopic()
	{
	    // Opens the help topic with the window that contains this dialog as its parent.
	    Util.showHelpTopic("Bmr","B2VPropertiesDialogsForConversionTasks",Util.getWindow(this));
	}
	
	/**
	 * Rebuilds the same key the dialog is registered under. For a task the key is server name plus
	 * table name plus client name. For a log it uses the log id instead, which matches the key set
	 * after a task-to-log switch. The manager entry and listener are removed before the superclass
	 * closes the window.
	 */
	public void dispose()
	{
		String key = null;
		if (m_task instanceof P2VRestoreTask) {
			key = m_uiArgSup.getServerName() + "BmrDba.BMR_P2VRestoreTask" + p2vRestoreTask.getClientName();
		} else if (m_task instanceof P2VRestoreTaskLog) {
			key = m_uiArgSup.getServerName() + "BmrDba.BMR_P2VRestoreTaskLog" + ((P2VRestoreTaskLog) m_task).getId();
  		}
		P2VPropertiesDialogManager.removeP2VPropertiesDialog(key);
		m_bmrPortal.removeRestoreTasksModelListener(m_P2VRestoreTaskModelAdapter);
		super.dispose();
	}

	private String getDisplayString(boolean shouldEnable) {
		return (shouldEnable) ? LB_Enabled : LB_Disabled;
	}

	/**
	 * Returns "" when m_task is neither kind. Config name and creation time return null in that
	 * case.
	 */
	protected String getClientName() {
		if (m_task instanceof P2VRestoreTask) {
			return p2vRestoreTask.getClientName();
		} else if (m_task instanceof P2VRestoreTaskLog) {
			return p2vRestoreTaskLog.getClientName();
		}
		return "";
	}

	protected String getConfigName() {
		if (m_task instanceof P2VRestoreTask) {
			return p2vRestoreTask.getConfigName();
		} else if (m_task instanceof P2VRestoreTaskLog) {
			return p2vRestoreTaskLog.getConfigName();
		}
		return null;
	}

	protected String getCreationTime() {
		if (m_task instanceof P2VRestoreTask) {
			// Create time is in seconds. Multiplying by 1000L keeps the math in long, so
			// 2,000,000,000 seconds becomes 2,000,000,000,000 ms without int overflow.
			Date createDate = new Date((p2vRestoreTask.getCreateTime() * 1000L));
			return ResourceTranslator.formatDateTime(createDate);
		} else if (m_task instanceof P2VRestoreTaskLog) {
			Date createDate = new Date((p2vRestoreTaskLog.getCreateTime() * 1000L));
			return ResourceTranslator.formatDateTime(createDate);
		}
		return null;
	}

	protected String getSrtName() {
		// These tasks have no SRT name, which matches hiding the SRT row in getTaskOptionsPanel.
		return null;
	}

	protected String getState() {
		// ST_Unknown stays the result when m_task is neither kind.
		String state = ST_Unknown;
		if (m_task instanceof P2VRestoreTask) {
			state = BMRConstants.getTaskStateString(((P2VRestoreTask) m_task)
					.getState());
		} else if (m_task instanceof P2VRestoreTaskLog) {
			state = BMRConstants.getTaskStateString(((P2VRestoreTaskLog) m_task)
					.getState());
		}
		return state;
	}

	/**
	 * A log shows its numeric status under LBc_Status. Anything else is treated as a task and
	 * shows its operation under LBc_Operation.
	 */
	protected String getOperationOrStateLabel() {
		if (m_task instanceof P2VRestoreTaskLog) {
			return LBc_Status;
		}
		return LBc_Operation;
	}

	protected String getOperationOrState() {
		if (m_task instanceof P2VRestoreTaskLog) {
			// The status number is shown as plain digits, for example status 0 shows "0".
			return (new Integer(((P2VRestoreTaskLog) m_task).getStatus()).toString());
		}
		return BMRConstants.getOperationalStateString(((P2VRestoreTask) m_task)
				.getOperation());
	}


	/**
	 * Reacts to the portal's refreshes by closing the dialog, updating its fields or switching it
	 * from a task to that task's log.
	 */
	class P2VRestoreTasksModelAdapter implements BMRRestoreTaskModelListener
	{
		public void tasksRefreshed(BMRRestoreTaskModelEvent event)
		{
			Bmr completeTasksInfo = event.getCompleteTasksInfo();

			// A log that is missing from the refreshed log list closes the dialog.
			if(m_task instanceof P2VRestoreTaskLog) {
				if(Utilities.getObjectById(completeTasksInfo.m_vP2VRestoreTaskLog, 
				        ((P2VRestoreTaskLog)m_task).getId())==null) {
					dispose();
                                        return;
				}
			} 
			else if (m_task instanceof P2VRestoreTask) {
				// Looks up the current task by id in the refreshed task list. A non-null result is
				// the newer copy of the same task.
				Object replacementTask = Utilities.getObjectById(
				        completeTasksInfo.m_vP2VRestoreTask, 
				        ((P2VRestoreTask)m_task).getId());
				if(replacementTask==null) {
					// The task is gone; look for a log created from it.
					boolean bLogFound = false;
					// The first log with the same client name and the same create time as the
					// vanished task is taken as the log created from it.
					for(int j=0; j < completeTasksInfo.m_vP2VRestoreTaskLog.size(); j++) {
					    P2VRestoreTaskLog aTaskLog = (P2VRestoreTaskLog)completeTasksInfo.m_vP2VRestoreTaskLog.get(j);
						if(aTaskLog.getClientName().equals((((P2VRestoreTask)m_task).getClientName()))==true &&
							aTaskLog.getCreateTime() == ((P2VRestoreTask)m_task).getCreateTime()) {
							bLogFound = true;
							
							// State of the log
							m_txtStateVal.setText(BMRConstants.getTaskStateString(aTaskLog.getState()));
							
							// Status of the task
				            m_lblStatusOrOper.setText(LocalizedConstants.LBc_Status);
				            // The label and value switch from operation to status, matching what
				            // getOperationOrState reports for a log.
				            m_txtStatusOrOperVal.setText((new Integer(aTaskLog.getStatus()).toString())); 
				            
					        // Now switch the Dialogs Hash
					        String taskKey = m_uiArgSup.getServerName()+
							"BmrDba.BMR_P2VRestoreTask"+((P2VRestoreTask)m_task).getClientName();
					        String logKey = m_uiArgSup.getServerName()+
							"BmrDba.BMR_P2VRestoreTaskLog"+aTaskLog.getId();
							P2VPropertiesDialogManager.removeP2VPropertiesDialog(taskKey);
							P2VPropertiesDialogManager.addP2VPropertiesDialog(logKey, (P2VTaskPropertiesDialog)P2VTaskPropertiesDialog.this.getDialog());
							// From now on, refreshes take the log branch and follow this log by
							// its id.
							m_task = aTaskLog;
				            break;
						}
					}
					
					// Neither the task nor a log made from it exists any more, so the dialog
					// closes.
					if(!bLogFound) {
						dispose();
					}
					return;
				} else {
					// The task is still live: the state and operation text are refreshed and the
					// newer object is kept.
					P2VRestoreTask updatedTask = (P2VRestoreTask)replacementTask;
					m_txtStateVal.setText(BMRConstants.getTaskStateString(updatedTask.getState()));
					m_txtStatusOrOperVal.setText(BMRConstants.getOperationalStateString(updatedTask.getOperation()));
					m_task = updatedTask;
				}
			}
		}


		/**
		 * Only a dialog that shows a log acts here. Dialogs showing a task handle removal in
		 * tasksRefreshed.
		 */
		public void logsRefreshed(BMRRestoreTaskModelEvent event)
		{
			Bmr completeTasksInfo = event.getCompleteTasksInfo();
			if(m_task instanceof P2VRestoreTaskLog) {
				if(Utilities.getObjectById(completeTasksInfo.m_vP2VRestoreTaskLog, 
				        ((P2VRestoreTaskLog)m_task).getId())==null) {
					dispose();
				} 
			}
		}

		/**
		 * Portal errors leave the dialog unchanged.
		 */
		public void portalException(PortalExceptionEvent event) {
			//do nothing
		}
	}

}
