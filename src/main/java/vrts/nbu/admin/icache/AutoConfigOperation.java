package vrts.nbu.admin.icache;

//
// This is a class to represent an action to be performed by the
// Auto Configuration process. The host entry represents which host
// to perform an action on.
//
public class AutoConfigOperation {
	/**
	 * Public mutable fields; the constructor stores both arguments as given, including a null
	 * host.
	 */
	public int operation = 0;
	public String host = "";
	public AutoConfigOperation(int operation, String host) {
		this.operation = operation;
		this.host = host;
	}
}
