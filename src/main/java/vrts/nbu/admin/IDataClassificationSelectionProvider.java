package vrts.nbu.admin;

/**
 * This Interface is used to implement a callback mechanism.
 */

public interface IDataClassificationSelectionProvider
{

  /**
   * Called back to obtain whichever data classification is currently selected.
   */
  public String getSelectedDataClassification();

}
