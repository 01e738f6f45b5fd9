/*
 * Orders Windows volumes by the display string that VolFind.getWinVolString builds for each volume
 * from the stored configuration, comparing the strings lexicographically with String.compareTo.
 */
package vrts.nbu.admin.bmr;

import java.util.Comparator;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.WindowsVolume;

/**
 * Used to sort windows volumes by their volume display string
 */
 class WinVolNameComparator implements Comparator
{
    
    /**
     * Holds the configuration passed to getWinVolString for both sides of every comparison.
     */
    Bmr m_bmr = null;
    
    WinVolNameComparator(Bmr bmr)
    {
        m_bmr = bmr;
    }
    
    public int compare(Object left, Object right)
    {
        
        if (!((left instanceof WindowsVolume)
              && (right instanceof WindowsVolume)))
        {
            return -1;
        }
        
        String leftStr = VolFind.getWinVolString((WindowsVolume)left, m_bmr);
        String rightStr = VolFind.getWinVolString((WindowsVolume)right, m_bmr);
        
        return leftStr.compareTo(rightStr);
    }
}
