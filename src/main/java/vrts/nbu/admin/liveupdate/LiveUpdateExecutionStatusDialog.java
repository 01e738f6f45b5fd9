/*
 * Wraps a TableDialog that lists failed LiveUpdate policies, one row per policy giving its name,
 * error code and description. It is the table dialog's action listener, and any action disposes
 * the dialog.
 */
package vrts.nbu.admin.liveupdate;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.utilities.TableDialog;
import vrts.nbu.admin.icache.liveupdate.FailedLUPolicyInfo;

public class LiveUpdateExecutionStatusDialog implements LocalizedConstants, ActionListener
{
	private TableDialog m_Dialog;
	
	public LiveUpdateExecutionStatusDialog(Dialog dialog, boolean modal, FailedLUPolicyInfo[] failedPolicies, int otherCount)
	{
		String message = "";
		// With otherCount 3 the header shows the failed-policies line, then a newline and the
		// other-policies line; with 0 it shows only the first line.
		if(otherCount > 0) {
			message = LB_Following_Policies + "\n" + LB_Other_Policies;
		}
		else {
			message = LB_Following_Policies;
		}
		m_Dialog = new TableDialog(dialog, LB_LiveUpdate, null, message, new String[] {LB_PolicyName, LB_ErrorCode, LB_ErrorDescription}, false, this, false);
		
		for(int i = 0; i < failedPolicies.length; i++) {
			String[] row = new String[3];
			row[0] = failedPolicies[i].getPolicyName();
			row[1] = failedPolicies[i].getErrorCode();
			row[2] = failedPolicies[i].getErrorDescription();
			m_Dialog.addRow(row);
		}
		m_Dialog.setLocationRelativeTo(dialog);
	}

  	public void actionPerformed(ActionEvent e) {
		m_Dialog.dispose();
	}

	public void show()
	{
		m_Dialog.show();
	}
}
