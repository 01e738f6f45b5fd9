/*
 * Shows the read-only properties of one restore task or restore task log entry and keeps them
 * current while the dialog is open. The constructor stores the task, builds and packs the dialog,
 * and then registers a listener with the portal's restore-task model. The getters below answer
 * from m_task and pick labels and values by its runtime type. When a refresh shows that a live
 * task has finished, the listener moves the dialog over to the log entry it turned into and
 * re-registers it under a new key. When the task is gone, the listener closes the dialog, and
 * dispose removes both the registry entry and the listener.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.RestoreOptions;
import vrts.nbu.admin.bmr.db.RestoreTask;
import vrts.nbu.admin.bmr.db.RestoreTaskLog;
import vrts.nbu.admin.icache.BMRRestoreTaskModelEvent;
import vrts.nbu.admin.icache.BMRRestoreTaskModelListener;
import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * <b>About this Class</b><br>
 *
 * This class displays the properties dialog box of a restore task
 *
 */
public class RTPropertiesDialog extends TaskPropertiesDialog implements ActionListener
{
	/**
	 * Both RestoreTask and RestoreTaskLog are assignable here, and tasksRefreshed may swap in a
	 * fresher task or the log entry it became, so the getters and the key built in dispose always
	 * follow whatever object is current.
	 */
	private RestoreOptions m_task;
	/**
	 * Kept so dispose can unregister the very listener instance that the constructor added.
	 */
	private MyBMRRestoreTasksModelAdapter m_BMRRestoreTaskModelAdapter = null;

	public RTPropertiesDialog(UIArgumentSupplier ui_arg_sup, boolean modal, RestoreOptions task)
	{
		super(ui_arg_sup, modal);

		m_task = task;

		constructDialog();
		pack();

		// Registered only after constructDialog and pack, so refresh callbacks, which write to
		// m_txtStateVal and the other value fields, arrive after the dialog has been built.
		m_BMRRestoreTaskModelAdapter = new MyBMRRestoreTasksModelAdapter();
		m_bmrPortal.addRestoreTasksModelListener( m_BMRRestoreTaskModelAdapter );
	}//RTPropertiesDialog

	/**
	 * Builds six rows, each a two-cell panel that spans both grid columns at y_index 0 to 5. Each
	 * row of two labels sits directly above a row of the two matching read-only values, and each
	 * value shows the boolean option as LB_Enabled or LB_Disabled.
	 */
	protected JPanel getTaskOptionsPanel( )
	{
		JPanel       panel = new JPanel( new GridBagLayout() );
		DefaultTextField    txt_val ;
		CommonLabel		   lbl;
		JPanel		   panelCHB = null;
		int			   y_index = 0;

		lbl = new CommonLabel ( LBc_RestoreOSOnly );
		CommonLabel lblDdr = new CommonLabel ( LBc_DissimilarDiskRestore );
		panelCHB = new JPanel( m_gridlayout );
		panelCHB.add( lbl );
		panelCHB.add( lblDdr);
		Utilities.constrain( panelCHB, panel, 0, y_index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_labelInsets, 1.0, 1.0, 2, 1 );

		txt_val =  new DefaultTextField( getDisplayString(m_task.getSystemOnly()));
		txt_val.setEditable(false);
		DefaultTextField txt_valDdr =  new DefaultTextField( getDisplayString(m_task.getDdr()));
		txt_valDdr.setEditable(false);
		DefaultTextField[] ptr_arry_txt_val = new DefaultTextField[2] ;
		ptr_arry_txt_val[0] = txt_val;
		ptr_arry_txt_val[1] = txt_valDdr;
		panelCHB = new JPanel( m_gridlayout );
		panelCHB.add( ptr_arry_txt_val[0]  );
		panelCHB.add( ptr_arry_txt_val[1]  );

		Utilities.constrain( panelCHB, panel, 0, y_index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,  m_valueInsets, 1.0, 1.0, 2, 1);

		lbl = new CommonLabel ( LBc_DoNotImportNonSystemVolumeGroups );
		CommonLabel lblQf = new CommonLabel ( LBc_QuickFormat );
		panelCHB = new JPanel( m_gridlayout );
		panelCHB.add( lbl );
		panelCHB.add( lblQf );
		Utilities.constrain( panelCHB, panel, 0, y_index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_labelInsets, 1.0, 1.0, 2, 1 );

		// The label says not to import, so the value is the negation: getImportVgs() true displays
		// LB_Disabled.
		txt_val =  new DefaultTextField(  getDisplayString( !m_task.getImportVgs()));
		txt_val.setEditable(false);
		txt_valDdr =  new DefaultTextField(  getDisplayString( m_task.getQuickFormat()));
		txt_valDdr.setEditable(false);
		ptr_arry_txt_val = new DefaultTextField[2] ;
		ptr_arry_txt_val[0] = txt_val;
		ptr_arry_txt_val[1] = txt_valDdr;
		panelCHB = new JPanel( m_gridlayout );
		panelCHB.add( ptr_arry_txt_val[0]  );
		panelCHB.add( ptr_arry_txt_val[1]  );

		Utilities.constrain( panelCHB, panel, 0, y_index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,  m_valueInsets, 1.0, 1.0, 2, 1);

		//Logging
		lbl = new CommonLabel ( LBc_Logging );
		lblDdr = new CommonLabel ( LBc_RunExternalProcedures );
		panelCHB = new JPanel( m_gridlayout );
		panelCHB.add( lbl );
		panelCHB.add( lblDdr);
		Utilities.constrain( panelCHB, panel, 0, y_index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_labelInsets, 1.0, 1.0, 2, 1 );

		txt_val =  new DefaultTextField( getDisplayString(m_task.getLogging()));
		txt_val.setEditable(false);
		txt_valDdr =  new DefaultTextField( getDisplayString(m_task.getRunEp()));
		txt_valDdr.setEditable(false);
		ptr_arry_txt_val = new DefaultTextField[2] ;
		ptr_arry_txt_val[0] = txt_val;
		ptr_arry_txt_val[1] = txt_valDdr;
		panelCHB = new JPanel( m_gridlayout );
		panelCHB.add( ptr_arry_txt_val[0]  );
		panelCHB.add( ptr_arry_txt_val[1]  );

		// The final value row uses m_lastLineInsets rather than m_valueInsets, which lets the last
		// row be spaced differently.
		Utilities.constrain( panelCHB, panel, 0, y_index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,  m_lastLineInsets, 1.0, 1.0, 2, 1);
		
		// An empty margin of 0, 20, 10, 20 pixels (top, left, bottom, right) wraps an etched
		// titled border.
		panel.setBorder( BorderFactory.createCompoundBorder(
		BorderFactory.createEmptyBorder( 0, 20, 10, 20 ),
			BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(), LB_RestoreOptions )
		)
		);

