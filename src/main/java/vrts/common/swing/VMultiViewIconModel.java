package vrts.common.swing;

import javax.swing.Icon;

/**
 * Row icons for the list and icon views of JVMultiViewPane.
 */
public interface VMultiViewIconModel {

    Icon getSmallIcon(int row);

    Icon getLargeIcon(int row);
}
