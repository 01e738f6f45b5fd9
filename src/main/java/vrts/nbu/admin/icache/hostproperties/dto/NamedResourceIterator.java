package vrts.nbu.admin.icache.hostproperties.dto;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AbstractIterator;

/**
 * Named Resource Iterator for Administrating NamedResources.
 */
public class NamedResourceIterator 
extends AbstractIterator {
	
	protected NamedResourceIterator() {
		super();
	}
	
	/**
	 * @param al ArrayList
	 */
	public NamedResourceIterator(ArrayList al) {
		super(al);
	}
	
	/**
	 * @param elem Object[]
	 */
	public NamedResourceIterator(Object[] elem) {
		super(elem);
	}	
   
    /**
     * Get named resource info for next element.
     * @return NamedResourceInfo
     */
   public NamedResourceInfo nextResourceLimitInfo () {
    	return (NamedResourceInfo)next();
    }

}
