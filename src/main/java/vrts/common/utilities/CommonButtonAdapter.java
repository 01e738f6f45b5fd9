package vrts.common.utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action listener for buttons that hands every click to buttonClicked.
 */
public abstract class CommonButtonAdapter implements ActionListener {

    public CommonButtonAdapter() {
    }

    public void actionPerformed(ActionEvent e) {
        buttonClicked(e);
    }

    public abstract void buttonClicked(ActionEvent e);
}
