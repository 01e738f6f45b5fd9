/*
 * Holds one reply of the BMR database as per-table vectors and fills them by reflection. For each
 * child of the root, readXml finds three things by the element's name: the public field named m_v
 * plus that name, the row class in ROW_CLASSES with that simple name, and that class's
 * readXml(Element, XmlParser), searched up its superclass chain. It then builds the row with the
 * no-argument constructor, lets the row read itself and appends it. Element names, field names and
 * class simple names must therefore agree exactly, case included. getObjectById and
 * getObjectByName are linear searches over any single vector.
 */
package vrts.nbu.admin.bmr.db;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Vector;

import org.jdom.Element;

/**
 * The rows of a BMR database reply, one Vector per table. Each vector is named m_v plus the row
 * class, holds instances of that class and is never null, so a table the reply did not carry is
 * an empty vector. readXml fills the vectors from the XML that bmrs returns: every child of the
 * document root is one row, named like its row class (the name its writeXml writes).
 */
public class Bmr {

    /**
     * Each table field must stay public and be named exactly m_v plus its row class's simple name,
     * because getRows finds it with getField on that string. A field that is renamed or made
     * non-public makes readXml report that table's elements as unknown and skip them.
     */
    public Vector m_vAixFileSystem = new Vector();
    public Vector m_vAixLogicalVolume = new Vector();
    public Vector m_vAixMountPoint = new Vector();
    public Vector m_vAixPhysicalVolume = new Vector();
    public Vector m_vAixPlex = new Vector();
    public Vector m_vAixSharedMount = new Vector();
    public Vector m_vAixSubDisk = new Vector();
    public Vector m_vAixVolumeGroup = new Vector();
    public Vector m_vAutomationControl = new Vector();
    public Vector m_vAutomationData = new Vector();
    public Vector m_vBinaryFileBlock = new Vector();
    public Vector m_vBootServer = new Vector();
    public Vector m_vClientCustomFile = new Vector();
    public Vector m_vCluster = new Vector();
    public Vector m_vClusterGroup = new Vector();
    public Vector m_vClusterNode = new Vector();
    public Vector m_vClusterResource = new Vector();
    public Vector m_vConfig = new Vector();
    public Vector m_vConfigEditSession = new Vector();
    public Vector m_vConfigFileList = new Vector();
    public Vector m_vConfigKey = new Vector();
    public Vector m_vConfigPackage = new Vector();
    public Vector m_vConfigVolume = new Vector();
    public Vector m_vCurrentVersion = new Vector();
    public Vector m_vCustomFloppyFile = new Vector();
    public Vector m_vDeviceIds = new Vector();
    public Vector m_vDiscoverOptions = new Vector();
    public Vector m_vDiscoverTask = new Vector();
    public Vector m_vDiscoverTaskLog = new Vector();
    public Vector m_vDisk = new Vector();
    public Vector m_vDiskGroup = new Vector();
    public Vector m_vDiskToDataStoreMap = new Vector();
    public Vector m_vDiskToDataStoreMapLog = new Vector();
    public Vector m_vDomainSearchList = new Vector();
    public Vector m_vDosFile = new Vector();
    public Vector m_vEmbeddedPackage = new Vector();
    public Vector m_vEmbeddedSrtPackage = new Vector();
    public Vector m_vEmbeddedWfpPackage = new Vector();
    public Vector m_vEpFile = new Vector();
    public Vector m_vErrorResponse = new Vector();
    public Vector m_vErrorResponseArgument = new Vector();
    public Vector m_vEsm = new Vector();
    public Vector m_vEsmConf = new Vector();
    public Vector m_vEventLog = new Vector();
    public Vector m_vFileBase = new Vector();
    public Vector m_vFileContent = new Vector();
    public Vector m_vFileSystem = new Vector();
    public Vector m_vGateway = new Vector();
    public Vector m_vHostList = new Vector();
    public Vector m_vHpuxFileSystem = new Vector();
    public Vector m_vHpuxLogicalVolume = new Vector();
    public Vector m_vHpuxMountPoint = new Vector();
    public Vector m_vHpuxPhysicalVolume = new Vector();
    public Vector m_vHpuxPhysicalVolumePartition = new Vector();
    public Vector m_vHpuxPlex = new Vector();
    public Vector m_vHpuxSharedMount = new Vector();
    public Vector m_vHpuxSubDisk = new Vector();
    public Vector m_vHpuxVolumeGroup = new Vector();
    public Vector m_vKeyBase = new Vector();
    public Vector m_vLinuxBootLoader = new Vector();
    public Vector m_vLinuxBootLoaderToDisk = new Vector();
    public Vector m_vLinuxBootLoaderToPartition = new Vector();
    public Vector m_vLinuxDisk = new Vector();
    public Vector m_vLinuxDiskToMultiDevice = new Vector();
    public Vector m_vLinuxDiskToPhysicalVolume = new Vector();
    public Vector m_vLinuxFileSystem = new Vector();
    public Vector m_vLinuxFileSystemToLogicalVolume = new Vector();
    public Vector m_vLinuxFileSystemToMultiDevice = new Vector();
    public Vector m_vLinuxFileSystemToPartition = new Vector();
    public Vector m_vLinuxLogicalExtent = new Vector();
    public Vector m_vLinuxLogicalVolume = new Vector();
    public Vector m_vLinuxMountPoint = new Vector();
    public Vector m_vLinuxMultiDevice = new Vector();
    public Vector m_vLinuxMultiDeviceToPhysicalVolume = new Vector();
    public Vector m_vLinuxPartition = new Vector();
    public Vector m_vLinuxPartitionToMultiDevice = new Vector();
    public Vector m_vLinuxPartitionToPhysicalVolume = new Vector();
    public Vector m_vLinuxPhysicalVolume = new Vector();
    public Vector m_vLinuxScsiDriver = new Vector();
    public Vector m_vLinuxSharedMount = new Vector();
    public Vector m_vLinuxVolumeGroup = new Vector();
    public Vector m_vLoadFile = new Vector();
    public Vector m_vMountPoint = new Vector();
    public Vector m_vNbuVersionSupport = new Vector();
    public Vector m_vNetwork = new Vector();
    public Vector m_vNetworkIdentity = new Vector();
    public Vector m_vNetworkInterface = new Vector();
    public Vector m_vOverRide = new Vector();
    public Vector m_vP2VRestoreTask = new Vector();
    public Vector m_vP2VRestoreTaskLog = new Vector();
    public Vector m_vPackage = new Vector();
    public Vector m_vPackageFile = new Vector();
    public Vector m_vPackageFileList = new Vector();
    public Vector m_vPackageToDeviceIds = new Vector();
    public Vector m_vPackageWinPeCompatibility = new Vector();
    public Vector m_vPartitionDatabase = new Vector();
    public Vector m_vPlex = new Vector();
    public Vector m_vPnpBase = new Vector();
    public Vector m_vPnpInfo = new Vector();
    public Vector m_vQueryRequest = new Vector();
    public Vector m_vRegistryKey = new Vector();
    public Vector m_vRegistryValue = new Vector();
    public Vector m_vRestoreConfigFile = new Vector();
    public Vector m_vRestoreOptions = new Vector();
    public Vector m_vRestoreTask = new Vector();
    public Vector m_vRestoreTaskLog = new Vector();
    public Vector m_vSaveConfigFile = new Vector();
    public Vector m_vSfwDisk = new Vector();
    public Vector m_vSfwDiskGroup = new Vector();
    public Vector m_vSfwFileSystem = new Vector();
    public Vector m_vSfwMountPoint = new Vector();
    public Vector m_vSfwPlex = new Vector();
    public Vector m_vSfwSharedMount = new Vector();
    public Vector m_vSfwSubDisk = new Vector();
    public Vector m_vSfwVolume = new Vector();
    public Vector m_vSharedAixLogicalVolume = new Vector();
    public Vector m_vSharedAixPhysicalVolume = new Vector();
    public Vector m_vSharedAixVolumeGroup = new Vector();
    public Vector m_vSharedDevice = new Vector();
    public Vector m_vSharedHpuxLogicalVolume = new Vector();
    public Vector m_vSharedHpuxPhysicalVolume = new Vector();
    public Vector m_vSharedHpuxVolumeGroup = new Vector();
    public Vector m_vSharedIpAddress = new Vector();
    public Vector m_vSharedLinuxDisk = new Vector();
    public Vector m_vSharedLinuxLogicalVolume = new Vector();
    public Vector m_vSharedLinuxVolumeGroup = new Vector();
    public Vector m_vSharedLogicalVolume = new Vector();
    public Vector m_vSharedMount = new Vector();
    public Vector m_vSharedPhysicalVolume = new Vector();
    public Vector m_vSharedSfwDisk = new Vector();
    public Vector m_vSharedSfwDiskGroup = new Vector();
    public Vector m_vSharedSfwVolume = new Vector();
    public Vector m_vSharedSolarisDisk = new Vector();
    public Vector m_vSharedSolarisDiskGroup = new Vector();
    public Vector m_vSharedSolarisVolume = new Vector();
    public Vector m_vSharedSvmDisk = new Vector();
    public Vector m_vSharedSvmDiskSet = new Vector();
    public Vector m_vSharedSvmVolume = new Vector();
    public Vector m_vSharedVolumeGroup = new Vector();
    public Vector m_vSharedVxvmDisk = new Vector();
    public Vector m_vSharedVxvmDiskGroup = new Vector();
    public Vector m_vSharedVxvmVolume = new Vector();
    public Vector m_vSharedWindowsDisk = new Vector();
    public Vector m_vSharedWindowsDiskGroup = new Vector();
    public Vector m_vSharedWindowsVolume = new Vector();
    public Vector m_vSolarisDisk = new Vector();
    public Vector m_vSolarisDiskGroup = new Vector();
    public Vector m_vSolarisFileSystem = new Vector();
    public Vector m_vSolarisMountPoint = new Vector();
    public Vector m_vSolarisNativeDisk = new Vector();
    public Vector m_vSolarisNativePartition = new Vector();
    public Vector m_vSolarisPlex = new Vector();
    public Vector m_vSolarisSharedMount = new Vector();
    public Vector m_vSolarisSlice = new Vector();
    public Vector m_vSolarisSwap = new Vector();
    public Vector m_vSolarisVolume = new Vector();
    public Vector m_vSolarisZone = new Vector();
    public Vector m_vSolarisZoneDevice = new Vector();
    public Vector m_vSolarisZoneDeviceToSolarisSlice = new Vector();
    public Vector m_vSolarisZoneDeviceToSvmVolume = new Vector();
    public Vector m_vSolarisZoneDeviceToVxvmVolume = new Vector();
    public Vector m_vSolarisZoneFileSystem = new Vector();
    public Vector m_vSolarisZoneFileSystemToSolarisSlice = new Vector();
    public Vector m_vSolarisZoneFileSystemToSvmVolume = new Vector();
    public Vector m_vSolarisZoneFileSystemToVxvmVolume = new Vector();
    public Vector m_vSolarisZoneNetwork = new Vector();
    public Vector m_vSrt = new Vector();
    public Vector m_vSrtPnpInfo = new Vector();
    public Vector m_vSubDisk = new Vector();
    public Vector m_vSupport = new Vector();
    public Vector m_vSvmDisk = new Vector();
    public Vector m_vSvmDiskSet = new Vector();
    public Vector m_vSvmFileSystem = new Vector();
    public Vector m_vSvmHost = new Vector();
    public Vector m_vSvmHotSparePool = new Vector();
    public Vector m_vSvmHotSpareUsage = new Vector();
    public Vector m_vSvmMountPoint = new Vector();
    public Vector m_vSvmPlex = new Vector();
    public Vector m_vSvmSharedMount = new Vector();
    public Vector m_vSvmSoftPartition = new Vector();
    public Vector m_vSvmSubDisk = new Vector();
    public Vector m_vSvmVolume = new Vector();
    public Vector m_vSystem = new Vector();
    public Vector m_vTransactionRequest = new Vector();
    public Vector m_vVmwareProfileOptions = new Vector();
    public Vector m_vVolume = new Vector();
    public Vector m_vVolumeInfo = new Vector();
    public Vector m_vVolumeSet = new Vector();
    public Vector m_vVxvmAixDiskAccess = new Vector();
    public Vector m_vVxvmDisk = new Vector();
    public Vector m_vVxvmDiskGroup = new Vector();
    public Vector m_vVxvmDiskGroupTag = new Vector();
    public Vector m_vVxvmDiskTag = new Vector();
    public Vector m_vVxvmFileSystem = new Vector();
    public Vector m_vVxvmHpuxDiskAccess = new Vector();
    public Vector m_vVxvmMountPoint = new Vector();
    public Vector m_vVxvmPlex = new Vector();
    public Vector m_vVxvmSharedMount = new Vector();
    public Vector m_vVxvmSolarisDiskAccess = new Vector();
    public Vector m_vVxvmSolarisSliceAccess = new Vector();
    public Vector m_vVxvmSubDisk = new Vector();
    public Vector m_vVxvmVolume = new Vector();
    public Vector m_vWinPeCompatibilityRule = new Vector();
    public Vector m_vWindowsDNSToNetworkInterface = new Vector();
    public Vector m_vWindowsDevice = new Vector();
    public Vector m_vWindowsDeviceToDeviceIds = new Vector();
    public Vector m_vWindowsDisk = new Vector();
    public Vector m_vWindowsDiskGroup = new Vector();
    public Vector m_vWindowsDriver = new Vector();
    public Vector m_vWindowsFileSystem = new Vector();
    public Vector m_vWindowsHotFix = new Vector();
    public Vector m_vWindowsMountPoint = new Vector();
    public Vector m_vWindowsPartitionDatabase = new Vector();
    public Vector m_vWindowsPlex = new Vector();
    public Vector m_vWindowsRegion = new Vector();
    public Vector m_vWindowsServicePack = new Vector();
    public Vector m_vWindowsSharedMount = new Vector();
    public Vector m_vWindowsSystem = new Vector();
    public Vector m_vWindowsVolume = new Vector();
    public Vector m_vZfsBase = new Vector();
    public Vector m_vZfsDeviceToStoragePool = new Vector();
    public Vector m_vZfsFileSystem = new Vector();
    public Vector m_vZfsStoragePool = new Vector();
    public Vector m_vZfsStoragePoolDevice = new Vector();
    public Vector m_vZfsStoragePoolDeviceToSolarisDisk = new Vector();
    public Vector m_vZfsStoragePoolDeviceToSolarisSlice = new Vector();
    public Vector m_vZfsUserProperty = new Vector();
    /**
     * A new table needs both a field here and its class in ROW_CLASSES. With only the field,
     * getRowClass throws ClassNotFoundException out of readXml at the table's first element. With
     * only the class, getRows returns null and the elements are skipped as unknown.
     */
    public Vector m_vZfsVolume = new Vector();

