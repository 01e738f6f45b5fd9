package vrts.nbu.admin.bmr;

import javax.swing.SpinnerNumberModel;

class StripeSizeModel
        extends    SpinnerNumberModel
{
    /**
     * The default range is 4 to 64 with a starting value of 8. Values move only by doubling or
     * halving.
     */
    public int MIN = 4;
    public int MAX = 64;
    private int DEF= 8;

    StripeSizeModel()
    {
        super();
        initialize();
    }

    StripeSizeModel
    (
        int                             def,
        int                             min,
        int                             max
    )
    {
        // The fields are set before initialize, which copies them into the spinner model.
        super();
        DEF                             = def;
        MIN                             = min;
        MAX                             = max;
        initialize();
    }

    /**
     * initialize the model
     */
    private void initialize()
    {
        setMinimum(new Integer(MIN));
        setMaximum(new Integer(MAX));
        setStepSize(new Integer(0));
        setValue(new Integer(DEF));
    }

    /**
     * gets the minimum size from the model
     * @return the minimum size
     */
    public Comparable getMinimum()
    {
        // The bounds are read from MIN and MAX on every call.
        return (new Integer(MIN));
    }
 
    /**
     * gets the maximum size from the model
     * @return the maximum size
     */
    public Comparable getMaximum()
    {
        return (new Integer(MAX));
    }
 
    /**
     * gets the value for the next size
     * @return the next value
     */   
    public Object getNextValue()
    {
        // Doubles while below MAX: 8 gives 16, 32, 64. At MAX, or outside the range, the current
        // value is returned, so the spinner stops.
        if ( ( ((Integer)getValue()).intValue() >= MIN ) &&
            ( ((Integer)getValue()).intValue() < MAX))
        {
            return (new Integer((((Integer)getValue()).intValue()) * 2));
        }
        else
        {
            return getValue();
        }
    }

    /**
     * gets the validvalue for the previous size
     * @return the previous value
     */
    public Object getPreviousValue()
    {
        // Halves while above MIN: 64 gives 32, 16, 8, 4. At MIN it stays at 4.
        if ( ( ((Integer)getValue()).intValue()  <= MAX) &&
                (((Integer)getValue()).intValue() > MIN) )
        {
            return new Integer(((Integer)getValue()).intValue() / 2);
        }
        else
        {
            return getValue();
        }
    }
}
