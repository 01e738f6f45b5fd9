package vrts.nbu.admin.bmr;
import java.util.Vector;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixMountPoint;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.AixPlex;
import vrts.nbu.admin.bmr.db.AixSubDisk;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxMountPoint;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPlex;
import vrts.nbu.admin.bmr.db.HpuxSubDisk;
import vrts.nbu.admin.bmr.db.MountPoint;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwMountPoint;
import vrts.nbu.admin.bmr.db.SfwPlex;
import vrts.nbu.admin.bmr.db.SfwSubDisk;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisFileSystem;
import vrts.nbu.admin.bmr.db.SolarisMountPoint;
import vrts.nbu.admin.bmr.db.SolarisPlex;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SolarisVolume;
import vrts.nbu.admin.bmr.db.SvmMountPoint;
import vrts.nbu.admin.bmr.db.SvmPlex;
import vrts.nbu.admin.bmr.db.SvmSubDisk;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmMountPoint;
import vrts.nbu.admin.bmr.db.VxvmPlex;
import vrts.nbu.admin.bmr.db.VxvmSolarisSliceAccess;
import vrts.nbu.admin.bmr.db.VxvmSubDisk;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.nbu.admin.bmr.db.WindowsMountPoint;
import vrts.nbu.admin.bmr.db.WindowsPlex;
import vrts.nbu.admin.bmr.db.WindowsRegion;
import vrts.nbu.admin.bmr.db.WindowsVolume;

// Lookup helpers that find volumes, mount points, disks, slices and subdisks
// across the storage object lists in Bmr.
public class VolFind {
    /**
     * The list may mix mount point types, and each type is compared on its own volume id field.
     * Returns the first match in list order and skips elements of unlisted types. Returns null if
     * nothing matches; a null vector throws NullPointerException.
     */
    public static MountPoint findMountPointByVolumeId(Vector vector, long volID)
    {
        for(int m_iMPIndex = 0; m_iMPIndex < vector.size(); m_iMPIndex++)
        {
            Object o = vector.get(m_iMPIndex);
            if(o instanceof WindowsMountPoint)
            {
                if(((WindowsMountPoint)o).getWindowsVolumeId() == volID)
                    return (WindowsMountPoint)o;
                continue;
            }
            if(o instanceof VxvmMountPoint)
            {
                if(((VxvmMountPoint)o).getVxvmVolumeId() == volID)
                    return (VxvmMountPoint)o;
                continue;
            }
            if(o instanceof AixMountPoint)
            {
                if(((AixMountPoint)o).getAixLogicalVolumeId() == volID)
                    return (AixMountPoint)o;
                continue;
            }
            if(o instanceof HpuxMountPoint)
            {
                if(((HpuxMountPoint)o).getHpuxLogicalVolumeId() == volID)
                    return (HpuxMountPoint)o;
                continue;
            }
            if(o instanceof SfwMountPoint)
            {
                if(((SfwMountPoint)o).getSfwVolumeId() == volID)
                    return (SfwMountPoint)o;
                continue;
            }
            if(o instanceof SvmMountPoint)
            {
                if(((SvmMountPoint)o).getSvmVolumeId() == volID)
                    return (SvmMountPoint)o;
                continue;
            }
            if((o instanceof SolarisMountPoint) && ((SolarisMountPoint)o).getSolarisVolumeId() == volID)
                return (SolarisMountPoint)o;
        }

        return null;
    }

