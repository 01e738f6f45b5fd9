/*
 * Turns configuration objects and wizard state into strings, and holds no state of its own. One
 * group of methods builds command-line fragments: layout, resource, manager and volume labels,
 * disk options, map level and host role keywords. Another group builds the multi-line summary text
 * a mapping wizard shows. Every choice is made by an instanceof chain, and the first match wins,
 * so the order of the checks decides the result. getSummaryText picks a per-type summary builder
 * and casts the wizard to the matching wizard class. Each builder prints the source object's
 * details, asks the wizard for the counterpart in the reference configuration, and appends the
 * new-layout section only when that lookup returns non-null.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ConfigKey;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.Esm;
import vrts.nbu.admin.bmr.db.FileSystem;
import vrts.nbu.admin.bmr.db.Gateway;
import vrts.nbu.admin.bmr.db.HostList;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SfwFileSystem;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SvmDisk;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmHotSparePool;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.nbu.admin.bmr.db.WindowsFileSystem;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.bmr.db.ZfsFileSystem;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.bmr.db.ZfsVolume;

/**
 *
 * This class is used by the data driven wizards to 
 * get the different kinds of information needed to form
 * the filer command line and to get info from different
 * objects in the refrence configuration and the current
 * configuration 
 */


public class DDRWizardHelper implements LocalizedConstants {
    
    
    /**
     * This method returns the layout string to be used in
     * the command line 
     */
    public static String getLayoutString(Object volself, int fromIndex) {
        // AIX and HP-UX logical volumes always get null, whatever the index, so callers must
        // handle a null result as well as the empty string.
        if (volself instanceof AixLogicalVolume ||
        volself instanceof HpuxLogicalVolume) {
            return null;
        } else if (volself instanceof WindowsVolume) {
            // For a WindowsVolume, indices 9 and 10 give null, and -1, -2 and 3 give named
            // layouts. Any other index leaves this branch without returning and falls to the
            // shared mapping at the end, so index 2 gives "mirror" and index 4 gives "raid5".
            if ( (fromIndex == 9) ||
            (fromIndex ==  10)) {
                return null;
            } else if (fromIndex == -1) {
                return "simple";
            } else if (fromIndex == -2) {
                return "spanned";
            } else if (fromIndex == 3) {
                return "striped";
            }
        } else if (volself instanceof SfwVolume) {
            // Unmatched indices fall through to the shared mapping here too. For example, an
            // SfwVolume with index 3 gets "stripe" and one with index 2 gets "mirror".
            if (fromIndex == 9) {
                return "partition";
            } else if (fromIndex == 10) {
                return "logicaldrive";
            } else if (fromIndex == 1) {
                return "concatenated";
            } else if (fromIndex == 12) {
                return "mirroredconcatenated";
            } else if (fromIndex == 5) {
                return "mirroredstripe";
            }
        } else if (volself instanceof VxvmVolume) {
            // VxVM keywords use underscores, unlike the SFW ones above. Index 2 is not handled
            // here, so it falls through and gives "mirror".
            if (fromIndex == 1) {
                return "concatenated";
            } else if (fromIndex == 11) {
                return "concatenated_mirror";
            } else if (fromIndex == 5) {
                return "mirrored_stripe";
            } else if (fromIndex == 6) {
                return "striped_mirror";
            }
        } else if (volself instanceof LinuxMultiDevice) {
            // For a LinuxMultiDevice, index 3 gives "mirror", which differs from the shared tail
            // where 3 means "stripe". Indices 4 and 5 both give "raid5".
            if (fromIndex == 1) {
                return "linear";
            } else if (fromIndex == 2) {
                return "stripe";
            } else if (fromIndex == 3) {
                return "mirror";
            } else if (fromIndex == 4 ||
            fromIndex == 5) {
                return "raid5";

            }
        } else if (volself instanceof LinuxLogicalVolume) {
            // Index 3 gives "striped" here rather than the tail's "stripe". Index 2 falls through
            // and gives "mirror".
            if (fromIndex == 1) {
                return "concatenated";
            } else if (fromIndex == 3) {
                return "striped";
            }
        } else if (volself instanceof SvmVolume) {
            // SVM maps three indices (1, 3 and 7) to "concat". Index 2 falls through to "mirror"
            // and index 4 to "raid5".
            if (fromIndex == 1 ||
            fromIndex == 3 ||
            fromIndex == 7) {
                return "concat";
            } else if (fromIndex == 5) {
                return "mirror";
            }
        } else if (volself instanceof ZfsStoragePool){
		    // The separate if statements each return, so they act like an else-if chain. Indices 1
		    // to 5 are all covered, so any other index reaches the tail, matches none of 2, 3 or
		    // 4, and gives "".
		    if (fromIndex == 1) {
			    return "concat";
		    }
		    if (fromIndex == 2) {
			    return "mirror";
		    }
		    if (fromIndex == 3) {
		        return "raidz1";
		    }
		    if (fromIndex == 4) {
			    return "raidz2";
		    }
		    if (fromIndex == 5) {
			    return "raidz3";
		    }	        
        }
        // This is the shared fallback for types not listed above and for indices a branch did not
        // match. It gives the empty string, not null, when nothing matches; for example, fromIndex
        // 0 on an unlisted type gives "".
        if (fromIndex == 2) {
            return "mirror";
        } else if (fromIndex == 4) {
            return "raid5";
        } else if (fromIndex == 3) {
            return "stripe";
        } else {
            return "";
        }
    }
    
