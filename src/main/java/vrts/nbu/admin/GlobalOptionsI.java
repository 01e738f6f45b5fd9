package vrts.nbu.admin;

/**
 *  GlobalOptionsI defines the interface that is used to get and set
 *  information into classes that define the global options
 *  user interface.
 *
 *  @see GOChangeListener
 *  @see GOChangeEvent
 *  @see GlobalOptions
 *
 *  @pkg vrts.nbu.admin
 */
public interface GlobalOptionsI {

    /** get the AppOptions that are handled by this panel.
     */
    AppOptions getAppOptions();

    /**
     Set panel's global options.
     */
    void setGlobalOptions( GlobalOptions foo );

    /**
     Get the global attributes from the panel.
     */
    GlobalOptions getGlobalOptions();

 }
