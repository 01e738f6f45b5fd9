package vrts.nbu.admin.icache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

/**
 * An abstract class for accessing and iterator over a collection of data
 * structures, usually an array or an array list.
 * The default constructor initializes the iterator over an empty list.
 * The other constructors let you initialize the container that the iterator
 * uses from an ArrayList, an Iterator or an array of objects.
 */
public abstract class AbstractIterator implements Iterator {

    /**
     * With the ArrayList constructor this is the caller's own list, so changes on either side are
     * shared.
     */
    private ArrayList m_container;

    /**
     * Created lazily by hasNext; null means iteration has not started or was reset.
     */
    private Iterator m_iterator;

    /**
     * Stateless, so one instance serves every iterator that has nothing to return.
     */
    private static final EmptyIterator EMPTY_ITERATOR = new EmptyIterator();

    /*
     * Initializes the private list to an empty list
     */
    protected AbstractIterator() {
	m_container = new ArrayList(0);
    }

    /*
     * Constructor accepting an ArrayList container
     */
    public AbstractIterator(ArrayList a) {
	m_container = a;
    }

    /*
     * Constructor that takes an Iterator and stuffs all the iterated elements
     * into a private ArrayList, allocated with an initial capacity of 100.
     */
    public AbstractIterator(Iterator i) {
        // Drains i completely, leaving it exhausted.
        m_container = new ArrayList(100);
        while( i.hasNext() ) {
            m_container.add(i.next());
        }
    }

    /*
     * Constructor that takes an array of objects and creates an ArrayList
     */
    public AbstractIterator(Object[] a) {
        // a must not be null; elements are copied in array order.
        m_container = new ArrayList(a.length);
	for( int size = a.length,i=0; size-- > 0;) {
	    m_container.add(a[i++]);
	}
    }

    /**
     * Use only when you know what you are doing.  This method resets the
     * iterator and returns the container for it.
     *
     * @return Collection - list being iterated over.
     */
    public Collection getContainer() {
	// Reset first so the next hasNext starts over on the returned, possibly changed, list.
	reset();
	return (Collection)m_container;
    }

    /**
     * Called to see if the iterator has any more elements.
     */
    public boolean hasNext() {
	// A null or empty container gets EMPTY_ITERATOR, whose remove throws
	// UnsupportedOperationException.
	if( m_iterator == null ) {
            if( m_container != null &&
                m_container.size() > 0 ) {
                m_iterator = m_container.iterator();
            } else {
                m_iterator = EMPTY_ITERATOR;
	    }
	}
        return m_iterator.hasNext();
    }

    /**
     * Called to get the next item from the iterator.
     *
     * @return Object - next object in the iterator
     * @exception <code>NoSuchElementException</code> if hasNext() return false.
     */
    public Object next() {
        Object o = null;
        if( hasNext() ) {
            o = m_iterator.next();
        } else {
            throw new java.util.NoSuchElementException();
        }
        return o;
    }

    /**
     * Removes the current element through the underlying iterator.
     */
    public void remove() {
        // Valid only after next(); before the first hasNext or after reset m_iterator is null.
        m_iterator.remove();
    }

    /**
     * Convenience method to get the size of the list we are iterating over.
     */
    public int size() {
        return (m_container != null) ? m_container.size() : 0;
    }

    /**
     * Resets the iterator for next item in the collection
     */
    public void reset() {
        m_iterator = null;
    }

    public void dispose()
    {
		// After dispose, size is 0 and hasNext returns false.
		m_container = null;
		m_iterator = null;
    }

    protected boolean isIterating() {
	return (m_iterator != null);
    }

    public void sort(Comparator c) {
        // Sorting is refused once hasNext has run, so call reset first. A null comparator or fewer
        // than two elements leaves the list unchanged.
        if( !isIterating() ) {
	    if( c != null ) {
		int size = size();
		if( size > 1 ) {
		    performSort(size,c);
		}
	    }
	} else {
	    throw new ConcurrentModificationException();
	}
    }

    // insertion sort over the container
    private void performSort(int size, Comparator c) {
	// Swaps only on a strict greater-than, so equal elements keep their order. Example: [3,1,2]
	// becomes [1,3,2], then [1,2,3].
	int index = 0;
	while( size-- > 0 ) {
	    int ll = index;
	    while(( ll > 0 ) && ( c.compare(m_container.get(ll-1),m_container.get(ll)) > 0 )) {
		swap(ll,ll-1);
		ll--;
	    }
	    index++;
	}
    }

    private void swap(int a, int b) {
	Object tmp = m_container.get(a);
	m_container.set(a,m_container.get(b));
	m_container.set(b,tmp);
    }

    /**
     * This method does a shallow copy clone of it's self. Bascially all fields
     * except 'm_iterator' are assigned to the cloned objected
     */
    public Object clone() {
        Object obj = null;
        try {
            // Object.clone throws unless the concrete subclass implements Cloneable, and that case
            // becomes a RuntimeException. The copy shares m_container with the original.
            obj = super.clone();
        } catch (CloneNotSupportedException cnse) {
            throw new RuntimeException("exception during clone");
        }
        AbstractIterator clone = (AbstractIterator) obj;
        // We want objects in same state as current one except 'm_iterator'
        clone.m_iterator = null;
        return clone;
    }

    /**
     * Iterator that never has any elements. Used when the underlying
     * ArrayList is null or empty.
     */
    public static class EmptyIterator implements Iterator {

        public int size() {
            return 0;
        }
        /**
         * Called to confirm if there is next object available
         */
        public boolean hasNext() {
            return false;
        }
        /**
         * Called to read next object from iterator
         */
	public Object next() {
            throw new java.util.NoSuchElementException();
        }
        /**
         * Called to remove the object from iterator
         */
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
