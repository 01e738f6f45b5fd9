package vrts.common.utilities.framework;

import java.awt.datatransfer.Transferable;

/**
 * An object whose data can be exported as text.
 */
public interface Exportable {

    boolean isExportable();

    Transferable getTransferable();
}
