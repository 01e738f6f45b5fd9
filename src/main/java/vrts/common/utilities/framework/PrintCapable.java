package vrts.common.utilities.framework;

import java.awt.print.PageFormat;

import javax.print.DocFlavor;

/**
 * An object that can be printed: getPrintData returns a Pageable or Printable for the page
 * format, as getDocFlavor says.
 */
public interface PrintCapable {

    boolean isPrintCapable();

    DocFlavor getDocFlavor();

    Object getPrintData(PageFormat pageFormat);
}
