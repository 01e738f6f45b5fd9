/*
 * Adapts an IndexScheduleCollection to a Swing table. Column count, names and classes come from an
 * AbstractColumnModel, while row count and cell values come from the collection. updateTable
 * reloads the collection with one indexing server's schedules and fires a full table refresh.
 */
package vrts.nbu.admin.config;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;

public class ScheduleTableModel
    extends AbstractTableModel
    implements  VMultiViewIconModel,
                LocalizedConstants,
                HPConstants
{    
    private AbstractColumnModel columnModel_;
    private IndexScheduleCollection source_;
    
    public ScheduleTableModel(IndexScheduleCollection source, AbstractColumnModel columnModel) {
        source_ = source;
        columnModel_ = columnModel;
    }
    
    protected void setSource(IndexScheduleCollection source) {
        source_ = source;
    }

    /**
     * @return the <CODE>AbstractColumnModel</CODE>.
     */
    public AbstractColumnModel getColumnModel(){
        return columnModel_;
    }
    
    
    /**
     * @return the small icon supplied by the schedule collection.
     */
    public Icon getSmallIcon(int row) {
        // The row is ignored, so every row shows the same icon.
        return source_.getSmallIcon();
    }

    public Icon getLargeIcon(int row) {
        return null;
    }    
    
    
    public Class getColumnClass(int columnIndex) {
        return columnModel_.getColumnClass(columnIndex);
    }
    
    public String getColumnName(int column) {
        return columnModel_.getColumnHeader(column);
    }

    public int getRowCount() {
        return source_.getRowCount();
    }
    
    public Object getValueAt(int row, int column) {
        return source_.getDisplayValueAt(row, column);
    }
    
    public int getColumnCount() {
        return columnModel_.getNumberOfColumns();
    }

    /**
     * If the fetch throws PortalException, the collection is left unchanged and no table event
     * fires.
     */
    public void updateTable(String indexingServerName)
        throws PortalException
    {
        // A new config manager is created on each call.
        IndexingConfigManager configManager = new IndexingConfigManager();
        
        ScheduleInfo[] newSchedules = 
            configManager.getSchedulesForIndexingServer(indexingServerName);
        
        source_.setNewSchedulesForIndexingServer(newSchedules);
        
        // Fired after the collection changes, so the table reads its rows and cells again.
        fireTableDataChanged();
    }
    
}
