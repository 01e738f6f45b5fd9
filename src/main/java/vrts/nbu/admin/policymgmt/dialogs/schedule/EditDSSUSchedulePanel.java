package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.BitSet;

import javax.swing.Box;
import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineCheckBox;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.IServerObjectPortal;
import vrts.nbu.admin.icache.common.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.ServerObjectModelEvent;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.vault.dto.ConfigInfo;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Schedule panel for Disk Staging storage units.  The schedule name and
 * backup type cannot be changed here.
 **/
public class EditDSSUSchedulePanel extends EditSchedulePanel
{
    // storage unit type ids that may be selected as final destination
    private static BitSet VALID_SU_SET = new BitSet(6);
    // maximum number of backup copies from the server configuration
    private static int configCopies = 0;
    /**
     * Runs once when the class loads. A BitSet grows on demand, so setting bit 6 is valid even
     * though the initial size is 6 bits. Ids left out of this set are rejected by
     * isStorageUnitAllowedInList.
     */
    static
    {
        VALID_SU_SET.set(0);
        VALID_SU_SET.set(2);
        VALID_SU_SET.set(6);
        VALID_SU_SET.set(3);
    }

    public EditDSSUSchedulePanel(int backup_type, BackupPoliciesView view,
                                        VolumePoolListProvider vpListProvider,
                                        IStorageServiceListProvider ssListProvider )

    {
        super( backup_type, view, vpListProvider, ssListProvider );

        //Disallow editing of schedule label on the General Tab
        setEditableName(false);

        // The backup type is fixed for this panel, so its selector is hidden rather than disabled.
        setVisibleBackupType( false );

        // Hide synthetic backup option
        setVisibleSyntheticBackup( false );
        // Set Duplication Priority Spinner visible
        setVisibleDuplicationPrioritySpinner( true );


    }


    /**
	 * Determines if 'Any Available' is allowed in the storage unit
	 * drop down list.
	 * 
	 * @return true if 'Any Available' is allowed
	 */
	@Override
	boolean isAnyAvailableSUAllowed()
	{
		// 'Any Available' stays in the list; validateStorageUnit below accepts it without further
		// checks.
		return true;
	}

    /**
     * Type -3 is accepted outright, skipping the self-name check. Type -2 is accepted but still
     * goes through the self-name check. Every other id must be set in VALID_SU_SET. Any other
     * negative id would make BitSet.get throw IndexOutOfBoundsException.
     */
    boolean isStorageUnitAllowedInList( IStorageUnitData suData )
    {
        int type = suData.getSUDataTypeID();
        if ( type == -3 )
          return true;
        boolean allowed;
        if ( type == -2 )
            allowed = true;
        else
            allowed = VALID_SU_SET.get( type );

        // can't select self
        String myName = getScheduleName();
        if ( allowed )
        {
            // Compared ignoring case, so a unit whose label matches this schedule's name in any
            // case is excluded as its own destination.
            allowed = !( suData.getLabel().equalsIgnoreCase(myName) );
        }
        return ( allowed );

    }


    /**
     * No Storage Services attributes for DSSU/Schedules
     **/
    protected boolean isStorageServiceAllowed()
    {
        return ( false );
    }


    /**
     * Synthetic backup is not editable for DSSU schedules.
     **/
    void setEnabledSyntheticBackup(){}
    void setEnabledSyntheticBackup( boolean toEnable ){}
    boolean isSyntheticBackupEditable()
    {
        return( false );
    }


    /**
     * Disk-only backup is not editable for DSSU schedules.
     **/
    void setEnabledDiskOnlyBackup(){}
    void setEnabledDiskOnlyBackup( boolean toEnable ){}
    boolean isDiskOnlyBackupEditable()
    {
        return( false );
    }


    /**
     * Determines if the storage unit is valid in this context.  "Any
     * Available" is always OK - so return null (meaning all's ok) for it.
     */
    protected String validateStorageUnit( String storageUnitText )
    {
        // The constant is on the left, so a null text does not throw here and is passed on to the
        // superclass check.
        if (ANY_AVAILABLE_STRING.equals(storageUnitText) )
        {
            return null;
        }

        return super.validateStorageUnit( storageUnitText );
    }
    public int getCopyDestinationDialogMode()
    {
        return 5;
    }

