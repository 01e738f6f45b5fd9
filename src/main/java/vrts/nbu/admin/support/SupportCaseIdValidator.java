/*
 * Checks support case ids in two ways: isValid screens field text by length and characters, while
 * validSupportCaseId accepts only complete ids of three shapes.
 */
package vrts.nbu.admin.support;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vrts.common.utilities.CharValidator;

public class SupportCaseIdValidator extends CharValidator
{
    private static final String VALID_LABEL_CHARS = "0123456789-ETRACK";

    private static final String VALID_FIRST_CHARS = "0123456789E";

    public SupportCaseIdValidator()
    {
        super(VALID_LABEL_CHARS, VALID_FIRST_CHARS);
    }

    @Override
    public boolean isValid(String text)
    {
        // Text over 15 characters fails before the superclass character rules run;
        // "ETRACK-123456789" has 16 and fails.
        if (text.length() > 15)
            return false;
        return super.isValid(text);
    }

    /**
     * This methods verifies if the supplied case id is a valid
     * case id or not.
     * 
     * @param caseId
     *            <code>String</code>
     * @return @ <code>boolean</code>
     */
    public boolean validSupportCaseId(String caseId)
    {

        // A null or empty id fails. Otherwise the whole text must match eight digits, ddd-ddd-ddd,
        // or ETRACK- plus digits: "12345678", "123-456-789" and "ETRACK-42" pass, while "1234567"
        // fails.
        if (caseId == null || caseId.length() <= 0)
        {
            return false;
        }

        // different ways of writing case id
        // 12345678
        Pattern p = Pattern.compile("\\d{8}");
        Matcher m = p.matcher(caseId);
        if (m.matches())
        {
            return true;
        }
        // 123-456-789
        p = Pattern.compile("\\d\\d\\d-\\d\\d\\d-\\d\\d\\d");
        m = p.matcher(caseId);
        if (m.matches())
        {
            return true;
        }
        // ETRACK-123
        p = Pattern.compile("ETRACK-\\d+");
        m = p.matcher(caseId);
        if (m.matches())
        {
            return true;
        }
        return false;
    }

}