    /**
     * The row class of every table; an element of a reply is read by the class of its name.
     */
    private static final Class[] ROW_CLASSES = {
        AixFileSystem.class, AixLogicalVolume.class, AixMountPoint.class, AixPhysicalVolume.class,
        AixPlex.class, AixSharedMount.class, AixSubDisk.class, AixVolumeGroup.class,
        AutomationControl.class, AutomationData.class, BinaryFileBlock.class, BootServer.class,
        ClientCustomFile.class, Cluster.class, ClusterGroup.class, ClusterNode.class,
        ClusterResource.class, Config.class, ConfigEditSession.class, ConfigFileList.class,
        ConfigKey.class, ConfigPackage.class, ConfigVolume.class, CurrentVersion.class,
        CustomFloppyFile.class, DeviceIds.class, DiscoverOptions.class, DiscoverTask.class,
        DiscoverTaskLog.class, Disk.class, DiskGroup.class, DiskToDataStoreMap.class,
        DiskToDataStoreMapLog.class, DomainSearchList.class, DosFile.class, EmbeddedPackage.class,
        EmbeddedSrtPackage.class, EmbeddedWfpPackage.class, EpFile.class, ErrorResponse.class,
        ErrorResponseArgument.class, Esm.class, EsmConf.class, EventLog.class, FileBase.class,
        FileContent.class, FileSystem.class, Gateway.class, HostList.class, HpuxFileSystem.class,
        HpuxLogicalVolume.class, HpuxMountPoint.class, HpuxPhysicalVolume.class,
        HpuxPhysicalVolumePartition.class, HpuxPlex.class, HpuxSharedMount.class, HpuxSubDisk.class,
        HpuxVolumeGroup.class, KeyBase.class, LinuxBootLoader.class, LinuxBootLoaderToDisk.class,
        LinuxBootLoaderToPartition.class, LinuxDisk.class, LinuxDiskToMultiDevice.class,
        LinuxDiskToPhysicalVolume.class, LinuxFileSystem.class,
        LinuxFileSystemToLogicalVolume.class, LinuxFileSystemToMultiDevice.class,
        LinuxFileSystemToPartition.class, LinuxLogicalExtent.class, LinuxLogicalVolume.class,
        LinuxMountPoint.class, LinuxMultiDevice.class, LinuxMultiDeviceToPhysicalVolume.class,
        LinuxPartition.class, LinuxPartitionToMultiDevice.class,
        LinuxPartitionToPhysicalVolume.class, LinuxPhysicalVolume.class, LinuxScsiDriver.class,
        LinuxSharedMount.class, LinuxVolumeGroup.class, LoadFile.class, MountPoint.class,
        NbuVersionSupport.class, Network.class, NetworkIdentity.class, NetworkInterface.class,
        OverRide.class, P2VRestoreTask.class, P2VRestoreTaskLog.class, Package.class,
        PackageFile.class, PackageFileList.class, PackageToDeviceIds.class,
        PackageWinPeCompatibility.class, PartitionDatabase.class, Plex.class, PnpBase.class,
        PnpInfo.class, QueryRequest.class, RegistryKey.class, RegistryValue.class,
        RestoreConfigFile.class, RestoreOptions.class, RestoreTask.class, RestoreTaskLog.class,
        SaveConfigFile.class, SfwDisk.class, SfwDiskGroup.class, SfwFileSystem.class,
        SfwMountPoint.class, SfwPlex.class, SfwSharedMount.class, SfwSubDisk.class, SfwVolume.class,
        SharedAixLogicalVolume.class, SharedAixPhysicalVolume.class, SharedAixVolumeGroup.class,
        SharedDevice.class, SharedHpuxLogicalVolume.class, SharedHpuxPhysicalVolume.class,
        SharedHpuxVolumeGroup.class, SharedIpAddress.class, SharedLinuxDisk.class,
        SharedLinuxLogicalVolume.class, SharedLinuxVolumeGroup.class, SharedLogicalVolume.class,
        SharedMount.class, SharedPhysicalVolume.class, SharedSfwDisk.class,
        SharedSfwDiskGroup.class, SharedSfwVolume.class, SharedSolarisDisk.class,
        SharedSolarisDiskGroup.class, SharedSolarisVolume.class, SharedSvmDisk.class,
        SharedSvmDiskSet.class, SharedSvmVolume.class, SharedVolumeGroup.class,
        SharedVxvmDisk.class, SharedVxvmDiskGroup.class, SharedVxvmVolume.class,
        SharedWindowsDisk.class, SharedWindowsDiskGroup.class, SharedWindowsVolume.class,
        SolarisDisk.class, SolarisDiskGroup.class, SolarisFileSystem.class, SolarisMountPoint.class,
        SolarisNativeDisk.class, SolarisNativePartition.class, SolarisPlex.class,
        SolarisSharedMount.class, SolarisSlice.class, SolarisSwap.class, SolarisVolume.class,
        SolarisZone.class, SolarisZoneDevice.class, SolarisZoneDeviceToSolarisSlice.class,
        SolarisZoneDeviceToSvmVolume.class, SolarisZoneDeviceToVxvmVolume.class,
        SolarisZoneFileSystem.class, SolarisZoneFileSystemToSolarisSlice.class,
        SolarisZoneFileSystemToSvmVolume.class, SolarisZoneFileSystemToVxvmVolume.class,
        SolarisZoneNetwork.class, Srt.class, SrtPnpInfo.class, SubDisk.class, Support.class,
        SvmDisk.class, SvmDiskSet.class, SvmFileSystem.class, SvmHost.class, SvmHotSparePool.class,
        SvmHotSpareUsage.class, SvmMountPoint.class, SvmPlex.class, SvmSharedMount.class,
        SvmSoftPartition.class, SvmSubDisk.class, SvmVolume.class, System.class,
        TransactionRequest.class, VmwareProfileOptions.class, Volume.class, VolumeInfo.class,
        VolumeSet.class, VxvmAixDiskAccess.class, VxvmDisk.class, VxvmDiskGroup.class,
        VxvmDiskGroupTag.class, VxvmDiskTag.class, VxvmFileSystem.class, VxvmHpuxDiskAccess.class,
        VxvmMountPoint.class, VxvmPlex.class, VxvmSharedMount.class, VxvmSolarisDiskAccess.class,
        VxvmSolarisSliceAccess.class, VxvmSubDisk.class, VxvmVolume.class,
        WinPeCompatibilityRule.class, WindowsDNSToNetworkInterface.class, WindowsDevice.class,
        WindowsDeviceToDeviceIds.class, WindowsDisk.class, WindowsDiskGroup.class,
        WindowsDriver.class, WindowsFileSystem.class, WindowsHotFix.class, WindowsMountPoint.class,
        WindowsPartitionDatabase.class, WindowsPlex.class, WindowsRegion.class,
        WindowsServicePack.class, WindowsSharedMount.class, WindowsSystem.class,
        WindowsVolume.class, ZfsBase.class, ZfsDeviceToStoragePool.class, ZfsFileSystem.class,
        ZfsStoragePool.class, ZfsStoragePoolDevice.class, ZfsStoragePoolDeviceToSolarisDisk.class,
        ZfsStoragePoolDeviceToSolarisSlice.class, ZfsUserProperty.class, ZfsVolume.class
    };

