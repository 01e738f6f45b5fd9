/*
 * Node manager for the credentials parent node. Its display is a CredentialsPanel listing the
 * node's children, and it exposes no selection of its own.
 */
package vrts.nbu.admin.devicemgmt.credentials;

import java.awt.Component;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.AbstractParentNodeManager;

public class CredentialsNodeManager extends AbstractParentNodeManager {
    private CredentialsPanel m_credentialPanel;

    public CredentialsNodeManager(UIArgumentSupplier uiArgs) {
        super(uiArgs);
    }
    
    public Object getSelectedObject() {
        return null;
    }

    public Object[] getSelectedObjects() {
        return null;
    }

    
    public Component getDisplayComponent() {
        // The panel is built lazily on the first request and then reused. Child nodes are loaded
        // into its table only at that point.
        if (m_credentialPanel == null) {
        	m_credentialPanel = new CredentialsPanel(argumentSupplier_);
        	m_credentialPanel.setChildNodes(getChildNodes());
        }
        return m_credentialPanel;
    }
}
