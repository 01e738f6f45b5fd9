package vrts.nbu.admin;

import javax.swing.JPanel;

/**
 * A basic Panel for Application Options
 */
public class AppOptionsPanel extends JPanel {


    /** 
     * Constructor for the AppOptionsPanel: Basic GUI
     */
    public AppOptionsPanel() {
        // Adds nothing to JPanel; subclasses supply all the contents.
        super();
    } // constructor
		
}	// class AppOptionsPanel
