package vrts.nbu.admin.icache;

import java.util.EventObject;

import vrts.nbu.admin.bmr.db.Bmr;

/**
 * Event carrying the restore task information, including the task logs.
 */
public class BMRRestoreTaskModelEvent extends EventObject {

    Bmr completeTaskInfo_ = null;

    /**
     * No null check is made; the given Bmr is stored as is and returned unchanged.
     */
    public BMRRestoreTaskModelEvent( Object source, Bmr completeTaskInfo ) {

	super( source );
	this.completeTaskInfo_ = completeTaskInfo;
    }

    public Bmr getCompleteTasksInfo() {
	return completeTaskInfo_;
    }

}
