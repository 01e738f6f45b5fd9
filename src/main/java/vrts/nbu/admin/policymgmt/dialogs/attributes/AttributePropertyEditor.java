package vrts.nbu.admin.policymgmt.dialogs.attributes;

import vrts.nbu.admin.policymgmt.util.AttributeChange;

/**
 * An editor of one policy attribute: it names the attribute it edits and the method of the
 * attributes panel that takes its changes, and reports each change to its listeners.
 */
public interface AttributePropertyEditor extends AttributeChange {

	public AttributeKey getKey();

	public String getAttributeChangeMethod();
}
