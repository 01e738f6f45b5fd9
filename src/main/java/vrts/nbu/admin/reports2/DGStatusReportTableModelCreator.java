/*
 * Turns disk group records into the rows of a DGStatusReportTableModel: one row per entry of a
 * Hashtable of groups, or one row for a single group, depending on the constructor used. Each row
 * lists the group's status and media servers, plus the storage units that StorageUnitListFilter
 * relates to it from the supplied storage unit array. It also holds capacity figures, including
 * used and available percentages. getTableModel fills the rows sized by the constructor and wraps
 * them in a new model.
 */
package vrts.nbu.admin.reports2;

import java.util.Enumeration;
import java.util.Hashtable;

import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.Util;
import vrts.common.utilities.ValueInPercentage;
import vrts.nbu.admin.icache.StorageUnitListFilter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * The class to process data gathered by report's data manager class and
 * convert it into a suitable table model required by QueryResultTable
 *
 */
public class DGStatusReportTableModelCreator {
    private NBDiskGroupInfo m_dgInfoObject = null;
    private Hashtable m_dgInfoHash = null;
    /**
     * True means the rows come from m_dgInfoHash; false means the single m_dgInfoObject goes into
     * row 0. Each constructor sets it.
     */
    private boolean m_flagAll = true;
    private DGStatusReportTableModel m_dgReportModel = null;
    private Object m_data[][];
    /**
     * The row width comes from the table model's column list (11 names), so rows and headers have
     * the same length.
     */
    private int m_columnCount = DGStatusReportTableModel.getColCount();
    private StorageUnitInfo[] dstuInfoArray;
    /**
     * These indexes follow the order of the model's column names and classes, from the group name
     * at 0 to the volume count at 10.
     */
    private final int COL_DISKGROUPNAME = 0;
    private final int COL_STATUS = COL_DISKGROUPNAME + 1;
    private final int COL_STORAGESERVERLIST = COL_STATUS + 1;
    private final int COL_NUMBEROFSHAREDSTORAGEUNITS = COL_STORAGESERVERLIST + 1;
    private final int COL_SHAREDSTORAGEUNITS = COL_NUMBEROFSHAREDSTORAGEUNITS + 1;
    private final int COL_TOTALCAPACITY = COL_SHAREDSTORAGEUNITS + 1;
    private final int COL_USEDCAPACITY = COL_TOTALCAPACITY + 1;
    private final int COL_AVAILABLECAPACITY = COL_USEDCAPACITY + 1;
    private final int COL_HIGHWATERMARK = COL_AVAILABLECAPACITY + 1;
    private final int COL_LOWWATERMARK = COL_HIGHWATERMARK + 1;
    private final int COL_NUMBEROFVOLUMES = COL_LOWWATERMARK + 1;

    // used for number formatting
    private static final int DEFAULT_DECIMAL_DIGITS = 2;

    /**
     * Rows follow the Hashtable's enumeration order, which Hashtable does not define. The array
     * has exactly one row per entry, so every element is written.
     */
    private void makeDataArray() {
        int i = 0;
        if (m_flagAll == false) {
            // Single-group mode fills only row 0, the one row allocated by that constructor.
            m_data[i] = convertDGInfoToObjArray(m_dgInfoObject);
        } else {
            Enumeration dgValues = m_dgInfoHash.elements();
            while (dgValues.hasMoreElements()) {
                m_data[i++] = convertDGInfoToObjArray((NBDiskGroupInfo) dgValues.nextElement());
            }
        }
    }

    private Object[] convertDGInfoToObjArray(NBDiskGroupInfo obj_dginfo) {
        StorageUnitInfo[] dstuInfoArr =
                new StorageUnitListFilter().getRelatedStorageUnits(obj_dginfo, dstuInfoArray);
        // The default single empty string means that when the filter returns null, the shared
        // storage unit column becomes "" and the count stays 0.
        String[] dginfoArr = { "" };
        int numStuServer = 0;

        long lTotal = obj_dginfo.getUsableSize();
        long lAvail = obj_dginfo.getAvailableSpace();
        long lUsed = obj_dginfo.getUsedSpace();

        // The used percentage comes from total and available space; available is the remainder to
        // 100, e.g. 37.5 used gives 62.5 available.
        float fUsed = Util.calculatePercentFullInDecimal(lTotal, lAvail);
        float fAvail = 100 - fUsed;

        if (dstuInfoArr != null) {
            dginfoArr = new String[dstuInfoArr.length];
            for (int i = 0; i < dstuInfoArr.length; i++) {
                dginfoArr[i] = dstuInfoArr[i].getLabel();
            }
            numStuServer = dstuInfoArr.length;
        }

        // Values are written in sequence through j, and this order must match the model's
        // columnNames and columnClasses. For example, the third value, the media server list,
        // appears under LB_StorageServerList.
        Object[] objArr = new Object[m_columnCount];
        int j = 0;
        objArr[j++] = obj_dginfo.getName();
        if (obj_dginfo.isNBDGUp()) {
            objArr[j++] = vrts.nbu.admin.LocalizedConstants.ST_Up;
        } else {
            objArr[j++] = vrts.nbu.admin.LocalizedConstants.ST_Down;
        }
        objArr[j++] = convertStringArrToString(obj_dginfo.getMediaServerList());
        objArr[j++] = new Integer(numStuServer);
        objArr[j++] = convertStringArrToString(dginfoArr);
        objArr[j++] = new SizeInUnits(lTotal, DEFAULT_DECIMAL_DIGITS);
        objArr[j++] = new ValueInPercentage(fUsed);
        objArr[j++] = new ValueInPercentage(fAvail);
        objArr[j++] = new Long(obj_dginfo.getHighWaterMark());
        objArr[j++] = new Long(obj_dginfo.getLowWaterMark());
        objArr[j++] = new Integer(obj_dginfo.getNumberOfVolumes());

        return objArr;
    }

    /**
     * Joins entries with commas and drops the trailing comma: {"a","b"} gives "a,b", and an empty
     * array gives "" because the deletion is skipped at length 0.
     */
    private String convertStringArrToString(String[] sArr) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < sArr.length; i++) {
            sb.append(sArr[i] + ",");
        }
        if (sArr.length > 0)
            sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public DGStatusReportTableModelCreator(Hashtable m_dgInfoHash, StorageUnitInfo[] stuInfo) {
        // The number of rows is fixed at the hashtable's size when constructed, and makeDataArray
        // writes one row per entry.
        this.m_data = new Object[m_dgInfoHash.size()][m_columnCount];
        this.m_dgInfoHash = m_dgInfoHash;
        this.m_flagAll = true;
        this.dstuInfoArray = stuInfo;
    }

    public DGStatusReportTableModelCreator(NBDiskGroupInfo dgInfo, StorageUnitInfo[] stuInfo) {
        this.m_flagAll = false; // Single Disk group report is selected
        this.m_data = new Object[1][m_columnCount];
        this.m_dgInfoObject = dgInfo;
        this.dstuInfoArray = stuInfo;
    }

    /**
     * Each call refills the same row array and wraps it in a new model.
     */
    public DGStatusReportTableModel getTableModel() {
        makeDataArray();
        m_dgReportModel = new DGStatusReportTableModel(m_data);
        return m_dgReportModel;
    }
}
