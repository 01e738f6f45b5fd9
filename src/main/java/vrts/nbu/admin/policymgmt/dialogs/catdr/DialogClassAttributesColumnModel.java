/*
 * Describes a single-column table in which column 0 maps to 0 in both directions between model and
 * view. The maps are static and shared by every instance, and getModelToViewMapper returns the
 * shared array itself.
 */
package vrts.nbu.admin.policymgmt.dialogs.catdr;

import vrts.nbu.admin.policymgmt.common.table.DefaultClassAttributesColumnModel;

public class DialogClassAttributesColumnModel
		extends DefaultClassAttributesColumnModel
{

    static final int NAME_VIEW_OFFSET = 0;

	/**
	 * Sets the size of both map arrays, so each map holds exactly one entry.
	 */
	private static int NUMBER_OF_COLUMNS = 1;

	private static int[] modelToViewMap = new int[NUMBER_OF_COLUMNS];
	private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];
	static {
		modelToViewMap[NAME_VIEW_OFFSET] = 0;
		viewToModelMap[NAME_VIEW_OFFSET] = 0;
	}


	public String getModelID() {
		return null;
	}

	public int[] getModelToViewMapper()
	{
		return modelToViewMap;
	}

	/**
	 * converts a view column index to its model column index
	 */
	public  int convertViewIndexToModel(int viewIndex)
	{
		// Any viewIndex other than 0 throws ArrayIndexOutOfBoundsException.
		return viewToModelMap[viewIndex];
	}

	public int getNumberOfColumns()
	{
		return NUMBER_OF_COLUMNS;
	}
}
