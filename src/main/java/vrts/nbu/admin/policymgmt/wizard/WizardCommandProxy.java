package vrts.nbu.admin.policymgmt.wizard;

import java.awt.Dialog;

import vrts.common.server.ServerException;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleObject;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;

/**
 * This class provides the means to perform commands which will modify the user
 * interface's GUI. These commands are provided by an interface to decouple them
 * from their actual implementation within the GUI.
 *
 */
public interface WizardCommandProxy {

	/**
	 * Adds the given class to the specified view.
	 *
	 * @param classes
	 *            The class collection.
	 * @param masterServer
	 *            The master server name.
	 * @param view
	 *            The view to add the class to.
	 * @return The node representing the added class.
	 * @throws ServerException
	 *             if there was a problem with the server.
	 * @throws CommandOutputException
	 *             if the command output could not be used.
	 */
	public ClassNode addClassToView(ClassCollection classes, String masterServer, BackupPoliciesView view)
			throws ServerException, CommandOutputException;

	/**
	 * Attempts to save the attributes changes contained in the given attributes
	 * editor to the specified policy node. Status updates will be displayed on
	 * the view.
	 *
	 * @param node
	 *            The node to save.
	 * @param editor
	 *            The attributes editor containing the changes to commit.
	 * @param status
	 *            The dialog to acquire the status message. The status message
	 *            belongs to the status bar of the dialog, and if the dialog is
	 *            destroyed the status message will not be visible to the user.
	 * @param view
	 *            The view containing the node to be changed.
	 * @return True if the change operation succeeded, otherwise false.
	 */
	public boolean commitChangedAttributes(AttributesNode node, AttributesEditor editor, Dialog status,
			BackupPoliciesView view);

	/**
	 * Adds the specified clients to the specified policy.
	 *
	 * @param policyName
	 *            The policy name.
	 * @param masterServer
	 *            The master server name.
	 * @param clients
	 *            The clients to add.
	 * @param view
	 *            The view to add the clients on.
	 * @param attributesNode
	 *            The attributes node.
	 * @return True if the clients were successfully added, otherwise false.
	 */
	public boolean execAddClients(String policyName, String masterServer, ClientNode[] clients, BackupPoliciesView view,
			AttributesNode attributesNode);

	/**
	 * @param policyName
	 * @param masterServer
	 * @param backupSelections
	 * @param view
	 * @param attributesNode
	 * @return true if the backup selections were successfully added, otherwise
	 *         false.
	 */
	public boolean execAddIncludes(String policyName, String masterServer, String[] backupSelections,
			BackupPoliciesView view, AttributesNode attributesNode);

	/**
	 * Adds or changes a schedule for the given policy. The resources parameter
	 * is needed because of the various dialogs that will be opened/displayed
	 * while carrying out this operation.
	 * <p>
	 * The returned boolean value only applies to the time window portion of the
	 * schedule.
	 *
	 * @param schedule
	 *            The schedule to add or change.
	 * @param resources
	 *            The resources for the dialogs to be opened.
	 * @param policy
	 *            The policy associated with the schedule.
	 * @return True if the time window values were successfully added to the
	 *         schedule, otherwise false.
	 */
	public boolean execAddOrChangeSchedule(ScheduleObject schedule, DefaultPolicyResources resources,
			PolicyInfo policy);

	/**
	 * @param policyName
	 * @param masterServer
	 * @param scheduleName
	 * @param startWindows
	 * @param endWindows
	 * @param view
	 * @param attributesNode
	 * @param policy
	 * @param resources
	 * @return true if the window was saved, otherwise false.
	 */
	public boolean execChangeScheduleWindow(String policyName, String masterServer, String scheduleName,
			long[] startWindows, long[] endWindows, BackupPoliciesView view, AttributesNode attributesNode,
			PolicyInfo policy, DefaultPolicyResources resources);

	/**
	 * Shows a message indicating that an add file operation has failed. A
	 * description of the failure will be displayed in the message.
	 *
	 * @param policyName
	 *            The policy name.
	 * @param status
	 *            The dialog to acquire the status message from. The status
	 *            message belongs to the status bar of the dialog, and if the
	 *            dialog is destroyed the status message will not be visible to
	 *            the user.
	 * @param view
	 *            The view to use as the parent of the message dialog.
	 * @param fileName
	 *            The name of the file which failed to be added.
	 * @param message
	 *            The error message from the server.
	 * @param statusCode
	 *            The value of the status code from the server.
	 */
	public void showAddFileFailedMessage(String policyName, Dialog status, BackupPoliciesView view, String fileName,
			String message, int statusCode);

	/**
	 * Shows a message indicating that an add client operation has failed. A
	 * description of the failure will be displayed in the message.
	 *
	 * @param policyName
	 *            The policy name.
	 * @param status
	 *            The dialog to acquire the status message from. The status
	 *            message belongs to the status bar of the dialog, and if the
	 *            dialog is destroyed the status message will not be visible to
	 *            the user.
	 * @param clientName
	 *            The name of the client which failed to be added.
	 * @param message
	 *            The error message from the server.
	 * @param statusCode
	 *            The value of the status code from the server.
	 */
	public void showAddClientFailedMessage(String policyName, Dialog status, String clientName, String message,
			int statusCode);

	/**
	 * Shows a message indicating that an add class operation has failed. A
	 * description of the failure will be displayed in the message.
	 *
	 * @param view
	 *            The view to use as the parent of the message dialog.
	 * @param policyName
	 *            The policy name.
	 * @param className
	 *            The name of the class which failed to be added.
	 * @param statusCode
	 *            The value of the status code from the server.
	 * @param message
	 *            The error message from the server.
	 */
	public void showAddClassFailedMessage(BackupPoliciesView view, String policyName, String className, int statusCode,
			String message);

	/**
	 * Requests confirmation from the user in the form of a yes/no dialog. The
	 * specified message will be titled with the name of the given policy.
	 *
	 * @param view
	 *            The view to use as the parent of the dialog.
	 * @param policyName
	 *            The policy name.
	 * @param message
	 *            The message to display in the yes/no dialog.
	 * @return True if the user has confirmed the operation, otherwise false.
	 */
	public boolean confirmOperation(BackupPoliciesView view, String policyName, String message);

	/**
	 * Updates and refreshes the list of available storage units.
	 *
	 * @param interruptable
	 *            the refresh can be interupted by the user or not
	 * @param masterServer
	 *            The master server name.
	 * @param view
	 *            The view to refresh the storage unit list on.
	 * @return The refreshed storage unit list.
	 */
	public StorageUnitDataProvider refreshStorageUnitList(boolean interruptable, String masterServer,
			BackupPoliciesView view);
}
