package vrts.nbu.admin.common;

import java.util.EventObject;

/**
 * Tells a BaseInfoSelectionListener which object was selected, and in which node.
 */
public class BaseInfoSelectionEvent extends EventObject {

    private final Object baseInfo_;

    public BaseInfoSelectionEvent(Object source, Object baseInfo) {
        super(source);
        baseInfo_ = baseInfo;
    }

    public Object getBaseInfo() {
        return baseInfo_;
    }
}