    /**
     * This method returs the label to be used
     * for various resource type objects.
     */
    public static String getResourceLabel(Object vObj,Bmr bmr) {
        // The order of the checks matters: an object is labelled by the first branch it satisfies.
        // A null vObj fails every instanceof test and gets "".
        if (vObj instanceof HpuxVolumeGroup ||
        vObj instanceof AixVolumeGroup ||
        vObj instanceof LinuxVolumeGroup) {
            return "volumegroup";
        } else if ((vObj instanceof VxvmDiskGroup) ||
        (vObj instanceof SfwDiskGroup)){
            return "diskgroup";
        } else if (vObj instanceof SvmDiskSet) {
            return "diskset";
        } else if (vObj instanceof SolarisNativePartition) {
            return "nativepart";
        } else if (vObj instanceof SolarisNativeDisk) {
            return "nativedisk";
        } else if (vObj instanceof Volume) {
            // The metadb check runs only when a configuration is supplied. It looks the SVM
            // volume's id up among that configuration's SVM plexes.
            if (vObj instanceof SvmVolume &&
            bmr != null) {
                // An SVM volume that is not found as a replica does not return here; control drops
                // to the plain "volume" result below.
                if (VolFind.isSvmDbReplica(bmr.m_vSvmPlex,((SvmVolume)vObj).getId())) {
                    return "metadb";
                }
            } else if ((vObj instanceof AixLogicalVolume)||
            (vObj instanceof HpuxLogicalVolume) ||
            (vObj instanceof LinuxLogicalVolume)){
                // Logical volumes reach this only as Volume instances, so they get "logicalvolume"
                // rather than the physical-volume or disk labels further down.
                return "logicalvolume";
            }
            // This is reached by every Volume not labelled above, including an SVM volume when bmr
            // is null.
            return "volume";
        } else if ( (vObj instanceof AixPhysicalVolume) ||
        (vObj instanceof HpuxPhysicalVolume) ||
        (vObj instanceof LinuxPhysicalVolume) ){
            return "physicalvolume";
        } else if ( vObj instanceof Disk ) {
            // Disk is tested after the physical volume types, so an object matching both earlier
            // and here keeps the earlier label.
            return "disk";
        } else if ( vObj instanceof  SolarisSlice) {
            return "slice";
        } else if ( vObj instanceof SvmHotSparePool ) {
            return "hotsparepool";
        } else if ( vObj instanceof NetworkIdentity ) {
            return "ip";
        } else if ( vObj instanceof FileSystem) {
            return "filesystem";
        } else if ( vObj instanceof HostList) {
            return "host";
        } else if ( vObj instanceof ConfigKey) {
            return "license";
        } else if ((vObj instanceof LinuxPartition) ||
        (vObj instanceof HpuxPhysicalVolumePartition)){
            return "partition";
        } else if ( vObj instanceof Esm) {
            return "esm";
        } else if ( vObj instanceof Gateway) {
            // Each of these later branches is reached only when none of the earlier tests,
            // including the Volume branch, matched.
            return "gateway";
        } else if ( vObj instanceof LinuxMultiDevice) {
            return "multidevice";
        } else if ( vObj instanceof ZfsFileSystem) {
     		return "zfsfilesystem";
        } else if ( vObj instanceof ZfsVolume) {
     		return "zfsvolume";
        } else if ( vObj instanceof ZfsStoragePool) {
      		return "zfsstoragepool";
        } else {
            return "";
        }
    }
    
    /**
     * This method returs the label to be used
     * for a file system resource type object
     */
    public static String getFileSystemResourceLabel() {
        return "filesystem";
    }
    
    /**
     * This method returs the label to be used
     * for a package resource type object
     */
    public static String getResourceLabel(vrts.nbu.admin.bmr.db.Package pkg) {
        // Type code 3 gives "hotfix", and every other code gives "driver". pkg must not be null,
        // since getType is called on it.
        if ( pkg.getType() == 3 ) {
            return "hotfix";
        } else {
            return "driver";
        }
    }
    
    /**
     * This method returs the label to be used
     * for various volume resource type objects.
     */
    public static String getVolResourceLabel(Object vObj,int fromIndex) {
        
        // Windows indices 9 and 10 give the same keywords that getLayoutString gives for SFW
        // volumes. Every other index gives "volume", including the -1, -2 and 3 layouts.
        if (vObj instanceof WindowsVolume) {
            if (fromIndex == 9) {
                return "partition";
            } else if (fromIndex == 10) {
                return "logicaldrive";
            } else {
                return "volume";
            }
        } else if ( (vObj instanceof AixLogicalVolume) ||
        (vObj instanceof HpuxLogicalVolume) ||
        (vObj instanceof LinuxLogicalVolume)) {
            return "logicalvolume";
        } else  if ( vObj instanceof LinuxMultiDevice) {
            return "multidevice";
        } else {
            return "volume";
        }
    }
    
    /**
     * This method returns the label to be used based
     * on the volume manager
     */
    public static String getManagerLabel(Object vObj) {
        // Each result has a leading and trailing space so it can be concatenated straight into a
        // command line. Unlisted types get "", which adds nothing. AIX, HP-UX and Linux LVM
        // objects share "lvm", while Solaris disks and slices and Linux partitions, multi-devices
        // and disks share "native".
        if ( (vObj instanceof SolarisDisk) ||
        (vObj instanceof SolarisSlice)) {
            return " -manager native ";
        } else if ( (vObj instanceof AixLogicalVolume) ||
        (vObj instanceof AixVolumeGroup) ||
        (vObj instanceof AixPhysicalVolume) ||
        (vObj instanceof HpuxLogicalVolume) ||
        (vObj instanceof HpuxVolumeGroup)) {
            return " -manager lvm ";
        } else if ( (vObj instanceof WindowsVolume) ||
        (vObj instanceof WindowsFileSystem) ||
        (vObj instanceof WindowsDisk)) {
            return " -manager ldm ";
        } else if ( (vObj instanceof VxvmVolume) ||
        (vObj instanceof VxvmDiskGroup) ||
        (vObj instanceof VxvmDisk)) {
            return " -manager vxvm ";
        } else if ( (vObj instanceof SfwVolume) ||
        (vObj instanceof SfwFileSystem) ||
        (vObj instanceof SfwDiskGroup) ||
        (vObj instanceof SfwDisk)) {
            return " -manager sfw ";
        } else if ( (vObj instanceof SvmVolume) ||
        (vObj instanceof SvmDiskSet) ||
        (vObj instanceof SvmDisk)) {
            return " -manager svm ";
        } else if ( (vObj instanceof LinuxVolumeGroup) ||
        (vObj instanceof LinuxLogicalVolume)) {
            return " -manager lvm ";
        } else if ( (vObj instanceof LinuxPartition) ||
        (vObj instanceof LinuxMultiDevice) ||
        (vObj instanceof LinuxDisk)) {
            return " -manager native ";
        } else if ( (vObj instanceof ZfsFileSystem) ||
         (vObj instanceof ZfsVolume) ||
         (vObj instanceof ZfsStoragePool)) {
        return " -manager zfs ";
        } else {
            return "";
        }
    }
    
