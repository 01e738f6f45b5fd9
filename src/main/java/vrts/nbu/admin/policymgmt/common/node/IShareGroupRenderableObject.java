package vrts.nbu.admin.policymgmt.common.node;

import java.text.CollationKey;

/**
 * Supplies the display text and a collation key used to sort share group values.
 */
public interface IShareGroupRenderableObject {
	public String getShareGroupDisplayString();
	
	public CollationKey getShareGroupCollationKey();
}
