/*
 * Auto-logoff warning dialog. It shows the session timeout and the inactivity timeout in whole
 * minutes, plus a third message, with Ignore, Extend and Logoff buttons. Every button sends its
 * action event to the EventTimerThread, so the dialog reacts to none itself. The setters change
 * the stored timeouts, and show() re-formats the labels from them. Closing the window goes through
 * the overridden dispose to the timer's ignore action.
 */
package vrts.nbe;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;

public class TimeoutDialog extends CommonDialog {

    private long timeOutInMSecs;
    private long inActiveTimeOutInMSecs;
    private EventTimerThread timer;
    private JFrame frame; 

    private JLabel lblLabel1;
    private JLabel lblLabel2;
    private JLabel lblLabel3;
    private JVButton btnIgnore;
    private JVButton btnExtend;
    private JVButton btnLogoff;

    public JVButton getBtnIgnore() {
        return btnIgnore;
    }

    public JVButton getBtnExtend() {
        return btnExtend;
    }

    /**
     * Sets only the title and the owner. No components are built here, so show() needs the
     * four-argument constructor, which builds them.
     */
    public TimeoutDialog (JFrame frame) {
	super(frame, LocalizedConstants.LB_TITLE_AUTOLOGOFF, true);
    }

    public void setInActiveTimeOutInMSecs(long inActiveTimeOutInMSecs) {
        this.inActiveTimeOutInMSecs = inActiveTimeOutInMSecs;
    }

    public void setTimeOutInMSecs(long timeOutInMSecs) {
        this.timeOutInMSecs = timeOutInMSecs;
    }

    /**
     * The fields must be assigned before initComponents, because it reads both timeouts and
     * attaches the timer to each button.
     */
    public TimeoutDialog (JFrame frame, EventTimerThread timer, long timeout, long inActiveTimeout) {
	this(frame);
	this.timer = timer;
	this.inActiveTimeOutInMSecs = inActiveTimeout;
	this.timeOutInMSecs = timeout;
	this.frame = frame;
	initComponents();
    }

    private void initComponents() {
	// With DISPOSE_ON_CLOSE, closing the window calls the overridden dispose, so closing counts as
	// Ignore.
	setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

 	getContentPane().setLayout(new GridBagLayout());

 	JPanel btnPanel = new JPanel();
        btnPanel.setBorder(BorderFactory.createEmptyBorder(0,10,10,10));
        btnPanel.setLayout(new FlowLayout());
        JPanel labelPanel = new JPanel();
	labelPanel.setLayout(new GridBagLayout());

        // Integer division truncates to whole minutes. For example, 150000 ms / 60000 gives 2.
        String timeOutStr = new Integer((int)(timeOutInMSecs/(1000*60))).toString();
	lblLabel1 = new JLabel(Util.format(LocalizedConstants.LB_AUTOLOGOFF_MSG1, timeOutStr));

	String inActiveTimeOutStr = new Integer((int)(inActiveTimeOutInMSecs/(1000*60))).toString();
        lblLabel2 = new JLabel(Util.format(LocalizedConstants.LB_AUTOLOGOFF_MSG2, inActiveTimeOutStr));

	lblLabel3 = new JLabel(LocalizedConstants.LB_AUTOLOGOFF_MSG3);

	GUIHelper.addTo(labelPanel, lblLabel1, 0, 0,
			  GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			  new Insets(10, 10, 10, 10), 1.0, 1.0,
			  1, 1);

  	GUIHelper.addTo(labelPanel, lblLabel2, 0, 1,
			  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
			  new Insets(5, 10, 10, 10), 1.0, 1.0,
			  2, 1);

  	GUIHelper.addTo(labelPanel, lblLabel3, 0, 2,
			  GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			  new Insets(10, 10, 10, 10), 1.0, 1.0,
			  1, 1);
      
	btnIgnore = new JVButton(LocalizedConstants.BT_IGNORE);
	
	btnExtend = new JVButton(LocalizedConstants.BT_EXTEND);

        btnLogoff = new JVButton(LocalizedConstants.BT_LOGOFF);

	btnPanel.add(btnIgnore);
	btnPanel.add(btnExtend);
	btnPanel.add(btnLogoff);

        // The timer receives the events of all three buttons.
        btnIgnore.addActionListener(timer);
        btnExtend.addActionListener(timer);
        btnLogoff.addActionListener(timer);

	GUIHelper.addTo(getContentPane(), labelPanel, 0, 0,
			  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
			  new Insets(10,10,0,0), 1.0, 1.0,
			  1,1);

	GUIHelper.addTo(getContentPane(), btnPanel, 0, 1,
			  GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
			  new Insets(10, 10, 10, 0), 1.0, 0.0,
			  1,1);

	setLocationRelativeTo(frame);
	// Pressing Enter triggers Ignore.
	setDefaultButton(btnIgnore);
	pack();
    }

    /**
     * Rebuilds all three texts from the current field values, so timeouts changed through the
     * setters after construction are shown. The third label is now also formatted with the
     * inactivity minutes, although it was built unformatted.
     */
    public void show() {
        lblLabel1.setText(Util.format(LocalizedConstants.LB_AUTOLOGOFF_MSG1, new Integer((int)(timeOutInMSecs/(1000*60))).toString()));
        lblLabel2.setText(Util.format(LocalizedConstants.LB_AUTOLOGOFF_MSG2, new Integer((int)(inActiveTimeOutInMSecs/(1000*60))).toString()));
        lblLabel3.setText(Util.format(LocalizedConstants.LB_AUTOLOGOFF_MSG3, new Integer((int)(inActiveTimeOutInMSecs/(1000*60))).toString()));
        super.show();
    }

    /**
     * Does not call the superclass dispose. It only asks the timer to take the ignore action.
     */
    public void dispose() {
        timer.doIgnoreAction();
    }

}
