package vrts.nbu.admin.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.mediadevices.dto.RobotType;

/**
 * The TLH vendor media types a robot type accepts, and the media type each maps to by default,
 * read from the robot type's vendor media and media type bit maps.
 */
class TLHVendorMediaTypeTest {

    @Test
    void onlyAcceptedVendorTypesAreListedWithTheFirstAcceptedMediaTypeAsDefault() {
        RobotType tlh = new RobotType(12, "TLH", "TLH - Tape Library Half-inch", "tlh");
        tlh.validVendorMedia_ = (1L << 2) | (1L << 4);
        tlh.validMediaTypes_ = (1 << 14) | (1 << 24);

        VendorMediaType[] valid = TLHVendorMediaType.getValidVendorMediaTypes(tlh);

        assertEquals(2, valid.length);
        assertEquals("3490E", valid[0].toString());
        // 6 is preferred for 3490E but not accepted, so 14 is taken; unknown prefers 14 anyway
        assertEquals(14, valid[0].defaultMMMediaTypeOrdinal_);
        assertEquals(14, valid[1].defaultMMMediaTypeOrdinal_);

        tlh.validMediaTypes_ = 1 << 24;
        assertEquals(24, TLHVendorMediaType.getValidVendorMediaTypes(tlh)[0].defaultMMMediaTypeOrdinal_);
    }
}
