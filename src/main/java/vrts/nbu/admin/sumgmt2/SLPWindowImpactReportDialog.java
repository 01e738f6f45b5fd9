/*
 * Wraps a TableDialog that lists, one row per destination, the SLPs, operations and source and
 * destination storage affected by an SLP window. Callers construct it with a message, fill it
 * through setData, then call show. The object is the dialog's action listener: OK disposes the
 * dialog and help opens a help topic relative to the parent. Missing storage names are shown as
 * "---".
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import vrts.common.utilities.TableDialog;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.slp.dto.StorageServiceWindowImpactReportInfo;

/**
 * This class implements the Impact Report Dialog
 * for a SLP window.
 */
public class SLPWindowImpactReportDialog implements ActionListener, LocalizedConstants {

    private static final String NONE_VALUE = "---";
    
    private TableDialog m_Dialog;
    private Frame parent;
    private String[] columnHeaders = {CH_SLP_Name, CH_SLP_Operation, CH_Source_Storage, CH_Destination_Storage};

    
    /**
     * The dialog is created and centred on the parent at once; rows are added later by setData.
     */
    public SLPWindowImpactReportDialog(Frame parent, String msg) {
    	this.parent = parent;
    	m_Dialog = new TableDialog(parent, DG_SLP_WINDOW_WARNING_TITLE, null, msg, columnHeaders, false, this, false, false, true);
    	m_Dialog.setLocationRelativeTo(parent);
    	
    }
    
    public void setData(ArrayList<StorageServiceWindowImpactReportInfo> slpList) {
    	// Only consecutive repeats are blanked: the names A, A, B, A display as A, "", B, A.
    	String lastSlpName = "";
    	Iterator<StorageServiceWindowImpactReportInfo> it = slpList.iterator();
    	while(it.hasNext()) {
    		StorageServiceWindowImpactReportInfo reportInfo = it.next();
    		String slpName = reportInfo.getSlpName();
    		if (lastSlpName.equals(slpName)) {
    			slpName = "";
    		} else {
    			lastSlpName = slpName;
    		}
    		String[] columnValues = new String[4];
    		columnValues[0] = slpName;
    		columnValues[1] = reportInfo.getOperation();
    		columnValues[2] = getStorageUnitName(reportInfo.getSourceStorage());
    		columnValues[3] = getStorageUnitName(reportInfo.getDestinationStorage());
    		m_Dialog.addRow(columnValues);
    	}

    }
    
    /**
     * Commands other than "OK" and "help" are ignored.
     */
    public void actionPerformed(ActionEvent e) {
    	String command = e.getActionCommand();
        if (command.equals("OK")) {
        	m_Dialog.dispose();
        } else if (command.equals("help")) {
        	Util.showHelpTopic("Main", "H8IDD_SLP_WINDOW_IMPACT_REPORT", Util.getWindow(parent));
        }

    }
    
    public void show() {
    	m_Dialog.show();
    }
    
    /**
     * Example: null or "" returns "---", while "stu1" is returned unchanged.
     */
    public String getStorageUnitName(String name) {
    	String destination = NONE_VALUE;
    	if (name != null && !name.equals("")) {
    		destination = name;
    	} 
    	return destination;
    }

 }
