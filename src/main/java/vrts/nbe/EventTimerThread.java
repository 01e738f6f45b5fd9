package vrts.nbe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import vrts.common.launch.ShutdownHandler;
import vrts.common.launch.ShutdownVetoException;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.TimerThread;
import vrts.common.utilities.Util;
import vrts.nbu.admin.AppOptions;

/**
 * This class is a subclass of TimerThread. It checks the GUI inactivity once every
 * minute.
 */
public class EventTimerThread extends TimerThread implements ActionListener
{	

	/**
	 *  5 min's in milliseconds
	 */
	private static long FIVE_MIN_IN_MSECS = 5 * 60 * 1000;
	/**
	 * 1 min in milliseconds
	 */
	private static long ONE_MIN_IN_MSECS  = 1 * 60 * 1000;

	private JFrame frame;
	private TimeoutDialog dlg;
	
	private AppOptions appOptions;

	/**
	 * Time in ms of the last counted GUI event. It stays 0 until the first one.
	 */
	private long lastEventOccured    = 0;
    
	/**
	 * In ms. It must be set before startUpdate: left at 0, the first tick already exceeds it and
	 * shuts down. -1 stops the updates.
	 */
	private long inActiveTimeOut     = 0;
	/**
	 * Countdown threshold. It starts at five minutes and drops by one minute each time the dialog
	 * is shown. With a 30-minute timeout and no activity, the dialog appears near 5, 4, 3, 2 and 1
	 * minutes left.
	 */
	private long minimumTimeOutInMsecs =  0;
	
	/**
	 * Set by Ignore. While it is true, GUI events no longer move lastEventOccured, so the
	 * countdown goes on and the dialog returns at the next threshold.
	 */
	private boolean isIgnoreSet = false;
	
	private boolean doUpdate = false;
	
	//Object used to synchronize the code required to show dialog
	private Object m_objLock = new Object();
	    
  /**
   *  Constructor
   *  @param appOptions the application options, kept by this thread.
   *  @param frame the owner of the timeout dialog.
   */
  public EventTimerThread (AppOptions appOptions, JFrame frame)
  {
     // Ticks every 60000 ms; the one-minute threshold steps rely on this period.
     super(60000);     
	 minimumTimeOutInMsecs = FIVE_MIN_IN_MSECS;
     this.frame =  frame;
	 this.appOptions = appOptions;      
	 
     // The dialog gets the timeout while it is still 0. showTimerDialog passes the real values
     // later.
     dlg = new TimeoutDialog(frame, this,minimumTimeOutInMsecs,inActiveTimeOut);      		    	   
	 Debug.println(4,"EventTimerThread: Created a event timer thread.");
  }

  /**
   *  This is the run method of the thread. If doUpdate is true
   *  it checks whether the time to shutdown the application has occured
   *  or not and acts accordingly (shutting down or showing a dialog).
   *  An inactivity time out of -1 stops the updates.
   */
  public void runMethod()throws InterruptedException
  {	   	
  	if (doUpdate )
   	{
   		Debug.println(4,"EventTimerThread::runMethod- Event timer thread running.");
   		long currentTime = System.currentTimeMillis();
		
		// -1 resets the countdown and stops updating until startUpdate is called again.
		if (inActiveTimeOut == -1)
		{
			minimumTimeOutInMsecs = FIVE_MIN_IN_MSECS;
			isIgnoreSet = false;
      		stopUpdate();
		}
	    else if ((currentTime - lastEventOccured) > inActiveTimeOut)
    	{
        	Debug.println(4,"EventTimerThread::runMethod- GUI inactive, hence logging out.");                
	    	shutDownApplication();
        }
		else
		{
			// For example, a 30 min timeout with the last event 26 min ago leaves 4 min. That is
			// within the 5 min threshold, so the dialog shows.
			long timeLeft;
			synchronized(m_objLock)
			{
			timeLeft = inActiveTimeOut - (currentTime - lastEventOccured);

			if (timeLeft <= minimumTimeOutInMsecs)
			{
				showTimerDialog(minimumTimeOutInMsecs);					
			    minimumTimeOutInMsecs -= ONE_MIN_IN_MSECS;
			}
			}

			Debug.println(4,"EventTimerThread::runMethod- GUI active, time remaining- " + timeLeft +" ,time out to go- "+ minimumTimeOutInMsecs);			
			Debug.println(4,"EventTimerThread::runMethod- Inactivity time out -" + inActiveTimeOut);

		}		   	
    }    
  }

