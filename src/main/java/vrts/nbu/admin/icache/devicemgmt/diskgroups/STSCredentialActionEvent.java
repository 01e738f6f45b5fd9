/*
 * Event carrying an arbitrary payload object and an integer operation code from a source. The
 * two-argument constructor leaves the operation at its initial value of -1.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups;

import java.util.EventObject;

public class STSCredentialActionEvent extends EventObject {
	
	private static final long serialVersionUID = 1L;
	
	Object data;
	
	public Object getData() {
		return data;
	}

	public STSCredentialActionEvent(Object source,Object passwordKey) {
		super(source);
		this.data=passwordKey;
	}

	
	int operation=-1;
	
	public int getOperation()
	{
		return operation;
	}
	
    public STSCredentialActionEvent(Object source,Object password,int flag) {
		super(source);
		this.data=password;
		this.operation=flag;
	}
	

}
