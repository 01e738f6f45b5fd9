package vrts.nbu.admin.bmr;

import java.util.Comparator;

class StringComparator
    implements  Comparator
{
    /**
     * Compares the string forms of the two objects.
     * @param   o1  Object 1
     * @param   o2  Object 2
     */
    public int compare(Object o1, Object o2)
    {
        // Case-sensitive lexicographic order of toString(), so "10" sorts before "9". A null
        // argument throws.
        return o1.toString().compareTo(o2.toString());
    }
}
