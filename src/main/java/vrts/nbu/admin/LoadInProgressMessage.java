package vrts.nbu.admin;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * A message shown while a worker loads data on its own thread, with a Cancel button when the
 * load may be stopped. A modal message makes startLoad return only when the load has finished or
 * was cancelled.
 */
public class LoadInProgressMessage extends CommonDialog {

    private static final String FMT_Loading = ResourceTranslator.translateDefaultBundle("JnBadmLIP001",
        "Reading information from {0}...");
    private static final String DG_Loading = ResourceTranslator.translateDefaultBundle("JnBadmLIP002",
        "Reading Information");

    private final JLabel message_ = new JLabel();
    private final CommonImageButton cancel_ = new CommonImageButton(vrts.LocalizedConstants.BT_Cancel);
    private volatile boolean done_ = false;
    private LoadInProgressWorker worker_ = null;
    private Thread thread_ = null;

    /**
     * @param cancelable whether a Cancel button lets the user stop the load
     */
    public LoadInProgressMessage(Frame owner, boolean modal, boolean cancelable) {
        super(owner, DG_Loading, modal);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        JPanel content = new JPanel(new BorderLayout(0, 8));
        content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        content.add(message_, BorderLayout.NORTH);
        content.add(bar, BorderLayout.CENTER);
        if (cancelable) {
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
            buttons.add(cancel_);
            content.add(buttons, BorderLayout.SOUTH);
            cancel_.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    cancel();
                }
            });
        }
        setContentPane(content);
    }

    /**
     * Runs worker.loadData(name, data) on a new thread while the message is shown, then
     * worker.finished() on the event thread; Cancel calls worker.interrupted() instead.
     */
    public void startLoad(final String name, final Object data, LoadInProgressWorker worker) {
        worker_ = worker;
        done_ = false;
        message_.setText(Util.format(FMT_Loading, name));
        pack();
        setLocationRelativeTo(getOwner());
        thread_ = new Thread(new Runnable() {
            public void run() {
                worker_.loadData(name, data);
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if (!done_) {
                            done_ = true;
                            worker_.finished();
                            dispose();
                        }
                    }
                });
            }
        }, "LoadInProgressMessage");
        thread_.start();
        if (!done_) {
            setVisible(true);
        }
    }

    private void cancel() {
        if (!done_) {
            done_ = true;
            thread_.interrupt();
            worker_.interrupted();
            dispose();
        }
    }
}
