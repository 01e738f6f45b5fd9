package vrts.common.server;

import javax.security.auth.callback.ChoiceCallback;

/**
 * A choice the user may choose to answer once for all: the id names the question, so the login
 * window can remember the answer for that id and not ask again.
 */
public class OptionalChoiceCallback extends ChoiceCallback {

	private final Object id_;

	public OptionalChoiceCallback(String prompt, String[] choices, int defaultChoice, Object id,
			boolean multipleSelectionsAllowed) {
		super(prompt, choices, defaultChoice, multipleSelectionsAllowed);
		id_ = id;
	}

	public Object getId() {
		return id_;
	}
}
