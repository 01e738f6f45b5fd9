/*
 * Abstract base for scrollable instruction panels in the catalog wizard. A subclass builds its
 * text panel and must hand it to init, which switches this panel to a GridBagLayout and places the
 * text in a scroll pane that fills the panel. The constrain overloads supply default weights and
 * padding, and all of them end in the full version, which writes every field of one shared
 * GridBagConstraints before each use. addActionListener passes listeners on to appButton when it
 * exists.
 */
package vrts.nbu.admin.configure.catwiz;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.configure.NBCatalogConfigStrings;
import vrts.nbu.admin.configure.ServerInfo;

abstract  class  NBCatInstructionPanel extends JPanel 
	implements NBCatalogConfigStrings, LocalizedConstants, 
		vrts.nbu.admin.common.LocalizedConstants, 
			vrts.nbu.admin.mediamgmt2.LocalizedConstants {

    CommonImageButton appButton = null;

    NBUApplicationLauncher launch;

    int wwWidth;

    ServerInfo serverInfo;

    /**
     * Static, so every instance shares this value and the preferred height below.
     */
    static int preferredWidth = 400;

    static int preferredHeight = 200;

    private JScrollPane scrollPane;

    
    public NBCatInstructionPanel(NBUApplicationLauncher launch, ServerInfo serverInfo, int wwWidth){
	this.launch = launch;
	this.wwWidth = wwWidth;
        this.serverInfo = serverInfo;
    }
        
    
    /*
      Must be called by the subclass to provide the text panel to be displayed.
      @param textPanel The text panel to be displayed
    */
    void init( JPanel textPanel ) {
	
	// A null panel is logged and returns early, leaving this panel with no layout and no content.
	if ( null == textPanel ) {
	    
	    errorPrintln("init(): ERROR - null text panel");
	    return;
	}
	
	
	setLayout( new GridBagLayout() );
	

	scrollPane = new JScrollPane( textPanel, 
					JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
					JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );
	// Starts the view at the top left corner of the text.
	scrollPane.getViewport().setViewPosition( new Point(0,0) );	
	constrain(this, scrollPane, 			 1, 1, GridBagConstraints.NORTHWEST, new Insets(0,0,0,0), GridBagConstraints.BOTH, 1.0, 1.0 );

    }
    
    
    
    /**
     * Reused by each constrain call; this works because GridBagLayout.setConstraints stores a copy
     * of it.
     */
    GridBagConstraints gbc = new GridBagConstraints();
	
    void constrain(
	Container container, Component component,
	    int gx, int gy,
		int anchor, Insets insets, int fill
    ) {
	// Weights of 0.0 give the component none of the extra space when the container grows.
	constrain( container, component, gx, gy, anchor, insets, fill, 0.0, 0.0, 0, 0 );
    }
    
    
    void constrain(
	Container container, Component component,
	    int gx, int gy,
		int anchor, Insets insets, int fill,
	            int padx, int pady 
    ) {
	constrain( container, component, gx, gy, anchor, insets, fill, 0.0, 0.0, padx, pady );
    }


    void constrain(
	Container container, Component component,
	    int gx, int gy,
		int anchor, Insets insets, int fill,
	            double wx, double wy 
    ) {
	constrain( container, component, gx, gy, anchor, insets, fill, wx, wy, 0, 0 );
    }
    
    
    
    /**
     * Casts the container's layout to GridBagLayout, so the container must already use one or the
     * cast throws.
     */
    void constrain(
	Container container, Component component,
	    int gx, int gy,
		int anchor, Insets insets, int fill,
	            double wx, double wy, 
			int padx, int pady 
    ) {
	    
	gbc.ipadx = padx;
	gbc.ipady = pady;
	gbc.weightx = wx;
	gbc.weighty = wy;
	gbc.gridx = gx;
	gbc.gridy = gy;
	gbc.anchor = anchor;
	gbc.insets = insets;	
	gbc.fill = fill;
			
	((GridBagLayout)container.getLayout()).setConstraints( component, gbc );
	container.add( component );		
    }
    
    
	public void addActionListener( ActionListener listener ) {
	    
		// While appButton is null the listener is dropped, not kept for later.
		if ( null != appButton ) {
		    
			appButton.addActionListener( listener );		
		}		
    }
    
    
	private void errorPrintln( String string ) {

		Debug.println(this, -1,  string);    
    }
}
