/*
 * Bundles a search failure with the object it came from as an EventObject, and its getter hands
 * the stored exception back to the receiver.
 */
package vrts.nbu.admin.icache.catalog.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.catalog.exception.SearchImagePortalException;

/**
 * SearchPortalExceptionEvent carries a SearchImagePortalException raised by the Portal.
 */
public class SearchPortalExceptionEvent extends EventObject
{
    /**
     * Left null by the one-argument constructor, in which case getSearchImagePortalException
     * returns null.
     */
    SearchImagePortalException searchImagePortalException = null;
    public SearchPortalExceptionEvent(Object source) { super( source ); }    
    
    public SearchPortalExceptionEvent( Object source,SearchImagePortalException searchPortalException )
    {
        super(source);
        this.searchImagePortalException = searchPortalException;
    }
   
    public SearchImagePortalException getSearchImagePortalException()
    {
        return searchImagePortalException;
    }    
}
