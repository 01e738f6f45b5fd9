/*
 * Runs a robot eject of several volumes through IVolumePortal. The constructor fills one table row
 * per volume and calls prepare, whose SwingWorker calls initializeMultipleEject and enables Eject
 * only when the reply allows it. eject() starts the run on the access port that prepare stored,
 * and a one-shot Swing timer then calls pollingAction, which arms itself again until the reply
 * reports completion or the last status entry is "Full". Continue and Abort resume or stop the
 * run. Replies from prepare and polls go through showStatus, which matches volume names to table
 * rows, and all messages go through showMessages, which replaces the message area's text.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.intf.IVolumePortal;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;

/**
 * Ejects several volumes of one robot into its media access port. Opening the dialog prepares
 * the eject (the robot's port is checked); Eject starts it and the dialog then polls its state
 * until every volume is out, showing each volume's status. When the port is full the operator
 * empties it and continues; Abort stops the eject.
 */
public class EjectVolumesDialog extends CommonBaseDialog implements EjectMultipleInf, LocalizedConstants
{
    /** Milliseconds between two polls of the eject state. */
    static final int POLL_INTERVAL = 2000;

    private final MediaManagerMgmt mgmt_;
    private final IVolumePortal portal_;
    private final VolumeInfo[] volumes_;
    private final String robotHost_;
    /**
     * Set by prepare from the reply's default cap; it stays null when prepare fails, and eject
     * passes it on as it stands.
     */
    private String accessPort_ = null;

    /**
     * Columns are media ID, mailslot and status, with one row per volume in array order; column 0
     * is the key showStatus matches reply names against.
     */
    private final DefaultTableModel tableModel_ = new DefaultTableModel(new Object[0][],
        new String[] {vrts.nbu.LocalizedConstants.CH_Media_ID, CH_Mailslot, CH_Eject_Status}) {
        public boolean isCellEditable(int row, int column)
        {
            // Users cannot edit any cell; only showStatus writes to the table.
            return false;
        }
    };
    private final JTextArea messages_ = new JTextArea(4, 40);
    private final CommonImageButton ejectButton_ = new CommonImageButton(BT_Eject);
    private final CommonImageButton continueButton_ = new CommonImageButton(BT_Continue_Eject);
    private final CommonImageButton abortButton_ = new CommonImageButton(BT_Abort);
    /**
     * Fires once per start: eject, pollingAction and continueAction restart it, while completion,
     * abort and closing stop it.
     */
    private final Timer pollTimer_;

