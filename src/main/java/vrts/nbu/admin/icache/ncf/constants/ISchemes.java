/*
 * Declares one interface constant holding a scheme name string for shared use.
 */
package vrts.nbu.admin.icache.ncf.constants;

public interface ISchemes {

	/*
	 * VMware scheme
	 */
	
	public static final String VMWARE_SCHEME = "vmware";

}
