package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.devicemgmt.DiskVolumesTableModel;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;

/**
 * DiskVolumePanel
 *<p>
 *<br>	
 *<b>Description:</b>
 *<br>
 *   Panel which displays list of Disk Volumes of passed Disk Group in a table  
 *	used in create Wizard and Modify wizard
 * @see vrts.nbu.admin.devicemgmt.DiskVolumesTableModel,vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo
 *
 */
public class DiskVolumePanel extends JPanel 
{
    
    /**
     *The table Pane Hosting table
     */
    private JVTablePane tablePane = null;

    
    /**
     * label for the table Panel
     */
    private JVLabel	    lblDiskVolumes = null;

    /**
     *	Model Class for Table
     */
    private DiskVolumesTableModel m_volumesTableModel;
	
    /**
     *	Table Wich hosts Disk Volumes Info for the Disk Group passed in Panel
     */ 
    private vrts.common.swing.JVTable m_volumesTable;
	
    /**
     * Reference to Disk Group  returns information for table
     */
    private NBDiskGroupInfo m_diskGroupObj;
	
    /**
     *  Parent component 
     */
    private vrts.common.utilities.framework.BaseDialog parent;

    private vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate m_dgPortal;
    
    private UIArgumentSupplier m_uiArgSup;
    
    private vrts.common.swing.JVButton btnUpdateReplication;
    private boolean showCancel;
    private vrts.common.swing.JVButton btnCancel;
    /**
     * Constructor
     *<p>
     * @param uiArgSup UI argument supplier
     * @param diskGrpobj disk group whose volumes are shown
     * @param dgPortal disk group delegate
     * @param diskGroupPropertiesDialog parent dialog
     * @param showCancel whether to show the cancel button
     *<br>	
     */
    public DiskVolumePanel(	UIArgumentSupplier uiArgSup,
	    					NBDiskGroupInfo diskGrpobj,
	    					vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate dgPortal,
	    					final BaseDialog diskGroupPropertiesDialog,
	    					final boolean showCancel) 
    {
	// All fields must be set before createTablePanel, which reads parent, showCancel,
	// m_diskGroupObj and m_uiArgSup.
	m_uiArgSup = uiArgSup;
	m_dgPortal = dgPortal;
	m_diskGroupObj = diskGrpobj;
	parent = diskGroupPropertiesDialog;
	this.showCancel = showCancel;
		createTablePanel();
    }
    
    /**
     * Constructor
     *<p>
     * @param uiArgSup UI argument supplier
     * @param diskGrpobj disk group whose volumes are shown
     * @param dgPortal disk group delegate
     * @param diskGroupPropertiesDialog parent dialog
     * @param showCancel whether to show the cancel button
     * @param local unused
     *<br>	
     */
    public DiskVolumePanel(	UIArgumentSupplier uiArgSup,
	    					NBDiskGroupInfo diskGrpobj,
	    					vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate dgPortal,
	    					final BaseDialog diskGroupPropertiesDialog,
	    					final boolean showCancel,
	    					boolean local) 
    {
	// The local flag is not read. This constructor builds the same panel as the one above.
	m_uiArgSup = uiArgSup;
	m_dgPortal = dgPortal;
	m_diskGroupObj = diskGrpobj;
		parent = diskGroupPropertiesDialog;
		this.showCancel = showCancel;
		createTablePanel();
    }

    /**
     * Creates the Panel
     * and add components to here related to table and label
     */
    private void createTablePanel() 
    {
	lblDiskVolumes = new JVLabel(vrts.nbu.admin.devicemgmt.LocalizedConstants.LBc_DiskVolumes);
	// The model receives this panel. The table stays empty until setTableModelData is called.
	m_volumesTableModel = new DiskVolumesTableModel(this);
	
	tablePane = new JVTablePane(m_volumesTableModel);
	tablePane.setPreferredSize(new Dimension(500, 50));

	m_volumesTable = tablePane.getTable();
	m_volumesTable.autoAdjustColumnsToViewportSize();
	
	btnUpdateReplication = new JVButton(vrts.nbu.admin.devicemgmt.LocalizedConstants.LB_UpdateReplication_Button);
	btnUpdateReplication.addActionListener(new UpdateReplicationAction());
	btnCancel = new JVButton(vrts.nbu.admin.devicemgmt.LocalizedConstants.BT_Cancel);

		// Cancel disposes the whole parent dialog, not just this panel.
		btnCancel.addActionListener(
			new ActionListener(){
					public void actionPerformed(ActionEvent e){
						parent.dispose();
					}
				}
		);
	// Replication update is hidden for advanced disk and cloud-enabled groups. The button is still
	// added to the layout below, only invisible.
	if (m_diskGroupObj.isAdvancedDisk() || m_diskGroupObj.isCloudEnabled())
	{
	    btnUpdateReplication.setVisible(false);
	}

	setLayout(new GridBagLayout());

	GUIHelper.addTo(this, lblDiskVolumes, 0, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
			new Insets(5, 10, 0, 0), 0, 0, 1, 1);

	GUIHelper.addTo(this, tablePane, 0, 1,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(5, 10, 0, 10), 1, 1, 1, 1);
	JPanel btnPanel = new JPanel(new GridBagLayout());	
	// Both buttons are added only when the host version check against "7.0.1" passes. Otherwise
	// btnPanel is still added but stays empty. Cancel also requires showCancel.
	if(HostGenderInfoProvider.isHostVersionCompatible(
		m_uiArgSup.getSubject(), 
		m_uiArgSup.getServerName(), 
		"7.0.1"))
	{
		GUIHelper.addTo(btnPanel, btnUpdateReplication, 0, 0,
				GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
				new Insets(5, 0, 5, 5), 0, 0, 1, 1);
		if(showCancel)
		{
			GUIHelper.addTo(btnPanel, btnCancel, 1, 0,
					GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 5, 5, 5), 0, 0, 1, 1);
		}
	}
	
	GUIHelper.addTo(this, btnPanel, 0, 2,
			GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 5), 0, 0, 1, 1);
    }

    /**
     * Set the Disk Volumes list for table model
     * here table model gets initailsed with data
     *<br>	
     */
    public void setTableModelData(DiskVolumeInfo volInfoList[])
    {
    	m_volumesTableModel.setData(volInfoList);
    }
    
    /**
     * 	Action command handler for update replication button
     *	Syncs the disk volumes of the disk group with EMM
     */
    private class UpdateReplicationAction implements ActionListener
    {
	public void actionPerformed(ActionEvent e)
	{
	    // The wait cursor stays on until the listener reports either an update or an exception.
	    // Both paths turn it off.
	    parent.setWaitCursor(true);
	    m_dgPortal.syncDiskVolumeWithEMM(m_diskGroupObj,
		    new SyncDiskGroupListener());
	}
    }
    
    /**
     * Listener which refreshes the volumes table after the sync
     */
    private class SyncDiskGroupListener extends NBDGModelAdapter
    {

		public void diskGroupUpdated(NBDGModelEvent event)
		{
		    parent.setWaitCursor(false);
		    
		    // Only the first changed group is read, since the sync is requested for m_diskGroupObj
		    // alone.
		    setTableModelData(event.getChangedDGs()[0].getDiskVolumeInfoList());
		}
		
		public void portalException(PortalExceptionEvent pEvent)
		{
		    // The error dialog takes its title from the parent dialog.
		    parent.setWaitCursor(false);
		    // Show error message
		    CommonBaseDialog.displayNBUErrorMessage(parent,parent.getTitle(),
						pEvent.getPortalException().getStatusCode(),
						pEvent.getPortalException().getMessages());
		}
    }

}
