/*
 * Combines the icon and plain multi-view model contracts into one interface.
 */
package vrts.nbu.admin.reports2;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;

public interface VMultiViewIconTableModel
	extends VMultiViewIconModel, VMultiViewModel {}
