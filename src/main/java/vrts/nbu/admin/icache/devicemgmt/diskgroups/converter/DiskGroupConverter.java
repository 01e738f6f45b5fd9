/*
 * Translates between the disk-service CORBA structures (disk groups, storage servers, disk
 * volumes, credentials, config items) and the dialog-side DTOs in both directions, using static
 * methods only. The reading direction looks up values by name in Property arrays through
 * getPropertyValue and its Int and Long wrappers, and decodes bit masks from the DSM::flags and
 * DSM::flagsExt strings with getBoolean. The writing direction builds groups whose Property arrays
 * use fixed slots given by the POS_DSM_PROP constants and gives new objects empty expansion
 * arrays. setExtFlags fills slot 6 afterwards. Apart from the constants, no state is shared
 * between calls.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.converter;

import Symantec.NetBackup.DL.DiskService.DataMover;
import Symantec.NetBackup.DL.DiskService.Disk;
import Symantec.NetBackup.DL.DiskService.DiskGroup;
import Symantec.NetBackup.DL.DiskService.DiskGroupInfo;
import Symantec.NetBackup.DL.DiskService.DiskVolume;
import Symantec.NetBackup.DL.DiskService.Property;
import Symantec.NetBackup.DL.DiskService.StorageServer;
import Symantec.NetBackup.DL.DiskService.StorageServerConfigItem;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskVolumeCreationInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.STSCredentialInfo;
import Symantec.NetBackup.TL.Framework.ExpansionAttribute;

import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerProperty;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.EnclosureInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.SANDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * A helper class that performs conversions between DL Corba
 * objects and GUI objects used by the dialogs.
 * <p>
 *
 * Corba object graph:
 *      DiskGroupInfo ->
 *                      DiskGroup -> Property[]
 *                      DataMover[]
 *                      StorageServer[] ->
 *                                         Property[]
 *                      Disk[]
 *                      DiskVolume[] ->
 *                                       Property[]
 */
public class DiskGroupConverter {

    private static final String TRUE = "true";
    private static final String YES = "y";

    /**
     * Compared with StorageServer.type in convertNBSLObjToGUIObj; only a server of this type gets
     * its own name as its media server list.
     */
    private static final int ADVANCED_DISK = 5;
    /**
     * Level passed to Debug.println by debugPrint for every trace message in this class.
     */
    private static final int DEFAULT_DEBUG_LEVEL = 262144;
    private static final String DEBUG_HEADER = "DGAgentHelperNBSL65: ->";
    private static final int NUM_EDITABLE_PROPERTIES = 5;
    private static final int NUM_REQUIRED_PROPERTIES = 2;
    /**
     * 2 + 5 = 7 slots, indices 0 to 6, which covers POS_DSM_PROP_EXTFLAGS (6), so setExtFlags can
     * write into groups built by newDLDGObjWithEditableProperties.
     */
    private static final int NUM_PROP = NUM_REQUIRED_PROPERTIES + NUM_EDITABLE_PROPERTIES;
    /**
     * One more slot, 8 in all, for snapshot-enabled groups;
     * newDLSnapshotEnabledDGObjWithEditableProperties leaves indices 3, 4, 6 and 7 unnamed.
     */
    private static final int NUM_PROP_SNAPSHOT_ENABLED_DG = NUM_PROP + 1;

    /**
     * Compared against "yes" in getConnectivityProp; unlike the other names it carries no DSM::
     * prefix.
     */
    private static final String DSM_PROP_CONNECTIVITY = "Connectivity";
    /**
     * Summary sizes that convertDGInfoToNBDGGUIObj reads from the group's properties as longs; a
     * missing entry yields 0.
     */
    private static final String NBSL_PROP_DG_USED_SZ = "DG_USED_SZ";
    private static final String NBSL_PROP_DG_TOTAL_SZ = "DG_TOTAL_SZ";
    private static final String NBSL_PROP_DG_FREE_SZ = "DG_FREE_SZ";
    /**
     * Default DSM::servertype value that newDLDGObj writes before a caller overwrites it.
     */
    public static final String STS_TYPE_ADVANCEDDISK = "AdvancedDisk";

    // Property values are assumed to be stored at these positions.
    private static final int POS_DSM_PROP_MASTER = 0;
    private static final int POS_DSM_PROP_SERVERTYPE = POS_DSM_PROP_MASTER + 1;
    private static final int POS_DSM_PROP_USERTAG = POS_DSM_PROP_SERVERTYPE + 1;
    private static final int POS_DSM_PROP_LOWWATERMARK = POS_DSM_PROP_USERTAG + 1;
    private static final int POS_DSM_PROP_HIGHWATERMARK = POS_DSM_PROP_LOWWATERMARK + 1;
    private static final int POS_DSM_PROP_MAXIOSTREAMS = POS_DSM_PROP_HIGHWATERMARK + 1;
    /**
     * The chain resolves to master 0, servertype 1, userTag 2, lowWaterMark 3, highWaterMark 4,
     * maxIOStreams 5 and extFlags 6. Reordering it changes the slot that every builder and
     * setExtFlags writes.
     */
    private static final int POS_DSM_PROP_EXTFLAGS = POS_DSM_PROP_MAXIOSTREAMS + 1;

    // Disk volume flags.
    private static final int DSM_DV_FLAG_REPLICATION_SOURCE = 0x00000010;
    /**
     * Volume-level masks that getBoolean tests against each volume's DSM::flags; the group-level
     * DSM::flags in convertDGInfoToNBDGGUIObj is tested with different literal masks.
     */
    private static final int DSM_DV_FLAG_REPLICATION_DESTINATION = 0x00000020;
    private static final int DSM_DV_FLAG_SNAPSHOT = 0x00000080;
    private static final int DSM_DV_FLAG_PRIMARY = 0x00000040;
    private static final int DSM_DV_FLAG_MIRROR = 0x00000100;
    /**
     * Public mask; convertDLDiskVolumeToGUIObj maps it to setIndependentMirror.
     */
    public static final int DSM_DV_FLAG_INDEPENDENT_COPY = 0x00000200;

	
    // External flags.
    public static final int DSM_STS_FLAG_EXT_SNAPSHOT = 0x00000008;
	
    /***
     * Converts the NBSL corba EnclosureInfo to GUI object
     * @param enclInfo
     * @return
     */
    public static EnclosureInfo
    convertEnclInfoToGUIObj
    (Symantec.NetBackup.DL.DiskService.EnclosureInfo enclInfo) {

        // Null input gives null output rather than an empty object; only the name and the capacity
        // are copied.
        EnclosureInfo enclInfoGUIObj = null;

        if (enclInfo != null) {
            enclInfoGUIObj = new EnclosureInfo(enclInfo.name);
            enclInfoGUIObj.setRawSize(enclInfo.capacity);
        }
        return enclInfoGUIObj;
    }

