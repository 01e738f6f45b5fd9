/*
 * Shows a titled table of storage objects and, when the table fires an action, selects the chosen
 * object in the shared UI context. The constructor builds the model, wraps it in a multi-view pane
 * and attaches the listener; setChildren later replaces the rows. The listener reads the model and
 * table fields, so it depends on the constructor having set them.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;

/**
 * A sub-panel that shows for Storages.
 *
 */
public class StoragePanel extends JPanel
{
    private UIObject m_Storages[] = null;
    private StorageTableModel m_StorageTableModel = null;
    private JVMultiViewPane m_StorageJVTablePane = null;
    private JVTable m_StorageJVTable = null;
    private UIArgumentSupplier m_UIArg;

    public StoragePanel( UIArgumentSupplier UIArg )
    {
        m_UIArg = UIArg;

        setLayout( new BorderLayout() );

        m_StorageTableModel = new StorageTableModel();
        // Pane creation and listener setup share one try block; an exception is printed and
        // construction goes on.
        try {
            m_StorageJVTablePane = new JVMultiViewPane(m_StorageTableModel);
            m_StorageJVTable = m_StorageJVTablePane.getTable();
            m_StorageJVTable.addActionListener( createActionListener() );
        } catch( Exception e ) {
            System.out.println( e );
            e.printStackTrace();
        }

        m_StorageJVTablePane.setTableTitleText( vrts.nbu.admin.devicemgmt.LocalizedConstants.LB_STORAGE );
        add( m_StorageJVTablePane, BorderLayout.CENTER );
    }

    private ActionListener createActionListener()
    {
        return new ActionListener() {
            @Override
            public void actionPerformed( ActionEvent ae )
            {
                UIContext uiContext = m_UIArg.getUIContext();
                // getSelectedDataModelRows gives model-side indexes, so the row is fetched from
                // the model directly, and only the first selected row is used.
                UIObject robject = (UIObject)m_StorageTableModel.getRowObject(
                        m_StorageJVTable.getSelectedDataModelRows()[0] );
                // The object is selected together with its parent, which must be a UIParentNode
                // for the cast to succeed.
                uiContext.select( (UIParentNode)robject.getParent(), robject );
            }
        };
    }

    public void setChildren( UIObject[] children )
    {
        m_Storages = children;
        // A null array clears the field but leaves the model showing its previous rows.
        if( m_Storages != null )
            m_StorageTableModel.setData( m_Storages );
    }
}
