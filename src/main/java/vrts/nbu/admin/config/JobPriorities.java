/*
 * Shows one table row per job type with its priority, and a spinner that edits the selected row's
 * priority. Selecting a row fills the details label and the spinner. A spinner change writes the
 * value into the table model, refreshes the table and selects the row again. Saving joins every
 * row's priority into one property string for the first host. Reloading rebuilds the model from
 * the property manager and selects the first row. The model, table and spinner fields start null
 * and are set only by getMyDisplayComponent, so the listeners and refreshPanel rely on it having
 * run first.
 */
package vrts.nbu.admin.config;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.JobPriorityDefaultsProvider;

/** 
* <b>Used to handle modification of the priorities for jobs performed by servers and clients.
*/

public class JobPriorities extends ConfigObject
{

/** Constructs a JobPriorities ConfigObject. */
public	JobPriorities(HPD hpd)
	{
	super(hpd);
	}

/** 
* Constructs the component that will be added to the HPD splitter pane.
* @return JPanel on which the gui components will be added.
*/
protected JPanel getMyDisplayComponent()
	{                   
	JPanel body 		= new JPanel(new GridBagLayout());
	JPanel topPanel 	= new JPanel(new GridBagLayout());
	JPanel leftPanel 	= new JPanel(new GridBagLayout());	
	prioritiesTableModel = new JobPrioritiesTableModel(hpd); 
	prioritiesScrollPane = new JVTablePane(prioritiesTableModel);
	prioritiesScrollPane.setPreferredSize(new Dimension(250,300));

	prioritiesTable = prioritiesScrollPane.getTable();
	// Single selection means the listeners only ever need the first entry of the selected-rows
	// array.
	prioritiesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	prioritiesTable.addListSelectionListener( new JobTypeSelectionListener() );

	GUIHelper.addTo(topPanel, prioritiesScrollPane, 0, 0, GridBagConstraints.NORTHWEST,
	         GridBagConstraints.NONE, new Insets(5,5,0,5),
	         1.0, 1.0);

	details = new MultilineLabel(SS_DetailsJobType,2,15);
	GUIHelper.addTo(leftPanel, details, 0, 0, GridBagConstraints.NORTHWEST,
			   GridBagConstraints.NONE, new Insets(10,5,0,5), 0.0, 0.0,1,1);	

	CommonLabel lab = new CommonLabel(LAB_SET_JOB_PRIORITY);
	GUIHelper.addTo(leftPanel, lab, 0, 1, GridBagConstraints.NORTHWEST,
			   GridBagConstraints.NONE, new Insets(10,5,0,5), 0.0, 0.0);
	// Range 0 to 99999 in steps of 1, starting at 0.
	jobPrioritySpinner = new JVNumberSpinner(0,0,99999,1);
	lab.setLabelFor(jobPrioritySpinner);
	jobPrioritySpinner.setEmulateCommonNumberSpinner(true);
	jobPrioritySpinner.setFieldWidth(5);

	jobPrioritySpinner.addChangeListener(new ChangeListener() 
		{
		public void stateChanged(ChangeEvent ce) 
			{
			// Column 1 of the model holds the priority; only the first selected data row is
			// updated.
			int[] dataRow = prioritiesTable.getSelectedDataModelRows();
			if (dataRow != null) 
				{
				// Update the table
				prioritiesTableModel.setValueAt( new Integer( jobPrioritySpinner.getCurrentValue()), 
													dataRow[0], 1 );
				// A data-changed event on a JTable clears its selection, so the saved rows are
				// selected again after the refresh.
				refreshPanel(false);
				// restore selection
				prioritiesTable.setSelectedDataModelRows(dataRow);
				}
			}
		});

	GUIHelper.addTo(leftPanel, jobPrioritySpinner, 1, 1, GridBagConstraints.NORTHWEST,
			   GridBagConstraints.NONE, new Insets(5,0,0,5), 0.0, 0.0);

	jobInfoLabel = new CommonLabel(LAB_JOB_PRIORITY_INFO);	
	GUIHelper.addTo(leftPanel, jobInfoLabel, 0, 2, GridBagConstraints.NORTHWEST,
	     		  GridBagConstraints.NONE, new Insets(5,5,10,0), 0.0, 0.0);

	GUIHelper.addTo(body, topPanel, 0, 1, GridBagConstraints.NORTHWEST,
		   GridBagConstraints.NONE, new Insets(5,5,5,5), 0.0, 0.0);		   
	GUIHelper.addTo(body, leftPanel, 1, 1, GridBagConstraints.NORTHWEST,
		   GridBagConstraints.NONE, new Insets(10,5,5,5), 0.0, 0.0);	        
	
	return body;
	}


/** Returns the nodeID of this node.*/

protected int getNodeID()
	{
	return(50);
	}
	

/** Returns the name to be assigned to this node in the navigation pane.*/

public String getDisplayName()
	{
	return(SS_JobPriorities);
	}

/** Returns the ImageIcon to be assigned to this node in the navigation pane.*/
public ImageIcon getImageIcon()
	{
	return(new ImageIcon(URL_GF_Priority));
	}

protected void cleanUp()
	{
	}

protected void refreshPanel( boolean reload)
	{
	// With reload true, the model is rebuilt from the property manager; with false, only the table
	// view is refreshed from the model.
	if (reload) 
		{
		int[] rows = { 0 };
		// initialize appends rows to the list, so the list is cleared first; without reset every
		// reload would duplicate the rows.
		prioritiesTableModel.reset();
		prioritiesTableModel.initialize();
		// Puts the selection on the first view row, which fills the details label and spinner
		// through the selection listener.
		prioritiesTable.setSelectedViewRows(rows);
		}
	else
		{
		prioritiesTableModel.fireTableDataChanged();
		}
	}
	
/** Stores the changed properties to PropertyManager.*/
public String updateChangedProperties()
	{
	String firstHost  = pm.getFirstHostName();
	// The property key is the trimmed host name plus ".JOB_PRIORITY"; for example, host "srv"
	// gives "srv.JOB_PRIORITY".
	String hostName = firstHost.trim() + ".";
	StringBuffer priorities = new StringBuffer("");
	priorities.setLength(0);
	// The value starts with a tab and separates priorities with single spaces, the format
	// initialize splits back. For example, rows with 90000, 85000 and 0 give "\t90000 85000 0".
	priorities.append("\t");
		
	int numRows = prioritiesTableModel.getRowCount();
	for (int i = 0; i <numRows ; i++) 
		{
		// Only the last row is written without a trailing space.
		if ( i != numRows -1 ) 
			priorities.append(prioritiesTableModel.getValueAt(i, 1)).append(" ");			
		else
			priorities.append(prioritiesTableModel.getValueAt(i, 1));			
		}
		
	pm.setProperty(hostName+"JOB_PRIORITY",priorities.toString());
	// Clears the cached job priority defaults once the new value is stored.
	JobPriorityDefaultsProvider.resetJobPriorityDefaults();
	return(null);
	}

/*
*Resets the job priority property to its default values on all hosts
*/
protected void resetToDefaults()
	{
	pm.resetToDefaultForAllHosts( "JOB_PRIORITY" );
	}

private class JobTypeSelectionListener
	implements ListSelectionListener 
	{
	public void valueChanged(ListSelectionEvent lse) 
		{
		Object obj = lse.getSource();
		if (obj == prioritiesTable)
			{
			Object o = null;
			// Index -1 means no row is selected, for example after a data-changed event; the
			// listener then does nothing.
			if (prioritiesTable.getSelectedRow() == -1)
				return;
			else 
				{
				int[] dataRow = prioritiesTable.getSelectedDataModelRows();
				o = prioritiesTableModel.getRowObject( dataRow[0] );			
				if (dataRow[0] != -1) 
					{
					// The job type indexes JOB_TEXT, both for the details text and for the name
					// shown in column 0.
					int iJobType = ((JobPrioritiesTableModel.JobPriorityInfo)o).getJobType();
					String display = Util.format(SS_DetailsJobType, JOB_TEXT[iJobType]);
					details.setText(display);

					// Update corresponding value of Job priority spinner
					Integer value = (Integer)prioritiesTableModel.getValueAt( dataRow[0], 1 );
					jobPrioritySpinner.setCurrentValue( value );	
					}
				}
			}
		}
	}

private JobPrioritiesTableModel prioritiesTableModel	= null;
private JVTable prioritiesTable 				= null;
private JVTablePane prioritiesScrollPane			= null;
private JVNumberSpinner jobPrioritySpinner		= null;
private MultilineLabel details 					= null;
private CommonLabel jobInfoLabel 				= null;

}
