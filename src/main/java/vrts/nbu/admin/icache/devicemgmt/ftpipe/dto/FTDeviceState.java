package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import vrts.nbu.admin.icache.NameObject;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.constants.IFTDeviceState;

/**
 * This is a concrete class that implements the IFTDeviceState interface.
 * This class is used to store the FT device state
 * from the service layer.
 */

public class FTDeviceState extends NameObject implements IFTDeviceState
{ 
    public FTDeviceState(int value, String display)
    {
        super(value, display);
    }
     
    public FTDeviceState()
    {
    }
    /**
     * Maps IFTDeviceState constants from integer value coming in SDCS.
     * 
     * @param value -- integer value coming from SDCS.
     * @return IFTDeviceState object corresponding to the int value.
     */
    public static IFTDeviceState from_FTDeviceState(int value)
    {
        IFTDeviceState iftDeviceState;
    
        // Codes 0 to 3 map as listed, and any other value falls back to UNKNOWN_STATE, so bad
        // input never throws. For example, 3 gives MISSING_STATE and -1 gives UNKNOWN_STATE.
        switch(value)
        {
            case 0        : iftDeviceState = UNKNOWN_STATE; break;
            case 1         : iftDeviceState = ACTIVE_STATE; break;
            case 2    : iftDeviceState = NOTACTIVE_STATE; break;
            case 3        : iftDeviceState = MISSING_STATE; break;
            default : iftDeviceState = UNKNOWN_STATE; break;
        }
        return iftDeviceState;
    }       
}
