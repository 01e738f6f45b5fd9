package vrts.nbu.admin.common;

import javax.swing.event.ChangeEvent;

/**
 * Describes a modification to a DriveDetailsInfo instance.
 */
class DriveDetailsChangeEvent
    extends ChangeEvent
    implements DeviceMonitorConstants {

    /**
     * IDs accepted by the id-only constructor; any other value there throws.
     */
    public static final int PROPERTIES_CHANGED     = 0;
    public static final int STATUS_CHANGED         = 1;
    public static final int ALL_DETAILS_CHANGED    = 2;

    /**
     * Every constructor path assigns this, and each unused field is set to null.
     */
    private final int ID_;
    private final Object newValue_;
    private final Object oldValue_;
    private final Integer propertyKey_;
    private String string_ = null;

    /**
     * Constructs a new DriveDetailsChangeEvent object with the specified ID.
     *
     * @param source a non-null DriveDetailsInfo
     * @param id the type of change performed; must be PROPERTIES_CHANGED,
     *   STATUS_CHANGED, or ALL_DETAILS_CHANGED
     * @throws IllegalArgumentException if the id argument is not valid
     */
    public DriveDetailsChangeEvent(DriveDetailsInfo source, int id)
    {
        super (source);

        // An id-only event never has a property key, old value or new value.
        switch (id) {
            case PROPERTIES_CHANGED:
            case STATUS_CHANGED:
            case ALL_DETAILS_CHANGED:
                ID_ = id;
                propertyKey_ = null;
                newValue_ = null;
                oldValue_ = null;
                break;
            default:
                throw new IllegalArgumentException("invalid ID: " + id);
        }
    }

    /**
     * Constructs a new DriveDetailsChangeEvent object representing
     * a change to a single property.
     * This constructor specifies the old value, new value, and the property
     * that has changed.
     * The ID is set internally.
     * A null <code>oldValue</code> or <code>newValue</code> can indicate that
     * the actual value is not known.
     *
     * @param propertyKey the property whose value has changed; must be valid
     * @param source a non-null DriveDetailsInfo
     * @param oldValue value of the property before the change
     * @param newValue value of the property after the change
     * @throws IllegalArgumentException if propertyKey is out of range
     */
    public DriveDetailsChangeEvent(
        DriveDetailsInfo source,
        int propertyKey,
        Object oldValue,
        Object newValue) {

        super (source);

        // Accepts keys 0 to 40, since FIRST_GENERAL_PROPERTY is 0.
        if (propertyKey < FIRST_GENERAL_PROPERTY ||
            propertyKey >= NUM_PROPERTIES) {

            throw new IllegalArgumentException("invalid propertyKey: " +
                                               propertyKey);
        }

        // A single-property event always carries ID 1004, outside the 0 to 2 range of the other
        // constructor.
        ID_ = 1004;
        // Boxed so getPropertyKey() can return null for id-only events.
        propertyKey_ = new Integer( propertyKey );
        newValue_ = newValue;
        oldValue_ = oldValue;
    }

    // ======================================================================
    // Public methods
    // ======================================================================

    /** Returns the event ID. */
    public int getID() {
        return ID_;
    }

    /**
     * Returns the new value of the property.
     *
     * @return new value of the property
     */
    public Object getNewValue() {
        return newValue_;
    }
    /**
     * Returns the old value of the property.
     *
     * @return the old value of the property
     */
    public Object getOldValue() {
        return oldValue_;
    }
    /**
     * Returns the property whose value has changed.
     *
     * @return the property whose value has changed
     */
    public Integer getPropertyKey() {
        return propertyKey_;
    }

    /**
     * Returns a string representation of this DriveDetailsChangeEvent instance.
     *
     * @return a String representation of the instance
     */
    public String toString() {
        // Built once and cached; later changes in the source's own text are not reflected.
        if ( string_ == null ) {
            StringBuffer buffer = new StringBuffer( "DriveDetailsChangeEvent[");

            buffer.append( "source=" ).append( source );
            buffer.append( ",ID=" ).append( ID_ );
            buffer.append( ",propertyKey=" ).append( propertyKey_ );

            // Old and new values are printed only for single-property events.
            if ( propertyKey_ != null ) {
                buffer.append( ",oldValue=" ).append( oldValue_ );
                buffer.append( ",newValue=" ).append( newValue_ );
            }

            string_ = buffer.toString();
        }

        return string_;
    }
}

   /* End of class DriveDetailsChangeEvent */
