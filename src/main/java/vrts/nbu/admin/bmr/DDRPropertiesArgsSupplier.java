/*
 * Plain argument bundle with package-private fields and no methods, read and written directly by
 * callers.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dialog;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Bmr;

class DDRPropertiesArgsSupplier 
{
	UIArgumentSupplier	uiArgs;
	int					pane;
	Dialog				parent;
	Bmr					bmr;
	Object				bmrObject;
	String				client;
	String				configName;
	int					configType;
	long				bmrObjectId;
	boolean				editable;
}
