/*
 * Declares the asynchronous EMM portal. Every method is void: the host list reaches registered
 * model listeners, failures go to the passed PortalExceptionListener, and settings reads and
 * writes report back through the IEMMSettingsModelListener passed in.
 */
package vrts.nbu.admin.icache;

/***
 * The interface for the portal for communicating with EMM
 ***/

public interface EMMConfigurationPortal extends Portal {

    public void getEMMConfiguration(PortalExceptionListener l);

    public void addEMMConfigurationModelListener(
            EMMConfigurationModelListener l);

    public void removeEMMConfigurationModelListener(
            EMMConfigurationModelListener l);

    public EMMConfigurationModelListener[] getEMMConfigurationModelListeners();

    public void getEMMSettings(String _selectedHost, IEMMSettingsModelListener _listener);

    public void setEMMSettings(
        String      _selectedHost,
        String      _key,
        String      _value,
        IEMMSettingsModelListener    _listener);

}
