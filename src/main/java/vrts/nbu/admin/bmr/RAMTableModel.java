/*
 * Fills a one-column Swing table of RAM sizes. updateModel(Bmr) hands the Bmr's system list to the
 * base model, and each row is a System whose total physical memory is shown as a formatted size
 * string. getColumnIndexesForRightAlignment marks that single column for right alignment.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;

public class RAMTableModel  extends BMRBaseTableModel{
	
	private static final String[] s_columnNames = {
		CH_Size
	};
	
	public static final int COL_RAM_SIZE = 0;
	
	private static final String COL_IDF_RAM_SIZE = "BMRRAMSize";
	
	private static final String BMR_RAM_TABLE_MODEL_IDENTIFIER = "BMRRAMTableModelIdentifier";
	private Bmr m_bmr = null;
	
	  public void updateModel(Bmr bmr)
		 {
		 	m_bmr = bmr;
			// A null bmr throws NullPointerException here. The Bmr itself is kept in m_bmr.
			updateModel(m_bmr.m_vSystem);
	      }	  
		  
	
	public Object getValueAt(int row, int col) {
		vrts.nbu.admin.bmr.db.System systemObj = (vrts.nbu.admin.bmr.db.System) m_label.elementAt(row);  
		
		switch(col) {
			case COL_RAM_SIZE:
				
				return Utilities.sizeToString(systemObj.getTotalPhysicalMemorySize());
		
			default:
				return null;
		}
	}
	
	public Integer[] getColumnIndexesForRightAlignment()
	{
		Integer[] ret = new Integer[1];
		
		// Only index 0 is listed, and it matches the single entry in s_columnNames.
		ret[0] = new Integer(COL_RAM_SIZE);
		return ret;
		
	}
	
	public int getColumnCount() {
		return s_columnNames.length;
	}
    
	public String getColumnName(int column) {
		return s_columnNames[column];
	}
    
    public Icon getSmallIcon(int row)
	{
	      return( new ImageIcon( URL_GF_RAM ));
	 } 
	
	public String getColumnIdentifier(int col) {
		switch(col) {
			case COL_RAM_SIZE:
				return COL_IDF_RAM_SIZE;
		
			default:
				return null; 
		}
	}
	
	public String getModelIdentifier()
	{
		return BMR_RAM_TABLE_MODEL_IDENTIFIER;
	}
	
	 public Class getColumnClass(int column)
	  {
		 	// Every column index, valid or not, reports SizeInUnits.
		 	return SizeInUnits.class;
	  }
	
}
