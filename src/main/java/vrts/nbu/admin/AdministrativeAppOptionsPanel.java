/*
 * Shows a check box that turns automatic logoff on or off and a combo box of 22 timeout labels
 * that is enabled only while the box is checked. savePreferences writes the check box state and
 * the combo index to the shared options object, and resetPreferences reads them back. The console
 * field chooses between the admin-console and user-console getters and setters. createOptionsPanel
 * builds the widgets and then calls resetPreferences, so the options object must already be
 * assigned when it runs.
 */
package vrts.nbu.admin;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;

/**
 * A panel that displays the administrative console application
 * options like inactivity timeout... etc
 *
 */
public class AdministrativeAppOptionsPanel extends AppOptionsPanel
    implements LocalizedConstants {

    /**
     * Read and written by savePreferences and resetPreferences; once dispose sets it to null, both
     * methods do nothing.
     */
    private AdministratorAppOptions timeoutAppOptions = null;
    private CommonCheckBox chkAutoLogOff;
    private LightComboBox cmbInactivityTimeOut;

    /**
     * Hold the last values read by resetPreferences; before the first read they give an unchecked
     * box and index 0.
     */
    private boolean isAutoLogOffEnabled = false;
    private int inactivityTimeOutIndex = 0;
    /**
     * Compared with ADMIN_CONSOLE to pick the key set; the String constructor leaves it at 0, so
     * that panel reads and writes the user-console values while ADMIN_CONSOLE stays 1.
     */
    private int console;

        /**
         * Constructor for the AdministrativeAppOptionsPanel.
         */
    public AdministrativeAppOptionsPanel(AdministratorAppOptions appOptions,
                                         String appName) {
	// Must be assigned before createOptionsPanel, because that method ends with resetPreferences,
	// which reads from this object.
	timeoutAppOptions = appOptions;                                         
        setLayout(new BorderLayout(0,2));
	setBorder(new EmptyBorder(2,2,2,2));
	JPanel optionsPanel = createOptionsPanel();
	add(optionsPanel, BorderLayout.NORTH);
    }

    public AdministrativeAppOptionsPanel(AdministratorAppOptions appOptions,
     								int console) {

	timeoutAppOptions = appOptions;  
	this.console = console;
        setLayout(new BorderLayout(0,2));
	setBorder(new EmptyBorder(2,2,2,2));
	JPanel optionsPanel = createOptionsPanel();
	add(optionsPanel, BorderLayout.NORTH);
    }

    /**
     * Clears only the options reference; the widgets stay usable, but save and reset become
     * no-ops.
     */
    public void dispose() {
        timeoutAppOptions = null;
    }

    private JPanel createOptionsPanel() {
        // The position of each label is the stored key: AdministratorAppOptions maps the same
        // positions to milliseconds, so index 3 (one hour) becomes 60*60*1000 = 3600000.
        // Reordering this list without changing that mapping would store wrong timeouts.
        Vector timeOutVector = new Vector() {{    
                                            add(LB_TIMEOUT_10MIN); 
                                            add(LB_TIMEOUT_20MIN); 
                                            add(LB_TIMEOUT_30MIN);
                                            add(LB_TIMEOUT_1HR);
                                            add(LB_TIMEOUT_1_5HR);
                                            add(LB_TIMEOUT_2HR);
                                            add(LB_TIMEOUT_2_5HRS);
                                            add(LB_TIMEOUT_3HR);
                                            add(LB_TIMEOUT_3_5HRS);
                                            add(LB_TIMEOUT_4HR);
                                            add(LB_TIMEOUT_4_5HRS);
                                            add(LB_TIMEOUT_5HR);
                                            add(LB_TIMEOUT_5_5HRS);
                                            add(LB_TIMEOUT_6HR);
                                            add(LB_TIMEOUT_7HR);
                                            add(LB_TIMEOUT_8HR);
                                            add(LB_TIMEOUT_9HR);
                                            add(LB_TIMEOUT_10HR);
                                            add(LB_TIMEOUT_11HR);
                                            add(LB_TIMEOUT_12HR);
                                            add(LB_TIMEOUT_1DAY);
                                            add(LB_TIMEOUT_2DAY);
                                        }
                                      };

        chkAutoLogOff = new CommonCheckBox(LB_AUTO_LOGOFF); 
        // This runs before the listener is attached, because the combo box is still null here and
        // the listener dereferences it.
        chkAutoLogOff.setSelected(isAutoLogOffEnabled);
	// Enables the combo box while the check box is selected and disables it otherwise. It also
	// fires when resetPreferences changes the selection in code.
	chkAutoLogOff.addItemListener(new ItemListener(){
		public void itemStateChanged(final ItemEvent e) {
		    if((e.getSource() instanceof CommonCheckBox)) {
			if(chkAutoLogOff.isSelected()) {
			    cmbInactivityTimeOut.setEnabled(true);
			} else {
			    cmbInactivityTimeOut.setEnabled(false);
			} // end if( chkAutoLogOff.isSelected() )
		    } // end if( e.getSource() instanceof CommonCheckBox )
		} // end itemStateChanged()
	    });
        // The initial enabled state and selection come from the cached fields; resetPreferences
        // may override both.
        cmbInactivityTimeOut = new LightComboBox(timeOutVector);
        cmbInactivityTimeOut.setEnabled(isAutoLogOffEnabled);
	cmbInactivityTimeOut.setSelectedIndex(inactivityTimeOutIndex);

        JPanel panel = new JPanel();
        panel.setLayout (new GridBagLayout ());
	// The check box goes in row 0 and the combo box in row 1, both anchored top-left.
	GUIHelper.addTo(panel, chkAutoLogOff, 0, 0, GridBagConstraints.NORTHWEST,
	      GridBagConstraints.NONE, new Insets(10,10,0,0), 1.0, 0.0,
	      1, 1);
        GUIHelper.addTo(panel, cmbInactivityTimeOut, 0, 1, GridBagConstraints.NORTHWEST,
              GridBagConstraints.NONE, new Insets(10,10,0,0), 1.0, 0.0,
              1, 1);
        resetPreferences();
        return panel;
    }

    public boolean getAutoLogOff() {
        return chkAutoLogOff.isSelected();
    }

    public void setAutoLogOff(boolean isLogOffSelected) {
        chkAutoLogOff.setSelected(isLogOffSelected);
    }

    /**
     * Returns the list position, not milliseconds.
     */
    public int getInactivityTimeout() {
	return cmbInactivityTimeOut.getSelectedIndex();
    }

     /**
      * The argument is a position in the label list, as returned by getInactivityTimeout.
      */
     public void setInactivityTimeout(int timePeriod) {
        cmbInactivityTimeOut.setSelectedIndex(timePeriod);
    }

    public void showHelp() {
        Util.showHelpTopic("Main", "HRIDD_PREFERENCES", Util.getWindow(this));
    }


    /**
     * The options object turns the combo index into milliseconds before storing it.
     */
    public void savePreferences() {
	if (timeoutAppOptions!=null) {
	    if (console == AdministratorAppOptions.ADMIN_CONSOLE) {    
        	timeoutAppOptions.setAutoLogOff(getAutoLogOff());
        	timeoutAppOptions.setTimeOut(cmbInactivityTimeOut.getSelectedIndex());
	    } else {
       		timeoutAppOptions.setClientAutoLogOff(getAutoLogOff());
       		timeoutAppOptions.setClientTimeOut(cmbInactivityTimeOut.getSelectedIndex());
	    }	
	}
    }

    public void resetPreferences() {
	if (timeoutAppOptions!=null) {
	if (console == AdministratorAppOptions.ADMIN_CONSOLE) {    
            isAutoLogOffEnabled = timeoutAppOptions.getAutoLogOff();
	    // This is -1 when nothing is stored or the stored milliseconds match no list entry. It
	    // reaches the combo only when auto logoff is enabled and it is not -1; otherwise the
	    // previous selection stays.
	    inactivityTimeOutIndex = timeoutAppOptions.getTimeOut();
	} else {    
            isAutoLogOffEnabled = timeoutAppOptions.getClientAutoLogOff();
            inactivityTimeOutIndex = timeoutAppOptions.getClientTimeOut();
	}	

        // The listener fires only when the selection actually changes, so the next line sets the
        // enabled state directly for the case where it does not.
        setAutoLogOff(isAutoLogOffEnabled);
        cmbInactivityTimeOut.setEnabled(isAutoLogOffEnabled);
        // set the state of the combo box
        if (isAutoLogOffEnabled && inactivityTimeOutIndex >= 0)
            setInactivityTimeout(inactivityTimeOutIndex);
    }
    }
}
