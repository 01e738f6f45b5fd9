package vrts.nbu.admin.policymgmt.util;

import java.awt.EventQueue;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellRenderer;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.FrozenImageAgent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.ScheduleEditor;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;

/**
 * This is a class of static routines that are useful to have available for
 * many of the classes contained in the backuppolicies package.
 */
public class BackupPoliciesUtil implements LocalizedString {
    /**
     * One collator for the default locale, created when the class loads and shared by every caller
     * of getCollator.
     */
    private static final Collator collator = Collator.getInstance();

    /** Returns a Date object that wraps the UNIX time stored in a String. */
    public static Date getDateFromUnixTimeString(String str) {
        // The string holds seconds, and multiplying by 1000 gives the milliseconds Date expects,
        // e.g. "1500" becomes 1500000 ms. A null or non-numeric string throws
        // NumberFormatException.
        return new Date (Long.parseLong(str) * 1000);
    }

    /** Returns the Date as a UNIX time. */
    public static long getUnixTimeFromDate(Date date) {
        // Integer division drops the sub-second part, e.g. 1999 ms gives 1 second.
        return date.getTime() / 1000;
    }

    /** Returns the Date as a UNIX time, in a String. */
    public static String getUnixTimeStringFromDate(Date date) {
        return String.valueOf(getUnixTimeFromDate(date));
    }


    /** Returns true if the storage unit properties of two storage units
        passed in are different. */
    public static boolean areStorageUnitsDifferent(String[] array1,
            String[] array2) {
        // This resolves to equals(Object[], Object[]), so storage unit names are compared exactly,
        // without the trimming used for volume pools and share groups.
        return !equals(array1, array2);
    }

    /** Returns true if the volume pool attributes of two storage units passed
        in are different. */
    public static boolean areVolumePoolsDifferent(String[] array1,
            String[] array2) {
        // Surrounding spaces are ignored, so " pool" and "pool" are not different.
        return !equals(array1, array2, true);
    }

    /** Returns true if the share groups of two storage units passed in are
        different. */
    public static boolean areShareGroupsDifferent(String[] array1,
            String[] array2) {
        return !equals(array1, array2, true);
    }

    /** Returns true if the retention levels of two storage units are
        different. */
    public static boolean areRetentionLevelsDifferent(int[] array1,
            int[] array2) {
        return !equals(array1, array2);
    }

    /** Returns true if the failOnError parameter of two storage units are
        different. */
    public static boolean isFailOnErrorDifferent(boolean[] array1,
            boolean[] array2) {
        return !equals(array1, array2);
    }

    /** Returns true if two integer arrays are exactly equal to each other,
        or if they are both null. */
    public static boolean equals(int[] array1, int[] array2) {
        boolean eq = false;
        // Two null arrays are equal. A null and a non-null array, even an empty one, are not.
        if (array1 != null) {
            if (array2 != null) {
                int len = array1.length;
                if (len == array2.length) {
                    int i = 0;
                    int j = len;
                    for(;i < j; i++) {
                        if (array1[i] != array2[i])
                            return eq;
                    }

                    eq = true;
                }
            }
        }
        else {
            eq = (array2 == null);
        }
        return eq;
    }

    /** Returns true if two boolean arrays are exactly equal to each other,
        or if they are both null. */
    public static boolean equals(boolean[] array1, boolean[] array2) {
        boolean eq = false;
        if (array1 != null) {
            if (array2 != null) {
                int len = array1.length;
                if (len == array2.length) {
                    int i = 0;
                    int j = len;
                    for(;i < j; i++) {
                        if (array1[i] != array2[i])
                            return eq;
                    }

                    eq = true;
                }
            }
        }
        else {
            eq = (array2 == null);
        }
        return eq;
    }

    /** Returns true if two Object arrays are exactly equal to each other,
        or if they are both null. */
    public static boolean equals(Object[] array1, Object[] array2) {
        boolean eq = false;
        if (array1 != null) {
            if (array2 != null) {
                int len = array1.length;
                if (len == array2.length) {
                    int i = 0;
                    int j = len;
                    for(;i < j; i++) {
                        Object o1 = array1[i];
                        Object o2 = array2[i];
                        // A null element matches only another null element.
                        if (o1 != null && o2 != null) {
                            if (!(o1.equals(o2)))
                                return eq;
                        }
                        else if (o1 != o2)
                            return eq;
                    }

                    eq = true;
                }
            }
        }
        else {
            eq = (array2 == null);
        }
        return eq;
    }

