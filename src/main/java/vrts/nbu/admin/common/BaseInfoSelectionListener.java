package vrts.nbu.admin.common;

/**
 * Listeners are told when a selection is made in the BaseInfo Validate Panel.
 */
public interface BaseInfoSelectionListener {
    /**
     * Verifies selection in the BaseInfo Validate Panel
     * @param obj event
     */
    public void baseInfoSelected(BaseInfoSelectionEvent obj);
    
}
