package vrts.nbu.admin.devicemgmt;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbe.ConsoleStateEvent;
import vrts.nbe.ConsoleStateHandler;
import vrts.nbe.ConsoleStateListener;
import vrts.nbe.ConsoleStateOptionalVetoException;
import vrts.nbe.ConsoleStateVetoException;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.DaemonPortal;

/**
 * 
 * LTIDDaemonRestartHandler class.
 * 		 Display list of hosts to select for the ltid restart
 * 
 */
public class LTIDDaemonRestartHandler implements ActionListener, LocalizedConstants {
    private SelectHostsDialog    m_confirmHostListDlg;
    private ServerPortal 	m_serverPortal;
    private HandleConsoleState	m_cosoleStateHandler;
    
    
    /**
     * Shows the dialog for selecting the hosts on which ltid is restarted.
     */
    public LTIDDaemonRestartHandler(Frame owner, ServerPortal portal, String[] devHostNames) {
        m_serverPortal  = portal;
        // The dialog reports its Yes and No clicks back to this handler through actionPerformed.
        m_confirmHostListDlg = new SelectHostsDialog(owner, this, devHostNames);
       	m_confirmHostListDlg.show();
    }
    
    // Invoked when an action occurs (Yes or No Button Of Confirm Host Dialog)
    public void actionPerformed(ActionEvent e) {
        // Commands are matched against the button labels, so the dialog's commands must equal
        // BT_Yes and BT_No.
        if (e.getActionCommand().equals(BT_Yes)) {
            // Get the user selected hosts and restart ltid on them.
            yesClickedOnConfirmHostDlg();
        } else if (e.getActionCommand().equals(BT_No)){
            closeConfirmHostListDlg();
        }
    }
    
    /**
     * User clicked on yes button of the ConfirmHostList dialog to restart ltid.
     * Get the list of selected servers and restart ltid on them.
     * On completion display list of hosts where ltid could not be restarted.
     */
    private void yesClickedOnConfirmHostDlg() {
    	String[] selectedHostList = m_confirmHostListDlg.getSelectedHostList();
        // Busy stays on until closeConfirmHostListDlg clears it after the restart finishes.
        m_confirmHostListDlg.setBusy(true);
        
        //
        //  Restart ltid daemon on selected servers.
        //  Display list of hosts where ltid could not be restarted.
        //  Close the confirmation dialog.
        //
        restartLtid(selectedHostList);
    }
    
    /**
     * Restart ltid.
     * 
     * @param devHostNames
     */
    private void restartLtid(final String[] devHostNames) {
        // finished() must remove this same instance, so the field holds the listener for the life
        // of one restart.
        m_cosoleStateHandler = new HandleConsoleState();
        
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                DaemonPortal daemonPortal = m_serverPortal.getDaemonPortal();

                //  Add ConsoleState Listener so that restartDaemon invocations are not interrupted.
                ConsoleStateHandler.addConsoleStateListener(m_cosoleStateHandler);

                //  Restart ltid on each server.
                StringBuffer nonRestartedHosts = new StringBuffer();
                
                // Each host is tried on its own, and a failure on one does not stop the rest. A
                // nonzero status and a PortalException both count as failures.
                for (int i = 0; i < devHostNames.length; i++) {
                    try {
                        if(daemonPortal.restartDaemon(devHostNames[i]).getStatusCode() != 0){
                            //Could not restart on one of the servers.
                            nonRestartedHosts.append("\n").append(devHostNames[i]); // NOI18N                            
                        }
                    } catch (PortalException portalException) {
                        //Could not restart on one of the servers.
                        nonRestartedHosts.append("\n").append(devHostNames[i]); // NOI18N
                    }
                }
                // Failed hosts are each prefixed by a newline; for example, if hosts A and C fail,
                // the result is "\nA\nC". An empty result means every host restarted, or none were
                // selected.
                return nonRestartedHosts.toString(); 
            }

            /**
             * Reports the hosts where ltid could not be restarted and closes the dialog.
             */
            public void finished() {
                // Removed before reporting, so console state changes are no longer vetoed while
                // the error is shown.
                ConsoleStateHandler.removeConsoleStateListener(m_cosoleStateHandler);
                
                //
                //  Nonrestarted hosts are in return value of thread.
                //  If any display them to the user.
                //  Close confirmation dialog (ok to call even if not present)
                //
                String nonRestartedHosts = (String)getValue();
                if(nonRestartedHosts.length() != 0) {
                    CommonBaseDialog.displayMMErrorMessage( 
                        m_confirmHostListDlg, 
                        DG_MEDIA_MGMT,
                        0,
                        new String[]{Util.format(FMT_LTID_Not_Restarted_On_Hosts, nonRestartedHosts)});
                }
                
                //  Restart ltid complete
                //  Close dialog...  Done on Swing Thread.
                SwingUtilities.invokeLater(
                    new Runnable(){
                        public void run() {
                            // The dialog is closed whether or not some hosts failed.
                            closeConfirmHostListDlg();
                        }
                    }
                );
            }
        };
        //  Start thread to send to server...  Operation may take several moments to complete.
        worker.start();
    }
    
    /**
     * Closes and disposes the host confirmation dialog, if present.
     */
    private void closeConfirmHostListDlg() {
        if (m_confirmHostListDlg != null) {
            m_confirmHostListDlg.setBusy(false);
            m_confirmHostListDlg.setVisible(false);
            m_confirmHostListDlg.dispose();	// to release the resources
            // Clearing the field makes any later close a no-op.
            m_confirmHostListDlg = null;
        }
    }
    
    /**
     * Vetoes console state changes while the ltid restart is in progress.
     */
    class HandleConsoleState implements ConsoleStateListener {
        public void consoleStateChangeCancelled(ConsoleStateEvent evt) {}
        public void consoleStateChangeRequested(ConsoleStateEvent evt) throws ConsoleStateVetoException, ConsoleStateOptionalVetoException {
            // While registered, every requested console state change is vetoed with an optional
            // veto.
            throw new ConsoleStateOptionalVetoException(ERRORMSG_RESTART_LTID_IN_PROGRESS);
        }
        public void consoleStateChangeWillOccur(ConsoleStateEvent evt) {}
    }
}
