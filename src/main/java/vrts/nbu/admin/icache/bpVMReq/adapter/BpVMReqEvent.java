package vrts.nbu.admin.icache.bpVMReq.adapter;

import java.util.EventObject;

/**
 * The event to hold the data for all kinds of bpVMreq request results.
 * 
 */
public class BpVMReqEvent extends EventObject {

	public static int BPVMREQ_PROXY_SERVER_EVENT = 1;

	public static int BPVMREQ_VCESX_SERVER_EVENT = 2;

	public static int BPVMREQ_DATA_STORE_EVENT = 3;

	public static int BPVMREQ_TRASFER_TYPE_EVENT = 4;

	public static int BPVMREQ_PRE_RESTORE_EVENT = 5;

	public static int BPVMREQ_NETWORK_LIST_EVENT = 6;

	public static int BPVMREQ_RESOURCE_POOL_EVENT = 7;

	public static int BPVMREQ_VCLOUD_SERVER_INFO_EVENT = 8;

	public static int BPVMREQ_SEARCH_VM_EVENT = 9;

	public static int BPVMREQ_VM_FILTER_LIST_EVENT = 10;

	public static int BPVMREQ_VM_OPERATION_LIST_EVENT = 11;

	private Object returnValue;

	private int eventId;

	/**
	 * Constructor
	 * 
	 * @param source
	 *            event src
	 * @param returnValue
	 *            return value
	 * @param eventType
	 *            event type to identify which operation it corresponds to
	 */
	public BpVMReqEvent(final Object source, final Object returnValue,
			final int eventType) {
		super(source);
		this.returnValue = returnValue;
		this.eventId = eventType;
	}

	public Object getReturnValue() {
		return returnValue;
	}
}