    /**
     * This method returns the Symantec product name
     * based on the passed external product name
     */
    public static String getProductString(String product) {
        // equals is called on product, so it must not be null. It is compared with the localized
        // label constants, and any other value gives null.
        if (product.equals(LB_SymantecVolumeManager)) {
            return "vxvm";
        } else if (product.equals(LB_SymantecFileSystem)) {
            return "vxfs";
        }
        return null;
    }
    
    
    
    /**
     * This method returns the volume mapping level string
     * for usage in the command line
     */
    public static String getVolMapLevelString(int index) {
        // Indices 0 to 3 give a quoted maplevel option padded with spaces for direct
        // concatenation. Any other index gives "".
        String option ="";
        if(index == 0) {
            option = " \"maplevel=full\" ";
        } else if(index == 1) {
            option = " \"maplevel=mountpoint\" ";
        } else   if(index == 2) {
            option = " \"maplevel=filesystem\" ";
        } else   if(index == 3) {
            option = " \"maplevel=volume\" ";
        }
        return option;
    }
    
    
    /**
     * This method returns the list of disk names as a
     * comma separated string
     */
    public static String formNameString(Vector vSelectedDisks) {
        // A null or empty vector gives "".
        StringBuffer tmpBuf = new StringBuffer();
        if(vSelectedDisks != null) {
            if(vSelectedDisks.size() > 0) {
                // Only the first element's type is checked. If it is a LinuxPhysicalVolume the
                // whole vector is formatted as physical volumes; otherwise every element is cast
                // to Disk, so the vector must not mix the two.
                if(vSelectedDisks.get(0) instanceof LinuxPhysicalVolume) {
                    return formNameStringForLPV(vSelectedDisks);
                }
                for(int i=0;i < vSelectedDisks.size();i++) {
                    // The separator goes before every element except the first, so disks d1 and d2
                    // give "d1, d2" with no trailing comma.
                    if(i > 0) {
                        tmpBuf.append(", ");
                    }
                    tmpBuf.append(((Disk) vSelectedDisks.get(i)).getName());
                }
            }
        }
        return tmpBuf.toString();
    }
    
    
    /**
     * This method returns the list of linux physical volume
     * names as a comma separated string
     */
    public static String formNameStringForLPV(Vector vSelectedDisks) {
        StringBuffer tmpBuf = new StringBuffer();
        if(vSelectedDisks != null) {
            // Every element must be a LinuxPhysicalVolume, or the cast fails. A null vector gives
            // "".
            for(int i=0;i < vSelectedDisks.size();i++) {
                if(i > 0) {
                    tmpBuf.append(", ");
                }
                tmpBuf.append(((LinuxPhysicalVolume) vSelectedDisks.get(i)).getName());
            }
        }
        return tmpBuf.toString();
        
    }
    
    
    /**
     * This method returns the list of disk names. Used to
     * form summary string
     */
    public static String formNameStringWithLineBreaks(Vector vSelectedCands) {
        StringBuffer tmpBuf = new StringBuffer();
        if(vSelectedCands != null) {
            for(int i=0;i < vSelectedCands.size();i++) {
                // The newline is appended before the type check. An element that is neither a
                // LinuxPhysicalVolume nor a LinuxLogicalVolume adds only a line break and
                // therefore leaves an empty line.
                if(i > 0) {
                    tmpBuf.append("\n");
                }
                if(vSelectedCands.get(i) instanceof LinuxPhysicalVolume) {
                    tmpBuf.append(((LinuxPhysicalVolume) vSelectedCands.get(i)).getName());
                } else if(vSelectedCands.get(i) instanceof LinuxLogicalVolume) {
                    tmpBuf.append(((LinuxLogicalVolume) vSelectedCands.get(i)).getName());
                }
            }
        }
        return tmpBuf.toString();
    }
    
