/*
 * Event carrying a HostInfo and an integer operation code from its source.
 */
package vrts.nbu.admin.icache;

public class HATEvent extends java.util.EventObject
{
	HostInfo hostInfo_ = null;
	int operation_ = 0;
	
	public HATEvent(Object source, HostInfo hostInfo, int operation)
	{
		super(source);
		hostInfo_ = hostInfo;
		operation_ = operation;
	}
	
	public HostInfo getHostInfo() { return hostInfo_; }
	public int getOperation() { return operation_; }
}
