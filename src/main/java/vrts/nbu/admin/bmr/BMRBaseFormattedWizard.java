/*
 * Base for modal wizards that edit a client's Bmr configuration. Subclasses supply the panels and
 * the disk list, and showWizard builds and opens the dialog. The Next and Finish buttons first ask
 * the current panel whether to proceed. Finish registers an inner listener with the client
 * configuration portal, marks the wizard busy and sends the request. The listener then either
 * opens a summary and disposes the wizard, or reports the error and returns to the first page.
 */
package vrts.nbu.admin.bmr;

import java.awt.Image;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;

/*
FormattedWizard -> BMRBaseFormattedWizard -> subclass

*/
abstract class BMRBaseFormattedWizard extends FormattedWizard implements
	LocalizedConstants {

    /**
     * Page indices. PAGE_INTRO is shown first. sendCommand reads its selections from the PAGE_ONE
     * panel, and a portal error returns the user to that page.
     */
    public static final int PAGE_INTRO = 0;
    public static final int PAGE_ONE = 1;
    public static final int PAGE_TWO = 2;
    public static final int PAGE_THREE = 3;

    /**
     * Read-only copy of the configuration from the dialog, as opposed to m_newConfig, which is the
     * copy that gets edited.
     */
    private Bmr m_sourceConfig;
    private Bmr m_newConfig;
    protected EditConfigurationDialog m_editConf;
    protected Object m_sourceObj;
    private UIArgumentSupplier m_uiArgSup;

    /**
     * True from Finish until the portal answers with a matching change or an exception. While it
     * is true, Cancel closes the wizard without asking.
     */
    private boolean m_busy = false;

    protected BMRClientConfigurationPortal m_bmrClientConfigPortal;
    protected MyBMRClientConfigurationModelAdapter m_bmrConfigModelAdapter;

    /**
     * The getters read these fields later, and cleanup sets them back to null.
     */
    BMRBaseFormattedWizard( EditConfigurationDialog editConf, boolean modal,
                            Image i, int pId, int width, int height,
                            boolean resizeable, String helpTopic,
                            Object sourceObj) {
	super( editConf,
               modal,
               i,
               pId,
               width,
               height,
               resizeable,
               helpTopic);

       m_editConf = editConf;
       m_sourceConfig = m_editConf.getReadOnlyBmrObject();
       m_newConfig = m_editConf.getBmrObject();
       m_sourceObj = sourceObj;
       m_uiArgSup = editConf.getArgSup();
    } //BMRBaseFormattedWizard

    /**
     * Uses the fixed image and the defaults: modal, 500 by 600, resizable.
     */
    BMRBaseFormattedWizard(EditConfigurationDialog editConf,
                           int pId,
                           String helpTopic,
                           Object sourceObj) {
        this( editConf,
              true,
              Util.getImage(URL_GF_WaterVolMapping),
              pId,
              500,
              600,
              true,
              helpTopic,
              sourceObj);
    } //BMRBaseFormattedWizard

    /**
     * Same defaults as the constructor above, but with a caller-supplied image.
     */
    BMRBaseFormattedWizard(EditConfigurationDialog editConf,
                           Image i,
                           int pId,
                           String helpTopic,
                           Object sourceObj) {
        this( editConf,
              true,
              i,
              pId,
              500,
              600,
              true,
              helpTopic,
              sourceObj);
    } //BMRBaseFormattedWizard
 
    /**
     * initialize runs before postInitialize, so that subclass state is ready when addWizardPanels
     * builds the pages.
     */
    public void showWizard() {
        initialize();
        postInitialize();
        setLocationRelativeTo( m_editConf);
        setVisible(true);
        toFront();
    } //showWizard

    /**
     * pack runs only after the panels are added and the intro page is shown.
     */
    private void postInitialize() {
        addWizardPanels();
        showWizardPanel(PAGE_INTRO,null);
        pack();
    } //postInitialize

    protected void initialize() {
        //implemented in derived class
    } //initialize

    protected abstract void addWizardPanels();

    protected abstract Vector getDisksVector();

    public boolean isBusy() { return m_busy; }

    public Object getSourceObject() { return m_sourceObj; }
    
    public Bmr getSourceConfig() {
        return m_sourceConfig;
    }
    
    public Bmr getEditableConfig() {
	return m_newConfig;
    }

    public Config getEditableConfigObj() {
	// Takes the first Config in the editable Bmr's m_vConfig vector.
	return (((Config) (Utilities.findFirstinVector(m_newConfig.m_vConfig))));
    }

    public EditConfigurationDialog getEditConfDialog() { return m_editConf; }

    public Client getClient() {
	return getEditConfDialog().getClient();
    }

    protected BMRBaseFormattedWizard getWizard() { return this; }

    /**
     * If there is no current panel, the move is allowed. A panel whose canShowNext returns false
     * keeps the wizard on its page.
     */
    public void nextButton_clicked() {
        BMRBaseFormattedWizardPanel currentPanel = (BMRBaseFormattedWizardPanel) getCurrentPanel();
        if( currentPanel != null) {
	    if (! currentPanel.canShowNext()) {
		return;
	    }
	}
        super.nextButton_clicked();
    } //nextButton_clicked

    /**
     * When the user answers No, Cancel is ignored and the wizard stays open.
     */
    public void cancelButton_clicked() {
	//if not busy then prompt user
	if (!isBusy()) {
            if(!AttentionDialog.showYesNoDialog(this,
                                                FMTq_ExitWizard,
                                                DG_BMRMgt,
                                                JOptionPane.ERROR_MESSAGE,
                                                JOptionPane.NO_OPTION))
            {
                return;
            }
        }
        super.cancelButton_clicked();
    } //cancelButton_clicked

    /**
     * Assumes the current panel is a BMRBaseFormattedWizardPanel. getClientConfigPortal also fills
     * m_bmrClientConfigPortal, which sendCommand uses. The listener is added before the request is
     * sent, so the reply reaches it.
     */
    public void finishButton_clicked() {
	//validate input
        if ( ((BMRBaseFormattedWizardPanel) getCurrentPanel()).validateOnFinish()) {
            BMRClientConfigurationPortal clientConfigPortal =
                                                getClientConfigPortal();
            m_bmrConfigModelAdapter = new MyBMRClientConfigurationModelAdapter();
            clientConfigPortal.addClientConfigurationModelListener(
                                               m_bmrConfigModelAdapter);
	    //make sure user can't dispose of us while saving to server
	    setWizBusy( true);
            //show saving message
            startProgressStatus(LB_Saving_Changes, true);
            sendCommand();
	}
     } //finishButton_clicked


    /**
     * Only a DiskGroup source sends a request, built from the PAGE_ONE panel's selections, which
     * must be a VolGroupWizMainPanel. Any other source clears the busy state and the progress
     * status at once, and the wizard stays open.
     */
    protected void sendCommand() {
        if( m_sourceObj instanceof DiskGroup) {
            m_bmrClientConfigPortal.mapVG( (DiskGroup) getSourceObject(),
                                           ((VolGroupWizMainPanel) getPanel(PAGE_ONE)).getSelectedDisks(),
                                           getEditableConfigObj(),
                                           ((VolGroupWizMainPanel) getPanel(PAGE_ONE)).getAutoSelected(),
                                           ((VolGroupWizMainPanel) getPanel(PAGE_ONE)).isSimplifyVGSelected(),
                                           m_bmrConfigModelAdapter);
         }
         else {
             //enable parent for use
             setWizBusy( false);

             //Remove progress status
             stopProgressStatus();
             }
    } //sendCommand

    /**
     * The wait cursor and the busy flag always change together.
     */
    public void setWizBusy( boolean busy) {
	//set wait cursor if busy
        getWizard().setWaitCursor(busy);
        m_busy = busy;
    } //setWizBusy

    /**
     * Listener for one save. It reads the wizard's source object and portal, and unregisters
     * itself once it has handled a reply.
     */
    class MyBMRClientConfigurationModelAdapter extends
                                      BMRClientConfigurationModelAdapter {
        /**
         * Compares the event's trigger with the source object by reference, so changes caused by
         * other requests are ignored.
         */
        public void clientConfigChanged( BMRConfigChangeModelEvent event) {
            //make sure the change corresponds to our source object
            if( event.getTrigger() == m_sourceObj) {
		//take off wait cursor, and reset busy flag
		setWizBusy( false);
		//Remove progress status
		stopProgressStatus();
		//remove adapters
		m_bmrClientConfigPortal.removeClientConfigurationModelListener(
							m_bmrConfigModelAdapter);
                // When the event carries no configuration tree, the wizard stays open. It is
                // already no longer busy.
                Bmr targetConfig = event.getConfigQueryTree();
                if( targetConfig != null) {
                      // The summary text comes from the source object, the returned tree and the
                      // event's auxiliary data.
                      WizSummaryPage summary =
                      new WizSummaryPage( getWizard(),
                                          getWizard().getTitle(),
                                          DDRWizardHelper.getSummaryText( m_sourceObj,
                                                                          targetConfig,
                                                                          event.getAuxData(),
                                                                          getWizard()));
		      // The summary is placed and shown before cleanup disposes the wizard it is
		      // positioned against.
		      summary.setLocationRelativeTo(getWizard());
                      summary.setVisible(true);
                      summary.toFront();
                      //dispose of the wizard
                      cleanup();
                  }
              }
        } //clientConfigChanged

       /**
        * Reports the error, undoes the busy and progress state, and drops the listener. It then
        * shows PAGE_ONE again, so the user can change the input and press Finish again.
        */
       public void portalException(PortalExceptionEvent pee) {
            //report exception
            Utilities.handlePortalException( pee, getWizard());
            //disable busy flag
            setWizBusy( false);
            //take off progress status
            stopProgressStatus();
            //remove adapters
            m_bmrClientConfigPortal.removeClientConfigurationModelListener(
                                                m_bmrConfigModelAdapter);
            // show first panel and move to front
            getWizard().showWizardPanel( PAGE_ONE, null);
            toFront();
        } //portalException
    } //MyBMRClientConfigurationModelAdapter

    /**
     * The portal is created once and then cached. If PortalControl.getServerPortal throws a
     * RuntimeException, a server portal is created from the supplier's subject and server name
     * instead.
     */
    public BMRClientConfigurationPortal getClientConfigPortal() {
        if( m_bmrClientConfigPortal == null ) {
            ServerPortal sp = null;
            try {
                sp = PortalControl.getServerPortal(m_uiArgSup);
            } catch (RuntimeException ex) {
                sp = PortalControl.createServerPortal(m_uiArgSup,
                                                      m_uiArgSup.getSubject(), 
                                                      m_uiArgSup.getServerName());
            }
            m_bmrClientConfigPortal = sp.getBMRClientConfigurationPortal();
        }
        return m_bmrClientConfigPortal;
    } //getClientConfigPortal

    /**
     * Calls super.cleanup first, then clears all references. The listener is removed only when
     * both the portal and the adapter exist. After this call the getters return null.
     */
    protected void cleanup() {
        super.cleanup();
        m_editConf = null;
        m_sourceObj = null;
        m_sourceConfig = null;
        m_newConfig = null;
        //remove adapters
        if( m_bmrClientConfigPortal != null) {
           if( m_bmrConfigModelAdapter != null) {
              m_bmrClientConfigPortal.removeClientConfigurationModelListener(
                                                   m_bmrConfigModelAdapter);
          }
        }
        m_bmrClientConfigPortal = null;
        m_bmrConfigModelAdapter = null;
	m_uiArgSup = null;
	removeAll();
	dispose();
    } //cleanup

} //BMRBaseFormattedWizard
