/*
 * Builds quoted bpsyncinfo command lines from the admin command directory: one lists catalog paths
 * for a given master, the other requests an offline catalog backup with an optional master
 * argument.
 */
package vrts.nbu.admin.icache.common.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

public class BpsyncinfoCommandBuilder extends AbstractCommandBuilder {

	/**
	 * The directory and program name are wrapped in double quotes so a path with spaces stays one
	 * argument; the value is computed once at class initialization.
	 */
	public static String BPSYNCINFO = "\"" + AbstractCommandBuilder.getNbAdminCmdPath() + "bpsyncinfo" + "\"";

	public static String buildCatalogPathCLI(String inMaster) {
		StringBuilder cmd = new StringBuilder(BPSYNCINFO);
		cmd.append(" -l");
		cmd.append(" -M ").append(inMaster);
		return cmd.toString();
	}

	public static String buildOfflineCatalogBackupCommand(String inMaster) {
		StringBuilder base = new StringBuilder();
		base.append("\"").append(AbstractCommandBuilder.getNbAdminCmdPath()).append("bpsyncinfo").append("\"");
		base.append(" -doBackup");
		String fullCommand = base.toString();

		// With a null master the command ends at -doBackup and names no master.
		if (inMaster != null) {
			fullCommand = fullCommand + " -M " + inMaster;
		}
		return fullCommand;
	}
}
