/*
 * Abstract table model over an array of SelectableTableObject rows, layered on TableMap, that
 * supplies the row count, row lookup, multi-view icons and selection state. Only column 0 is
 * editable. An edit there is passed to the consumer's doRowClicked, then the cell update is fired
 * while the table's selected rows are kept. The enable methods walk data_ and set each row
 * selectable according to its image field; the NDMP, VMROOT and PIT variants cast every row to
 * RestoreInfoObject.
 */
package vrts.nbu.client.JBP;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.event.TableModelListener;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.swing.table.TableMap;
import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.utilities.SelectableTableObject;

public abstract class BaseTableModel extends TableMap implements VMultiViewModel,
        VMultiViewIconModel, JBPTableModel, VTableEnhancedModel, LocalizedConstants
{
    public BaseTableModel()
    {
    }

    /**
     * Starts empty, so the row count is 0 and the enable loops do nothing before setData.
     */
    SelectableTableObject data_[] = new SelectableTableObject[0];

    protected ImageIcon image_ = null;

    protected String[] columnIDs = null;

    protected String[] columnHeaders = null;

    /**
     * setValueAt calls through this before its own null check, so it must be set first.
     */
    protected JBPTableModelConsumer consumer_ = null;

    public void setConsumer(JBPTableModelConsumer consumer)
    {
	consumer_ = consumer;
    }

    public abstract int getColumnCount();

    public int getRowCount()
    {
	if (data_ == null)
	{
	    return 0;
	}
	else
	{
	    return data_.length;
	}
    }

    /**
     * The value is passed on unchanged and the consumer picks the new state. The view's selected
     * rows are captured before the update event and restored after it.
     */
    public void setValueAt(Object value, int row, int column)
    {
	consumer_.doRowClicked(row, value);

	int[] selectedRows = null;
	if (consumer_ != null)
	{
	    selectedRows = consumer_.getTable().getSelectedDataModelRows();
	}
	fireTableCellUpdated(row, column);
	if (selectedRows != null)
	{
	    consumer_.getTable().setSelectedDataModelRows(selectedRows);
	}
    }

    /**
     * Both icon sizes return the same image_ and ignore the model argument.
     */
    public Icon getSmallIcon(int model)
    {
	return getIcon(model);
    }

    public Icon getLargeIcon(int model)
    {
	return getIcon(model);
    }

    public Icon getIcon(int model)
    {
	return image_;
    }

    // This method is to inform the TableMap
    // what will be passed to renderers
    public abstract Class getColumnClass(int c);

    public abstract String getColumnIdentifier(int column);

    public abstract String getColumnName(int column);

    public abstract Object getValueAt(int row, int col);

    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
	boolean editable = false;

	// Only column 0 accepts edits, which then arrive at setValueAt.
	if (columnIndex == 0)
	{
	    editable = true;
	}

	return editable;
    }

    /**
     * Stores the caller's array reference and fires a full data change; a null array makes
     * getRowCount return 0.
     */
    public void setData(SelectableTableObject data[])
    {
	data_ = data;
	fireTableDataChanged();
    }

    public SelectableTableObject[] getData()
    {
	return data_;
    }

    public void fireTableDataChanged()
    {
	super.fireTableDataChanged();
    }

    /**
     * The column is ignored; the row must be within the data_ range.
     */
    public int getSelectionState(int row, int column)
    {
	return data_[row].getSelectionState();
    }

    public void addTableModelListener(TableModelListener l)
    {
	super.addTableModelListener(l);
    }

    public void removeTableModelListener(TableModelListener l)
    {
	super.removeTableModelListener(l);
    }

    /**
     * Returns a String that is the model identifier.
     * 
     * @return a String that is the model's identifier.
     */
    public abstract String getModelIdentifier();

    public Object getRowKey(final int rowIndex)
    {
	return data_[rowIndex].getKey();
    }

    public Object getRowObject(final int rowIndex)
    {
	return data_[rowIndex];
    }
    
    public void setEnabled(boolean enabled)
    {
        for (int i = 0; i < data_.length; i++)
	{
	    data_[i].setSelectable(enabled);
	}
    }
    
    /**
     * imageType is 20 only when restoreImageType is 7, and 0 otherwise. For example, with 7, rows
     * whose image field is "20" become unselectable. Every other row takes enabled, and directory
     * rows also get m_allowChange set to enabled.
     */
    public void setNdmpEnabled(boolean enabled, int restoreImageType)
    {
        int imageType = 0;
    	
    	if (restoreImageType == 7)
    	{
    		imageType = 20;
    	}
    	
    	vrts.nbu.client.JBP.RestoreInfoObject restoreInfoObj = null;
    	for (int i = 0; i < data_.length; i++)
    	{
    		// rows whose image field matches the image type are never selectable
    		restoreInfoObj = (RestoreInfoObject) data_[i];
    		if (restoreInfoObj.m_inImageField.equals(Integer.toString(imageType)))
    		{
    			restoreInfoObj.setSelectable(false);
    		}
    		else
    		{ 
    			if (restoreInfoObj instanceof RestoreDirectoryObject)
        		{
        			((RestoreDirectoryObject)restoreInfoObj).m_allowChange = enabled;
        		}
    			restoreInfoObj.setSelectable(enabled);
    		}
    	}    		
    }
    
    /**
     * Rows named "ALL_LOCAL_DRIVES" whose image field is not "1" become unselectable even when
     * enabled is true, though directory rows still get m_allowChange set to enabled. All other
     * rows take enabled.
     */
    public void setVMROOTEnabled(boolean enabled)
    {
    	vrts.nbu.client.JBP.RestoreInfoObject restoreInfoObj = null;
    	for (int i = 0; i < data_.length; i++) 
    	{
    		restoreInfoObj = (RestoreInfoObject) data_[i];
    		
    		if ("ALL_LOCAL_DRIVES".equals(restoreInfoObj.getDisplayName()) &&
    						   "1".equals(restoreInfoObj.m_inImageField) == false) 
    		{	
    			if (restoreInfoObj instanceof RestoreDirectoryObject)
    			{
    				((RestoreDirectoryObject)restoreInfoObj).m_allowChange = enabled;
    			}
    			restoreInfoObj.setSelectable(false);  // disable
    		}
    		else
    		{
    			restoreInfoObj.setSelectable(enabled);
    		}
    	}
    }
    
    /**
     * Rows with image field "20" are never selectable; unlike setNdmpEnabled, m_allowChange is
     * left untouched.
     */
    public void setPITEnabled(boolean enabled)
    {
        RestoreInfoObject dr = null;
    	
    	for (int i = 0; i < data_.length; i++) 
    	{
    		dr = (RestoreInfoObject)data_[i];
    		if (dr.m_inImageField.equals("20"))
    	    {
    			data_[i].setSelectable(false);  // disable
    	    }
    		else 
    		{
    			data_[i].setSelectable(enabled);
    		}
    	}
    }

}
