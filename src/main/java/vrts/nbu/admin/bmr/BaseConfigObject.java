package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.BMRClientConfigurationModelListener;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRConfigDetailsModelEvent;
import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * Serves as the base class for any configuration object
 * which has to be put inside the EditConfigurationDialog
 *
 * @see EditConfigurationDialog
 */
abstract class BaseConfigObject implements LocalizedConstants {

	
	private JPanel m_leftTitlePanel = null;
	protected ImageIcon imageIcon;
	protected String displayName;

	/**
	 * These fonts and colours are shared by all instances and are set by the first constructor
	 * call; a null titleFont means they are not set yet.
	 */
	static Font titleFont;
	static Font hintFont;
	static Color titleBackground;
	static Color titleForeground;

	protected CommonLabel lb_title = new CommonLabel();

	/* Components to be displayed */

	protected JPanel displayComponent;
	protected JPanel myDisplayComponent;

	protected  String debugHeader_ = "bmr.BaseConfigObject-> ";
   
	private BMRClientConfigurationModelAdapter configChangeListener;
	protected EditConfigurationDialog m_editConf = null;
	
	BaseConfigObject(EditConfigurationDialog ced) {
		m_editConf = ced;
		if(titleFont==null) {
			titleFont = new Font("Dialog",Font.BOLD,16);
			hintFont = new Font("Dialog",Font.PLAIN,10);
			titleBackground = Color.darkGray;
			titleForeground = Color.white;
		}
	}

	protected CommonDialog getDialog(){
		return m_editConf;
	}
	
 /* Methods to be overridden by each object */

	ImageIcon getImageIcon() {
    	return null;
	}

	/**
	 * The body is built once from getMainDisplayComponent. The title panel is added again on every
	 * call, and BorderLayout keeps one component per region, so NORTH still holds a single title
	 * panel.
	 */
	final Component getDisplayComponent() {
		if(displayComponent == null) {
			displayComponent = new JPanel(new BorderLayout());
		
			myDisplayComponent = getMainDisplayComponent();
			displayComponent.add(myDisplayComponent,BorderLayout.CENTER);
				
		}
		displayComponent.add(getLeftTitlePanel(getDisplayName()),BorderLayout.NORTH);
		return displayComponent;
    }

	/**
	 * Get the main component which has to be displayed for the
	 * configuration object. This can be overridden by the sub class
	 *
	 * @return the JPanel having main component
	 */
	protected abstract JPanel getMainDisplayComponent();

	/**
     * Method used to uniquely identify the object
     */
    	protected abstract int getNodeID();

	/**
	 * To be overridden by each object, gets invoked when the
	 * OK button is clicked and the cleanup needs to be done for
	 * the current view
	 *
	 *
	 */
	protected void okClicked(){}

	protected abstract void helpClicked();

	/**
	 * The title text is taken only on the first call, so later name changes must go through
	 * setTitleText.
	 */
	private JPanel getLeftTitlePanel(String title) {

		if(m_leftTitlePanel == null) {
			m_leftTitlePanel = new JPanel(new BorderLayout());
			m_leftTitlePanel.setBackground(titleBackground);
			lb_title.setForeground(titleForeground);
			lb_title.setFont(titleFont);
			// A leading space is added to the title here and in setTitleText.
			lb_title.setText(" "+title);

			m_leftTitlePanel.add(lb_title);
		}
		return m_leftTitlePanel;
	}
	
	public void setTitleText(String text) {
		lb_title.setText(" "+text);
	}


	String getDisplayName() {
		return displayName;
	}

	void setDisplayName(String name) {
		displayName = name;
	}

	protected String getNodeTitle() {
		return getDisplayName();
	}

	protected Config getConfig() {
		return m_editConf.getConfig();
	}

	/* Called when the current view is left for another view */
	protected void nodeSelectionChange() {
		updateChangeProperties();
	}

	/*
	  This method is invoked when a different view is selected
	  and whether or not the current view needs to be in an "updated"
	  or "refreshed" state is determined here.

	  If the view is in "updated" state, then properties of the current
	  view are saved when this method is called. If it is in refreshed state,
	  the current data is refreshed from the server.
	 */
	protected void updateChangeProperties() {
 		// Saving runs before refreshing, so the user's changes are stored before data is reloaded
 		// from the server.
 		if(isUpdateNeeded()) {

 			saveSettings();
 		}
 		if(isRefreshNeeded()) {
 			refreshData();
 		}
 	}

	 protected void updateCurrentView() {}

	 /* Method invoked when the view enters update needed state;
	    does nothing here
	 */
	protected void setUpdateNeeded(boolean needed) {
	}

	/* Method invoked when this view enters or leaves refresh needed
	   state; does nothing here
	 */
	protected void setRefreshNeeded(boolean needed) {
	}

	/*
	 * This should be overridden by the sub class and is immaterial for the
	 * super class
	 */
	protected boolean isUpdateNeeded() {
	                return false;
	}


	/*
	 * This should be overridden by the sub class and is immaterial for the
	 * super class
	 */
	protected boolean isRefreshNeeded() {
	                return false;
	}


	/*
	 * Save modifications done by the user in the view. To be implemented
	 * by the component
	 */
	protected void saveSettings() {}

	/*
	 * Request the server to refresh the data
	 */
	 protected void refreshData() {
		// A new listener is registered for each refresh and removed again in both the success and
		// the exception callback.
		BMRClientConfigurationPortal clientConfigPortal;
		clientConfigPortal = getClientConfigPortal();
		configChangeListener = new RefreshBMRClientConfigModelAdapter();

		clientConfigPortal.addClientConfigurationModelListener(configChangeListener);
		// The exception callback restores the default cursor.
		getDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		refreshData(clientConfigPortal,configChangeListener);
	}

	 protected void refreshData(BMRClientConfigurationPortal configPortal, BMRClientConfigurationModelListener listener) {
		configPortal.refreshConfigDetails(getConfig().getId(), listener,true);
	}


    protected void cleanup() {}

	
    BMRClientConfigurationPortal getClientConfigPortal() {
		return m_editConf.getConfigPortal();
    }
    
    class RefreshBMRClientConfigModelAdapter extends BMRClientConfigurationModelAdapter{
	public void clientConfigDetailsRefreshed(BMRConfigDetailsModelEvent bmrconfigDtlsEvent) {
	        // The listener is removed after the reply, so later configuration events no longer
	        // reach this handler.
	        setRefreshNeeded(false);
	        getClientConfigPortal().removeClientConfigurationModelListener(this);
	}
	
	public void portalException(PortalExceptionEvent pe){
		Utilities.handlePortalException(pe,getDialog());
		getDialog().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		
		// Remove the listener, since no refresh made.
	        getClientConfigPortal().removeClientConfigurationModelListener(this);			

	}
    }
}
