/*
 * The jobs are read by refreshDisplay in the construct step of a SwingWorker through agent_, and
 * its finished step hands them to update. update compares them with jobs_, the last read keyed by
 * job ID, and tells model_ of each change. fetching_ allows only one read at a time, whether it
 * comes from the timer, the refresh action or the end of a priority change. PriorityAction
 * collects the IDs of the selected jobs and opens ChangeJobPriorityDialog; changePriority sends
 * the change through agent_ and then reads the jobs again without an error dialog.
 * resetMenuAndToolbarWidgets runs after each selection change and each update.
 */
package vrts.nbu.admin.amtr2;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.DefaultVTableDateTimeRenderer;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.icache.PortalException;

/**
 * The jobs view of the activity monitor: the jobs of the master server in a table, read again
 * every refresh interval while the view is shown. The changes between two reads reach the table
 * through its JobDataListener methods. Change Job Priority sets, raises or lowers the priority of
 * the selected jobs.
 */
public class ActivityMonitorMgmt extends CommonBaseMgmt implements ActivityMonitorConstants
{
    /** Milliseconds between two reads of the jobs. */
    static final int REFRESH_INTERVAL = 10000;

    private static final String MN_Change_Job_Priority = ResourceTranslator.translateDefaultBundle("JnBamtMN001", "Change Job Priority...");
    private static final String MN_Refresh = ResourceTranslator.translateDefaultBundle("JnBamtMN002", "Refresh");
    private static final String MN_Jobs = ResourceTranslator.translateDefaultBundle("JnBamtMN003", "Jobs");
    private static final String MN_View = ResourceTranslator.translateDefaultBundle("JnBamtMN004", "View");
    /**
     * {0} takes the server name and {1} the number of jobs in the last read; update fills it.
     */
    private static final String FMT_Jobs_Title = ResourceTranslator.translateDefaultBundle("JnBamtFMT001", "Jobs of {0}: {1}");
    private static final java.net.URL URL_GF_Priority = Util.getURL("vrts/nbu/admin/amtr2/images/job-priority.gif");
    private static final java.net.URL URL_GF_Refresh = Util.getURL("vrts/nbu/admin/amtr2/images/refresh.gif");

    private final JobAgent agent_;
    private final JobTableModel model_ = new JobTableModel();
    private final JVTablePane tablePane_ = new JVTablePane(model_);
    /**
     * Holds the jobs of the last successful read, keyed by JobData.getKey. update compares each
     * new read with it to decide which rows change and which rows go.
     */
    private final Map jobs_ = new HashMap();
    private final Timer timer_;
    /**
     * Set before a read starts and cleared when it finishes. Timer ticks and refresh clicks that
     * come during a slow read are dropped, so reads never overlap or queue up.
     */
    private boolean fetching_ = false;

    private final CommonAbstractAction priorityAction_ = new PriorityAction();
    /**
     * Passes showDialog true, so a failed refresh the user asked for shows an error. Timer reads
     * pass false, so a failing server does not open a dialog every interval.
     */
    private final CommonAbstractAction refreshAction_ = new CommonAbstractAction() {
        public void actionPerformed(ActionEvent e)
        {
            refreshDisplay(null, false, true);
        }
    };
    private CommonPopupMenu popup_ = null;

