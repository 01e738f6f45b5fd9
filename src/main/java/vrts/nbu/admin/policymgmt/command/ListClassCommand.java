/*
 * Runs bppllist with -l for the policy named by getClassName and turns the output into an
 * AttributesNode. ClassConfigurationParser does the parsing and is handed the helper list
 * commands.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;

/*
 * Lists the configuration data of a single class and parses it into an
 * AttributesNode.
 */
public class ListClassCommand extends ClassCommand {
	public static String COMMAND = "bppllist";
	
	public ListClassCommand() {
		super(COMMAND);
	}
	
	public String buildactivateDeactivateBuilder(ServerRequest pkt) {
		AdjustTimeZone.getInstance();
		
        return getFullyQualifiedCommand(pkt) + " " +
               getClassName() + " -l";
	}

	/**
	 * On success result is set to null, so the output can be parsed only once for each execution.
	 */
	public AttributesNode processResults(
			ListSchedulesCommand listSchedules, ListIncludesCommand listIncludes,
			ListClientsCommand listClients,
			CatalogDisasterRecoveryInfoCommand catalogDisasterRecoveryInfoCommand) throws CommandOutputException {

		AttributesNode classObject = null;
		classObject = ClassConfigurationParser.parse(result, listSchedules, 
		                listIncludes, listClients, catalogDisasterRecoveryInfoCommand);
        result = null;
		return classObject;
	}

}
