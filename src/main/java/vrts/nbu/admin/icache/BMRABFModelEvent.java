/*
 * Event from a source object that carries two BootFloppies info arrays: the entries that changed
 * and the complete set. Both are stored and returned as given, without copying.
 */
package vrts.nbu.admin.icache;

import java.util.EventObject;

import vrts.nbu.admin.bmr.ArchBootFloppiesInfo;

public class BMRABFModelEvent extends EventObject {
    /**
     * May be null; the constructor assigns whatever the caller passes.
     */
    ArchBootFloppiesInfo[] abfInfoForEvent_ = null;
    ArchBootFloppiesInfo[] completeABFInfo_ = null;

    public BMRABFModelEvent(Object o,
                ArchBootFloppiesInfo[] changedABFInfo,
                ArchBootFloppiesInfo[] completeABFInfo) {
        super(o);
	abfInfoForEvent_ = changedABFInfo;
        completeABFInfo_ = completeABFInfo;
    }

    public ArchBootFloppiesInfo[] getChangedABFInfo() {
        return abfInfoForEvent_;
    }

    public ArchBootFloppiesInfo[] getCompleteABFInfo() {
        return completeABFInfo_;
    }
}
