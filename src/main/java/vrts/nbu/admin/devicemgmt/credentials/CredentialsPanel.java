/*
 * Panel that shows the credentials child nodes in a multi-view table; activating a row selects
 * that child in the UI context. setChildNodes feeds the table model created in createPanel, and
 * the pane wrapped around that model displays it. The argument supplier given at construction
 * provides the UI context used for selection.
 */
package vrts.nbu.admin.devicemgmt.credentials;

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

public class CredentialsPanel extends JPanel implements ActionListener {

	private UIArgumentSupplier m_uiArgs;
	private CredentialsNodeTableModel m_credentialsTableModel;
	private JVMultiViewPane m_credentialsTablePane = null;
	private JVTable m_credentialsTable = null;
	

	public CredentialsPanel(UIArgumentSupplier arg) {
		super();
		m_uiArgs = arg;
		createPanel();
	}
	
	private void createPanel() {
		setLayout(new BorderLayout());
		m_credentialsTableModel = new CredentialsNodeTableModel();
		m_credentialsTablePane = new JVMultiViewPane(m_credentialsTableModel);
		m_credentialsTable = m_credentialsTablePane.getTable();
		// The panel listens for the table's action events, which actionPerformed handles.
		m_credentialsTable.addActionListener(this);
		m_credentialsTablePane.setTableTitleText(LocalizedConstants.LB_Credentials);
		add(m_credentialsTablePane, BorderLayout.CENTER);
	}
	
	public void actionPerformed(ActionEvent e){
		UIContext uiContext = m_uiArgs.getUIContext();
		// Works with data model row indexes, and uses only the first selected row.
		int selectedRows[] = m_credentialsTable.getSelectedDataModelRows();
		UIObject object = (UIObject)m_credentialsTableModel.getRowObject(selectedRows[0]);
		// The child's parent is passed along so that the context selects the child under its
		// credentials node.
		UIParentNode credentialsNode = (UIParentNode)object.getParent();
		uiContext.select(credentialsNode, object);
	}
	
	public void setChildNodes(UIObject[] children) {
		// Replaces the rows shown in the table and fires a data-changed event through the model.
		m_credentialsTableModel.setData(children);
	}
}