    /***
     * converts Corba type DiskGroupInfo to GUI type SANDiskGroupInfo
     * @param dgInfo
     * @return
     */
    public static SANDiskGroupInfo
    convertDGInfoToSANDGGUIObj
    (DiskGroupInfo dgInfo) {

        // Returns null for null input. dgInfo.group must be non-null here, because its size and
        // properties are read directly, even though getAvailableProp and getConnectivityProp check
        // for a null group.
        SANDiskGroupInfo sanDgGUIObj = null;

        if (dgInfo != null) {

            debugPrint("Converting :" + dgInfo.name + " -> SANDG");
            
            sanDgGUIObj = new SANDiskGroupInfo(dgInfo.name);
            sanDgGUIObj.setRawSize(dgInfo.group.size);
            // Available means DSM::imported equals "no", ignoring case. Connected means the
            // Connectivity property equals "yes". An absent property yields false for both.
            sanDgGUIObj.setAvailable(getAvailableProp(dgInfo));
            sanDgGUIObj.setConnected(getConnectivityProp(dgInfo));
            // For SAN groups the media server names come from dgInfo.hosts (storage servers),
            // whereas the NB conversion reads them from dgInfo.datamovers.
            sanDgGUIObj.setMediaServerList(getServerList(dgInfo.hosts));
            sanDgGUIObj.setPropertyList(getDGPropertyList(dgInfo.group.properties));

            // AdvancedDisk properties
            sanDgGUIObj.setServerType(getPropertyValue(dgInfo.group.properties, "DSM::servertype"));
            // Usable size is not derived for SAN groups; it is always reported as 0.
            sanDgGUIObj.setUsableSize(0L);

        }

        return sanDgGUIObj;
    }

    /***
     * converts Corba type DiskGroupInfo to GUI type NBDiskGroupInfo
     * @param dgInfo
     * @return
     */
    public static NBDiskGroupInfo
    convertDGInfoToNBDGGUIObj
    (DiskGroupInfo dgInfo) {

        // Returns null for null input; dgInfo.group must be non-null because its properties are
        // read directly.
        NBDiskGroupInfo nbDGGuiObj = null;

        if (dgInfo != null) {

            debugPrint("Converting :" + dgInfo.name + " -> NBDG");

            nbDGGuiObj = new NBDiskGroupInfo(dgInfo.name);
            nbDGGuiObj.setRawSize(dgInfo.group.size);
            // Each lookup scans the whole property array and keeps the last match. Missing values
            // become "" for strings and 0 for numbers, so a group without DSM::highWaterMark shows
            // a high water mark of 0.
            nbDGGuiObj.setComment(getPropertyValue(dgInfo.group.properties, "DSM::userTag"));
            nbDGGuiObj.setHighWaterMark(getPropertyValueInt(dgInfo.group.properties, "DSM::highWaterMark"));
            nbDGGuiObj.setMaxIOStreams(getPropertyValueInt(dgInfo.group.properties, "DSM::maxIOStreams"));
            nbDGGuiObj.setLowWaterMark(getPropertyValueInt(dgInfo.group.properties, "DSM::lowWaterMark"));
            nbDGGuiObj.setStatus(getPropertyValueInt(dgInfo.group.properties, "DSM::state"));
            nbDGGuiObj.setPropertyList(getDGPropertyList(dgInfo.group.properties));
            nbDGGuiObj.setDiskVolumeInfoList(getDiskVolumeList(dgInfo.volumes));
            // Usable size is taken from DG_TOTAL_SZ and used space from DG_USED_SZ; the free-size
            // property is not read here.
            nbDGGuiObj.setUsableSize(getPropertyValueLong(dgInfo.group.properties, NBSL_PROP_DG_TOTAL_SZ));
            nbDGGuiObj.setUsedSpace(getPropertyValueLong(dgInfo.group.properties, NBSL_PROP_DG_USED_SZ));

            // AdvancedDisk properties
            nbDGGuiObj.setServerType(getPropertyValue(dgInfo.group.properties, "DSM::servertype"));
            
            // DSM::flags is parsed once as a long, and each role is one distinct mask tested with
            // getBoolean. For example, flags 8388608 sets snapshot enabled and leaves every other
            // role false. The raw value is also kept through setFlags.
            long flags = getPropertyValueLong(dgInfo.group.properties, "DSM::flags");
            nbDGGuiObj.setSnapShotEnabled(getBoolean(flags, 8388608));
            nbDGGuiObj.setReplicationSource(getBoolean(flags, 33554432));
            nbDGGuiObj.setReplicationTarget(getBoolean(flags, 67108864));
            nbDGGuiObj.setPrimary(getBoolean(flags, 4194304));
            nbDGGuiObj.setMirror(getBoolean(flags, 16777216));
            nbDGGuiObj.setIndependentCopy(getBoolean(flags, 134217728));
            
            // DSM::flagsExt is kept whole through setExtFlags, and mask 2 is read as targeted
            // replication; setExtFlags later writes this value back with that bit ORed in.
            long extFlags = getPropertyValueLong(dgInfo.group.properties, "DSM::flagsExt");
            nbDGGuiObj.setTargetedReplication(getBoolean(extFlags, 2));
            nbDGGuiObj.setExtFlags(extFlags);

            nbDGGuiObj.setFlags(flags);
            // Datamovers become the plain media server name list; hosts become StorageServerInfo
            // objects carrying type, subtype, snapshot flag and a single media server.
            nbDGGuiObj.setMediaServerList(getServerList(dgInfo.datamovers));
            nbDGGuiObj.setStorageServerList(getStorageServerList(dgInfo.hosts));
        }

        return nbDGGuiObj;
    }

    /**
     * Creates a generic disk group object for snapshot disk groups. This takes care all settings.
     * 
     * @param props
     * @param serverName
     * @param offHostBKSrv
     * @param isSnapshotDiskGroup
     * @return
     */
    public static DiskGroup
    createSnapshotEnabledDG
    (NBDGEditableProperties props, String serverName, String offHostBKSrv, boolean isSnapshotDiskGroup) {

    	// Chooses the property layout. Snapshot groups get 8 slots and no water marks; other
    	// groups get the 7-slot editable layout with water marks. In either case serverName is
    	// stored as the DSM::servertype value.
    	DiskGroup nbslDG = null;

    	if (isSnapshotDiskGroup) {
    		nbslDG = createSnapshotEnabledDGObj(props, serverName, offHostBKSrv);
    	} else {
    		nbslDG = createDLDGObj(props, serverName, offHostBKSrv);
    	}

    	return nbslDG;

    }
    
