package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import vrts.nbu.admin.icache.NameObject;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.constants.IFTDataFlowDirection;

/**
 * This is a concrete class that implements the IFTDataFlowDirection interface.
 * This class is used to store the Data Flow Direction information 
 * from the service layer.
 */

public class FTDataFlowDirection extends NameObject implements IFTDataFlowDirection
{ 
    public FTDataFlowDirection(int value, String display)
    {
        super(value, display);
    }
     
    public FTDataFlowDirection()
    {
    }
    /**
     * Maps IFTDataFlowDirection constants from integer value coming in SDCS.
     * 
     * @param value -- integer value coming from SDCS.
     * @return IFTDataFlowDirection object corresponding to the int value.
     */
    public static IFTDataFlowDirection from_FTDataFlowDirection(int value)
    {
        IFTDataFlowDirection iftDirection;
    
        // Codes 0 to 3 map as listed, and any other value falls back to UNKNOWN_MODE, so bad input
        // never throws. For example, 2 gives RESTORE_DIRECTION and 7 gives UNKNOWN_MODE.
        switch(value)
        {
            case 0	: iftDirection = UNKNOWN_MODE; break;
            case 1	: iftDirection = BACKUP_DIRECTION; break;
            case 2 : iftDirection = RESTORE_DIRECTION; break;
            case 3	: iftDirection = CLOSED_MODE; break;
            default : iftDirection = UNKNOWN_MODE; break;
        }
        return iftDirection;
    }       
}
