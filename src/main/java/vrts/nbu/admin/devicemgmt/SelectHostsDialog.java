/*
 * Shows a fixed-size dialog with a restart message, a checkbox list of the given host names, and
 * Yes and No buttons. Both buttons report to the caller's own listener with their label as the
 * action command, so the caller tells the answer apart by command. It reads the checked hosts
 * through getSelectedHostList and can call setBusy to lock the dialog while it works. Closing the
 * window is routed through the No button, so the listener always gets one of the two commands.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.WindowConstants;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.common.MediaServersCheckBoxList;

public class SelectHostsDialog extends CommonDialog {

	/**
	 * Shared by every instance; setBusy switches between these two cursors.
	 */
	protected final static Cursor DEFAULT_CURSOR = Cursor.getDefaultCursor();
	protected final static Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

	private MultilineLabel m_messageLabel;
	private CommonImageButton m_cmd_No;
	private CommonImageButton m_cmd_Yes;
	private MediaServersCheckBoxList m_serverList;



	/**
	 * initDialog packs the dialog, so it must run before setLocationRelativeTo, which positions
	 * the window from its packed size.
	 */
	public SelectHostsDialog(Frame parent, ActionListener listener, String[] hostNames) {
	    super(parent, LocalizedConstants.ST_Media_and_Device_Management, false);
	    setResizable(false);
    	initDialog(listener, hostNames);
        setLocationRelativeTo(parent);
    }

	private void initDialog(ActionListener listener, String[] hostNames) {
		JPanel mainPanel = new JPanel(new GridBagLayout());

		// The message label
            m_messageLabel = new MultilineLabel(LocalizedConstants.LB_ltid_Restart_Message);
            GUIHelper.addTo(mainPanel, m_messageLabel, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                      new Insets(10, 10, 5, 10), 1.0, 0.0);

		// The Server List
            m_serverList = new MediaServersCheckBoxList();
            m_serverList.populateTable(hostNames);
            GUIHelper.addTo(mainPanel, m_serverList, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5,10,5,10), 1.0, 1.0);

		// The button panel
            GUIHelper.addTo(mainPanel, getButtonPanel(listener), 0, 2, GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(5, 10, 10, 10), 0.0, 0.0);

		setLayout(new BorderLayout());
            add(mainPanel, BorderLayout.CENTER);

		// Closing the window only hides it. windowClosing clicks No so the listener gets the same
		// command as pressing No.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		addWindowListener
		(
			new WindowAdapter()
			{
                public void windowClosing(WindowEvent e)
                {
                    m_cmd_No.doClick();
                }
			}
		);

            pack();
	}

	/**
	 * Each button's action command is its localized label, so the listener has to compare against
	 * LocalizedConstants.BT_Yes and BT_No rather than fixed text. m_cmd_No must exist before the
	 * window listener's doClick can run, which holds because initDialog builds this panel before
	 * that listener is added.
	 */
	private JPanel getButtonPanel(ActionListener listener)	{
		JPanel buttonPanel = new JPanel(new GridBagLayout());

		m_cmd_Yes = new CommonImageButton(LocalizedConstants.BT_Yes);
		m_cmd_Yes.setActionCommand(LocalizedConstants.BT_Yes);
		m_cmd_Yes.addActionListener(listener);
		
		m_cmd_No = new CommonImageButton(LocalizedConstants.BT_No);
		m_cmd_No.setActionCommand(LocalizedConstants.BT_No);
		m_cmd_No.addActionListener(listener);

		GUIHelper.addTo(buttonPanel, m_cmd_Yes, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 5), 0.0, 0.0);
		GUIHelper.addTo(buttonPanel, m_cmd_No, 1, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(0, 5, 0, 0), 0.0, 0.0);

		setDefaultButton(m_cmd_Yes);
		return buttonPanel;
	}

	/**
	 * Does nothing while the dialog is hidden, so a call made before it is shown has no lasting
	 * effect. True sets the wait cursor and blocks input; false restores the default cursor and
	 * allows input again.
	 */
	public void setBusy(boolean busy) {
		if(isVisible()) {
			if(busy) {
            		setCursor(WAIT_CURSOR);
            		blockInput(true);
            	}
            	else {
                	setCursor(DEFAULT_CURSOR);
                	allowInput();
            	}
        	}
    }

    /**
     * toArray with a typed String array needs every selected entry to be a String, or it throws
     * ArrayStoreException. An empty selection gives a zero-length array.
     */
    public String[] getSelectedHostList() {
        String[] list = null;
        ArrayList selectedList = m_serverList.getSelectedServers();
        return (String[])selectedList.toArray(new String[selectedList.size()]);
    }
}
