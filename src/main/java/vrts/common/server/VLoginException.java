package vrts.common.server;

import javax.security.auth.login.LoginException;

/**
 * A login failure with an optional id naming its kind, and a mark that the user has already been
 * told about it.
 */
public class VLoginException extends LoginException {

	private String id_ = null;
	private boolean userAlreadyInformed_ = false;

	public VLoginException(String message) {
		super(message);
	}

	public void setId(String id) {
		id_ = id;
	}

	public String getId() {
		return id_;
	}

	public boolean isIdSet() {
		return id_ != null;
	}

	public void setUserAlreadyInformed(boolean informed) {
		userAlreadyInformed_ = informed;
	}

	public boolean isUserAlreadyInformed() {
		return userAlreadyInformed_;
	}
}
