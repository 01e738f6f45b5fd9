/*
 * A panel with swappable center content and, at the bottom, a busy bar holding an indeterminate
 * progress bar and a Stop button. startBusyWorker runs a BusyWorker on a new thread; BusyRun
 * reports back on the event thread, and busyRun_, guarded by this panel's monitor, records the one
 * run that Stop and the finishing code act on. setBusy changes the bar, the button and the cursor
 * only on the event dispatch thread and posts itself there when called from elsewhere.
 * showBusyAnimation and hideBusyAnimation show or hide the bar without Stop and leave busyRun_ as
 * it is.
 */
package vrts.common.utilities.framework;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import vrts.common.swing.BusyWorker;
import vrts.common.swing.MessageDisplayer;
import vrts.common.utilities.ResourceTranslator;

/**
 * A panel that shows a content panel and, while work runs, a busy bar under it. Work started
 * with startBusyWorker runs on its own thread; the bar's Stop button interrupts it.
 */
public class UIComponent extends JPanel {

    private static final String BT_Busy_Stop = ResourceTranslator.translateDefaultBundle("JcUfwBT001", "Stop");
    private static final String DG_Busy_Error = ResourceTranslator.translateDefaultBundle("JcUfwDG003", "Error");

    private JPanel content_ = null;
    /**
     * Right-aligned, with 5 pixels between the bar and the button and 2 above and below.
     */
    private final JPanel busyPanel_ = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 2));
    private final JProgressBar progressBar_ = new JProgressBar();
    private final JButton stopButton_ = new JButton(BT_Busy_Stop);
    /**
     * Created on first use by getMessageDisplayer.
     */
    private MessageDisplayer messageDisplayer_ = null;

    /**
     * The work the Stop button stops; null when none runs.
     */
    private BusyRun busyRun_ = null;

    /**
     * The bar stays hidden until setBusy shows it; Stop shows only for work started with
     * startBusyWorker.
     */
    public UIComponent() {
        super(new BorderLayout());
        busyPanel_.add(progressBar_);
        busyPanel_.add(stopButton_);
        busyPanel_.setVisible(false);
        stopButton_.setVisible(false);
        // busyRun_ is taken and cleared under the lock, so a run finishing at that moment no
        // longer finds itself recorded and will not touch the bar; stop is then called outside the
        // lock.
        stopButton_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                BusyRun run;
                synchronized (UIComponent.this) {
                    run = busyRun_;
                    busyRun_ = null;
                }
                setBusy(false, false);
                if (run != null) {
                    run.stop();
                }
            }
        });
        add(busyPanel_, BorderLayout.SOUTH);
    }

    /**
     * Shows content in place of the earlier content.
     */
    public void setContent(JPanel content) {
        // The old content is removed first; otherwise it stays a child of this panel after the new
        // content takes the CENTER position.
        if (content_ != null) {
            remove(content_);
        }
        content_ = content;
        if (content != null) {
            add(content, BorderLayout.CENTER);
        }
        // Needed because the layout changes while the panel may already be on screen.
        revalidate();
        repaint();
    }

    public void showBusyAnimation() {
        setBusy(true, false);
    }

    public void hideBusyAnimation() {
        setBusy(false, false);
    }

    public MessageDisplayer getMessageDisplayer() {
        if (messageDisplayer_ == null) {
            messageDisplayer_ = new MessageDisplayer(this);
        }
        return messageDisplayer_;
    }

    /**
     * Runs worker.startWork(argument) on a new thread behind the busy bar, then hands the result
     * to worker.workFinished on the event thread. Stop calls worker.workInterrupted instead. When
     * startWork throws, the bar stops and the error is shown through the message displayer in
     * place of workFinished.
     */
    public void startBusyWorker(BusyWorker worker, Object argument) {
        // A new run replaces any run still recorded: Stop then reaches only the new one, and the
        // older run's result still goes to its workFinished without hiding the bar.
        BusyRun run = new BusyRun(worker, argument);
        synchronized (this) {
            busyRun_ = run;
        }
        // The bar is shown before the thread starts, so the finishing callback that hides it is
        // queued after this.
        setBusy(true, true);
        run.thread_.start();
    }

    /**
     * One run of a busy worker.
     */
    private class BusyRun implements Runnable {
        private final BusyWorker worker_;
        private final Object argument_;
        private final Thread thread_;
        /**
         * Set by stop and read in the callback posted to the event thread; volatile keeps the
         * write visible whichever thread calls stop.
         */
        private volatile boolean stopped_ = false;

        BusyRun(BusyWorker worker, Object argument) {
            worker_ = worker;
            argument_ = argument;
            // Not started here; startBusyWorker starts it only after recording the run and showing
            // the bar.
            thread_ = new Thread(this, "UIComponent busy worker");
        }

        public void run() {
            Object value = null;
            Throwable failure = null;
            try {
                value = worker_.startWork(argument_);
            } catch (RuntimeException | Error e) {
                failure = e;
            }
            final Object result = value;
            final Throwable error = failure;
            // The bar, the error dialog and workFinished are all handled on the event thread.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // A stopped run has already had its bar hidden and workInterrupted called, so
                    // its result is dropped.
                    if (stopped_) {
                        return;
                    }
                    boolean last;
                    synchronized (UIComponent.this) {
                        // Only the run still recorded hides the bar, so a run replaced by a later
                        // startBusyWorker leaves the later run's bar showing.
                        last = busyRun_ == BusyRun.this;
                        if (last) {
                            busyRun_ = null;
                        }
                    }
                    if (last) {
                        setBusy(false, false);
                    }
                    if (error != null) {
                        // A failure without a message falls back to toString, so a bare
                        // NullPointerException shows "java.lang.NullPointerException".
                        String message = error.getMessage();
                        getMessageDisplayer().showMessage((message == null) ? error.toString() : message,
                                DG_Busy_Error, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    worker_.workFinished(result);
                }
            });
        }

        /**
         * Interrupting only sets the thread's flag; a worker that ignores it runs on, but stopped_
         * keeps its result from being reported.
         */
        void stop() {
            stopped_ = true;
            thread_.interrupt();
            worker_.workInterrupted();
        }
    }

    /**
     * busy shows the bar with its animation and a wait cursor; stoppable also shows Stop. Calls
     * from other threads are queued in order on the event thread.
     */
    private void setBusy(final boolean busy, final boolean stoppable) {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    setBusy(busy, stoppable);
                }
            });
            return;
        }
        progressBar_.setIndeterminate(busy);
        stopButton_.setVisible(busy && stoppable);
        busyPanel_.setVisible(busy);
        // A null cursor makes the panel use its parent's cursor again.
        setCursor(busy ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
        revalidate();
        repaint();
    }
}
