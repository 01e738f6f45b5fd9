/*
 * Renders fragment numbers in a table cell: negative values show the LB_TIR text, others render as
 * plain numbers.
 */
package vrts.nbu.admin.reports2;

import vrts.common.swing.table.DefaultVTableNumberRenderer;

class FragmentCellRendererforTape extends DefaultVTableNumberRenderer {

    protected void setValue(Object value) {
	if (value != null && ((Integer) value).intValue() < 0) {
	    setText(LocalizedConstants.LB_TIR);
	} else {
	    super.setValue(value);
	}
    }

}
