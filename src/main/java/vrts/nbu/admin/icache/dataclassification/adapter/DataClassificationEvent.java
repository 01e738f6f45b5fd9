/*
 * Carries a data classification result to listeners. Depending on which constructor is used, it
 * holds either an iterator of full records or a list of names, and the other getter then returns
 * null.
 */
package vrts.nbu.admin.icache.dataclassification.adapter;

import java.util.ArrayList;
import java.util.EventObject;

import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;

public class DataClassificationEvent extends EventObject {

    private DataClassificationIterator m_DataClassificationIterator = null;
    private ArrayList m_dcNames = null;

    public DataClassificationEvent(Object source, DataClassificationIterator iterator) {
        super(source);
        m_DataClassificationIterator = iterator;
    }

    public DataClassificationEvent(Object source, ArrayList dcNames) {
        super(source);
        // Stores the caller's list object itself, so the delegate's dcNames list is the one
        // listeners receive.
        m_dcNames = dcNames;
    }

    /**
     * returns an iterator for the data classification list
     * @return an iterator for the data classification list
     */
    public DataClassificationIterator getDCListIterator() {
        return m_DataClassificationIterator;
    }


    public ArrayList getDCNamesList() {
        return m_dcNames;
    }

}
