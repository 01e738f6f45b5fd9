package vrts.nbu.admin.policymgmt.dialogs.attributes;

import vrts.nbu.admin.icache.IPreferredServerListener;

/**
 * This interface is used in the policy tabs for fetching and
 * saving preferred server information into the class.
 */
public interface IPreferredServerProvider {
	/**
	 * Results arrive through the listener rather than a return value.
	 */
	public void fetchPreferredServersForPolicy(IPreferredServerListener listener);
	public void savePreferredServersForPolicy(int option, IPreferredServerListener listener);
}