    /**
     * The field initializers already create every vector, so a new Bmr has all tables present and
     * empty, and nothing else needs setting before readXml.
     */
    public Bmr() {
    }

    /**
     * Reads the rows of an XML document and appends each to the vector of its table. An element
     * that names no table is reported on stderr and skipped, like an unknown column in a row.
     * @return 0, or -1 when the document has no root element
     * @throws org.jdom.JDOMException when the buffer holds no well-formed document
     */
    public int readXml(byte[] buf, int len) throws Exception {
        // The same parser is handed to every row's readXml along with its element, so it has to
        // outlive the loop below.
        XmlParser parser = new XmlParser(buf, len);
        Element root = parser.getElement();
        // Returning here leaves every vector untouched, so a document without a root adds no rows.
        if (root == null) {
            return -1;
        }
        // Only direct children of the root are taken as rows; anything nested inside them is left
        // to the row's own readXml. Rows are appended and never cleared, so calling readXml twice
        // on one Bmr puts the second reply's rows after the first's.
        for (Iterator iter = root.getChildren().iterator(); iter.hasNext();) {
            Element element = (Element) iter.next();
            // The match is case-sensitive: <LinuxPhysicalVolume> finds m_vLinuxPhysicalVolume, but
            // <linuxPhysicalVolume> finds no field and is reported and skipped.
            Vector rows = getRows(element.getName());
            if (rows == null) {
                // Written out in full because ROW_CLASSES refers to a System row class by its bare
                // name; a class of that name in this package would hide java.lang.System here.
                java.lang.System.err.println("Unknown node type " + element.getName());
                continue;
            }
            // Any reflection failure here, such as a missing no-argument constructor or a
            // constructor that throws, propagates out of readXml. Rows appended before it stay in
            // their vectors.
            Object row = getRowClass(element.getName()).getDeclaredConstructor().newInstance();
            // If the row's own readXml throws, invoke wraps that exception in
            // InvocationTargetException, and the wrapper is what the caller of this method
            // receives. The row is added only after its readXml returns, so a row whose reading
            // fails is not kept.
            getReadXml(row.getClass()).invoke(row, new Object[] { element, parser });
            rows.add(row);
        }
        // Also 0 when some elements were skipped as unknown; a caller cannot tell those skips from
        // the result.
        return 0;
    }