    /**
     * This method returns the appropriate
     * summary string depending on the resource type
     */
    public static String getSummaryText(Object newObj,Bmr refrBmr,
    Object oldObj,BMRBaseFormattedWizard dlg) {
        // LinuxVolumeGroup and ZfsStoragePool are tested before the generic DiskGroup branch, so
        // their own builders take precedence. Each branch casts dlg to a specific wizard class, so
        // the caller must pass the wizard that matches newObj's type or the cast throws
        // ClassCastException.
        if(newObj instanceof LinuxVolumeGroup) {
            return getSummaryTextLinuxVG((LinuxVolumeGroup)newObj,refrBmr,
            (LinuxVGMapWizard) dlg);
        } else if(newObj instanceof ZfsStoragePool) {
            return getSummaryTextZfsStoragePool((ZfsStoragePool)newObj,refrBmr,
            (ZfsStoragePoolMapWizard) dlg);
        } else if(newObj instanceof DiskGroup) {
            return getSummaryTextVG((DiskGroup)newObj,refrBmr,dlg);
        } else if(newObj instanceof Volume) {
            // The replica test uses the wizard's source configuration, not refrBmr, because newObj
            // belongs to the source side. A non-replica SVM volume goes on to the general volume
            // summary.
            if(dlg instanceof SvmDbReplicaMapWizard &&
            newObj instanceof SvmVolume) {
                if(VolFind.isSvmDbReplica(((SvmDbReplicaMapWizard)dlg).getSourceConfig().m_vSvmPlex,
                ((SvmVolume)newObj).getId())) {
                    return getSummaryTextDBReplica((SvmVolume)newObj,refrBmr,
                    (SvmDbReplicaMapWizard)dlg);
                }
            }
            return getSummaryTextVol((Volume)newObj,refrBmr,(VolMapWizBase)dlg);
        } else if(newObj instanceof SolarisSlice ) {
            return getSummaryTextSlice((SolarisSlice)newObj,refrBmr,
            (SolarisSliceMapWizard)dlg);
        } else if(newObj instanceof SolarisNativePartition ) {
            
            // oldObj's toString value is the name used to find the counterpart partition in the
            // reference configuration. When oldObj is null, null is passed on.
            return getSummaryTextPartition((SolarisNativePartition) newObj,
            refrBmr,(oldObj == null)? null:oldObj.toString(),
            (SolarisNativePartitionMapWizard)dlg);
            
        } else if(newObj instanceof HpuxPhysicalVolumePartition) {
            
            return getSummaryTextPartition((HpuxPhysicalVolumePartition) newObj,
            refrBmr,(oldObj == null)? null:oldObj.toString(),
            (HpuxIA64PartitionMapWizard)dlg);
            
        } else if(newObj instanceof Disk) {
            // Disk is tested after Volume, SolarisSlice and the partition types, so those keep
            // their own summaries.
            return getSummaryTextDisk((Disk)newObj,refrBmr,dlg);
        } else if(newObj instanceof LinuxPartition) {
            return getSummaryTextPartition((LinuxPartition) newObj,
            refrBmr,(oldObj == null)? null:oldObj.toString(),
            (LinuxPartitionMapWizard)dlg);
        }  else if(newObj instanceof LinuxMultiDevice) {
            return getSummaryLinuxMD((LinuxMultiDevice)newObj,refrBmr,(LinuxMDMapWizard)dlg);
        }
        
        // Types with no summary builder get an empty summary.
        return "";
    }
    
    /**
     * This method is used to form the partition summary
     */
    private static String getSummaryTextPartition(HpuxPhysicalVolumePartition old,
    Bmr refrBmr,String newName,HpuxIA64PartitionMapWizard wiz) {
        // The first block describes the source partition. Its disk line is looked up by physical
        // volume id in the wizard's source configuration and is left out when no match is found.
        StringBuffer text = new StringBuffer();
        text.append(LBc_PartitionName).append("\t");
        text.append(old.getName());
        text.append("\n");
        HpuxPhysicalVolume vg = (HpuxPhysicalVolume)Bmr.getObjectById(
        wiz.getSourceConfig().m_vHpuxPhysicalVolume,
        old.getHpuxPhysicalVolumeId());
        
        if(vg != null) {
            text.append(LBc_Disk).append("\t");
            text.append(vg.getName()).append("\n");
        }
        text.append(LBc_Size).append("\t");
        // The size is the partition's raw length, formatted by Utilities.sizeToString. The blank
        // line that follows separates the original block from the new one.
        text.append(Utilities.sizeToString(old.getLength()));
        text.append("\n\n");
        
        // The counterpart is found by newName in the reference configuration. When the lookup
        // returns null, the summary has only the original block.
        HpuxPhysicalVolumePartition pp =
        wiz.getObjectInRefrConfig(newName,refrBmr);
        if(pp != null) {
            text.append(LBc_NewPartition).append("\n");
            text.append(LBc_PartitionName).append("\t");
            text.append(pp.getName());
            text.append("\n");
            
            // The new partition's disk is looked up in refrBmr's physical volume list, not in the
            // source configuration, because pp belongs to the reference side.
            HpuxPhysicalVolume pv = (HpuxPhysicalVolume)Bmr.getObjectById(
            refrBmr.m_vHpuxPhysicalVolume,pp.getHpuxPhysicalVolumeId());
            if(pv != null) {
                text.append(LBc_Disk).append("\t");
                text.append(pv.getName()).append("\n");
                
            }
            text.append(LBc_CreationSize).append("\t");
            // No newline follows the creation size, so this is the last line of the text.
            text.append(Utilities.sizeToString(pp.getLength()));
        }
        
        return text.toString();
        
    }
    