    private static DiskGroup createSnapshotEnabledDGObj(NBDGEditableProperties props, 
                                                        String servertype, 
                                                        String offHostBKSrv) {

        DiskGroup nbslDG = null;
        // props.getName() becomes both the objId and the name of the new group.
        nbslDG = newDLSnapshotEnabledDGObjWithEditableProperties(props.getName());
        // A null comment is replaced by "", so the userTag slot always carries a value.
        if (props.getComment() != null) {
            nbslDG.properties[POS_DSM_PROP_USERTAG].value = props.getComment();
        } else {
            nbslDG.properties[POS_DSM_PROP_USERTAG].value = "";
        }

        // Only master, servertype, userTag and maxIOStreams are filled; slots 3 and 4 stay unnamed
        // and empty.
        nbslDG.properties[POS_DSM_PROP_SERVERTYPE].value = servertype;
        nbslDG.properties[POS_DSM_PROP_MASTER].value = offHostBKSrv;
        // The int is written as a decimal string; for example, 4 becomes "4".
        nbslDG.properties[POS_DSM_PROP_MAXIOSTREAMS].value = String.valueOf(props.getMaxIOStreams());
        return nbslDG;
    }
    
    private static DiskGroup newDLSnapshotEnabledDGObjWithEditableProperties
    (String diskGroupName) {

        // The CORBA types are instantiated through anonymous subclasses; each property receives an
        // empty expansion array before any name is set.
        DiskGroup dlDiskGroup = new DiskGroup() {
        };
        dlDiskGroup.expansion = new ExpansionAttribute[0];
        dlDiskGroup.objId = diskGroupName;
        dlDiskGroup.name = diskGroupName;
        // Eight slots; only positions 0, 1, 2 and 5 are named below. Slots 3 and 4 stay unnamed,
        // matching createSnapshotEnabledDGObj, which sets no water marks. Slot 6 is left for
        // setExtFlags and slot 7 stays blank.
        dlDiskGroup.properties = new Property[NUM_PROP_SNAPSHOT_ENABLED_DG];
        for (int i = 0; i < NUM_PROP_SNAPSHOT_ENABLED_DG; i++) {
            dlDiskGroup.properties[i] = new Property() {
            };
            dlDiskGroup.properties[i].expansion = new ExpansionAttribute[0];
        }
        dlDiskGroup.properties[POS_DSM_PROP_MASTER].name = "DSM::master";
        dlDiskGroup.properties[POS_DSM_PROP_SERVERTYPE].name = "DSM::servertype";
        dlDiskGroup.properties[POS_DSM_PROP_USERTAG].name = "DSM::userTag";
        dlDiskGroup.properties[POS_DSM_PROP_MAXIOSTREAMS].name = "DSM::maxIOStreams";
        return dlDiskGroup;
    }
    
    public static DiskGroup
    createDLDGObj
    (NBDGEditableProperties props,
     String servertype,
     String offHostBKSrv) {

        DiskGroup nbslDG = null;
        // Fills all six named slots (0 to 5) of the 7-slot layout; slot 6 stays blank until
        // setExtFlags names and fills it.
        nbslDG = newDLDGObjWithEditableProperties(props.getName());
        // A null comment becomes "", so the userTag slot is never left without a value.
        if (props.getComment() != null) {
            nbslDG.properties[POS_DSM_PROP_USERTAG].value = props.getComment();                                
        } else {
            nbslDG.properties[POS_DSM_PROP_USERTAG].value = "";
        }

        nbslDG.properties[POS_DSM_PROP_SERVERTYPE].value = servertype;
        nbslDG.properties[POS_DSM_PROP_MASTER].value = offHostBKSrv;
        // Numeric editable values are sent as decimal strings; for example, a high water mark of
        // 98 becomes "98".
        nbslDG.properties[POS_DSM_PROP_HIGHWATERMARK].value = String.valueOf(props.getHighWaterMark());
        nbslDG.properties[POS_DSM_PROP_MAXIOSTREAMS].value = String.valueOf(props.getMaxIOStreams());                             
        nbslDG.properties[POS_DSM_PROP_LOWWATERMARK].value = String.valueOf(props.getLowWaterMark());
        return nbslDG;
    }

    /**
     * Creates a diskgroup object that can be used for new/catalog DiskGroup.
     * 
     * @param dg
     * @param offHostBKSrv
     * @return
     */
	public static DiskGroup
    createDLDGObj
    (vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskGroup dg, String offHostBKSrv) {
        // Two-slot group holding only master and servertype. The AdvancedDisk default set by
        // newDLDGObj is replaced by dg.getServerType(), so a null server type replaces it as well.
        DiskGroup nbslDG = newDLDGObj(dg.getName());
        nbslDG.properties[POS_DSM_PROP_MASTER].value = offHostBKSrv;
        nbslDG.properties[POS_DSM_PROP_SERVERTYPE].value = dg.getServerType();
        return nbslDG;
	}

    /**
     * Converts NBDiskGroup object to DiskGroupInfo objects
     * @param nbDG
     * @param offHostBKSrv
     * @param diskVolumeList
     * @param dgEditablePoroperties
     * @return
     */
    public static DiskGroupInfo
    convertNBDGGUIToCorbaDG
    (NBDiskGroupInfo nbDG,
     String offHostBKSrv,
     DiskVolume []diskVolumeList,
     NBDGEditableProperties dgEditablePoroperties) {


        // The group's properties, name and objId come from dgEditablePoroperties, while the info's
        // name, server type and id come from nbDG.
        DiskGroupInfo corbaDGInfo = new DiskGroupInfo() {
        };
        DiskGroup corbaDG = createDLDGObj(dgEditablePoroperties, nbDG.getServerType(), offHostBKSrv);


        corbaDGInfo.expansion = new ExpansionAttribute[0];
        corbaDGInfo.name = nbDG.getName();
        corbaDGInfo.group = corbaDG;
        corbaDGInfo.volumes = diskVolumeList;
        corbaDGInfo.servertype = nbDG.getServerType();
        corbaDGInfo.master_server = offHostBKSrv;
        corbaDGInfo.id = nbDG.getKey();

        // A single placeholder Disk with empty expansion and property arrays, not derived from the
        // GUI object.
        Disk [] disk = new Disk[1];
        disk[0] = new Disk () {};
        disk[0].expansion= new ExpansionAttribute [0];
        disk[0].properties = new Property[0];
        corbaDGInfo.disks = disk;

        // A null media server list gives zero datamovers; otherwise each name becomes a DataMover
        // with empty expansion and property arrays.
        String [] mediaServerList = nbDG.getMediaServerList();
        int len = (mediaServerList != null) ? mediaServerList.length : 0;
        if (mediaServerList != null) {

            DataMover []mediaServerArray = new DataMover[len];
            for (int i = 0; i < len; i++) {
                mediaServerArray[i] = new DataMover() {};
                mediaServerArray[i].name = mediaServerList[i];
                mediaServerArray[i].expansion = new ExpansionAttribute[0];
                mediaServerArray[i].properties = new Property[0];
            }
            corbaDGInfo.datamovers = mediaServerArray;
        } else {
            corbaDGInfo.datamovers = new DataMover[0];
        }

        // nbDG.getStorageServerList() must be non-null, because createDLStorageServers reads its
        // length; each entry's first media server becomes its DSM::mediaServer value.
        StorageServer[] stsDL = createDLStorageServers(nbDG.getStorageServerList());
        
        corbaDGInfo.hosts = stsDL;
        return corbaDGInfo;
    }