    /**
     * Like the other Vector finders here, returns null rather than an empty Vector when there is
     * no match, and also when vec is null. Each disk type is matched on its own group id: the disk
     * group for SFW and VxVM, the volume group for HP-UX and AIX. Elements of any other type are
     * skipped.
     */
    public static Vector findDisksInDiskGroup(Vector vec, long dgID)
    {
        Vector v = null;
        if(vec == null)
            return null;
        for(int i = 0; i < vec.size(); i++)
        {
            Object objectLV = vec.get(i);
            if(objectLV instanceof SfwDisk)
            {
                if(((SfwDisk)objectLV).getSfwDiskGroupId() == dgID)
                {
                    if(v == null)
                        v = new Vector();
                    v.add(objectLV);
                }
                continue;
            }
            if(objectLV instanceof VxvmDisk)
            {
                if(((VxvmDisk)objectLV).getVxvmDiskGroupId() == dgID)
                {
                    if(v == null)
                        v = new Vector();
                    v.add(objectLV);
                }
                continue;
            }
            if(objectLV instanceof HpuxPhysicalVolume)
            {
                if(((HpuxPhysicalVolume)objectLV).getHpuxVolumeGroupId() == dgID)
                {
                    if(v == null)
                        v = new Vector();
                    v.add(objectLV);
                }
                continue;
            }
            if((objectLV instanceof AixPhysicalVolume) && ((AixPhysicalVolume)objectLV).getAixVolumeGroupId() == dgID)
            {
                if(v == null)
                    v = new Vector();
                v.add(objectLV);
            }
        }

        return v;
    }

    /**
     * Only plexes with type 2 count. The whole plex list is scanned on each call.
     */
    public static boolean volumeHasLog(Bmr m_BMR, SfwVolume volume)
    {
        Vector vPlex = m_BMR.m_vSfwPlex;
        for(int i = 0; i < vPlex.size(); i++)
        {
            SfwPlex plex = (SfwPlex)vPlex.get(i);
            if(plex.getSfwVolumeId() == volume.getId())
                if(plex.getType() == 2)
                    return true;
        }

        return false;
    }

    /**
     * For a layered volume the answer comes from the first volume found beneath it, and this
     * volume's own plexes are never checked. The recursion goes down one layer per call until a
     * volume has no subdisk pointing at another volume.
     */
    public static boolean volumeHasLog(Bmr m_BMR, VxvmVolume volume)
    {
        VxvmVolume vol = findFirstVxvmLayeredVolume(m_BMR, volume);
        if(vol != null)
            return volumeHasLog(m_BMR, vol);
        for(int i = 0; i < m_BMR.m_vVxvmPlex.size(); i++)
        {
            VxvmPlex plex = (VxvmPlex)m_BMR.m_vVxvmPlex.get(i);
            if(plex.getVxvmVolumeId() == volume.getId())
                if(plex.getType() == 2)
                    return true;
        }

        return false;
    }

    /**
     * Returns the volume that backs one of this volume's subdisks, or null. A subdisk VxvmVolumeId
     * above zero marks it as built on another volume; zero or less means it sits on a plain disk.
     * Plexes and subdisks are walked in list order and the first hit wins, so the result depends
     * on that order.
     */
    public static VxvmVolume findFirstVxvmLayeredVolume(Bmr m_BMR, VxvmVolume volume)
    {
        Vector vTmp = Utilities.findByVxvmVolumeId(m_BMR.m_vVxvmPlex, volume.getId());
        if(vTmp != null)
        {
            for(int i = 0; i < vTmp.size(); i++)
            {
                Vector vSubDisks = findByVxvmPlexId(m_BMR.m_vVxvmSubDisk, ((VxvmPlex)vTmp.get(i)).getId());
                if(vSubDisks != null)
                {
                    for(int g = 0; g < vSubDisks.size(); g++)
                    {
                        VxvmSubDisk subDisk = (VxvmSubDisk)vSubDisks.get(g);
                        if(subDisk.getVxvmVolumeId() > 0L)
                        {
                            Object objTmp = Bmr.getObjectById(m_BMR.m_vVxvmVolume, subDisk.getVxvmVolumeId());
                            if(objTmp != null)
                                return (VxvmVolume)objTmp;
                        }
                    }

                }
            }

        }
        return null;
    }

