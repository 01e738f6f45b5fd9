/*
 * Carries a NamedResourceIterator from a resource limit fetch or update to listeners; the iterator
 * is stored as given, and its source is the worker that raised it.
 */
package vrts.nbu.admin.icache.hostproperties.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceIterator;

public class ResourceLimitEvent extends EventObject
{
   private NamedResourceIterator m_ResourceLimitIterator = null;

    public NamedResourceIterator getRLListIterator()
    {
        return m_ResourceLimitIterator;
    }

    public ResourceLimitEvent(Object source, NamedResourceIterator resourceLimitIterator)
    {
        super(source);
        m_ResourceLimitIterator = resourceLimitIterator;
    }
}
