package vrts.nbu.admin.icache;

/**
 * IEMMSettingsModelListener defines the interface for those objects that want to receive EMM Settings events.
 *
 */
public interface IEMMSettingsModelListener extends PortalExceptionListener {
    
    /**
     * emmSettingsFetched method is inherited to take the EMMSettingsFetchedEvent event instance as an argument.
     * 
     * @param emmedModelEvent
     */
    public void emmSettingsFetched(EMMSettingsFetchedEvent emmedModelEvent);
    
    /**
     * emmSettingsSaved Called when the EMM settings have been saved
     */
    public void emmSettingsSaved();
    
}
