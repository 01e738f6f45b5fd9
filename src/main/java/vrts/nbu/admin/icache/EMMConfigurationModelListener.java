package vrts.nbu.admin.icache;

import java.util.EventListener;

/***
 * EMMServer model listener.
 ***/
public interface EMMConfigurationModelListener extends EventListener
{

    /**
     * invoked when the EMMServer(s) has changed.
     *
     * @param event the change event
     */
    public abstract void modelChanged(EMMConfigurationModelEvent event);
}