    /**
     * Follows slice to plex to volume to file system. Returns null as soon as any link is missing.
     */
    public static SolarisFileSystem findFileSystemInSlice(Bmr m_BMR, SolarisSlice slice)
    {
        SolarisFileSystem solFS = null;
        Object objPlex = Bmr.getObjectById(m_BMR.m_vSolarisPlex, slice.getSolarisPlexId());
        if(objPlex != null)
        {
            Object objVol = Bmr.getObjectById(m_BMR.m_vSolarisVolume, ((SolarisPlex)objPlex).getSolarisVolumeId());
            if(objVol != null)
                solFS = findSolFileSystemByVolID(m_BMR.m_vSolarisFileSystem, ((SolarisVolume)objVol).getId());
        }
        return solFS;
    }

    /**
     * Finds the replica as an SVM subdisk by name, then looks up its slice. Null if either lookup
     * misses.
     */
    public static SolarisSlice findSliceforDbReplica(Bmr m_BMR, String replicaName)
    {
        SolarisSlice retslice = null;
        Object objSubdisk = Bmr.getObjectByName(m_BMR.m_vSvmSubDisk, replicaName);
        if(objSubdisk != null)
        {
            Object objTmp = Bmr.getObjectById(m_BMR.m_vSolarisSlice, ((SvmSubDisk)objSubdisk).getSolarisSliceId());
            if(objTmp != null)
                retslice = (SolarisSlice)objTmp;
        }
        return retslice;
    }

    /**
     * A slice is reported only when every check passes: tag other than 5, a disk record that
     * exists, a disk used by neither VxVM nor ZFS, and a slice used by none of SVM, VxVM or ZFS.
     * The nested ifs short-circuit, so the disk-level checks run before the slice-level ones. Null
     * when no slice qualifies.
     */
    public static Vector getUnmanagedSlices(Bmr m_BMR)
    {
        Vector retVec = null;
        for(int i = 0; i < m_BMR.m_vSolarisSlice.size(); i++)
        {
            SolarisSlice slice = (SolarisSlice)m_BMR.m_vSolarisSlice.get(i);
            Object objDisk = Bmr.getObjectById(m_BMR.m_vSolarisDisk, slice.getSolarisDiskId());
            if(slice.getTag() != 5)
                if(objDisk != null)
                    if(!isVxvmDisk(m_BMR, (SolarisDisk)objDisk))
                        if(!isZfsDisk(m_BMR, (SolarisDisk)objDisk))
                            if(!isSvmSlice(m_BMR.m_vSvmSubDisk, slice.getId()))
                                if(!isVxvmSlice(m_BMR, slice))
                                    if(!isZfsSlice(m_BMR, slice))
                                    {
                                        if(retVec == null)
                                            retVec = new Vector();
                                        retVec.add(slice);
                                    }
        }

        return retVec;
    }

    /**
     * True if any VxVM slice access record refers to this slice id.
     */
    public static boolean isVxvmSlice(Bmr m_BMR, SolarisSlice slice)
    {
        for(int i = 0; i < m_BMR.m_vVxvmSolarisSliceAccess.size(); i++)
            if(((VxvmSolarisSliceAccess)m_BMR.m_vVxvmSolarisSliceAccess.get(i)).getSolarisSliceId() == slice.getId())
                return true;

        return false;
    }

    /**
     * A subdisk that holds a database does not count as SVM use. A slice whose only SVM use is a
     * database replica is therefore still reported by getUnmanagedSlices.
     */
    public static boolean isSvmSlice(Vector vSVMSubDisks, long slid)
    {
        for(int i = 0; i < vSVMSubDisks.size(); i++)
        {
            SvmSubDisk subdisk = (SvmSubDisk)vSVMSubDisks.get(i);
            if(subdisk.getSolarisSliceId() == slid && !subdisk.getHasDatabase())
                return true;
        }

        return false;
    }

