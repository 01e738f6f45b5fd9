package vrts.nbu.admin.mediamgmt2;

import vrts.nbu.admin.common.MediaManagerConstants;

/**
 * Constants that are relevant to Media Manager Management.
 *
 */
public interface MediaManagerMgmtConstants extends MediaManagerConstants {

    /**
     * Expiration date value meaning Never.
     */
    static final Long EXPIRATION_DATE_NEVER = new Long(0L);

}
