package vrts.nbe;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;

import javax.swing.JFrame;

import vrts.nbu.admin.AdministratorAppOptions;
import vrts.nbu.client.JBP.AutoLogOffDlg;

/**
 * The console's options (File > Options): the automatic log-off after a time without keyboard
 * or mouse input. The inactivity timer runs from the start; it counts only while log-off is
 * chosen, warns before the time is up and then ends the console.
 */
class ConsoleOptions
{
    private final JFrame frame_;
    private final AdministratorAppOptions options_ =
        new AdministratorAppOptions(AdministratorAppOptions.ADMIN_CONSOLE);
    private final EventTimerThread timer_;

    ConsoleOptions(JFrame frame)
    {
        frame_ = frame;
        timer_ = new EventTimerThread(options_, frame);
        timer_.setLastEventOccured(System.currentTimeMillis());
        Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
            public void eventDispatched(AWTEvent e)
            {
                timer_.setLastEventOccured(System.currentTimeMillis());
            }
        }, AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);
        applyAutoLogOff();
        timer_.start();
    }

    /**
     * Shows the options; OK saves them and applies the log-off time.
     */
    void showOptions()
    {
        options_.restorePreferences();
        AutoLogOffDlg dialog = new AutoLogOffDlg(frame_, true, options_.getOptionsDisplayPanel());
        dialog.setVisible(true);
        if (dialog.getReturn() == AutoLogOffDlg.OK)
        {
            options_.applyOptions();
            options_.saveOptions();
            applyAutoLogOff();
        }
        else
        {
            options_.canelButtonClickedInDialog();
        }
    }

    /**
     * Counts from now with the saved time when log-off is on; stops counting when it is off.
     */
    private void applyAutoLogOff()
    {
        if (options_.getAutoLogOff() && options_.getTimeOutInMilliSeconds() > 0)
        {
            timer_.setInActiveTimeOut(options_.getTimeOutInMilliSeconds());
            timer_.setLastEventOccured(System.currentTimeMillis());
            timer_.startUpdate();
        }
        else
        {
            timer_.stopUpdate();
        }
    }
}
