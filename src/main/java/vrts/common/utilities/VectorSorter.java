package vrts.common.utilities;

import java.text.Collator;
import java.util.Comparator;
import java.util.Vector;

/**
 * Keeps a Vector sorted while elements are added one at a time: each element goes in at its
 * sorted place.
 */
public class VectorSorter {

    private static final Collator collator_ = Collator.getInstance();

    private VectorSorter() {
    }

    /**
     * Adds an element in the order of its text (toString) in the user's language; duplicates
     * are kept.
     */
    public static void addSortedElement(Vector vector, Object element, boolean ascending) {
        addSortedElement(vector, element, ascending, true);
    }

    /**
     * Adds an element in the order of its text (toString) in the user's language.
     *
     * @param allowDuplicates false to leave the vector as it is when it holds an element with
     *        the same text
     */
    public static void addSortedElement(Vector vector, Object element, boolean ascending,
            boolean allowDuplicates) {
        insert(vector, element, ascending, allowDuplicates, new Comparator<Object>() {
            public int compare(Object a, Object b) {
                return collator_.compare(String.valueOf(a), String.valueOf(b));
            }
        });
    }

    /**
     * Adds an element in the order of its collation key.
     */
    public static void addSortedElementByKey(Vector vector, SortKey element, boolean ascending,
            boolean allowDuplicates) {
        insert(vector, element, ascending, allowDuplicates, new Comparator<Object>() {
            public int compare(Object a, Object b) {
                return ((SortKey) a).getKey().compareTo(((SortKey) b).getKey());
            }
        });
    }

    /**
     * Adds an element in its natural order.
     */
    public static void addComparableSortedElement(Vector vector, Comparable element, boolean ascending,
            boolean allowDuplicates) {
        insert(vector, element, ascending, allowDuplicates, new Comparator<Object>() {
            public int compare(Object a, Object b) {
                return ((Comparable) a).compareTo(b);
            }
        });
    }

    /**
     * Finds the place by binary search; an element equal to others goes after them.
     */
    private static void insert(Vector vector, Object element, boolean ascending, boolean allowDuplicates,
            Comparator<Object> comparator) {
        int low = 0;
        int high = vector.size();
        while (low < high) {
            int middle = (low + high) >>> 1;
            int order = comparator.compare(vector.elementAt(middle), element);
            if (!ascending) {
                order = -order;
            }
            if (order == 0 && !allowDuplicates) {
                return;
            }
            if (order <= 0) {
                low = middle + 1;
            } else {
                high = middle;
            }
        }
        if (!allowDuplicates && low > 0 && comparator.compare(vector.elementAt(low - 1), element) == 0) {
            return;
        }
        vector.insertElementAt(element, low);
    }
}