    public ActivityMonitorMgmt(UIArgumentSupplier argumentSupplier, UIObject uiObject)
    {
        super(argumentSupplier, uiObject);
        debugHeader_ = "AMTR2.ActivityMonitorMgmt-> ";
        agent_ = new JobAgent(argumentSupplier.getSubject(), argumentSupplier.getServerName());
        JVTable table = tablePane_.getTable();
        table.setColumnCellRenderer(COL_ELAPSED_TIME, new ElapsedTimeCellRenderer());
        table.setColumnCellRenderer(COL_KILOBYTES, new KiloBytesCellRenderer());
        table.setColumnCellRenderer(COL_START_TIME, new DefaultVTableDateTimeRenderer());
        // Each selection change rechecks whether Change Job Priority may be enabled.
        table.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e)
            {
                resetMenuAndToolbarWidgets(false);
            }
        });
        // The table's popup uses the same priorityAction_ as the Jobs menu and the toolbar.
        tablePane_.setCustomPopupMenuObjects(new Object[] {
            createMenuItem(MN_Change_Job_Priority, URL_GF_Priority, priorityAction_)});
        JPanel content = new JPanel(new BorderLayout());
        content.add(tablePane_, BorderLayout.CENTER);
        addToMainPanel(content);

        // The timer is created here but not started; startMonitoring starts it. Its reads pass
        // showDialog false.
        timer_ = new Timer(REFRESH_INTERVAL, new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                refreshDisplay(null, false, false);
            }
        });
        // Nothing is selected yet, so this disables the priority action until jobs are selected.
        resetMenuAndToolbarWidgets(false);
    }

    /**
     * Reads the jobs now and then every refresh interval.
     */
    public void startMonitoring()
    {
        // The first read runs at once, with errors shown, instead of waiting one full interval for
        // the timer.
        refreshDisplay(null, false, true);
        timer_.start();
    }

    public void stopMonitoring()
    {
        // A read already under way is not cancelled, and its result still reaches the table.
        timer_.stop();
    }

    /**
     * Reads the jobs; the table hears of each new or changed job and of each job that is gone.
     * A read while one runs is skipped.
     */
    public void refreshDisplay(BitSet changed, boolean useCached, final boolean showDialog)
    {
        if (fetching_)
        {
            return;
        }
        // Set before the worker starts, so a second call made before this read finishes returns at
        // the check above.
        fetching_ = true;
        new SwingWorker() {
            RetentionMapper mapper_ = null;

            public Object construct()
            {
                // The retention mapper is fetched on every read together with the jobs, so the
                // retention names reach the model with the rows.
                mapper_ = RetentionMapper.getMapper(argumentSupplier_.getSubject(), argumentSupplier_.getServerName());
                try
                {
                    return agent_.fetchJobs();
                }
                catch (PortalException e)
                {
                    // The exception is returned rather than thrown, so finished can tell failure
                    // from success by the type of the value.
                    return e;
                }
            }

            public void finished()
            {
                // Cleared before anything else, so that a failed read also lets the next read
                // start.
                fetching_ = false;
                // Set even when the read failed. The model fires a full data change here on every
                // read.
                model_.setRetentionMapper(mapper_);
                Object value = getValue();
                if (value instanceof PortalException)
                {
                    // Only reads started with showDialog report the error. In either case the
                    // table keeps its previous rows.
                    if (showDialog)
                    {
                        PortalException pe = (PortalException) value;
                        CommonBaseDialog.displayNBUErrorMessage(getFrame(), getMessageFrameTitle(0),
                                                                pe.getStatusCode(), pe.getMessages());
                    }
                    return;
                }
                update((JobData[]) value);
            }
        }.start();
    }

    /**
     * Tells the table of the differences between the jobs read and those shown.
     */
    void update(JobData[] jobs)
    {
        // Example: shown {1,2,3}, read {2,3',4}, with job 3 changed. jobChanged is called for 3'
        // and for 4 (isSameAs(null) is false for a new job), 2 is skipped, and jobDestroyed is
        // called for 1. jobs_ then holds {2,3',4}.
        Map current = new HashMap();
        for (int i = 0; i < jobs.length; i++)
        {
            current.put(jobs[i].getKey(), jobs[i]);
            JobData old = (JobData) jobs_.get(jobs[i].getKey());
            // isSameAs compares the whole report line, so any field that changes, such as elapsed
            // seconds, updates the row.
            if (!jobs[i].isSameAs(old))
            {
                model_.jobChanged(jobs[i]);
            }
        }
        // This pass must run before jobs_ is replaced, because it needs the previous read to find
        // the jobs that are gone.
        for (Iterator it = jobs_.values().iterator(); it.hasNext();)
        {
            JobData old = (JobData) it.next();
            if (!current.containsKey(old.getKey()))
            {
                model_.jobDestroyed(old);
            }
        }
        jobs_.clear();
        jobs_.putAll(current);
        // The count is the number of lines that parsed as jobs, not the number of lines the server
        // sent.
        tablePane_.setTableTitleText(Util.format(FMT_Jobs_Title, new String[] {argumentSupplier_.getServerName(),
            Integer.toString(jobs.length)}));
        // Rows of selected jobs may now be done, so the priority action is checked again.
        resetMenuAndToolbarWidgets(false);
    }

    protected void doAction(String command)
    {
        if ("refresh".equals(command))
        {
            refreshDisplay(null, false, true);
        }
    }

    /**
     * Change Job Priority is enabled when jobs are selected and none of them has ended.
     */
    protected void resetMenuAndToolbarWidgets(boolean isRefresh)
    {
        Object[] selected = getSelectedObjects();
        // An empty selection disables the action. Example: one active job and one done job
        // selected gives false.
        boolean changeable = selected.length > 0;
        for (int i = 0; i < selected.length; i++)
        {
            changeable &= !((JobData) selected[i]).isDone();
        }
        priorityAction_.setEnabled(changeable);
    }

    public JMenuBar getMenuBar()
    {
        // The menu bar is built once and then reused.
        if (menubar_ == null)
        {
            menubar_ = new JMenuBar();
            CommonMenu jobsMenu = new CommonMenu(MN_Jobs);
            jobsMenu.add(createMenuItem(MN_Change_Job_Priority, URL_GF_Priority, priorityAction_));
            menubar_.add(jobsMenu);
            CommonMenu viewMenu = new CommonMenu(MN_View);
            viewMenu.add(createMenuItem(MN_Refresh, URL_GF_Refresh, refreshAction_));
            menubar_.add(viewMenu);
        }
        return menubar_;
    }

    public JToolBar getToolBar()
    {
        if (toolbar_ == null)
        {
            toolbar_ = new JToolBar();
            toolbar_.setFloatable(false);
            toolbar_.add(createImageButton(MN_Refresh, URL_GF_Refresh, refreshAction_));
            toolbar_.add(createImageButton(MN_Change_Job_Priority, URL_GF_Priority, priorityAction_));
        }
        return toolbar_;
    }

    public CommonPopupMenu getPopupMenu()
    {
        // This popup holds only Refresh; Change Job Priority is given to the table pane's own
        // popup in the constructor.
        if (popup_ == null)
        {
            popup_ = new CommonPopupMenu();
            popup_.add(createMenuItem(MN_Refresh, URL_GF_Refresh, refreshAction_));
        }
        return popup_;
    }

    public Object getSelectedObject()
    {
        Object[] selected = getSelectedObjects();
        return (selected.length == 0) ? null : selected[0];
    }

    /**
     * The selected jobs (JobData).
     */
    public Object[] getSelectedObjects()
    {
        return tablePane_.getTable().getSelectedRowObjects();
    }

    /**
     * Opens the change job priority dialog for the selected jobs; its OK changes their priority
     * and reads the jobs again.
     */
    private class PriorityAction extends CommonAbstractAction
    {
        public void actionPerformed(ActionEvent e)
        {
            Object[] selected = getSelectedObjects();
            // The IDs are taken when the dialog opens, so its OK acts on those jobs even if the
            // selection or the rows change in the meantime.
            final long[] ids = new long[selected.length];
            for (int i = 0; i < selected.length; i++)
            {
                ids[i] = ((JobData) selected[i]).getJobId();
            }
            // A one-element array lets the listener reach the dialog, which is still being
            // constructed when the listener is created.
            final ChangeJobPriorityDialog[] dialog = new ChangeJobPriorityDialog[1];
            dialog[0] = new ChangeJobPriorityDialog(getFrame(), new ActionListener() {
                public void actionPerformed(ActionEvent ok)
                {
                    // The map goes from a PRIORITY_ key to its amount. Only its first entry is
                    // used, and an empty map changes nothing.
                    HashMap choice = dialog[0].getOptionSelected();
                    if (!choice.isEmpty())
                    {
                        Map.Entry entry = (Map.Entry) choice.entrySet().iterator().next();
                        changePriority(ids, ((Integer) entry.getKey()).intValue(), ((Integer) entry.getValue()).intValue());
                    }
                }
            }, false);
            dialog[0].setLocationRelativeTo(getFrame());
            dialog[0].setVisible(true);
        }
    }

    /**
     * Changes the priority of the jobs on the server, then reads the jobs again.
     */
    void changePriority(final long[] ids, final int choice, final int value)
    {
        showBusyAnimation();
        new SwingWorker() {
            public Object construct()
            {
                try
                {
                    agent_.changePriority(ids, choice, value);
                    return null;
                }
                catch (PortalException e)
                {
                    return e;
                }
            }

            public void finished()
            {
                // Hidden before any error dialog opens.
                hideBusyAnimation();
                if (getValue() instanceof PortalException)
                {
                    PortalException pe = (PortalException) getValue();
                    CommonBaseDialog.displayNBUErrorMessage(getFrame(), LocalizedConstants.LB_ChangeJobPriority,
                                                            pe.getStatusCode(), pe.getMessages());
                }
                // The jobs are read again whether or not the change worked, so the table shows the
                // priorities the server now holds. If a read is already running, this one is
                // dropped.
                refreshDisplay(null, false, false);
            }
        }.start();
    }
}
