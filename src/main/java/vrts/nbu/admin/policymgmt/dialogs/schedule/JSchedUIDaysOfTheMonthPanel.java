package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

import vrts.nbu.admin.policymgmt.util.JSchedUISettings;
import vrts.nbu.admin.policymgmt.util.JSchedule;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Implements the panel for the check for "Days of the month" inclusion.  This
 * panel contains a grid of toggle buttons laid out 4 rows by 8 columns with
 * the values 1 to 31, plus a check box so the user can specify inclusion of
 * the last day of the current month. This panel also contains 2 buttons,
 * <b>Set All</b> and <b>Clear All</b> that perform as described in their labels.
 */
public class JSchedUIDaysOfTheMonthPanel extends JPanel implements ActionListener, JSchedSpecificDateListPanel
{
    /*----------------------------------------------------------------------*/
    /*             I N S T A N C E      C O N S T R U C T O R S             */
    /*----------------------------------------------------------------------*/

    public JSchedUIDaysOfTheMonthPanel(short exclude, JSchedUISummaryPanel summaryViewp) {
	// The toggle buttons are wired to this panel in the constructor chain, so summaryViewp must be
	// set before initPanel() runs or the first click reaches a null summary view.
	this.summaryViewp = summaryViewp;
	// m_exclude is passed unchanged to every JSchedule call, so this panel reads and writes one
	// date-of-month list only.
	m_exclude = exclude;
	initPanel();
    }