    /**
     *  Creates StorageServerInfoobject
     * @param dlSTSInfo
     * @return
     */
    public static StorageServerInfo
    convertDLSTSInfoToGUIObj
    (Symantec.NetBackup.DL.DiskService.StorageServerInfo dlSTSInfo) {

        // Returns null for null input; dlSTSInfo.host must be non-null because its fields are read
        // directly.
        StorageServerInfo stsGUIObj = null;
        if (dlSTSInfo != null) {
            debugPrint("Converting storage server: " + dlSTSInfo.name);
            debugPrint("Storage server type: " + dlSTSInfo.host.servertype);
            stsGUIObj = new StorageServerInfo(dlSTSInfo.name, dlSTSInfo.host.objId);
            stsGUIObj.setStsType(dlSTSInfo.host.servertype);
            stsGUIObj.setType(dlSTSInfo.host.type);
            
            // Snapshot support is bit 8 of DSM::flagsExt; a missing value parses to 0 and reads as
            // false. A missing DSM::StuSubType also gives 0.
            long flags = getPropertyValueLong(dlSTSInfo.host.properties, "DSM::flagsExt");
            stsGUIObj.setSnapshotEnabled(getBoolean(flags, DSM_STS_FLAG_EXT_SNAPSHOT));
			int stuSubType = getPropertyValueInt(dlSTSInfo.host.properties, "DSM::StuSubType");
			stsGUIObj.setStuSubType(stuSubType);

            // The media server list is built from the datamovers in order; when there are none,
            // setMediaServerList is not called.
            if ((dlSTSInfo.datamovers != null) && (dlSTSInfo.datamovers.length > 0)) {

                String [] serverNameArray = new String[dlSTSInfo.datamovers.length];
                int numServers = dlSTSInfo.datamovers.length;
                debugPrint("Media Servers");
                for (int i = 0; i < numServers ; i++) {
                    serverNameArray[i] = dlSTSInfo.datamovers[i].name;
                    debugPrint (serverNameArray[i]);
                }
                stsGUIObj.setMediaServerList(serverNameArray);
            } else {
                debugPrint("Storage Server: " +
                        dlSTSInfo.name + " datamover length 0");
            }
        }
        return stsGUIObj;
    }

    /**
     * Creates storage server as defined in NBSL
     * 
     * @param stsGUIObj
     * @return
     */
    public static StorageServer createStorageServerNBSLObj(StorageServerInfo stsGUIObj) {

        StorageServer stsDLObj = null;
        
        // Starts from createDLStorageServerObj, so property 0 already carries the name
        // DSM::mediaServer and the first media server or "".
        stsDLObj = createDLStorageServerObj(stsGUIObj);
        // 0xFFFFFFFF as an int is -1; it overrides the type copied from the GUI object.
        stsDLObj.type = 0xFFFFFFFF;
        Property []p = new Property[2];
        p[0] = stsDLObj.properties[0];
        p[0].name = "DSM::mediaServer";
        
        // Extra property stating that the storage server must not exist yet
        p[1] = new Property() {};
        // This second property gets only a name and an expansion array.
        p[1].name = "DSM::StorageServerMustNotExist";
        p[1].expansion = new ExpansionAttribute[0];
        stsDLObj.properties = p;
        return stsDLObj;
    }

    /**
     * creates NetBackup SL storage server with media server name
     * 
     * @param guiObjs
     * @return StorageServer []
     */
    public static StorageServer[] createDLStorageServersWithMedia(StorageServerInfo[] guiObjs) {
        // One output per input, in order; guiObjs must be non-null, and each server keeps only its
        // first media server.
        int numSTS = guiObjs.length;
        StorageServer[] stsDLObjs = new StorageServer[numSTS];
        for (int i = 0; i < numSTS; i++) {
            stsDLObjs[i] = createDLStorageServerWithMedia(guiObjs[i]);
        }
        return stsDLObjs;
    }

    /**
     * Creates a StorageServer object whose first property is the media server.
     * 
     * @param stsGUIObj
     * @return
     */
    public static StorageServer
    createDLStorageServerWithMedia
    (StorageServerInfo stsGUIObj) {
        StorageServer stsDLObj = createDLStorageServerObj(stsGUIObj);
        // createDLStorageServerObj already gave property 0 this name, so the result has the same
        // content as that method's result.
        stsDLObj.properties[0].name = "DSM::mediaServer";
        return stsDLObj;
    }

    /**
     * creates StorageServer [] object
     * @param guiObjs
     * @return
     */
    public static StorageServer[] createDLStorageServers(StorageServerInfo[] guiObjs) {
        // guiObjs must be non-null; the output has the same length and order, and a null entry
        // fails on getName.
        int numSTS = guiObjs.length;
        StorageServer[] stsDLObjs = new StorageServer[numSTS];
        for (int i = 0; i < numSTS; i++) {
            stsDLObjs[i] = createDLStorageServerObj(guiObjs[i]);
        }
        return stsDLObjs;
    }


    /**
     * creates StorageServer Object
     * @param stsGUIObj
     * @return
     */
    
    public static StorageServer
    createDLStorageServerObj(StorageServerInfo stsGUIObj) {

        // Copies name, objId, servertype and type, and builds exactly one property for the media
        // server.
        StorageServer stsDLObj = new StorageServer() {
        };
        stsDLObj.name = stsGUIObj.getName();
        stsDLObj.objId = stsGUIObj.getID();
        stsDLObj.expansion = new ExpansionAttribute[0];
        stsDLObj.servertype = stsGUIObj.getStsType();        
        stsDLObj.type = stsGUIObj.getType();
        Property []p = new Property[1];
        p[0] = new Property() {};
        p[0].name = "DSM::mediaServer";
        p[0].expansion = new ExpansionAttribute[0];
        // Only the first media server is sent; for example, ["m1", "m2"] gives "m1". A null or
        // empty list gives "".
        if (stsGUIObj.getMediaServerList() != null && stsGUIObj.getMediaServerList().length > 0 ) {
            p[0].value = stsGUIObj.getMediaServerList()[0];
        } else {
            p[0].value = "";
        }
        stsDLObj.properties = p;
        return stsDLObj;
    }

