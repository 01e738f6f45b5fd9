package vrts.nbu.admin.common;

import java.util.ArrayList;

import vrts.nbu.admin.icache.mediadevices.dto.RobotType;

/**
 * A media type as a robot vendor names it (for example the 3590J cartridge of a TLH robot), and
 * the media type it maps to by default. The option (the command switch that selects it) and the
 * robot type are given by the subclass, which picks the default from them.
 */
public abstract class VendorMediaType {

    protected final int ordinal_;
    protected final String label_;

    /**
     * The media type ordinal used for this vendor type unless the user picks another; -1 until a
     * subclass chooses one.
     */
    protected int defaultMMMediaTypeOrdinal_ = -1;

    protected VendorMediaType(int ordinal, String label, String option, RobotType robotType) {
        ordinal_ = ordinal;
        label_ = label;
    }

    /**
     * The entries of vendorTypes (which may hold nulls) that robotType accepts, in their order.
     */
    public static VendorMediaType[] getValidVendorMediaTypes(VendorMediaType[] vendorTypes, RobotType robotType) {
        if (vendorTypes == null || robotType == null) {
            return null;
        }
        ArrayList valid = new ArrayList();
        for (int i = 0; i < vendorTypes.length; i++) {
            if (vendorTypes[i] != null && robotType.isValidVendorMediaType(vendorTypes[i].ordinal_)) {
                valid.add(vendorTypes[i]);
            }
        }
        return (VendorMediaType[]) valid.toArray(new VendorMediaType[valid.size()]);
    }

    public String toString() {
        return label_;
    }
}
