package vrts.nbu.admin.support.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vrts.common.utilities.CharValidator;
import vrts.nbu.admin.support.SupportCaseIdValidator;

public class SupportValetRecordIdValidator  extends CharValidator {
  private static final String VALID_LABEL_CHARS = 
          "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-";

  /**
   * The only difference from VALID_LABEL_CHARS is that a leading '-' is rejected.
   */
  private static final String VALID_FIRST_CHARS = 
          "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_";

  private SupportCaseIdValidator caseIdValidator;

  /**
   * Constructs a default Support Valet Record Id Validator.
   */
  public SupportValetRecordIdValidator() {
      super(VALID_LABEL_CHARS, VALID_FIRST_CHARS);
      caseIdValidator = new SupportCaseIdValidator();
  }
  
  /* (non-Javadoc)
   * @see vrts.common.utilities.CharValidator#isValid(java.lang.String)
   */
  public boolean isValid(String text) {
      // The length cap of 50 is checked first, so longer text fails without a character check.
      if(text.length() > 50) {
          return false;
      }
      return super.isValid(text);
  }

  /**
   * Validates a Support Valet record identifier.
   * A non-empty record Id is valid if it either:
   * 1/ contains at least one letter (a-z, A-Z), or
   * 2/ contains an "_" character (underscore), or
   * 3/ is a valid Support Case Id.
   * @param recordId
   * @return true if the record Id is valid
   */
  public boolean validRecordId(String recordId) {
      if(recordId == null || recordId.length() <= 0) {
          return false;
      }

      Pattern pattern = Pattern.compile("[a-zA-Z]{1,}");
      Matcher matcher = pattern.matcher(recordId);
      if(matcher.find() == true) {
          return true;
      }
      // An id with no letters and no underscore, such as "12345", passes only if it is a valid
      // case id.
      if(recordId.contains("_")) {
          return true;
      }
      if(caseIdValidator.validSupportCaseId(recordId) == true) {
          return true;
      }
      return false;
  }
}
