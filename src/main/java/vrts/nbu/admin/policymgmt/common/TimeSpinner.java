package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;

/**
 * <code>TimeSpinner</code> allows a user to spin through times of day.
 * 
 */
public class TimeSpinner extends EnhancedSpinner {

    public TimeSpinner(TimeResolutionSelector s) {
        // Uses a default TimeField.
        this(s, null);
    }

    public TimeSpinner(TimeResolutionSelector s, TimeField f) {

        // this(f) creates a TimeField when f is null, so getObject is never null here. s must not
        // be null.
        this(f);
        TimeField f1 = (TimeField) getObject();
        f1.setTimeResolutionSelector(s);
    }

    public TimeSpinner() {
        this((TimeField) null);
    }

    public TimeSpinner(TimeField f) {

        if (f == null)
            f = createTimeField();
        // getTimeField casts getObject, so the spinner object must stay a TimeField.
        setObject(f);
    }

    /**
     * Creates the time field used by this spinner. Subclass may override this
     * method to provide a customized time field.
     */
    protected TimeField createTimeField() {
        return new TimeField();
    }

    public TimeField getTimeField() {
        return (TimeField) getObject();
    }

    public void addAttributeChangeListener(AttributeChangeListener listener) {
        super.addAttributeChangeListener(listener);
        // also notify the listener of text changes in the time field.
        TimeField f = getTimeField();
        // The listener also hears text edits in the field; removing it undoes both registrations.
        f.addTextListener(listener);
    }

    public void removeAttributeChangeListener(AttributeChangeListener listener) {
        super.removeAttributeChangeListener(listener);
        TimeField f = getTimeField();
        f.removeTextListener(listener);
    }

}
