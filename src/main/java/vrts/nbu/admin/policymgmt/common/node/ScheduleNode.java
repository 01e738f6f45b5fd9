/*
 * A tree and table node for one schedule of a backup policy, keeping its attributes in a
 * ScheduleNodeModel that the getters and setters delegate to. String-based helpers parse numbers
 * and grow or patch the model's arrays (start windows, days of week or month, include and exclude
 * dates), then write the arrays back. Table display goes through getDisplayValueAt and a static
 * per-column renderer array; for columns that have a renderer the node hands itself over, and the
 * renderer reads display strings and collation keys that depend on the policy's ClassAttributeRule
 * and this schedule's type. Adding, reordering or removing the node marks the parent's server
 * schedule collection stale before calling the superclass. getTransferable builds one export, made
 * once, that joins a table-row export with a text list of daily windows.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.text.CollationKey;
import java.text.Collator;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.common.utilities.CollatableString;
import vrts.common.utilities.HourFormat;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.AbstractExportTransferable;
import vrts.common.utilities.framework.MultiExportTransferable;
import vrts.nbu.NBUTimeUtil;
import vrts.nbu.ScheduleTypeStrings;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.common.ClassAttributeRule;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel;
import vrts.nbu.admin.policymgmt.common.table.DialogScheduleListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowTransferable;

/** This node is an end node. It represents the collection of attributes of a schedule belonging
  * to a class.
*/
public class ScheduleNode extends BackupPolicyEndNode implements
                LazyTableValue,
                PolicyTableRow, 
		StorageUnitRenderableObject, 
		VolumePoolRenderableObject,
		IShareGroupRenderableObject {
    /**
     * Backing store for the schedule's attributes. Every constructor assigns one, and setModel
     * refuses null, so the delegating accessors can call it without a null check.
     */
    private ScheduleNodeModel model_;
    /**
     * Held on the node, not in the model, so copySchedule, which clones only the model, does not
     * carry it over to the target node.
     */
    private boolean dssuSchedule_ = false;
    /**
     * Built on the first getTransferable call and reused afterwards; its windows part reads start
     * times and durations only when data is requested.
     */
    private Transferable transferable_;
    /**
     * Filled on the first call to getPaddedDayStrings and reused after that.
     */
    private static String[] PADDED_DAY_STRINGS;
    /**
     * One column model shared by every node, used only to lay out the exported table row.
     */
    private static DialogScheduleListColumnModel transferableColumnModel = 
                            new DialogScheduleListColumnModel();
    private static HourFormat hourFormatter = HourFormat.getHourInstance();
    private static Image smallImage = Util.getImage(URL_Gs_Schedule);
    private static Image largeImage = Util.getImage(URL_Gl_Schedule);
    private static Icon smallIcon = new ImageIcon(smallImage);
    private static Icon largeIcon = new ImageIcon(largeImage);
    /**
     * Fourteen slots indexed by table column. Columns 0 to 3, 12 and 13 stay null because
     * getDisplayValueAt returns collatable strings for them; every other column gets the node
     * itself and renders it with the renderer stored here.
     */
    private static final TableCellRenderer[] renderers = new TableCellRenderer[14];

    /** renderer dispatch table, indexed by column */
    static {
        renderers[10] = new ClassNameTableCellRenderer();
        renderers[6] = new ScheduleFrequencyRenderer();
        renderers[4] = new ScheduleRetentionPeriodRenderer();
        renderers[5] = new ScheduleRetentionLevelRenderer();
        renderers[7] = new ScheduleMaxMPXRenderer();
        renderers[8] = new StorageUnitTableCellRenderer();
        renderers[9] = new VolumePoolTableCellRenderer();
        renderers[11] = new ShareGroupTableCellRenderer();
    }

    /** Creates a ScheduleNode with a default model and the given name.
	@see ScheduleTypeStrings
    */
    public ScheduleNode(String pScheduleName) {
        // The name goes through setScheduleName so the model and the superclass node string start
        // out equal.
        model_ = createScheduleNodeModel();
        setScheduleName(pScheduleName);
    }

    /** Creates a ScheduleNode backed by the given model, or a default model if null.
	@see ScheduleTypeStrings
    */
    public ScheduleNode(ScheduleNodeModel pModel) {
        // A null model is replaced by the default one, so model_ is never left null.
        if (pModel != null) {
            model_ = pModel;
        } else {
            model_ = createScheduleNodeModel();
        }
        // Copies the model's name into the superclass node string, which the tree label uses.
        setScheduleName(model_.getScheduleName());
    }

    public ScheduleNode(ScheduleInfo pInfo) {
        // Wraps the given schedule data in an info model; the node reads and writes its attributes
        // through that wrapper.
        model_ = new ScheduleNodeInfoModel(pInfo);
        setScheduleName(model_.getScheduleName());
    }

    protected ScheduleNodeModel createScheduleNodeModel() {
        return new ScheduleNodeInfoModel();
    }

    public ScheduleNodeModel getModel() {
        return model_;
    }

    public void setModel(ScheduleNodeModel pModel) {
        if (pModel == null) {
            // Rejected at once, because every accessor of this node dereferences model_.
            throw new NullPointerException("ScheduleNodeModel cannot be null.");
        }
        model_ = pModel;
    }

    /**
     * Empty here; calling it leaves the model unchanged.
     */
    public void initializeIncludeDates() {
    }

    public void initializeDaysOfWeek() {
    }

    public void initializeDaysOfMonth() {
    }

    public void initializeExcludeDates() {
    }

    public Image getSmallImage() {
        return smallImage;
    }

    public Image getLargeImage() {
        return largeImage;
    }

    public void addToParent(BackupPolicyParentNode pParent) {
        // Looked up on the new parent, since this node is not attached to it yet; the stale flag
        // is set before super.addToParent links the node.
        ServerScheduleCollection serverSchedCoverCollection = 
                                        pParent.getServerScheduleCollection();
        // new node
        if (serverSchedCoverCollection != null) {
            serverSchedCoverCollection.setStaleData(true);
        }
        super.addToParent(pParent);
    }

    public void addToParentBefore(BackupPolicyParentNode pParent, BackupPolicyNode pSib) {
        // The same stale marking as addToParent, also covering a node that is moved to a new
        // position under a parent.
        ServerScheduleCollection serverSchedCoverCollection = 
                                        pParent.getServerScheduleCollection();
        // new or moved node
        if (serverSchedCoverCollection != null) {
            serverSchedCoverCollection.setStaleData(true);
        }
        super.addToParentBefore(pParent, pSib);
    }

    public void removeFromParent() {
        // The collection is taken and flagged before super.removeFromParent runs, while the node
        // is still attached.
        ServerScheduleCollection serverSchedCoverCollection = getServerScheduleCollection();
        if (serverSchedCoverCollection != null) {
            serverSchedCoverCollection.setStaleData(true);
        }
        super.removeFromParent();
    }

    // Transferable Interface
    public Transferable getTransferable() {
        // Made once. Later drag or clipboard exports reuse the same object instead of building a
        // new pair.
        if (transferable_ == null) {
            Transferable[] ts = new Transferable[] {
				new PolicyTableRowTransferable(this, 
                                	LocalizedString.TABLE_TITLE_FMT, 
                                	transferableColumnModel, 
					SCHEDULE_HEADER),
				new ScheduleWindowsTransferable()
			};
            // Joins the table-row export and the daily-windows text export into one transferable.
            transferable_ = new MultiExportTransferable(ts);
        }
        return transferable_;
    }

    public int compareTo(javax.swing.JTable pTable, Object pC1, int pColumnIndex) {
        // Passes the renderer for the column, which is null for columns 0 to 3, 12 and 13,
        // together with both row objects to the shared comparison helper.
        return BackupPoliciesUtil.compareTableRowObjects(pTable, renderers[pColumnIndex], 
		this, pC1);
    }

    public TableCellRenderer getTableCellRenderer(final JTable pTable, 
					boolean pIsSelected, 
					boolean pHasFocus, 
					final int pRow, final int pCol) {
        // Only the column index matters; for columns 0 to 3, 12 and 13 this returns null.
        return renderers[pCol];
    }

    public Object getDisplayValueAt(int pCol) {
        Object ret = null;
        // Columns 0 to 3, 12 and 13 return collatable strings that sort and display directly.
        // Every other column returns the node, so its renderer can ask for the matching display
        // string or collation key.
        switch (pCol) {
            case 1:
                ret = getScheduleTypeCollatableString();
                break;
            case 2:
                ret = getSyntheticBackupCollatableString();
                break;
            case 3:
                ret = getDiskOnlyBackupCollatableString();
                break;
            case 12:
                ret = getIndexingStatusCollatableString();
                break;
            case 13:
                ret = getChecksumValidationCollatableString();
                break;
            case 0:
                ret = getCollatableNodeString();
                break;
            default:
                ret = this;
	}
        return ret;
    } 

    public Icon getSmallIcon() {
        return smallIcon;
    }
    
    public Icon getLargeIcon() {
        return largeIcon;
    }
    
    public String getRowLabel() {
        return toString();
    }

    public void addNewChild(OperationDelegate pDelegate, BackupPoliciesView pView) {
        pDelegate.addNewChildNode(this, pView);
    }

    public void change(OperationDelegate pDelegate, BackupPoliciesView pView) {
        pDelegate.changeNode(this, pView);
    }

    public void delete(OperationDelegate pDelegate, BackupPolicyNode[] pNodes, BackupPoliciesView pView) {
        ScheduleNode[] nodes = castToScheduleNodeArray(pNodes);
        pDelegate.deleteNode(nodes, pView);
    }

    public void copy(OperationDelegate pDelegate, BackupPoliciesView pView) {
        pDelegate.copyNode(this, pView);
    }

    public String getScheduleName() {
        return model_.getScheduleName();
    }
    
    public void setScheduleName(String pName) {
        model_.setScheduleName(pName);
        // Calls the superclass setter directly, because this class's own setNodeString calls back
        // into setScheduleName and would recurse without end.
        super.setNodeString(pName);
    }

    public void setNodeString(String pNodeString) {
        // Routed through setScheduleName so that editing the node label also renames the schedule
        // in the model.
        setScheduleName(pNodeString);
    }

    /** @return The type of this schedule
	@see ScheduleTypeStrings
    */
    public int getScheduleType() {
        return model_.getScheduleType();
    }

    /** Sets the type of this schedule. 
	@see ScheduleTypeStrings
    */
    public void setScheduleType(int pScheduleType) {
        model_.setScheduleType(pScheduleType);
    }
    
    public void setScheduleTypeFromIntString(final String pScheduleType)
	throws NumberFormatException {
        // A non-numeric string throws NumberFormatException before the model is touched.
        setScheduleType(Integer.parseInt(pScheduleType));
    }
    
    public int getMaxMPX() {
        return model_.getMaxMediaMultiplexing();
    }
    
    public void setMaxMPX(int pMaxMpx) {
        model_.setMaxMediaMultiplexing(pMaxMpx);
    }
    
    public void setMaxMPXFromIntString(String pMaxMpx)
	throws NumberFormatException {
        setMaxMPX(Integer.parseInt(pMaxMpx));
    }
    
    public long getFrequency() {
        return model_.getFrequency();
    }
    
    public void setFrequency(long pFreq) {
        model_.setFrequency(pFreq);
    }

    public void setFrequencyFromLongString(String pFreq)
	throws NumberFormatException {
        setFrequency(Long.parseLong(pFreq));
    }

    public boolean isAfterEachBackupSessionSelected() {
        return model_.isAfterEachBackupSessionEnabled();
    }

    public void setAfterEachBackupSessionSelected(boolean pSelected) {
        model_.setAfterEachBackupSessionEnabled(pSelected);
    }

    public boolean isResidenceSS() {
        return model_.isResidenceSS();
    }

    public void setIsResidenceSS(boolean pIsResidenceSS) {
        model_.setIsResidenceSS(pIsResidenceSS);
    }

    public int[] getRetentions() {
        return model_.getRetentionLevels();
    }
    
    public void setRetentions(int[] pRetentions) {
        model_.setRetentionLevels(pRetentions);
    }

    /**
     * Replaces every existing retention level with this single value.
     */
    void setRetention(int pRetention) {
        setRetentions(new int[] {pRetention});
    }

    boolean hasRetentionLevel(int pRetention) {
        // A null or empty array yields false. Otherwise the levels are scanned in order and the
        // first match returns true.
        int[] ret = getRetentions();
        if (ret != null && ret.length > 0) {
              int max = ret.length;
              for (int i = 0; i < max; i++) {
                  if (ret[i] == pRetention)
                      return true;
              }
        }
        return false;
    }

    public int getRetentionCount(int pRetention) {
        // Counts repeated entries; for levels {3, 3, 5} and a request for 3 the result is 2, and a
        // null or empty array gives 0.
        int ret = 0;
        int[] retentions = getRetentions();
        if (retentions != null && retentions.length > 0) {
              int max = retentions.length;
              for (int i = 0; i < max; i++) {
                  if (retentions[i] == pRetention)
                      ++ret;
              }
        }
        return ret;
    }

    public void setRetentionFromIntString(String pRetention)
	throws NumberFormatException {
        setRetention(Integer.parseInt(pRetention));
    }

    public void setOpenWindowTimeFromLongString(String pOpenWindowTime)
	throws NumberFormatException { 
    }

    public void setWindowDurationFromLongString(String pWindowDur)
	throws NumberFormatException {
    }

    public long[] getStartTimes() {
        return model_.getStartTimes();
    }

    public long[] getDurations() {
        return model_.getDurations();
    }

    public void setStartWindows(long[] pStartTimes, long[] pDurations) {
        model_.setStartWindows(pStartTimes, pDurations);
    }

    public void setStartTime(String pStartTime, int pIndex) {
        // The index must be within the arrays from getStartTimes and getDurations, or an
        // ArrayIndexOutOfBoundsException is thrown after parsing. Both arrays go back through
        // setStartWindows so the model gets start times and durations together.
        long st = Long.parseLong(pStartTime);
        long[] startTimes = getStartTimes();
        long[] dur = getDurations();
        startTimes[pIndex] = st;
        setStartWindows(startTimes, dur);
    }

    public void setDuration(String pDur, int pIndex) {
        // Mirrors setStartTime: only the duration at pIndex changes, and both arrays are written
        // back as a pair.
        long d = Long.parseLong(pDur);
        long[] startTimes = getStartTimes();
        long[] dur = getDurations();
        dur[pIndex] = d;
        setStartWindows(startTimes, dur);
    }

    public String[] getStorageUnits() {
        return model_.getStorageUnits();
    }

    public void setStorageUnits(String[] pStorUnits) {
        model_.setStorageUnits(pStorUnits);
    }

    public String[] getVolumePools() {
        return model_.getVolumePools();
    }

    public void setVolumePools(String[] pVolPools) {
        model_.setVolumePools(pVolPools);
    }

    public String[] getShareGroups() {
        return model_.getShareGroups();
    }

    public void setShareGroups(String[] pShareGroups) {
        model_.setShareGroups(pShareGroups);
    }

    public int getCopyCount() {
        return model_.getCopyCount();
    }

    public void setCopyCount(int pCopyCount) {
        model_.setCopyCount(pCopyCount);
    }

    public void setCopyCountFromIntString(String pCopyCount) {
        setCopyCount(Integer.parseInt(pCopyCount));
    }

    public boolean[] getFailOnError() {
        return model_.getFailOnError();
    }

    public void setFailOnError(boolean[] pFailOnError) {
        model_.setFailOnError(pFailOnError);
    }

    public void setDuplicationPriority(int pDupPrio) {
        model_.setDuplicationPriority(pDupPrio);
    }

    public int getDuplicationPriority() {
        return model_.getDuplicationPriority();
    }

    public void setAlternateReadServer(String pAreadServer) {
        model_.setAlternateReadServer(pAreadServer);
    }

    public String getAlternateReadServer() {
        return model_.getAlternateReadServer();
    }

    public boolean isCalendarSelected() {
        return model_.isCalendarEnabled();
    }

    public void setCalendarSelected(boolean pCal) {
        model_.setCalendarEnabled(pCal);
    }

    public boolean isRetryAfterRundayAllowed() {
        return model_.isRetryAfterRundayEnabled();
    }

    public void setRetryAfterRundayAllowed(boolean pRetryOnRunDay) {
        model_.setRetryAfterRundayEnabled(pRetryOnRunDay);
    }

    public Date[] getIncludeDates() {
        return model_.getIncludeDates();
    }

    public void setIncludeDates(Date[] pIncludeDates) {
        model_.setIncludeDates(pIncludeDates);
    }

    public void addIncludeDate(String pIncludeDate) 
	throws NumberFormatException {
        // The current array must not be null. It is copied into one that is a single slot longer,
        // and the new date goes at the end; repeated dates are not detected.
        Date d = getDateFromUnixTimeString(pIncludeDate);
        Date[] includeDates = getIncludeDates();
        Date[] newDates = new Date[includeDates.length + 1];
        System.arraycopy(includeDates, 0, newDates, 0, includeDates.length);
        newDates[includeDates.length] = d;
        setIncludeDates(newDates);
    }

    public Date[] getExcludeDates() {
        return model_.getExcludeDates();
    }

    public void setExcludeDates(Date[] pExcludeDates) {
        model_.setExcludeDates(pExcludeDates);
    }

    public void addExcludeDate(String pExcludeDate)
	throws NumberFormatException {
        // Grows the exclude list exactly as addIncludeDate grows the include list, appending the
        // parsed date as the last element.
        Date d = getDateFromUnixTimeString(pExcludeDate);
        Date[] excludeDates = getExcludeDates();
        Date[] newDates = new Date[excludeDates.length + 1];
        System.arraycopy(excludeDates, 0, newDates, 0, excludeDates.length);
        newDates[excludeDates.length] = d;
        setExcludeDates(newDates);
    }

    public short[] getDaysOfWeek(short pWindowNumber) {
        return model_.getDaysOfWeek(pWindowNumber);
    }

    public void setDaysOfWeek(short pWindowNumber, short[] pValues) {
        model_.setDaysOfWeek(pWindowNumber, pValues);
    }

    public void addDayOfWeek(short pWindowNumber, 
			String pDayNumber, 
			String pInstance)
	throws NumberFormatException {
	// Both inputs are one-based and become zero-based. The instance goes in the high byte and the
	// day in the low byte, so day "2" with instance "3" gives dn=1 and in=2, stored as (2<<8)|1 =
	// 513.
	int dn = Integer.parseInt(pDayNumber) - 1;
	int in = Integer.parseInt(pInstance) - 1;
	short dow = (short) ((in << 8) | dn);
        // The packed value is appended to a copy of the window's current list that is one slot
        // longer, then stored back for the same window number.
        short[] ds = getDaysOfWeek(pWindowNumber);
        short[] newDS = new short[ds.length + 1];
        System.arraycopy(ds, 0, newDS, 0, ds.length);
        newDS[ds.length] = dow;
        setDaysOfWeek(pWindowNumber, newDS);
    }

    public int[] getDaysOfMonth(short pWindowNumber) {
        return model_.getDaysOfMonth(pWindowNumber);
    }

    public void setDaysOfMonth(short pWindowNumber, int[] pValues) {
        model_.setDaysOfMonth(pWindowNumber, pValues);
    }

    public void addDayOfMonth(short pWindowNumber, String pDayNumber)
	 throws NumberFormatException {
        // One-based input becomes zero-based, so "15" is stored as 14 at the end of the window's
        // list.
        int dn = Integer.parseInt(pDayNumber) - 1;
        int[] dom = getDaysOfMonth(pWindowNumber);
        int[] newDOM = new int[dom.length + 1];
        System.arraycopy(dom, 0, newDOM, 0, dom.length);
        newDOM[dom.length] = dn;
        setDaysOfMonth(pWindowNumber, newDOM);
    }
    
    public boolean isIndexing() {
	return model_.isIndexingEnabled();
    }
    
    public void setIndexing(boolean pIndexing) {
	model_.setIndexingEnabled(pIndexing);
    }

    public boolean isSyntheticBackup() {
	return model_.isSyntheticBackupEnabled();
    }
    
    public void setSyntheticBackup(boolean syntheticBackup) {
		model_.setSyntheticBackupEnabled(syntheticBackup);
    }
    
    public boolean isChecksumValidation() {
	return model_.isChecksumValidationEnabled();
    }
    
    public void setChecksumValidation(boolean pChecksumValidation) {
            model_.setChecksumValidationEnabled(pChecksumValidation);
    }

    public boolean isDiskOnlyBackup() {
	return model_.isDiskOnlyBackupEnabled();
    }
    
    public void setDiskOnlyBackup(boolean diskOnlyBackup) {
		model_.setDiskOnlyBackupEnabled(diskOnlyBackup);
    }

    public void setDSSUSchedule(boolean pIsDssuSchedule) {
	dssuSchedule_ = pIsDssuSchedule;
    }

    public boolean isDSSUSchedule() {
	return dssuSchedule_;
    }

    private String getDisplayString(String pS, boolean[] pEditable) {
        boolean editable = false;
        int st = getScheduleType();
        // The schedule type indexes the per-type editability table. A null table or a type beyond
        // its length counts as not editable.
        if (pEditable != null && st < pEditable.length) {
            editable = pEditable[st];
        }
        return getDisplayString(pS, editable);
    }

    private String getDisplayString(int pV, boolean[] pEditable) {
        // Turns the number into text first, then applies the same editability lookup by schedule
        // type.
        return getDisplayString(getDisplayString(pV), pEditable);
    }

    public boolean isAutomatic() {
        int st = getScheduleType();
        // Only schedule types 0, 1, 4 and 5 count as automatic; any other type returns false.
        return st == 0 ||
                 st == 1 ||
                 st == 4 ||
                 st == 5;
    }

    // Cast the input array of BackupPolicyNodes to an array of Schedule Nodes.
    public static ScheduleNode[] castToScheduleNodeArray(BackupPolicyNode[] pB) {
        // System.arraycopy checks each element, so an element that is not a ScheduleNode raises
        // ArrayStoreException, and a null array raises NullPointerException.
        ScheduleNode[] ret = new ScheduleNode[pB.length];
        System.arraycopy(pB, 0, ret, 0, pB.length);
        return ret;
    }

    // This method copies attributes from "this" to pNode, keeping
    // pNode's schedule name.
    public void copySchedule(ScheduleNode pNode) {
	// The target's name is saved first because the cloned model carries this schedule's name; it
	// is restored after the swap so that only the other attributes change.
	String name = pNode.getScheduleName();
	pNode.setModel((ScheduleNodeModel)model_.clone());
	pNode.setScheduleName(name);
    }
    
    static String[] getPaddedDayStrings() {
        if (PADDED_DAY_STRINGS == null) {
            // The first pass finds the longest day name. The second pass pads each name with
            // spaces to that length, so with a longest name of six characters a three-character
            // name gets three spaces and exported columns line up.
            int maxLen = 0;
            String[] padded = new String[DAY_STRINGS.length];
            for (int i = 0; i < DAY_STRINGS.length; i++) {
                // note: we assume that the string is 
                // only BMP.
                int l = DAY_STRINGS[i].length();
                if (l > maxLen) {
                    maxLen = l;
                }
            }
            for (int i = 0; i < padded.length; i++) {
                StringBuffer sb = new StringBuffer();
		String ds = DAY_STRINGS[i];
                sb.append(ds);
                int dl = maxLen - ds.length();
                for (int j = 0; j < dl; j++) {
                    sb.append(" ");
                }
                padded[i] = sb.toString();
            }
            PADDED_DAY_STRINGS = padded;
        }
        return PADDED_DAY_STRINGS;
    }

    class ScheduleWindowsTransferable 
		extends AbstractExportTransferable {
	ScheduleWindowsTransferable() {
	}

        public Object getTransferData(DataFlavor pDF)
                        throws UnsupportedFlavorException, IOException {
            // Only the default text flavor is supplied; null or any other flavor throws
            // UnsupportedFlavorException.
            if (pDF == null || !pDF.equals(getDefaultTextDataFlavor())) {
                throw new UnsupportedFlavorException(pDF);
            }
            return getData();
        }
        
	private Reader getData() {
            StringBuffer stbuf;
            stbuf = new StringBuffer(320);
            stbuf.append("  ");
            stbuf.append(LocalizedString.DAILY_WINDOWS_LABEL);
            stbuf.append("\n");
            long dur[] = getDurations();
            boolean noWindowDefined = true;
            // Reads seven entries, one per day, so the durations array needs at least seven
            // elements.
            for (int i = 0; i < 7; i++) {
                // A zero duration means that day has no window. If all seven are zero, a single
                // NONE_DEFINED line is written in their place.
                if (dur[i] != 0) {
                    noWindowDefined = false;
                    stbuf.append("        ");    // 8 spaces indentation
                    stbuf.append(getWindowExportString(i));
                    stbuf.append("\n");
                }
            }
            if (noWindowDefined) {
                stbuf.append("        ");    // 8 spaces indentation
                stbuf.append(LocalizedString.NONE_DEFINED_LABEL);
                stbuf.append("\n");
            }
	    return new StringReader(stbuf.toString());
	}

	private String getWindowExportString(int pDayOfWeek) {
		String[] days = getPaddedDayStrings();
		long st = getStartTimes()[pDayOfWeek];
		long dur = getDurations()[pDayOfWeek];
		// end time in seconds from the start of the week
		long et = st + pDayOfWeek * 86400 + dur;
		int et_day = (int)((et)/86400L) % 7;
		// The duration is split into days, hours and minutes, which fill the last three format
		// arguments.
		NBUTimeUtil durationI18n = NBUTimeUtil.secondsToDays(dur);
		Object[] args = new Object[] {
			days[pDayOfWeek], 
			hourFormatter.format(st),
			
			days[et_day], 
			hourFormatter.format(et%86400L),

			new Long(durationI18n.days),
			new Long(durationI18n.hours),
			new Long(durationI18n.minutes),
		};
		return Util.format(LocalizedString.SCHEDULE_WINDOW_START_TO_END_FMT, args);
	}
    }

    private CollatableString getScheduleTypeCollatableString() {
        CollatableString ret = null;
        // With a policy rule the rule supplies the type label; without one the label is looked up
        // from the schedule type together with the policy type.
        ClassAttributeRule car = getClassNode().getRule();
        if (car != null) {
            ret = car.getScheduleTypeCollatableString(getScheduleType());
        } else {
            ret = ScheduleTypeStrings.getScheduleTypeCollatableString(
							getScheduleType(),
							getClassType());
        }
        return ret;
    }

    String getMaxMPXDisplayString() {
        String msd = null;
        ClassAttributeRule car = getClassNode().getRule();
        if (car != null) {
            // Shown through the rule's per-type MPX editability table. With no rule the null table
            // makes the value count as not editable.
            msd = getDisplayString(getMaxMPX(), car.schedMaxMPXEditable);
        } else {
            msd = getDisplayString(getMaxMPX(), (boolean[])null);
        }
        return msd;
    }

    String getFrequencyDisplayString() {
        String ret = null;
        ClassAttributeRule car = getClassNode().getRule();
        if (car != null) {
            // Frequency is stored in seconds and turned into hours, days or weeks before the
            // editability lookup.
            ret = getDisplayString(NBUTimeUtil.secondsToHoursDaysOrWeeks(getFrequency()), 
                    car.frequencyEditable);
        } else {
            ret = getDisplayString(NBUTimeUtil.secondsToHoursDaysOrWeeks(getFrequency()),
                                (boolean[])null);
        }
        return ret;
    }

    CollationKey getFrequencyCollationKey() {
        CollationKey ret = null;
        // Calendar scheduling is checked before the after-each-backup-session flag. Both map to
        // fixed keys, so these rows sort together whatever their stored frequency is.
        if (isCalendarSelected()) {
            ret = CALENDAR_TABLE_COL_STRING_COLLATION_KEY;
        } else if (isAfterEachBackupSessionSelected()) {
            ret = AFTER_EACH_BACKUP_TABLE_COL_STRING_COLLATION_KEY;
        } else {
            Collator col = BackupPoliciesUtil.getCollator();
            ret = col.getCollationKey(getFrequencyDisplayString());
        }
        return ret;
    }

    String getRetentionPeriodDisplayString() {
        String ret = null;
        ClassAttributeRule car = getClassNode().getRule();
        // Empty text is returned when there is no rule, when retention is not editable for this
        // schedule type, when no server name is known, or when no retention list exists for that
        // server.
        if (car != null && car.schedRetLevelEditable[getScheduleType()]) {
            String serverName = (String)getPolicyResources().get(
                                                "server.name");
            if (serverName != null) {
                String[] storUnits = getStorageUnits();
                // The flag is true only when copy count is zero and a first storage unit is
                // present; the check below then uses the schedule's own residence flag when it is
                // true and the policy's flag when it is false.
                boolean anyAvail = getCopyCount() == 0 &&
                                storUnits != null && storUnits.length > 0 &&
                                storUnits[0] != null;
                if ((getAttributes().isResidenceSS() && !anyAvail) || 
                        (anyAvail && isResidenceSS())) {
                    ret = LocalizedString.DETERMINED_BY_SLP_STRING;
                } else {
                    int[] retLevels = getRetentions();
                    int retLen = getRetentions().length;
                    RetentionLevelList rl = RetentionLevelList.getListByServerName(
                                                        serverName);
                    if (rl != null && retLen > 0) {
                        // args[0] holds the number of levels and the remaining slots hold each
                        // level's server-specific text, which FOUR_ITEM_LIST_FMT formats into one
                        // string.
                        Object[] args = new Object[retLen + 1];
                        args[0] = new Integer(retLen);
                        for (int i = 0; i < retLen; i++) {
                            args[i + 1] = rl.getRetentionLevelString(retLevels[i]);
                        }
                        ret = Util.format(LocalizedString.FOUR_ITEM_LIST_FMT, args);
                    }
                }
            }
        }
        return ret != null ? ret : "";
    }

    long getRetentionPeriodValue() {
        // Starts at -1 and stays there under the same conditions that give empty text in
        // getRetentionPeriodDisplayString. Otherwise it keeps the largest value, so values 604800
        // and 1209600 give 1209600.
        long ret = -1;
        ClassAttributeRule car = getClassNode().getRule();
        if (car != null && car.schedRetLevelEditable[getScheduleType()]) {
            String serverName = (String)getPolicyResources().get(
                                        "server.name");
            if (serverName != null) {
                int[] retLevels = getRetentions();
                int retLen = getRetentions().length;
                RetentionLevelList rl = RetentionLevelList.getListByServerName(
                                                        serverName);
                if (rl != null && retLen > 0) {
                    for (int i = 0; i < retLen; i++) {
                        long n = rl.getRetentionLevelValue(retLevels[i]);
                        if (n > ret) {
                            ret = n;
                        }
                    }
                }
            }
        }
        return ret;
    }

    String getRetentionLevelDisplayString() {
        String ret = null;
        ClassAttributeRule car = getClassNode().getRule();
        if (car != null && car.schedRetLevelEditable[getScheduleType()]) {
            int[] retLevels = getRetentions();
            // Unlike the period string, the levels are shown as plain numbers and need no server
            // lookup.
            int retLen = retLevels.length;
            if (retLen > 0) {
                Object[] args = new Object[retLen + 1];
                args[0] = new Integer(retLen);
                for (int i = 0; i < retLen; i++) {
                    args[i + 1] = String.valueOf(retLevels[i]);
                }
                ret = Util.format(LocalizedString.FOUR_ITEM_LIST_FMT, args);
            }
        }
        return ret != null ? ret : "";
    }

    CollationKey getRetentionPeriodCollationKey() {
        Collator c = BackupPoliciesUtil.getCollator();
        return c.getCollationKey(getRetentionPeriodDisplayString());
    }

    public String getStorageUnitDisplayString() {
        String ret = null;
        ClassAttributeRule car = getClassNode().getRule();
        if (car != null && car.schedStorUnitEditable[getScheduleType()]) {
            String[] storUnits = getStorageUnits();
            // Empty when there are no storage units, or when there is one null entry and copy
            // count is zero. Any other array is formatted by getListDisplayString with
            // ANY_AVAILABLE_TABLE_COL_STRING as its alternate text.
            if (storUnits == null || (
                     storUnits.length == 1 &&
                     storUnits[0] == null && getCopyCount() == 0)) {
                ret = "";
            } else {
                ret = getListDisplayString(storUnits, 
                                    LocalizedString.ANY_AVAILABLE_TABLE_COL_STRING);
            }
        }
        return ret != null ? ret : "";
    }

    public CollationKey getStorageUnitCollationKey() {
        Collator c = BackupPoliciesUtil.getCollator();
        return c.getCollationKey(getStorageUnitDisplayString());
    }

    public String getShareGroupDisplayString() {
        // Dashes are shown when there is no rule or share groups are not editable for this
        // schedule type. Empty text is shown when the list itself is null.
        String ret = LABEL_DASHES;
        ClassAttributeRule car = getClassNode().getRule();
        if (car == null || !car.schedShareGroupEditable[getScheduleType()]) {
            return ret;
        }
        String[] shareGroups = getShareGroups();
        if (shareGroups == null) {
            return "";
        }
        ret = BackupPoliciesUtil.getSharegroupListDisplayString(shareGroups);
        return ret;
    }

    public CollationKey getShareGroupCollationKey() {
        Collator c = BackupPoliciesUtil.getCollator();
        return c.getCollationKey(getShareGroupDisplayString());
    }

    public String getVolumePoolDisplayString() {
        String ret = null;
        ClassAttributeRule car = getClassNode().getRule();
        if (car != null && car.schedVolPoolEditable[getScheduleType()]) {
            String[] volPools = getVolumePools();
            // The same shape as the storage-unit check, but a single null pool stays empty while
            // copy count is below 2 rather than only at zero.
            if (volPools == null || (
                volPools.length == 1 &&
                volPools[0] == null && getCopyCount() < 2)) {
                ret = "";
            } else {
                ret = getListDisplayString(volPools, "NetBackup");
            }
        }
        return ret != null ? ret : "";
    }

    public CollationKey getVolumePoolCollationKey() {
        Collator c = BackupPoliciesUtil.getCollator();
        return c.getCollationKey(getVolumePoolDisplayString());
    }
	
    private CollatableString getSyntheticBackupCollatableString() {
		CollatableString ret = null;
		ClassAttributeRule car = getClassNode().getRule();
		ret =	getCollatableString(
                isSyntheticBackup(),
				car != null ? car.isSyntheticBackupsEditable(getScheduleType()) : true);
		return ret;
    }
    
    private CollatableString getChecksumValidationCollatableString() {
        CollatableString ret = null;
        getClassNode().getRule();
        ret = getCollatableString(
                    isChecksumValidation());
        return ret;
    }
    
    private CollatableString getIndexingStatusCollatableString() {
		CollatableString ret = null;
		ret = getCollatableStringForIndexing(isIndexing(),
				getAttributes().getRule().isIndexingEditable());
		return ret;
    }
    
    private CollatableString getDiskOnlyBackupCollatableString() {
		CollatableString ret = null;
		ClassAttributeRule car = getClassNode().getRule();
		ret =	getCollatableString(
                isDiskOnlyBackup(),
				car != null ? car.isDiskOnlyBackupsEditable(getScheduleType()) : true);
		return ret;
    }


}
