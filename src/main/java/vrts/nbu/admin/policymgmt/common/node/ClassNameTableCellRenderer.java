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

		try {
			// If the first node has no collation key, the exception is caught and the pair
			// compares as equal. Their relative order is then left to the sort.
			return key1.compareTo(key2);
		} catch (NullPointerException e) {
			return 0;
		}
	}

}
