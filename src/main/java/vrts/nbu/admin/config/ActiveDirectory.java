/*
 * Builds a host-properties page with two check boxes for the consistency-check and
 * continue-on-failure settings, loads them from the property manager pm, and writes them back to
 * every host. getMyDisplayComponent must run first, because refreshPanel and
 * updateChangedProperties use the boxes it creates. refreshPanel reads the first host's values and
 * switches a box to tri-state mode in state 1 when the hosts disagree. updateChangedProperties
 * skips any box still in state 1, so mixed values are left untouched.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.TriStateMultilineCheckBox;

public class ActiveDirectory extends ConfigObject
implements LocalizedConstants, HPConstants
{
    private String title = SS_ActiveDirectory;
    private TriStateMultilineCheckBox consistencyCheckCB_;
    private TriStateMultilineCheckBox continueBackupCB_;
    private JPanel panel;
    private String hName_;
    private String hNameDot_;

    ActiveDirectory( HPD hpd )
    {
        super( hpd );
    }

    protected JPanel getMyDisplayComponent()
    {
        panel = new JPanel( new GridBagLayout());
        consistencyCheckCB_ = new TriStateMultilineCheckBox(
                CB_ConsistencyCheck,
                0, 500 );
        consistencyCheckCB_.setTriStateBehavior( false );
        continueBackupCB_ = new TriStateMultilineCheckBox(
                CB_ContinueBackup,
                0, 500 );
        continueBackupCB_.setTriStateBehavior( false );
        // A change of the consistency box to state 0 or 1 clears and locks the continue box, so
        // the continue box is editable only after the consistency box moves to state 2.
        consistencyCheckCB_.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    if (e.getSource() == consistencyCheckCB_){
                        // state changes carry the check box's own tri-state values
                        if (e.getStateChange() == 0 ||
                            e.getStateChange() == 1){
                            continueBackupCB_.setState(0);
                            continueBackupCB_.setEnabled(false);
                        } else if (e.getStateChange() == 2){
                            continueBackupCB_.setEnabled(true);
                        }
                    }
                }
                        });
	Insets oneInset = new Insets(25, 10, 0, 0);
	Insets twoInset = new Insets(10, 25, 0, 0);
        GUIHelper.addTo( panel, consistencyCheckCB_, 0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                oneInset, 0, 0 );
        GUIHelper.addTo( panel, continueBackupCB_, 0, 1, 1, 1, 1, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                twoInset, 0, 0 );
        // Sets the starting enabled state, since the listener only reacts to later changes.
        continueBackupCB_.setEnabled(consistencyCheckCB_.isSelected());
        return panel;
    }

    protected int getNodeID()
    {
        return 52;
    }

    String getDisplayName()
    {
        return title;
    }

    public ImageIcon getImageIcon()
    {
        return new ImageIcon( HPConstants.URL_GF_ActiveDirectory );
    }

    protected void refreshPanel( boolean redraw )
    {
        // Values are read under the first host's name prefix, e.g. host "a" gives the key
        // "a.PERFORM_CONSISTENCY_CHECK"; the isPropertySame check is what lets one host stand for
        // all.
        hName_ = pm.getFirstHostName();
        hNameDot_ = hName_+".";
        // A full redraw reloads both boxes; otherwise only the box that last had focus is reloaded
        // and the method returns right after it.
        if( redraw || ( lastFocus == continueBackupCB_ )) {
            if(  pm.isPropertySame( "CONTINUE_BACKUP_ON_FAILURE" )) {
                continueBackupCB_.setTriStateBehavior( false );
                // The box is checked when the value is "1", or "true" or "yes" in any letter case;
                // any other value, such as "0" or "no", leaves it clear.
                continueBackupCB_.setSelected(( pm.getProperty( hNameDot_+"CONTINUE_BACKUP_ON_FAILURE" ).equals( "1" ) || 
                	pm.getProperty( hNameDot_+"CONTINUE_BACKUP_ON_FAILURE" ).equalsIgnoreCase( "TRUE") || 
                	pm.getProperty( hNameDot_+"CONTINUE_BACKUP_ON_FAILURE" ).equalsIgnoreCase( "YES") ));
            } else {
            	// The hosts disagree, so the box shows state 1 instead of a single value.
            	continueBackupCB_.setTriStateBehavior( true );
                continueBackupCB_.setState(1);
            }
            if( !redraw ) {
                return;
            }
        }

        if( redraw || ( lastFocus == consistencyCheckCB_ )) {
            if(  pm.isPropertySame( "PERFORM_CONSISTENCY_CHECK" )) {
            	consistencyCheckCB_.setTriStateBehavior( false );
                consistencyCheckCB_.setSelected(( pm.getProperty( hNameDot_+"PERFORM_CONSISTENCY_CHECK" ).equals( "1" ) || 
                	pm.getProperty( hNameDot_+"PERFORM_CONSISTENCY_CHECK" ).equalsIgnoreCase( "TRUE") || 
                	pm.getProperty( hNameDot_+"PERFORM_CONSISTENCY_CHECK" ).equalsIgnoreCase( "YES") ));
            } else {
            	consistencyCheckCB_.setTriStateBehavior( true );
                consistencyCheckCB_.setState(1);
            }
            if( !redraw ) {
                return;
            }
        }
    }

    /**
     * Writes 1 or 0 to every host; continue-on-failure is written only when the consistency value
     * was written too, and the method always returns null.
     */
    String updateChangedProperties()
    {
        int cc = 0;
        // State 1 marks a mixed value, left from refreshPanel and not changed by the user, so
        // nothing is written for it.
        if( consistencyCheckCB_.getState() != 1 ) {
            cc  = (( getYesNo( consistencyCheckCB_.isSelected() )) == "YES" ) ? 1 : 0;
            pm.setPropertyForAllHosts( "PERFORM_CONSISTENCY_CHECK", cc+"" );
            if( continueBackupCB_.getState() != 1 ) {
                cc  = (( getYesNo( continueBackupCB_.isSelected() )) == "YES" ) ? 1 : 0;
                pm.setPropertyForAllHosts( "CONTINUE_BACKUP_ON_FAILURE", cc+"" );
            }
        }
        return null;
    }

    protected void resetToDefaults()
    {
    	// Resets both properties on all hosts; the boxes are not reloaded here.
    	pm.resetToDefaultForAllHosts("PERFORM_CONSISTENCY_CHECK");
    	pm.resetToDefaultForAllHosts("CONTINUE_BACKUP_ON_FAILURE");
    }
}
