/*
 * Event carrying the complete Windows hot fix list, which listeners get back as the same array
 * passed to the constructor.
 */
package vrts.nbu.admin.icache;

import java.util.EventObject;

import vrts.nbu.admin.bmr.db.WindowsHotFix;

public class BMRWindowsHotFixModelEvent extends EventObject {

    WindowsHotFix[]  completewindowsHotFixInfo_ = null;

    public BMRWindowsHotFixModelEvent( Object source, WindowsHotFix[]  completewindowsHotFixInfo ) {
        super( source );
	this.completewindowsHotFixInfo_ = completewindowsHotFixInfo;
    }

    public WindowsHotFix[] getCompleteWindowsHotFixInfo() {
	return completewindowsHotFixInfo_;
    }

}
