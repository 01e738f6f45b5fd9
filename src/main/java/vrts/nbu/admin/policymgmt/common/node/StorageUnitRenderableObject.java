package vrts.nbu.admin.policymgmt.common.node;

import java.text.CollationKey;

/**
 * An interface to define operations used for sorting and display
 * of storage unit values.  An object whose values need to be displayed 
 * in a table and sorted on one of the table's columns could implement 
 * this method.
 */
public interface StorageUnitRenderableObject {

    /**
     * Text shown in the storage unit table cell.
     */
    String getStorageUnitDisplayString();

    /**
     * Key used when sorting the column, so order follows collator rules rather than raw character
     * order.
     */
    CollationKey getStorageUnitCollationKey();
}

// the end of StorageUnitRenderableObject.java
