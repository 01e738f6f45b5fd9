package vrts.nbu.admin.icache.indexing.adapter;

import java.util.ArrayList;
import java.util.EventObject;

import vrts.nbu.admin.icache.indexing.dto.IndexingServerIterator;

/**
 * Exactly one of the two fields is set, chosen by the constructor; the other getter returns null.
 */
public class IndexingServerEvent extends EventObject {

    private IndexingServerIterator m_IndexingServerIterator = null;
    
    private ArrayList m_isNames = null;

    /**
     * Creates an instance of IndexingServerEvent
     * 
     * @param Iterator
     */
    public IndexingServerEvent(Object source, IndexingServerIterator Iterator) {
        super(source);
        // Stored as given, so every reader of this event shares one iterator position.
        m_IndexingServerIterator = Iterator;
    }

    public IndexingServerEvent(Object source, ArrayList othserverNames) {
        super(source);
        // Stored by reference, so later changes to the list show through getISNamesList().
        m_isNames = othserverNames;
    }

    /**
     * Gets the IndexingServerIterator
     * 
     * @return IndexingServerIterator
     */
    public IndexingServerIterator getISListIterator() {
        return m_IndexingServerIterator;
    }

    /**
     * Gets the list of indexing server names
     * 
     * @return ArrayList
     */
    public ArrayList getISNamesList() {
        return m_isNames;
    }

}