    /**
     * Climbs from a subdisk to its top-level volume. When the owning volume is layered, the
     * subdisk whose VxvmVolumeId names that volume links it into the layer above, so the search
     * restarts from there. If no such subdisk exists, the layered volume itself is returned. Null
     * if the plex is missing.
     */
    public static VxvmVolume findVolumeBySubDisk(Bmr bmr, VxvmSubDisk subdisk)
    {
        VxvmVolume retvol = null;
        Object objVxvmPlex = Bmr.getObjectById(bmr.m_vVxvmPlex, subdisk.getVxvmPlexId());
        if(objVxvmPlex != null)
        {
            Object objVol = Bmr.getObjectById(bmr.m_vVxvmVolume, ((VxvmPlex)objVxvmPlex).getVxvmVolumeId());
            if(objVol != null)
                retvol = (VxvmVolume)objVol;
            if(objVol != null && ((VxvmVolume)objVol).getLayered())
            {
                for(int i = 0; i < bmr.m_vVxvmSubDisk.size(); i++)
                {
                    VxvmSubDisk curSD = (VxvmSubDisk)bmr.m_vVxvmSubDisk.get(i);
                    if(curSD.getVxvmVolumeId() == ((VxvmVolume)objVol).getId())
                        return findVolumeBySubDisk(bmr, curSD);
                }

            }
        }
        return retvol;
    }

    public static Vector findSubDisks(Bmr bmr, SfwDisk disk)
    {
        Vector retVec = null;
        for(int i = 0; i < bmr.m_vSfwSubDisk.size(); i++)
        {
            SfwSubDisk subDisk = (SfwSubDisk)bmr.m_vSfwSubDisk.get(i);
            if(subDisk.getSfwDiskId() == disk.getId())
            {
                if(retVec == null)
                    retVec = new Vector();
                retVec.add(subDisk);
            }
        }

        return retVec;
    }

    /**
     * The SFW, AIX, HP-UX, Windows and SVM overloads all follow the same two steps, subdisk to
     * plex to volume, with no layering. They return null when the plex or the volume record is
     * absent.
     */
    public static SfwVolume findVolumeBySubDisk(Bmr bmr, SfwSubDisk subdisk)
    {
        SfwVolume retvol = null;
        Object objPlex = Bmr.getObjectById(bmr.m_vSfwPlex, subdisk.getSfwPlexId());
        if(objPlex != null)
        {
            Object objVol = Bmr.getObjectById(bmr.m_vSfwVolume, ((SfwPlex)objPlex).getSfwVolumeId());
            if(objVol != null)
                retvol = (SfwVolume)objVol;
        }
        return retvol;
    }

    public static AixLogicalVolume findVolumeBySubDisk(Bmr bmr, AixSubDisk subdisk)
    {
        AixLogicalVolume retvol = null;
        Object objPlex = Bmr.getObjectById(bmr.m_vAixPlex, subdisk.getAixPlexId());
        if(objPlex != null)
        {
            Object objVol = Bmr.getObjectById(bmr.m_vAixLogicalVolume, ((AixPlex)objPlex).getAixLogicalVolumeId());
            if(objVol != null)
                retvol = (AixLogicalVolume)objVol;
        }
        return retvol;
    }

    public static HpuxLogicalVolume findVolumeBySubDisk(Bmr bmr, HpuxSubDisk subdisk)
    {
        HpuxLogicalVolume retvol = null;
        Object objPlex = Bmr.getObjectById(bmr.m_vHpuxPlex, subdisk.getHpuxPlexId());
        if(objPlex != null)
        {
            Object objVol = Bmr.getObjectById(bmr.m_vHpuxLogicalVolume, ((HpuxPlex)objPlex).getHpuxLogicalVolumeId());
            if(objVol != null)
                retvol = (HpuxLogicalVolume)objVol;
        }
        return retvol;
    }

    public static WindowsVolume findVolumeBySubDisk(Bmr bmr, WindowsRegion subdisk)
    {
        WindowsVolume retvol = null;
        Object objPlex = Bmr.getObjectById(bmr.m_vWindowsPlex, subdisk.getWindowsPlexId());
        if(objPlex != null)
        {
            Object objVol = Bmr.getObjectById(bmr.m_vWindowsVolume, ((WindowsPlex)objPlex).getWindowsVolumeId());
            if(objVol != null)
                retvol = (WindowsVolume)objVol;
        }
        return retvol;
    }

