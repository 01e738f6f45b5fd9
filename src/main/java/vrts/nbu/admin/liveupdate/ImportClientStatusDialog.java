package vrts.nbu.admin.liveupdate;

import java.util.Vector;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.TableDialog;

/**
 * Lists the clients an import could not add to a LiveUpdate policy, one row each. An entry of
 * the form "client;reason" (as the policy portal reports a failed client) fills both columns; any
 * other entry is shown as the reason.
 */
public class ImportClientStatusDialog extends TableDialog implements LocalizedConstants
{
	public ImportClientStatusDialog(CommonDialog parent, String title, String message,
									boolean modal, Vector errors)
	{
		super(parent, title, message, new String[] {Client_Name, Error_Description}, modal);
		for (int i = 0; i < errors.size(); i++) {
			String error = ((String) errors.elementAt(i)).trim();
			int semicolon = error.indexOf(';');
			if (semicolon > 0) {
				addRow(new String[] {error.substring(0, semicolon).trim(), error.substring(semicolon + 1).trim()});
			} else {
				addRow(new String[] {"", error});
			}
		}
		pack();
		setLocationRelativeTo(parent);
	}
}
