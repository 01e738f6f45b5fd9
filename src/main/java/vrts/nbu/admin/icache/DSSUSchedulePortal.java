/*
 * Static entry points for a master server's model of DSSU schedules. openModel only hands back the
 * model and reports success. loadModelData fills the model unless it is already loaded, and
 * refreshModelData always refills it. Both go through load, which keeps the model's state in step
 * with the run: pending, then failed or loaded. A caller normally calls openModel first and then
 * loadModelData on the model it got back.
 */
package vrts.nbu.admin.icache;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.policymgmt.DSSUScheduleModel;
import vrts.nbu.admin.policymgmt.command.ClassElementsListener;
import vrts.nbu.admin.policymgmt.command.ListDSSUSchedulesCommand;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyEndNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelCallback;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;

/**
 * Opens and fills the model of the schedules that disk staging storage units use: the schedules
 * bpschedule lists, kept under the model's hidden policy. Loading runs in the background; the
 * callback hears the outcome on the event thread.
 */
public final class DSSUSchedulePortal {

    /**
     * Never instantiated; every member is static.
     */
    private DSSUSchedulePortal() {
    }

    /**
     * The model of the master server's DSSU schedules, created empty the first time.
     */
    public static DSSUScheduleModel openModel(Subject subject, String masterServer,
                                              BackupPoliciesModelCallback callback) {
        // No schedules are read here, so the callback reports success at once. The model stays
        // empty until loadModelData or refreshModelData runs.
        DSSUScheduleModel model = DSSUScheduleModel.getDSSUScheduleModel(subject, masterServer);
        if (callback != null) {
            callback.operationSucceeded();
        }
        return model;
    }

    /**
     * Reads the schedules into the model unless it holds them already.
     */
    public static void loadModelData(DSSUScheduleModel model, Subject subject, ServerPortal serverPortal,
                                     BackupPoliciesModelCallback callback) {
        // A model that already holds its data is reported as a success without running the listing
        // command again.
        if (model.isModelLoaded()) {
            if (callback != null) {
                callback.operationSucceeded();
            }
            return;
        }
        load(model, subject, serverPortal.getServerName(), callback);
    }

    /**
     * Reads the schedules afresh, replacing those in the model.
     */
    public static void refreshModelData(DSSUScheduleModel model, Subject subject, ServerPortal serverPortal,
                                        BackupPoliciesModelCallback callback) {
        // Unlike loadModelData, this reloads even a model that is already loaded.
        load(model, subject, serverPortal.getServerName(), callback);
    }

    private static void load(final DSSUScheduleModel model, final Subject subject, final String server,
                             final BackupPoliciesModelCallback callback) {
        // The state is set to pending before the worker starts, so the model shows a load in
        // progress for the whole run.
        model.setModelState(BackupPoliciesModel.MODEL_LOAD_PENDING);
        new SwingWorker() {
            // Returns either a PortalException or the executed command, and finished branches on
            // that type. A server exception and a non-zero return code both become a
            // PortalException, so no exception escapes construct.
            public Object construct() {
                ListDSSUSchedulesCommand command = new ListDSSUSchedulesCommand();
                command.setServerName(server);
                try {
                    command.execCommand(subject, true);
                } catch (ServerException e) {
                    return new PortalException(e);
                }
                // The command can run without throwing and still fail; its return code and error
                // message are then carried in the exception.
                if (command.getReturnCode() != 0) {
                    return new PortalException(command.getReturnCode(), command.getCommandErrorMessage());
                }
                return command;
            }

            public void finished() {
                Object result = getValue();
                if (result instanceof PortalException) {
                    // On failure the existing schedule nodes are left as they were; only the state
                    // and the callback report the error.
                    model.setModelState(BackupPoliciesModel.MODEL_LOAD_FAILED);
                    if (callback != null) {
                        callback.logPortalException((PortalException) result);
                        callback.operationFailed();
                    }
                    return;
                }
                // The schedules hang under the root's first ClassNode child, the hidden policy.
                ClassNode hiddenPolicy = (ClassNode) model.getRootNode().getFirstChildOfType(ClassNode.class);
                ScheduleCollection schedules = hiddenPolicy.getSchedules();
                // The old schedule nodes are removed before parsing, so a refresh replaces the
                // schedules instead of adding a second copy.
                model.removeNodeChildren(schedules);
                ((ListDSSUSchedulesCommand) result).processResults(new ClassElementsListener() {
                    public void nextElement(BackupPolicyEndNode node, BackupPolicyLeafNode parent) {
                        // Each schedule parsed from the output is added to the model under the
                        // parent node the parser names.
                        model.addNode(parent, node);
                    }

                    // Parse warnings and errors are only logged; they do not stop the load or mark
                    // it failed.
                    public void parseWarning(CommandOutputException warning, BackupPolicyLeafNode parent) {
                        if (callback != null) {
                            callback.logThrowable(warning);
                        }
                    }

                    public void parseError(CommandOutputException error, BackupPolicyLeafNode parent) {
                        if (callback != null) {
                            callback.logThrowable(error);
                        }
                    }
                }, schedules);
                // The loaded state is set only after every parsed node has been added. Success is
                // reported even when some parse errors were logged.
                model.setModelState(BackupPoliciesModel.MODEL_LOADED);
                if (callback != null) {
                    callback.operationSucceeded();
                }
            }
        }.start();
    }
}
