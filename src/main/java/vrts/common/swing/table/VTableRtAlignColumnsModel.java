package vrts.common.swing.table;

/**
 * A table model that names the columns to be drawn right-aligned, such as sizes and counts.
 */
public interface VTableRtAlignColumnsModel {

    int[] getColumnIndexesForRightAlignment();
}
