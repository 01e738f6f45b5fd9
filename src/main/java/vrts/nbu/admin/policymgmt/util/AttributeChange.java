package vrts.nbu.admin.policymgmt.util;

/**
 * Indicates that an object starts to track attribute changes of another object.
 *
 */
public interface AttributeChange
{
    /**
     *  When a certain object is designated as the attribute change monitor of
     *  another, when changes occur to the other the monitoring change
     *  on it will be called.
     *  @param attr_change_listener the AttributeChangeListener
     */
    public void addAttributeChangeListener(AttributeChangeListener attr_change_listener);
}
