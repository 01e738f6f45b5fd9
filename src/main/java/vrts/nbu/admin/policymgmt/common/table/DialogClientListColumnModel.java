/*
 * Adapts the client list layout for a dialog by exposing five of six model columns and hiding
 * model column 3, the class column. Its own static arrays shadow the parent's. The overridden
 * convertViewIndexToModel skips the hidden column, so view 3 becomes model 4 and view 4 becomes
 * model 5.
 */
package vrts.nbu.admin.policymgmt.common.table;

public class DialogClientListColumnModel extends DefaultClientListColumnModel {
	
	private static int NUMBER_OF_COLUMNS = 5;

	/**
	 * Sized 6 for the model's columns against five view columns; a view offset of -1 marks a
	 * column that has no view position.
	 */
	private static int[] modelToViewMap = new int[6];

	private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];
	
	static final int NAME_VIEW_OFFSET = 0;

	static final int HARDWARE_VIEW_OFFSET = 1;

	static final int OS_VIEW_OFFSET = 2;
	
	private static final int RESILIENCY_VIEW_OFFSET = 3;

	static final int INDEXING_STATUS_VIEW_OFFSET = 4;

	static final int CLASS_VIEW_OFFSET = -1;
	
	static
	{
		modelToViewMap[0] = NAME_VIEW_OFFSET;
		modelToViewMap[1] = HARDWARE_VIEW_OFFSET;
		modelToViewMap[2] = OS_VIEW_OFFSET;
		modelToViewMap[4] = RESILIENCY_VIEW_OFFSET;
		modelToViewMap[5] = INDEXING_STATUS_VIEW_OFFSET;
		// the class column is hidden in the dialog
		modelToViewMap[3] = CLASS_VIEW_OFFSET;
		
		viewToModelMap[NAME_VIEW_OFFSET] = 0;
		viewToModelMap[HARDWARE_VIEW_OFFSET] = 1;
		viewToModelMap[OS_VIEW_OFFSET] = 2;
		viewToModelMap[RESILIENCY_VIEW_OFFSET] = 4;
		viewToModelMap[INDEXING_STATUS_VIEW_OFFSET] = 5;
	}
	
	public int[] getModelToViewMapper() 
	{
		return modelToViewMap;
	}

	public int convertViewIndexToModel(int viewIndex)
	{
		return viewToModelMap[viewIndex];
	}

	public int getNumberOfColumns()
	{
		return NUMBER_OF_COLUMNS;
	}

	public String getModelID() 
	{
		return null;
	}
}
