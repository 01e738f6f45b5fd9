package vrts.nbu.admin.policymgmt.common.node;

import java.text.CollationKey;

import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;

/**
 * Renders string values that represent class names.  This is a class that
 * derives from PolicyTableCellRenderer so that class names are compared
 * by their collation keys.
 */
class ClassNameTableCellRenderer extends PolicyTableCellRenderer {

	/**
	 * Constructor
	 */
	public ClassNameTableCellRenderer() {
	}

	/**
	 * Returns the class name of the given node.
	 */
	public String getStringValue(Object value) {
		return ((BackupPolicyNode)value).getClassName();
	}

	/**
	 * Compare the collation key of the two values.
	 */
	public int compare(Object value1, Object value2) {
		CollationKey key1 = ((BackupPolicyNode)value1).getClassNameCollationKey();
		CollationKey key2 = ((BackupPolicyNode)value2).getClassNameCollationKey();

		if (key1 == null || key2 == null) {
			// Nodes without a collation key sort before nodes that have one.
			return (key1 == null ? 0 : 1) - (key2 == null ? 0 : 1);
		}

		try {
			return key1.compareTo(key2);
		} catch (NullPointerException e) {
			return 0;
		}
	}

}
