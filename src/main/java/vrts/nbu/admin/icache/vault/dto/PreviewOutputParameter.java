/*
 * Bundles the whole preview table with the unique media IDs as raw Vectors held by reference, so
 * editing a returned Vector changes this object's data.
 */
package vrts.nbu.admin.icache.vault.dto;

import java.util.Vector;

public class PreviewOutputParameter 
{	
		
	public PreviewOutputParameter(Vector tableData, Vector uniqueMediaIds) 
	{
		this.tableData = tableData;
		this.uniqueMediaIds = uniqueMediaIds;
	}
	
	public Vector getTableData() 
	{
		return tableData;
	}
	
	public void setTableData(Vector tableData) 
	{
		this.tableData = tableData;
	}
	
	public Vector getUniqueMediaIds() 
	{
		return uniqueMediaIds;
	}	
	
	public void setUniqueMediaIds(Vector uniqueMediaIds) 
	{
		this.uniqueMediaIds = uniqueMediaIds;
	}
	
	private Vector tableData;
	private Vector uniqueMediaIds;
	
}
