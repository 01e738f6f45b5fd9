package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import vrts.nbu.admin.icache.NameObject;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.constants.IFTServiceState;

public class FTServiceState 
extends NameObject 
implements IFTServiceState {
	public FTServiceState() {
        super();
	}
	
	/**
	 * Constructor
	 * @param iCode int
	 * @param strDesc Strinf
	 */
	public FTServiceState(int iCode, String strDesc) {
		super(iCode, strDesc);
	}
	
	/**
	 * Converts the service state code sent from the server
	 * into the matching service state; unknown codes map to
	 * UNKNOWN_STATE
	 * @param Code int
	 * @return IFTServiceState
	 */
	public static IFTServiceState from_FTServiceState(int Code) {
		// Codes 0 to 4 map in order, e.g. 1 gives ACTIVE_STATE and 4 gives
		// DISCOVERY_INPROGRESS_STATE. Code 0 and any other value, such as 7, both give
		// UNKNOWN_STATE.
		IFTServiceState returnState;

		switch(Code) {
			case 0: 
				returnState = UNKNOWN_STATE;
				break;
			case 1:
				returnState = ACTIVE_STATE;
				break;
			case 2:
				returnState = NOTACTIVE_STATE;
				break;
			case 3:
				returnState = DISABLED_STATE;
				break;
			case 4:
				returnState = DISCOVERY_INPROGRESS_STATE;
				break;
			default:
				returnState = UNKNOWN_STATE;
				break;			
		}
		
		return returnState;
	}
}
