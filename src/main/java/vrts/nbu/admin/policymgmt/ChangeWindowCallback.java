/*
 * Turns the result of a command that changes a DSSU schedule's windows into a success or failure
 * report on the commit callback. When the return code is zero, it looks the schedule node up again
 * by name in the model and has the manager apply the window changes to it and add the schedule to
 * the model, then reports success. When the code is nonzero and the operation is not CHANGE, it
 * first asks the manager to delete the schedule by name, and reports the window command's failure
 * once that delete calls back, whatever the delete's outcome. All fields are set once in the
 * constructor and only read after that.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.EventQueue;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.policymgmt.command.ChangeDSSUScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.command.Command;
import vrts.nbu.admin.policymgmt.command.EditDSSUScheduleCommandI;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleCommitCallback;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;

        /**
         * Handed to a command as its result callback; the command reports its outcome through
         * commandFinished or one of the commandException and commandInterruption methods.
         */
        class ChangeWindowCallback
            implements Command.ResultCallback
        {
            ChangeWindowCallback(
                BackupPoliciesManager manager,
                ChangeDSSUScheduleWindowCommand changeWindowCommand,
                DSSUScheduleModel model,
                String scheduleName,
                ScheduleNode scheduleNode,
                OperationKey operation,
                EditDSSUScheduleCommandI addOrChangeCommand,
                DSSUScheduleCommitCallback commitCallback,
                Subject subject
            )
            {
                this.manager = manager;
                this.changeWindowCommand = changeWindowCommand;
                this.model = model;
                this.scheduleName = scheduleName;
                this.scheduleNode = scheduleNode;
                this.operation = operation;
                this.addOrChangeCommand = addOrChangeCommand;
                this.commitCallback = commitCallback;
                this.subject = subject;
            }
            
            /**
             * Its returnCode picks the success or failure path, and its returnCode and
             * commandErrorMessage go into the PortalException that is reported on failure.
             */
            final ChangeDSSUScheduleWindowCommand changeWindowCommand;
            final DSSUScheduleModel model;
            final String scheduleName;
            final ScheduleNode scheduleNode;
            final OperationKey operation;
            final EditDSSUScheduleCommandI addOrChangeCommand;
            final DSSUScheduleCommitCallback commitCallback;
            final Subject subject;
            final BackupPoliciesManager manager;
            
            public void commandFinished()
            {
                // Only zero counts as success; any other value, negative ones included, takes the
                // failure branch.
                if (changeWindowCommand.returnCode == 0) 
                {
                    // find the scheduleNode again, the model might have been refreshed
                    ScheduleNode useNode = model.findDSSUSchedule(scheduleName);
                    // If the name is no longer in the model, the node captured at construction is
                    // used instead, so this is null only if scheduleNode was null too.
                    if (useNode == null)
                    {
                        useNode = scheduleNode;
                    }
                    
                    // This block only logs. A different instance means the model now holds a new
                    // node for the same name, and that new node is the one updated below.
                    if ((useNode != scheduleNode) && 
                        Debug.doDebug(BackupPoliciesManager.MED_PRI_DEBUG_LEVEL))
                    {
                        if (Debug.doDebug(BackupPoliciesManager.MED_PRI_DEBUG_LEVEL))
                            manager.debugPrintln(BackupPoliciesManager.MED_PRI_DEBUG_LEVEL,
                                "addOrChangeDSSUSchedule(), ChangeWindowCallback: "+
                                    "schedule node instance has "+
                                    "changed, model may have been refreshed");
                    }
                    
                    // The window changes are applied to the node before it is passed to
                    // addDSSUScheduleToModel, together with both commands.
                    manager.applyDSSUScheduleWindowChanges(
                        useNode, changeWindowCommand);
                        
                    manager.addDSSUScheduleToModel(
                        operation, scheduleName,
                        useNode, model,
                        addOrChangeCommand, changeWindowCommand);
                    
                    // Success is reported only after both manager calls return; if either throws,
                    // no callback is made from here.
                    commitCallback.success();
                }
                else
                {
                    if (operation != OperationKey.CHANGE)
                    {
                        // command failed but we may have created 
                        // an empty schedule which should now be
                        // removed
                        
                        try
                        {
                            // The first argument is passed as null and the schedule is identified
                            // by name. The delete's own result is not passed on, because every
                            // method of the anonymous callback reports the window command's
                            // failure instead.
                            manager.deleteDSSUSchedule(
                                null,
                                scheduleName,
                                model,      // schedule's model
                                subject,   // subject
                                new DSSUScheduleCommitCallback()
                                {
                                    private void commonCallback()
                                    {
                                        // The reason code comes from the window command's return
                                        // code, not from the delete. For example, a delete that
                                        // succeeds still ends in commitCallback.failure carrying
                                        // the window command's code and message.
                                        int reasonCode =
                                            manager.getDSSUCommandFailureReasonCode(
                                                changeWindowCommand.getReturnCode());
                                        
                                        commitCallback.failure(
                                           reasonCode,
                                            new PortalException(
                                                changeWindowCommand.returnCode,
                                                changeWindowCommand.commandErrorMessage));
                                    }
                                    
                                    public void success() 
                                    {
                                        commonCallback();
                                    }
                                    
                                    public void failure(int reasonCode,
                                        PortalException portalException) 
                                    {
                                        commonCallback();
                                    }
                                    
                                    public void failure(ServerException serverException)
                                    {
                                        commonCallback();
                                    }
                                    
                                    public void failure(InterruptedException interruptedException) 
                                    {
                                        commonCallback();
                                    }
                                    
                                    public void failure(Exception exception)
                                    {
                                        commonCallback();
                                    }
                                });
                        }
                        catch (ServerException se)
                        {
                            // report the failure on the event dispatch thread
                            final ServerException fse = se;
                            
                            // The failure is posted to the event queue and runs later on the AWT
                            // event dispatch thread, after commandFinished has returned.
                            EventQueue.invokeLater(
                                new Runnable()
                                {
                                    public void run() 
                                    {
                                        commitCallback.failure(fse);
                                    }
                                });
                        }
                    } // operation != CHANGE
                    else 
                    {
                        // complete failure to change the schedule,
                        // don't need to delete an empty schedule
                        int reasonCode =
                            manager.getDSSUCommandFailureReasonCode(
                                changeWindowCommand.getReturnCode());
                        
                        // For CHANGE the existing schedule is left in place, and the failure is
                        // reported at once on the thread that called commandFinished. The reason
                        // code and PortalException are built the same way as after the delete.
                        commitCallback.failure(
                            reasonCode,
                            new PortalException(
                                changeWindowCommand.returnCode,
                                changeWindowCommand.commandErrorMessage));
                    }
                } // failed adding or changing a schedule
            } // end of commandFinished()
            
            /**
             * Exceptions and interruptions from the command go straight to the commit callback,
             * with no delete attempt even when a new schedule was being added.
             */
            public void commandException(ServerException serverException)
            {
                commitCallback.failure(serverException);
            }

            public void commandException(Exception exception)
            {
                commitCallback.failure(exception);
            }

            public void commandInterruption(InterruptedException interruptedException)
            {
                commitCallback.failure(interruptedException);
            }
            
        }; // end of class ChangeWindowCallback
