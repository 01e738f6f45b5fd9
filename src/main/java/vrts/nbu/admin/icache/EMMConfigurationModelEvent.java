package vrts.nbu.admin.icache;

import java.util.EventObject;

/*
 * An event that characterizes a change in the EMM configuration.
 *
 */
public class EMMConfigurationModelEvent extends EventObject
{
    private EMMConfigurationInfo      emmConfigurationObject_;

    /**
     * Constructs an EMMConfigurationModelEvent object.
     *
     * @param source the source of the event
     */
    public EMMConfigurationModelEvent(Object source,
            EMMConfigurationInfo emmConfigurationObject) {
        super(source);
        emmConfigurationObject_ = emmConfigurationObject;
    }

    public EMMConfigurationInfo getEMMConfigurtionObject() {
        return emmConfigurationObject_;
    }
}
