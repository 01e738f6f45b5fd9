/*
 * Validates a proposed policy class name. The inherited NodeNameValidator checks run first; then
 * the trimmed name is looked up among sibling classes, and a match raises NodeNameException. The
 * overridden message methods and the two implemented period interfaces supply class-specific
 * wording for blanks, bad characters, a leading dash, and a leading or trailing period.
 */
package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.admin.policymgmt.common.node.ClassCollection;

public class ClassNameValidator extends NodeNameValidator implements
    NodeNameValidator.StartingPeriodValidator,
    NodeNameValidator.EndingPeriodValidator {

    public void validate(String name, ClassCollection siblings)
            throws NodeNameException {
        super.validate(name);

        String trimmedName = name.trim();
        // The lookup uses the trimmed name, so "  sales " collides with an existing "sales"; the
        // exception receives both the raw and the trimmed form.
        if (siblings.findClass(trimmedName) != null) {
            throw createException(name, CLASS_ALREADY_EXISTS_MSG, trimmedName);
        }
    }

    protected String getBlankNameMsg() {
        return BLANK_CLASS_NAME_MSG;
    }
    
    protected String getInvalidDashInNameMsg() {
        return format(INVALID_CHAR_STARTING_CLASS_NAME_MSG, "-");
    }
    
    protected String getInvalidCharInNameMsg(String badChar, String name) {
        return format(INVALID_CHAR_IN_CLASS_NAME_MSG, badChar);
    }

    public String getInvalidStartingPeriodMsg() {
        return format(INVALID_CHAR_STARTING_CLASS_NAME_MSG, ".");
    }

    public String getInvalidEndingPeriodMsg() {
        return format(INVALID_CHAR_ENDING_CLASS_NAME_MSG, ".");
    }
}
