/*
 * Turns the device rows passed in by initialize into add commands (robots before drives) and runs
 * them in order through the device portal, behind a loading dialog. It then restarts the device
 * daemon once on each host where a command succeeded and writes a line per command and per host to
 * the report area. The configuration is then read again for the management view, if that view
 * listens for model changes. appliedRows_ holds the list last run, so a return visit with the same
 * list does nothing; a failing command clears it so that a later visit tries again.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.DeviceModelListener;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * Page 5: the devices chosen are configured (robots first, then drives, each on its host), the
 * device daemon is restarted on the hosts changed, and the view reads the configuration again.
 */
public class UpdateConfigPage extends DeviceWizardPanel implements ExecuteWizardPanel {

    private final HelpTopicInfo helpTopicInfo_ = new HelpTopicInfo("Wizard", "HIIDD_DEVICE_UPDATE");
    private JTextArea report_;
    private List rows_ = new ArrayList();
    private List appliedRows_ = null;

    public UpdateConfigPage(DeviceWizardInfo wizardInfo) {
        super(5, wizardInfo, DG_Device_Configuration_Wizard, LB_DevWiz_Update_Subheader, false);
    }

    protected Component createMainPanel() {
        report_ = new JTextArea();
        report_.setEditable(false);
        JScrollPane pane = new JScrollPane(report_);
        pane.setPreferredSize(new Dimension(400, 200));
        return pane;
    }

    public void initialize(Object argument) {
        // Any other argument, null included, leaves the rows of an earlier call, or the empty
        // starting list.
        if (argument instanceof List) {
            rows_ = (List) argument;
        }
    }

    /**
     * The device configuration commands of the rows chosen, each as host and arguments: robots
     * first, then drives, numbered in their robot after the drives listed before them.
     */
    static String[][] buildCommands(List rows) {
        ArrayList commands = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            DeviceSelectionPage.DeviceRow row = (DeviceSelectionPage.DeviceRow) rows.get(i);
            if (row.configure && row.isRobot()) {
                // Example: a robot row with robotNumber 0, type tld and path /dev/sg1 gives "-add
                // -robot 0 -robtype tld -robpath /dev/sg1" for its host.
                commands.add(new String[] { row.getHost(), "-add -robot " + row.robotNumber + " -robtype " + row.type
                    + " -robpath " + row.getPath() });
            }
        }
        HashMap driveNumbers = new HashMap();
        for (int i = 0; i < rows.size(); i++) {
            DeviceSelectionPage.DeviceRow row = (DeviceSelectionPage.DeviceRow) rows.get(i);
            if (!row.configure || row.isRobot()) {
                continue;
            }
            StringBuffer args = new StringBuffer("-add -drive -type ").append(row.type);
            args.append(" -path ").append(row.getPath());
            // row.robot is expected as type(number), e.g. "TLD(0)": open is 3, robotType becomes
            // "tld" and robotNumber "0". A string with no '(' or starting with it (open 0 or -1),
            // or not ending in ')', gives a drive command with no robot arguments.
            int open = row.robot.indexOf('(');
            if (open > 0 && row.robot.endsWith(")")) {
                String robotType = row.robot.substring(0, open).toLowerCase();
                String robotNumber = row.robot.substring(open + 1, row.robot.length() - 1);
                // Drive numbers count per robot, keyed in lower case so "TLD(0)" and "tld(0)"
                // share a count: the first drive listed for a robot gets 1, the next 2, and so on.
                Integer next = (Integer) driveNumbers.get(row.robot.toLowerCase());
                int number = (next == null) ? 1 : next.intValue();
                driveNumbers.put(row.robot.toLowerCase(), new Integer(number + 1));
                args.append(" -robot ").append(robotNumber).append(" -robtype ").append(robotType);
                args.append(" -robdrnum ").append(number);
            }
            commands.add(new String[] { row.getHost(), args.toString() });
        }
        // With no rows chosen the array is empty, which startExecution reports as nothing to
        // configure.
        return (String[][]) commands.toArray(new String[commands.size()][]);
    }

    /**
     * Configures the devices, once for the rows given (coming back to the page does not
     * configure them again).
     */
    public void startExecution() {
        // The check compares the list object itself, not its contents; a new list from initialize
        // runs again even if it holds the same rows.
        if (appliedRows_ == rows_) {
            return;
        }
        appliedRows_ = rows_;
        final DeviceWizardInfo info = getDeviceWizardInfo();
        final ServerPortal serverPortal = info.getServerPortal();
        final String[][] commands = buildCommands(rows_);
        final StringBuffer report = new StringBuffer();
        final ArrayList hosts = new ArrayList();
        report_.setText("");
        DataLoader loader = new DataLoader(DG_Device_Configuration_Wizard);
        loader.setText(LB_DevWiz_Updating);
        loader.load(new Runnable() {
            public void run() {
                // Commands run strictly in order, so robot additions come before the drives that
                // name them; the first failure ends the loop and no later command is run.
                for (int i = 0; i < commands.length && !info.isLoadInterrupted(); i++) {
                    try {
                        serverPortal.getDevicePortal().driveAction(commands[i][0], commands[i][1]);
                        report.append(commands[i][0]).append(": ").append(commands[i][1]).append('\n');
                        if (!hosts.contains(commands[i][0])) {
                            hosts.add(commands[i][0]);
                        }
                    } catch (PortalException pe) {
                        info.setLoadError(true);
                        report.append(commands[i][0]).append(": ").append(pe.getMessage()).append('\n');
                        // Clearing the marker means returning to this page will run the whole
                        // command list again, including the commands that already succeeded.
                        appliedRows_ = null;
                        break;
                    }
                }
                // Hosts of commands that succeeded before a failure still get their daemon
                // restarted, unless the user cancelled.
                for (int i = 0; i < hosts.size() && !info.isLoadInterrupted(); i++) {
                    String host = (String) hosts.get(i);
                    try {
                        // A status code of 0 counts as restarted; any other code, or an exception,
                        // reports the host as not restarted.
                        int status = serverPortal.getDaemonPortal().restartDaemon(host).getStatusCode();
                        report.append(Util.format((status == 0) ? FMT_DevWiz_Daemon_Restarted
                                                  : FMT_LTID_Not_Restarted_On_Hosts, host)).append('\n');
                    } catch (PortalException pe) {
                        report.append(Util.format(FMT_LTID_Not_Restarted_On_Hosts, host)).append('\n');
                    }
                }
            }
        });
        // This is appended after load returns and only when the command list is empty, in which
        // case the task had nothing to run.
        if (commands.length == 0) {
            report.append(LB_DevWiz_Nothing_To_Configure);
        }
        report_.setText(report.toString());
        // The refresh is requested even after a failure or a cancel, so the view reads whatever
        // part of the configuration was applied.
        if (info.getDeviceConfigWizard().getDeviceMgmtInf() instanceof DeviceModelListener) {
            serverPortal.getDevicePortal().refreshGlobalInfo(
                (DeviceModelListener) info.getDeviceConfigWizard().getDeviceMgmtInf(), true);
        }
    }

    public int getNextPanel() {
        return 6;
    }

    public int getPreviousPanel() {
        return 3;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        return helpTopicInfo_;
    }
}
