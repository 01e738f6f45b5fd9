package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;

/**
 * Base of the pages of the device configuration wizard. A page lays its body out from
 * createMainPanel and works on the wizard's DeviceWizardInfo. A page that does work when shown
 * implements ExecuteWizardPanel; the wizard asks it (nextClicked) before leaving it.
 */
public abstract class DeviceWizardPanel extends FormattedWizardPanel implements LocalizedConstants {

    private final DeviceWizardInfo deviceWizardInfo_;
    private final boolean canFinish_;

    /**
     * @param canFinish whether the wizard can finish on this page
     */
    public DeviceWizardPanel(int id, DeviceWizardInfo deviceWizardInfo, String header, String subHeader,
                             boolean canFinish) {
        super(id, deviceWizardInfo.getWizard(), header, subHeader, null);
        deviceWizardInfo_ = deviceWizardInfo;
        canFinish_ = canFinish;
        setBody(createMainPanel());
    }

    /**
     * The body of the page.
     */
    protected abstract Component createMainPanel();

    public DeviceWizardInfo getDeviceWizardInfo() {
        return deviceWizardInfo_;
    }

    public boolean canFinishHere() {
        return canFinish_;
    }

    /**
     * Whether Next may leave the page; a page refuses when its input is not complete.
     */
    public boolean nextClicked() {
        return true;
    }

    public boolean helpPageAvailableHere() {
        return getHelpTopicInfo() != null;
    }

    protected void displayErrorMessage(String msg) {
        AttentionDialog.showMessageDialog(this, msg, DG_Device_Configuration_Wizard, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * A modal dialog that shows what is being loaded while a task runs in the background, and
     * lets the user stop waiting for it (the wizard info then tells the load was interrupted).
     */
    public class DataLoader extends CommonDialog implements ActionListener {

        private final CommonLabel text_ = new CommonLabel(" ");
        private final CommonImageButton cancelButton_ = new CommonImageButton(vrts.LocalizedConstants.BT_Cancel);
        private SwingWorker worker_ = null;

        public DataLoader(String title) {
            super(deviceWizardInfo_.getDialog(DeviceWizardPanel.this), title, true);
            JPanel panel = new JPanel(new BorderLayout(0, 10));
            panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            JProgressBar bar = new JProgressBar();
            bar.setIndeterminate(true);
            panel.add(text_, BorderLayout.NORTH);
            panel.add(bar, BorderLayout.CENTER);
            JPanel buttons = new JPanel();
            buttons.add(cancelButton_);
            panel.add(buttons, BorderLayout.SOUTH);
            cancelButton_.addActionListener(this);
            getContentPane().add(panel);
            pack();
            setLocationRelativeTo(DeviceWizardPanel.this);
            deviceWizardInfo_.setDataLoaderDialog(this);
        }

        /**
         * Shows text (on the event thread, when called from the task); the dialog grows to show
         * it whole.
         */
        public void setText(final String text) {
            if (!SwingUtilities.isEventDispatchThread()) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        setText(text);
                    }
                });
                return;
            }
            text_.setText(text);
            Dimension preferred = getPreferredSize();
            if (getWidth() < preferred.width || getHeight() < preferred.height) {
                setSize(Math.max(getWidth(), preferred.width), Math.max(getHeight(), preferred.height));
                validate();
            }
        }

        /**
         * Runs task in the background while the dialog is shown; returns when the task has ended
         * or the user stopped waiting. A RuntimeException of the task marks a load error.
         */
        public void load(final Runnable task) {
            deviceWizardInfo_.setLoadError(false);
            deviceWizardInfo_.setLoadInterrupted(false);
            worker_ = new SwingWorker() {
                public Object construct() {
                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        deviceWizardInfo_.setLoadError(true);
                        return e;
                    }
                    return null;
                }

                public void finished() {
                    setVisible(false);
                }
            };
            worker_.start();
            setVisible(true);
        }

        public void actionPerformed(ActionEvent e) {
            deviceWizardInfo_.setLoadInterrupted(true);
            setVisible(false);
        }
    }
}
