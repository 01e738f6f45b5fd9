/*
 * Pairs a snapshot method name with its Properties arguments and defines an ordering and an
 * equality on that pair. compareTo orders by name, then by the arguments turned into sorted string
 * entries, and equals returns true exactly when compareTo returns 0.
 */
package vrts.nbu.admin.icache.policy.dto;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import vrts.common.utilities.framework.BaseInfo;


public class SecondarySnapshotMethod extends BaseInfo implements Comparable, Serializable {

    private String methodName_;

    private Properties methodArgs_;


    public SecondarySnapshotMethod() {
        super();
    }


    public SecondarySnapshotMethod(String methodName,
            Properties properties) {
        super();

        setMethodName(methodName);
        setMethodArgs(properties);
    }


    public String getMethodName() {
        return methodName_;
    }


    public void setMethodName(String methodName) {
        this.methodName_ = methodName;
    }


    public Properties getMethodArgs() {
        return methodArgs_;
    }


    public void setMethodArgs(Properties methodArgs) {
        this.methodArgs_ = methodArgs;
    }


    /**
     * Orders by name. Same names give 0 only for equal args and otherwise order by the args'
     * sorted entries. Null or another type gives -1. Both names must be non-null, and so must this object's
     * args when the names match.
     */
    public int compareTo(Object obj) {
        int result = -1;

        if (obj instanceof SecondarySnapshotMethod) {
            SecondarySnapshotMethod method = (SecondarySnapshotMethod) obj;
            result = getMethodName().compareTo(method.getMethodName());
            if (result == 0) {
                result = (getMethodArgs().equals(method.getMethodArgs()) ? 0
                        : compareArgs(getMethodArgs(), method.getMethodArgs()));
                // Forces a nonzero result when compareArgs finds no difference but equals does.
                // For example, an Integer 1 and a String "1" under the same key both become "1" in
                // sortedArgs, so compareArgs gives 0 while equals is false, and -1 is returned.
                if (result == 0 && !getMethodArgs().equals(method.getMethodArgs())) {
                    result = -1;
                }
            }
        }

        return result;
    }


    private static int compareArgs(Properties a, Properties b) {
        if (a == null || b == null) {
            // Null sorts before a non-null set: (null, p) gives 0 - 1 = -1 and (p, null) gives 1 -
            // 0 = 1.
            return (a == null ? 0 : 1) - (b == null ? 0 : 1);
        }
        Iterator x = sortedArgs(a).entrySet().iterator();
        Iterator y = sortedArgs(b).entrySet().iterator();
        while (x.hasNext() && y.hasNext()) {
            Map.Entry ex = (Map.Entry) x.next();
            Map.Entry ey = (Map.Entry) y.next();
            int c = ((String) ex.getKey()).compareTo((String) ey.getKey());
            if (c == 0) {
                c = ((String) ex.getValue()).compareTo((String) ey.getValue());
            }
            if (c != 0) {
                return c;
            }
        }
        // Once a shared prefix matches, the set with entries left over sorts later: {a=1} against
        // {a=1, b=2} gives 0 - 1 = -1.
        return (x.hasNext() ? 1 : 0) - (y.hasNext() ? 1 : 0);
    }


    private static TreeMap sortedArgs(Properties args) {
        TreeMap sorted = new TreeMap();
        for (Iterator it = args.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            // String.valueOf turns any key or value into text, which lets compareArgs cast the
            // entries to String.
            sorted.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        return sorted;
    }


    public boolean equals(Object obj) {
        boolean result = super.equals(obj);

        result = (compareTo(obj) == 0);

        return result;
    }


    public String getKey() {
        return methodName_;
    }
}
