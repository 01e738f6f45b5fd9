/*
 * Shows a read-only properties dialog for a discover task, or for its log entry once the task has
 * finished. A two-column panel of discover options is built from m_task. Both the getters the
 * superclass uses and the inner listener read that same field. The listener is registered on the
 * portal's restore task model when the dialog is created. On each refresh it updates the state
 * field, switches the dialog from the task to its matching log, or disposes the dialog when the
 * entry has gone. Open dialogs are tracked in DTPropertiesDialogManager under a key made of the
 * server name, a type tag, and the client name (for tasks) or the log id (for logs).
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.DiscoverOptions;
import vrts.nbu.admin.bmr.db.DiscoverTask;
import vrts.nbu.admin.bmr.db.DiscoverTaskLog;
import vrts.nbu.admin.icache.BMRRestoreTaskModelEvent;
import vrts.nbu.admin.icache.BMRRestoreTaskModelListener;
import vrts.nbu.admin.icache.PortalExceptionEvent;

public class DTPropertiesDialog extends TaskPropertiesDialog implements ActionListener
{
	/**
	 * This holds either a DiscoverTask or a DiscoverTaskLog, and the listener may swap one for the
	 * other. The getters below branch on instanceof for that reason.
	 */
	private DiscoverOptions             m_task = null;
	/**
	 * The instance is kept so that dispose can unregister the same listener object it registered.
	 */
	private MyBMRDiscoverTasksModelAdapter m_BMRDiscoverTaskModelAdapter = null;

	public DTPropertiesDialog( UIArgumentSupplier argSup,
								boolean show,
								DiscoverOptions task )
	{
		super(argSup, show);
		m_task = task;
		constructDialog();
		pack();
		
		//Add BMRDiscoverTask table model adapter to the background task table model, to be called anytime a task gets updated
		m_BMRDiscoverTaskModelAdapter = new MyBMRDiscoverTasksModelAdapter();
		// The listener is added only after the dialog is built and packed, and dispose removes it
		// again.
		m_bmrPortal.addRestoreTasksModelListener(m_BMRDiscoverTaskModelAdapter);
	}

	/**
	 *	Get the task options panel
 	 */
	protected JPanel getTaskOptionsPanel()
	{
		JPanel panel;
		CommonLabel label;
		DefaultTextField text;
		GridBagLayout gridBagLayout;
		int x;
		int y;
		Dimension dim;

		gridBagLayout = new GridBagLayout();
		panel = new JPanel(gridBagLayout);

		//Build first column
		x = 0;
		y = 0;
		
		// All twelve components share these weights, so the two columns split the width evenly.
		double vertWeight = 1.0;
		double horizWeight = 0.5;

		label = new CommonLabel(LBc_Architecture);
		dim = new Dimension(label.getPreferredSize());
		// The label width is fixed at 200, and the same Dimension is reused for the first label of
		// the second column, so both label columns start equally wide.
		dim.width = 200;
		label.setPreferredSize(dim);

		// y is advanced after every component, so labels and values alternate on rows 0 to 5 of
		// each column.
		Utilities.constrain(label, panel, x, y++, GridBagConstraints.WEST,
		      GridBagConstraints.NONE, m_labelInsets,
		      horizWeight, 
		      vertWeight, 1, 1);

		text = new DefaultTextField(m_task.getArchitecture());
		text.setEditable(false);
		Utilities.constrain(text, panel, x, y++, GridBagConstraints.WEST,
		      GridBagConstraints.HORIZONTAL, m_valueInsets,
		      horizWeight,  vertWeight, 1, 1);

		label = new CommonLabel(LBc_IPAddress);		
		Utilities.constrain(label, panel, x, y++, GridBagConstraints.WEST,
		      GridBagConstraints.NONE, m_labelInsets,
		      horizWeight,  vertWeight, 1, 1);

		// The address is turned into text by Utilities.getIPString, and the netmask and gateway
		// fields below are handled the same way.
		text = new DefaultTextField(Utilities.getIPString(m_task.getIpAddress()));
		text.setEditable(false);
		Utilities.constrain(text, panel, x, y++, GridBagConstraints.WEST,
		      GridBagConstraints.HORIZONTAL, m_valueInsets,
		      horizWeight,  vertWeight, 1, 1);

		label = new CommonLabel(LBc_NetworkMask);
		Utilities.constrain(label, panel, x, y++, GridBagConstraints.WEST,
		      GridBagConstraints.NONE, m_labelInsets,
		      horizWeight,  vertWeight, 1, 1);

		text = new DefaultTextField(Utilities.getIPString(m_task.getNetmask()));
		text.setEditable(false);
		// The last value in each column uses m_lastLineInsets instead of m_valueInsets.
		Utilities.constrain(text, panel, x, y++, GridBagConstraints.WEST,
		      GridBagConstraints.HORIZONTAL, m_lastLineInsets,
		      horizWeight,  vertWeight, 1, 1);

		//Build second column
		x = 1;
		// y is reset to 0 so that the second column's rows line up with the first column's.
		y = 0;

		label = new CommonLabel(LBc_Console);		
		label.setPreferredSize(dim);

		Utilities.constrain(label, panel, x, y++, GridBagConstraints.WEST,
		      GridBagConstraints.NONE, m_labelInsets,
		      horizWeight,  vertWeight, 1, 1);

		text = new DefaultTextField(m_task.getConsole());
		text.setEditable(false);
		Utilities.constrain(text, panel, x, y++, GridBagConstraints.WEST,
		      GridBagConstraints.HORIZONTAL, m_valueInsets,
		      horizWeight,  vertWeight, 1, 1);

		label = new CommonLabel(LBc_MACAddress);
		Utilities.constrain(label, panel, x, y++, GridBagConstraints.WEST,
		      GridBagConstraints.NONE, m_labelInsets,
		      horizWeight,  vertWeight, 1, 1);

		text = new DefaultTextField(m_task.getMacAddress());
		text.setEditable(false);
		Utilities.constrain(text, panel, x, y++, GridBagConstraints.WEST,
		      GridBagConstraints.HORIZONTAL, m_valueInsets,
		      horizWeight,  vertWeight, 1, 1);

		label = new CommonLabel(LBc_Gateway);
		Utilities.constrain(label, panel, x, y++, GridBagConstraints.WEST,
		      GridBagConstraints.NONE, m_labelInsets,
		      horizWeight,  vertWeight, 1, 1);

		text = new DefaultTextField(Utilities.getIPString(m_task.getDefaultGateway()));
		text.setEditable(false);
		Utilities.constrain(text, panel, x, y++, GridBagConstraints.WEST,
		      GridBagConstraints.HORIZONTAL, m_lastLineInsets,
		      horizWeight,  vertWeight, 1, 1);

		// add a border with title
		Border border = BorderFactory.createCompoundBorder( 
					BorderFactory.createEmptyBorder(0, 20, 10, 20), 
					BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(),
					LB_DiscoverOptions)
		
					);

		panel.setBorder(border);
		return panel;
	}

	public void showHelpTopic()
	{
		Util.showHelpTopic("Bmr", "BMRDiscoveryTaskProperties", Util.getWindow( this ));
	}


	/**
	 *	Dispose the Discover Task Properties dialog.
 	 */
	public void dispose()
	{
		String key = null;
		
		// The key must match the form the dialog is currently registered under. That form is the
		// task form (client name) for a live task, and the log form (id) once the listener has
		// switched m_task to a log.
		if( m_task instanceof DiscoverTask )
			key = m_uiArgSup.getServerName() + "BmrDba.BMR_DiscoverTask"+((DiscoverTask)m_task).getClientName();
		else							
		if( m_task instanceof DiscoverTaskLog )
			key = m_uiArgSup.getServerName() + "BmrDba.BMR_DiscoverTaskLog"+((DiscoverTaskLog)m_task).getId();

		DTPropertiesDialogManager.removeDTPropertiesDialog(key);

		//remove table model adapter
		m_bmrPortal.removeRestoreTasksModelListener(m_BMRDiscoverTaskModelAdapter);
		
		super.dispose();
	}

	protected String getClientName()
	{
		if( m_task != null )
			return m_task.getClientName();
		return null;
	}

	protected String getConfigName()
	{
		if( m_task != null )
			return m_task.getConfigName();
		return null;
	}

	protected String getCreationTime()
	{
		// The creation time is in seconds, and multiplying by 1000L gives milliseconds in long
		// arithmetic. For example, 1,700,000,000 becomes 1,700,000,000,000 ms.
		Date creationTime = new Date(m_task.getCreateTime()*1000L);
		return ResourceTranslator.formatDateTime(creationTime);
	}

	protected String getSrtName()
	{
		if( m_task != null )
			return m_task.getSrtName();
		return null;
	}

	protected String getState()
	{
		// If m_task is neither a task nor a log, this stays ST_Unknown.
		String state = ST_Unknown;
		if( m_task instanceof DiscoverTask )
			state = BMRConstants.getTaskStateString(((DiscoverTask)m_task).getState());
		else							
		if( m_task instanceof DiscoverTaskLog )
			state = BMRConstants.getTaskStateString(((DiscoverTaskLog)m_task).getState());
		return state;
	}

	protected String getOperationOrStateLabel()
	{
		// For logs the value shown is a status, and for everything else it is an operation. The
		// label and value must stay consistent with getOperationOrState.
		if( m_task instanceof DiscoverTaskLog )
			return LBc_Status;
		else
			return LBc_Operation;
	}

	protected String getOperationOrState()
	{
		// For logs the status number is shown as plain digits. Anything that is not a log is cast
		// to DiscoverTask.
		if( m_task instanceof DiscoverTaskLog )
			return new Integer(((DiscoverTaskLog)m_task).getStatus()).toString();
		else
			return BMRConstants.getOperationalStateString(((DiscoverTask)m_task).getOperation());
	}
	
	//Table model adapter called to update the Discover Task Properties dialog
	class MyBMRDiscoverTasksModelAdapter implements BMRRestoreTaskModelListener
	{
		/**
		 * This runs on each task refresh. A log-backed dialog only checks that its log still
		 * exists. A task-backed dialog looks itself up by id and either refreshes its state or
		 * goes looking for the log that replaced it.
		 */
		public void tasksRefreshed(BMRRestoreTaskModelEvent event)
		{
			boolean found = false;
			Bmr restoreTasksInfo = event.getCompleteTasksInfo();

			if( m_task instanceof DiscoverTaskLog )
			{
				// If the log's id is no longer in the refreshed log list, the dialog closes
				// itself.
				if( Utilities.getObjectById(restoreTasksInfo.m_vDiscoverTaskLog,((DiscoverTaskLog)m_task).getId()) == null )
					dispose();
			}
			else
			if( m_task instanceof DiscoverTask )
			{
				Object task = Utilities.getObjectById(restoreTasksInfo.m_vDiscoverTask,((DiscoverTask)m_task).getId());

				if( task == null )
				{
					//it can only be a log.
					for(int i = 0; i < restoreTasksInfo.m_vDiscoverTaskLog.size() && !found; i++ )
					{
						DiscoverTaskLog log = (DiscoverTaskLog) restoreTasksInfo.m_vDiscoverTaskLog.get(i);
						if( log.getClientName().equals(((DiscoverTask)m_task).getClientName()) &&
							 log.getCreateTime() == ((DiscoverTask)m_task).getCreateTime() )
						{
							found = true;

							//update dialog
							m_txtStateVal.setText(BMRConstants.getTaskStateString(log.getState()));
							// The label switches from operation to status, matching what
							// getOperationOrStateLabel returns for a log.
							m_lblStatusOrOper.setText(LBc_Status);
							m_txtStatusOrOperVal.setText(new Integer(log.getStatus()).toString());

							//update reference used to look up dialog
							String oreKey = m_uiArgSup.getServerName() + "BmrDba.BMR_DiscoverTask"+((DiscoverTask)m_task).getClientName();
							String newKey = m_uiArgSup.getServerName() + "BmrDba.BMR_DiscoverTaskLog"+log.getId();

							// The dialog is re-registered under the log-form key so that later
							// lookups, and the key built in dispose, find it.
							DTPropertiesDialogManager.removeDTPropertiesDialog(oreKey);
							DTPropertiesDialogManager.addDTPropertiesDialog(newKey,(DTPropertiesDialog)getDialog());

							//update internal reference to object
							m_task = log;
						}
					}

					// No matching log means the entry was deleted, so the dialog is closed.
					if( !found )
						//it means it got deleted from the list, we then need to dispose the dialog
						dispose();
				}
				else
				{
					//update dialog as task is still in the list
					DiscoverTask restoreTask = (DiscoverTask) task;

					//update state
					m_txtStateVal.setText(BMRConstants.getTaskStateString(restoreTask.getState()));
					// Only the state field is refreshed here. The task object is replaced so the
					// getters read current values.
					m_task = restoreTask;
				}
			}
		}

		public void logsRefreshed(BMRRestoreTaskModelEvent event)
		{
			// Only log-backed dialogs react to log refreshes. A task-backed dialog waits for
			// tasksRefreshed to find its log.
			Bmr restoreTasksInfo = event.getCompleteTasksInfo();

			if( m_task instanceof DiscoverTaskLog )
			{
				if( Utilities.getObjectById(restoreTasksInfo.m_vDiscoverTaskLog,((DiscoverTaskLog)m_task).getId()) == null )
				{
					//it means it got deleted from the list, we then need to dispose the dialog
					dispose();
				}
			}
		}

		/**
		 * Portal errors are ignored, so the dialog keeps showing its last values.
		 */
		public void portalException(PortalExceptionEvent event)
		{
		}
	}
}
