/*
 * Wraps a list or array of indexing server entries in AbstractIterator. nextIndexingServerName
 * casts each next() result to String, so every element must be a String or the cast throws
 * ClassCastException.
 */
package vrts.nbu.admin.icache.indexing.dto;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AbstractIterator;

public class IndexingServerIterator extends AbstractIterator {
	
    protected IndexingServerIterator()
    {
    	super();
    }
    
    public IndexingServerIterator(ArrayList isList)
    {
    	super(isList);
    }

    public IndexingServerIterator(Object[] isList)
    {
    	super(isList);
    }
    
    /**
     * Returns the next indexing server name
     * @return String
     */
    public String nextIndexingServerName()
    {
    	return (String)next();
    }
}
