package vrts.nbu.admin.icache.dataclassification.dto;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AbstractIterator;

/**
 * This is a typed view over AbstractIterator whose elements are expected to be
 * DataClassificationInfo objects.
 */
public class DataClassificationIterator extends AbstractIterator
{
    /**
     * Default constructor. Creates an iterator with no elements.
     */
    protected DataClassificationIterator()
    {
    }

    /**
     * construct a DataClassificationIterator from an ArrayList of DataClassificationInfo
     * @param dcList an ArrayList of data classifications
     */
    public DataClassificationIterator  (ArrayList dcList)
    {
        super( dcList );
    }

    /**
     * Construct a DataClassificationIterator from an Object array
     * @param dcList array of DataClassification data structures
     */
    public DataClassificationIterator  ( Object[] dcList )
    {
        super( dcList );
    }

    /**
     * Method to return the next element in the iterator
     * @return the next DataClassificationInfo object
     */
    public DataClassificationInfo nextDataClassificationInfo() 
    {
        // The cast throws ClassCastException if an element is not a DataClassificationInfo.
        return ((DataClassificationInfo)next());
    }
 
}
