/*
 * Limits input characters to the ten digits plus the default locale's decimal separator, which the
 * static block appends once when the class loads.
 */
package vrts.nbu.admin.bmr;

import java.text.DecimalFormatSymbols;

import vrts.common.utilities.CharValidator;

class FloatValidator extends CharValidator {

  private static String VALID_CHARS = "0123456789";
  
  static {
    DecimalFormatSymbols dfs = new DecimalFormatSymbols();
    VALID_CHARS += dfs.getDecimalSeparator();
  }
  
  /**
   *  Constructor.
   */
	public FloatValidator() {
    super(VALID_CHARS);
	}
}