    /**
     * converts corba VolumeDiskInfo to GUI object
     * @param itl_volume
     * @return
     */
    public static DiskVolumeInfo
    convertDLDiskVolumeToGUIObj
    (DiskVolume itl_volume) {

        // Returns null for null input.
        DiskVolumeInfo dvGUIObj = null;

        if (itl_volume != null) {

            dvGUIObj = new DiskVolumeInfo(itl_volume.name, itl_volume.objId, itl_volume.type);
            dvGUIObj.setRawSize(itl_volume.size);

            // itl_volume.properties must be non-null because the loop reads its length.
            Property[] volPropList = itl_volume.properties;
            Vector otherProp = new Vector();
            
            for (int i = 0; i < volPropList.length; i++) {
                // Each recognised name triggers a lookup over the whole array, so with duplicate
                // names the last value wins and is applied once per occurrence.
                if ("DSM::freeSpace".equals(volPropList[i].name)) {
                    dvGUIObj.setUsableSize(getPropertyValueLong(volPropList, "DSM::freeSpace"));
                } else if ("DSM::flags".equals(volPropList[i].name)) {                    
                    // Decoded with the DSM_DV masks; for example, 0x90 gives snapshot (0x80) and
                    // replication source (0x10), with the other roles false. The raw value is kept
                    // through setFlags, and convertDiskVolumeGuiObjToDLVolume writes it back.
                    long flags = getPropertyValueLong(volPropList, "DSM::flags");
                    dvGUIObj.setSnapShotEnabled(getBoolean(flags, DSM_DV_FLAG_SNAPSHOT));
                    dvGUIObj.setReplicationSource(getBoolean(flags, DSM_DV_FLAG_REPLICATION_SOURCE));                    
                    dvGUIObj.setReplicationTarget(getBoolean(flags, DSM_DV_FLAG_REPLICATION_DESTINATION));                    
                    dvGUIObj.setPrimary(getBoolean(flags, DSM_DV_FLAG_PRIMARY));                    
                    dvGUIObj.setMirror(getBoolean(flags, DSM_DV_FLAG_MIRROR));            
                    dvGUIObj.setIndependentMirror(getBoolean(flags, DSM_DV_FLAG_INDEPENDENT_COPY));
                    dvGUIObj.setFlags(flags);
                    
                } else if ("VolumeConfig".equals(volPropList[i].name)) {
                    // For example, "type:x,region:west" sets both region and regionUrl to "west".
                    // Only the first item that starts exactly with "region:" is used, and the
                    // value must be non-null for split.
                    String volProptmp = volPropList[i].value;
                    String [] tmp = volProptmp.split(",");
                    for (int j = 0; j < tmp.length; j++) {
                        if (tmp[j].indexOf("region:") == 0) {
                            String region =  tmp[j].substring(tmp[j].indexOf(":") + 1);
                            dvGUIObj.setRegion(region);
                            dvGUIObj.setRegionUrl(region);
                            break;
                        }
                    }
                    
                } else {
                    // Every other property is kept in other properties in array order, which
                    // convertDiskVolumeGuiObjToDLVolume sends back. DSM::ReplicationTargetSpec is
                    // kept here as well as being parsed.
                    otherProp.add(dvGUIObj.getDiskVolumePropertyInstance(volPropList[i].name, volPropList[i].value));                   
                    if ("DSM::ReplicationTargetSpec".equals(volPropList[i].name)) {                        
                        // Each DSM::ReplicationTargetSpec value contributes its text before the
                        // first colon; for example, "stsB:vol2" gives "stsB".
                        String [] targets = getPropertyValuesForReplicationTargets(volPropList, "DSM::ReplicationTargetSpec");                        
                        dvGUIObj.setReplicationTargetSTS(targets);
                    }
                }
            }
            dvGUIObj.setOtherProperties(otherProp);
        }
        return dvGUIObj;
    }

    /**
     * Converts GUI disk volume objects to corba DiskVolume objects.
     * @param volumeListGuiObj
     * @return
     */
    public static DiskVolume [] convertDiskVolumeGuiObjToDLVolume (DiskVolumeInfo [] volumeListGuiObj) {

        // volumeListGuiObj must be non-null; the output keeps its size and order.
        DiskVolume [] itl_volume = new DiskVolume[volumeListGuiObj.length];
        int len = volumeListGuiObj.length;

        for (int i = 0; i < len; i++) {
            itl_volume[i] = new DiskVolume() {};
            itl_volume[i].objId = volumeListGuiObj[i].getID();
            itl_volume[i].name = volumeListGuiObj[i].getName();
            itl_volume[i].size = volumeListGuiObj[i].getRawSize();
            itl_volume[i].type = volumeListGuiObj[i].getType();
            itl_volume[i].expansion = new ExpansionAttribute[0];

            Vector otherProperties = volumeListGuiObj[i].getOtherProperties();

            int numOtherProp = 0;

            if (otherProperties != null) {
                numOtherProp = otherProperties.size();
            }

            // Layout is slot 0 freeSpace, slot 1 flags, then the other properties in Vector order;
            // for example, 3 other properties give 5 entries.
            Property prop[] = new Property[2 + numOtherProp];
            prop[0] = new Property() {};
            prop[0].name = "DSM::freeSpace";
            prop[0].value = Long.toString(volumeListGuiObj[i].getUsableSize());
            prop[0].expansion = new ExpansionAttribute[0];
            prop[1] = new Property() {};
            prop[1].name = "DSM::flags";
            prop[1].value = Long.toString(volumeListGuiObj[i].getFlags());
            prop[1].expansion = new ExpansionAttribute[0];

            if (otherProperties != null) {
                // A typed array is passed to toArray so that the cast below succeeds; every Vector
                // element must be a DiskVolumeProperty.
                Object []propArr = otherProperties.toArray(new DiskVolumeInfo.DiskVolumeProperty [0]);
                int numprop = prop.length;

                DiskVolumeInfo.DiskVolumeProperty [] tmp = null;
                tmp = (DiskVolumeInfo.DiskVolumeProperty [])propArr;

                // j - 2 maps each slot back to its Vector index, so numprop - 2 = numOtherProp
                // entries are copied.
                for (int j = 2; j < numprop; j++) {
                    prop[j] = new Property() {};
                    prop[j].name = tmp[j -2].getKey();
                    prop[j].value = tmp[j - 2].getValue();
                    prop[j].expansion = new ExpansionAttribute[0];
                }
            }
            itl_volume[i].properties = prop;
        }
        return itl_volume;
    }

