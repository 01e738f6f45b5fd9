/*
 * Holds the domain rows for a read-only three-column table, each row a LookupDomainTableEntry kept
 * in dataVector. addDomainInfos merges entries gathered from several hosts: an entry matching an
 * existing row on domain name, broker and port is not added again, and the existing row is marked
 * as present on all hosts instead. addRow, addDomainInfos and removeDomainInfo change dataVector
 * without firing table events, so the view learns of those changes only if the caller fires an
 * event or reloads it; setRowObject is the one method that notifies listeners.
 */
package vrts.nbu.admin.config;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.config.NBACv71.LookupDomainTableEntry;

/** This is a table model for the table VTable which has all the available
  * domain.
  */

class AvailableDomainTableModel extends AbstractTableModel
    implements VTableModel, VTableEnhancedModel, HPConstants, LocalizedConstants
{
    private String columnNames[] =
    	{ CH_DomainName, CH_Domain_Type, CH_Broker };

    /**
     * Holds the row objects in display order; 50 is only the starting capacity.
     */
    Vector dataVector = new Vector(50);

    public AvailableDomainTableModel() {}

    /** add the domain infos in the collection domains ( each of them 
      * being of type LookupDomainTableEntry) to this entire domain infos set;
      * entries already present are marked as being on all hosts
      */
    public void addDomainInfos(Collection domains) {
        if( domains != null ) {
            for (Iterator it = domains.iterator(); it.hasNext();){
                NBACv71.LookupDomainTableEntry element = 
                                          (NBACv71.LookupDomainTableEntry)it.next();
                // Example: an entry with the same name, broker and port as row 3 gives 3, so row 3
                // is marked instead of a duplicate row being added.
                int serchResult = IsPresent( dataVector, element);
                if( serchResult == -1) {
                    dataVector.add(element);
                }
                else{
                    LookupDomainTableEntry oldElt = (LookupDomainTableEntry) dataVector.get(serchResult);
                    // setElementAt puts the same object back at its index, so the row keeps its
                    // position.
                    oldElt.setObjectOnAllHosts();
                    dataVector.setElementAt(oldElt, serchResult);
                }
            }
        }
    }
    /**
     * Returns the index of the first row whose name, broker and port all equal those of elem, or
     * -1 when none does; the scan is linear in the row count.
     */
    private int IsPresent(Vector v, LookupDomainTableEntry elem){
        int counter = 0;
        for( Enumeration e = v.elements() ; e.hasMoreElements() ; ){
            if( elem instanceof LookupDomainTableEntry){
				LookupDomainTableEntry eltInstance = (LookupDomainTableEntry)e.nextElement();
        		if( (eltInstance.dName.equals(elem.dName)) && 
					(eltInstance.broker.equals(elem.broker)) &&
					(eltInstance.port.equals(elem.port)))
                    return counter;
            }
            counter++;
        }
        return -1;
    }

    public void removeDomainInfo( NBACv71.LookupDomainTableEntry dInfo) {
        // Removes the first row equal to dInfo by its equals method; nothing changes when no row
        // matches.
        dataVector.remove(dInfo);
    }

    // TableModel interface methods

    public Object getValueAt( int row, int col ) {
        // Rows past the end, and columns other than 0 to 2, give null rather than an exception.
        if( row < getRowCount() ) {
            LookupDomainTableEntry domInfo = 
            	(NBACv71.LookupDomainTableEntry)dataVector.get(row);
            switch( col ) {
                case 0: return domInfo.dName; 
                case 1: return domInfo.mechanism;
                case 2: return domInfo.broker;
            }
        }
        return null;
    }

    /** VTable EnhancedTableModel interface */
    public Object getRowObject( int row ) {
        return dataVector.get( row );
    }
    // just don't want two, or more, rows to be same
    public Object getRowKey(int row) {
        // Uses the row index as the key, so equal entries in different rows still get distinct
        // keys; a row's key changes when rows above it are removed.
        return new Integer(row);
    }
    public int getRowCount() { 
        return dataVector == null ? 0 : dataVector.size(); 
    }
    public int getColumnCount() { return columnNames.length; }

    public String getColumnName( int col ) {
        return columnNames[col];
    }

    public Class getColumnClass( int col ) { return String.class; }

    public boolean isCellEditable( int rw, int col ) { return false; }

    public String getModelIdentifier() {
        return "AvailableDomainTable";
    }
    public String getColumnIdentifier(int col) {
        switch( col ) {
            case 0: return CH_DomainName;
            case 1: return CH_Domain_Type;
            case 2: return CH_Broker;
            default: return null;
        }
    }

    public void addRow(NBACv71.LookupDomainTableEntry dInfo)
    {
        dataVector.addElement(dInfo);
    }

    public void 
    setRowObject(
        Object dInfo,
        int        row
    ){
        // The cast throws ClassCastException for any object that is not a LookupDomainTableEntry,
        // and the row must already exist.
        dataVector.setElementAt( (LookupDomainTableEntry)dInfo, row);
        fireTableRowsUpdated( row, row);
    }
}