    /**
     * This method is used to get the summary string for a
     * disk group resource type
     */
    public static String getSummaryTextVG(DiskGroup newVG,Bmr refrBmr,
    BMRBaseFormattedWizard dlg) {
        
        // The header label depends on the group type. A DiskGroup of any other type gets no label,
        // but the tab and name are still written.
        StringBuffer text = new StringBuffer();
        
        
        if((newVG instanceof HpuxVolumeGroup) ||
        (newVG instanceof AixVolumeGroup)) {
            text.append(LBc_Volume_Group);
        } else if((newVG instanceof VxvmDiskGroup) ||
        (newVG instanceof SfwDiskGroup)) {
            text.append(LBc_DiskGroup);
        } else if((newVG instanceof SvmDiskSet)) {
            text.append(LBc_DiskSet);
        }
        
        text.append("\t");
        text.append(newVG.getName());
        text.append("\n");
        text.append(LBc_OriginalSize);
        text.append("\t");
        // The original size comes from page one, which must be a VolGroupWizMainPanel, rather than
        // from newVG itself.
        text.append(Utilities.sizeToString(
        ((VolGroupWizMainPanel) dlg.getPanel(BMRBaseFormattedWizard.PAGE_ONE)).
        getOriginalVGSize()));
        text.append("\n");
        
        // The same page-one panel resolves the group's counterpart in the reference configuration.
        // The new size, the disks and the volumes are shown only when it is found.
        DiskGroup d = ((VolGroupWizMainPanel) dlg.getPanel(BMRBaseFormattedWizard.PAGE_ONE)).
        getObjectInRefrConfig(refrBmr);
        
        if(d != null) {
            text.append(LBc_NewSize);
            text.append("\t");
            // The new size is computed from refrBmr by VolCalculations for the counterpart group,
            // not read from a stored length.
            text.append(Utilities.sizeToString(VolCalculations.getDiskGroupSize(refrBmr,d)));
            text.append("\n");
            
            text.append("\n");
            text.append(LBc_NewDisksUsed);
            text.append("\n");
            // Each disk of the counterpart group is written on its own line using its toString
            // value. A null result writes only the heading.
            Vector disks = VolFind.findDisksInDiskGroup(refrBmr,d);
            if(disks != null) {
                for(int i = 0; i < disks.size();i++) {
                    
                    text.append(disks.get(i).toString());
                    text.append("\n");
                }
            }
            
            // Mapped volumes are listed only when page one reports automatic selection. Otherwise
            // the summary ends after the disk list.
            if(((VolGroupWizMainPanel) dlg.getPanel(BMRBaseFormattedWizard.PAGE_ONE)).
            getAutoSelected()==true) {
                text.append("\n");
                text.append(LBc_VolumesMapped);
                text.append("\n");
                
                Vector vols = VolFind.getVolsInDG(d,refrBmr);
                // For a VxVM disk group, the volume list is passed through
                // VolFind.filterVxvmVolumes before it is printed.
                if(d instanceof VxvmDiskGroup) {
                    vols = VolFind.filterVxvmVolumes(vols);
                }
                if(vols != null) {
                    for(int i = 0; i < vols.size();i++) {
                        
                        text.append(vols.get(i).toString());
                        text.append("\n");
                    }
                }
            }
        }
        
        return text.toString();
    }
    
    
    /**
     * This method is used to get the summary string for 
     * a volume resource type
     */
    public static String getSummaryTextVol(Volume newVol,
    Bmr refrBmr,VolMapWizBase dlg) {
        
        StringBuffer text = new StringBuffer();
        
        text.append(LBc_VolumeName).append("\t");
        // A Windows volume takes its name from the page-one layout panel, which requires dlg to be
        // a WinVolMapWizard. Every other volume uses its own name.
        if(newVol instanceof WindowsVolume) {
            // Need to get the name from the wizard panels
            text.append(((WinVolWizLayout)
            ((WinVolMapWizard)dlg).getPanel(BMRBaseFormattedWizard.PAGE_ONE)).getVolumeName());
        } else {
            text.append(newVol.getName());
        }
        text.append("\n");
        
        // The label line is written only when the wizard returns a non-null label.
        String label = dlg.getLabel();
        if(label != null) {
            text.append(LBc_Label).append("\t");
            text.append(label).append("\n");
        }
        
        text.append(LBc_UsedFSSpace).append("\t");
        // Used space comes from page two, which must be a VolWizDiskSel panel.
        long usedSpace = ((VolWizDiskSel)dlg.
        getPanel(BMRBaseFormattedWizard.PAGE_TWO)).getUsedSpace();
        text.append(Utilities.sizeToString(usedSpace)).append("\n");
        
        // The group line appears only when the wizard has a group name, and it uses the wizard's
        // group label as its caption.
        if(dlg.getGrpName() != null) {
            text.append(dlg.getGroupLabel()).append("\t");
            text.append(dlg.getGrpName()).append("\n");
        }
        text.append("\n");
        text.append(LBc_OriginalLayout).append("\n");
        text.append(LBc_Layout).append("\t");
        
        
        // The original layout code comes from the wizard's source object. It is turned into text
        // using the volume manager derived from newVol.
        text.append(BMRConstants.getVolumeLayoutString(
        ((Volume)dlg.getSourceObject()).getLayout(),
        VolFind.getVolumeManager(newVol))).append("\n");
        text.append(LBc_Disks).append("\t");
        text.append(dlg.getOriginalDisksString()).append("\n");
        text.append(LBc_Size).append("\t");
        text.append(Utilities.sizeToString(((Volume)dlg.getSourceObject()).getLength())).append("\n");
        
        
        text.append("\n");
        
        // The new-layout section, including the disks, the file-system option and the size, is
        // written only when the reference counterpart is found.
        Volume nVol = (Volume)dlg.getObjectInRefrConfig(refrBmr);
        if(nVol != null) {
            text.append(LBc_NewLayout).append("\n");
            text.append(LBc_Layout).append("\t");
            
            // The reference volume's layout code is rendered with the manager derived from newVol,
            // the source volume, not from nVol.
            text.append(BMRConstants.getVolumeLayoutString(nVol.getLayout(),
            VolFind.getVolumeManager(newVol))).append("\n");
            
            text.append(LBc_Disks).append("\t");
            text.append(dlg.getNewDisksString(refrBmr,nVol)).append("\n");
            text.append(LBc_FileSystemCreateOption).append("\t");
            // The file-system creation option comes from page one, which must be a
            // VolumeMapWizardLayoutPage.
            text.append(FileSysPrefPanel.
            getSelectedOptionString(((VolumeMapWizardLayoutPage)
            dlg.getPanel(BMRBaseFormattedWizard.PAGE_ONE)).getSelectedFileSysOption())).append("\n");
            text.append(LBc_Size).append("\t");
            text.append(Utilities.sizeToString(nVol.getLength())).append("\n");
        }
        
        return text.toString();
        
    }
    
