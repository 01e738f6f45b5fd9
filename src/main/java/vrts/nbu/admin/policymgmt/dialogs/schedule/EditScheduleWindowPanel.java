package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Editor for one start window per day: a start time and a duration, indexed by dayOfWeek 0 to 6.
 * It is its own ScheduleWindowModel, so the graphic and the selector both read and write these
 * arrays through it.
 */
public class EditScheduleWindowPanel extends BackupPoliciesJPanel
    implements ScheduleWindowModel, EditScheduleTabPanel,
               LocalizedString, NBUHelpConstants {
    private ScheduleWindowGraphic       graphic;
    private ScheduleWindowGraphicPane   graphicPane;
    private EventListenerList           listenerList = new EventListenerList();
    /**
     * Always seven entries, indexed by dayOfWeek. A day with zero start and zero duration is a
     * cleared day, as deleteWindow and clearWindows leave it.
     */
    private long[]                      startTimes = new long[7];
    private long[]                      durations = new long[7];
    /**
     * These stay null until initializeWindows or updateUndoState runs. canUndo treats null, or a
     * length other than 7, as nothing to undo.
     */
    private long[]                      undoStartTimes;
    private long[]                      undoDurations;
    private long[]                      redoStartTimes;
    private long[]                      redoDurations;
    private JPanel                      bottomPanel;
    private ScheduleWindowModelEvent windowChangedEvent;
    private ScheduleWindowModelEvent undoStateEvent;


    public EditScheduleWindowPanel() {
        this.setLayout(new GridBagLayout());
        graphic = new ScheduleWindowGraphic(this, 4, 1);
        graphic.setWindowSelectionEnabled(true);
        graphicPane = new ScheduleWindowGraphicPane(this, graphic);
        GUIHelper.addTo(this, graphicPane, 0, 0,
            1, 1, 1.0, 0.5,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(5, 10, 0, 10), 0);
        bottomPanel = new JPanel();
        GUIHelper.addTo(this, bottomPanel, 0, 1,
            1, 1, 1.0, 0.5,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(5, 10, 10, 10), 0);
        bottomPanel.setLayout(new GridLayout(1, 2));
        MultilineLabel label = new MultilineLabel(START_WINDOW_MSG);
        label.setBorder(new EmptyBorder(0, 5, 0, 5));
        bottomPanel.add(label);
        // The selector is given the graphic's own selection model, so a day selected in one is
        // selected in the other.
        bottomPanel.add(this.getSelectionPanel());
    } // End EditScheduleWindowPanel constructor


    private ScheduleWindowSelector getSelectionPanel() {
        DefaultListSelectionModel selectionModel = graphic.getSelectionModel();
        ScheduleWindowSelector selector = new ScheduleWindowSelector(this,
            selectionModel);
        return selector;
    } // End getSelectionPanel method


    /**
     * Both snapshots are set to the incoming values, so canUndo is false straight after loading.
     * Everything is copied, so later changes to the caller's arrays do not reach the model.
     */
    public void initializeWindows(long[] newStartTimes, long[] newDurations) {
        undoStartTimes = cloneTimes(newStartTimes);
        redoStartTimes = cloneTimes(newStartTimes);
        undoDurations = cloneTimes(newDurations);
        redoDurations = cloneTimes(newDurations);
        setWindows(newStartTimes, newDurations);
    } // End initializeWindows method


    public long getWindowStartTime(int dayOfWeek) {
        return startTimes[dayOfWeek];
    } // End getWindowStartTime method


    /**
     * Returns a copy, so callers cannot change the model without a change event being fired.
     */
    public long[] getWindowStartTimes() {
        return cloneTimes(startTimes);
    } // End getWindowStartTimes method


    /**
     * dayOfWeek is not range-checked; a value outside 0 to 6 throws
     * ArrayIndexOutOfBoundsException. Every setter fires scheduleWindowChanged.
     */
    public void setWindowStartTime(long startTime, int dayOfWeek) {
        startTimes[dayOfWeek] = startTime;
        fireScheduleWindowChanged();
    } // End setWindowStartTime method


    public long getWindowDuration(int dayOfWeek) {
        return durations[dayOfWeek];
    } // End getWindowDuration method


    public long[] getWindowDurations() {
        return cloneTimes(durations);
    } // End getWindowDurations method


    public void setWindowDuration(long duration, int dayOfWeek) {
        durations[dayOfWeek] = duration;
        fireScheduleWindowChanged();
    } // End setWindowDuration method


    /**
     * Both arrays are copied. A null array throws NullPointerException in cloneTimes. The length
     * is taken as given.
     */
    public void setWindows(long[] newStartTimes, long[] newDurations) {
        startTimes = cloneTimes(newStartTimes);
        durations = cloneTimes(newDurations);
        fireScheduleWindowChanged();
    } // End setWindows method


    public void setWindow(long newStart, long newDuration, int dayOfWeek) {
        startTimes[dayOfWeek] = newStart;
        durations[dayOfWeek] = newDuration;
        fireScheduleWindowChanged();
    } // End setWindow method


    public void clearWindows() {
        startTimes = new long[7];
        durations = new long[7];
        fireScheduleWindowChanged();
    } // End clearWindows method


    public void deleteWindow(int dayOfWeek) {
        startTimes[dayOfWeek] = 0;
        durations[dayOfWeek] = 0;
        fireScheduleWindowChanged();
    } // End deleteWindow method


    /**
     * Snapshots the current windows as the undo point. Listeners get the undo-state event, not the
     * window-changed event.
     */
    public void updateUndoState() {
        undoStartTimes = getWindowStartTimes();
        undoDurations = getWindowDurations();
        fireScheduleWindowUndoStateChanged();
    } // End updateUndoState method


    /**
     * True only when a seven-entry snapshot exists and differs from the current values on at least
     * one day.
     */
    public boolean canUndo() {
        boolean undoFlag = false;
        if (undoStartTimes != null && undoStartTimes.length == 7 &&
            undoDurations != null && undoDurations.length == 7) {
            for (int i = 0; i < startTimes.length; i++) {
                if (undoStartTimes[i] != startTimes[i] ||
                    undoDurations[i] != durations[i]) {
                    undoFlag = true;
                    break;
                }
            }
        }
        return undoFlag;
    } // End canUndo method


    /**
     * Requires an existing snapshot. The snapshot is kept, so canUndo is false right after undo
     * until the windows change again. The restored windows are the redo state too, taken before
     * the change event, as the edit handlers that it runs read the redo state for the other days.
     */
    public void undo() {
        redoStartTimes = cloneTimes(undoStartTimes);
        redoDurations = cloneTimes(undoDurations);
        setWindows(undoStartTimes, undoDurations);
    } // End undo method


    /**
     * Unlike updateUndoState, this fires no event.
     */
    public void updateRedoState() {
        redoStartTimes = getWindowStartTimes();
        redoDurations = getWindowDurations();
    } // End updateRedoState method


    /**
     * The redo snapshot is null before initializeWindows or updateRedoState.
     */
    public long getWindowStartTimeRedoState(int dayOfWeek) {
        return redoStartTimes[dayOfWeek];
    } // End getWindowStartTimeRedoState method


    public long getWindowDurationRedoState(int dayOfWeek) {
        return redoDurations[dayOfWeek];
    } // End getWindowDurationRedoState method


    public void addScheduleWindowModelListener(ScheduleWindowModelListener l) {
        listenerList.add(ScheduleWindowModelListener.class, l);
    } // End addScheduleWindowModelListener method


    public void removeScheduleWindowModelListener(ScheduleWindowModelListener
        l) {

        listenerList.remove(ScheduleWindowModelListener.class, l);
    } // End removeScheduleWindowModelListener method


    /**
     * EventListenerList stores (class, listener) pairs. Stepping back by two visits the most
     * recently added listener first. One event object is created lazily and reused for every
     * notification.
     */
    protected void fireScheduleWindowChanged() {
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ScheduleWindowModelListener.class) {
                if (windowChangedEvent == null) {
                    windowChangedEvent = new ScheduleWindowModelEvent(this);
                } // End if we don't have a ScheduleWindowChanged event
                ((ScheduleWindowModelListener)listeners[i + 1])
                    .scheduleWindowChanged(windowChangedEvent);
            } // End if we have a ScheduleWindowChanged listener
        } // End for each listener
    } // End fireScheduleWindowChanged method


    /**
     * Uses its own event object, built with the extra argument 1. It is delivered through the same
     * scheduleWindowChanged callback as window changes.
     */
    protected void fireScheduleWindowUndoStateChanged() {
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ScheduleWindowModelListener.class) {
                if (undoStateEvent == null) {
                    undoStateEvent = new ScheduleWindowModelEvent(this, 1);
                } // End if we don't have an undo state event
                ((ScheduleWindowModelListener)listeners[i + 1])
                    .scheduleWindowChanged(undoStateEvent);
            } // End if we have a ScheduleWindowChanged listener
        } // End for each listener
    } // End fireScheduleWindowUndoStateChanged method


    /**
     * Copies into a new array of the same length; a null argument throws NullPointerException.
     */
    private long[] cloneTimes(long[] times) {
        long[] newTimes = new long[times.length];
        System.arraycopy(times, 0, newTimes, 0, times.length);
        return newTimes;
    } // End cloneTimes method


    // Interface methods - EditScheduleTabPanel

    public String getHelpID() {
        return "BPMSchedulesStartWindowHelp";
    } // End getHelpID method


    /**
     * Focus is requested only when the parent does not already hold it.
     */
    public void tabToFront() {
        // When a tab is set to the front, give the focus to
        // a component that can respond to the input focus.
        if (!getParent().hasFocus())
        bottomPanel.requestDefaultFocus();
    } // End tabToFront method
} // End EditScheduleWindowPanel class