    /**
     * Disk Staging specific code - creation of the "Single Copy Panel"
     **/
    AbstractSingleCopyDestinationPanel createSingleCopyDestinationPanel()
    {
        return ( new DSSUSingleCopyDestinationPanel() );
    }


    /**
     * Disk Staging creation of the "Destination Panel", which will pass out
     * "Single Copy Destination" panels if necessary.
     **/
    ClassVariableEditPanel.CopyDestinationPanel getDestinationPanel(
        AbstractSingleCopyDestinationPanel panel)
    {
        // The panel argument is not handed to the superclass. The destination panel is built with
        // this panel's margins, and its content is then replaced by the given panel.
        ClassVariableEditPanel.CopyDestinationPanel result =
            super.getDestinationPanel( DESTINATION_PANEL_LEFT_MARGIN,
                                       DESTINATION_PANEL_RIGHT_MARGIN, this );

        result.setContentPane( panel );

        return( result );
    }


    /**
     * Disk Staging implementation of the Attributes panel - override the created
     * object.
     **/
    protected JPanel createAttributesPanel()
    {
        return (new DSSUAttributesPanel());
    }

    /* 
     * Re-creates the storage unit list when the multiple copies selection
     * changes.
     */
    protected void multipleCopiesSelectionChanged()
    {
        // Superclass handling runs first so the multiple copies state is already updated when the
        // storage unit list is rebuilt.
        super.multipleCopiesSelectionChanged();
        setStorageUnitList();
    }

    /**
     * DSSU version of multiple copies -> editable only when more than two
     * copies are configured.
     **/
    public boolean isMultipleCopiesEditable()
    {
        // configCopies comes from the server configuration and is 0 until a fetch succeeds.
        // Example: a value of 2 gives false; a value of 3 defers to the superclass.
        return( (configCopies <= 2) ?  false : 
                                        super.isMultipleCopiesEditable());
    }

    /***************************************************************************
     * Inner Class that defines the Disk Staging Schedule's "Single Copy
     * Destination" Panel.  The fields are laid out in a single column.
     **/
    private class DSSUSingleCopyDestinationPanel extends AbstractSingleCopyDestinationPanel
    {
        /**
         * Used in place of DESTINATION_PANEL_LEFT_MARGIN so the read server combo sits indented
         * under its checkbox.
         */
        private static final int READ_SERVER_COMBO_LEFT_MARGIN = 30;
        /**
         * Empty entry meaning "no read server". getSelectedAlternateReadServer reports it as null.
         */
        private static final String NO_SELECTED_READ_SERVER = "";
        
        JVLabel finalSULabel, finalVPLabel, finalSGLabel;
        private MultilineCheckBox useAlternateReadServerCheckbox;
        private LightComboBox alternateReadServerComboBox;
        
        /**
         * Guards emmModelLoaded and the pending selection, which are shared between
         * setSelectedAlternateReadServer and the model listener.
         */
        private Object alternateReadServerComboLock = new Object();
        /**
         * Holds a selection requested before the media server list arrived. The listener applies
         * it once and then clears it.
         */
        private String alternateReadServerPendingSelection = null;
        /**
         * Saved when the checkbox is cleared and restored when it is checked again.
         */
        private String lastAlternateReadServerSelection = null;
        
        private IServerObjectPortal emmConfigPortal;
        
        /**
         * Becomes true only after the listener has filled the combo with media servers.
         */
        private boolean emmModelLoaded = false;

