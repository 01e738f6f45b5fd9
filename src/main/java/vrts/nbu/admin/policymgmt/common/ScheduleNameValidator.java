/*
 * Validates schedule names with the inherited NodeNameValidator rules, overriding only the message
 * text so errors refer to schedules; validate adds nothing beyond delegating to the parent.
 */
package vrts.nbu.admin.policymgmt.common;

public class ScheduleNameValidator
	extends NodeNameValidator
	implements NodeNameValidator.StartingPeriodValidator, NodeNameValidator.EndingPeriodValidator {

	public void validate(String name) throws NodeNameException {
		super.validate(name);
	}

    protected String getBlankNameMsg() {
		return BLANK_SCHEDULE_NAME_MSG;
	}

	/**
	 * Reuses the invalid-starting-character template, so a dash is reported as a bad first
	 * character of the name.
	 */
	protected String getInvalidDashInNameMsg() {
		return format(INVALID_CHAR_STARTING_SCHEDULE_NAME_MSG, "-");
	}

	protected String getInvalidCharInNameMsg(String strChar, String strChar1) {
		return format(INVALID_CHAR_IN_SCHEDULE_NAME_MSG, strChar);
	}

	public String getInvalidStartingPeriodMsg () {
		return format(INVALID_CHAR_STARTING_SCHEDULE_NAME_MSG, "."); //NOI18N
	}
	
	public String getInvalidEndingPeriodMsg () {
		return format(INVALID_CHAR_ENDING_SCHEDULE_NAME_MSG, "."); //NOI18N
	}
	
} // ScheduleNameValidator
