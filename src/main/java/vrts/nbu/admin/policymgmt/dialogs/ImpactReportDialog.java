/*
 * Shows an impact report in a modal-less table dialog: the constructor builds a four-column
 * TableDialog with this object as its action listener, sets a help topic, then fills rows from the
 * report entries; show() displays it and any action closes it.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.TableDialog;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.sumgmt2.LocalizedConstants;

public class ImpactReportDialog implements LocalizedConstants, ActionListener {

	private TableDialog m_Dialog;
	/**
	 * Order matches row indices 0 to 3 set in the constructor.
	 */
	private String columnHeaders[] = { 
										CH_Policy_Name, 
										CH_Old_Attributes,	
										CH_New_Attributes, 
										CH_Conflict_Statement
									 };
	
	
	public ImpactReportDialog(Dialog parent,
							  String title,
							  String description,
							  ImpactReportInfo[] impReportInfo) {
							  
		m_Dialog = new TableDialog(parent,
										title,
										null,
										description,
										columnHeaders,
										false,
										this,
										false,
										false);
		m_Dialog.setDropTarget(null);
		setHelpID();								
		
		// One row per changed attribute of each policy.
		for (int index = 0; index < impReportInfo.length; index++){
			// Old attributes set the row count; new attributes and conflict statements are read at
			// the same index, so they must be at least as long. An entry with no old attributes
			// adds no rows.
			for (int index1 = 0; index1 < impReportInfo[index].getOldAttributes().length; index1++){
				String[] row = new String[4];
				row[0] = impReportInfo[index].getPolicy();
				row[1] = impReportInfo[index].getOldAttributes()[index1];
				row[2] = impReportInfo[index].getNewAttributes()[index1];
				row[3] = impReportInfo[index].getConflictStatement()[index1];
				
				m_Dialog.addRow(row);
			}
		}
		
		m_Dialog.setLocationRelativeTo(parent);
	}
	
	private void setHelpID()
	{
	  HelpTopicInfo helpInfo = new HelpTopicInfo(
	  		                         "Main",
                                     "HAIDD_POLICYVALIDATIONREPORT_DIALOG"
                               );	
        m_Dialog.setHelpTopicInfo(helpInfo);
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent arg0) {
		// Any action fired by the dialog closes it.
		m_Dialog.dispose();

	}
	
	public void show(){
		m_Dialog.show();
	}

}