        DSSUSingleCopyDestinationPanel()
        {
            super();
            GridBagLayout layout = new GridBagLayout();
            setLayout( layout );
            // Each addTo takes row++, so components stack in one column in the order they are
            // added.
            int row = 0;
 
           //add the final storage unit label and combo box
            finalSULabel =
                new JVLabel(LocalizedString.FINAL_DESTINATION_SU_LABEL);
            // Labels get a top inset of 5 to separate each label/combo group from the one above
            // it.
            GUIHelper.addTo( this, finalSULabel, 0, row++, 1, 1, 1.0, 0.0,
                   GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                   new Insets( 5, DESTINATION_PANEL_LEFT_MARGIN, 0,
                               DESTINATION_PANEL_RIGHT_MARGIN ),
                   0 );
            GUIHelper.addTo( this, getStorageUnitComboBox(), 0, row++, 1, 1, 1.0, 0.0,
                   GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                   new Insets( 0, DESTINATION_PANEL_LEFT_MARGIN, 0,
                               DESTINATION_PANEL_RIGHT_MARGIN ),
                   0 );
    
            //add the final volume pool label and combo box
            finalVPLabel =
                new JVLabel(LocalizedString.FINAL_DESTINATION_VP_LABEL);
            GUIHelper.addTo( this, finalVPLabel, 0, row++, 1, 1, 1.0, 0.0,
                   GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                   new Insets( 5, DESTINATION_PANEL_LEFT_MARGIN, 0,
                               DESTINATION_PANEL_RIGHT_MARGIN ),
                   0 );
            GUIHelper.addTo( this, getVolumePoolComboBox(), 0, row++, 1, 1, 1.0, 0.0,
                   GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                   new Insets( 0, DESTINATION_PANEL_LEFT_MARGIN, 0,
                               DESTINATION_PANEL_RIGHT_MARGIN ),
                   0 );

            //add the final share group label and combo box
            finalSGLabel =
                new JVLabel(LocalizedString.FINAL_DESTINATION_SG_LABEL);
            GUIHelper.addTo( this, finalSGLabel, 0, row++, 1, 1, 1.0, 0.0,
                   GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                   new Insets( 5, DESTINATION_PANEL_LEFT_MARGIN, 0,
                               DESTINATION_PANEL_RIGHT_MARGIN ),
                   0 );
            GUIHelper.addTo( this, getShareGroupComboBox(), 0, row++, 1, 1, 1.0, 0.0,
                   GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                   new Insets( 0, DESTINATION_PANEL_LEFT_MARGIN, 0, 
                               DESTINATION_PANEL_RIGHT_MARGIN  ),
                   0 );
            // Filler
            GUIHelper.addTo( this, Box.createVerticalGlue(), 0, row++, 1, 1, 1.0, 0.25,
                   GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                   new Insets( 5, DESTINATION_PANEL_LEFT_MARGIN, 0, 
                               DESTINATION_PANEL_RIGHT_MARGIN  ),
                   0 );
    
            // Checkbox for alternate read servers.
            useAlternateReadServerCheckbox = 
                new MultilineCheckBox(LocalizedString.USE_ALTERNATE_READ_SERVER_LABEL);
            // Unchecking saves the current server and selects the empty entry. Checking again
            // restores the saved server once and then forgets it. A saved null (the empty entry)
            // is not restored.
            useAlternateReadServerCheckbox.addItemListener( new ItemListener()
                {
                    public void itemStateChanged(ItemEvent e)
                    {
                        boolean newState = useAlternateReadServerCheckbox.isSelected();
                        setEnabledAlternateReadServer( newState );
                        if (!newState)
                        {
                            // remember the current read server, then clear the selection
                            lastAlternateReadServerSelection = getSelectedAlternateReadServer();
                            setSelectedAlternateReadServer( NO_SELECTED_READ_SERVER );
                        }
                        else if ( lastAlternateReadServerSelection != null )
                        {
                            setSelectedAlternateReadServer(lastAlternateReadServerSelection);
                            lastAlternateReadServerSelection = null;
                        }

                    }
                }); 
            GUIHelper.addTo( this, useAlternateReadServerCheckbox, 0, row++, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets( 5, DESTINATION_PANEL_LEFT_MARGIN, 0, 
                                DESTINATION_PANEL_RIGHT_MARGIN  ),
                    0 );


            // combo box for alternate read server
            alternateReadServerComboBox = new LightComboBox();
            // Placed in the row after the checkbox and indented by READ_SERVER_COMBO_LEFT_MARGIN.
            GUIHelper.addTo( this, alternateReadServerComboBox, 0, row++, 1, 1, 1.0, 0.0,
                   GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                   new Insets( 0, READ_SERVER_COMBO_LEFT_MARGIN, 0,
                               DESTINATION_PANEL_RIGHT_MARGIN ),
                   0 );
            // turn it off for now, it will be selectively set
            setEnabledAlternateReadServer(false);
    
            // Sets the static configCopies, which setEnabledSelector and isMultipleCopiesEditable
            // read. Every instance sees the most recent fetch.
            fetchMultiplCopies();

            // grab the server name, so we can listen for EMMSync
            // for the Alternate Media Server  drop-down
            UIArgumentSupplier uias = getView( ).getUIArgumentSupplier( );
            // The portal belongs to the server named by the view's argument supplier. The
            // listener's refresh removes all items, including the loading message added after the
            // request is issued.
            emmConfigPortal = PortalControl.getServerPortal(uias.getSubject(), 
                                                uias.getServerName()).getServerObjectPortal();
            // now get the media server names.
            emmConfigPortal.getServerObjects(new EMMConfigModelListener());

            // AFTER issuing but before we get back...
            alternateReadServerComboBox.addItem(LocalizedString.LOADING_MEDIA_SERVERS_MESSAGE);
            
        }


