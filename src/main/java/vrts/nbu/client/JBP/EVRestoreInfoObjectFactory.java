/*
 * Chooses the restore-tree object type for a catalog entry from its display name and builds it
 * from the same date, info, path and name arguments. The name is tested against a fixed sequence
 * of labels and the first match wins, so the order of the tests matters. A name that matches none
 * of them yields null, and callers must handle a null result.
 */
package vrts.nbu.client.JBP;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

public class EVRestoreInfoObjectFactory implements ClientConstants {

    public static RestoreInfoObject getEVRestoreInfoObject(DirectoryDateObject date, RestoreFileInfo info, String path,
            String name) {
        RestoreDirectoryObject newDirectory = null;

        // Only this test is an exact, case-insensitive comparison: "enterprise vault resources"
        // matches, but the same text with anything appended does not. Every later test is a
        // case-sensitive prefix match.
        if (name.equalsIgnoreCase("Enterprise Vault Resources")) {
            newDirectory = new EVResourceNodeRestoreInfoObject(info, name, path, date);
        } else if (name.startsWith("EV Site")) {
            newDirectory = new EVSiteNodeRestoreInfoObject(info, name, path, date);
        } else if (name.startsWith("EV Server")) {
            newDirectory = new EVServerNodeRestoreInfoObject(info, name, path, date);
        } else if (name.startsWith("FSAReporting DB")) {
            newDirectory = new EVFSAReportingDBNodeRestoreInfoObject(info, name, path, date);
        } else if (name.startsWith("Audit DB")) {
            newDirectory = new EVAuditDBNodeRestoreInfoObject(info, name, path, date);
        } else if (name.startsWith("FingerPrint Databases")) {
            newDirectory = new EVFingerPrintDataBaseNodeRestoreInfoObject(info, name, path, date);
        } else if (name.startsWith("FingerPrint DB")) {
            newDirectory = new EVFingerPrintDBNodeRestoreInfoObject(info, name, path, date);
        } else if (name.startsWith("EV Vault Store Group")) {
            // The group prefix must be tested before the plain "EV Vault Store" prefix. "EV Vault
            // Store Group 1" also starts with "EV Vault Store" and would otherwise become a vault
            // store node, while "EV Vault Store A" skips this branch and matches the next one.
            newDirectory = new EVVaultStoreGroupNodeRestoreInfoObject(info, name, path, date);
        } else if (name.startsWith("EV Vault Store")) {
            newDirectory = new EVVaultStoreNodeRestoreInfoObject(info, name, path, date);
        } else if (name.startsWith("All Partitions")) {
            newDirectory = new EVAllPartitionsNodeRestoreInfoObject(info, name, path, date);
        } else if (name.startsWith("Open Partition")) {
            newDirectory = new EVOpenPartitionNodeRestoreInfoObject(info, name, path, date);
        } else if (name.startsWith("Closed Partitions")) {
            newDirectory = new EVClosedPartitionsNodeRestoreInfoObject(info, name, path, date);
        } else if (name.startsWith("Ready Partitions")) {
            newDirectory = new EVReadyPartitionsNodeRestoreInfoObject(info, name, path, date);
        } else if (name.startsWith("Vault Store DB")) {
            newDirectory = new EVVaultStoreDBNodeRestoreInfoObject(info, name, path, date);
        } else if (name.startsWith("Monitoring DB")) {
            newDirectory = new EVMonitoringDBNodeRestoreInfoObject(info, name, path, date);
        } else if (name.startsWith("Directory DB")) {
            newDirectory = new EVDirectoryDBNodeRestoreInfoObject(info, name, path, date);
        } else if (name.startsWith("Index Locations")) {
            newDirectory = new EVIndexLocationsNodeRestoreInfoObject(info, name, path, date);
        }

        // Still null when no label matched; a null name fails earlier with a NullPointerException
        // at the first test.
        return newDirectory;
    }
}
