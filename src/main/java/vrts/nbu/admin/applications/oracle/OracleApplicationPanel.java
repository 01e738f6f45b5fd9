/*
 * Shows Oracle objects in a multi-view table inside a border-layout panel. Callers load the rows
 * with setChildren. When a table action fires, the first selected row's object is selected in the
 * framework's UI context under its parent, so that the tree follows the table.
 */
package vrts.nbu.admin.applications.oracle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;
import vrts.nbu.admin.applications.LocalizedConstants;

public class OracleApplicationPanel extends JPanel implements LocalizedConstants {
    private UIArgumentSupplier m_UIArg = null;
    private OracleTableModel m_oracleAppTableModel = null;
    private JVMultiViewPane m_oracleAppJVTablePane = null;
    private JVTable m_oracleAppJVTable = null;

    /**
     * The argument supplier is kept so that the UI context can be fetched when each action fires,
     * not at construction.
     */
    public OracleApplicationPanel(UIArgumentSupplier UIArg) {

        m_UIArg = UIArg;

        setLayout(new java.awt.BorderLayout());

        m_oracleAppTableModel = new OracleTableModel();

        // If building the table pane throws, the exception is only printed, and construction goes
        // on to use the pane.
        try {
            m_oracleAppJVTablePane = new JVMultiViewPane(m_oracleAppTableModel);
            m_oracleAppJVTable = m_oracleAppJVTablePane.getTable();
            m_oracleAppJVTable.addActionListener(createActionListener());

        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }

        m_oracleAppJVTablePane.setTableTitleText(LocalizedConstants.CH_Oracle);

        add(m_oracleAppJVTablePane, java.awt.BorderLayout.CENTER);
    }

    /**
     * The listener acts on the first selected row only; extra selected rows are ignored. Each row
     * object must be a UIObject whose parent is a UIParentNode, or the casts fail.
     */
    private ActionListener createActionListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                //Get the selected Object
                UIContext context = m_UIArg.getUIContext();
                UIObject selectedObject =
                        (UIObject) m_oracleAppTableModel.getRowObject(
                        m_oracleAppJVTable.getSelectedDataModelRows()[0]);

                context.select((UIParentNode) selectedObject.getParent(), selectedObject);
            }
        };
    }

    /**
     * A null array is ignored, so the table keeps the rows it already had instead of being
     * cleared.
     */
    public void setChildren(UIObject[] vals) {
        if (vals != null) {
            m_oracleAppTableModel.setData(vals);
        }
    }
}
