/*
 * Shows the virtual machine names of one vApp in a single-column table dialog. Callers construct
 * it, add names with setData, then call show, and any action event the dialog sends to this
 * listener closes it.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import vrts.common.utilities.TableDialog;
import vrts.common.utilities.Util;

public class VAppVMListDialog implements ActionListener, LocalizedConstants {

    private TableDialog vmListDialog;

    private String columnHeaders[] = { CH_VMName };

    public VAppVMListDialog(Frame parent, String vAppName) {
	vmListDialog = new TableDialog(parent,
		vCloud_vAppVMDialog_Title, null, Util.format(
			vCloud_vAppVMDialogInfo, vAppName), columnHeaders, false,
		this,false,true,false);
	vmListDialog.setSize(400, 300);
	vmListDialog.setLocationRelativeTo(parent);

    }

    public void setData(ArrayList<String> vmNameList) {
	// A null list adds no rows; each call appends, so passing the same names twice lists them
	// twice.
	if (vmNameList != null) {
	    for (String vmName : vmNameList) {
		vmListDialog.addRow(new String[] { vmName });
	    }
	}
    }

    public void actionPerformed(ActionEvent e) {
	vmListDialog.dispose();
    }

    public void show() {
	vmListDialog.show();
    }
}
