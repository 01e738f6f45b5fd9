package vrts.nbu.admin.policymgmt.util;

/**
 * <p>
 * This is the interface a class must support in order to receive events from
 * the class configuration validator. These basically allow the implementer to
 * find out if the validation was successful or not.
 * 
 */
public interface ClassConfigurationValidatorListener {
	/**
	 * <p>
	 * This method is called by the ClassConfigurationValidator when validation
	 * has been finished successfully for the class configuration submitted for
	 * validation.
	 * 
	 */
	public void validationSucceeded();

	/**
	 * <p>
	 * This method is called by the ClassConfigurationValidator when the user
	 * decided not to continue, typically because the class configuration had at
	 * least one error.
	 * 
	 */
	public void validationFailed();
}