    public static Vector findSlices(Bmr m_BMR, SolarisDisk disk)
    {
        Vector retVec = null;
        long diskId = disk.getId();
        for(int i = 0; i < m_BMR.m_vSolarisSlice.size(); i++)
        {
            SolarisSlice slice = (SolarisSlice)m_BMR.m_vSolarisSlice.get(i);
            if(diskId == slice.getSolarisDiskId())
            {
                if(retVec == null)
                    retVec = new Vector();
                retVec.add(slice);
            }
        }

        return retVec;
    }

    /**
     * Collects SVM subdisks that sit on any slice of this disk, in subdisk list order. A disk with
     * no slices gives null, and the loop skips every subdisk.
     */
    public static Vector findSubDisks(Bmr m_BMR, SolarisDisk disk)
    {
        Vector retVec = null;
        SvmSubDisk subDisk = null;
        Vector vSlc = findSlices(m_BMR, disk);
        for(int i = 0; i < m_BMR.m_vSvmSubDisk.size(); i++)
        {
            SvmSubDisk tmp = (SvmSubDisk)m_BMR.m_vSvmSubDisk.get(i);
            if(vSlc == null)
                continue;
            for(int j = 0; j < vSlc.size(); j++)
                if(tmp.getSolarisSliceId() == ((SolarisSlice)vSlc.get(j)).getId())
                {
                    if(retVec == null)
                        retVec = new Vector();
                    retVec.add(tmp);
                }

        }

        return retVec;
    }

    public static Vector findSubDisks(Bmr bmr, AixPhysicalVolume disk)
    {
        Vector retVec = null;
        for(int i = 0; i < bmr.m_vAixSubDisk.size(); i++)
        {
            AixSubDisk subDisk = (AixSubDisk)bmr.m_vAixSubDisk.get(i);
            if(subDisk.getAixPhysicalVolumeId() == disk.getId())
            {
                if(retVec == null)
                    retVec = new Vector();
                retVec.add(subDisk);
            }
        }

        return retVec;
    }

    public static Vector findSubDisks(Bmr bmr, HpuxPhysicalVolume disk)
    {
        Vector retVec = null;
        for(int i = 0; i < bmr.m_vHpuxSubDisk.size(); i++)
        {
            HpuxSubDisk subDisk = (HpuxSubDisk)bmr.m_vHpuxSubDisk.get(i);
            if(subDisk.getHpuxPhysicalVolumeId() == disk.getId())
            {
                if(retVec == null)
                    retVec = new Vector();
                retVec.add(subDisk);
            }
        }

        return retVec;
    }

    public static Vector findSubDisks(Bmr bmr, WindowsDisk disk)
    {
        Vector retVec = null;
        for(int i = 0; i < bmr.m_vWindowsRegion.size(); i++)
        {
            WindowsRegion subDisk = (WindowsRegion)bmr.m_vWindowsRegion.get(i);
            if(subDisk.getWindowsDiskId() == disk.getId())
            {
                if(retVec == null)
                    retVec = new Vector();
                retVec.add(subDisk);
            }
        }

        return retVec;
    }



    public static SvmVolume findVolumeBySubDisk(Bmr m_BMR, SvmSubDisk subdisk)
    {
        SvmVolume retvol = null;
        Object objPlex = Bmr.getObjectById(m_BMR.m_vSvmPlex, subdisk.getSvmPlexId());
        if(objPlex != null)
        {
            Object objVol = Bmr.getObjectById(m_BMR.m_vSvmVolume, ((SvmPlex)objPlex).getSvmVolumeId());
            if(objVol != null)
                retvol = (SvmVolume)objVol;
        }
        return retvol;
    }

