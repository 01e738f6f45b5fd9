package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AbstractIterator;

/**
 * @see vrts.nbu.admin.icache.AbstractIterator
 */
public class FTUsageInfoIterator extends AbstractIterator {
	/**
	 * Default Constructor
	 */
	public FTUsageInfoIterator() {
		super();
	}

	/**
	 * Parameterized constructor
	 * @param arrayList ArrayList
	 */
	public FTUsageInfoIterator(ArrayList arrayList) {
		super(arrayList);
	}

	/**
	 * Parameterized constructor
	 * @param objArr Object[]
	 */
	public FTUsageInfoIterator(Object[] objArr) {
		super(objArr);
	}
	
	/**
	 * Returns the next FTUsageInfo object
	 * @return FTUsageInfo
	 */
	public FTUsageInfo nextFTUsageInfo() {
		// The cast throws ClassCastException unless the iterator was built only from FTUsageInfo
		// objects.
		return (FTUsageInfo)next();
	}

}
