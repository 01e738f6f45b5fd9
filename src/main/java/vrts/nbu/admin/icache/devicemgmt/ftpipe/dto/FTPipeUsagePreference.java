/*
 * Models the fibre transport usage preference as four fixed instances, each pairing the string the
 * server uses with a localized label for display. getUsagePreference turns a server string into
 * one of these instances, and toString and equals both work on the server string.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import vrts.nbu.admin.icache.LocalizedConstants;

/**
 * An enumeration class for the usage preference for fiber transport pipes.
 */

public class FTPipeUsagePreference 
{
    /**
     * These are the values exchanged with the server and matched, ignoring case, in
     * getUsagePreference.
     */
    private static final String PREFERRED = "Preferred";
    private static final String ALWAYS = "Always";
    private static final String NEVER  = "Never";
    private static final String FAIL = "FailIfNoFT";
        
    public static final FTPipeUsagePreference PREFERRED_PREF = new FTPipeUsagePreference(PREFERRED, LocalizedConstants.LB_FT_Preferred);
    public static final FTPipeUsagePreference ALWAYS_PREF = new FTPipeUsagePreference(ALWAYS, LocalizedConstants.LB_FT_Always);
    public static final FTPipeUsagePreference FAIL_PREF = new FTPipeUsagePreference(FAIL, LocalizedConstants.LB_FT_Fail);
    public static final FTPipeUsagePreference NEVER_PREF = new FTPipeUsagePreference(NEVER, LocalizedConstants.LB_FT_Never);
    
    private String m_usagePref;    
    private String m_displayString;
    
    /**
     * The constructor is private, so the four constants above are the only instances.
     */
    private FTPipeUsagePreference(String pref, String displayString) 
    {
        m_usagePref = pref;
        m_displayString = displayString;
    }
    /**
     * Method to get the local specific/UI display string for displaying
     * the usage preference.
     */
    public String getUsagePreferenceDisplayString()
    {
        return this.m_displayString;
    }
    /**
     * Method to get the server dependent string.
     */
    public String getUsagePreferenceString()
    {
        return this.m_usagePref;
    }
    /**
     * Static method for getting the usage preference class from a string.
     */
    public static FTPipeUsagePreference getUsagePreference(String prefStr)
    {
        // Matching ignores case, so "always" gives ALWAYS_PREF. An unrecognised or empty string
        // falls back to PREFERRED_PREF, and a null string throws NullPointerException.
        if(prefStr.equalsIgnoreCase(PREFERRED))
           return PREFERRED_PREF;
        if(prefStr.equalsIgnoreCase(ALWAYS))
           return ALWAYS_PREF;
        if(prefStr.equalsIgnoreCase(FAIL))
           return FAIL_PREF;
        if(prefStr.equalsIgnoreCase(NEVER))
           return NEVER_PREF;
        else
            return PREFERRED_PREF;
    }    
    
    public String toString()
    {
        return m_usagePref;
    }
    
    /**
     * Since only the four constants exist, two preferences are equal exactly when they hold the
     * same server string.
     */
    public boolean equals(Object o)
    {
        boolean bSame = o==this;
        if(!bSame && o instanceof FTPipeUsagePreference)
        {
            FTPipeUsagePreference other = (FTPipeUsagePreference)o;

            bSame = this.m_usagePref.equals(other.m_usagePref);
        }
        return bSame;
    }
}
