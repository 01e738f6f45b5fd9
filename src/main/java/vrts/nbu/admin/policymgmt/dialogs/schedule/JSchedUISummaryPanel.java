package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

import vrts.nbu.admin.policymgmt.util.JPVCalendar;
import vrts.nbu.admin.policymgmt.util.JSchedUISettings;
import vrts.nbu.admin.policymgmt.util.JSchedule;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class JSchedUISummaryPanel extends JPanel implements ActionListener { 
	
	// Multi-page related
	private int	  						m_nPageIndex;
	
	private PanelUpdateThread 			updateThread = null;
	
	
	protected JPVCalendar 				calendar = null;
	protected JSchedule 				curSchedule = null;
	
	private boolean						bEnableInput = false;
	private short						inputType;
	private JSchedSpecificDateListPanel inputPanel = null;
	
	//Checks when schedule is modified.
	private boolean						bModified = false;
	private Image						checkmarkIcon = null;
	private Image						run_day_checkmarkIcon = null;
	private Image						crossmarkIcon = null;
	private Image						noaccessIcon = null;
	private static Cursor				busyArrow = null;

	/**
	 * Shared by all panels. Each panel keeps its own copy in lChangeCounter to notice changes made
	 * elsewhere.
	 */
	private static long					gChangeCounter=0;
	private long						lChangeCounter=0;
	
	/*****************************************************************
	 * Increment global changeCounter externally
	 */
	public static void incrementChangeCounterExternally(){

		gChangeCounter++;
	}

	/*****************************************************************
	 * Increment global and local changeCounters
	 */
	public void incrementChangeCounter(){

		//Update global counter

		gChangeCounter++;

		//Update local counter

		lChangeCounter = gChangeCounter;
	}

	/*****************************************************************
	 * Check if the panel needs a refresh, i.e. the global change counter
	 * has moved past the local one; the local counter is then brought up to date
	 */
	public boolean needsRefresh(){

		// Returns true only once per change, because the local counter catches up here.
		if (lChangeCounter<gChangeCounter){
			lChangeCounter = gChangeCounter;
			return true;
		}
		else
			return false;

	}    

	/**
	 * constructor
	 */
	public JSchedUISummaryPanel() {
		super();
		
		JSchedUISettings.InitializeUISettings();
		
		// layout
		setLayout( new GridLayout() );

		// calendar
		calendar = new JPVCalendar();
		calendar.setNumberOfMonths( 3 );
		calendar.setCellBorderWidth( 2 );
		calendar.removeSelDateAt (0);
		calendar.setCurrentDate( false );
		calendar.addActionListener( this );
		calendar.setBackground(Color.white);
		calendar.setForeground(Color.black);
		calendar.setText3DColor(Color.black);
		calendar.addKeyListener( new SPKeyEventHandler() );

		JSchedUISettings.InitializeCalendarUI( calendar );
		
		calendar.setMinimumSize( new Dimension( 715, calendar.getPreferredSize().height ) );
		add( calendar );

		ImageIcon checkmarkImageIcon = JSchedUISettings.getImageIcon("vrts/nbu/admin/policymgmt/util/images/checkmark_16.gif");
		checkmarkIcon = (checkmarkImageIcon != null) ? checkmarkImageIcon.getImage() : null;
		ImageIcon runDayImageIcon = JSchedUISettings.getImageIcon("vrts/nbu/admin/policymgmt/util/images/run_day_checkmarkIcon.gif");
		run_day_checkmarkIcon = (runDayImageIcon != null) ? runDayImageIcon.getImage() : null;
        ImageIcon crossmarkImageIcon = JSchedUISettings.getImageIcon("vrts/nbu/admin/policymgmt/util/images/images.crossmark_16.gif");
		crossmarkIcon = (crossmarkImageIcon != null) ? crossmarkImageIcon.getImage() : null;
        ImageIcon noaccessImageIcon = JSchedUISettings.getImageIcon("vrts/nbu/admin/policymgmt/util/images/noaccess_16.gif");
		noaccessIcon = (noaccessImageIcon != null) ? noaccessImageIcon.getImage() : null;

		// Static, so it is built once and shared by all panels.
		if(busyArrow == null) {
			Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
			Dimension bestCursorSize = defaultToolkit.getBestCursorSize( 32, 32 );
			Image busyArrowImage = null;
			// AWT reports 0x0 when custom cursors are not supported. The busy cursor then falls
			// back to the default cursor.
			if( bestCursorSize.equals( new Dimension( 0, 0 ) ) ) {
				//Images not supported
			} else if( bestCursorSize.equals(new Dimension(64, 64)) ) {
				busyArrowImage = JSchedUISettings.getImage("vrts/nbu/admin/policymgmt/util/images/busyarrow_64.gif");
			} else {
				// 32x32 and any other are considered to be default for now.
				busyArrowImage = JSchedUISettings.getImage("vrts/nbu/admin/policymgmt/util/images/busyarrow_32.gif");
			}
			if( 	busyArrowImage == null) {
				busyArrow = new Cursor( Cursor.DEFAULT_CURSOR );
			} else {
				String cursorName = LocalizedString.BUSYARROW_CURSOR;
				busyArrow = defaultToolkit.createCustomCursor( busyArrowImage, new Point( 3, 0 ), cursorName );				
			}
		}

	}
//private variables for JSchedUISummaryPanel
	
	private JSchedUIDaysOfTheMonthPanel MonthPanel;
	
	private JSchedUIWeekDaysPanel WeekDayPanel;
	
	private JSchedUISpecificDatesPanel SpecificDaysPanel;
	
	public void setLowerLimit (Date lowerLimitDate){
		calendar.setLowerLimit ( lowerLimitDate);
	}
	
	public void SetType(short inputType) {
		this.inputType = inputType;
	}
	
//Used to setup the calendar panel with dates
		
	public void InitializeCalendar( JSchedule curSchedule ) {
		// Initialize parents variables
		this.curSchedule = curSchedule;

		// Initialize run days in panels 
		setVisible ( false );
		SetRunDays( calendar.getMonth(), calendar.getYear() );
		setVisible ( true );
		
	}
	
	// Set page that associates with
	void setPageIndex(int nIndex) {
		m_nPageIndex = nIndex;
	}
	
	public void setPanelLinks(JSchedUIDaysOfTheMonthPanel mp,
			JSchedUIWeekDaysPanel wp, JSchedUISpecificDatesPanel sp){
		
		
		MonthPanel = mp;
		WeekDayPanel = wp;
		SpecificDaysPanel = sp;
	}
	
void updateCalendar (){
		
		setVisible ( false );
		SetRunDays( calendar.getMonth(), calendar.getYear() );
		setVisible ( true );
	}

//Allow input of date.
	public void setMouseInputEnable( boolean bEnable, short nInputType, JSchedSpecificDateListPanel panel ) {
		this.bEnableInput = bEnable;
		this.inputType    = nInputType;
		this.inputPanel   = panel;
	}

//Checks for schedule modification	
	public boolean isScheduleModified() {
		return bModified;
	}
	
	public void setScheduleModified(boolean b) {
		bModified = b;
	}
	
	private void SetRunDays( int month, int year ) {
		boolean bStart = false;
		// A nonzero count, read under the thread's lock, means the running thread still picks up
		// the request. Otherwise a new thread is made; with a schedule set, the busy cursor is shown
		// until it finishes.
		if( updateThread != null ) {
			synchronized( updateThread ) {
				if( updateThread.getUpdateCount()  != 0 ) {
					// an update thread is already running; it picks up the new request
					updateThread.incrementUpdateCount( curSchedule, month, year );
					return;
				}
			}
		}
		updateThread = new PanelUpdateThread( this );
		bStart = true;
		if(getParent() != null && curSchedule != null) {
			getParent().setCursor(busyArrow);
		}
		updateThread.incrementUpdateCount( curSchedule, month, year );
		if(bStart)
			updateThread.start();
	}

	private class PanelUpdateThread extends Thread {
		private JPanel  	svPanel;
		private int				updateCount;
		private JSchedule		waitingSchedule;
		private JSchedule		updatingSchedule;
		private	int				dMonth;
		private	int				dYear;
		private	int				wMonth;
		private	int				wYear;
		private int				localCount;
		
		public PanelUpdateThread( JPanel panel ) {
			super();
			svPanel = panel;
			updateCount = 0;
			localCount = 0;
			waitingSchedule = new JSchedule();
			updatingSchedule = new JSchedule();
		}

		public synchronized void incrementUpdateCount( JSchedule obj, int month, int year ) {
			// A null schedule adds no request, so a newly started thread exits at once. The linked
			// panels are still updated.
			if( obj != null ) {
				updateCount ++;
				wMonth = month;
				wYear = year;				
				waitingSchedule.Copy( obj );
			}
			// This needs setPanelLinks to have been called first, because all three linked panels
			// are dereferenced.
			UpdateAllPanels();
		}
		
		public synchronized int getUpdateCount() {
			return updateCount;
		}

		/**
		 * Runs under the thread's lock. It copies the newest waiting month, year and schedule into
		 * the updating fields, so the painting loop works on a snapshot while new requests
		 * overwrite only the waiting fields.
		 */
		public synchronized boolean testUpdateCount() {
			if( localCount < updateCount ) {
				dMonth = wMonth;
				dYear = wYear;
				updatingSchedule.Copy( waitingSchedule );
				localCount = updateCount;
				return true;
			} else {
				// With nothing new pending, both counts go back to zero. That zero is what makes
				// SetRunDays start a fresh thread next time instead of handing work to this one as
				// it finishes.
				if( updateCount > 0 ) {
					updateCount = 0;
					localCount = 0;
					SwingUtilities.invokeLater( 
						new Runnable() {
							@Override
							public void run() {
								svPanel.setVisible( false );
								// Thread has no getParent, so this is the enclosing panel's
								// parent. Its cursor is reset to the default here, on the event
								// thread.
								Container parent = getParent();
								if( parent != null ) {
									parent.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
								}
								svPanel.setVisible( true );
							}
						} );
				}
				return false;
			}
		}

		@Override
		public void run() {
			// This keeps repainting while requests keep arriving, so several quick month changes
			// cost one thread rather than one per change.
			while( testUpdateCount() ) {
				ClearCalendar();
				
				// Loop thru the shown months plus one from the first day of the current month
				Date dateCurr =new Date();
				Date dateLast =new Date();				
				// Date.setYear takes the year minus 1900, and months are zero based, matching
				// dMonth.
				dateCurr.setYear(dYear-1900);
				dateCurr.setMonth(dMonth);
				dateCurr.setDate(1);
				// The loop ends before the first day of month dMonth+4, so it covers four months:
				// the three shown plus one. For dMonth 10 of year Y, dateLast becomes month 2 of
				// Y+1, and November through February are painted.
				if (dMonth+4 > 11){  // end month falls in the next year
					dateLast.setYear(dYear+1-1900);
					dateLast.setMonth(dMonth+4-12);					
				}
				else {dateLast.setYear(dYear-1900);
					dateLast.setMonth(dMonth+4);
				}
				dateLast.setDate(1);
				// Loop thru days of each month getting data
				long time=dateCurr.getTime();
				if (  updatingSchedule != null)
				while (dateCurr.before(dateLast)) {
					int nRunType = updatingSchedule.isTodayRunDay(dateCurr);
							if (nRunType < 0)   // Excluded days
							{
								calendar.addCustomDate( dateCurr, noaccessIcon, false );
							}
							
							else if (nRunType > 0)  // Test for running days
							{
								calendar.addCustomDate( dateCurr, run_day_checkmarkIcon, false );
							}
							time+=(24*60*60*1000);   // advance one day
							dateCurr.setTime(time);
							
					
				}
				SetExcludeDays( updatingSchedule );
			}
		}
	}
	
// Put exclude days on calendar
	
	private void SetExcludeDays( JSchedule schedule ){
		int nCount = (int)schedule.GetSpecificDatesCount( (short)2);
		
		//gray out excluded days
		if( nCount > 0 ) {
			for ( int x = 0; x < nCount; x++ ) {
				calendar.addCustomDate( schedule.GetSpecificDate( (short)2,
																	x ), noaccessIcon, false);
			
			}
		}	
	}
	
	@Override
	public void actionPerformed( ActionEvent evt ) {
		//If the action generator is the Calendar associated with this panel
			
			Object obj = evt.getSource();                         
			
			if( obj instanceof JPVCalendar ) {
				JPVCalendar cal = (JPVCalendar)obj;

				int nActionEventID = evt.getModifiers();

				// month changed
				
				if( (nActionEventID & 0x4000000) != 0 ) {
					// The bare flag carries no month or year, so it is ignored.
					if( nActionEventID != 0x4000000 ) {
						// get month and year from event id
						int nMonth   = ( nActionEventID >> 5 ) & 0x0000000f;
						// Month is in bits 5 to 8 and year in bits 9 to 22. For month 11 of year
						// 5, the payload is (5<<9)|(11<<5) = 2912, ORed with the flag.
						int nYear = ( nActionEventID >> 9 ) & 0x00003fff;
						SetRunDays( nMonth, nYear );
					}
				}
				
				// date selected
				
				else if ( (nActionEventID & 0x1000000) != 0 ) {
					if( nActionEventID != 0x1000000 ) {
						if( bEnableInput ) {
							if( 	curSchedule != null  ) {
								JPVCalendar cal2 = this.calendar;
								Date selectedDate = cal2.unpack( nActionEventID );
								
								if ( inputPanel != null )
									inputPanel.update( inputType, selectedDate, curSchedule );
								
								// After selection or deselection of a date,
								// repaint the whole calendar in the panel.
								setVisible( false );
								SetRunDays( calendar.getMonth(), calendar.getYear() );
								setVisible( true );
								
								// Set only when a date is actually handled with input enabled and
								// a schedule present.
								bModified = true;

								//Set global & local change counters. We need local counter just
								//in case its needed by the other panels to detect changes from
								//other panels.
								incrementChangeCounter();
							}
						}
						// This is cancelled for every date event with a payload, even when input
						// is disabled or there is no schedule.
						cal.eventCancel();
					}
				}
			
			}
		}	
	private class SPKeyEventHandler extends KeyAdapter {
		@Override
		public void keyPressed( KeyEvent evt ) {
			int keyCode = evt.getKeyCode();

			boolean bSuccess = true;

			int nMonthCurr = calendar.getMonth();
			int nYearCurr = calendar.getYear();
			
			switch ( keyCode ) {
				case KeyEvent.VK_PAGE_UP:
					{
					// Move backward one month
					nMonthCurr--;
					// Wraps January back to December of the previous year.
					if ( nMonthCurr < 0 ) {
						nMonthCurr += 12;
						nYearCurr--;
					}
					break;
					}
				case KeyEvent.VK_PAGE_DOWN:
					{
					// Move forward one month
					nMonthCurr++;
					// Wraps December forward to January of the next year.
					if ( nMonthCurr > 11 ) {
						nMonthCurr -= 12;
						nYearCurr++;
					}
					break;
				}
				case KeyEvent.VK_HOME:
				{
					// Move to the current month
					Date date = 	new GregorianCalendar().getTime();
					// Date.getMonth is zero based, and getYear is offset by 1900.
					nMonthCurr = date.getMonth();
					nYearCurr = date.getYear() + 1900;
					break;
				}
				default:
					bSuccess = false;
					break;

			} 

			if (bSuccess){
						
				// pack month and year into a month-changed event id
				int nEventID = 0x4000000 |
							   ( (nYearCurr  & 0x00003fff) << 9 ) |
							   ( (nMonthCurr & 0x0000000f) << 5 );	
				
				// The event goes out before the calendar itself moves. actionPerformed takes the
				// month and year from the event id, not from the calendar.
				calendar.fireAction ( nEventID );
				calendar.setYear( nYearCurr );
				calendar.setMonth( nMonthCurr );
			}

		} // keyPressed
	}
	
	public void ClearCalendar() {
		Vector vec = calendar.getCustomDates();
		if( vec != null ) {
			vec.removeAllElements();
		}
	}
	// Used to update a Specific calendar (single panel )
	
	public void UpdatePanel() {
			SetRunDays( calendar.getMonth(), calendar.getYear() );
	
	}
	
	// Updates all calendars 
	public void UpdateAllPanels() {
		MonthPanel.UpdatePanel();
		WeekDayPanel.UpdatePanel();
		SpecificDaysPanel.UpdatePanel();
	}
	/*
		once, grow the panel by its insets and shift the components inside them
	*/
	boolean fComponentsAdjusted = false;
	@Override
	public void addNotify() {
		// The size is read before super.addNotify, and the insets are added to that earlier size.
		Dimension d = getSize();
		super.addNotify();
		// Later addNotify calls, such as after re-parenting, return here, so the insets are never
		// added twice.
		if ( fComponentsAdjusted )
			return;
	
		Insets insets = getInsets();	
		
		int width  = d.width  + insets.left + insets.right;
		int height = d.height + insets.top + insets.bottom;
		
		setSize( width, height );
	
		Component[] components = getComponents();
		for ( int i = 0; i < components.length; i++ ) {
			Point pt = components[i].getLocation();
			pt.translate( insets.left, insets.top );
			components[i].setLocation( pt );
		}

		fComponentsAdjusted = true;
	}
	
	public void updateTopPanel( Component comp ) {
		JRootPane rp = SwingUtilities.getRootPane(comp);
		if ( rp != null ) {
			// Climbs to the outermost root pane. It stops when a parent has no root pane or shares
			// the current one.
			while ( true ) {
				Container parent = rp.getParent();
				if ( parent == null )
					break;
				JRootPane parentRp = SwingUtilities.getRootPane( parent );
				if ( parentRp == null )
					break;
				if ( parentRp == rp )
					break;
				rp = parentRp;
			}
			SwingUtilities.updateComponentTreeUI( rp );
		} 
	}

}