    /**
     * The vector of the table whose row class has this simple name, or null.
     */
    private Vector getRows(String table) {
        // getField sees only public fields, inherited ones included. For <LinuxVolumeGroup> it
        // reads m_vLinuxVolumeGroup from this instance.
        try {
            return (Vector) getClass().getField("m_v" + table).get(this);
        } catch (Exception e) {
            // Every failure means "no such table": the field is missing or not public, or it holds
            // something other than a Vector and the cast fails. readXml treats all of these as an
            // unknown element.
            return null;
        }
    }

    private static Class getRowClass(String table) throws ClassNotFoundException {
        // The scan compares getSimpleName, which drops the package, so it matches the same bare
        // string that getRows appends to m_v. It runs once per element, and a name near the end of
        // the array, such as ZfsVolume, walks almost the whole array.
        for (int i = 0; i < ROW_CLASSES.length; i++) {
            if (ROW_CLASSES[i].getSimpleName().equals(table)) {
                return ROW_CLASSES[i];
            }
        }
        // Reached only when a table field exists for the name but ROW_CLASSES lacks its class;
        // readXml does not catch this.
        throw new ClassNotFoundException(table);
    }

    /**
     * The row class's own readXml(Element, XmlParser), or the nearest one it inherits.
     */
    private static Method getReadXml(Class rowClass) throws NoSuchMethodException {
        // getDeclaredMethod sees only methods declared in that exact class, so the walk climbs
        // superclasses until one of them declares readXml. The result is the nearest declaration,
        // which is also the one Java would dispatch to.
        for (Class c = rowClass; c != null; c = c.getSuperclass()) {
            try {
                // The parameter types must be exactly Element and XmlParser. A readXml with other
                // parameters is not found and the search moves on to the superclass.
                return c.getDeclaredMethod("readXml", new Class[] { Element.class, XmlParser.class });
            } catch (NoSuchMethodException e) {
                // not declared here; look in the superclass
            }
        }
        // Reached when no class from rowClass up to Object declares a matching readXml; the
        // exception carries rowClass's full name.
        throw new NoSuchMethodException(rowClass.getName() + ".readXml");
    }