    /**
     * This method is used to get the summary string for an SVM database replica resource type
     */
    public static String getSummaryTextDBReplica(SvmVolume newDbReplica,
    Bmr refrBmr,SvmDbReplicaMapWizard dlg) {
        StringBuffer text = new StringBuffer();
        text.append(LBc_Name).append("\t");
        // The replica's display name is resolved against the wizard's source configuration.
        text.append(VolFind.getSvmDbReplicaName(dlg.getSourceConfig(),newDbReplica));
        text.append("\n\n");
        
        text.append(LBc_OriginalLayout).append("\n");
        
        
        SolarisDisk disk = null;
        // Only the first disk VolFind finds is shown. A null or empty result leaves the disk line
        // out.
        Vector disks = VolFind.findDisks(dlg.getSourceConfig(),newDbReplica);
        if(disks != null && disks.size() >0) {
            disk = (SolarisDisk)disks.elementAt(0);
        }
        if(disk != null){
            text.append(LBc_Disk).append("\t");
            text.append(disk.getName()).append("\n");
        }
        
        text.append(LBc_Size).append("\t");
        // The size is read from the wizard's source object rather than from newDbReplica.
        text.append(Utilities.sizeToString(((SvmVolume)dlg.getSourceObject()).getLength())).append("\n");
        
        
        
        text.append("\n");
        // The new section is written only when a reference counterpart exists. Its disk is found
        // the same way but in refrBmr, again showing only the first disk.
        SvmVolume t = dlg.getObjectInRefrConfig(refrBmr);
        if(t != null) {
            text.append(LBc_NewLayout).append("\n");
            disk = null;
            disks = VolFind.findDisks(refrBmr,t);
            if(disks != null && disks.size() >0) {
                disk = (SolarisDisk)disks.elementAt(0);
            }
            if(disk != null){
                text.append(LBc_Disk).append("\t");
                text.append(disk.getName()).append("\n");
            }
            
            text.append(LBc_Size).append("\t");
            text.append(Utilities.sizeToString(t.getLength())).append("\n");
            
        }
        
        return text.toString();
        
    }
    
    
    /**
     * This method is used to get the summary string for a slice resource type
     */
    public static String getSummaryTextSlice(SolarisSlice newSlice,
    Bmr refrBmr,SolarisSliceMapWizard dlg) {
        
        StringBuffer text = new StringBuffer();
        text.append(LBc_SliceName).append("\t");
        // The name comes from newSlice, but the original size further down comes from the wizard's
        // source object.
        text.append(newSlice.getName());
        text.append("\n\n");
        text.append(LBc_OriginalLayout).append("\n");
        
        // The slice's disk is looked up by id in the source configuration, and the disk line is
        // left out when no match is found.
        SolarisDisk sd = (SolarisDisk)Bmr.getObjectById(
        dlg.getSourceConfig().m_vSolarisDisk,newSlice.getSolarisDiskId());
        
        if(sd != null)
        {
            text.append(LBc_Disk).append("\t");
            text.append(sd.getName()).append("\n");
        }
        
        text.append(LBc_Size).append("\t");
        text.append(Utilities.sizeToString(((SolarisSlice)dlg.getSourceObject()).getLength())).append("\n");
        
        
        text.append("\n");
        // When the counterpart exists, its disk is looked up in refrBmr's disk list, and the
        // file-system option is read from page one, which must be a SolarisSliceWizardPanel.
        SolarisSlice t = dlg.getObjectInRefrConfig(refrBmr);
        if(t != null) {
            text.append(LBc_NewLayout).append("\n");
            
            sd = (SolarisDisk)Bmr.getObjectById(refrBmr.m_vSolarisDisk,
            t.getSolarisDiskId());
            if(sd != null)
            {
                text.append(LBc_Disk).append("\t");
                text.append(sd.getName()).append("\n");
            }
            
            text.append(LBc_FileSystemCreateOption).append("\t");
            text.append(FileSysPrefPanel.
            getSelectedOptionString(((SolarisSliceWizardPanel)dlg.
            getPanel(BMRBaseFormattedWizard.PAGE_ONE)).
            getSelectedFileSysOption())).append("\n");
            
            text.append(LBc_Size).append("\t");
            text.append(Utilities.sizeToString(t.getLength())).append("\n");
            
        }
        
        
        return text.toString();
        
    }
    
    
    /**
     * This method is used to get the summary string for a physical disk resource type
     */
    public static String getSummaryTextDisk(Disk oldDisk,
    Bmr refrBmr,BMRBaseFormattedWizard dlg) {
        
        StringBuffer text = new StringBuffer();
        
        text.append(LBc_OriginalLayout).append("\n");
        text.append(LBc_Disk).append("\t");
        text.append(oldDisk.getName());
        text.append("\n");
        text.append(LBc_Size).append("\t");
        // The size is read from the wizard's source object, not from oldDisk, and two newlines
        // then separate the original block from the new one.
        text.append(Utilities.sizeToString(((Disk)dlg.getSourceObject()).getLength())).append("\n\n");
        
        text.append(LBc_NewLayout).append("\n");
        text.append(ST_SelectedDisks).append("\t");
        // The new layout lists the disks chosen on page one, which must be a
        // DiskMapWizDiskSelPanel. They are formatted by formNameString, so two chosen disks d1 and
        // d2 read "d1, d2".
        text.append(formNameString(((DiskMapWizDiskSelPanel) dlg.getPanel(BMRBaseFormattedWizard.PAGE_ONE)).getSelectedDisks())).append("\n");
        return text.toString();
    }
    
    
    /**
     * This method is used to get the summary string for a partition resource type
     */
    public static String getSummaryTextPartition(SolarisNativePartition old,
    Bmr refrBmr,String newName, SolarisNativePartitionMapWizard wiz) {
        // This follows the same pattern as the HP-UX partition summary, but the disk is looked up
        // in the Solaris native disk lists by native disk id.
        StringBuffer text = new StringBuffer();
        text.append(LBc_PartitionName).append("\t");
        text.append(old.getName());
        text.append("\n");
        SolarisNativeDisk nd = (SolarisNativeDisk)Bmr.getObjectById(
        wiz.getSourceConfig().m_vSolarisNativeDisk,
        old.getSolarisNativeDiskId());
        
        if(nd != null) {
            text.append(LBc_Disk).append("\t");
            text.append(nd.getName()).append("\n");
        }
        text.append(LBc_Size).append("\t");
        text.append(Utilities.sizeToString(old.getLength()));
        text.append("\n\n");
        
        // The counterpart is found by newName, and the new block, with its disk taken from
        // refrBmr, appears only when it is found.
        SolarisNativePartition pp = wiz.getObjectInRefrConfig(newName,refrBmr);
        
        if(pp != null) {
            text.append(LBc_NewPartition).append("\n");
            text.append(LBc_PartitionName).append("\t");
            text.append(pp.getName());
            text.append("\n");
            nd = (SolarisNativeDisk)Bmr.getObjectById(refrBmr.m_vSolarisNativeDisk,
            pp.getSolarisNativeDiskId());
            if(nd != null) {
                text.append(LBc_Disk).append("\t");
                text.append(nd.getName()).append("\n");
            }
            
            text.append(LBc_CreationSize).append("\t");
            text.append(Utilities.sizeToString(pp.getLength()));
        }
        
        return text.toString();
        
    }
    
