package vrts.nbu.admin.icache;

/**
 * Thrown when there is no prefix for a form field
 */
public class MissingPrefixException extends RuntimeException {
	private String prefix_;

	/**
	 * Unchecked, so callers need not declare it. No message is set; read the prefix with
	 * getPrefix.
	 */
	public MissingPrefixException(String prefix) {
		prefix_ = prefix;
	}
	
	/**
	 * Returns the prefix associated with this exception
	 * 
	 * @return the prefix
	 */
	public String getPrefix() {
		return prefix_;
	}
}