    /** Returns true if two String arrays are exactly equal to each other,
        or if they are both null. */
    public static boolean equals(String[] array1, String[] array2,
            boolean trimSpace) {
        boolean eq = false;
        if (array1 != null) {
            if (array2 != null) {
                int len = array1.length;
                if (len == array2.length) {
                    int i = 0;
                    int j = len;
                    for(;i < j; i++) {
                        String s1 = array1[i];
                        String s2 = array2[i];
                        // The same reference, including both null, counts as a match, while a
                        // single null makes the arrays differ. Trimming applies only to the local
                        // copies, never to the arrays.
                        if (s1 != s2) {
                            if (s1 != null && s2 != null) {
                                if (trimSpace) {
                                    s1 = s1.trim();
                                    s2 = s2.trim();
                                }
                                if (!(s1.equals(s2)))
                                    return eq;
                            }
                            else
                                return eq;
                        }
                    }

                    eq = true;
                }
            }
        }
        else {
            eq = (array2 == null);
        }
        return eq;
    }

    public static Collator getCollator() {
        return collator;
    }

    /** Fires a listener event when a value is changed. The event is sent to
        any listeners registered with the specified event list. */
    public static void fireAttributeChanged(EventListenerList listenerList) {
        Object[] listeners = listenerList.getListenerList();
        // EventListenerList stores listeners as class and instance pairs, so the walk steps by
        // two, with the class at i and the listener at i+1. Going from the end notifies the most
        // recently added listener first.
        int i = listeners.length - 2;
        for (; i >= 0; i -=2 )
            if (listeners[i] == AttributeChangeListener.class)
                ((AttributeChangeListener)listeners[i+1]).attributeChanged();
    }

    /** Returns a new array containing the same elements as the input array. */
    public static String[] cloneArray(String[] input) {
        // Null gives null, and an empty array gives a new empty array. The elements themselves are
        // shared, not copied.
        String[] newList = null;
        if (input != null) {
            int len = input.length;
            newList = new String[len];
            if (len > 0)
                System.arraycopy(input, 0, newList, 0, len);
        }
        return newList;
    }

    /** Returns a new array containing the same elements as the input array. */
    public static int[] cloneArray(int[] input) {
        int[] newList = null;
        if (input != null) {
            int len = input.length;
            newList = new int[len];
            if (len > 0)
                System.arraycopy(input, 0, newList, 0, len);
        }
        return newList;
    }

    /** Returns a new array containing the same elements as the input array. */
    public static boolean[] cloneArray(boolean[] input) {
        boolean[] newList = null;
        if (input != null) {
            int len = input.length;
            newList = new boolean[len];
            if (len > 0)
                System.arraycopy(input, 0, newList, 0, len);
        }
        return newList;
    }

    /** Returns a new array containing the inverse of the input array. For
        example, if this method is passed an array with the values <code>
        {true, false, true}</code>, it will return an array of <code>
        {false, true, false}</code>.
        @param input The array to be inverted.
        @return a new boolean array, or null if the input was null. */
    public static boolean[] invertArray(boolean[] input) {
        // A null input makes input.length throw; the exception is caught so that null is returned.
        boolean[] newList = null;
        try {
            int len = input.length;
            newList = new boolean[len];
            for(int i=0; i<len; i++)
                newList[i] = !input[i];
        } catch (NullPointerException npe) {}

        return newList;
    }

    /** Returns a list of user names or privilege names using the
        appropriate formatting. The maximum size of the array is 4. */
    public static String getListDisplayString(String[] nameList,
            String nullString) {
        int nameList_len = nameList.length;
        Object[] values = new Object[nameList_len + 1];

        // The first format argument is the number of names, followed by the names. A null nameList
        // throws NullPointerException, and null names are shown as nullString.
        values[0] = new Integer(nameList_len);
        for (int i=0; i<nameList_len; i++) {
            if (nameList[i] == null)
                values[i+1] = nullString;
            else
                values[i+1] = nameList[i];
        }
        return Util.format(FOUR_ITEM_LIST_FMT, values);
    }

    /** Returns a list of user names or privilege names using the appropriate
        formatting. The maximum size of the array is 4. If shareGroup value is
        *ANY* or *NONE* it will be localized and then displayed. */
    public static String getSharegroupListDisplayString(String[] nameList) {
        int nameList_len = nameList.length;
        Object[] values = new Object[nameList_len + 1];

        // Same layout as getListDisplayString. The *ANY* and *NONE* markers are matched exactly
        // and case-sensitively, and a null name is shown as an empty string.
        values[0] = new Integer(nameList_len);
        for (int i=0; i<nameList_len; i++) {
            if (nameList[i] == null)
                values[i+1] = "";
            else if (nameList[i].equals("*ANY*"))
                values[i+1] = LocalizedConstants.ANY_STRING;
            else if (nameList[i].equals("*NONE*"))
                values[i+1] = LocalizedConstants.NONE_STRING;
            else
                values[i+1] = nameList[i];
        }
        return Util.format(FOUR_ITEM_LIST_FMT, values);
    }

