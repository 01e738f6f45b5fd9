/*
 * Callback contract whose single method commits edited policy attributes, given the node to
 * modify, the editor holding the new values, a dialog and the policies view, and returns a boolean
 * result.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Dialog;

import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

public interface AttributesEditorAgent {
    boolean commitChangedAttributes(AttributesNode attrsToModify,
            AttributesEditor attributesEditor, Dialog refreshDlg, BackupPoliciesView view);
}
