/*
 * Declares a fetch method taking a UIArgumentSupplier and a method returning the share group list
 * as a Vector.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.Vector;

import vrts.common.utilities.framework.UIArgumentSupplier;

public interface IShareGroupListProvider {
	public void fetchShareGroupList(UIArgumentSupplier argSupplier);

	public Vector provideShareGroupList();
}