    private void initPanel() {
	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	setLayout(gridbag);

	setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black, 1),
					   LocalizedString.RECURRING_MNTH_TITLE));

	c.fill = GridBagConstraints.BOTH;
	c.insets = new Insets(0,5,0,5);
	c.weightx = 1.0;
	c.weighty = 0.0;
	c.gridx = 0; c.gridy = 0;
	c.gridwidth = 1;
	JPanel p = CreateControlsPanel(gridbag);

	c.gridx = 1; c.gridy = 0;
	c.gridwidth = 1;
	c.anchor = GridBagConstraints.NORTH;
	add(p, c);


	selectButton.setText(LocalizedString.SET_ALL_BUTTON);
	selectButton.setMnemonic(LocalizedString.SET_ALL_MNEMONIC.charAt(0));

	deselectButton.setText(LocalizedString.CLEAR_ALL_BUTTON);
	deselectButton.setMnemonic(LocalizedString.CLEAR_ALL_MNEMONIC.charAt(0));

	lastBox.setText(LocalizedString.LAST_MONTH_DAY_LABEL);
	lastBox.setMnemonic(LocalizedString.LAST_MONTH_DAY_MNEMONIC.charAt(0));

	setFont(JSchedUISettings.FONT);
	daysOfTheMonthPanel.setFont(JSchedUISettings.FONT);
	lastBox.setFont(JSchedUISettings.FONT);
	selectButton.setFont(JSchedUISettings.FONT);
	deselectButton.setFont(JSchedUISettings.FONT);

	//add listeners
	selectButton.addActionListener(this);
	deselectButton.addActionListener(this);
	lastBox.addActionListener(this);
    }

    /**
     * The grid goes on the north side and the Set All / Clear All / last-day row on the south side
     * of a BorderLayout.
     */
    private JPanel CreateControlsPanel(GridBagLayout gridbag) {
	JPanel panel = new JPanel();
	panel.setBorder(BorderFactory.createEmptyBorder(2*10,0,0,0));
	panel.setLayout(new BorderLayout());

	//add 4 by 8 panel with the actual calendar
	daysOfTheMonthPanel.setLayout(new GridLayout(4, 8, 0, 0));
	// Must run after the 4x8 layout is set, because GridLayout fills row by row in add order. Day
	// 1 lands in the top-left cell and day 9 starts the second row. The 32nd cell stays empty.
	CreateDaysOfTheMonthMatrix();
	panel.add(daysOfTheMonthPanel, BorderLayout.NORTH);

	//add the two buttons and the last day check box below
	JPanel bp = new JPanel();
	bp.setLayout(new BoxLayout(bp, BoxLayout.X_AXIS));
	bp.add(selectButton);
	bp.add(Box.createRigidArea(new Dimension(10,10)));
	bp.add(deselectButton);
	bp.add(Box.createRigidArea(new Dimension(10,10)));
	bp.add(lastBox);

	panel.add(bp ,BorderLayout.SOUTH);
	return panel;
    }



    /*----------------------------------------------------------------------*/
    /*                       I N S T A N C E        M E T H O D S           */
    /*----------------------------------------------------------------------*/

    //called when any of the buttons or the last day check box is clicked
    public void actionPerformed(ActionEvent e){
	Object obj = e.getSource();
	if (obj == selectButton){
	    // Button index i stands for day i+1 and is stored in the schedule as i. For example, the
	    // button labelled "15" is buttons[14] and becomes schedule value 14. Value 31 is reserved
	    // for the last-day check box.
	    int i = 31;
	    while(i-- > 0){
		buttons[i].setSelected(true);
		buttons[i].setBackground(Color.gray);
		curSchedule.AddDateOfMonth(m_exclude, (short)i);
	    }
	    lastBox.setSelected(true);
	    curSchedule.AddDateOfMonth(m_exclude, (short)31);
	} else if (obj == lastBox){
	    if (lastBox.isSelected())
		curSchedule.AddDateOfMonth(m_exclude, (short)31);
	    else
		curSchedule.ClearDateOfMonth(m_exclude, (short)31);
	} else if (obj ==  deselectButton){
	    // The buttons are cleared before the schedule list so the two stay in step.
	    clearSelection();
	    curSchedule.ClearDateOfMonthList(m_exclude);
	} else {
	    for (int i = 0; i < 31; i++){
		if (obj == buttons[i]){
		    if (buttons[i].isSelected()){
			buttons[i].setBackground(Color.gray);
			curSchedule.AddDateOfMonth(m_exclude, (short)i);
		    } else {
			// Selection is shown by a gray background. Deselecting restores the colour looked up
			// under this UIManager key.
			buttons[i].setBackground(UIManager.getColor("JToggleButton"));
			curSchedule.ClearDateOfMonth(m_exclude, (short)i);
		    }

		}

	    }

	}

	// Runs after every handled source so the summary calendar reflects each change.
	summaryViewp.updateCalendar();
    }


    public void setSelectedDate(java.util.Date date) { }
    public boolean isDateListed(java.util.Date date) { return false; }

    /**
     * GregorianCalendar.DATE is 1..31, so gcDay - 1 is the button index. For example, the 15th
     * toggles buttons[14]. Only the button changes here; the schedule is written later by Save.
     */
    public void update(short exclude, java.util.Date date, JSchedule schedule) {
	GregorianCalendar gc = new GregorianCalendar();
	gc.setTime(date);
	int gcDay = gc.get(GregorianCalendar.DATE);
	buttons[gcDay - 1].setSelected(!buttons[gcDay - 1].isSelected());
	if (buttons[gcDay - 1].isSelected()){
	    buttons[gcDay - 1].setBackground(Color.gray);
	}
	else{
	    buttons[gcDay - 1].setBackground(UIManager.getColor("JToggleButton"));
	}
    }

    public void UpdatePanel() {
	SetSchedule(curSchedule);
    }

    public void SetSchedule(JSchedule schedule) {
	this.curSchedule = schedule;
	clearSelection();
	short i =
	    (short)(curSchedule.GetDateOfMonthCount(m_exclude) - 1);
	while (i-- > 0){
	    if (curSchedule.GetDateOfMonth(m_exclude, i)) {
		buttons[i].setSelected(true);
		buttons[i].setBackground(Color.gray);
	    }
	}

	if (curSchedule.GetDateOfMonth(m_exclude, (short)31))
	    lastBox.setSelected(true);
    }


    /**
     * Cause the schedule to be edited by this panel.
     *
     * @param schedule  The schedule to edit.
     */
    public void Edit(JSchedule schedule) {
	this.curSchedule = schedule;
	if (curSchedule != null){
	    // Clearing first keeps selections from a previously edited schedule from surviving. A null
	    // schedule leaves the buttons untouched.
	    clearSelection();

	    if (curSchedule.GetDateOfMonth(m_exclude, (short)31))
		lastBox.setSelected(true);
	    int i = 31;
	    while (i-- > 0){
		if (curSchedule.GetDateOfMonth(m_exclude, (short)i)){
		    buttons[i].setSelected(true);
		    buttons[i].setBackground(Color.gray);
		}
	    }
	}
    }

    /**
     * Get the edited schedule back from the panel.
     *
     * @return  The modified schedule.
     */
    public JSchedule Save() {
	if (curSchedule != null){
	    // The list is rebuilt entirely from the controls, so they are the source of truth. Nothing
	    // checked yields an empty list.
	    curSchedule.ClearDateOfMonthList(m_exclude);
	    if (lastBox.isSelected()){
		curSchedule.AddDateOfMonth(m_exclude, (short)31);
	    }

	    int i =31;

	    while (i-- > 0){
		if (buttons[i].isSelected())
		    curSchedule.AddDateOfMonth(m_exclude, (short)i);
	    }
	}
	return curSchedule;
    }

    /**
     * High level selection test common to all panels, is something
     * selected that means the panel is enabled.
     *
     * @return True if anything is selected for this criteria.
     */
    public boolean isSelected(){
	// The panel counts as enabled if any day button or the last-day box is checked.
	int i = 31;
	while (i-- > 0){
	    if (buttons[i].isSelected()){
		return true;
	    }
	}

	if (lastBox.isSelected()){
	    return true;
	}

	return false;
    }

    /**
     * Get the icon to use with the "Enabled" panel selection button.
     * @return The icon.
     */
    public ImageIcon getEnabledImageIcon() {
	return JSchedUISettings.getImageIcon("vrts/nbu/admin/policymgmt/util/images/days_16.gif");
    }

    /**
     * Get the icon to use with the "Disabled" panel selection button.
     * @return The icon.
     */
    public ImageIcon getDisabledImageIcon() {
	return JSchedUISettings.getImageIcon("vrts/nbu/admin/policymgmt/util/images/days_dim_16.gif");
    }

    private void clearSelection(){
	int i = 31;
	while (i-- > 0){
	    buttons[i].setSelected(false);
	    buttons[i].setBackground(UIManager.getColor("JToggleButton"));
	}
	lastBox.setSelected(false);
    }

    //method to populate the "days of the month" calendar;
    private void CreateDaysOfTheMonthMatrix(){
	for (int i = 1; i < 32; i++){
	    Integer integer = new Integer(i);
	    JToggleButton b = new JToggleButton(integer.toString());
	    b.setMargin(new Insets(5, 0, 5, 0));
	    daysOfTheMonthPanel.add(b);

	    b.setFont(JSchedUISettings.FONT);
	    b.addActionListener(this);
	    // The label is i, but the button is stored at i-1 so that buttons[0..30] match schedule
	    // values 0..30.
	    buttons[i-1] = b;
	}
    }


    /*-=======================================================================-*/
    /*                      P R I V A T E        F I E L D S                   */
    /*-=======================================================================-*/

    JPanel daysOfTheMonthPanel = new JPanel();
    JCheckBox lastBox = new JCheckBox();
    JButton selectButton = new JButton();
    JButton deselectButton = new JButton();
    static JToggleButton colortogglebutton = new JToggleButton();
    private JToggleButton[] buttons = new JToggleButton[31];
    private JSchedule curSchedule = null;
    public JSchedUISummaryPanel summaryViewp;
    public short m_exclude;

}
