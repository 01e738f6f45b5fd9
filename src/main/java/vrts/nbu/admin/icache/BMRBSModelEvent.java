/*
 * Event carrying two BootServer arrays from its source: the changed entries and the complete list.
 * Both are kept by reference.
 */
package vrts.nbu.admin.icache;

import java.util.EventObject;

import vrts.nbu.admin.bmr.db.BootServer;

public class BMRBSModelEvent extends EventObject {
    /**
     * Null unless the constructor is given a non-null array.
     */
    BootServer[] bsInfoForEvent_ = null;
    BootServer[] completeBSInfo_ = null;

    public BMRBSModelEvent(Object o,
                BootServer[] changedBSInfo,
                BootServer[] completeBSInfo) {
        super(o);
	bsInfoForEvent_ = changedBSInfo;
        completeBSInfo_ = completeBSInfo;
    }

    public BootServer[] getChangedBSInfo() {
        return bsInfoForEvent_;
    }

    public BootServer[] getCompleteBSInfo() {
        return completeBSInfo_;
    }
}
