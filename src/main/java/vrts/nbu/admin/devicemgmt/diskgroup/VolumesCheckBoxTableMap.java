/*
 * Extends a checkbox table wrapper so that the checkbox column stays locked on rows whose
 * DiskVolumeInfo is in a held volume list. The list starts null. The first getVolumeList call
 * creates it empty, and setVolumeList replaces it whole, so callers can lock rows by adding to the
 * list that getVolumeList returns.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

import vrts.common.swing.table.CheckBoxTableMap;
import vrts.nbu.admin.devicemgmt.DiskVolumesTableModel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;

class VolumesCheckBoxTableMap extends CheckBoxTableMap {

    private List<DiskVolumeInfo> m_volumeList;

    public VolumesCheckBoxTableMap(TableModel tableModel) {
        
        super(tableModel);
    }
       
    public boolean isCellEditable(int row, int col){
        
        // getModel() must return a DiskVolumesTableModel, or this cast throws ClassCastException.
        DiskVolumesTableModel model = (DiskVolumesTableModel)getModel();
        DiskVolumeInfo rowInfo = (DiskVolumeInfo) model.getRowObject(row);
        
        // List.contains matches rows through DiskVolumeInfo.equals. While the list is null, and
        // for every other column, the decision falls through to the superclass.
        if (col == checkBoxColumn_ && m_volumeList != null && m_volumeList.contains(rowInfo)) {
            return false; // the checkbox stays locked for volumes in the list
        }
        
        return super.isCellEditable(row, col);
    }

    public List<DiskVolumeInfo> getVolumeList() {
        // Lazy creation means that reading the list also installs it, so a later isCellEditable
        // sees whatever the caller added.
        if (m_volumeList == null) {
            m_volumeList = new ArrayList<>();
        }
        return m_volumeList;
    }

    public void setVolumeList(List<DiskVolumeInfo> volumeList) {
        m_volumeList = volumeList;
    }
}
