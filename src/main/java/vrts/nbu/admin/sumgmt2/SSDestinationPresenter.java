/*
 * Drives the storage destination dialog: it attaches listeners to the dialog's properties panel,
 * fills the panel's lists from StorageServiceManager providers, and then either loads an existing
 * destination's settings or applies defaults before showing the dialog. When the storage unit or
 * the use-for choice changes, it looks the selected unit up by label and enables or disables the
 * preserve-Mpx, volume pool and server group controls, refills the valid retention types, and
 * toggles the OptDup message panel. The capability helpers all read the same storage unit data
 * provider, and the constructor's order (listeners, then data, then packAndShow) means the dialog
 * is populated when it appears.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import vrts.nbu.NBUConstants;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.intf.IStorageDestinationRetentionType;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

public class SSDestinationPresenter implements NBUConstants {

    private StorageServiceDestinationInfo destinationInfo = null;
    private StorageServiceDestinationDialog view;
    /**
     * Defaults for a new destination are the first entries of the usage and retention type arrays;
     * the use-for handler also falls back to RET_TYPE_DEFAULT.
     */
    public static IStorageDestinationUsageType USEFOR_DEFAULT = IStorageDestinationUsageType.USAGE_TYPE_ENUM[0];
    public static IStorageDestinationRetentionType RET_TYPE_DEFAULT = IStorageDestinationRetentionType.RET_TYPES_ENUM[0];

    public SSDestinationPresenter(StorageServiceDestinationDialog view) {
        // A null destination makes refreshListData take its defaults branch, so this form is for
        // creating a destination.
        this(view, null);
    }

    public SSDestinationPresenter(StorageServiceDestinationDialog view, 
            StorageServiceDestinationInfo ssDestInfo) {
        this.view = view;
        this.destinationInfo = ssDestInfo;
        initView();
        this.view.packAndShow();
    }

    private void initView() {
        addSTUListener();
        addRetentionTypeListener();
        addUseForListener();
        refreshListData();

    }

    private void refreshListData() {
        this.view.getPropertiesPanel().setBusyCursor();
        // Lists are filled first and the saved or default selections are applied after them.
        this.view.getPropertiesPanel().setStorageUnits(diskGrpProvider(), storageUnits());
        this.view.getPropertiesPanel().setServerGroups(serverGroups());
        this.view.getPropertiesPanel().setRetentions(retention());
        this.view.getPropertiesPanel().setAltReadServers(altServer());
        this.view.getWindowPanel().populateWindowComboBox();
        // Existing destination: each stored field is copied into the panel and window tab. New
        // destination: use-for and retention type take the static defaults, retention level 1 is
        // selected and the storage unit, pool, server group, alternate read server and window name
        // are cleared; job priority, target master, import SLP, window close options and deferred
        // flags are left untouched.
        if (destinationInfo != null) {
            this.view.getPropertiesPanel().setUseFor(destinationInfo.getUseFor());
            this.view.getPropertiesPanel().setSelectedStorageUnit(destinationInfo.getStorageUnit());
            this.view.getPropertiesPanel().setSelectedVolumePool(destinationInfo.getVolumePool());
            this.view.getPropertiesPanel().setSelectedServerGroups(destinationInfo.getServerGroup());
            this.view.getPropertiesPanel().setRetentionType(destinationInfo.getRetentionType());
            this.view.getPropertiesPanel().setSelectedRetention(destinationInfo.getRetentionLevel());
            this.view.getPropertiesPanel().setSelectedAltReadServer(destinationInfo.getAlternateReadServer());
            this.view.getPropertiesPanel().setPreserveMpx(destinationInfo.getPreserveMpx());
            this.view.getPropertiesPanel().setSelectedJobPriority(destinationInfo.getJobPriority());
            this.view.getPropertiesPanel().setSelectedTargetMasterServer(destinationInfo.getTargetMasterServer());
            this.view.getPropertiesPanel().setSelectedTargetImportSLP(destinationInfo.getTargetImportSLP());
            this.view.getPropertiesPanel().setWindowCloseOptions(destinationInfo.getWindowCloseOptions());
            this.view.getPropertiesPanel().setDeferedFlag(destinationInfo.getStatusFlags());
            this.view.getWindowPanel().setSLPWindowName(destinationInfo.getSLPWindowName());
        } else {
        	this.view.getPropertiesPanel().setUseFor(USEFOR_DEFAULT);
        	this.view.getPropertiesPanel().setSelectedVolumePool(null);
            this.view.getPropertiesPanel().setSelectedServerGroups(null);
            this.view.getPropertiesPanel().setSelectedStorageUnit(null);
            this.view.getPropertiesPanel().setRetentionType(RET_TYPE_DEFAULT);
            this.view.getPropertiesPanel().setSelectedRetention(1);
            this.view.getPropertiesPanel().setSelectedAltReadServer(null);
            this.view.getPropertiesPanel().setPreserveMpx(false);
            this.view.getWindowPanel().setSLPWindowName(null);
        }    
        
        // Re-lays out the dialog after the panels changed their contents.
        this.view.validate();
    }

    private StorageServiceManager.SStorageUnitDataProvider storageUnits() {
        return StorageServiceManager.getStorageUnitDataProvider();
    }

    private StorageServiceManager.RetentionListProvider retention() {
        return StorageServiceManager.getRetentionListProvider();
    }

    private StorageServiceManager.MediaOwnerProvider serverGroups() {
        return StorageServiceManager.getMediaOwnerProvider();
    }

    private StorageServiceManager.AlternateReadServerProvider altServer() {
        return StorageServiceManager.getAlternateReadServerProvider();
    }

    private StorageServiceManager.DiskGroupProvider diskGrpProvider() {
        return StorageServiceManager.getDiskGroupProvider();
    }


    private void addSTUListener() {
        //This listener considers the action only when the storage unit combo box is enabled
        this.view.getPropertiesPanel().addSTUListener(new ActionListener() {

            public void actionPerformed(ActionEvent event) {
                if (((JComboBox) event.getSource()).isEnabled()) {
                    IStorageUnitData stu = SSDestinationPresenter.this.view.getPropertiesPanel().
                        getSelectedStorageUnitObject();
                    // For snapshot use the capability refresh is skipped, but the OptDup message
                    // panel is still updated: shown only if a unit is selected, the panel reports
                    // it should be shown, and storageUnitIsSureScale accepts the unit; otherwise
                    // hidden.
                    if (stu != null && (SSDestinationPresenter.this.view.getPropertiesPanel().
                            getUseFor() != IStorageDestinationUsageType.SNAPSHOT)) {
                        performStuSelectionAction(stu);
                    }
                    if ((stu != null && SSDestinationPresenter.this.view.getPropertiesPanel().
                            isShowOptDupMsgPanel())) {
                        SSDestinationPresenter.this.view.getPropertiesPanel().
                            showOptDupMsgPanel(storageUnitIsSureScale(stu.getLabel()));
                    } else {
                        SSDestinationPresenter.this.view.getPropertiesPanel().showOptDupMsgPanel(false);
                    }
                }
            }
        });
    }

    /**
     * With a unit, it sets preserve-Mpx enablement, disables volume pool and server group for disk
     * units, and refills retention types from the use-for value and the unit's snapshot, mirror
     * and independent flags; image cleanup counts as capable only when both capability checks
     * pass. Without a unit, only REPLICATE and SNAPSHOTREPLICA refill retention types, with every
     * flag false; other uses leave the list as it was.
     */
    private void performStuSelectionAction(IStorageUnitData stu) {
        if (stu != null) {
            this.view.getPropertiesPanel().setPreserveMpxEnable(isPreserveMultAllowed(stu.getLabel()));
            boolean snapshotEnabled = false;
            if (stu.isSnapshotEnabled()) {
                snapshotEnabled = true;
            }
            if (storageUnitIsDisk(stu.getLabel())) {
                this.view.getPropertiesPanel().setVolumePoolEnable(false);
                this.view.getPropertiesPanel().setServerGroupsEnable(false);
            } else {
                this.view.getPropertiesPanel().setVolumePoolEnable(true);
                this.view.getPropertiesPanel().setServerGroupsEnable(true);
            }
            boolean isMirror = stu.isMirror();
            boolean imageCleanupCapable = (checkImageCleanupCapability(stu.getLabel()) &&
            		checkSUCapforDiskDestination(stu.getLabel()));
            boolean isIndependent = stu.isIndependent();
            this.view.getPropertiesPanel().populateValidRetentionTypes(this.view.getPropertiesPanel().getUseFor(),
                snapshotEnabled, imageCleanupCapable, isMirror, isIndependent);
        } else if (this.view.getPropertiesPanel().getUseFor() == IStorageDestinationUsageType.REPLICATE || this.view.getPropertiesPanel().
            getUseFor() == IStorageDestinationUsageType.SNAPSHOTREPLICA) {
            this.view.getPropertiesPanel().
                populateValidRetentionTypes(this.view.getPropertiesPanel().getUseFor(), false, false, false, false);
        }
    }

    /**
     * The unit is looked up again by label from the provider rather than using a passed object.
     * Returns true for data type -3 or 2, and for -2 only when the unit is not snapshot-enabled; a
     * missing label, provider or unit gives false, so for example a -2 unit with snapshots enabled
     * yields false.
     */
    private boolean isPreserveMultAllowed(String stuLabel) {
        boolean ret = false;
        StorageUnitDataProvider stuDP = StorageServiceManager.getStorageUnitDataProvider();
        if (stuLabel != null && stuDP != null) {
            IStorageUnitData stu = stuDP.getStorageUnit(stuLabel);
            if (stu != null) {
                int dataType = stu.getSUDataTypeID();
                if ((dataType == -3) || ((dataType == -2) &&
                        (!stu.isSnapshotEnabled())) || (dataType == 2)) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    private void addRetentionTypeListener() {

        this.view.getPropertiesPanel().addRetentionTypeListener(new ActionListener() {

            public void actionPerformed(ActionEvent event) {
                // The panel itself adjusts for the chosen retention type; the presenter adds no
                // logic here.
                SSDestinationPresenter.this.view.getPropertiesPanel().handleRetentionType();
            }
        });

    }

    private void addUseForListener() {
        this.view.getPropertiesPanel().addUseForListener(new ActionListener() {

            public void actionPerformed(ActionEvent event) {
                handleUseforAction();
            }
        });
    }

    /**
     * The retention type is reset from the newly selected usage first (SNAPSHOT to
     * RET_MAX_SNAPSHOT, IMPORT to RET_TARGETRETENTION, anything else to the default), then the
     * view reacts to the selection. For every use except IMPORT the current unit is reprocessed
     * and the OptDup panel can show only for DUPLICATION. displayTabs runs in every case.
     */
    private void handleUseforAction() {
        if (this.view.getPropertiesPanel().getSelectedDestinationUsageType() == IStorageDestinationUsageType.
            SNAPSHOT) {
            this.view.getPropertiesPanel().setRetentionType(IStorageDestinationRetentionType.RET_MAX_SNAPSHOT);
        } else if (this.view.getPropertiesPanel().getSelectedDestinationUsageType() == IStorageDestinationUsageType.
            IMPORT) {
            this.view.getPropertiesPanel().setRetentionType(IStorageDestinationRetentionType.RET_TARGETRETENTION);
        } else {
            this.view.getPropertiesPanel().setRetentionType(RET_TYPE_DEFAULT);
        }

        this.view.handleUseForSelection();
 
        if (this.view.getPropertiesPanel().getUseFor() != IStorageDestinationUsageType.IMPORT) {
            IStorageUnitData stuData = this.view.getPropertiesPanel().getSelectedStorageUnitObject();
            performStuSelectionAction(stuData);
            if (this.view.getPropertiesPanel().getUseFor() == IStorageDestinationUsageType.DUPLICATION) {	
                if ((stuData != null && this.view.getPropertiesPanel().isShowOptDupMsgPanel())) {
                    this.view.getPropertiesPanel().showOptDupMsgPanel(storageUnitIsSureScale(stuData.getLabel()));
                } else {
                    this.view.getPropertiesPanel().showOptDupMsgPanel(false);
                }
            } else {
                this.view.getPropertiesPanel().showOptDupMsgPanel(false);
            }
            if (stuData != null) {
                this.view.getPropertiesPanel().setPreserveMpxEnable(isPreserveMultAllowed(stuData.getLabel()));
            }
        }
        this.view.displayTabs();
    }

    /**
     * Recursive: a unit of type -2 is cast to StorageUnitGroup and counts as disk only if it has
     * members and every member is disk, the loop stopping at the first non-disk member; any other
     * unit is disk when its type is 0. Example: a -2 group with members of type 0 and 1 gives true
     * then false, so false; an empty group, unknown label or any NullPointerException also gives
     * false.
     */
    public boolean storageUnitIsDisk(String su) {
        StorageUnitDataProvider stuDP = StorageServiceManager.getStorageUnitDataProvider();
        boolean isDisk = false;
        int SUTypeID;
        String[] stgUnitName;

        if (su != null && stuDP != null) {
            try {
                IStorageUnitData stuData = stuDP.getStorageUnit(su);
                if (stuData != null) {
                    SUTypeID = stuData.getSUDataTypeID();
                    if (-2 == SUTypeID) {
                        stgUnitName = ((StorageUnitGroup) stuData).getMembers();
                        if (stgUnitName != null && stgUnitName.length > 0) {
                            isDisk = true;
                            for (int i = 0; isDisk && i < stgUnitName.length; i++) {
                                isDisk = storageUnitIsDisk(stgUnitName[i]);
                            }
                        }
                    } else {
                        isDisk = (0 == SUTypeID);
                    }
                }
            } catch (NullPointerException ignore) {
            }
        }
        return isDisk;
    }

    public boolean checkImageCleanupCapability(String name) {
    	boolean capCheck = true;
        StorageUnitDataProvider stuDP = StorageServiceManager.getStorageUnitDataProvider();
        
        // Groups (-2, -3) are always capable; plain storage units only when Basic Disk or OpenStorage
        IStorageUnitData stuInfo = stuDP.getStorageUnit(name);
        if(stuInfo!=null){
        	
	        int sst = stuInfo.getSUDataTypeID();
	        if(-2 == sst || -3 ==sst){
	        	capCheck = true;
	        }
	        else if(stuInfo instanceof StorageUnitInfo){
	        	StorageUnitInfo stui = (StorageUnitInfo)stuInfo;
	        	capCheck = (stui.isBasicDiskType() || (stui.isOpenStorageDiskType()));
	        } 
	        else 
	        	capCheck = false;
        }
        else {
        	capCheck = false;
        }
        return capCheck;
	}
    
	/**
	 * Mirrors checkImageCleanupCapability's branching, but a StorageUnitInfo qualifies when the
	 * provider reports capacity-managed retention support for that label; both must hold for
	 * performStuSelectionAction to pass imageCleanupCapable as true.
	 */
	public boolean checkSUCapforDiskDestination(String name) {
		boolean capCheck = true;
        StorageUnitDataProvider stuDP = StorageServiceManager.getStorageUnitDataProvider();	
        
        IStorageUnitData stuInfo = stuDP.getStorageUnit(name);
        if(stuInfo!=null){
        	
	        int sst = stuInfo.getSUDataTypeID();
	        if(-3 ==sst || -2 ==sst){
	        	capCheck = true;
	        }
	        else if(stuInfo instanceof StorageUnitInfo){
	        	capCheck = storageUnits().isCapacityManagedRetentionSupported(name);
	        } 
	        else 
	        	capCheck = false;
        }
        else {
        	capCheck = false;
        }
        return capCheck;
	}

	/**
	 * Only a unit of data type 0 and disk type 6 is examined: its disk group name is matched
	 * against the panel's disk group list, and the first same-named entry whose isSureScale is
	 * true ends the search with true. A null list, null group name or other NullPointerException
	 * is swallowed and gives false, as does a list with no flagged match.
	 */
	public boolean storageUnitIsSureScale(String su) {
		StorageUnitDataProvider stuDP = StorageServiceManager.getStorageUnitDataProvider();
		boolean isSureScaleEnabled = false;
		if (su != null && stuDP != null) {
			try {
			IStorageUnitData stuData = stuDP.getStorageUnit(su);
				if (stuData != null &&
					stuData.getSUDataTypeID() == 0 &&
					stuData.getSUDiskType() == 6 ) {
					NBDiskGroupInfo [] dgInfo = view.getPropertiesPanel().getDiskGroupInfoList();
					for(int i = 0; i < dgInfo.length; i++) {
						String suDiskgroup =  ( (StorageUnitInfo) stuData).getDiskGroupName();
						if (suDiskgroup.equals( dgInfo[i].getName() )) {
							if(dgInfo[i].isSureScale()) {
								isSureScaleEnabled = true;
								break;
							}
						}
					}
				
				}
			} catch(NullPointerException ignore){
			}
		}
		return isSureScaleEnabled;
	}
	
}
