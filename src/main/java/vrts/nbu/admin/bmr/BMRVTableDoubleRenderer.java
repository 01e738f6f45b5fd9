/*
 * Renders table numbers with exactly four fraction digits and no grouping, using the default
 * locale, so 1234.5 shows as 1234.5000 with a period separator; null shows empty.
 */
package vrts.nbu.admin.bmr;

import java.text.NumberFormat;

import vrts.common.swing.table.DefaultVTableDoubleRenderer;

/*
** BMRVTableDoubleRenderer
**
** TableCellRenderer for displaying Double values with four
** fraction digits and no grouping.
**
*/
public class BMRVTableDoubleRenderer extends DefaultVTableDoubleRenderer{
    
    private NumberFormat formatter2; 
    protected void setValue(Object value){
 	// Created once on first use and reused.
 	if(formatter2 == null){
            formatter2 = NumberFormat.getInstance();
            formatter2.setGroupingUsed(false);
            formatter2.setMaximumFractionDigits(4);
            formatter2.setMinimumFractionDigits(4);
            
        }
	setText((value == null) ? "" : formatter2.format(value));
    }
}