    /**
     * returns true if the bit at pos pos in flags is set.
     * else returns false
     * @param flags
     * @param pos
     * @return
     */
    private static boolean getBoolean(long flags, int pos) {

        boolean retVal = false;

        // Every bit of the mask must be set. For example, flags 0x90 with mask 0x80 gives true,
        // and with mask 0x20 gives false; a mask of 0 always gives true.
        if ((flags & pos) == pos) {
            retVal = true;
        }
        return retVal;

    }

    /**
     * Returns the value of the last property with the given name, or "" if none.
     * @param prop
     * @param name
     * @return
     */
    private static String
    getPropertyValue
    (Property[] prop,
     String name) {

        // The last matching property wins; no match or a null array yields "". A matched value is
        // returned as it is, even when it is itself null.
        String retVal = "";

        if (prop != null) {
            for (int i = 0; i < prop.length; i++) {
            if (name.equals(prop[i].name)) {
                retVal = prop[i].value;
            }
            }
        }

        if (retVal == "") {
            debugPrint(" Prop not found : " + name);
        } else {
            debugPrint(" Prop: "+ name + " Val : " + retVal);
        }
        return retVal;

    }

    private static String []
    getPropertyValuesForReplicationTargets
    (Property[] prop, 
     String propName) {
        
        // Collects one target per matching property, in array order; a null array gives an empty
        // result.
        ArrayList values = new ArrayList();
        
        if (prop != null) {
            for (int i = 0; i < prop.length; i++) {
                if (propName.equals(prop[i].name)) {
                    // Keeps the token before the first colon; a value without a colon is kept
                    // whole.
                    StringTokenizer st = new StringTokenizer(prop[i].value, ":");                    
                    values.add(st.nextToken());
                }
            }
        }
        
        String [] ret = new String[values.size()];        
        for (int i = 0; i < values.size(); i++) {
            ret [i] = values.get(i).toString();
        }
        return ret;
    }
    /**
     * Returns whether the disk group is available or not
     * @param dgInfo
     * @return
     */
    private static boolean
    getAvailableProp
    (DiskGroupInfo dgInfo) {

        boolean retVal = false;

        // An absent group, or an absent DSM::imported, yields false.
        if (dgInfo.group != null) {
            String imported = getPropertyValue(dgInfo.group.properties, "DSM::imported");

            if (imported.equalsIgnoreCase("no")) {
                retVal = true;
            }
        }
        return retVal;
    }

    /**
     * returns true if the disk group is connected
     * @param dgInfo
     * @return
     */
    private static boolean
    getConnectivityProp
    (DiskGroupInfo dgInfo) {

        boolean retVal = false;

        if (dgInfo.group != null) {

            String connectivity = getPropertyValue(dgInfo.group.properties, DSM_PROP_CONNECTIVITY);

            if (connectivity.equalsIgnoreCase("yes")) {
                retVal = true;
            }
        }

        return retVal;
    }

    /**
     * returns the integer value of the property
     * @param prop
     * @param propName
     * @return
     */
    private static int
    getPropertyValueInt
    (Property []prop,
     String propName) {
        // A null or "" value skips parsing and yields 0; non-numeric or out-of-range text such as
        // "12a" is caught and also yields 0.
        int retVal = 0;
        try {
            String tmp = getPropertyValue(prop, propName);
            if ((tmp != null) && (!"".equals(tmp))) {
                retVal = Integer.parseInt(tmp);
            }
        } catch (NumberFormatException ex) {
            debugPrint("Encountered exception converting " + propName + " to integer");
        }
        return retVal;
    }

    /***
     * returns the long value of the property
     * @param prop
     * @param propName
     * @return
     */
    private static long
    getPropertyValueLong
    (Property []prop,
     String propName) {
        long retVal = 0L;
        try {
            String tmp = getPropertyValue(prop, propName);
            // There is no empty check here: a missing property gives "", parseLong throws, and the
            // catch returns 0, so missing and malformed values both read as 0.
            retVal = Long.parseLong(tmp);
        } catch (NumberFormatException ex) {
            debugPrint("Encountered exception converting " + propName + " to long");
        }

        return retVal;
    }

    /***
     * returns the list of server names
     * @param stsCORBAList
     * @return
     */
    private static String[]
    getServerList
    (StorageServer [] stsCORBAList) {
        // A null array gives an empty array; otherwise it holds the storage server names in order.
        String [] serverList = null;
    
        if (stsCORBAList != null) {
            serverList = new String[stsCORBAList.length];
             for (int i = 0; i < stsCORBAList.length; i++) {
                serverList[i] = stsCORBAList[i].name;
            }
        } else {
            serverList = new String[0];
        }
        return serverList;
    }

    private static StorageServerInfo []
    getStorageServerList
    (StorageServer [] stsCORBAList) {
        // Unlike getServerList, a null array yields null rather than an empty array.
        StorageServerInfo [] serverList = null;
    
        if (stsCORBAList != null) {
        	serverList = new StorageServerInfo[stsCORBAList.length];
             for (int i = 0; i < stsCORBAList.length; i++) {
            	 serverList[i] = new StorageServerInfo(stsCORBAList[i].name, stsCORBAList[i].objId);
            	 serverList[i].setStsType(stsCORBAList[i].servertype);
            	 
     			int stuSubType = getPropertyValueInt(stsCORBAList[i].properties, "DSM::StuSubType");
                
     			serverList[i].setStuSubType(stuSubType);
            	 serverList[i].setType(stsCORBAList[i].type);

                 long flags = getPropertyValueLong(stsCORBAList[i].properties, "DSM::flagsExt");
                 serverList[i].setSnapshotEnabled(getBoolean(flags, DSM_STS_FLAG_EXT_SNAPSHOT));
                 // Builds a one-entry media server list from DSM::mediaServer, which
                 // createDLStorageServerObj writes; a missing property gives [""].
                 String mediaServerName = getPropertyValue(stsCORBAList[i].properties, "DSM::mediaServer");
                 String [] mList = {mediaServerName};
                 serverList[i].setMediaServerList(mList);
            }
        }
        return serverList;
    }
    
    /***
     * returns the list of media server names
     * @param dataMoverList
     * @return
     */
    private static String[]
    getServerList
    (DataMover [] dataMoverList) {
        // A null array gives an empty array; otherwise it holds the datamover names in order.
        String [] serverList = null;
    
        if (dataMoverList != null) {
            serverList = new String[dataMoverList.length];
            for (int i = 0; i < dataMoverList.length; i++) {
                serverList[i] = dataMoverList[i].name;
            }
        } else {
            serverList = new String[0];
        }
        return serverList;
    }

