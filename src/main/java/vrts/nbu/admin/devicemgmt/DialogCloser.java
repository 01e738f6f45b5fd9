package vrts.nbu.admin.devicemgmt;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hides a dialog when its window is closed, so that it can be shown again later.
 */
public class DialogCloser extends WindowAdapter {

    public DialogCloser() {
    }

    public void windowClosing(WindowEvent e) {
        Window window = e.getWindow();
        window.setVisible(false);
    }
}
