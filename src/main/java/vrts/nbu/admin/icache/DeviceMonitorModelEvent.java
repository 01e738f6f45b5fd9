package vrts.nbu.admin.icache;

import java.util.EventObject;

import vrts.nbu.admin.icache.mediadevices.dto.DeviceMonitorInfo;

/**
 * Carries a host's drive states and pending requests, with the device configuration they belong
 * to.
 */
public class DeviceMonitorModelEvent extends EventObject {

    private DeviceMonitorInfo deviceMonitorInfo_;
    private GlobalInfo globalInfo_;

    public DeviceMonitorModelEvent(Object source, DeviceMonitorInfo deviceMonitorInfo, GlobalInfo globalInfo) {
        super(source);
        deviceMonitorInfo_ = deviceMonitorInfo;
        globalInfo_ = globalInfo;
    }

    public DeviceMonitorInfo getDeviceMonitorInfo() {
        return deviceMonitorInfo_;
    }

    public GlobalInfo getGlobalInfo() {
        return globalInfo_;
    }
}
