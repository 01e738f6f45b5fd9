package vrts.nbu.admin.policymgmt.common;

import java.awt.Cursor;

import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.common.ClassAttributeRules;

/**
 * Interface contract for policy style and copy-dependent policy attribute-specific UI.
 */
public interface ClassVariableEditor {

	/**
	 * getCursor and setCursor have the same signatures as in java.awt.Component, so an AWT or
	 * Swing panel implementing this interface already satisfies them through inheritance. Callers
	 * can change the cursor over an editor without knowing its concrete class.
	 */
	public Cursor getCursor();
	public void setCursor(Cursor crsr);
		
	/**
	 * Reset the panel to a valid default state.
	 */
	public void reset();
	
	/**
	 * Install a policy style rules object from which to get rules and limitations.
	 */
	public void setRules(ClassAttributeRules aRules);

    /**
     * Validate the input in the panel.
     *
     * @return True if there were no errors, else False
     */
    public boolean validateInput() throws EditorInputException;

    /**
     * Requests focus on the area of the UI involved with the last
     * validation error.
     */
    public void requestLastErrorFocus();

    /**
     * Get the number of copies.
     */
	public int getCopyCount();

    /**
     * Set the number of copies.
     */
	public void setCopyCount(int copies);

	/**
	 * Get the selected storage units.
	 */
	public String [] getStorageUnits();

	/**
	 * Set the storage unit data provider
	 */
	public void setStorageUnitProvider(StorageUnitDataProvider provider);

	/**
	 * Get the selected volume pools.
	 */
	public String [] getVolumePools();

	/**
	 * Get the fail on error array.
	 */
	public boolean[] getFailOnError();

	/**
	 * Get the selected share groups.
	 */
	public String[] getShareGroups();

	/**
	 * Set the selected share groups.
	 */
	public void setShareGroups(String[] shareGroups);

	/**
	 * Set the provider for share group list.
	 */
	public void setShareGroupListProvider(IShareGroupListProvider provider);

}
