package vrts.nbu.admin.icache.policy.dto;

import java.io.Serializable;
import java.util.Properties;

import vrts.common.utilities.framework.BaseInfo;


/**
 * A named method with its argument properties. getKey and compareTo both rest on the name.
 */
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
     * Orders by name. Same names give 0 only for equal args and -1 otherwise, whichever side
     * calls. Null or another type gives -1. Both names must be non-null, and so must this object's
     * args when the names match.
     */
    public int compareTo(Object obj) {
        int result = -1;

        if (obj instanceof SecondarySnapshotMethod) {
            SecondarySnapshotMethod method = (SecondarySnapshotMethod) obj;
            result = getMethodName().compareTo(method.getMethodName());
            if (result == 0) {
                result = (getMethodArgs().equals(method.getMethodArgs()) ? 0 : -1);
            }
        }

        return result;
    }


    /**
     * True exactly when compareTo gives 0.
     */
    public boolean equals(Object obj) {
        boolean result = super.equals(obj);

        result = (compareTo(obj) == 0);

        return result;
    }


    public String getKey() {
        return methodName_;
    }
}