        /**
         * Disk-only backup is not supported here; these are no-ops.
         **/
        void setEnabledDiskOnlyBackup( boolean toEnable ){}
        /**
         * Disk-only backup is not supported here, so these calls do nothing.
         */
        void setDiskOnlyBackup( boolean toSelect ){}
        boolean isDiskOnlyBackup()
        {
            return( false );
        }

        /**
         * setEnabledSelector may override toEnable based on multiple copies and configCopies.
         */
        void setEnabledStorageUnit( boolean toEnable )
        {
            setEnabledSelector( toEnable,
                                finalSULabel, getStorageUnitComboBox() );
        }
        boolean getOverrideSingleStorageUnit()
        {
            return( getOverrideSelector( getStorageUnitComboBox() ) );
        }
        /**
         * Empty because the override is read back from the combo's enabled state, so there is
         * nothing to store.
         */
        void setOverrideSingleStorageUnit( boolean toEnable )
        {
        }
        boolean getOverrideShareGroup()
        {
            return( getOverrideSelector( getShareGroupComboBox() ) );
        }
        void setOverrideShareGroup( boolean toEnable )
        {
        }
        void setEnabledShareGroup( boolean toEnable )
        {
            setEnabledSelector( toEnable,
                                finalSGLabel, getShareGroupComboBox() );
        }

        void setEnabledVolumePool( boolean toEnable )
        {
            setEnabledSelector( toEnable,
                                finalVPLabel, getVolumePoolComboBox() );
        }

        /**
         * Support method that sets the state of each selector (volume pool,
         * share group, etc..) to the same value in one swoop.
         **/
        private void setEnabledSelector( boolean toEnable,
                                         JVLabel label,
                                         LightComboBox combo )
        {
            // multiple copies selected, then disabled
            if ( isMultipleCopiesSelected() )
            {
                // Whenever multiple copies are selected, the selectors are disabled regardless of
                // the caller's request.
                toEnable = false;
            }

            label.setEnabled( toEnable );
            combo.setEnabled( toEnable );

            // with at most two configured copies, multiple copies are off
            // and the storage unit stays enabled
            if(configCopies <= 2)
            {
                // With configCopies at most 2 (including 0 when no fetch succeeded), multiple
                // copies are switched off and the label is re-enabled. Only the storage unit combo
                // is re-enabled. Example: configCopies 2 with multiple copies selected leaves the
                // volume pool label enabled and its combo disabled.
                setEnabledMultipleCopies(false);
                label.setEnabled(true);
                if ( combo == getStorageUnitComboBox() ) {
                    combo.setEnabled(true);
                }
            }
        }

        /**
         * Support method that gets the associated value (override or not) for a
         * particular selector (share group, volume pool, etc...)
         **/
        private boolean getOverrideSelector( LightComboBox combo )
        {
            // A null combo counts as not overridden.
            boolean override = false;

            if ( combo != null )
            {
                override = combo.isEnabled();
            }
        
            return( override );
        }

        private void fetchMultiplCopies(){
            ServerPortal portal = PortalControl.getServerPortal( argumentSupplier );
            ConfigInfo configInfo = new ConfigInfo();
            // On PortalException, configCopies keeps its previous value, which is 0 if no fetch
            // has ever succeeded.
            try{
                configInfo = portal.getConfigPortal().fetchConfigList(argumentSupplier.getServerName(), true );
                configCopies = configInfo.getMaxBackupCopies();              
            }
            catch(PortalException exception)
            {
                getView().getMessageLogger().logPortalException( exception );
            }
        }
       
