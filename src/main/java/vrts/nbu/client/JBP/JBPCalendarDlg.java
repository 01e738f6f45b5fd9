/*
 * Modal dialog that lets the user pick a start and an end date-time on two tabs, each tab a
 * CalendarPanel combining a calendar with a time spinner. Callers set the start and end dates,
 * show the dialog, then read getReturn and the dates. setVisible(true) loads both panels from the
 * stored dates and resets the result to CANCEL. OK copies the panel values back only when the
 * start is not after the end; otherwise an attention dialog is shown and this dialog stays open.
 * Both panels share the outer gCal, timeCal and dayOfMonth fields as scratch state, so setDate and
 * getDate rely on what setVisible(true) creates.
 */
package vrts.nbu.client.JBP;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import vrts.common.swing.JVButton;
import vrts.common.swing.calendar.JVTimeSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonJPVCalendar;
import vrts.common.utilities.ResourceTranslator;

public class JBPCalendarDlg extends CommonDialog
    implements LocalizedConstants
{
    public static final int OK = 0;
    public static final int CANCEL = 1;
    /**
     * Starts as CANCEL and is reset to CANCEL on every show; only the OK path with a valid range
     * sets OK.
     */
    private int iReturn = CANCEL;
    JVButton okBTN;
    JVButton cancelBTN;
    /**
     * Scratch calendar shared by both panels and their listeners; replaced on each show and set to
     * null on hide, so its value between calls carries no meaning.
     */
    GregorianCalendar gCal = new GregorianCalendar(1970,0,1);
    /**
     * Receives the spinner's value so its hour, minute and second can be copied; created on show
     * and set to null on hide.
     */
    Calendar timeCal = null;
    /**
     * Day of month last set or selected in either panel, kept so the other calendar action can
     * reselect the same day; -1 until a date is set.
     */
    int dayOfMonth = -1;
    private boolean ignoreAdd = false;

    String bigTime = null;
    Font myFont;
    FontMetrics fm;
    int fontHeight;
    CalendarPanel startPanel;
    CalendarPanel endPanel;
	Date m_startDate;
	Date m_endDate;
	JTabbedPane tabPane;

    public JBPCalendarDlg(Frame parent){
	super(parent, true);
        
	setLayout(new GridBagLayout());

	// Base size; addNotify later grows it by the window insets.
	setSize(517,443);
        myFont = getFont();
        fm = getFontMetrics(myFont);        
        bigTime = ResourceTranslator.getHourMinSecFormat(Integer.toString(999), Integer.toString(99), Integer.toString(99));
        fontHeight = fm.getHeight()+4;

	 // Create a tabbed pane.
    	 tabPane = new JTabbedPane();

	 GridBagConstraints gbc = new GridBagConstraints();
	 gbc.gridx = 0;
	 gbc.weightx = 1.0;
	 gbc.weighty = 1.0;
	 gbc.gridwidth = 2;
	 gbc.anchor = GridBagConstraints.NORTH;
	 gbc.fill = GridBagConstraints.BOTH;
	 gbc.insets = new Insets(10,10,10,10);	
	 ((GridBagLayout)getLayout()).setConstraints( tabPane, gbc );
    	 this.add(tabPane);

	startPanel = new CalendarPanel();
	//add the start panel to the tab pane.
	tabPane.addTab(LAB_START_DATE,startPanel);

	endPanel = new CalendarPanel();
	//add the end panel to the tab pane.
	tabPane.addTab(LAB_END_DATE,endPanel);
	

	
	GridBagConstraints gbc1 = new GridBagConstraints();
        gbc1.gridx = 1;
	gbc1.anchor = GridBagConstraints.SOUTHEAST;
	gbc1.fill = GridBagConstraints.NONE;
	gbc1.insets = new Insets(20,0,10,10);        


	JPanel panel = new JPanel(new FlowLayout());

	okBTN = new JVButton(BT_OK);
    	panel.add( okBTN );
    	setDefaultButton( okBTN );

    	cancelBTN = new JVButton(BT_Cancel);
    	panel.add( cancelBTN );

	((GridBagLayout)getLayout()).setConstraints( panel, gbc1 );
    	this.add(panel);

    	SymWindow aSymWindow = new SymWindow();
    	this.addWindowListener(aSymWindow);

	MainSymAction localAction = new MainSymAction();
	okBTN.addActionListener(localAction);      
        cancelBTN.addActionListener(localAction);
    }

    public void addNotify(){

	// The size is read before super.addNotify, because the insets are only added once the peer
	// exists and reports them.
	Dimension d = getSize();
	super.addNotify();
	// The flag makes the inset growth and child shift happen once, e.g. 517x443 with a 30 top
	// inset and 4 elsewhere becomes 525x477, and is not repeated on later addNotify calls.
	if ( fComponentsAdjusted )
	    return;

	Insets insets = getInsets();
	setSize(insets.left + insets.right + d.width,
		insets.top  + insets.bottom + d.height);

	Component[] components = getComponents();
	for (int i = 0; i < components.length; i++) {
	    Point p = components[i].getLocation();
	    p.translate(insets.left, insets.top);
	    components[i].setLocation(p);
	}

	fComponentsAdjusted = true;
    }

    // Used by addNotify
    boolean fComponentsAdjusted = false;

    public void setVisible(boolean b){
        if (b){
            Rectangle r1 = getParent().getBounds();
            Rectangle r2 = getBounds();
            
            // Centres on the parent, e.g. a parent of 800x600 at 0,0 and a dialog of 525x477 give
            // location 137,61 after integer division.
            setLocation( r1.x + (r1.width - r2.width) / 2, r1.y + (r1.height - r2.height) / 2 );
            
            gCal = new GregorianCalendar();
			
            // The start date must be set before showing, since setDate passes it to
            // GregorianCalendar.setTime, which fails on null. This call also rewrites gCal, so the
            // 1970 limit is built after it.
            startPanel.setDate(m_startDate);
			
			// Both calendars get a lower limit of 1 January 1970, 00:00:00 local time.
			gCal.set(Calendar.YEAR,1970);
            gCal.set(Calendar.MONTH,0);
            gCal.set(Calendar.DAY_OF_MONTH,1);
			gCal.set(Calendar.HOUR_OF_DAY,0);
            gCal.set(Calendar.MINUTE,0);
            gCal.set(Calendar.SECOND,0);
			startPanel.setLowerLimit(gCal.getTime());
			endPanel.setLowerLimit(gCal.getTime());
			
			endPanel.setDate(m_endDate);

            gCal.setTime(new Date()); // Current date/time
            gCal.set(Calendar.HOUR_OF_DAY,23);
            gCal.set(Calendar.MINUTE,59);
            gCal.set(Calendar.SECOND,59);
            
            timeCal = Calendar.getInstance();

			tabPane.setSelectedIndex(0);
            
            iReturn = CANCEL;
        }
        else{
            timeCal = null;
            gCal = null;
        }
        // Enabling comes after both setDate calls, so any calendar actions fired while the panels
        // are loaded are dropped by SymAction; hiding disables them again.
        startPanel.enableActions(b);
        endPanel.enableActions(b);

        super.setVisible(b);
    }

    class SymWindow extends WindowAdapter{
    	public void windowClosing(WindowEvent event){
	    Object object = event.getSource();
	    if (object == JBPCalendarDlg.this)
		JBPCalendarDlg_WindowClosing(event);
	}
    }

    class MainSymAction implements ActionListener{
    	public void actionPerformed(ActionEvent event){
	    Object source = event.getSource();
	    
	    if ( source == okBTN ) {             
			Date startPanelDate = startPanel.getDate();
			Date endPanelDate = endPanel.getDate();		

			// Equal start and end are accepted; only a start strictly after the end is refused,
			// e.g. start 10:00 and end 09:59 on the same day shows the error.
			if (!startPanelDate.after(endPanelDate)) {       
				iReturn = OK;				
				m_startDate = startPanelDate;
				m_endDate = endPanelDate;
				setVisible(false);			
			}
			else {					
				AttentionDialog ad = new AttentionDialog( JBPCalendarDlg.this, LAB_DATE_ERROR, null, LAB_DATE_ERROR_TITLE,  false);		
				AttentionDialog.resizeDialog( ad );
				ad.setVisible( true );				
			}             
	    }
	    else if ( source == cancelBTN ) {
			setVisible(false);
	    }
    	}
    }

    /**
     * Closing the window acts like Cancel: iReturn keeps the CANCEL set when shown.
     */
    void JBPCalendarDlg_WindowClosing(WindowEvent event){
        setVisible(false);
    }
    
    public int getReturn(){return iReturn;}
	public void setStartDate(Date date){m_startDate = date;}
	public void setEndDate(Date date){m_endDate = date;}
	public Date getStartDate(){return m_startDate;}
	public Date getEndDate(){return m_endDate;}
	public void allowRangeSelection(boolean str){
		startPanel.allowRangeSelection(str);
		endPanel.allowRangeSelection(str);
	}

	public void allowMultiDateSelection(boolean str){
		startPanel.allowMultiDateSelection(str);
		endPanel.allowMultiDateSelection(str);
	}


    
    /**
     * One tab: getDate joins the calendar's selected day with the spinner's time of day.
     */
    private class CalendarPanel extends javax.swing.JPanel
    {
	CommonJPVCalendar JPVCalendar1 = null;
	private Date myTime;
	/**
	 * Switched by the dialog's setVisible; while false every calendar action is ignored.
	 */
	private boolean enableActions = false;
	JVTimeSpinner timeSpinner = null;

        public CalendarPanel(){
	
	    setLayout(new GridBagLayout());
            
            JPVCalendar1 = new CommonJPVCalendar();
            JPVCalendar1.setLocaleStrings(true);
            
	    GridBagConstraints gbc;
	    gbc = new GridBagConstraints();
	    gbc.gridx = 0;
	    gbc.weightx = 1.0;
	    gbc.weighty = 1.0;
	    gbc.gridwidth = 2;
	    gbc.anchor = GridBagConstraints.NORTH;
	    gbc.fill = GridBagConstraints.BOTH;
	    gbc.insets = new Insets(10,10,10,10);	
	    ((GridBagLayout)getLayout()).setConstraints( JPVCalendar1, gbc );
	    this.add(JPVCalendar1);
        
        Calendar javaCal = Calendar.getInstance();
            
            // The week starts on Monday only when the default locale's calendar says so.
            if (javaCal.getFirstDayOfWeek() == Calendar.MONDAY)
                JPVCalendar1.setMondayFirst(true);
            else JPVCalendar1.setMondayFirst(false);
        
	    JPanel jp = new JPanel();
	    jp.setPreferredSize(new Dimension(200,60));
	    jp.setMinimumSize(new Dimension(200,60));
	    jp.setLayout(new GridBagLayout());

	    GridBagConstraints gbc1 = new GridBagConstraints();
	    gbc1.gridx = 0;
	    gbc1.gridwidth = 2;
	    gbc1.anchor = GridBagConstraints.CENTER;
	    gbc1.fill = GridBagConstraints.NONE;
	    gbc1.insets = new Insets(0,0,0,0);		
	    ((GridBagLayout)getLayout()).setConstraints( jp, gbc1 );
	    this.add(jp);
            
	    timeSpinner = 
	      new JVTimeSpinner(true, true);


	    gbc1 = new GridBagConstraints();
	    gbc1.gridx = 0;
	    gbc1.gridy = 0;
	    gbc1.anchor = GridBagConstraints.WEST;
	    gbc1.fill = GridBagConstraints.NONE;
	    gbc1.insets = new Insets(0,0,10,0);		
	    ((GridBagLayout)jp.getLayout()).setConstraints( timeSpinner, gbc1);
	    jp.add(timeSpinner);

            // Listen for both selection action kinds handled in SymAction
            JPVCalendar1.setActionMask( 83886080 );
	    SymAction localAction = new SymAction();
	    JPVCalendar1.addActionListener (localAction);
        }
        
        public void enableActions(boolean b){enableActions = b;}

	class SymAction implements ActionListener{
	    public void actionPerformed(ActionEvent event){

		if (!enableActions) return;
	    
		Object source = event.getSource();

		if (source == JPVCalendar1) {

		    // Only these two action kinds are handled; any other modifier value leaves the state
		    // unchanged.
		    switch(event.getModifiers()){
			case 16777216:
				// A set ignoreAdd skips exactly one such event and then clears itself.
				if (ignoreAdd) {
					ignoreAdd = false;
					break;
				}
				gCal.setTime(getDate());//everytime new date selected
				dayOfMonth = gCal.get(Calendar.DAY_OF_MONTH);
				break;

			case 67108864:
				// Reselect the remembered day, clamped to the length of the shown month
				int temp = dayOfMonth;
				// Days up to 28 exist in every month, so only larger days need the month length.
				if (dayOfMonth > 28) {
					int noDays = -1;

					// Months are zero-based as in Calendar, so 1 is February, whose length depends
					// on the shown year: a remembered 31 shown in February of a non-leap year
					// becomes 28, and 30 in a leap year becomes 29.
					switch (JPVCalendar1.getMonth()){
						case 11:
						case 9 :
						case 7 :
						case 6 :
						case 4 :
						case 2 :
						case 0 : noDays = 31; break;

						case 10 :
						case 8 :
						case 5 :
						case 3 : noDays = 30; break;

						case 1 :
							if (gCal.isLeapYear(JPVCalendar1.getYear()))
								noDays = 29;
							else 
								noDays = 28;

							break;
						}

					if (dayOfMonth > noDays)
						temp = noDays;
				}

			    // Only temp is clamped; dayOfMonth itself is not changed in this case.
			    gCal.set(JPVCalendar1.getYear(), JPVCalendar1.getMonth(), temp);
			    JPVCalendar1.setSelDate(gCal.getTime());
			    break;
		    }
		}
	    }
	}
	    
        /**
         * Loads a date into the calendar and the spinner and records its day for the month clamp;
         * needs a non-null gCal, which exists only while the dialog is shown or being shown.
         */
        public void setDate(Date dt){
            JPVCalendar1.setSelDate(dt);
            gCal.setTime(dt);
            dayOfMonth = gCal.get(Calendar.DAY_OF_MONTH);
	    timeSpinner.setValue(dt);
	    myTime = dt;
        }
	    
        /**
         * Year, month and day come from the calendar selection, hour, minute and second from the
         * spinner; any exception, such as timeCal not yet created, yields null.
         */
        public Date getDate(){
            try {
               gCal.setTime(JPVCalendar1.getSelDate());
               timeCal.setTime((Date)timeSpinner.getValue());
               gCal.set(Calendar.HOUR_OF_DAY,timeCal.get(Calendar.HOUR_OF_DAY));
               gCal.set(Calendar.MINUTE,timeCal.get(Calendar.MINUTE));
               gCal.set(Calendar.SECOND,timeCal.get(Calendar.SECOND));
               return gCal.getTime();
            } catch (Exception e){
            
            }
            return null;
        }
        
        public void allowRangeSelection(boolean str) {
          JPVCalendar1.setRangeSelection(str);
        }
        
        public void allowMultiDateSelection(boolean str){
          JPVCalendar1.setMultiSelection(str);
        }
        
        public void setLowerLimit(Date date){
          JPVCalendar1.setLowerLimit(date);
        }

        public void setUpperLimit(Date date){
          JPVCalendar1.setUpperLimit(date);
        }
    }

}
