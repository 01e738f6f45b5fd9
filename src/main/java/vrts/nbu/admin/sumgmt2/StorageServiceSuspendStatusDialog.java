/*
 * Shows a table of storage services with their error descriptions, closed by any action the dialog
 * reports. Each entry in the given vector is a "name;description" string split on ";" into the two
 * columns, and the entries are sorted before the rows are added.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.TableDialog;

public class StorageServiceSuspendStatusDialog implements LocalizedConstants, ActionListener {

    private TableDialog m_Dialog;
    private String[] columnHeaders = {CH_Name, CH_Error_Description};

    public StorageServiceSuspendStatusDialog(Dialog owner,
            String title,
            String helpContext,
            boolean modal,
            Vector errorServices) {

        m_Dialog = new TableDialog(owner,
                title,
                null,
                helpContext,
                columnHeaders,
                false,
                this,
                false,
                false);
        //clear drop target
        m_Dialog.setDropTarget(null);

        // Sorts the caller's vector in place. Each entry must hold at least two tokens, or
        // nextToken throws NoSuchElementException; any tokens past the second are ignored.
        Collections.sort(errorServices);
        for (int index = 0; index < errorServices.size(); index++) {
            StringTokenizer strTokenizer = new StringTokenizer(
                    (String) errorServices.get(index), ";");
            String[] rowData = new String[2];
            rowData[0] = strTokenizer.nextToken();
            rowData[1] = strTokenizer.nextToken();
            m_Dialog.addRow(rowData);
        }
        m_Dialog.setLocationRelativeTo(owner);
    }

    /**
     * Any action the dialog reports disposes it.
     */
    public void actionPerformed(ActionEvent event) {
        m_Dialog.dispose();
    }

    public void show() {
        m_Dialog.show();
    }
}
