/*
 * Pairs a restore source path with its destination and orders pairs by the source path alone.
 */
package vrts.nbu.client.JBP;

import java.text.CollationKey;
import java.text.Collator;

import vrts.common.utilities.SortKey;

public class AltPaths implements SortKey
{
    public String m_restoreFrom = null;
    public String m_restoreTo = null;


    private CollationKey m_colKey;
    private static final Collator m_collator = Collator.getInstance();
		
    public AltPaths(String restoreFrom, String restoreTo)
    {
        m_restoreFrom = restoreFrom;
        m_restoreTo = restoreTo;
	// The key is computed once with the shared default-locale collator, so changing the public
	// m_restoreFrom later does not change the sort order.
	m_colKey = m_collator.getCollationKey(m_restoreFrom);
    }
		
    //	vrts.common.utilities.SortKey interface
    public CollationKey getKey() {
	return m_colKey;
    }
}