    /**
     * Creates a disk group object with all editable properties named.
     * @return
     */
    private static DiskGroup newDLDGObjWithEditableProperties(String diskGroupName) {

        DiskGroup dlDiskGroup = new DiskGroup() {
        };
        dlDiskGroup.expansion = new ExpansionAttribute[0];
        dlDiskGroup.objId = diskGroupName;
        dlDiskGroup.name = diskGroupName;
        // Seven slots with indices 0 to 5 named below; index 6 is left for setExtFlags.
        dlDiskGroup.properties = new Property[NUM_PROP];
        for (int i = 0; i < NUM_PROP; i++) {
            dlDiskGroup.properties[i] = new Property() {
            };
            dlDiskGroup.properties[i].expansion = new ExpansionAttribute[0];
        }
        dlDiskGroup.properties[POS_DSM_PROP_MASTER].name = "DSM::master";
        dlDiskGroup.properties[POS_DSM_PROP_SERVERTYPE].name = "DSM::servertype";
        
        dlDiskGroup.properties[POS_DSM_PROP_LOWWATERMARK].name = "DSM::lowWaterMark";
        dlDiskGroup.properties[POS_DSM_PROP_HIGHWATERMARK].name = "DSM::highWaterMark";
        dlDiskGroup.properties[POS_DSM_PROP_MAXIOSTREAMS].name = "DSM::maxIOStreams";
        dlDiskGroup.properties[POS_DSM_PROP_USERTAG].name = "DSM::userTag";
        
        return dlDiskGroup;
    }



    /**
     * creates Properties of the diskgroups property list. The key value
     * pairs are collected from.the properties list.
     * @return Properties
     */
    private static Properties
    getDGPropertyList
    (Property[] dgProperties) {
        // Duplicate names keep the last value. Each value must be non-null, since Properties
        // extends Hashtable, which rejects null. Also used for config item extension properties.
        Properties dgGUIProp = new Properties();

        if (dgProperties != null && dgProperties.length > 0) {
            for (int i = 0; i < dgProperties.length; i++) {
                dgGUIProp.setProperty(dgProperties[i].name, dgProperties[i].value);
            }
        }
        return dgGUIProp;
    }

    /**
     * Creates a disk group object with only the required properties.
     * @return
     */
    private static DiskGroup newDLDGObj(String diskGroupName) {

        DiskGroup dlDiskGroup = new DiskGroup() {
        };
        dlDiskGroup.expansion = new ExpansionAttribute[0];
        dlDiskGroup.objId = diskGroupName;
        dlDiskGroup.name = diskGroupName;
        // Only two slots, too short for setExtFlags, which writes index 6.
        dlDiskGroup.properties = new Property[NUM_REQUIRED_PROPERTIES];
        for (int i = 0; i < NUM_REQUIRED_PROPERTIES; i++) {
            dlDiskGroup.properties[i] = new Property() {
            };
            dlDiskGroup.properties[i].expansion = new ExpansionAttribute[0];
        }
        dlDiskGroup.properties[POS_DSM_PROP_MASTER].name = "DSM::master";
        dlDiskGroup.properties[POS_DSM_PROP_SERVERTYPE].name = "DSM::servertype";
        
        
        // Server type defaults to AdvancedDisk
        dlDiskGroup.properties[POS_DSM_PROP_SERVERTYPE].value = STS_TYPE_ADVANCEDDISK;
        
        return dlDiskGroup;
    }
    
    

    /****
     *
     * @param itl_volume
     * @return the names of the volumes
     */
    private static String[]
    getVolumeList
    (DiskVolume []itl_volume) {

         // A null or empty array gives a zero-length array; otherwise it holds the volume names in
         // order.
         String [] volumeList = new String [0];
         if (itl_volume != null && itl_volume.length > 0) {
             volumeList = new String[itl_volume.length];

             for(int i = 0; i < itl_volume.length; i++) {
                volumeList[i] = itl_volume[i].name;
             }
         }
         return volumeList;
    }

    private static DiskVolumeInfo []
    getDiskVolumeList
    (DiskVolume []itl_volume) {

        // Each volume is converted through convertDLDiskVolumeToGUIObj, so a null entry becomes a
        // null element.
        DiskVolumeInfo[] dvArray = new DiskVolumeInfo[0];
        if (itl_volume != null && itl_volume.length > 0) {
            dvArray = new DiskVolumeInfo[itl_volume.length];
            for (int i = 0; i < itl_volume.length; i++) {
                dvArray[i] = convertDLDiskVolumeToGUIObj(itl_volume[i]);
            }
        }
        return dvArray;
    }

    /**
     * Uses vrts.common.utilities.Debug to print messages
     * @param debugMsg
     */
    private static void
    debugPrint
    (String debugMsg) {
        // Every message gets DEBUG_HEADER as its prefix and is logged at DEFAULT_DEBUG_LEVEL.
        vrts.common.utilities.Debug.println(DEFAULT_DEBUG_LEVEL, DEBUG_HEADER + debugMsg, true);
    }

    /**
     *  Creates StorageServerInfoobject
     * @param serverInfo
     * @return
     */
    public static StorageServerInfo
    convertNBSLObjToGUIObj
    (StorageServer serverInfo) {

        // Returns null for null input.
        StorageServerInfo stsGUIObj = null;
        if (serverInfo != null) {
            debugPrint("Converting storage server: " + serverInfo.name);
            debugPrint("Storage server type: " + serverInfo.servertype);
            stsGUIObj = new StorageServerInfo(serverInfo.name, serverInfo.objId);
            stsGUIObj.setStsType(serverInfo.servertype);
            stsGUIObj.setType(serverInfo.type);

            long flags = getPropertyValueLong(serverInfo.properties, "DSM::flagsExt");
            stsGUIObj.setSnapshotEnabled(getBoolean(flags, DSM_STS_FLAG_EXT_SNAPSHOT));
			int stuSubType = getPropertyValueInt(serverInfo.properties, "DSM::StuSubType");
            stsGUIObj.setStuSubType(stuSubType);
            
            // Only a server whose type is 5 gets a media server list, made of its own name; for
            // other types the list is not set here.
            if (serverInfo.type == ADVANCED_DISK) {                                
                String [] serverNameArray = {serverInfo.name};                
                stsGUIObj.setMediaServerList(serverNameArray);
            } 
        }
        return stsGUIObj;
    }
    
    
    /**
     * Converts an Auth Array of TL type to an Array of GUI type.
     * @param stsCI
     * @return
     */
    public static StorageServerCredentialInfo[] 
    convertNBSLCredentialInfoToGuiCredentialInfoArray
    (STSCredentialInfo[] stsCI) {
    
    	// A null or empty array gives an empty array; null elements become blank objects through
    	// the single-item converter.
    	if (stsCI == null || stsCI.length < 1) {
    		return new StorageServerCredentialInfo[0];
        }
    	StorageServerCredentialInfo[] retCred = new StorageServerCredentialInfo[stsCI.length];
    	for (int i = 0; i < stsCI.length; i++) {
    		retCred[i] = convertNBSLCredentialInfoToGuiCredentialInfo(stsCI[i]);
    	}
        
        return retCred;
    }
    
