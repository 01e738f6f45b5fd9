package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.SoftBevelBorder;

import vrts.nbu.admin.policymgmt.util.JSchedUIEnterDateDlg;
import vrts.nbu.admin.policymgmt.util.JSchedUISettings;
import vrts.nbu.admin.policymgmt.util.JSchedule;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Implements the panel for the check for specific dates inclusion.  This is
 * panel contains an <code>JList</code> and buttons that when pressed bring
 * up a simple dialog for user entry of specific dates.  The dates specified
 * are then added and removed from the list according to the button pressed.
 *
 * @see JList
 * @see JButton
 */
public class JSchedUISpecificDatesPanel extends JPanel implements ActionListener, JSchedSpecificDateListPanel
{
    /**
     * Passed unchanged to every JSchedule call, so this panel reads and writes one specific-date
     * list only.
     */
    private short m_exclude = 0;
    /*----------------------------------------------------------------------*/
    /*             I N S T A N C E      C O N S T R U C T O R S             */
    /*----------------------------------------------------------------------*/

    /**
     * Constructor.  Build the GUI and add listeners for specific dates.
     */
    public JSchedUISpecificDatesPanel(short exclude, JSchedUISummaryPanel summaryViewp) {
	this.summaryViewp = summaryViewp;
	m_exclude = exclude;
	initPanel();
    }

