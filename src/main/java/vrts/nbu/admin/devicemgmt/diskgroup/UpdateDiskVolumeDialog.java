/*
 * Shows a dialog holding one DiskVolumePanel for a single disk group and fills the panel's table
 * with that group's volume list. The constructor keeps the supplier, delegate and group, builds
 * the panel, loads the data, then places, packs and shows the dialog, all before it returns.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;

public class UpdateDiskVolumeDialog extends BaseDialog {

    private UIArgumentSupplier m_uiArgSup;
    private IDiskGroupDelegate m_dgPortal;
    private NBDiskGroupInfo  m_diskGroupObj;
    private DiskVolumePanel diskVolPanel = null;

    public UpdateDiskVolumeDialog (Frame parentFrame, UIArgumentSupplier uiArgSup,
                                   NBDiskGroupInfo dgObj, IDiskGroupDelegate diskGroupPortal) {

        super(parentFrame, LocalizedConstants.DG_Update_Disk_Volume, true, null);
        m_uiArgSup = uiArgSup;
        m_dgPortal = diskGroupPortal;
        m_diskGroupObj = dgObj;

        // createTablePanel has to run before setData, because setData writes into diskVolPanel,
        // which is still null until the panel is built.
        createTablePanel();
        setData(dgObj);
        
        setLocationRelativeTo (parentFrame);
	pack();
        setVisible(true);
        
    }

    private void createTablePanel(){
	setLayout(new GridBagLayout());
        diskVolPanel = new DiskVolumePanel(m_uiArgSup, m_diskGroupObj, m_dgPortal, this, true);
        // pack() uses this 450 by 300 preferred size as the panel's share of the dialog's size.
        diskVolPanel.setPreferredSize(new Dimension(450,300));
	// The panel is the only child, in cell 0,0 with weights 1.0 and fill BOTH, so it takes all
	// extra space when the dialog is resized.
	GUIHelper.addTo(this, diskVolPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1 );
    }

    private void setData(NBDiskGroupInfo dgInfo){
	diskVolPanel.setTableModelData(dgInfo.getDiskVolumeInfoList());
    }
}
