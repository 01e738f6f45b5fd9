package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AbstractIterator;

/**
 * @see vrts.nbu.admin.icache.AbstractIterator
 */
public class FTServerIterator extends AbstractIterator {
	/**
	 * Constructor for FTServerIterator.
	 */
	public FTServerIterator() {
		super();
	}

	/**
	 * Constructor for FTServerIterator.
	 * @param arrayList ArrayList
	 */
	public FTServerIterator(ArrayList arrayList) {
		super(arrayList);
	}

	/**
	 * Constructor for FTServerIterator.
	 * @param objArr Object[]
	 */
	public FTServerIterator(Object[] objArr) {
		super(objArr);
	}
	
	/**
	 * Returns the next FTServerInfo object
	 * @return FTServerInfo
	 */
	public FTServerInfo nextFTServerInfo() {
		// The cast throws ClassCastException unless the iterator was built only from FTServerInfo
		// objects.
		return (FTServerInfo)this.next();
	}
}
