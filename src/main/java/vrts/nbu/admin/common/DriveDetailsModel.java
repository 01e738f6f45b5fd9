package vrts.nbu.admin.common;

import java.util.BitSet;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.ConfigInfoInf;
import vrts.common.utilities.framework.ConfigTypeInf;
import vrts.common.utilities.resettable.ConfigDisplayerModelAbs;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;

/**
*  Implements the Drive Details TR2 panel model.
*
*/
class DriveDetailsModel extends ConfigDisplayerModelAbs
    implements DeviceMonitorConstants, vrts.LocalizedConstants,
        ChangeListener {

    /**
     * Built once and replaced only by processNewConfigInfo; the model listens to this instance
     * alone.
     */
    private DriveDetailsInfo    details_ = null;
    /**
     * Indexed by property group: 0 robotic, 1 ACS, 2 TLM/TLH, matching the panel's propPanels_
     * array.
     */
    private boolean[]           propertyGroupApplicable_ = new boolean[3];

    /**
     * Constructs a new <code>DriveDetailsModel</code>.
     */
    public DriveDetailsModel() {
        // 41 property keys, 0 through 40; key 40 holds the sharing hosts table data rather than a
        // label value.
        super(41, "DMTR2.DriveDetailsModel-> ");
    }

    /**
    * Gets the current value of a property.
    *
    * @param    propertyKey  Integer denoting which property value to return. */
    public Object getCurrentValue(int propertyKey) {
        return getDisplayValue(propertyKey,
            super.getCurrentValue(propertyKey));
    }

    /**
     * Checks whether the property subpanel for a property group is applicable.
     *
     * @param    propGroup   index of the property group
     *                       (0 robotic, 1 ACS, 2 TLM/TLH)
     *
     * @return   whether a property subpanel is applicable
     */
    public boolean isPropertyGroupApplicable(int propGroup) {
        // propGroup must be 0 to 2, or the array index throws.
        return propertyGroupApplicable_[propGroup];
    }

    /**
    * Gets external ChangeEvents and converts a DriveDetailsChangeEvent
    * into updates of the displayed property values.
    *
    * @param   event    a DriveDetailsChangeEvent instance.
    */
    public void stateChanged(ChangeEvent event) {
        boolean debug = Debug.doDebug(32);

        if (event instanceof DriveDetailsChangeEvent) {
            DriveDetailsChangeEvent detailsEvent = (DriveDetailsChangeEvent)
                event;

            // An event from an info object other than details_ is dropped, and this model stops
            // listening to that object so it sends no more events.
            if (event.getSource() != details_) {
                // Stop listening to a source this model no longer displays.
                DriveDetailsInfo src = (DriveDetailsInfo)event.getSource();
                src.removeChangeListener(this);

                errorPrint("stateChanged(): ERROR - invalid source: "
                    + event.getSource());
                return;
            }

            int id = detailsEvent.getID();
            Integer propertyKey = detailsEvent.getPropertyKey();
            if (debug)
                debugPrint("stateChanged(): event: " + event);

            // DriveDetailsInfo changes are propagated to the UI using the
            // specs-oriented mechanism.
            if (propertyKey == null) {
                // A null key asks for a whole range to be re-read; id selects the range.
                updatePropertySet(id);
            } else {
                // 1004: value changed
                if (id != 1004) {
                    errorPrint("stateChanged(): invalid id: " + id);
                    return;
                }

                // If the property value has changed, then propagate it to the
                // UI using the UI specs change mechanism.
                int propKey = propertyKey.intValue();
                Object newValue = detailsEvent.getNewValue();
                if (debug) {
                    debugPrint("stateChanged(): property = " +
                        details_.getDebugName(propKey) +
                        ", oldValue = " + detailsEvent.getOldValue() +
                        ", new value = " + newValue);
                }

                boolean isChanged = false;
                // Cleared first so that getChangedSpecs holds only this property's change and the
                // applicability changes that follow from it.
                clearChangedSpecs();
                isChanged = set(propKey, 1004,
                    newValue);
                if (debug) {
                    debugPrint("stateChanged(): property = " +
                        details_.getDebugName(propKey) +
                        ", oldValue = " + detailsEvent.getOldValue() +
                        ", new value = " + newValue +
                        ", changed = " + isChanged);
                }
                if (isChanged) {
                    if (debug) {
                        debugPrint("stateChanged(): changed specs before updating applicable properties = " +
                            getChangedSpecs());
                    }
                    // Passing the changed specs limits the rerun to rules whose source key
                    // changed; a change to key 21 reruns the robot group rules, a change to key 6
                    // only the rule for key 14.
                    setApplicableProperties(details_, getChangedSpecs());
                    if (debug) {
                        debugPrint("stateChanged(): changed specs after updating applicable properties = " +
                            getChangedSpecs());
                    }

                    fireChangeEvent();
                }
            }
        }
    }

    /**
     * Casts the <code>ConfigInfoInf</code> parameter to a
     * <code>DriveDetailsInfo</code> object, sets up the applicable
     * properties according to it and registers itself as a change
     * listener on it.
     *
     * @param    newInfo     a DriveDetailsInfo instance.
     *
     * @param    clientData  Arbitrary client data. Not used.
     *
     * @return   true to notify listeners that this object has new
     *           information.
     */
    protected boolean processNewConfigInfo(ConfigInfoInf newInfo,
            Object[] clientData) {
        // newInfo must be a DriveDetailsInfo; any other type throws ClassCastException here.
        final DriveDetailsInfo info = (DriveDetailsInfo) newInfo;

        // Note: DriveDetailsModel can handle only one details_ instance.
        if (details_ != info && details_ != null) {
            details_.removeChangeListener(this);
        }
        // Applicability is computed from info before details_ is switched, so it never reflects
        // the old instance.
        setApplicableProperties(info);
        details_ = info;
        details_.addChangeListener(this);

        return true;
    }

    /**
     * Re-reads the values of the property group selected by 'id' and
     * notifies listeners if any of them has changed.
     *
     * @param   id  2 for all properties, 0 for the drive properties,
     *              1 for the drive status properties.
     */
    private void updatePropertySet(int id) {
        boolean debug = Debug.doDebug(32);
        if (debug)
            debugPrint("updatePropertySet(): id = " + id);

        // Ranges are inclusive: id 2 covers 0 to 40, id 0 covers 0 to 27, id 1 covers 28 to 39.
        // Only id 2 re-reads key 40.
        int startKey = -1;
        int endKey   = -1;
        if (id == 2) {
            startKey = 0;
            endKey = 40;
        } else if (id == 0) {
            startKey = 0;
            endKey = 27;
        } else if (id == 1) {
            startKey = 28;
            endKey = 39;
        } else {
            errorPrint("updatePropertySet(): invalid id: " + id);
            return;
        }

        clearChangedSpecs();
        boolean isChanged = false;
        for (int i = startKey; i <= endKey; i++) {
            if (set(i, 1004,
                    details_.getPropertyValue(i))) {
                isChanged = true;
            }
        }
        if (debug)
            debugPrint("stateChanged(): isChanged = " + isChanged);

        if (isChanged) {
            // A null spec set reruns every applicability rule, because several keys may have
            // changed together.
            setApplicableProperties(details_);
            if (debug)
                debugPrint("stateChanged(): changed specs: " +
                    getChangedSpecs());
            fireChangeEvent();
        }
    }

    /**
     * Sets applicable robot properties depending on the drive's robot type.
     *
     * @param    info        DriveDetailsInfo object.
     *
     * @param    changedSpecs property change specs received from DriveDetailsInfo
     *                       specs, or null.
     *
     */
    private void setApplicableRobotProperties(DriveDetailsInfo info, BitSet changedSpecs) {
        // Group 0 (propertyGroupApplicable_[0]) is set by the caller, not here.
        boolean robotic = info.isRobotic();

        // 1002: property applicable
        for (int i = 19; i <= 22; i++) {
            set(i, 1002, robotic);
        }

        boolean isACS = info.isACS();
        for (int i = 23; i <= 26; i++) {
            set(i, 1002, isACS);
        }
        propertyGroupApplicable_[1] = isACS;

        boolean isTLHOrTLM = info.isTLH() || info.isTLM();
        for (int i = 27; i <= 27; i++) {
            set(i, 1002, isTLHOrTLM);
        }
        propertyGroupApplicable_[2] = isTLHOrTLM;
    }

    /**
     * Sets shared drive information applicable if the drive is shared.
     *
     * @param    shared      whether the drive is shared or not.
     *
     */
    private void setApplicableSharedDriveProperties(boolean shared) {
        set(40,
                1002,
                shared);
    }

    /**
     * Called whenever new configuration data is available from a
     * <code>DriveDetailsInfo</code> object.  This method triggers
     * specs-oriented update for properties to the UI.
     *
     * @param    info        DriveDetailsInfo object.
     *
     */
    private void setApplicableProperties(DriveDetailsInfo info) {
        setApplicableProperties(info, null);
    }

    /**
     * Called whenever new configuration data is available from a
     * <code>DriveDetailsInfo</code> object.  This method applies specs-
     * oriented update for properties to the UI.
     *
     * @param    info        DriveDetailsInfo object.
     *
     * @param    changedSpecs property change specs received from DriveDetailsInfo
     *                       specs.  If null, then all applicable properties
     *                       are set up.
     */
    private void setApplicableProperties(DriveDetailsInfo info, BitSet changedSpecs) {

        // Set on every call, even when key 21 is not in changedSpecs.
        propertyGroupApplicable_[0] = info.isRobotic();

        if (changedSpecs == null || changedSpecs.get(21)) {
            setApplicableRobotProperties(info, changedSpecs);
        }

        // Key 20 stays applicable unless it is blank on an ACS, TLH or TLM drive. For example, a
        // blank value on a non-ACS, non-TLH, non-TLM drive is still shown.
        if (changedSpecs == null || changedSpecs.get(20) || changedSpecs.get(21)) {
            // The robot drive number is hidden when it is blank on an
            // ACS, TLH or TLM drive.
            set(20, 1002,
                    !Util.isBlank((String) info.getPropertyValue(20))
                    || !info.isACS() && !info.isTLH() && !info.isTLM());
        }

        if (changedSpecs == null || changedSpecs.get(6)) {
            // The volume header device path depends on the drive type.
            boolean vhDriveNameApplicable = true;

           Object porp = info.getPropertyValue(6);
           // A key 6 value that is not a DriveType, null included, makes key 14 not applicable.
           if( porp instanceof DriveType ) {
                DriveType drivetp = (DriveType)porp;
                if( drivetp != null ) {
                	vhDriveNameApplicable = drivetp.hasVHDriveName(info.getHostType());
                } 
                set(14,
                    1002,
                    vhDriveNameApplicable);
           } else {
                set(14,
                    1002,
                    false);
           }
        }

        // Key 12 (shared) controls whether key 40, the sharing hosts table, is applicable.
        if (changedSpecs == null || changedSpecs.get(12)) {
            setApplicableSharedDriveProperties(info.isShared());
        }
    }

    /**
     * Returns the display value corresponding to propertyKey.
     *
     * @param   propertyKey  Integer denoting which property value to return.
     */
    private Object getDisplayValue(int propertyKey, Object value) {
        // Key 40 maps null to null so the hosts table stays empty; other keys map it to "" so
        // their label shows blank.
        if (value == null) {
        	if (propertyKey == 40)
				return null;
			else 
				return "";
		}

        // An Integer of -1 means no value and is shown as null for every key.
        if (value instanceof java.lang.Integer) {
        	if (((Integer)value).intValue() == -1)
				return null;
        }
        try {
            switch (propertyKey) {
                case 6 :  // drive type
                case 21 : // robot type
                    if (value instanceof ConfigTypeInf)
                        return ((ConfigTypeInf)value).getFullDisplayName();
                    else if (value instanceof String)
                        return ((String)value).toUpperCase();
                    else
                        return value;
                // The value must be a Boolean; any other type ends up in the ClassCastException
                // handler.
                case 12 : // shared drive
                    if (((Boolean)value).booleanValue() == true)
                        return LB_Yes;
                    else
                        return LB_No;
				case 19 : // robot number
				case 20 : // robot drive number
					// Falls through to default, so strings other than "-1" are returned as they
					// are; a non-String value throws ClassCastException.
					if( ((String)value).equals("-1") ) {
						return null;
				    }
				default:
					return value;
            }
        } catch (ClassCastException e) {
            // A value whose type does not fit its key is logged and displayed as null.
            e.printStackTrace(Debug.out);
            errorPrint("getDisplayValue(): ERROR - invalid propertyKey: " +
                propertyKey);
            return null;
        }
    }
}