    private void initPanel() {
	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	setLayout(gridbag);
	setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black, 1),
						   LocalizedString.SPECIFIC_DATE_LIST_LABEL));

	c.fill = GridBagConstraints.BOTH;
	c.insets = new Insets(0,5,0,5);
	c.weightx = 1.0;
	c.weighty = 0.0;
	c.gridx = 0; c.gridy = 0;
	c.gridwidth = GridBagConstraints.REMAINDER;
	Color bc = UIManager.getColor("activeCaptionBorder");
	// If the look and feel has no such colour, no focus listener is added and the list keeps
	// softBevelBorder whether or not it has focus.
	if (bc != null) {
	    // A border in the same colour as the list background would be invisible, so it is
	    // darkened.
	    if (bc.equals(includeList.getBackground()))
		bc = bc.darker();

	    focusBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED,
					      bc, bc);

	    includeList.addFocusListener(new FocusListener(){
		    public void focusGained(FocusEvent e){
			JList list = (JList)e.getSource();
			list.setBorder(focusBorder);
		    }

		    public void focusLost(FocusEvent e){
			JList list = (JList)e.getSource();
			list.setBorder(softBevelBorder);
		    }

		});
	}

	JPanel p = CreateSpecificDateListPanel();
	c.gridx = 0; c.gridy = 0;
	c.gridheight = 3;
	add(p, c);

	JPanel ip = CreateButtonPanel();
	c.gridx = 0; c.gridy = 3;
	c.gridheight = 1;
	c.fill = GridBagConstraints.NONE;
	add(ip, c);


	addButton.setText(LocalizedString.NEW_BTN);
	addButton.setMnemonic(LocalizedString.NEW_MNEMONIC.charAt(0));

	deleteButton.setText(LocalizedString.DELETE_BTN);
	deleteButton.setMnemonic(LocalizedString.DELETE_MNEMONIC.charAt(0));

	setFont(JSchedUISettings.FONT);
	labelSpecificDates.setFont(JSchedUISettings.FONT);
	includeList.setFont(JSchedUISettings.FONT);
	addButton.setFont(JSchedUISettings.FONT);
	deleteButton.setFont(JSchedUISettings.FONT);
    }

    private JPanel CreateButtonPanel() {
	JPanel buttonPanel = new JPanel();
	buttonPanel.setLayout(new GridLayout(1, 2, 0, 5));

	buttonPanel.add(addButton);
	buttonPanel.add(deleteButton);
	addButton.addActionListener(this);
	deleteButton.addActionListener(this);
	deleteButton.setEnabled(false);
	return buttonPanel;
    }

    private JPanel CreateSpecificDateListPanel() {
	JPanel panel = new JPanel();

	BorderLayout lbp = new BorderLayout();
	lbp.setVgap(3);
	panel.setLayout(lbp);

	labelSpecificDates.setText(LocalizedString.SPECIFIC_DATE_LIST_LABEL);
	labelSpecificDates.setDisplayedMnemonic(LocalizedString.SPECIFIC_DATE_LIST_LABEL_MNEMONIC.charAt(0));
	labelSpecificDates.setLabelFor(includeList);

	includeList.setBorder(softBevelBorder);
	// Multiple selection lets one Delete press remove several dates.
	includeList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	includeList.setModel(includeListModel);
	JScrollPane scrollingIncludeList = new JScrollPane(includeList);
	scrollingIncludeList.setPreferredSize(new Dimension(130, 130));

	panel.add(scrollingIncludeList,BorderLayout.SOUTH);

	return panel;
    }

    /*-=======================================================================-*/
    /*                      P R I V A T E        F I E L D S                   */
    /*-=======================================================================-*/
    JLabel     labelSpecificDates = new JLabel();
    JList      includeList        = new JList();
    JButton    deleteButton       = new JButton();
    JButton    addButton          = new JButton();
    public JSchedUISummaryPanel summaryViewp;
    private JSchedule curSchedule = null;
    /**
     * The model holds formatted date strings, not Date objects. Two dates that print the same
     * under df count as one entry, and anything the format does not print is lost when Save parses
     * the strings back.
     */
    private DefaultListModel includeListModel = new DefaultListModel();
    SoftBevelBorder softBevelBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED);
    SoftBevelBorder focusBorder = null;

    private SimpleDateFormat df =
	new SimpleDateFormat(LocalizedString.SHORT_DATE_FORMAT);

    private Frame parentFrame = null;
    private Dialog parentDlg = null;

    /*----------------------------------------------------------------------*/
    /*                       I N S T A N C E        M E T H O D S           */
    /*----------------------------------------------------------------------*/
    public void UpdatePanel() {
	setSchedule(curSchedule);
    }

    public void setSchedule(JSchedule schedule) {
	this.curSchedule = schedule;
	//Read the dates of the schedule into the include list
	long count = curSchedule.GetSpecificDatesCount(m_exclude);

	for (long i = 0; i < count; i++){
	    java.util.Date date = null;
	    date = curSchedule.GetSpecificDate(m_exclude, i);
	    // Dates not yet listed are written back to the schedule, and Edit then rebuilds the list
	    // model from it.
	    String dateString = df.format(date);
	    if (!includeListModel.contains(dateString)){
		includeListModel.addElement(dateString);

		if (curSchedule != null) {
		    curSchedule.AddSpecificDate(m_exclude, date);
		    Edit(curSchedule);
		}
	    }
	    includeList.setSelectedValue(dateString, true);
	}
    }

    /**
     * Handles button pressed events for the new and delete specific date
     * buttons.
     *
     * @param e The action event.
     */
    public void actionPerformed(ActionEvent e){
	Object obj = e.getSource();
	if (obj == addButton){
	    JSchedUIEnterDateDlg inputDlg = null;

	    // The owner lookup runs until a Frame or Dialog is found, then the result is cached. If
	    // neither is found, the dialog is created without an owner and the search repeats on the
	    // next press.
	    if ((parentFrame == null) && (parentDlg == null)) {
		// Find the parent frame or dialog.
		java.awt.Container parent = getParent();

		while (parent != null) {
		    if (parent instanceof Frame) {
			parentFrame = (Frame)parent;
			break;
		    } else if (parent instanceof Dialog) {
			parentDlg = (Dialog)parent;
			break;
		    }

		    parent = parent.getParent();
		}
	    }

	    if (parentFrame != null) {
		inputDlg = new JSchedUIEnterDateDlg(parentFrame);
	    } else if (parentDlg != null) {
		inputDlg = new JSchedUIEnterDateDlg(parentDlg);
	    } else {
		// no parent found
		inputDlg = new JSchedUIEnterDateDlg();
	    }

	    boolean ok = inputDlg.okClicked();

	    if (ok) {
		java.util.Date date = inputDlg.getDate();

		String dateString = df.format(date);
		// Adding a date that is already listed only selects the existing entry.
		if (!includeListModel.contains(dateString)){
		    includeListModel.addElement(dateString);
		    if (curSchedule != null){
			curSchedule.AddSpecificDate(m_exclude, date);
			Edit(curSchedule);
		    }
		}
		includeList.setSelectedValue(dateString, true);

	    }

	} else if (obj == deleteButton) {

	    Object[] selected = includeList.getSelectedValues();
	    for (int i = 0; i < selected.length; i++){
		String sdate = (String)selected[i];
		java.util.Date date;
		try {
		    // If parsing fails, the schedule keeps that date, but the entry is still removed from
		    // the list. Save rebuilds the schedule from the list anyway.
		    date = df.parse(sdate);
		    if (curSchedule != null)
			curSchedule.ClearSpecificDate(m_exclude, date);
		} catch (ParseException pe){
		    pe.printStackTrace();
		}
		includeListModel.removeElement(selected[i]);
	    }

	    // Selecting the first remaining entry leaves a target for the next Delete press.
	    if (!includeListModel.isEmpty())
		includeList.setSelectedIndex(0);
	}

	// Delete is enabled exactly when the list has entries; this is checked after every button
	// action.
	deleteButton.setEnabled(!includeListModel.isEmpty());
	summaryViewp.updateCalendar();
    }

    public void setSelectedDate(java.util.Date inDate) {
	String dateString = df.format(inDate);
	includeList.setSelectedValue(dateString, true);
    }

    /**
     * Matching is by formatted string, so any Date on the same printed day counts as listed.
     */
    public boolean isDateListed(java.util.Date inDate) {
	String dateString = df.format(inDate);
	return (includeListModel.contains(dateString));
    }

    /**
     * Toggles the date in sched: a listed date is removed, otherwise it is added. Edit then
     * rebuilds the list from sched.
     */
    public void update(short exclude, java.util.Date date, JSchedule sched) {
	if (isDateListed(date)) {
	    sched.ClearSpecificDate(m_exclude, date);
	}  else {
	    sched.AddSpecificDate(m_exclude, date);
	    setSelectedDate(date);
	}
	Edit(sched);
    }

    /**
     * Cause the schedule to be edited by this panel.
     *
     * @param schedule  The schedule to edit.
     */
    public void Edit(JSchedule schedule) {
	this.curSchedule = schedule;
	if (curSchedule != null){
	    // The list is rebuilt from the schedule rather than merged into. A null schedule leaves
	    // the list unchanged.
	    includeListModel.removeAllElements();
	    long count = curSchedule.GetSpecificDatesCount(m_exclude);
	    for (long i = 0; i < count; i ++){
		java.util.Date date = null;
		date = curSchedule.GetSpecificDate(m_exclude, i);

		String dateString = df.format(date);
		includeListModel.addElement(dateString);
	    }

	    deleteButton.setEnabled(!includeListModel.isEmpty());
	}
    }

    /**
     * Get the edited schedule back from the panel.
     *
     * @return  The modified schedule.
     */
    public JSchedule Save() {
	if (curSchedule != null){
	    // The schedule list is cleared and refilled from the displayed strings. Strings that fail
	    // to parse are skipped.
	    curSchedule.ClearSpecificDateList(m_exclude);
	    int count = includeListModel.size();

	    for (int i = 0; i < count; i++){
		String sdate = (String)includeListModel.get(i);
		java.util.Date date;
		try {
		    date = df.parse(sdate);
		    curSchedule.AddSpecificDate(m_exclude, date);
		} catch (ParseException pe){
		    pe.printStackTrace();
		}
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
    public boolean isSelected() {
	// Any listed date makes this criterion count as enabled.
	if (includeListModel.isEmpty())
	    return false;
	else
	    return true;
    }

    /**
     * Get the icon to use with the "Enabled" panel selection button.
     * @return The icon.
     */
    public ImageIcon getEnabledImageIcon() {
	return JSchedUISettings.getImageIcon("vrts/nbu/admin/policymgmt/util/images/specific_16.gif");
    }

    /**
     * Get the icon to use with the "Disabled" panel selection button.
     * @return The icon.
     */
    public ImageIcon getDisabledImageIcon() {
	return JSchedUISettings.getImageIcon("vrts/nbu/admin/policymgmt/util/images/specific_dim_16.gif");
    }


}
