package vrts.nbu.admin.policymgmt.common;

/**
 * All Exchange File Editor's must implement this interface.
 *
 * This allows transparent implementation for setting the selection flags
 * in the UI.
 */

public interface ExchangeFileEditor
{
    /**
     * Information store and directory selections each provide set, changed and current-value
     * methods, which callers use together.
     */
    public void setInformationStoreSelected(boolean b);
    public boolean hasInformationStoreSelectionChanged();
    public boolean isInformationStoreSelected();

    public void setDirectorySelected(boolean b);
    public boolean hasDirectorySelectionChanged();
    public boolean isDirectorySelected();
}