    /**
     * The first row of the list whose getId() returns id, or null. Rows without getId() are
     * skipped.
     */
    public static Object getObjectById(Vector list, long id) {
        // Only rows that implement IDbId can match; a row with a getId method but not the
        // interface is passed over. The scan keeps list order, so with duplicate ids the earliest
        // row wins. An empty list gives null, and a null list throws NullPointerException at
        // size().
        for (int i = 0; i < list.size(); i++) {
            Object obj = list.get(i);
            // Ids are compared as primitive longs with ==, so an int id from a caller is widened
            // and compared by value.
            if (obj instanceof IDbId && ((IDbId) obj).getId() == id) {
                return obj;
            }
        }
        return null;
    }

    /**
     * The first row of the list whose getName() equals name, or null. Rows without getName() are
     * skipped.
     */
    public static Object getObjectByName(Vector list, String name) {
        for (int i = 0; i < list.size(); i++) {
            Object obj = list.get(i);
            try {
                // getMethod finds only a public getName taking no arguments, inherited ones
                // included. The method is looked up again for every row, because one vector may
                // hold rows of different classes.
                Method getName = obj.getClass().getMethod("getName", (Class[]) null);
                Object value = getName.invoke(obj, (Object[]) null);
                // A getName that returns null never matches, so searching with a null name also
                // finds nothing. The comparison uses the value's equals, so it is exact and
                // case-sensitive for String names.
                if (value != null && value.equals(name)) {
                    return obj;
                }
            } catch (Exception e) {
                // this row has no name to match
            }
        }
        // Also the result for an empty list, or when every row either lacks getName or failed
        // while calling it.
        return null;
    }
}
