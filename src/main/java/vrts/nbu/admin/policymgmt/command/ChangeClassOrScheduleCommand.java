/*
 * Shared base for commands that change a policy or schedule. It holds per-copy lists of storage
 * units, volume pools, share groups and fail-on-error flags, and writes each list as a
 * comma-joined option. The copy count decides how many entries each list writes: unset or 1 writes
 * only the first, and N above 1 writes exactly N, padding missing entries with *NULL*. doCleanup
 * resets this state between uses.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;

public abstract class ChangeClassOrScheduleCommand extends ClassCommand
{
    /**
     * Null means no -number_copies option, and getCopyCountIntValue then reports 0.
     */
    private Integer copyCount;

    public String[] storageUnits;
    public String[] volumePools;
    public String[] shareGroups;
    public boolean[] failOnError;
    private PolicyAttrInfo policyAttrInfo =null;
    public ChangeClassOrScheduleCommand(String cmd)
    {
        super(cmd);
    }

    int getCopyCountIntValue()
    {
        if (copyCount == null)
        {
            return 0;
        }
        else
        {
            return copyCount.intValue();
        }
    }

    /**
     * Sets the copy count option.
     */
    public void setCopyCountOption(Integer copyCount_)
    {
        copyCount = copyCount_;
    }

    /**
     * Sets the copy count option only when the new or the original count is
     * greater than one; otherwise the option is left unset, so a policy with
     * the default value of 1 does not explicitly set the copy count.
     */
    public void setCopyCountOption(int originalCopyCount, int newCopyCount)
    {
        // (1,1) gives null. (1,3) stores 3, and (3,1) stores 1, so lowering the count to one still
        // sends it explicitly.
        if (newCopyCount <= 1 && originalCopyCount <= 1)
        {
            copyCount = null;
        }
        else
        {
            copyCount = new Integer(newCopyCount);
        }
    }

    void appendCopyCountOption(StringBuffer buf)
    {
        if (copyCount != null )
        {
            buf.append(" -number_copies ");
            buf.append(copyCount.toString());
        }
    }

    void appendStorageUnitOption(StringBuffer buf, boolean isPC)
    {
        buf.append(" -residence ");
        appendStringListOption(buf, getStorageUnits(), isPC);
    }

    private void appendStringListOption(StringBuffer buf, String[] optionList, boolean isPC)
    {
        buf.append(Util.getShellSafeString(getStringOptionFromArray(optionList, 0), isPC));
        // With copies 3 and a list of {"A"}, the result is A,*NULL*,*NULL*, with each entry
        // escaped separately.
        int copies = getCopyCountIntValue();
        if (copies > 1)
        {
            for (int i=1; i<copies; i++)
            {
                buf.append(",");
                buf.append(Util.getShellSafeString(getStringOptionFromArray(optionList, i), isPC));
            }
        }
    }

    /**
     * A null list, an index past the end, or a null element all become the *NULL* marker.
     */
    private String getStringOptionFromArray(String[] optionList, int index)
    {
        String option = null;
        if ( optionList != null )
        {
            if ( optionList.length > index )
            {
                option = optionList[index];
            }
        }
        if (option == null)
        {
            option = "*NULL*";
        }

        return option;
    }

    void appendVolumePoolOption(StringBuffer buf, boolean isPC)
    {
        buf.append(" -pool ");
        appendStringListOption(buf, volumePools, isPC);
    }

    void appendShareGroupOption(StringBuffer buf, boolean isPC)
    {
        buf.append(" -sg ");
        appendStringListOption(buf, shareGroups, isPC);
    }

    void appendFailOnErrorOption(StringBuffer buf)
    {
        // With more than one copy, failOnError must be non-null and hold at least that many
        // entries, or indexing fails. With one copy or none, nothing is written.
        int copies = getCopyCountIntValue();
        if (copies > 1)
        {

            buf.append(" -fail_on_error ");
            buf.append(getOptionString(failOnError[0]));

            for (int i=1; i<copies; i++)
            {
                buf.append(",");
                buf.append(getOptionString(failOnError[i]));
            }
        }
    }

    String getOptionString(boolean bool)
    {
        return bool ? "1" : "0";
    }

    public void doCleanup()
    {
        // Clears the superclass state first, then this class's per-copy lists.
        super.doCleanup();
        copyCount = null;
        setStorageUnits(null);
        volumePools = null;
        shareGroups = null;
        failOnError = null;
    }

    public void setStorageUnits(String[] storageUnits)
    {
        this.storageUnits = storageUnits;
    }

    public String[] getStorageUnits()
    {
        return storageUnits;
    }
}
