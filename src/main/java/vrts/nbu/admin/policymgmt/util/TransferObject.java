package vrts.nbu.admin.policymgmt.util;

import java.io.Serializable;

/**
 * This interface is implemented by objects transferred over DataFlavors.
 * It simply serves as a "marker".
 */

public interface TransferObject extends Serializable {
}
