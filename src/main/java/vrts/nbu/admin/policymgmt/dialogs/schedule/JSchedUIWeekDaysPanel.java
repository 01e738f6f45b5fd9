/*
 * Shows a bordered grid of 35 check boxes and keeps it in step with the day-of-week list of a
 * JSchedule. The grid has five rows, for the first through fourth and last occurrence of a weekday
 * in a month, and seven columns, for Sunday through Saturday. Box index is week*7+day, and every
 * method that reads or writes the schedule uses that mapping. Row and column header buttons, Set
 * All and Clear All change the boxes, and each click is written through to the current schedule
 * before the summary panel is asked to redraw its calendar. SetSchedule or Edit must supply the
 * schedule before any click, and Save rebuilds the schedule's list from the boxes.
 */
package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import vrts.nbu.admin.policymgmt.util.JSchedUISettings;
import vrts.nbu.admin.policymgmt.util.JSchedule;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * This panel implements the week day
 * selection panel.
 *
 */
public class JSchedUIWeekDaysPanel
        extends JPanel
        implements ActionListener, JSchedSpecificDateListPanel {

    /**
     * Passed as the first argument to every JSchedule day-of-week call here, so the panel reads
     * and writes only the list this value selects; it is fixed at construction.
     */
    private short m_exclude     = 0;

    /**
     * Fields declared below the constructor are initialized before this body runs, so the buttons
     * and panels already exist when they are configured here.
     */
    public JSchedUIWeekDaysPanel(short exclude, JSchedUISummaryPanel pnl) {
        m_exclude  = exclude;
        this.summaryViewp = pnl;

        GridBagLayout gbLayout = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        setLayout(gbLayout);
        Border border, titleBdr;

        border = BorderFactory.createLineBorder(Color.BLACK, 1);
        titleBdr = BorderFactory.createTitledBorder(border,
                            LocalizedString.RECURRING_WK_TITLE);
        setBorder(titleBdr);

        // Builds the grid and fills the buttons array; actionPerformed and the schedule methods
        // index that array, so they depend on this having run.
        PrepareControlsPanel();

        // The addition of the control panel into this panel.
        gbc.fill = gbc.BOTH;
        // One cell that fills both ways with 5-pixel side insets; weighty 0 keeps extra vertical
        // space from being given to the grid.
        gbc.insets = new Insets(0, 5, 0, 5);
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbLayout.setConstraints(cntrlPaneln, gbc);
        add(cntrlPaneln);

        selectButton.setText(LocalizedString.SET_ALL_BUTTON);
        // Only the first character of the localized mnemonic string is used.
        selectButton.setMnemonic(LocalizedString.SET_ALL_MNEMONIC.charAt(0));

        deselectButton.setText(LocalizedString.CLEAR_ALL_BUTTON);
        deselectButton.setMnemonic(LocalizedString.CLEAR_ALL_MNEMONIC.charAt(0));

        sundayButton.setText(LocalizedString.SUNDAY);
        mondayButton.setText(LocalizedString.MONDAY);
        tuesdayButton.setText(LocalizedString.TUESDAY);
        wednesdayButton.setText(LocalizedString.WEDNESDAY);
        thursdayButton.setText(LocalizedString.THURSDAY);
        fridayButton.setText(LocalizedString.FRIDAY);
        saturdayButton.setText(LocalizedString.SATURDAY);

        firstButton.setText(LocalizedString.FIRST);
        secondButton.setText(LocalizedString.SECOND);
        thirdButton.setText(LocalizedString.THIRD);
        fourthButton.setText(LocalizedString.FOUR);
        lastButton.setText(LocalizedString.LAST);

        firstButton.setFont(JSchedUISettings.FONT);
        secondButton.setFont(JSchedUISettings.FONT);
        thirdButton.setFont(JSchedUISettings.FONT);
        fourthButton.setFont(JSchedUISettings.FONT);
        lastButton.setFont(JSchedUISettings.FONT);

        sundayButton.setFont(JSchedUISettings.FONT);
        mondayButton.setFont(JSchedUISettings.FONT);
        tuesdayButton.setFont(JSchedUISettings.FONT);
        wednesdayButton.setFont(JSchedUISettings.FONT);
        thursdayButton.setFont(JSchedUISettings.FONT);
        fridayButton.setFont(JSchedUISettings.FONT);
        saturdayButton.setFont(JSchedUISettings.FONT);

        selectButton.setFont(JSchedUISettings.FONT);
        deselectButton.setFont(JSchedUISettings.FONT);
    }

    /**
     * Told to updateCalendar after every action, so it must be set before the user can click.
     */
    public JSchedUISummaryPanel summaryViewp ;
    /**
     * Null until SetSchedule or Edit supplies a schedule; actionPerformed dereferences it without
     * a check.
     */
    private JSchedule curSchedule   = null;
    /**
     * Row-major: index = week*7 + day, with week 0 to 4 (first to last) and day 0 Sunday to 6
     * Saturday; for example, Friday of the third week is 2*7+5 = 19.
     */
    private JCheckBox buttons[] = new JCheckBox[5*7];  // Really it needs [5][7]

    /**
     * Defined in the java.awt.event.ActionListener interface
     *
     * All of our buttons in this dialog are accessed through
     * this listener, registered in PrepareControlsPanel() and
     * CreateWeekDaysMatrix().
     *
     * @param e refer to java.awt.event.ActionEvent class.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        Object source = e.getSource();

        // Checks all 35 boxes and adds every (day, week) pair, 35 AddDayOfWeek calls in all.
        if (source == selectButton)  { // Set All
            int k;
            for (k = 0; k < buttons.length; k++) {
                buttons[k].setSelected(true);
            }
            for (int j = 0; j < 5; j++) {
                for (int l = 0; l < 7; l++) {
                    curSchedule.AddDayOfWeek(m_exclude, (byte) l, (byte) j);
                }
            }
        } else if (source == deselectButton) { // clear All
            int k;
            for (k = 0; k < buttons.length; k++) {
                buttons[k].setSelected(false);
            }
            // The whole list is cleared in one call rather than pair by pair.
            curSchedule.ClearDayOfWeekList(m_exclude);
        } else if ((source == firstButton) || (source == secondButton) || (source == thirdButton) ||
                   (source == fourthButton) || (source == lastButton)) { // Ordinal Week Days Set/Clear
            // k is the index of the row's first box, always week*7.
            int k     = 0;
            int week  = 0;
            boolean actionValue = true; // Set

            if (source == firstButton) {
                k    = 0;
                week = 0;
            }
            if (source == secondButton) {
                k    = 7;
                week = 1;
            }
            if (source == thirdButton) {
                k    = 14;
                week = 2;
            }
            if (source == fourthButton) {
                k    = 21;
                week = 3;
            }
            if (source == lastButton) {
                k    = 28;
                week = 4;
            }

            // The loop visits k+6 down to k; for the second button, k=7, it visits 13 down to 7.
            // If any box in the row is checked, the row is cleared; only an empty row is set.
            for (int l = k + 7; l-- > k; ) {
                if (buttons[l].isSelected()) {
                    actionValue = false; // Clear
                    break;
                }
            }
            // Every box in the row gets the same value while m walks days 0 to 6 for that week, so
            // all seven days of the row are added or cleared together with the boxes.
            for (int l = k + 7, m = 0; l-- > k; ) {
                buttons[l].setSelected(actionValue);
                if (actionValue) {
                    curSchedule.AddDayOfWeek(m_exclude, (byte) (m++), (byte) week);
                } else {
                    curSchedule.ClearDayOfWeek(m_exclude, (byte) (m++), (byte) week);
                }
            }
        } else if ((source == sundayButton) || (source == mondayButton) || (source == tuesdayButton) ||
                   (source == wednesdayButton) || (source == thursdayButton) || (source == fridayButton) || (source == saturdayButton)) {
            // k is the column, from 0 for Sunday to 6 for Saturday.
            int k     = 0;
            boolean actionValue = true;

            if (source == sundayButton) {
                k = 0;
            }
            if (source == mondayButton) {
                k = 1;
            }
            if (source == tuesdayButton) {
                k = 2;
            }
            if (source == wednesdayButton) {
                k = 3;
            }
            if (source == thursdayButton) {
                k = 4;
            }
            if (source == fridayButton) {
                k = 5;
            }
            if (source == saturdayButton) {
                k = 6;
            }

            int l = k;
            // Visits k+28, k+21 and so on down to k. For Wednesday, k=3, that is 31, 24, 17, 10,
            // 3. Any checked box in the column makes the action a clear.
            for (int m = (k + 28); m >= k; m -= 7) {
                if (buttons[m].isSelected()) {
                    actionValue = false; // Clear
                    break;
                }
            }
            // All five boxes in the column get the same value while n walks weeks 0 to 4, so each
            // occurrence of day l is added or cleared.
            for (int m = (k + 28), n = 0; m >= k; m -= 7) {
                buttons[m].setSelected(actionValue);
                if (actionValue) {
                    // Note(*1): (n++) is equivalent to {tmp=n; n++; return tmp;}
                    //           Thus increments not only "n" value, but also
                    //           return the current value.
                    curSchedule.AddDayOfWeek(m_exclude, (byte) l, (byte) (n++));
                } else {
                    curSchedule.ClearDayOfWeek(m_exclude, (byte) l, (byte) (n++));
                }
            }
        } else {
            // Any other source is one of the grid check boxes. Rather than mapping the one
            // clicked, the whole grid is copied again, so each of the 35 pairs is added or cleared
            // to match its box.
            int l = 0;
            for (int k = 0; k < 5; k++) {
                for (int m = 0; m < 7; m++) {
                    if (buttons[l].isSelected()) {
                        curSchedule.AddDayOfWeek(m_exclude, (byte) m, (byte) k);
                    } else {
                        curSchedule.ClearDayOfWeek(m_exclude, (byte) m, (byte) k);
                    }
                    l++;
                }
            }
        }

        // Runs after every branch, so the summary calendar reflects whichever change was made.
        summaryViewp.updateCalendar() ;
    }

    /**
     * Does nothing for this panel.
     */
    @Override
    public void setSelectedDate(Date date) {
    }

    /**
     * Always false: this panel keeps no list of specific dates.
     */
    @Override
    public boolean isDateListed(Date date) {
        return false;
    }

    @Override
    public void update(short exclude, Date date, JSchedule schedule) {

        // Toggles the box for one date, using a calendar in the default time zone and locale.
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(date);

        int weekDay = cal.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; DAY_OF_WEEK_IN_MONTH runs from 1
        // to 5.
        int week    = cal.get(Calendar.DAY_OF_WEEK_IN_MONTH);

        week--; // making week zero based.

        // For a Tuesday the 10th, weekDay is 3 and week is 2, so week becomes 1 and sel = 7+2 = 9,
        // the second row's Tuesday box. Days 29 to 31 give week 4, the last row.
        int sel = (week * 7) + (weekDay - 1);
        // Only the box is toggled; curSchedule and the exclude and schedule arguments are not
        // used.
        buttons[sel].setSelected(!buttons[sel].isSelected());

        // Refresh the panel and make the enclosing container visible.
        cntrlPanel.updateUI();
        // Needs this panel to have a parent and a grandparent, and shows the grandparent.
        getParent().getParent().setVisible(true);
    }

    public void UpdatePanel() {
        // Reloads the boxes from the current schedule, which must be non-null here.
        SetSchedule(curSchedule);
    }

    /**
     * All boxes are cleared first, then those the schedule lists are checked, so days from a
     * previously shown schedule do not stay selected.
     */
    public void SetSchedule(JSchedule s) {
        // s must be non-null. Unlike Edit, this does not consult IsDayOfWeekEnabled.
        this.curSchedule = s;
        clearSelection();
        int n = 0;
        for (byte k = 0; k < 5; k++) {
            for (byte m = 0; m < 7; m++) {
                // n runs from 0 to 34 in step with k*7+m, matching the buttons index.
                if (curSchedule.GetDayOfWeek(m_exclude, m, k)) {
                    buttons[n].setSelected(true);
                }
                n++;
            }
        }
    }

    @Override
    public void Edit(JSchedule s) {
        this.curSchedule = s;
        // A null schedule leaves the boxes as they were, although the stored reference becomes
        // null.
        if (curSchedule != null) {
            clearSelection();
            // When the day-of-week list is not enabled, all boxes stay cleared.
            if (curSchedule.IsDayOfWeekEnabled(m_exclude)) {
                int n = 0;
                for (byte k = 0; k < 5; k++) {
                    for (byte m = 0; m < 7; m++) {
                        if (curSchedule.GetDayOfWeek(m_exclude, m, k)) {
                            buttons[n].setSelected(true);
                        }
                        n++;
                    }
                }
            }
        }
    }

    @Override
    public JSchedule Save() {
        // Clearing first makes the boxes fully replace the list, so pairs whose boxes are
        // unchecked are removed. With no schedule, null is returned.
        if (curSchedule != null) {
            curSchedule.ClearDayOfWeekList(m_exclude);
            int n = 0;
            for (byte k = 0; k < 5; k++) {
                for (byte m = 0; m < 7; m++) {
                    if (buttons[n].isSelected()) {
                        curSchedule.AddDayOfWeek(m_exclude, m, k);
                    }
                    n++;
                }
            }
        }
        return curSchedule;
    }

    private void clearSelection() {
        int k;
        for (k = 0; k < buttons.length; k++) {
            buttons[k].setSelected(false);
        }
    }

    @Override
    public boolean isSelected() {
        // Returns at the first checked box and is false for an all-clear grid.
        for (int k = 0; k < buttons.length; k++) {
            if (buttons[k].isSelected()) {
                return true;
            }
        }
        return false;
    }

    private void ConfigureWeekDayButton(JButton b) {
        // Keeps a header button from becoming the root pane's default button, so Enter does not
        // trigger it; a zero margin removes inner padding in the narrow grid cell.
        b.setDefaultCapable(false);
        b.setMargin(new Insets(0, 0, 0, 0));
        b.addActionListener(this);
    }

    /**
     * Adds five rows, each an ordinal button followed by seven new boxes, and n fills buttons 0 to
     * 34 in the same order the boxes enter the GridLayout; for example, the third row's boxes get
     * indexes 14 to 20. Add order sets position, so it must match the index mapping.
     */
    private void CreateWeekDaysMatrix() {
        int n = 0;
        JCheckBox currentButton;

        firstButton.setActionCommand("1st");
        ConfigureWeekDayButton(firstButton);
        cntrlPanel.add(firstButton);

        //
        // First to Last Matrix creation
        //
        for (int k = 0; k < 7; k++) {
            currentButton = new JCheckBox();
            currentButton.setHorizontalTextPosition(SwingConstants.CENTER);
            currentButton.setHorizontalAlignment(SwingConstants.CENTER);
            currentButton.setText(" ");
            currentButton.setActionCommand(" ");
            cntrlPanel.add(currentButton);
            currentButton.addActionListener(this);
            buttons[n++] = currentButton;
        }

        // Second button.
        secondButton.setActionCommand("2nd");
        ConfigureWeekDayButton(secondButton);
        cntrlPanel.add(secondButton);
        for (int k = 0; k < 7; k++) {
            currentButton = new JCheckBox();
            currentButton.setHorizontalTextPosition(SwingConstants.CENTER);
            currentButton.setHorizontalAlignment(SwingConstants.CENTER);
            currentButton.setText(" ");
            currentButton.setActionCommand(" ");
            cntrlPanel.add(currentButton);
            currentButton.addActionListener(this);
            buttons[n++] = currentButton;
        }


        // Third button.
        thirdButton.setActionCommand("3nd");
        ConfigureWeekDayButton(thirdButton);
        cntrlPanel.add(thirdButton);
        for (int k = 0; k < 7; k++) {
            currentButton = new JCheckBox();
            currentButton.setHorizontalTextPosition(SwingConstants.CENTER);
            currentButton.setHorizontalAlignment(SwingConstants.CENTER);
            currentButton.setText(" ");
            currentButton.setActionCommand(" ");
            cntrlPanel.add(currentButton);
            currentButton.addActionListener(this);
            buttons[n++] = currentButton;
        }

        // Fourth button.
        fourthButton.setActionCommand("4th");
        ConfigureWeekDayButton(fourthButton);
        cntrlPanel.add(fourthButton);
        for (int k = 0; k < 7; k++) {
            currentButton = new JCheckBox();
            currentButton.setHorizontalTextPosition(SwingConstants.CENTER);
            currentButton.setHorizontalAlignment(SwingConstants.CENTER);
            currentButton.setText(" ");
            currentButton.setActionCommand(" ");
            cntrlPanel.add(currentButton);
            currentButton.addActionListener(this);
            buttons[n++] = currentButton;
        }

        // Last button.
        lastButton.setActionCommand("Last");
        ConfigureWeekDayButton(lastButton);
        cntrlPanel.add(lastButton);
        for (int k = 0; k < 7; k++) {
            currentButton = new JCheckBox();
            currentButton.setHorizontalTextPosition(SwingConstants.CENTER);
            currentButton.setHorizontalAlignment(SwingConstants.CENTER);
            currentButton.setText(" ");
            currentButton.setActionCommand(" ");
            cntrlPanel.add(currentButton);
            currentButton.addActionListener(this);
            buttons[n++] = currentButton;
        }
    }

    private void PrepareControlsPanel() {
        // 6 rows by 8 columns gives 48 cells: a header row of one blank label and 7 weekday
        // buttons, then 5 rows of one ordinal button and 7 boxes. GridLayout fills left to right
        // and top to bottom, so add order is the layout.
        GridLayout controlsLayout = new GridLayout(6, 8, 0, 0);
        cntrlPanel.setLayout(controlsLayout);

        // The blank label fills the top-left corner above the ordinal column.
        cntrlPanel.add(new JLabel());

        ConfigureWeekDayButton(sundayButton);
        sundayButton.setActionCommand("Sun");
        cntrlPanel.add(sundayButton);

        mondayButton.setActionCommand("Mon");
        ConfigureWeekDayButton(mondayButton);
        cntrlPanel.add(mondayButton);

        tuesdayButton.setActionCommand("Tue");
        ConfigureWeekDayButton(tuesdayButton);
        cntrlPanel.add(tuesdayButton);

        wednesdayButton.setActionCommand("Wed");
        ConfigureWeekDayButton(wednesdayButton);
        cntrlPanel.add(wednesdayButton);

        thursdayButton.setActionCommand("Thu");
        ConfigureWeekDayButton(thursdayButton);
        cntrlPanel.add(thursdayButton);

        fridayButton.setActionCommand("Fri");
        ConfigureWeekDayButton(fridayButton);
        cntrlPanel.add(fridayButton);

        saturdayButton.setActionCommand("Sat");
        ConfigureWeekDayButton(saturdayButton);
        cntrlPanel.add(saturdayButton);


        // Must follow the header row so the boxes start in the second grid row.
        CreateWeekDaysMatrix(); // Creates and maps each of the buttons to the
                                // calendar.

        JPanel cntrlPanel2 = new JPanel();
        // The new JPanel uses its default FlowLayout, so the two buttons sit side by side.
        selectButton.addActionListener(this);
        cntrlPanel2.add(selectButton);

        deselectButton.addActionListener(this);
        cntrlPanel2.add(deselectButton);

        // Lays out the container panel.
        GridBagLayout gbLayout      = new GridBagLayout();
        GridBagConstraints gbc    = new GridBagConstraints();
        cntrlPaneln.setLayout(gbLayout);

        // Control panel addition to this panel (container panel)
        gbc.fill = gbc.BOTH;
        gbc.insets = new Insets(0, 5, 0, 5);
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        // The grid takes row 0 and the Set All / Clear All panel row 1, reusing the same
        // constraints with only gridy changed.
        cntrlPaneln.add(cntrlPanel, gbc);

        // Set All / Clear All panel addition to the container panel
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        cntrlPaneln.add(cntrlPanel2, gbc);

    }

    @Override
    public javax.swing.ImageIcon getEnabledImageIcon() {
        // Loads the icon through the JSchedUISettings helper from a resource path.
        javax.swing.ImageIcon enabledIcon2 = JSchedUISettings.getImageIcon
               ("vrts/nbu/admin/policymgmt/util/images/weekdays_16.gif");
        return enabledIcon2;
    }

    @Override
    public javax.swing.ImageIcon getDisabledImageIcon() {
        // Same lookup as the enabled icon, with the dimmed image.
        javax.swing.ImageIcon disabledIcon = JSchedUISettings.getImageIcon
               ("vrts/nbu/admin/policymgmt/util/images/weekdays_dim_16.gif");
        return disabledIcon;
    }

    /**
     * A raised bevel border that paints its bevel only while rollover is set and outlines the
     * component while it has focus.
     */
    private class MyButtonBorder extends BevelBorder {
        public MyButtonBorder() {
            super(BevelBorder.RAISED);
        }
        /**
         * While false, no bevel is drawn at all.
         */
        public boolean rollover = false;

        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
            if (rollover) {
                super.paintBorder(c, g, x, y, w, h);
            }
            // Paint the border with active caption color, when the
            // component has focus.
            boolean focus = c.hasFocus();
            // Focus draws a one-pixel rectangle just inside the component bounds.
            if (focus) {
                // Get accessibility color for activeCaptionBorder.
                java.awt.Color color = UIManager.getColor("activeCaptionBorder");
                // If the UI defaults have no such color, the rectangle is drawn in whatever color
                // g already holds.
                if (color != null) {
                    // If button and color are same, we don't want it to show up
                    if (color.equals(c.getBackground())) {
                        // Darkened when it equals the background, so the rectangle stays visible.
                        color = color.darker();
                    }
                    g.setColor(color);
                }
                g.drawRect(x, y, w - 1, h - 1);
            }
        }
    }

    /**
     * cntrlPanel holds the 6-by-8 grid; cntrlPaneln stacks it above the Set All / Clear All row
     * and is what the constructor adds to this panel.
     */
    JPanel cntrlPanel  = new JPanel();
    JPanel cntrlPaneln = new JPanel();

    /**
     * Ordinal row headers; each toggles its row of seven boxes.
     */
    JButton firstButton     = new JButton();
    JButton secondButton    = new JButton();
    JButton thirdButton     = new JButton();
    JButton fourthButton    = new JButton();
    JButton lastButton      = new JButton();

    /**
     * Weekday column headers; each toggles its column of five boxes.
     */
    JButton sundayButton    = new JButton();
    JButton mondayButton    = new JButton();
    JButton tuesdayButton   = new JButton();
    JButton wednesdayButton = new JButton();
    JButton thursdayButton  = new JButton();
    JButton fridayButton    = new JButton();
    JButton saturdayButton  = new JButton();


    /**
     * Set All and Clear All act on the whole grid and the whole list.
     */
    JButton selectButton    = new JButton();
    JButton deselectButton  = new JButton();
}