    public EjectVolumesDialog(MediaManagerMgmt mgmt, IVolumePortal portal, VolumeInfo[] volumes)
    {
        super(mgmt.getFrame(), DG_Eject_Volumes, false, null);
        mgmt_ = mgmt;
        portal_ = portal;
        volumes_ = volumes;
        // The array must hold at least one volume (an empty one throws here), and the first
        // volume's robot control host is used for every portal call.
        RobotInfo robot = volumes[0].getRobotInfo();
        robotHost_ = robot.getDeviceHostname();

        pollTimer_ = new Timer(POLL_INTERVAL, new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                pollingAction();
            }
        });
        // One shot, so a new poll is scheduled only after the previous one has been handled and
        // has decided to go on.
        pollTimer_.setRepeats(false);

        getContentPane().setLayout(new BorderLayout(5, 5));
        // The robot is named by its upper-cased type identifier and its number, e.g. type "tld"
        // and number "2" give "TLD(2)" in the label's placeholder.
        CommonLabel label = new CommonLabel(Util.format(LBc_Volumes_To_Eject, new String[] {
            robot.getRobotTypeIdentifier().toUpperCase() + "(" + robot.getRobotNumberString() + ")"}));
        label.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        getContentPane().add(label, BorderLayout.NORTH);
        JPanel center = new JPanel(new BorderLayout(5, 5));
        center.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        center.add(new JVScrollPane(new JVTable(tableModel_)), BorderLayout.CENTER);
        messages_.setEditable(false);
        messages_.setLineWrap(true);
        messages_.setWrapStyleWord(true);
        center.add(new JVScrollPane(messages_), BorderLayout.SOUTH);
        getContentPane().add(center, BorderLayout.CENTER);

        ejectButton_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                ejectAction();
            }
        });
        continueButton_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                continueAction();
            }
        });
        abortButton_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                abortAction();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ejectButton_);
        buttons.add(continueButton_);
        buttons.add(abortButton_);
        buttons.add(getButton("CLOSE"));
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // All three stay off until a reply allows them: Eject after prepare, Abort once the run
        // has started, Continue when the port is full.
        ejectButton_.setEnabled(false);
        continueButton_.setEnabled(false);
        abortButton_.setEnabled(false);

        // Mailslot and status stay blank until the first showStatus fills them.
        for (int i = 0; i < volumes.length; i++)
        {
            tableModel_.addRow(new Object[] {volumes[i].getMediaID(), "", ""});
        }
        pack();
        setLocationRelativeTo(mgmt);
        // Called last, after the table is filled and packed, so the reply has rows to update.
        prepare(volumes_);
    }

    /**
     * Prepares the eject of the volumes: the robot's port must be ready; the messages say why not.
     */
    private void prepare(final VolumeInfo[] volumes)
    {
        setWaitCursor(true);
        new SwingWorker() {
            public Object construct()
            {
                try
                {
                    return portal_.initializeMultipleEject(volumes, robotHost_);
                }
                catch (PortalException e)
                {
                    // Returning the exception instead of throwing it lets finished tell a failure
                    // from a VolumePortalInfo by instanceof.
                    return e;
                }
            }

            public void finished()
            {
                setWaitCursor(false);
                Object value = getValue();
                if (value instanceof PortalException)
                {
                    // On failure accessPort_ stays null and Eject stays disabled.
                    showMessages(((PortalException) value).getMessages());
                    return;
                }
                VolumePortalInfo info = (VolumePortalInfo) value;
                accessPort_ = info.getDefaultCap();
                showStatus(info);
                ejectButton_.setEnabled(info.getEjectBoolean());
            }
        }.start();
    }

    // ------------------------------------------------------------------ EjectMultipleInf

    /**
     * Ejects all volumes of the dialog and starts polling.
     */
    public boolean ejectAction()
    {
        // Disabled before the call so a second click cannot start another run; it is not enabled
        // again if eject fails.
        ejectButton_.setEnabled(false);
        return eject();
    }

    /**
     * Ejects the one volume of the dialog with the media ID; false when the dialog has none.
     */
    public boolean ejectAction(String mediaId)
    {
        // Linear search by media ID; the first matching volume is used.
        for (int i = 0; i < volumes_.length; i++)
        {
            if (volumes_[i].getMediaID().equals(mediaId))
            {
                try
                {
                    // This reply is only checked; eject still uses the accessPort_ stored by the
                    // constructor's prepare.
                    VolumePortalInfo info = portal_.initializeMultipleEject(new VolumeInfo[] {volumes_[i]}, robotHost_);
                    if (!info.getEjectBoolean())
                    {
                        showMessages(info.getErrors());
                        return false;
                    }
                }
                catch (PortalException e)
                {
                    showMessages(e.getMessages());
                    return false;
                }
                ejectButton_.setEnabled(false);
                return eject();
            }
        }
        return false;
    }

    private boolean eject()
    {
        try
        {
            // On a null reply or a false flag the generic message is shown first; showMessages
            // replaces the text, so any errors in the reply take its place.
            VolumePortalInfo info = portal_.ejectAction(accessPort_);
            if (info == null || !info.getEjectBoolean())
            {
                showMessages(new String[] {ERRORMSG_Eject_Select_Robot_Volumes});
                if (info != null)
                {
                    showMessages(info.getErrors());
                }
                return false;
            }
        }
        catch (PortalException e)
        {
            showMessages(e.getMessages());
            return false;
        }
        // This text also serves as a marker: completeRequestAction shows the done text only while
        // it is still displayed.
        messages_.setText(LB_Eject_Running);
        abortButton_.setEnabled(true);
        // The first poll comes POLL_INTERVAL (2000) ms later.
        pollTimer_.restart();
        return true;
    }

    /**
     * Asks for the state of the eject and shows it; ends the run when every volume is out, and
     * waits for the operator when the port is full.
     */
    public void pollingAction()
    {
        VolumePortalInfo info;
        try
        {
            // Runs where the Swing timer fires, on the event dispatch thread.
            info = portal_.pollVolumeEjectStatus();
        }
        catch (PortalException e)
        {
            // Polling ends here, because the timer is not restarted; Continue keeps whatever state
            // it had.
            showMessages(e.getMessages());
            abortButton_.setEnabled(false);
            return;
        }
        showStatus(info);
        String[] status = info.getStatus();
        // Only the last status entry is checked, e.g. {"Ejected", "Full"} counts as full; a null
        // status array never does.
        boolean full = status != null && "Full".equals(status[status.length - 1]);
        // Completion is checked first, so a reply that reports the eject done ends the run even
        // when the port is full.
        if (info.getEjectBoolean())
        {
            completeRequestAction();
        }
        else if (full)
        {
            continueButton_.setEnabled(true);
        }
        else
        {
            // Neither done nor full: schedule the next poll.
            pollTimer_.restart();
        }
    }

    /**
     * The eject has ended: the media view shows the volumes again.
     */
    public void completeRequestAction()
    {
        // Stops a pending poll, since this method can also be reached through EjectMultipleInf.
        pollTimer_.stop();
        abortButton_.setEnabled(false);
        continueButton_.setEnabled(false);
        // Replaced only if no other message came in since the start, so error text from polls
        // stays visible.
        if (messages_.getText().equals(LB_Eject_Running))
        {
            messages_.setText(LB_Eject_Done);
        }
        mgmt_.refreshDisplay(null, false, false);
    }

    /**
     * The operator has emptied the full port: the eject goes on.
     */
    public void continueAction()
    {
        // Disabled before the call, so when continueEject fails the button stays off and polling
        // stays stopped, with the reason in the message area.
        continueButton_.setEnabled(false);
        try
        {
            portal_.continueEject();
            // Polling resumes only when continueEject returns without an exception.
            pollTimer_.restart();
        }
        catch (PortalException e)
        {
            showMessages(e.getMessages());
        }
    }

    public void abortAction()
    {
        // The timer is stopped first so no poll runs after the abort request; the display is
        // refreshed even if the abort fails.
        pollTimer_.stop();
        abortButton_.setEnabled(false);
        continueButton_.setEnabled(false);
        try
        {
            portal_.abortEject();
        }
        catch (PortalException e)
        {
            showMessages(e.getMessages());
        }
        mgmt_.refreshDisplay(null, false, false);
    }

    protected void cancelButton_clicked()
    {
        // Stops the timer so no poll fires after the dialog has closed.
        pollTimer_.stop();
        super.cancelButton_clicked();
    }

    // ------------------------------------------------------------------ display

    /**
     * Shows the status of each volume the info names, and its messages.
     */
    private void showStatus(VolumePortalInfo info)
    {
        String[] names = info.getVolumeNames();
        String[] locations = info.getLocations();
        String[] status = info.getStatus();
        // The reply arrays run in parallel by index i, so locations and status, when present, must
        // be at least as long as names. E.g. names {"A001"}, locations {"MAP1"}, status
        // {"Ejected"} put MAP1 and Ejected into the A001 row. Null entries leave cells as they
        // were, and a name that matches no row changes nothing.
        for (int i = 0; names != null && i < names.length; i++)
        {
            for (int row = 0; names[i] != null && row < tableModel_.getRowCount(); row++)
            {
                if (names[i].equals(tableModel_.getValueAt(row, 0)))
                {
                    if (locations != null && locations[i] != null)
                    {
                        tableModel_.setValueAt(locations[i], row, 1);
                    }
                    if (status != null && status[i] != null)
                    {
                        tableModel_.setValueAt(status[i], row, 2);
                    }
                }
            }
        }
        // Shown after the table update; null or empty errors leave the current text in place.
        showMessages(info.getErrors());
    }

    private void showMessages(String[] messages)
    {
        // Null or empty input keeps the earlier text, e.g. the running marker.
        if (messages == null || messages.length == 0)
        {
            return;
        }
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < messages.length; i++)
        {
            // Null entries are skipped, each message ends with a newline, and the whole area is
            // replaced.
            if (messages[i] != null)
            {
                text.append(messages[i]).append('\n');
            }
        }
        messages_.setText(text.toString());
    }
}