    /**
     * Slice to plex to volume to mount point; null if any link is missing. The cast requires every
     * entry in m_vSolarisMountPoint that matches the volume id to be a SolarisMountPoint.
     */
    public static SolarisMountPoint findMountPointInSlice(Bmr m_BMR, SolarisSlice slice)
    {
        SolarisMountPoint solMP = null;
        Object objPlex = Bmr.getObjectById(m_BMR.m_vSolarisPlex, slice.getSolarisPlexId());
        if(objPlex != null)
        {
            Object objVol = Bmr.getObjectById(m_BMR.m_vSolarisVolume, ((SolarisPlex)objPlex).getSolarisVolumeId());
            if(objVol != null)
            {
                MountPoint mp = findMountPointByVolumeId(m_BMR.m_vSolarisMountPoint, ((SolarisVolume)objVol).getId());
                if(mp != null)
                    solMP = (SolarisMountPoint)mp;
            }
        }
        return solMP;
    }

    /**
     * Maps each subdisk of the volume to its slice and then to its disk. Vector.contains compares
     * with equals, so a disk shared by several subdisks is listed once. Subdisks whose slice or
     * disk record is missing are dropped.
     */
    public static Vector findDisks(Bmr m_BMR, SvmVolume vol)
    {
        Vector v = null;
        SolarisSlice slice = null;
        Vector vSVMSub = findSubDisks(m_BMR, vol);
        if(vSVMSub != null)
        {
            for(int i = 0; i < vSVMSub.size(); i++)
            {
                SvmSubDisk svmSub = (SvmSubDisk)vSVMSub.get(i);
                Object objSlice = Bmr.getObjectById(m_BMR.m_vSolarisSlice, svmSub.getSolarisSliceId());
                if(objSlice != null)
                {
                    Object objDisk = Bmr.getObjectById(m_BMR.m_vSolarisDisk, ((SolarisSlice)objSlice).getSolarisDiskId());
                    if(objDisk != null)
                    {
                        if(v == null)
                            v = new Vector();
                        if(!v.contains(objDisk))
                            v.add(objDisk);
                    }
                }
            }

        }
        return v;
    }

    /**
     * Same deduplication as findDisks. A null slices list gives null, and every element must be a
     * SolarisSlice or the cast fails.
     */
    public static Vector findSolarisDisks(Bmr m_BMR, Vector slices)
    {
        Vector v = null;
        if(slices != null)
        {
            for(int i = 0; i < slices.size(); i++)
            {
                Object objDisk = Bmr.getObjectById(m_BMR.m_vSolarisDisk, ((SolarisSlice)slices.get(i)).getSolarisDiskId());
                if(objDisk != null)
                {
                    if(v == null)
                        v = new Vector();
                    if(!v.contains(objDisk))
                        v.add(objDisk);
                }
            }

        }
        return v;
    }

    /**
     * Checks every subdisk against each plex of the volume, so the cost grows with plexes times
     * subdisks. Subdisks come back grouped by plex, in plex list order.
     */
    public static Vector findSubDisks(Bmr bmr, SvmVolume volume)
    {
        Vector vSubDisks = null;
        for(int i = 0; i < bmr.m_vSvmPlex.size(); i++)
        {
            SvmPlex plex = (SvmPlex)bmr.m_vSvmPlex.get(i);
            if(plex.getSvmVolumeId() != volume.getId())
                continue;
            for(int g = 0; g < bmr.m_vSvmSubDisk.size(); g++)
            {
                SvmSubDisk subdsk = (SvmSubDisk)bmr.m_vSvmSubDisk.get(g);
                if(subdsk.getSvmPlexId() == plex.getId())
                {
                    if(vSubDisks == null)
                        vSubDisks = new Vector();
                    vSubDisks.add(subdsk);
                }
            }

        }

        return vSubDisks;
    }

    /**
     * Skips entries that are not VxvmDiskGroup and returns the first id match, or null.
     */
    public static VxvmDiskGroup findVxvmDiskGroup(Vector v, long dgID)
    {
        for(int i = 0; i < v.size(); i++)
            if((v.get(i) instanceof VxvmDiskGroup) && ((VxvmDiskGroup)v.get(i)).getId() == dgID)
                return (VxvmDiskGroup)v.get(i);

        return null;
    }

}
