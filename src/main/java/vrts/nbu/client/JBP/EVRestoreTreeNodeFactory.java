/*
 * Picks the restore-tree node subclass for an entry by testing its display name against fixed
 * labels, and builds that node around the caller's argument supplier. Each constructed node
 * receives the full display name, not just the matched label.
 */
package vrts.nbu.client.JBP;

import vrts.common.utilities.SelectableTableObject;

// EV Support
public class EVRestoreTreeNodeFactory implements ClientConstants {
	public static RestoreTreeNode getEVRestoreTreeNode(SelectableTableObject selectableTableObject,
			RestoreTreeNodeArgSupplier data) {
		RestoreTreeNode restoreTreeNode = null;
		String typeOfNode = selectableTableObject.getDisplayName();
		// Only this label must match whole, ignoring case: "enterprise vault resources" matches,
		// but "Enterprise Vault Resources 2" falls through. Every later test is a case-sensitive
		// prefix check.
		if (typeOfNode.equalsIgnoreCase("Enterprise Vault Resources")) {
			restoreTreeNode = new EVResourcesNode(typeOfNode, data);
		} else if (typeOfNode.startsWith("EV Site")) {
			restoreTreeNode = new EVSiteNode(typeOfNode, data);
		} else if (typeOfNode.startsWith("EV Server")) {
			restoreTreeNode = new EVServerNode(typeOfNode, data);
		} else if (typeOfNode.startsWith("FSAReporting DB")) {
			restoreTreeNode = new EVFSAReportingDBNode(typeOfNode, data);
		} else if (typeOfNode.startsWith("Audit DB")) {
			restoreTreeNode = new EVAuditDBNode(typeOfNode, data);
		} else if (typeOfNode.startsWith("FingerPrint Databases")) {
			restoreTreeNode = new EVFingerPrintDataBaseNode(typeOfNode, data);
		} else if (typeOfNode.startsWith("FingerPrint DB")) {
			restoreTreeNode = new EVFingerPrintDBNode(typeOfNode, data);
		} else if (typeOfNode.startsWith("EV Vault Store Group")) {
			restoreTreeNode = new EVVaultStoreGroupNode(typeOfNode, data);
		} else if (typeOfNode.startsWith("EV Vault Store")) {
			restoreTreeNode = new EVVaultStoreNode(typeOfNode, data);
		} else if (typeOfNode.startsWith("All Partitions")) {
			restoreTreeNode = new EVAllPartitionsNode(typeOfNode, data);
		} else if (typeOfNode.startsWith("Open Partition")) {
			restoreTreeNode = new EVOpenPartitionNode(typeOfNode, data);
		} else if (typeOfNode.startsWith("Closed Partitions")) {
			restoreTreeNode = new EVClosedPartitionsNode(typeOfNode, data);
		} else if (typeOfNode.startsWith("Ready Partitions")) {
			restoreTreeNode = new EVReadyPartitionsNode(typeOfNode, data);
		} else if (typeOfNode.startsWith("Vault Store DB")) {
			restoreTreeNode = new EVVaultStoreDBNode(typeOfNode, data);
		} else if (typeOfNode.startsWith("Monitoring DB")) {
			restoreTreeNode = new EVMonitoringDBNode(typeOfNode, data);
		} else if (typeOfNode.startsWith("Directory DB")) {
			restoreTreeNode = new EVDirectoryDBNode(typeOfNode, data);
		} else if (typeOfNode.startsWith("Index Locations")) {
			restoreTreeNode = new EVIndexLocationsNode(typeOfNode, data);
		}
		// The result stays null when no label matches, for example a name such as "Index" alone,
		// so callers must handle a missing node.
		return restoreTreeNode;
	}
}
// EV Support
