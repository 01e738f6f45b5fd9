/*
 * Holds one preview row together with its media IDs as two raw Vectors, kept by reference, so the
 * caller's later changes show through.
 */
package vrts.nbu.admin.icache.vault.dto;

import java.util.Vector;

public class PreviewOutputParamData 
{
	private Vector row;
	private Vector mediaIds;
	
	public PreviewOutputParamData(Vector row, Vector mediaIds) 
	{
		this.row = row;
		this.mediaIds = mediaIds;
	}
	
	public Vector getRow() 
	{
		return row;
	}
	
	public void setRow(Vector row) 
	{
		this.row = row;
	}
	
	public Vector getMediaIds() 
	{
		return mediaIds;
	}
	
	public void setMediaIds(Vector mediaIds) 
	{
		this.mediaIds = mediaIds;
	}
		
}