    /**
     * This method is used to get the summary string for a partition resource type
     */
    public static String getSummaryTextPartition(LinuxPartition old,
    Bmr refrBmr,String newName, LinuxPartitionMapWizard wiz) {
        // Linux partitions are captioned with the volume-name label.
        StringBuffer text = new StringBuffer();
        
        text.append(LBc_VolumeName).append("\t");
        text.append(old.getName());
        text.append("\n");
        text.append(LBc_Size).append("\t");
        // The size is computed by VolCalculations.getPartitionLength rather than read with
        // getLength, for both the old and the new partition.
        text.append(Utilities.sizeToString(VolCalculations.getPartitionLength(old)));
        text.append("\n\n");
        
        LinuxPartition pp = wiz.getObjectInRefrConfig(newName,refrBmr);
        
        if(pp != null) {
            
            text.append(LBc_NewPartition).append("\n");
            text.append(LBc_VolumeName).append("\t");
            text.append(pp.getName());
            text.append("\n");
            // The file-system option comes from page one, which must be a
            // LinuxPartitionMapWizardPanel.
            text.append(LBc_FileSystemCreateOption).append("\t");
            text.append(FileSysPrefPanel.
            getSelectedOptionString(((LinuxPartitionMapWizardPanel)wiz.
            getPanel(BMRBaseFormattedWizard.PAGE_ONE)).
            getSelectedFileSysOption())).append("\n");
            text.append(LBc_CreationSize).append("\t");
            text.append(Utilities.sizeToString(VolCalculations.getPartitionLength(pp)));
        }
        
        return text.toString();
        
    }
    
    
    /**
     * This method is used to get the summary string for a linux multi 
     * devices resource type
     */
    public static String getSummaryLinuxMD(LinuxMultiDevice oldLinuxMD,
    Bmr refrBmr,LinuxMDMapWizard dlg) {
        StringBuffer buf = new StringBuffer();
        buf.append(LBc_VolumeName).append("\t");
        buf.append(oldLinuxMD.getName()).append("\n");
        
        // Page two must be a LinuxMDWizDiskSel panel. It supplies the used space as preformatted
        // text.
        LinuxMDWizDiskSel diskSelPanel = (LinuxMDWizDiskSel) dlg.getPanel(BMRBaseFormattedWizard.PAGE_TWO);
        buf.append(LBc_UsedFSSpace).append("\t");
        buf.append(diskSelPanel.getUsedSpaceString());
        buf.append("\n\n");
        
        // Page one supplies both the original layout and the selected new layout as text, so no
        // layout code is translated here.
        LinuxMDWizLayout layoutPanel =  (LinuxMDWizLayout)
        dlg.getPanel(BMRBaseFormattedWizard.PAGE_ONE);
        buf.append(LBc_OriginalVolume).append("\n");
        buf.append(LBc_VolumeLayout).append("\t");
        buf.append(layoutPanel.getOriginalLayout()).append("\n");
        buf.append(LBc_Disks).append("\t");
        buf.append(dlg.getOriginalDisksString()).append("\n");
        buf.append(LBc_TotalSize).append("\t");
        buf.append(Utilities.sizeToString(oldLinuxMD.getLength())).append("\n");
        buf.append("\n");
        
        // The new-volume heading is written even when no counterpart is found, in which case
        // nothing follows it.
        buf.append(LBc_NewVolume).append("\n");
        
        LinuxMultiDevice nVol = (LinuxMultiDevice) dlg.getObjectInRefrConfig(refrBmr);
        if(nVol != null) {
            buf.append(LBc_VolumeLayout).append("\t");
            buf.append(layoutPanel.getSelectedLayout()).append("\n");
            buf.append(LBc_Disks).append("\t");
            buf.append(dlg.getNewDisksString(refrBmr,nVol)).append("\n");
            buf.append(LBc_FileSystemCreateOption).append("\t");
            // The file-system option is taken from the same page-one layout panel.
            buf.append(FileSysPrefPanel.getSelectedOptionString(layoutPanel.getSelectedFileSysOption())).append("\n");
            buf.append(LBc_CreationSize).append("\t");
            buf.append(Utilities.sizeToString(nVol.getLength())).append("\n");
        }
        
        
        return buf.toString();
        
    }
    
    
    /**
     * This method is used to get the summary string for a 
     * linux volume group resource type
     */
    public static String getSummaryTextLinuxVG(LinuxVolumeGroup oldVG,
    Bmr refrBmr,LinuxVGMapWizard dlg) {
        StringBuffer buf = new StringBuffer();
        buf.append(LBc_Volume_Group).append("\t");
        buf.append(oldVG.getName()).append("\n");
        buf.append(LBc_OriginalSize).append("\t");
        buf.append(Utilities.sizeToString(oldVG.getLength())).append("\n");
        
        
        // Page two must be a LinuxVGWizDiskSel panel. It resolves the counterpart group in the
        // reference configuration.
        LinuxVGWizDiskSel diskSelPanel = (LinuxVGWizDiskSel) dlg.getPanel(BMRBaseFormattedWizard.PAGE_TWO);
        
        LinuxVolumeGroup newVG = (LinuxVolumeGroup) diskSelPanel.getObjectInRefrConfig(refrBmr);
        if(newVG != null) {
            buf.append(LBc_NewSize).append("\t");
            buf.append(Utilities.sizeToString(newVG.getLength())).append("\n\n");
            buf.append(LBc_PhysicalVolumes).append("\n");
            
            // Physical and logical volumes are listed by the reference group's id using
            // LinuxVGMapWizard's static formatters.
            buf.append(LinuxVGMapWizard.getPhysicalVolumesString(refrBmr,newVG.getId()));
            buf.append("\n\n");
            LinuxVGWizMapOptions mapPanel = (LinuxVGWizMapOptions) dlg.getPanel(BMRBaseFormattedWizard.PAGE_ONE);
            
            // Map option 3 suppresses the mapped logical volume list. Every other option value
            // prints it.
            if(mapPanel.getSelectedMapOption() != 3) {
                buf.append(LBc_MappedVolumes).append("\n");
                buf.append(LinuxVGMapWizard.getLogicalVolumesString(refrBmr,newVG.getId()));
                buf.append("\n");
            }
            
        }
        return buf.toString();
    }
    
    
     /**
     * This method is used to get the summary string for a 
     * ZFS StoragePool resource type
     */
    	public static String getSummaryTextZfsStoragePool(ZfsStoragePool oldZFS, 
		    	Bmr refrBmr,ZfsStoragePoolMapWizard dlg) {
    		StringBuffer buf = new StringBuffer();
    		buf.append(ZFS_Pool_Name).append("\t");
    		buf.append(oldZFS.getName()).append("\n");
    		buf.append(LBc_OriginalSize).append("\t");
    		buf.append(Utilities.sizeToString(oldZFS.getLength())).append("\n\n");
    		
    		ZfsDiskSlicesPanel diskSlicePanel = (ZfsDiskSlicesPanel) dlg.getPanel(BMRBaseFormattedWizard.PAGE_TWO);
    		buf.append(LBc_OriginalLayout).append("\n");
    		buf.append(LBc_Layout).append("\t");
    		// The original layout is derived by VolCalculations from the source configuration's
    		// device-to-pool mapping for this pool's id.
    		buf.append(VolCalculations.findZFSLayout(dlg.getSourceConfig().m_vZfsDeviceToStoragePool,oldZFS.getId())).append("\n");
    		buf.append(LBc_Size).append("\t");
    		// The size is read from the wizard's source object rather than from oldZFS.
    		buf.append(Utilities.sizeToString(
    						((ZfsStoragePool)dlg.getSourceObject()).getLength())).append("\n");
            buf.append("\n");

    		if(diskSlicePanel.getObjectInRefrConfig(refrBmr) != null) {
    		}
    		return buf.toString();

    }
    