		return panel;
	}//getTaskOptionsPanel

	protected void showHelpTopic( )
	{
		Util.showHelpTopic( "Bmr", "BMRPropertiesDialogsForRestoreTasks", Util.getWindow( this ) );
	}//showHelpTopic

	public void dispose( )
	{
		String strKey = null;

		// The key must have the same form as the one tasksRefreshed registers. For server "srv"
		// and client "c1", a live task gives "srvBmrDba.BMR_RestoreTaskc1", while a log entry uses
		// its id in place of the client name.
		if( m_task instanceof RestoreTask )
		{
			strKey = m_uiArgSup.getServerName( ) + "BmrDba.BMR_RestoreTask" + m_task.getClientName( );
		}
		else if( m_task instanceof RestoreTaskLog )
		{
			strKey = m_uiArgSup.getServerName( ) + "BmrDba.BMR_RestoreTaskLog" + m_task.getId( );
		}

		RTPropertiesDialogManager.removeRTPropertiesDialog( strKey );

		// Unregistering here stops refreshes from reaching a dialog that has been closed.
		m_bmrPortal.removeRestoreTasksModelListener( m_BMRRestoreTaskModelAdapter );

		super.dispose( );
	}//dispose

	/*
* getDisplayString
* return one of the values :
* LB_Enabled,
* LB_Disabled
*/
	private String getDisplayString( boolean bVal )
	{
		if ( bVal == true )
			return LB_Enabled;
		else
			return LB_Disabled; 
	}

	protected String getClientName( )
	{
		if( m_task != null )
			return m_task.getClientName( );

		return null;
	}//getClientName

	protected String getConfigName( )
	{
		if( m_task != null )
			return m_task.getConfigName( );

		return null;
	}//getConfigName

	protected String getCreationTime( )
	{
		// The create time is in seconds, and Date takes milliseconds. The 1000L keeps the product
		// in long arithmetic, so 1000 seconds becomes 1,000,000 ms without int overflow.
		return ResourceTranslator.formatDateTime( new Date( m_task.getCreateTime( ) * 1000L ) );
	}//getCreationTime

	protected String getSrtName()
	{
		if( m_task != null )
			return m_task.getSrtName( );

		return null;
	}//getSrtName

	protected String getState( )
	{
		// Stays ST_Unknown when m_task is neither a RestoreTask nor a RestoreTaskLog.
		String strState = ST_Unknown;

		if( m_task instanceof RestoreTask )
		{
			strState = BMRConstants.getTaskStateString( ((RestoreTask)m_task).getState( ) );
		}
		else if( m_task instanceof RestoreTaskLog )
		{
			strState = BMRConstants.getTaskStateString( ((RestoreTaskLog)m_task).getState( ) );
		}

		return strState;
	}//getState

	/**
	 * Log entries show a status, and anything else shows an operation; this must agree with
	 * getOperationOrState.
	 */
	protected String getOperationOrStateLabel( )
	{
		if( m_task instanceof RestoreTaskLog )
		{
			return LBc_Status;
		}
		else 
		{
			return LBc_Operation;
		}
	}

	protected String getOperationOrState( )
	{
		// A log entry shows its numeric status as text, for example 0 as "0". Any other type is
		// cast to RestoreTask.
		if( m_task instanceof RestoreTaskLog )
		{
			return new Integer( ((RestoreTaskLog)m_task).getStatus( )).toString( );
		}
		else
		{
			return BMRConstants.getOperationalStateString( ((RestoreTask)m_task).getOperation( ) );
		}
	}

	/**
	 * Reacts to model refreshes by updating the fields in place, by re-pointing the dialog at the
	 * log entry a task turned into, or by closing the dialog when its object disappears.
	 */
	class MyBMRRestoreTasksModelAdapter implements BMRRestoreTaskModelListener
	{
		public void tasksRefreshed( BMRRestoreTaskModelEvent evt )
		{
			Bmr completeTasksInfo = evt.getCompleteTasksInfo( );

			if( m_task instanceof RestoreTaskLog )
			{
				// A log entry is matched by id, and if it is absent from the refreshed list the
				// dialog closes.
				Object objLog = Utilities.getObjectById( completeTasksInfo.m_vRestoreTaskLog, m_task.getId( ) );
				if( objLog == null )
				{
					dispose( );
				}
			}
			else if( m_task instanceof RestoreTask )
			{
				Object objRT = Utilities.getObjectById( completeTasksInfo.m_vRestoreTask, m_task.getId( ) );
				if( objRT == null )
				{
					// The task is gone; look for the log entry it turned into
					RestoreTaskLog rtLtmp = null;
					int i = 0;
					boolean bFound = false;
					// A finished task has no id in common with its log entry, so the log is found
					// by the same client name together with the same create time.
					for( i = 0; i < completeTasksInfo.m_vRestoreTaskLog.size( ); i++ )
					{
						rtLtmp = (RestoreTaskLog)completeTasksInfo.m_vRestoreTaskLog.get( i );

						if ( rtLtmp.getClientName().equals( m_task.getClientName() ) && ( rtLtmp.getCreateTime() == m_task.getCreateTime() ) )
						{
							// The state field, the label and the value are all switched to the log
							// form, since the Operation label no longer applies.
							m_txtStateVal.setText( BMRConstants.getTaskStateString( rtLtmp.getState( ) ) );
							m_lblStatusOrOper.setText( LBc_Status );
							m_txtStatusOrOperVal.setText( new Integer( rtLtmp.getStatus( ) ).toString( ) );

							String oldKey = m_uiArgSup.getServerName( ) + "BmrDba.BMR_RestoreTask" + m_task.getClientName( );
							String newKey = m_uiArgSup.getServerName( ) + "BmrDba.BMR_RestoreTaskLog" + rtLtmp.getId( );

							// The registry entry is moved from the task key to the log key, so
							// that lookups, and the key dispose later builds, match the new
							// object.
							RTPropertiesDialogManager.removeRTPropertiesDialog( oldKey );
							RTPropertiesDialogManager.addRTPropertiesDialog( newKey, (RTPropertiesDialog)getDialog( ) );

							// From here on m_task is a RestoreTaskLog, so later refreshes take the
							// log branch and the getters report status instead of operation.
							m_task = rtLtmp;

							bFound = true;
							break;
						}
					}

					if( bFound == false )
					{
						dispose( );
					}

					// Either the dialog was re-pointed or it was disposed, so the live-task update
					// below must not run.
					return;
				}

				RestoreTask rtask = (RestoreTask)objRT;

				m_txtStateVal.setText( BMRConstants.getTaskStateString( rtask.getState( ) ) );
				m_txtStatusOrOperVal.setText( BMRConstants.getOperationalStateString( rtask.getOperation( ) ) );

				// The fresh object replaces the old one, so the getters return the current data.
				m_task = rtask;
			}
		}

		public void logsRefreshed( BMRRestoreTaskModelEvent evt )
		{
			Bmr completeTasksInfo = evt.getCompleteTasksInfo( );

			// Only log-backed dialogs react to log refreshes; a dialog for a live task waits for
			// tasksRefreshed.
			if( m_task instanceof RestoreTaskLog )
			{
				Object objLog = Utilities.getObjectById( completeTasksInfo.m_vRestoreTaskLog, m_task.getId( ) );
				if( objLog == null )
				{
					dispose( );
				}
			}
		}

		public void portalException( PortalExceptionEvent evt )
		{
			// Portal errors are ignored here, and the dialog keeps its last values.
			;
		}
	}//MyBMRRestoreTasksModelAdapter

}//RTPropertiesDialog
