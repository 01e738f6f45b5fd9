package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * This class has responsibility of installing software <code>BackupPolicyNode</code>.
 */
public class
InstallSoftwareAdapter
    extends OperationAdapter 
    implements LocalizedString {
    /**
     * default constructor that takes reference of <code>OperationConsumer</code> instance
     * @param consumer instance that implements <code>OperationConsumer</code>.
     */
    public
    InstallSoftwareAdapter(OperationConsumer consumer) {
	// Built without an icon, so the underlying command carries a null icon.
	super(INSTALL_SOFTWARE_BUTTON, INSTALL_SOFTWARE, consumer);
    }

    /**
     * calls <code>BackupPolicyNode</code>'s <code>installSoftware</code> method if 
     * array of <code>BackupPolicyNodes</code> is not <code>null</code> and length of
     * array greater then 0.
     * first (0<sup>th</sup>) element array is installed the software.
     * @param e the instance of <code>ActionEvent</code>.
     */
    public void 
    processCommand(ActionEvent e) {
	if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL))
	    Debug.println(this, 
			  OPERATION_ADAPTER_DEBUG_LEVEL, 
			  "processCommand: " + e);
	BackupPolicyNode nodes[] = consumer.getOperationNodes(e, 
							      INSTALL_SOFTWARE);
        // A null or empty selection silently does nothing; otherwise the whole array goes to the
        // first node, so it receives every selected node and not just itself.
        if (nodes != null && nodes.length > 0) {
	    nodes[0].installSoftware(consumer.getOperationDelegate(), 
				     nodes, 
				     consumer.getView());
	}
    }
}