    /**
     * Host role codes 1 to 5 map to command-line keywords. Code 5 yields a value that contains a
     * space and parentheses. Any other code gives "".
     */
    public static String getHostRoleStringForCmdline(int hostRole) {
        switch(hostRole) {
            case 1:
                return "masterserver";
            case 2:
                return "mediaserver";
            case 3:
                return "dnsserver";
            case 4:
                return "client"; 
            case 5:
                return "client (interface required)";
            default:
                return "";
                
        }
    }
    
    
    /**
     * This method is used to form the disk string used in 
     * the command line.
     */
    
    public static String getDiskString(Object selectedVolObj,
    Object linkedDev) {
        // The result is a quoted option padded with spaces, or "" when linkedDev is neither a
        // disk, a Linux physical volume nor a Solaris slice, which includes null.
        String diskString ="";
        StringBuffer disks = new StringBuffer();
        
        if (linkedDev instanceof Disk || 
        linkedDev instanceof LinuxPhysicalVolume ) {
            
            // Logical volumes name their device with the physicalvolume key, and every other
            // object uses the disk key. For example, a Disk named d1 linked to a VxvmVolume gives
            // ` "disk=d1" `.
            if ( !(selectedVolObj instanceof HpuxLogicalVolume) &&
            !(selectedVolObj instanceof AixLogicalVolume) &&
            !(selectedVolObj instanceof LinuxLogicalVolume)) {
                disks.append(" \"disk=");
            } else {
                disks.append(" \"physicalvolume=");
            }
            
            if(linkedDev instanceof Disk) {
                disks.append(((Disk)linkedDev).getName());
            } else if(linkedDev instanceof LinuxPhysicalVolume){
                disks.append(((LinuxPhysicalVolume) linkedDev).getName());
            }
            
            
            disks.append("\" ");
            diskString = disks.toString();
        } else
            if (linkedDev instanceof SolarisSlice) {
            // A Solaris slice always uses the slice key, whatever selectedVolObj is.
            disks.append(" \"slice=");
            disks.append(((SolarisSlice) linkedDev).getName());
            disks.append("\" ");
            diskString = disks.toString();
        }
        return diskString;
    }
    
    
}
