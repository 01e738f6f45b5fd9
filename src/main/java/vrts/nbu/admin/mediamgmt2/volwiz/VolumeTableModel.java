package vrts.nbu.admin.mediamgmt2.volwiz;

import java.util.Vector;

import javax.swing.Icon;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableRowEnabledModel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.MediaTypeProvider;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.mediamgmt2.LocalizedConstants;

/**
 * The volumes of a robot on the cleaning media page: slot (the column that carries the mark),
 * media ID, barcode, media type and time assigned. Assigned volumes are shown disabled, since
 * they cannot become cleaning media.
 */
class VolumeTableModel extends BaseInfoTableModel implements VTableEnhancedModel, VTableRowEnabledModel,
    LocalizedConstants
{
    private static final String[] COLUMN_IDS = {"CH_Slot", "CH_Media_ID", "CH_Barcode", "CH_Media_Type",
        "CH_Time_Assigned"};
    private static final String[] COLUMN_HEADERS = {CH_Slot, vrts.nbu.LocalizedConstants.CH_Media_ID, CH_Barcode,
        vrts.nbu.LocalizedConstants.CH_Media_Type, CH_Time_Assigned};

    private PanelCleaning panel_ = null;

    /**
     * The page that is told when the user marks or unmarks a volume in the table.
     */
    void setPanel(PanelCleaning panel)
    {
        panel_ = panel;
    }

    public void setData(VolumeInfo[] volumes)
    {
        super.setData(volumes);
    }

    public int getRowCount()
    {
        return (data_ == null) ? 0 : data_.length;
    }

    public int getColumnCount()
    {
        return COLUMN_IDS.length;
    }

    public String getColumnName(int column)
    {
        return COLUMN_HEADERS[column];
    }

    public String getColumnIdentifier(int column)
    {
        return COLUMN_IDS[column];
    }

    public Object getRowObject(int row)
    {
        return data_[row];
    }

    public Object getValueAt(int row, int column)
    {
        VolumeInfo v = (VolumeInfo) data_[row];
        switch (column)
        {
            case 0:
                return getCollatableString(v.getRobotSlot());
            case 1:
                return getCollatableString(v.getMediaID());
            case 2:
                return getCollatableString(v.getBarcode());
            case 3:
                return getCollatableString(v.getMediaTypeName());
            default:
                return getCollatableString(v.getAssigned());
        }
    }

    /**
     * The mark column takes the user's check: the volume is marked or unmarked, unless it is an
     * assigned volume being marked or a cleaning tape being unmarked, which the page reports.
     */
    public boolean isCellEditable(int row, int column)
    {
        return column == 0;
    }

    public void setValueAt(Object value, int row, int column)
    {
        if (column != 0 || !(value instanceof Boolean))
        {
            return;
        }
        VolumeInfo v = (VolumeInfo) data_[row];
        boolean marking = ((Boolean) value).booleanValue();
        boolean refused = marking ? v.isAssigned()
            : (v.getMediaType() != null && MediaTypeProvider.isCleaningTape(v.getMediaType()));
        if (refused)
        {
            Vector refusedVolumes = new Vector();
            refusedVolumes.add(v);
            panel_.showCantMarkUnmarkDlg(marking, refusedVolumes);
        }
        else if (v.isSelected() != marking)
        {
            v.setSelected(marking);
            panel_.setResetButtonEnabled(true);
        }
        fireTableCellUpdated(row, column);
    }

    public boolean isEnabled(int row)
    {
        return !((VolumeInfo) data_[row]).isAssigned();
    }

    public Icon getDisabledIcon(int row)
    {
        return null;
    }
}