        // method for setting enabled state on the alternate read server drop down
        private void setEnabledAlternateReadServer( boolean enabled )
        {
            alternateReadServerComboBox.setEnabled( enabled );
        }

        public void setUseAlternateReadServer(boolean enableAlternate)
        {
            useAlternateReadServerCheckbox.setSelected(enableAlternate);
        }


        public boolean getUseAlternateReadServer()
        {
            return useAlternateReadServerCheckbox.isSelected();
        }
        
        public void setSelectedAlternateReadServer(String serverName)
        {
            // Before the list has loaded, the name is stored as pending and the last call wins.
            // After loading, it is selected directly.
            synchronized (alternateReadServerComboLock)
            {
                if ( emmModelLoaded )
                {
                    alternateReadServerComboBox.setSelectedItem( serverName );
                }
                else
                {
                    alternateReadServerPendingSelection = serverName;
                }
            }
        }


        public String getSelectedAlternateReadServer()
        {
            String selectedName = (String) alternateReadServerComboBox.getSelectedItem();
            // The empty entry is reported as null, meaning no alternate read server.
            if (selectedName.equals(NO_SELECTED_READ_SERVER))
            {
                selectedName = null;
            }
            return selectedName;
            
        }

        /**
         * The volume pool is overridden when its combo box is enabled.
         **/
        boolean getOverrideSingleVolumePool()
        {
            // The volume pool counts as overridden exactly when its combo is enabled.
            return( getOverrideSelector( getVolumePoolComboBox() ) );
        }


        /**
         * Controls for Override MPX Settings -  noops for DSSU
         **/
        void setOverrideSingleVolumePool( boolean toEnable ){}
        void setEnabledMPX( boolean toEnable ){}
        void setMaxMPX( int maxMPX ){}
        int getMPX(){ return(0); }
        void setMPX( int mpx ){}

        
        /**
         * Controls for Override retention level -  noops for DSSU
         **/
        void setEnabledRetentionLevel( boolean toEnable ){}
        /**
         * Retention level is not offered for DSSU schedules, so this always returns 0.
         */
        int getSelectedRetentionLevel()
        {
            int retLevel = 0;
            return( retLevel );
        }
        void setRetentionLevelList( RetentionLevelList retentionLevels ){}
        void setRetentionLevel( int level ){}
        
        private class EMMConfigModelListener extends ServerObjectModelAdapter
        {
            public void serverObjectRefreshed(ServerObjectModelEvent e)
            {
                // Rebuilds the list on every refresh: the empty entry first, then the server names
                // in sorted order.
                alternateReadServerComboBox.removeAllItems();
                alternateReadServerComboBox.addItem(NO_SELECTED_READ_SERVER);
                String[] mediaServers =
                    ServerObjectUtilities.getMediaServerNames(e.getCompleteServerObjectInfo());
                // Natural String order, which is case-sensitive.
                Arrays.sort(mediaServers);
                // Filling the list and setting the flag under the lock means a concurrent
                // setSelectedAlternateReadServer either stores a pending name that is applied
                // here, or sees the list as loaded and selects directly.
                synchronized (alternateReadServerComboLock)
                {
                    for (int i = 0 ; i < mediaServers.length ; i++)
                    {
                        alternateReadServerComboBox.addItem(mediaServers[i]);
                    }
                    
                    emmModelLoaded = true;
                
                    if ( alternateReadServerPendingSelection != null )
                    {
                        alternateReadServerComboBox.setSelectedItem(alternateReadServerPendingSelection);
                        alternateReadServerPendingSelection = null;
                    }
                }

            }

            /**
             * If there's a portal exception, we catch it and simply log it.
             **/
            public void portalException( PortalExceptionEvent e )
            {
                // Failures are only logged; the list is left as it is.
                getView().getMessageLogger().logPortalException( e.getPortalException() );
            }
        
        }

    } // end - inner class


    /***************************************************************************
     * Attributes tab panel for DSSU schedules, with its own help ID.
     **/
    private class DSSUAttributesPanel extends JPanel implements EditScheduleTabPanel
    {
        /**
         * DSSU schedules use their own help topic for the Attributes tab.
         */
        public String getHelpID() { return( "DSSUScheduleAttributesHelp" ); }
    
        public void tabToFront(){}
    }
}