  public void setInActiveTimeOut(long milliSecs)
  {
  		// This also clears Ignore so that events count again; the countdown threshold is not reset
  		// here.
  		inActiveTimeOut = milliSecs;
		isIgnoreSet = false;
  }

  public void setLastEventOccured(long milliSecs)
  {	
  	synchronized(m_objLock)
	{
	    // While the dialog is active or Ignore was chosen, GUI events are not counted.
	    if (!dlg.isActive() && !isIgnoreSet)
		{
			// An unchanged timestamp does not reset the threshold.
			if (milliSecs != lastEventOccured)
			{
				lastEventOccured = milliSecs;
				minimumTimeOutInMsecs = FIVE_MIN_IN_MSECS;
			}
		}
	}
  }

  public void shutDownApplication()
  {
	  	Debug.println(4,"EventTimerThread::shutDownApplication");
  		// Stopped first, so later ticks do not start a second exit while this one is queued.
  		stopUpdate();
	    //launch the exit sequence to logout.		
        SwingUtilities.invokeLater( new Runnable()
		{	  		
			public void run()
			{			  												  			
                try
                {
                    ShutdownHandler.exit();
                }
                catch(ShutdownVetoException se)
                {
                        // The shutdown was vetoed; display the error
                        String errorMessage =
                            Util.format(
                                vrts.common.launch.LocalizedConstants
                                    .FMT_Shutdown_Vetoed_Msg,
                                se.getMessage());
                        AttentionDialog.showMessageDialog(
                            frame,
                            errorMessage,
                            "",
                            JOptionPane.ERROR_MESSAGE);

                }
			}

		});
		
  }
  
  /**
   * This Method displays a dialog
   * The time to shutdown and the inactivity time out is set for the dialog
   */
  public void showTimerDialog(final long timeoutInMsecs)
  {  	
  	// Shown from a worker, so the timer thread does not wait on the dialog.
  	SwingWorker exitWorker = new SwingWorker() 
    {    			
      public Object construct() 
      {    	    
       dlg.setTimeOutInMSecs(timeoutInMsecs);            
	   // Passes the timeout minus the time left; 30 min and 5 min give 25 min.
	   dlg.setInActiveTimeOutInMSecs(inActiveTimeOut - timeoutInMsecs);
	   dlg.show();
	   return null;			
      }
    };   
    exitWorker.start();
  }
  
  /**
   * This is the ActionPerformed method to be called by child Dialog.
   * If source of the event is of extend ,ignore or logout
   * It sets the time out accordingly.
   * The arguments for this message are <code>Source</code>: dlg.getBtnLogout(), dlg.getBtnIgnore(), dlg.getBtnExtend().
   */
  public void actionPerformed(ActionEvent e)
  {
  	  // Any source other than Ignore or Extend logs out, so the Logout button needs no check of
  	  // its own.
  	  if (e.getSource() == dlg.getBtnIgnore())
	  {
	  	doIgnoreAction();
	  }
	  else if (e.getSource() == dlg.getBtnExtend())
	  {
	  	doExtendAction();
	  }
	  else
	  {
  	     shutDownApplication();
	  }
  }

  public void doIgnoreAction()
  {  
	Debug.println(4,"EventTimerThread::doIgnoreAction()");
	synchronized(m_objLock)
	{	  
	  isIgnoreSet = true;
	  dlg.setVisible(false);
	}
  }
  
  public void doExtendAction()
  {  
    Debug.println(4,"EventTimerThread::doExtendAction()");
    synchronized(m_objLock)
	{	
	  isIgnoreSet = false;
	  dlg.setVisible(false);
 	  // Set directly, because the dialog may still count as active while it is being hidden,
 	  // and setLastEventOccured would then drop the new time.
 	  lastEventOccured = System.currentTimeMillis();
	  // The threshold is reset together with the new time.
	  minimumTimeOutInMsecs = FIVE_MIN_IN_MSECS;
	}
  }

  public void stopUpdate()
  {
        doUpdate = false;
  }

  public void startUpdate()
  {
        doUpdate = true;
  }
 
  public boolean isUpdateOn()
  {
  	return doUpdate;
  }
}