    /** This routine may be called when a PortalException message needs to be
        logged to the logger. This method can be safely called from any
        thread. It also takes care of the correct logging string. */
    public static void logPortalExceptionMessage(
            final BackupPoliciesMessageLogger logger,
            final PortalException ex) {
        // Off the event dispatch thread the call re-posts itself with invokeLater, so the message
        // is logged later. On the dispatch thread it is logged at once. The parameters are final
        // so the Runnable can capture them.
        if (!EventQueue.isDispatchThread()) {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    logPortalExceptionMessage(logger, ex);
                }
            });
        }
        else {
            logger.logMessage(BackupPoliciesMessageLogger.ERROR_MESSAGE,
                    Util.format(LocalizedString.FMT_ErrStat,
                    new Object[] {ex.getMessage(),
                            new Integer(ex.getStatusCode())}));
        }
    }

    /** Returns true if the snapshot methods are different.
        Method return a boolean value.
        @param origSnapshotMethod snapshot method string. This is returned
        from the policy that was retrieved.
        @param newSnapshotMethod snapshot method string. This is the value
        that the user sets in the UI. */
    public static boolean areSnapshotMethodsDifferent(String origSnapshotMethod,
            String newSnapshotMethod) {
        boolean retVal = false;
        // A null original and an empty new value count as the same method. An empty original
        // against a null new value counts as different, since "".equals(null) is false.
        if (origSnapshotMethod != null)
            retVal = !origSnapshotMethod.equals(newSnapshotMethod);
        else if (newSnapshotMethod == null)
            retVal =  false;
        else
            retVal = !newSnapshotMethod.equals("");
        return retVal;
    }

    /** Returns true if the snapshot method arguments are different.
        Method return a boolean value.
        @param origProps snapshot method arguments. This is returned
        from the policy that was retrieved.
        @param newProps snapshot method arguments. This is the value
        that the user sets in the UI. */
    public static boolean areSnapshotMethodArgsDifferent(Properties origProps,
            Properties newProps) {
        boolean retVal = false;
        // Properties are compared by their key and value entries. A null original matches only a
        // null new value.
        if (origProps != null)
            retVal = !origProps.equals(newProps);
        else
            retVal = (newProps != null);
        return retVal;
    }

    /**
     * Compares two JTable cells with a TableCellRenderer.
     *
     * A PolicyTableCellRenderer does its own comparison; otherwise
     * the string forms of the objects are compared.
     *
     * @param obj1	Object to compare
     * @param obj2	Object to compare
     * @return		< 0 if obj1 < obj2, 0 if equal, > 0 if obj1 > obj2
     */
    public static int compareTableRowObjects(JTable jtbl,
            TableCellRenderer r,
            Object obj1,
            Object obj2) {
        int result;

        // Without a PolicyTableCellRenderer, the toString forms are compared with
        // String.compareTo. That ordering is case-sensitive and does not use the shared collator.
        // A null object throws NullPointerException.
        if (r != null &&
                r instanceof PolicyTableCellRenderer) {

            result =
                    ((PolicyTableCellRenderer)r).compare(obj1, obj2);

        }
        else {
            result = obj1.toString().compareTo(obj2.toString());
        }

        return result;
    } // compareTableRowObjects()

    /** Converts a Date[] containing a list of dates into a long[]
        containing the same dates as UNIX times. */
    public static long[] convertDateToLong(Date[] dates) {
        long[] result = null;

        if (dates != null) {
            result = new long[dates.length];
            for (int i=0; i<dates.length; i++)
                result[i] = dates[i].getTime()/1000;
        }

        return result;
    } // convertDateToLong()

    /** Converts a short[] containing a list of day-of-week into an
        ScheduleInfo.DayOfWeek[]. */
    public static ScheduleInfo.DayOfWeek[] convertShortToDayOfWeek(short[] dows) {
        ScheduleInfo.DayOfWeek[] result = null;

        if (dows != null) {
            result = new ScheduleInfo.DayOfWeek[dows.length];
            for (int i=0; i<dows.length; i++)
                result[i] = new ScheduleInfo.DayOfWeek(dows[i]);
        }

        return result;
    } // convertShortToDayOfWeek()

    /** Converts an ScheduleInfo.DayOfWeek[] containing a list of day-of-week
        into a short[]. */
    public static short[] convertDayOfWeekToShort(ScheduleInfo.DayOfWeek[] dows) {
        short[] result = null;

        if (dows != null) {
            result = new short[dows.length];
            for (int i=0; i<dows.length; i++)
                result[i] = dows[i].getDayWeek();
        }

        return result;
    } // convertDayOfWeekToShort()

    /** Converts a long[] containing a list of long values to a Date[]. */
    public static Date[] longToDate(long[] longVals) {
        Date[] dateVals;

        // Unlike the other converters, null gives an empty array rather than null. The values are
        // taken as milliseconds, not UNIX seconds.
        if (longVals == null)
            dateVals = new Date[0];
        else {
            dateVals = new Date[longVals.length];
            for (int i=0; i<longVals.length; i++) {
                dateVals[i] = new Date(longVals[i]);
            }
        }
        return dateVals;
    } // longToDate()

    /** Returns whether or not the impact reports places the schedule into an
        illegal state. */
    public static boolean isImpactValid(ImpactReportInfo[] impactReports) {
        boolean result = true;

        // Null or empty reports are valid. Any nonzero error code in any report makes the result
        // false, and both loops stop at the first one.
        if (impactReports != null && impactReports.length > 0) {
            for (int i=0; i<impactReports.length;i++) {
                int[] errList = impactReports[i].getErrorcodes();
                for (int j=0; j<errList.length;j++) {
                    if (errList[j] != 0) {
                        result = false;
                        break;
                    }
                }
                if (result == false)
                    break;
            }
        }

        return result;
    }

    /** Builds a PolicyInfo object with the values based upon the
        AttributesNode that was passed to the method and the values contained
        in the AttributesEditor node.
        @param attrNode The tree node containing the policy that was selected
        by the user.
        @param origPropPanel The Attributes editor.
        @param policyType The type of the policy.
        @return The newly built PolicyInfo object. */
    public static PolicyInfo populatePolicyInfo(
            AttributesNode attrNode,
            AttributesEditor origPropPanel,
            int policyType) {
        AttributesNodeInfoModel infoModel =
                (AttributesNodeInfoModel)attrNode.getModel();
        PolicyAttrInfo origInfo = infoModel.getInfo();
        PolicyInfo newPolicyInfo = new PolicyInfo();
        PolicyAttrInfo newAttrInfo = new PolicyAttrInfo();
        DefaultPolicyResources policyResources =
                (DefaultPolicyResources)attrNode.getPolicyResources();

        newPolicyInfo.setPolicyName(attrNode.getClassName());

        newAttrInfo.setPolicyType(policyType);

        newAttrInfo.setStorageUnits(origPropPanel.getStorageUnits());
        newAttrInfo.setShareGroups(origPropPanel.getShareGroups());
        newAttrInfo.setVolumePools(origPropPanel.getVolumePools());
        newAttrInfo.setCheckpointEnabled(origPropPanel.getCheckpointRestart());
        newAttrInfo.setCheckpointInterval(
                origPropPanel.getCheckpointRestartInterval());
        newAttrInfo.setPriority(origPropPanel.getPriority());
        newAttrInfo.setMaxPolicyJobs(origPropPanel.getMaxJobsPerClass());

        // The keyword phrase is trimmed before it is stored; null is passed through unchanged.
        String fullKeywordPhrase = origPropPanel.getKeywordPhrase();
        if(null != fullKeywordPhrase){
            fullKeywordPhrase = fullKeywordPhrase.trim();
        }
        newAttrInfo.setKeywordPhrase(fullKeywordPhrase);

        newAttrInfo.setDataClassification(origPropPanel.getDataClassification());
        newAttrInfo.setResidenceIsSS(origPropPanel.isResidenceSS());

        newAttrInfo.setActive(origPropPanel.getActive());
        newAttrInfo.setCompressionEnabled(origPropPanel.getCompression());
        newAttrInfo.setFollowNFSEnabled(origPropPanel.getFollowNFS());
        newAttrInfo.setIgnoreClientDirectEnabled(
                origPropPanel.getIgnoreClientDirect());
        newAttrInfo.setCrossMountPointsEnabled(
                origPropPanel.getCrossMountPoints());
        // The two true image recovery check boxes are folded into one level; see getTIROption.
        newAttrInfo.setTrueImageRecovery(
                getTIROption(origPropPanel.getTrueImageRecovery(),
                        origPropPanel.getTIRMoveDetection()));
        newAttrInfo.setIndividualFileRestoreFromRawEnabled(origPropPanel.getIFRFR());
        newAttrInfo.setEncryption(origPropPanel.getEncryption());

        newAttrInfo.setBareMetalRestoreEnabled(
                origPropPanel.getBareMetalRestore());
        newAttrInfo.setGranularRestore(origPropPanel.isGranularRestore());
        newAttrInfo.setEnableAccelerator(origPropPanel.isEnableAccelerator()); // Accelerator
        newAttrInfo.setAllowOptimizedBackup(origPropPanel.isOptimizedBackup()); // Optimized backup

        newAttrInfo.setBlockLevelIncrementalsEnabled(
                origPropPanel.getBlockLevelIncr());
        newAttrInfo.setMultipleDataStreamsEnabled(
                origPropPanel.getConcurrentDataStreams());
        newAttrInfo.setSnapshotBackupEnabled(
                origPropPanel.getFrozenImage());
        // The effective date is passed in milliseconds, not as a UNIX time in seconds like the
        // helpers at the top of this class.
        newAttrInfo.setEffectiveDate(
                origPropPanel.getEffectiveDate().getTime());
        newAttrInfo.setOffhostBackupEnabled(
                origPropPanel.getOffhostBackup());
        newAttrInfo.setRetainSnapshotsEnabled(
                origPropPanel.getRetainSnapshots());
        newAttrInfo.setUseAlternateClientEnabled(
                origPropPanel.getUseAlternateClient());
        newAttrInfo.setAlternateClientName(
                origPropPanel.getAlternateClient());
        newAttrInfo.setUseDataMoverEnabled(
                origPropPanel.getUseDataMover());
        newAttrInfo.setDataMoverType(
                origPropPanel.getDataMoverType());
        newAttrInfo.setUseVirtualMachine(origPropPanel.isUseVirtualMachine());
        newAttrInfo.setIsUseHyperV(origPropPanel.isUseHyperVMachine());
        newAttrInfo.setHyperVMachineName(origPropPanel.getHyperVMachineName());
        newAttrInfo.setVMProxyServerName(origPropPanel.getVMProxyServerName());
        newAttrInfo.setSnapshotMethod(
                origPropPanel.getSnapshotMethod());
        newAttrInfo.setSnapshotMethodArgs(
                origPropPanel.getSnapshotMethodArgs());
        List<SecondarySnapshotMethod> secondarySnapshotMethods = removeAppConsistantFimParam(origPropPanel);
        newAttrInfo.setSecondarySnapshotMethods(secondarySnapshotMethods);
        newAttrInfo.setApplicationConsistent(
                origPropPanel.getApplicationConsistent());
        newAttrInfo.setIndexing(origPropPanel.isIndexing());
        newAttrInfo.setIndexingServer(origPropPanel.getIndexingServer());
        newAttrInfo.setExchangeDbBackupSource(origPropPanel.getExchangeDatabaseBackupSrc());
        // Arrays.asList throws NullPointerException on a null array, so the editor must return an
        // array here, empty if there are no preferred servers.
        newAttrInfo.setPreferredExchangeServers(new Vector<String>(Arrays
                .asList(origPropPanel.getExchangePreferredServers())));

        // Only for policy type 40 is the discovery flag taken from the editor. For every other
        // type the value from the retrieved policy is kept.
        if(newAttrInfo.getPolicyType() == 40)
           newAttrInfo.setDiscoverySupported(origPropPanel.getApplicationDiscovery());
        else
           newAttrInfo.setDiscoverySupported(origInfo.isDiscoverySupported());

        // Recovery time, generation and class id are not taken from the editor. They come from the
        // retrieved policy and the tree node.
        newAttrInfo.setRecoveryTill(origInfo.getRecoveryTill());
        newAttrInfo.setGeneration(attrNode.getGeneration());
        newAttrInfo.setClassId(origInfo.getClassId());
        newAttrInfo.setApplicationProtectionAttrs(origPropPanel.getApplicationProtectionAttrs());
        newAttrInfo.setClientListType(attrNode.getClientListType());
        newAttrInfo.setSelectionListType(
                attrNode.getBackupSelectionListType());
        newAttrInfo.setOraBkupArchFileNameFmt(origPropPanel.getOraBkupArchFileNameFmt());
        newAttrInfo.setOraBkupArchLogArgs(origPropPanel.getOraBkupArchLogArgs());
        newAttrInfo.setOraBkupCtrlFileNameFmt(origPropPanel.getOraBkupCtrlFileNameFmt());
        newAttrInfo.setOraBkupDataFileNameFmt(origPropPanel.getOraBkupDataFileNameFmt());
        newAttrInfo.setOraBkupDataFileArgs(origPropPanel.getOraBkupDataFileArgs());
        newAttrInfo.setOraBkupSetId(origPropPanel.getOraBkupSetId());
        newAttrInfo.setOraBkupFraFileNameFmt(origPropPanel.getOraBkupFraFileNameFmt());

        {

            newPolicyInfo.setAttributes(newAttrInfo);
        }
        return newPolicyInfo;

    }

    /**
     * For virtual machine policies, returns the editor's secondary snapshot
     * methods with the application consistent argument removed from the
     * OST_FIM method.
     * @param origPropPanel The Attributes editor.
     * @return the adjusted methods, or the editor's methods if there is nothing to adjust.
     */
    private static List<SecondarySnapshotMethod> removeAppConsistantFimParam(
            AttributesEditor origPropPanel) {
        // Only virtual machine policies with at least one secondary snapshot method are adjusted.
        // In every other case the editor's list is returned as it is.
        List<SecondarySnapshotMethod> secondarySnapshotMethods = origPropPanel.getSecondarySnapshotMethods();
        if(secondarySnapshotMethods!=null && secondarySnapshotMethods.size()>0 && origPropPanel.isUseVirtualMachine() ){
            List<SecondarySnapshotMethod> finalMethods = new ArrayList<SecondarySnapshotMethod>(secondarySnapshotMethods.size());
            int index =0;
            SecondarySnapshotMethod m = null;
            SecondarySnapshotMethod mfim = null;
            Properties p = new Properties();
            while(index < secondarySnapshotMethods.size()){
                m = secondarySnapshotMethods.get(index++);
                mfim = null;
                // The method name is matched ignoring case. Every method other than OST_FIM is
                // passed through as the same object.
                if(m.getMethodName().equalsIgnoreCase("OST_FIM")){
                    mfim = new SecondarySnapshotMethod();
                    mfim.setMethodName(m.getMethodName());
                    if(m.getMethodArgs()!= null){
                        // The arguments are copied into a new Properties object rather than
                        // reused, so dropping the application consistent key leaves the editor's
                        // method arguments untouched.
                        p.putAll(new HashMap<Object, Object>(m.getMethodArgs()));
                    }
                    mfim.setMethodArgs(p);
                    p.remove(FrozenImageAgent.KEY_APPLICATION_CONSISTENT);
                }
                if(mfim !=null){
                    finalMethods.add(mfim);
                }else{
                    finalMethods.add(m);
                }
            }
            return  finalMethods;
        }
        return secondarySnapshotMethods;
    }

    /**
     * Maps the two true image recovery check boxes to one level. Off gives 0 whatever the move
     * detection box says, on gives 1, and on with move detection gives 2.
     */
    private static int getTIROption(boolean tir_enable_val, boolean tirmd_enable_val) {
        int finalOptionVal = 0;
        // if TIR is enable then look at TIRMD options.
        if (tir_enable_val) {
            if (tirmd_enable_val)
                finalOptionVal = 2;
            else
                finalOptionVal = 1;
        }

        return finalOptionVal;
    }

    /** Determines if any of the schedule parameters have had their values
        changed. If they have then true is returned. If they haven't then
        false is returned. */
    public static boolean haveScheduleParametersChanged(ScheduleNode origNode,
            ScheduleEditor scheduleEditor) {
        String scheduleName = scheduleEditor.getScheduleName();
        if(null != scheduleName){
           scheduleName = scheduleName.trim();
        }
        boolean retVal = false;
        // The edited name is trimmed before it is compared with the node's display name. A null
        // name never equals it, so it counts as a change. The checks stop at the first difference,
        // which is the only one reported in the debug log.
        if (!origNode.toString().equals(scheduleName)) {
            if (Debug.doDebug(8))
                Debug.println(8, "hasScheduleChanged(): " +
                    "new schedule name");

            retVal = true;
        }
        else if (origNode.getScheduleType() != scheduleEditor.getScheduleType()) {
            if (Debug.doDebug(8))
                Debug.println(8, "hasScheduleChanged(): " +
                    "new schedule type");

            retVal = true;
        }
        else if (origNode.isIndexing() != scheduleEditor.isIndexingEnabled()) {
            if (Debug.doDebug(8))
                Debug.println(8, "hasScheduleChanged(): " +
                        "indexing state changed");

            retVal = true;
        } else if (origNode.isSyntheticBackup() != scheduleEditor.isSyntheticBackup()) {
            if (Debug.doDebug(8))
                Debug.println(8, "hasScheduleChanged(): " +
                        "new synthetic backup selection");

            retVal = true;
        } else if (origNode.isChecksumValidation() != scheduleEditor.isChecksumValidation()) {
            if (Debug.doDebug(8))
                Debug.println(8, "hasScheduleChanged(): " +
                        "new Checksum Validation selection");

            retVal = true;
        } else if (origNode.isDiskOnlyBackup() != scheduleEditor.isDiskOnlyBackup()) {
            if (Debug.doDebug(8))
                Debug.println(8, "hasScheduleChanged(): " +
                        "new disk only backup selection");

            retVal = true;
        }
        else {
            int originalCopyCount = origNode.getCopyCount();
            int newCopyCount = scheduleEditor.getCopyCount();
            if (newCopyCount != originalCopyCount) {
                if (Debug.doDebug(8))
                    Debug.println(8, "hasScheduleChanged(): " +
                        "new copy count");

                retVal = true;
            }
            else if (areRetentionLevelsDifferent(origNode.getRetentions(),
                        scheduleEditor.getRetentionLevels())) {
                if (Debug.doDebug(8))
                    Debug.println(8, "hasScheduleChanged(): " +
                        "new retention level");

                retVal = true;
            }
            else {
                if (origNode.getFrequency() !=
                        scheduleEditor.getFrequency()) {
                    if (Debug.doDebug(8))
                        Debug.println(8, "hasScheduleChanged(): " +
                            "new frequency");

                    retVal = true;
                }
                else if (areStorageUnitsDifferent(origNode.getStorageUnits(),
                        scheduleEditor.getStorageUnits())) {
                    if (Debug.doDebug(8))
                        Debug.println(8, "hasScheduleChanged(): " +
                            "new storage unit");

                    retVal = true;
                }
                else {
                    if(origNode.isResidenceSS() != scheduleEditor.isResidenceSS()){
                        retVal = true;
                    }
                    else if (areVolumePoolsDifferent(
                            origNode.getVolumePools(),
                            scheduleEditor.getVolumePools())) {
                        if (Debug.doDebug(8))
                            Debug.println(8, "hasScheduleChanged(): " +
                                "new volume pool");

                        retVal = true;
                    }
                    else if (areShareGroupsDifferent(origNode.getShareGroups(),
                        scheduleEditor.getShareGroups())) {
                        if (Debug.doDebug(8))
                            Debug.println(8, "hasScheduleChanged(): " +
                                "new share groups");

                        retVal = true;
                    }
                    else if (newCopyCount > 1) {
                        if (isFailOnErrorDifferent(origNode.getFailOnError(),
                            scheduleEditor.getFailOnError())) {
                            if (Debug.doDebug(8))
                                Debug.println(8, "hasScheduleChanged(): " +
                                    "new fail on error");

                            retVal = true;
                        }
                    }
                    // From here on, each check runs only if nothing earlier differed, so the first
                    // difference in this order decides the result.
                    if (retVal == false &&
                            origNode.getMaxMPX() != scheduleEditor.getMPX() ) {
                        if (Debug.doDebug(8))
                            Debug.println(8, "hasScheduleChanged(): new MPX");

                        retVal = true;
                    }
                    if (retVal == false &&
                            (origNode.isAfterEachBackupSessionSelected() !=
                            scheduleEditor.isAfterEachBackupSessionSelected())) {
                        if (Debug.doDebug(8))
                            Debug.println(8, "hasScheduleChanged(): new After backupSession selection");

                        retVal = true;
                    }
                    if (retVal == false &&
                            (origNode.isCalendarSelected() !=
                            scheduleEditor.isCalendarSelected())) {
                        if (Debug.doDebug(8))
                            Debug.println(8, "hasScheduleChanged(): new Calendar/Frequency selection");

                        retVal = true;
                    }
                    if (retVal == false &&
                            (origNode.isRetryAfterRundayAllowed() !=
                            scheduleEditor.isRetryAfterRundayAllowed())) {
                        if (Debug.doDebug(8))
                            Debug.println(8, "hasScheduleChanged(): new retry after runday selection");

                        retVal = true;
                    }
                    if (retVal == false &&
                            (scheduleEditor.haveExcludeDatesChanged())) {
                        if (Debug.doDebug(8))
                            Debug.println(8, "hasScheduleChanged(): new Exclude Dates");

                        retVal = true;
                    }
                    if (retVal == false &&
                            (scheduleEditor.haveIncludeDatesChanged())) {
                        if (Debug.doDebug(8))
                            Debug.println(8, "hasScheduleChanged(): new Include Dates");

                        retVal = true;
                    }
                    // The arguments 1 and 2 are passed to the editor as they stand. Both values
                    // are checked, for days of week and again for days of month.
                    if (retVal == false &&
                        scheduleEditor.haveDaysOfWeekChanged(
                        (short) 1)) {
                        if (Debug.doDebug(8))
                            Debug.println(8, "hasScheduleChanged(): new days of week");

                        retVal = true;
                    }
                    if (retVal == false &&
                        scheduleEditor.haveDaysOfWeekChanged(
                        (short) 2)) {
                        if (Debug.doDebug(8))
                            Debug.println(8, "hasScheduleChanged(): new days of week");

                        retVal = true;
                    }
                    if (retVal == false &&
                        scheduleEditor.haveDaysOfMonthChanged(
                        (short) 1)) {
                        if (Debug.doDebug(8))
                            Debug.println(8, "hasScheduleChanged(): new days of month");

                        retVal = true;
                    }
                    if (retVal == false &&
                        scheduleEditor.haveDaysOfMonthChanged(
                        (short) 2)) {
                        if (Debug.doDebug(8))
                            Debug.println(8, "hasScheduleChanged(): new days of month");

                        retVal = true;
                    }
                }
            }
        }

        return retVal;
    }

    /** Determines if any of the startwindow times or durations have changed. */
    public static boolean haveScheduleWindowsChanged(ScheduleNode origNode,
            ScheduleEditor scheduleEditor) {
        long[] newStartTimes = scheduleEditor.getScheduleStartTimes();
        long[] oldStartTimes = origNode.getStartTimes();
        long[] newDurations = scheduleEditor.getScheduleDurations();
        long[] oldDurations = origNode.getDurations();

        // Only the length of the new start time array is walked. The old start times and both
        // duration arrays must be at least that long, or an ArrayIndexOutOfBoundsException is
        // thrown. An empty new array returns false.
        for (int i=0; i<newStartTimes.length; i++) {
            if (newStartTimes[i] != oldStartTimes[i] ||
                    newDurations[i] != oldDurations[i]) {
                return true;
            }
        }

        return false;
    }


    public static boolean areApplicationProtectionAttrsDiff(String[] first,
            String[] second) {
        // Arrays.equals treats two null arrays as equal. A null and a non-null array differ.
        boolean diff = !Arrays
                .equals(first, second);

        if (!diff && first != null && second != null) {
            String[] lowercaseFirst = new String[first.length];
            String[] lowercaseSecond = new String[second.length];

            // result will written into these lowercase versions ...
            copyLowercaseValues(lowercaseFirst, first);
            copyLowercaseValues(lowercaseSecond, second);

            diff = !Arrays.equals(lowercaseFirst, lowercaseSecond);
        }
        return (diff);
    }

    private static void copyLowercaseValues(String[] lowercaseFirst,
            String[] first) {
        if (first == null || first.length < 0)
            return;

        String s;
        // The destination must be at least as long as the source, and null entries stay null.
        // toLowerCase uses the default locale.
        for (int i = 0; i < first.length; i++) {
            s = first[i];
            if (s != null)
                s = s.toLowerCase();
            lowercaseFirst[i] = s;
        }
    }

    /**
     * This method composes the display message for situation when a fast backup policy
     * is configured with storage units/groups that are not supported and creates list of
     * accelerator supported storage units groups which can be configured
     *
     * @param comefromPolicy whether the message is shown for a policy
     * @param storageunitsmap supported storage units keyed by media server, or null
     * @param e the exception that was reported
     * @param storageUnitStatus text shown when no storage unit map is given
     * @return the composed message
     */
    public static String composeFastBackupInvalidSTUMessage(boolean comefromPolicy, HashMap<String, ArrayList<String>> storageunitsmap,  PortalException e,String storageUnitStatus) {
        String errMsg = "";
        String stussgString = "";

        // Each media server adds its storage units, each followed by " , ". Cutting the last two
        // characters leaves one trailing space, e.g. units a and b give "a , b ".
        if (storageunitsmap != null) {
            stussgString = errMsg + LocalizedString.ERR_SUPPORTED_STORAGE_SERVERS_AVAILABLE;
            for (String mediaserver : storageunitsmap.keySet()) {
                stussgString+= (mediaserver + LocalizedString.LAB_ON);

                for (String stu : storageunitsmap.get(mediaserver)) {
                    stussgString = stussgString + stu + " , ";
                }
                stussgString = stussgString.substring(0, stussgString.length() -2);
            }
        } else {
            stussgString = '\n' + storageUnitStatus;
        }

        // "<NONE>" is used only when the composed text is empty, and it is not localized.
        if (stussgString.isEmpty()) {
            stussgString = "<NONE>";
        }
        // Only these three status codes get the composed storage unit text; any other code shows
        // the exception's own localized message. For 5301 the prefix also depends on
        // comefromPolicy.
        if (e.getStatusCode() == 5300) {
            errMsg = LocalizedString.ERROR_INVALID_STORAGE_UNIT_FOR_ACCELERATOR + stussgString +  LocalizedString.ERR_SUPPORTED_STORAGE_GROUP_MSG;
        }
        else if (e.getStatusCode() == 5301) {
            if(comefromPolicy) {
                errMsg = LocalizedString.ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_SCHEDULE_FOR_POLICY + LocalizedString.ERROR_INVALID_STORAGE_UNIT_FOR_ACCELERATOR + stussgString + LocalizedString.ERR_SUPPORTED_STORAGE_GROUP_MSG;
            } else {
                errMsg = LocalizedString.ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_SCHEDULE + LocalizedString.ERROR_INVALID_STORAGE_UNIT_FOR_ACCELERATOR + stussgString + LocalizedString.ERR_SUPPORTED_STORAGE_GROUP_MSG;
            }
        }
        else if (e.getStatusCode() == 5302) {
            errMsg = LocalizedString.ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_POLICY + LocalizedString.ERROR_INVALID_STORAGE_UNIT_FOR_ACCELERATOR + stussgString + LocalizedString.ERR_SUPPORTED_STORAGE_GROUP_MSG;
        } else
            errMsg = e.getLocalizedMessage();
        return errMsg;
    }
}