    /**
     * Converts an Auth instance of TL type to GUI type.
     * @param stsCI
     * @return
     */
    public static StorageServerCredentialInfo
    convertNBSLCredentialInfoToGuiCredentialInfo
    (STSCredentialInfo stsCI) {
    	
    	if (stsCI == null) {
    		// Create a new object with everything blank.
            return new StorageServerCredentialInfo();
        }

		StorageServerCredentialInfo retInfo = new StorageServerCredentialInfo();
    	// Media server, user, encrypted password and key are copied as given, without decoding.
    	retInfo.setMediaServerName(stsCI.mediaServer);
    	retInfo.setUserName(stsCI.userId);
    	retInfo.setPassword(stsCI.encryptedPassword);
    	retInfo.setPasswordKey(stsCI.passwordKey);
    	// 1: credentials present, 2: missing or empty credentials
    	int status = (stsCI.userId == null || stsCI.userId.trim().length() == 0) 
    				  ? 2
    				  : 1;
    	// For example, a user id of "  " gives status 2, and "admin" gives status 1.
    	retInfo.setLoginCredentialsStatus(status);

    	return retInfo;
    	
    }
    
    /**
     * Converts a {@link StorageServerConfigItem} TL array to GUI objects.
     * 
     * @param ssCIArr
     * @return
     */
    public static StorageServerProperty[] 
    convertNBSLStorageServerConfigItemsToGuiSSProps
    (StorageServerConfigItem[] ssCIArr) {
    	 // A null array yields null here, whereas the reverse conversion returns an empty array.
    	 if (ssCIArr != null) {
    		 StorageServerProperty[] retArr = new StorageServerProperty[ssCIArr.length];
    		 for (int i = 0; i < ssCIArr.length; i++) {
    			 StorageServerProperty ssProp = new StorageServerProperty();
    			 ssProp.setName(ssCIArr[i].name);
    			 ssProp.setValue(ssCIArr[i].value);
    			 ssProp.setIntDataType(ssCIArr[i].cdtype);
    			 
    			 // getDGPropertyList never returns null, so this check always passes.
    			 // DSM::ConfigFixed equal to "y" in either case makes the property read-only;
    			 // other values leave the default.
    			 Properties extProps = getDGPropertyList(ssCIArr[i].properties);
   				 if (extProps != null) {
   					 String fixed = extProps.getProperty("DSM::ConfigFixed");
   					 if (fixed != null && fixed.equalsIgnoreCase("y")) {
   						 ssProp.setReadOnly(true);
   					 }
   					 
   					 String description = extProps.getProperty("DSM::ConfigDescription");
   					 if (description != null) {
   						 ssProp.setDescription(description);
   					 }
   				 } 
    			 retArr[i] = ssProp;
    		 }
    		 
    		 return retArr;
    	 } else {
    		 return null;
    	 }
    }
    
    /**
     * Converts a {@link StorageServerProperty} GUI array to TL object.
     * 
     * @param ssPropsArr
     * @return
     */
    public static StorageServerConfigItem[] 
    convertGuiSSPropsToNBSLStorageServerConfigItems
    (StorageServerProperty[] ssPropsArr) {
    	// A null array yields an empty array rather than null.
    	if (ssPropsArr == null) {
    		return new StorageServerConfigItem[0];
    	}
    	
    	StorageServerConfigItem[] retArr = new StorageServerConfigItem[ssPropsArr.length];
    	for (int i = 0; i < ssPropsArr.length; i++) {
    		StorageServerConfigItemImpl ssItem = new StorageServerConfigItemImpl();
            ssItem.cdtype = ssPropsArr[i].getIntDataType();
            ssItem.name = ssPropsArr[i].getName();
            // The value is cast to String, so a non-String value raises ClassCastException.
            ssItem.value = (String) ssPropsArr[i].getValue();
            ssItem.expansion = new ExpansionAttribute[0];
            // No extra properties are sent, so the array is empty.
            ssItem.properties = new Property[0];
            
            retArr[i] = ssItem;
    	}
    	
    	return retArr;
    }
    
    /**
     * A concrete subclass used to instantiate StorageServerConfigItem, as the anonymous subclasses
     * do elsewhere.
     */
    private static class StorageServerConfigItemImpl extends StorageServerConfigItem {
    	
    }

    /**
     * Return a {@link DiskVolumeCreationInfo} object.
     * 
     * @param diskGroup
     * @param diskVolume
     * @param serverType
     * @param storageServer
     * 
     * @return
     */
    public static DiskVolumeCreationInfo
    createDiskVolumeCreationInfo
    (String diskGroup, String diskVolume, String serverType, String storageServer) {
    	// The four names are copied as given, with no checks.
    	DiskVolumeCreationInfo dvInfo = new DiskVolumeCreationInfo() {};
    	dvInfo.diskGroup = diskGroup;
    	dvInfo.diskVolume = diskVolume;
    	dvInfo.serverType = serverType;
    	dvInfo.storageServer = storageServer;
    	
    	return dvInfo;
    }
    
    /**
     * Sets the extended flags property of the DL group object, with the
     * targeted replication bit set.
     * 
     * @param dgInTraySnapshotDL
     * @param dgInfo
     * @return
     */
	public static DiskGroup setExtFlags
    (DiskGroup dgInTraySnapshotDL,
     NBDiskGroupInfo dgInfo) {
    	// The group needs at least 7 properties, as built by newDLDGObjWithEditableProperties (7)
    	// or the snapshot builder (8); a 2-slot newDLDGObj group throws
    	// ArrayIndexOutOfBoundsException. Bit 2 is always set, so ext flags 8 become "10", and the
    	// argument is changed in place and returned.
    	dgInTraySnapshotDL.properties[POS_DSM_PROP_EXTFLAGS].name = "DSM::flagsExt";
    	dgInTraySnapshotDL.properties[POS_DSM_PROP_EXTFLAGS].value = String.valueOf(dgInfo.getExtFlags() | 2L);
    	
    	return dgInTraySnapshotDL;
	}
}// End of class
