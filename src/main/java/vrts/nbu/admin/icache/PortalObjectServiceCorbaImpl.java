/*
 * Builds and owns a JacORB client ORB for one server, and uses it to reach remote service objects
 * on that server over either a secure VxSSIOP transport or an insecure PBXIOP transport. The
 * constructor chooses the transport by whether the caller's Subject holds a VxATPrincipal. It
 * merges the ORB properties for that choice with shared ones, configures the ORB from NbjConfig
 * network options and registers a value factory for each value type the services send back.
 * connectToRemoteObject then builds a corbaloc string from the server name, the PBX port and the
 * two names it is given, attaches an identity policy on the secure path, and pings the reference
 * until it answers, is denied or its deadline passes. The VxSS service type lives in a static
 * field, so every instance and the static getters that feed the secure ORB options and the
 * identity policy share it. Timeouts are applied as round-trip timeout policies, either ORB-wide
 * or for the calling thread.
 */
package vrts.nbu.admin.icache;

import Symantec.NetBackup.DL.DiskService.DataMoverHelper;
import Symantec.NetBackup.DL.DiskService.DiskGroupHelper;
import Symantec.NetBackup.DL.DiskService.DiskGroupInfoHelper;
import Symantec.NetBackup.DL.DiskService.DiskHelper;
import Symantec.NetBackup.DL.DiskService.DiskInfoHelper;
import Symantec.NetBackup.DL.DiskService.DiskServiceExceptionDetailsHelper;
import Symantec.NetBackup.DL.DiskService.DiskVolumeHelper;
import Symantec.NetBackup.DL.DiskService.DiskVolumeInfoHelper;
import Symantec.NetBackup.DL.DiskService.EnclosureHelper;
import Symantec.NetBackup.DL.DiskService.EnclosureInfoHelper;
import Symantec.NetBackup.DL.DiskService.MountPointHelper;
import Symantec.NetBackup.DL.DiskService.ObjSpecHelper;
import Symantec.NetBackup.DL.DiskService.PropertyHelper;
import Symantec.NetBackup.DL.DiskService.ServertypeInfoHelper;
import Symantec.NetBackup.DL.DiskService.StorageServerConfigItemHelper;
import Symantec.NetBackup.DL.DiskService.StorageServerCredentialsHelper;
import Symantec.NetBackup.DL.DiskService.StorageServerHelper;
import Symantec.NetBackup.DL.DiskService.StorageServerInfoHelper;
import Symantec.NetBackup.DL.FATClient.ClientHBAPortInfoHelper;
import Symantec.NetBackup.DL.FATClient.FATClientDeviceInfoHelper;
import Symantec.NetBackup.DL.FATClient.FATClientInfoHelper;
import Symantec.NetBackup.DL.FATClient.FATClientJobInfoHelper;
import Symantec.NetBackup.DL.FATClient.FATClientPipeInfoHelper;
import Symantec.NetBackup.DL.FATClient.FATMachineInfoHelper;
import Symantec.NetBackup.DL.FATServer.FATPipeInfoHelper;
import Symantec.NetBackup.DL.FATServer.FATPortInfoHelper;
import Symantec.NetBackup.DL.FATServer.FATPseudoDeviceInfoHelper;
import Symantec.NetBackup.DL.FATServer.FATServerConfigurationInfoHelper;
import Symantec.NetBackup.DL.FATServer.FATServerInfoHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.AppCredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.AutoRegInstGroupHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.CredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DataFileHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DomainCredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupDetResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupOpResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstPropOpResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstPropResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceCredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGroupHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGrpCredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstancePropertiesHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.OpResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.TableSpaceHelper;
import Symantec.NetBackup.SL.BaseServiceInfoHelper;
import Symantec.NetBackup.SL.CloudMgmt.ConfigPropertyHelper;
import Symantec.NetBackup.SL.CloudMgmt.SDSResponseHelper;
import Symantec.NetBackup.SL.CloudMgmt.SRKeyValuePairHelper;
import Symantec.NetBackup.SL.DeviceMgmt.DiscoveryHostInfoHelper;
import Symantec.NetBackup.SL.DeviceMgmt.DriveInfoHelper;
import Symantec.NetBackup.SL.DeviceMgmt.NBU_7_1.RobotInfoHelper;
import Symantec.NetBackup.SL.DeviceMgmt.PathInfoHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayCredentialInfoHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayTypeInfoHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskVolumeCreationInfoHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.STSCredentialInfoHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.StorageServerMcInfoHelper;
import Symantec.NetBackup.SL.FATServiceMgmt.FATUsageInfoHelper;
import Symantec.NetBackup.SL.FATServiceMgmt.FATWaitPeriodHelper;
import Symantec.NetBackup.SL.FATServiceMgmt.SANClientInfoHelper;
import Symantec.NetBackup.SL.HPMgmt.FimEntityHelper;
import Symantec.NetBackup.SL.HPMgmt.FimNodeHelper;
import Symantec.NetBackup.SL.HPMgmt.FimParamHelper;
import Symantec.NetBackup.SL.HPMgmt.NamedResourceHelper;
import Symantec.NetBackup.SL.HPMgmt.SPSCredentialsHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.DedupServerInfoHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.DedupServerInfoSeqHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.ReplicationTargetInfoHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.ReplicationTargetInfoSeqHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.StorageServerInfoSeqHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.TargetInfoHelper;
import Symantec.NetBackup.SL.LicMgmt.LicFeatureInfoHelper;
import Symantec.NetBackup.SL.LicMgmt.LicKeyInfoHelper;
import Symantec.NetBackup.SL.MediaMgmt.FAT_VolumeInfoHelper;
import Symantec.NetBackup.SL.MediaMgmt.NBU_VolumeInfoHelper;
import Symantec.NetBackup.SL.MediaMgmt.Optical_VolumeInfoHelper;
import Symantec.NetBackup.SL.MediaMgmt.Vault_VolumeInfoHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumeGroupInfoHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_addHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_updateHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfoHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo_inHelper;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveredDataHelper;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveredResourceHelper;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveryInputHelper;
import Symantec.NetBackup.SL.NCFMgmt.FailedReasonHelper;
import Symantec.NetBackup.SL.NCFMgmt.FieldHelper;
import Symantec.NetBackup.SL.NCFMgmt.OperatorHelper;
import Symantec.NetBackup.SL.PolicyMgmt.CalendarScheduleHelper;
import Symantec.NetBackup.SL.PolicyMgmt.CatalogDRInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.CopyInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.GenerationInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.GlobalAttsHelper;
import Symantec.NetBackup.SL.PolicyMgmt.HWOSInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributesHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribLongHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribStringHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributeRulesHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicySLPImpactErrorInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicySLPImpactInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyTypeAttributeHelper;
import Symantec.NetBackup.SL.PolicyMgmt.SLPCompatibilityInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.STSDetailHelper;
import Symantec.NetBackup.SL.PolicyMgmt.SchedWindowInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethodHelper;
import Symantec.NetBackup.SL.PolicyMgmt.SnapshotCapabilityInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.SnapshotInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.WizardAttsHelper;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitGroupInfoHelper;
import Symantec.NetBackup.SL.STUMgmt.TargetStuInfoHelper;
import Symantec.NetBackup.SL.ServiceManagerExHelper;
import Symantec.NetBackup.SL.ServiceProcessInfov1Helper;
import Symantec.NetBackup.SL.ServiceProcessInfov1SeqHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.DataClassificationInfoHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.SLPValidationInfoHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.SSPolicyImpactErrorInfoHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.SSPolicyImpactInfoHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceDestTreeNodeHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceInfoTreeNodeHelper;
import Symantec.NetBackup.SL.UnixProcessInfoHelper;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualMachineInfoHelper;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerInfoHelper;
import Symantec.NetBackup.SL.Win32ProcessInfoHelper;
import Symantec.NetBackup.SL.Win32ServiceInfoHelper;
import Symantec.NetBackup.TL.Framework.MessageHelper;
import Symantec.NetBackup.TL.Framework.MessageItemHelper;
import Symantec.NetBackup.TL.Framework.ServiceExceptionDetailsHelper;
import Symantec.NetBackup.TL.Framework.StringMessageItemHelper;

import Veritas.NetBackup.HostSessionInfoHelper;

import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Set;

import javax.security.auth.Subject;

import org.omg.CORBA.Any;
import org.omg.CORBA.InvalidPolicies;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyCurrent;
import org.omg.CORBA.PolicyCurrentHelper;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.PolicyManager;
import org.omg.CORBA.PolicyManagerHelper;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;
import org.omg.TimeBase.TimeTHelper;
import org.omg.VxSSIOP.IdentityPolicyValue;
import org.omg.VxSSIOP.IdentityPolicyValueHelper;
import org.omg.VxSSIOP.VxSSSecService_t;

import vrts.NbjConfig;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.common.CalendarScheduleValueFactoryImpl;
import vrts.nbu.admin.icache.common.CatalogDRInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.ClientOSValueFactoryImpl;
import vrts.nbu.admin.icache.common.ConfigPropertyHelperFactoryImpl;
import vrts.nbu.admin.icache.common.CopyInfoValueFactory;
import vrts.nbu.admin.icache.common.DataClassificationInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.DiscoveryHostInfo;
import vrts.nbu.admin.icache.common.DiskVolumeValueFactory;
import vrts.nbu.admin.icache.common.DriveInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.FATVolumeInfoValueFactory;
import vrts.nbu.admin.icache.common.FatUsageInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.GenerationInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.GlobalAttsValueFactoryImpl;
import vrts.nbu.admin.icache.common.IServerObjectPortal;
import vrts.nbu.admin.icache.common.InterDomainHelperFactoryImpl;
import vrts.nbu.admin.icache.common.LicFeatureInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.LicKeyInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.NBUVolumeInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.NCFValueTypeFactoryImpl;
import vrts.nbu.admin.icache.common.PolicyAttribStringValueFactoryImpl;
import vrts.nbu.admin.icache.common.PolicyAttributeLongValueFactoryImpl;
import vrts.nbu.admin.icache.common.PolicyAttributeRulesValueFactoryImpl;
import vrts.nbu.admin.icache.common.PolicyAttributeValueFactoryImpl;
import vrts.nbu.admin.icache.common.PolicyClientInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.PolicyInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.PolicyTypeAttributeValueFactpryImpl;
import vrts.nbu.admin.icache.common.RobotInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.RobotPathInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.SchedWindowInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.ScheduleInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.SecondarySnapshotMethodValueFactoryImpl;
import vrts.nbu.admin.icache.common.SnapshotCapabilityInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.SnapshotInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.StorageServiceDestTreeNodeValueFactoryImpl;
import vrts.nbu.admin.icache.common.StorageServiceInfoTreeNode;
import vrts.nbu.admin.icache.common.StorageUnitGroupInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.StorageUnitInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.TargetInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.VaultVolumeInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.VolumeGroupInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.VolumeInfoAdditionValueFactoryImpl;
import vrts.nbu.admin.icache.common.VolumeInfoUpdateValueFactoryImpl;
import vrts.nbu.admin.icache.common.VolumeInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.WizardPolicyAttributesValueFactoryImpl;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DSMValueFactoryImpl;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.FSMValueFactoryImpl;
import vrts.nbu.admin.icache.hostproperties.HPValueFactoryImpl;
import vrts.nbu.admin.icache.hostproperties.PolicyValueFactoryImpl;
import vrts.nbu.security.vxat.VxATPrincipal;

/**
 * CORBA based implementation of the portal object service, used to connect
 * to the CORBA layer of a server service.
 *
 */
class PortalObjectServiceCorbaImpl extends PortalImpl implements PortalObjectService {

    /** The ORB object. */
    private ORB orb_;

    /** The pbx port. */
    private String pbxPort_ = null;

    /** The Constant DEBUG_LEVEL. */
    private static final int DEBUG_LEVEL = 262144;

    /** The Constant CORBALOC_PREFIX. */
    private static final String CORBALOC_PREFIX = "corbaloc:";

    /** The Constant VXSSLOC_PREFIX. */
    private static final String VXSSLOC_PREFIX = CORBALOC_PREFIX + "vxssiop:";

    /** The Constant PBXLOC_PREFIX. */
    private static final String PBXLOC_PREFIX = CORBALOC_PREFIX + "pbxiop:";

    /** The Constant SECSVC_SUFFIX. */
    private static final String SECSVC_SUFFIX = "_secsvc";

    /** The Constant DEFAULT_PBX_PORT. */
    private static final int DEFAULT_PBX_PORT = 1556;

    /** The Constant NUMBER_OF_RETRIES. */
    private static final int NUMBER_OF_RETRIES = 5;

    /** The Constant RETRY_INTERVAL. */
    private static final int RETRY_INTERVAL = 1000;

    /** The Constant VXSS_INTEGRITY. */
    private static final String VXSS_INTEGRITY = "Integrity";

    /** The Constant VXSS_INTEGRITYANDCONFIDENTIALITY. */
    private static final String VXSS_INTEGRITYANDCONFIDENTIALITY = "IntegrityAndConfidentiality";

    /** The Constant VXSS_VAL_INTEGRITY. */
    private static final int VXSS_VAL_INTEGRITY = 2;

    /** The Constant VXSS_VAL_INTEGRITYANDCONFIDENTIALITY. */
    private static final int VXSS_VAL_INTEGRITYANDCONFIDENTIALITY = 6;

    /** The vxss service type. */
    private static VxSSSecService_t vxssServiceType
            = VxSSSecService_t.VERIFY_ENCRYPT;

    /** The Constant MILLI_2_100NANO. */
    private static final long MILLI_2_100NANO = 10000;

    /** The config. NBGUIORBConfigurator#configure(NBGUIORBConfigurator.Configuration) */
    private NBGUIORBConfigurator.Configuration config = null;

    /** Holds the server name for the current thread and the threads it creates. */
    protected static ThreadLocal corbaServer = new InheritableThreadLocal();

    /**
     * Creates a PortalObjectServiceCorbaImpl object.
     * 
     * @param aSubject The subject
     * @param serverName server name
     */
    protected PortalObjectServiceCorbaImpl(Subject aSubject, String serverName) {
	super(aSubject, serverName);
	// Every message written through debugPrint and debugPrintException by this instance starts
	// with this header, which makes its lines easy to pick out of the shared debug output.
	this.debugHeader_ = "ICACHE.ObjectService.CORBAImpl-> ";
	// Records the server name for the constructing thread. Because the holder is an
	// InheritableThreadLocal, threads that this thread starts afterwards see the same name, while
	// threads that already exist keep whatever they had. A later instance built on the same thread
	// replaces the value.
	corbaServer.set(serverName);
	// Starts from the properties common to both transports. The transport and interceptor maps
	// merged below with putAll use none of these keys, so they add entries and do not overwrite
	// any common setting.
	Properties p = createCommonConnectionProperties();

	// determine if the connection should be secure or insecure
	VxATPrincipal vxatPrincipal = getVxATPrincipalFromSubject(aSubject);
	// A Subject that carries a VxATPrincipal selects the secure VxSSIOP transport, and one without
	// selects PBXIOP. getPrincipals is called on aSubject directly, so a null Subject fails here
	// with a NullPointerException before any ORB exists.
	if (vxatPrincipal != null) {
	    // Must run before createSecureConnectionProperties, because the supported and required
	    // option values written there are read from the static service type that this call sets.
	    // Swapping the two lines would build the ORB with the service type left by class loading
	    // or by an earlier instance.
	    initializeVxSSServiceType();
	    p.putAll(createSecureConnectionProperties());
	} else {
	    p.putAll(createInsecureConnectionProperties());
	}
	// The error-handling interceptor initializer is added on both paths. Its key has its own
	// suffix, so it sits beside the transport initializers rather than replacing one.
	p.putAll(registerInterceptorInitializers());

	// Collects the firewall, required network, required interface and default timeout options from
	// NbjConfig for NBGUIORBConfigurator and keeps them in the config field alongside the ORB
	// built from them.
	config =
		new NBGUIORBConfigurator.Configuration(
			NbjConfig.getOptionValue("FIREWALL_IN"),
			NbjConfig.getOptionValue("REQUIRED_NETWORK"),
			NbjConfig.getOptionValue("REQUIRED_INTERFACE"),
			NbjConfig.getOptionValue("NBJAVA_CORBA_DEFAULT_TIMEOUT"));

	// The ORB is created only here, once per instance. Every later method in this class works
	// through orb_, so no reference can be built or timeout set before the constructor has
	// finished this line.
	orb_ = NBGUIORBConfigurator.configure(config, p);
	// Value factories are registered straight after the ORB is created, so value types arriving in
	// replies can be unmarshalled from the first call on. The cast requires the configurator to
	// return a JacORB ORB, which matches the ORBClass property set in
	// createCommonConnectionProperties; any other ORB class would throw ClassCastException here.
	registerValueTypes((org.jacorb.orb.ORB) orb_);
    }

    /**
     * Gets a stub for the remote object running on the server using
     * NbjConfig value for the timeout.
     * Attempts to connect to the remote stub or throws a NBSL exception on failure.
     *
     * @param reserved The object reference name, given as a String.
     * @param serviceName The object service name running on the server
     * that this GUI should try to connect to.
     *
     * @return the remote object reference
     * @exception PortalException thrown if an exception is encountered trying to get the stub.
     */
    public Object connectToRemoteObject(Object reserved, String serviceName)
	    throws PortalException {
	// Delegates with the default CORBA timeout from NbjConfig, in milliseconds. The three-argument
	// overload both applies that value ORB-wide as the round-trip timeout and uses it as the
	// deadline of its ping loop, so the default also stays set on the ORB after this call returns.
	return connectToRemoteObject(reserved, serviceName,
		NbjConfig.getCORBADefaultTimeout());
    }

    /**
     * Gets a stub for the remote object running on the server.
     * Attempts to connect to the remote stub or throws a NBSL exception on failure.
     *
     * @param reserved The object reference name, given as a String.
     * @param serviceName The object service name running on the server
     * that this GUI should try to connect to.
     * @param timeout as a long.
     *
     * @return the remote object reference
     * @exception PortalException thrown if an exception is encountered trying to get the stub.
     */
    public Object connectToRemoteObject(Object reserved, String serviceName,
	    long timeout) throws PortalException {
	// objRef stays null until a reference is built. exception holds only the failure from the
	// latest ping attempt, ping records whether the object answered, and denied ends the retry
	// loop early once the server refuses access.
	org.omg.CORBA.Object objRef = null;
	SystemException exception = null;
	boolean ping = false;
	boolean denied = false;

	// Only a String context is accepted; it is placed in the corbaloc before the slash, and
	// serviceName after it. Any other non-null type gives IllegalArgumentException and null gives
	// NullPointerException, in both cases before any ORB work or timeout change.
	if (reserved instanceof String) {
	    String objectRefName = (String) reserved;

	    // check if the user has a vxss identity. If he does - create a
	    // secure connection. Otherwise - create an insecure connection.
	    VxATPrincipal vxatPrincipal =
		    getVxATPrincipalFromSubject(getSubject());
	    // A SystemException while building the reference is not retried; it is wrapped in a
	    // PortalException and thrown at once, so only the later ping stage has retries and a
	    // deadline.
	    try {
		if (vxatPrincipal != null) {
		    debugPrint("Using secure connection.");
		    objRef =
			    createSecureObjectRef(objectRefName, serviceName,
				    vxatPrincipal);
		} else {
		    debugPrint("Using insecure connection.");
		    objRef = createInsecureObjectRef(objectRefName,
			    serviceName);
		}

	    } catch (SystemException ex) {
		// Can't recover. Wrap it in a PortalException.
		throw new PortalException(ex);
	    }

	    // The round-trip timeout is set ORB-wide before pinging, so each _non_existent call is
	    // itself bounded by the same value, in addition to the overall deadline of the loop. A
	    // non-positive timeout leaves whatever timeout the ORB already had.
	    setOrbConnectTimeout(timeout);
	    // Deadline for the retry loop. A non-positive timeout makes endTime equal to the current
	    // time, so the do-while still makes exactly one attempt. A timeout of 30000 keeps pinging
	    // for about 30 seconds, with a one-second sleep after each failed call plus the time each
	    // call takes.
	    long endTime =
		    System.currentTimeMillis()
			    + (timeout > 0 ? timeout : 0);

	    // objRef can be null when string_to_object yields no reference. Then no ping is made,
	    // exception stays null, ping stays false, and the method falls through to return null
	    // without throwing.
	    if (objRef != null) {
		// Repeats until the object answers, the server denies access, or the deadline passes. When
		// _non_existent returns true without throwing, ping stays false and the loop goes round
		// again at once, because the sleep only follows an exception.
		do {
		    try {
			// If the ping doesn't throw an exception then the
			// object is active in an endpoint of the ORB.
			ping = !objRef._non_existent();
			// Clears the failure from an earlier attempt, so that a later success, or a plain
			// non-existent answer, is not reported as an error after the loop.
			exception = null;
			debugPrint("object reference initialized: " + ping);
		    } catch (org.omg.CORBA.SystemException e) {
			// If an exception (e.g., object adapter finds no active
			// endpoint, etc.) is thrown, mark the exception.
			exception = e;
			// NO_PERMISSION ends the loop after this attempt, once the one-second sleep below has
			// passed. Every other system exception, TIMEOUT included, is retried until the
			// deadline.
			if (exception instanceof NO_PERMISSION) {
			    denied = true;
			}

			try {
			    // Spaces failed attempts about one second apart. An interrupt only ends this sleep
			    // early; the loop carries on and checks its deadline as usual.
			    Thread.sleep(1000L);
			} catch (InterruptedException ex) {
			}
		    }
		} while (endTime > System.currentTimeMillis() && !ping
			&& !denied);
	    }

	    // handle resulting exceptions
	    if (exception != null) {
		// Only the exception from the last attempt is mapped. TIMEOUT becomes a connection-timeout
		// exception, NO_PERMISSION an access-denied exception, and any other SystemException the
		// general connection exception below, each carrying the server name and the original
		// exception.
		if (exception instanceof TIMEOUT) {
		    debugPrint("Timed out connecting to " + objectRefName
			    + ".");
		    throw new NBSLConnectionTimeoutException(getServerName(),
			    (TIMEOUT) exception);
		} else if (exception instanceof NO_PERMISSION) {
		    throw new NBSLAccessDeniedException(getServerName(),
			    (NO_PERMISSION) exception);
		}

		// Logs the exception class and message, which the general connection exception alone would
		// not show in the debug output, before throwing it.
		debugPrint("Could not connect to " + objectRefName + ": "
			+ exception.getClass() + ": "
			+ exception.getMessage());
		throw new NBSLConnectionException(getServerName(),
			exception);
	    }

	    // Reached without an error only when the last attempt either answered or reported the
	    // object as non-existent. In the second case the reference is dropped, so callers get null
	    // rather than a reference to an object that is not active.
	    if (!ping) {
		// No live object was found.
		objRef = null;
	    }

	} else if (reserved != null) {
	    throw new IllegalArgumentException(
		    "Cannot connect to remote object: "
			    + "Unknown context format.  Expecting PBX extension.");
	} else {
	    throw new NullPointerException(
		    "Cannot connect to remote object: "
			    + "Context cannot be null");
	}

	// Returns a reference that answered its ping, or null when the object stayed non-existent
	// until the deadline or no reference could be built. Callers must check for null, since that
	// case throws nothing.
	return objRef;
    }

    /**
     * Set the request timeout for the current thread associated
     * with this orb. Values that are not positive are not applied.
     * The timeout is given in milliseconds.
     *
     * @param milliseconds to the timeout.
     * @return boolean true if the operation was successful otherwise false.
     */
    public boolean setTimeout(long milliseconds) {
	// Unlike setOrbConnectTimeout, this places the override on PolicyCurrent, which in CORBA
	// covers requests made by the calling thread only. It also reports whether the policy was
	// applied, where the ORB-wide version only logs.
	boolean status = false;
	// Zero or negative values change nothing and make the method return false, so callers cannot
	// clear a thread timeout through this method.
	if (milliseconds > 0) {
	    debugPrint("Setting current timeout to: " + milliseconds
		    + "ms.");
	    // convert milliseconds to 100's of nanoseconds
	    long timeout = milliseconds * MILLI_2_100NANO;

	    // set the timeout policy (policy type 32: relative round-trip timeout)
	    Any val = orb_.create_any();
	    // TimeT counts units of 100 nanoseconds, and MILLI_2_100NANO is 10000 of them per
	    // millisecond, so 5000 ms becomes 5000 × 10000 = 50,000,000.
	    TimeTHelper.insert(val, timeout);
	    try {
		Policy p = orb_.create_policy(32, val);
		org.omg.CORBA.Object obj =
			orb_.resolve_initial_references("PolicyCurrent");
		// The PolicyCurrent reference is looked up on every call rather than kept; narrowing
		// checks that the initial reference really supports the PolicyCurrent interface.
		PolicyCurrent pc = PolicyCurrentHelper.narrow(obj);
		// ADD_OVERRIDE keeps other policy overrides on the thread and replaces only one of the
		// same type, so the latest timeout set on a thread is the one in force.
		pc.set_policy_overrides(new Policy[] { p }, SetOverrideType.ADD_OVERRIDE);
		// status becomes true only when all steps above succeeded. Each listed failure is caught
		// without logging and leaves status false, so the return value is the only sign that the
		// timeout was not applied.
		status = true;
	    } catch (PolicyError e) {
	    } catch (InvalidName e) {
	    } catch (InvalidPolicies e) {
	    } catch (SystemException e) {
	    }
	}
	return status;
    }

    /**
     * Initialize vxss service type.
     */
    private void initializeVxSSServiceType() {
	// The value is compared case-insensitively: "Integrity" selects ENCRYPT_NONE and
	// "IntegrityAndConfidentiality" selects VERIFY_ENCRYPT. Any other value, including null,
	// leaves the static field as it was, which is VERIFY_ENCRYPT at class load or whatever an
	// earlier instance chose.
	String aserviceType = getVxSSIOPServiceTypeValues();
	if (VXSS_INTEGRITY.equalsIgnoreCase(aserviceType)) {
	    vxssServiceType = VxSSSecService_t.ENCRYPT_NONE;
	} else if (VXSS_INTEGRITYANDCONFIDENTIALITY
		.equalsIgnoreCase(aserviceType)) {
	    vxssServiceType = VxSSSecService_t.VERIFY_ENCRYPT;
	}
    }

    /**
     * Returns the config file value for the VxSS service type.
     *
     * @return the setting String value of an option from the config file
     * that describes the VxSS service type (encryption).
     */
    private String getVxSSIOPServiceTypeValues() {
	// retrieve the config file and set the value.
	IServerObjectPortal serverObjPortal =
		PortalControl.getServerPortal(getSubject(), getServerName())
			.getServerObjectPortal();
	try {
	    // Reads VXSS_SERVICE_TYPE from the host configuration of this instance's server through
	    // its server object portal, and hands the raw string back to initializeVxSSServiceType for
	    // matching.
	    return serverObjPortal.getHostConfigEntry("VXSS_SERVICE_TYPE");
	} catch (PortalException e) {
	    // Use default value
	}
	// When the lookup throws a PortalException, falls back to IntegrityAndConfidentiality, so a
	// failed lookup keeps verification and encryption rather than weakening them.
	return VXSS_INTEGRITYANDCONFIDENTIALITY;
    }

    /**
     * Gets the vx ss iop client supported property value.
     *
     * @return the vx ss iop client supported property value
     */
    public static String getVxSSIOPClientSupportedPropertyValue() {
	// Maps the shared service type to the number written as vxssiop.client.supported_options: 2
	// for ENCRYPT_NONE, otherwise 6. It reads the static field, so it reflects the latest
	// initializeVxSSServiceType call by any instance.
	int serviceTypeValue = VXSS_VAL_INTEGRITYANDCONFIDENTIALITY;
	if (vxssServiceType == VxSSSecService_t.ENCRYPT_NONE) {
	    serviceTypeValue = VXSS_VAL_INTEGRITY;
	}
	return String.valueOf(serviceTypeValue);
    }

    /**
     * Returns the VxSS service type.
     *
     * @return VxSSSecService_t of the VxSS service type
     */
    public static VxSSSecService_t getVxSSServiceType() {
	// Also read by createIdentityPolicy, so the identity policy attached to each secure reference
	// and the ORB options use the same service type, as long as no other instance changes the
	// field in between.
	return vxssServiceType;
    }

    /**
     * Get the client required VxSS service type or the connection needs
     * to be set as Integrity and confidentiality ie. verification and
     * encryption for a server side with vxss service type
     * Integrity and confidentiality.
     *
     * @return the required value.
     */
    public static String getVxSSIOPClientRequiredPropertyValue() {
	// Computed exactly like the supported value, so the client requires the same options it
	// supports: "2" when ENCRYPT_NONE is set and "6" otherwise. The result becomes
	// vxssiop.client.required_options.
	int serviceTypeValue = VXSS_VAL_INTEGRITYANDCONFIDENTIALITY;
	if (vxssServiceType == VxSSSecService_t.ENCRYPT_NONE) {
	    serviceTypeValue = VXSS_VAL_INTEGRITY;
	}
	return String.valueOf(serviceTypeValue);
    }

    /**
     * Sets the long timeout.
     *
     */
    public void setLongTimeout() {
	// set the timeout
	setOrbConnectTimeout(NbjConfig.getCORBALongTimeout());
    }

    /**
     * Sets the default timeout.
     *
     */
    public void setDefaultTimeout() {
	// set the timeout
	setOrbConnectTimeout(NbjConfig.getCORBADefaultTimeout());
    }

    /**
     * Creates a secured remote object reference.
     *
     * @param objectRefName the objectRefName
     * @param serviceName the serviceName
     * @param vxatPrincipal The user principal.
     *
     * @return the object reference encapsulated by a Policy
     * which identifies the user.
     */
    private org.omg.CORBA.Object createSecureObjectRef(
	    String objectRefName, String serviceName,
	    VxATPrincipal vxatPrincipal) {
	// Create a corbaloc string ex:
	// 'corbaloc:vxssiop:[host_address]:port:servicename_secsvc/object_name'

	StringBuffer sb = new StringBuffer();
	// With a server named host, port 1556, objectRefName A and serviceName B, the string built
	// here is corbaloc:vxssiop:[host]:1556:A_secsvc/B. The objectRefName argument plus the _secsvc
	// suffix goes before the slash, and serviceName after it.
	sb.append(VXSSLOC_PREFIX);
	sb.append("[").append(getServerName()).append("]");
	// getPBXPort looks the port up through the host attribute portal on first use and caches it,
	// so only the first reference built by this instance pays for the lookup.
	sb.append(":").append(getPBXPort());
	sb.append(":").append(objectRefName);
	sb.append(SECSVC_SUFFIX);
	sb.append("/").append(serviceName);

	String corbaloc = sb.toString();
	debugPrint("Using Corbaloc: " + corbaloc);

	// A null result skips the policy step and is returned as it is, which connectToRemoteObject
	// treats as having no reference to ping.
	org.omg.CORBA.Object ref = orb_.string_to_object(corbaloc);
	if (ref != null) {
	    debugPrint("Got objRef, setting the IdentityPolicy");
	    // A single identity policy is built from the principal. _set_policy_override returns a new
	    // reference and leaves the original one unchanged, which is why its result is assigned
	    // back to ref. SET_OVERRIDE replaces any overrides the reference already had instead of
	    // adding to them.
	    Policy[] ic = new Policy[1];
	    ic[0] = createIdentityPolicy(vxatPrincipal);
	    // set the IdentityPolicy override, which will alter the way the
	    // VxSSIOP interceptor works
	    ref = ref._set_policy_override(ic, org.omg.CORBA.SetOverrideType.SET_OVERRIDE);
	}
	
	return ref;
    }

    /**
     * Creates a insecure remote object reference.
     *
     * @param objectRefName the objectRefName
     * @param serviceName the serviceName
     *
     * @return the object reference for an insecure object.
     */
    private org.omg.CORBA.Object createInsecureObjectRef(
	    String objectRefName, String serviceName) {
	// Create a corbaloc string ex:
	// 'corbaloc:pbxiop:[host_address]:port:servicename/object_name'

	StringBuffer sb = new StringBuffer();
	// Same layout as the secure string but with the pbxiop scheme and no _secsvc suffix: for host,
	// port 1556, A and B the result is corbaloc:pbxiop:[host]:1556:A/B.
	sb.append(PBXLOC_PREFIX);
	sb.append("[").append(getServerName()).append("]");
	sb.append(":").append(getPBXPort());
	sb.append(":").append(objectRefName);
	sb.append("/").append(serviceName);

	String corbaloc = sb.toString();
	debugPrint("Using Corbaloc: " + corbaloc);

	// No policy override is added on this path; the reference depends only on the ORB-level
	// properties set at construction, including the insecure credentials initializer.
	return orb_.string_to_object(corbaloc);
    }

    /**
     * Gets the VxAT principal from subject.
     *
     * @param aSubject The subject
     * @return the VxAT principal from subject
     */
    private static VxATPrincipal getVxATPrincipalFromSubject(Subject aSubject) {
	// Takes the first VxATPrincipal that the Subject's set yields; when it holds several, which
	// one is used depends on the set's iteration order. An empty set makes next() throw
	// NoSuchElementException, which is caught so that null is returned, and callers read null as
	// the insecure case.
	Set set = aSubject.getPrincipals(VxATPrincipal.class);
	VxATPrincipal princ = null;
	try {
	    princ = (VxATPrincipal) set.iterator().next();
	} catch (NoSuchElementException e) {
	}
	return princ;
    }

    /**
     * Creates the secure ORB connection properties.
     *
     * @return the properties
     */
    private Properties createSecureConnectionProperties() {
	Properties p = new Properties();

	// Selects the VxSSIOP transport classes. This key also appears in the insecure map, but only
	// one of the two maps is merged into an ORB, so each ORB gets exactly one transport choice.
	p.setProperty("jacorb.transport.factories",
		"com.ociweb.vxssiop2.VxSSIOPFactories");
	// The ForwardInit suffix only names the key. ORB initializer properties are told apart by the
	// text after ORBInitializerClass., so each initializer needs a distinct suffix or it would
	// replace another in the merged properties.
	p.setProperty("org.omg.PortableInterceptor.ORBInitializerClass.ForwardInit",
		"com.ociweb.vxssiop2.VxSSIOPInitializer");

	// Enable VxSS support on this ORB client.
	p.setProperty("vxssiop.support_vxss", "on");
	// Use only the session Id string.
	p.setProperty("vxssiop.session_id_string_only",
		"NBUSSLSessionIDStr");

	// The security options supported by the client.
	p.setProperty("vxssiop.client.supported_options",
		getVxSSIOPClientSupportedPropertyValue());

	// The security options required by the client.
	p.setProperty("vxssiop.client.required_options",
		getVxSSIOPClientRequiredPropertyValue());
	// Returned to the constructor, which merges it over the common properties. For ENCRYPT_NONE
	// both option properties hold "2", and for any other service type both hold "6".
	return p;
    }

    /**
     * Creates the insecure ORB connection properties.
     *
     * @return the properties
     */
    private Properties createInsecureConnectionProperties() {
	Properties p = new Properties();
	// Selects the PBXIOP transport instead of VxSSIOP and registers the insecure credentials
	// initializer under its own suffix. None of the vxssiop client options are set on this path.
	p.setProperty("jacorb.transport.factories",
		"com.ociweb.pbxiop2.PBXIOPFactories");
	p.setProperty("org.omg.PortableInterceptor.ORBInitializerClass.InsecureCreds",
		"vrts.nbu.admin.icache.InsecureCredentialsInitializer");
	return p;
    }

    /**
     * Returns an instance of Properties configured with the NBGUI
     * client "profile selector".
     *
     * @return the properties
     * @see vrts.nbu.admin.icache.NBGUIProfileSelector
     */
    private Properties createProfileSelectorProperties() {
	Properties p = new Properties();
	p.setProperty("jacorb.transport.client.selector",
		"vrts.nbu.admin.icache.NBGUIProfileSelector");
	return p;
    }

    /**
     * Creates the ORB connection properties shared by secure and
     * insecure connections.
     *
     * @return the properties
     */
    private Properties createCommonConnectionProperties() {

	// Properties shared by both transports. The transport-specific and interceptor maps merged
	// later use none of these keys, so every value set here survives into the final ORB
	// configuration.
	Properties props = new Properties();

	// get the system property for the location of the VRTSat files
	String vrtsatHome = System.getProperty("vrtsat.home");
	// Logged at debug level 4 even when the property is unset, in which case the line shows null.
	Debug.println(4,
		"vrtsat.home = " + vrtsatHome);
	// Only a non-blank value is passed on; an unset or whitespace-only property leaves
	// vxssiop.vrtsat_home out of the ORB properties entirely.
	if (vrtsatHome != null && !vrtsatHome.trim().equals("")) {
	    props.setProperty("vxssiop.vrtsat_home", vrtsatHome);
	}
	// get the system property for the location of the VRTSat data files
	String vrtsatDataDir = System.getProperty("vrtsat.datadir");
	Debug.println(4,
		"vrtsat.datadir = " + vrtsatDataDir);
	// Same rule as vrtsat.home: only a non-blank data directory becomes vxssiop.vrtsat_datadir.
	if (vrtsatDataDir != null && !vrtsatDataDir.trim().equals("")) {
	    props.setProperty("vxssiop.vrtsat_datadir", vrtsatDataDir);
	}

	// set the version for giop (GIOP 1.2)
	props.setProperty("jacorb.giop_minor_version", "2");

	// set jacorb as the default orb
	props.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");

	// set jacorb as the default singleton
	props.setProperty("org.omg.CORBA.ORBSingletonClass",
		"org.jacorb.orb.ORBSingleton");

	// enable the IOR interceptor
	props.setProperty("org.omg.PortableInterceptor.ORBInitializerClass.standard_init",
		"org.jacorb.orb.standardInterceptors.IORInterceptorInitializer");

	// The following two properties set the retry count and the retry interval in milliseconds.
	props.setProperty("jacorb.retries", String.valueOf(NUMBER_OF_RETRIES));
	// With NUMBER_OF_RETRIES 5 and RETRY_INTERVAL 1000, JacORB retries a connection it cannot
	// establish up to five times, one second apart. These retries happen inside each ORB call,
	// beneath the one-second ping loop of connectToRemoteObject.
	props.setProperty("jacorb.retry_interval",
		String.valueOf(RETRY_INTERVAL));

	// Enable codeset so that some I18N supported characters can be handled by
	// NBJ using their designated CORBA objects and/or exceptions.
	props.setProperty("jacorb.codeset", "on");
	// Use UTF8 by default if passing I18N supported characters between the
	// server and client.
	props.setProperty("jacorb.native_char_codeset", "UTF8");

	// set the default log a pattern for the backend
	props.setProperty("jacorb.log.default.log_pattern",
		"[%.23{time:dd-MM-yyyy HH:mm:ss:SSS}] %.20{category}:%.7{priority}: %{message}\\n%{throwable}");

	// Debugging at DEBUG_LEVEL turns on JacORB logging at verbosity 3 and registers the ORB logger
	// interceptor, while raw message dumps stay off. Without it, the only extra JacORB setting is
	// the printing of its version.
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    // set the verbosity level for the default logger
	    // 3 = info, 4 = debug
	    props.setProperty("jacorb.log.default.verbosity", "3");

	    // register the ORB logger interceptor
	    props.setProperty("org.omg.PortableInterceptor.ORBInitializerClass.NBORBLogger",
		    "vrts.nbu.admin.icache.ORBLoggerInitializer");

	    // do not dump the messages jacorb sends
	    props.setProperty("jacorb.debug.dump_outgoing_messages", "off");

	    // do not dump the messages jacorb receives
	    props.setProperty("jacorb.debug.dump_incoming_messages", "off");
	} else {
	    // Print the ORB version.
	    props.setProperty("jacorb.orb.print_version", "on");
	}
	
	return(props);
    }
    
    /**
     * Register the value types.
     *
     * @param orb the orb
     */
    private void registerValueTypes(org.jacorb.orb.ORB orb) {
	// Each call binds the repository id of a value type to the factory that builds instances of it
	// when that type is unmarshalled, and each factory is given the id it is registered under. The
	// ORB looks factories up by id, and a later registration for the same id replaces the earlier
	// one, so the order of these calls decides which factory is in force.
	orb.register_value_factory(VolumePoolInfoHelper.id(),
		new ValueFactoryImpl(VolumePoolInfoHelper.id()));
	orb.register_value_factory(
		StorageServerConfigItemHelper.id(),
		new DSMValueFactoryImpl(
			StorageServerConfigItemHelper.id()));
	orb.register_value_factory(VolumePoolInfo_inHelper.id(),
		new ValueFactoryImpl(VolumePoolInfo_inHelper.id()));

	/**
	 * CORBA objects needed to throw exceptions with multi-locales
	 * and multi-languages.
	 */
	orb.register_value_factory(ServiceExceptionDetailsHelper.id(),
		new ValueFactoryImpl(ServiceExceptionDetailsHelper.id()));
	// The message and message item types carry the localised content of the service exception
	// details registered just above; all four use the generic ValueFactoryImpl.
	orb.register_value_factory(MessageHelper.id(), new ValueFactoryImpl(
		MessageHelper.id()));
	orb.register_value_factory(MessageItemHelper.id(),
		new ValueFactoryImpl(MessageItemHelper.id()));
	orb.register_value_factory(StringMessageItemHelper.id(),
		new ValueFactoryImpl(StringMessageItemHelper.id()));

	// For device mgmt
	orb.register_value_factory(DiskGroupInfoHelper.id(),
		new DSMValueFactoryImpl(DiskGroupInfoHelper.id()));
	// The disk service types from here down to ServiceManagerEx share DSMValueFactoryImpl. Each
	// instance is created with the id it serves.
	orb.register_value_factory(DiskGroupHelper.id(),
		new DSMValueFactoryImpl(DiskGroupHelper.id()));
	orb.register_value_factory(EnclosureInfoHelper.id(),
		new DSMValueFactoryImpl(EnclosureInfoHelper.id()));
	orb.register_value_factory(EnclosureHelper.id(),
		new DSMValueFactoryImpl(EnclosureHelper.id()));
	orb.register_value_factory(ObjSpecHelper.id(),
		new DSMValueFactoryImpl(ObjSpecHelper.id()));
	orb.register_value_factory(PropertyHelper.id(),
		new DSMValueFactoryImpl(PropertyHelper.id()));
	orb.register_value_factory(DiskVolumeHelper.id(),
		new DSMValueFactoryImpl(DiskVolumeHelper.id()));
	orb.register_value_factory(DiskHelper.id(),
		new DSMValueFactoryImpl(DiskHelper.id()));
	orb.register_value_factory(DiskInfoHelper.id(),
		new DSMValueFactoryImpl(DiskInfoHelper.id()));
	orb.register_value_factory(StorageServerHelper.id(),
		new DSMValueFactoryImpl(StorageServerHelper.id()));
	orb.register_value_factory(StorageServerInfoHelper.id(),
		new DSMValueFactoryImpl(StorageServerInfoHelper.id()));
	orb.register_value_factory(ServertypeInfoHelper.id(),
		new DSMValueFactoryImpl(ServertypeInfoHelper.id()));
	orb.register_value_factory(MountPointHelper.id(),
		new DSMValueFactoryImpl(MountPointHelper.id()));
	orb.register_value_factory(DiskVolumeInfoHelper.id(),
		new DSMValueFactoryImpl(DiskVolumeInfoHelper.id()));
	orb.register_value_factory(DiskServiceExceptionDetailsHelper.id(),
		new DSMValueFactoryImpl(
			DiskServiceExceptionDetailsHelper.id()));
	orb.register_value_factory(DataMoverHelper.id(),
		new DSMValueFactoryImpl(DataMoverHelper.id()));
	orb.register_value_factory(
		StorageServerCredentialsHelper.id(),
		new DSMValueFactoryImpl(
			StorageServerCredentialsHelper.id()));
	orb.register_value_factory(
		StorageServerConfigItemHelper.id(),
		new DSMValueFactoryImpl(
			StorageServerConfigItemHelper.id()));
	orb.register_value_factory(STSCredentialInfoHelper.id(),
		new DSMValueFactoryImpl(STSCredentialInfoHelper.id()));
	orb.register_value_factory(ServiceManagerExHelper.id(),
		new DSMValueFactoryImpl(ServiceManagerExHelper.id()));

	// For HP
	orb.register_value_factory(FimNodeHelper.id(), new HPValueFactoryImpl(
		FimNodeHelper.id()));
	// Host property types use HPValueFactoryImpl; NamedResource, registered further down among the
	// NCF types, uses it too.
	orb.register_value_factory(FimParamHelper.id(),
		new HPValueFactoryImpl(FimParamHelper.id()));
	orb.register_value_factory(FimEntityHelper.id(),
		new HPValueFactoryImpl(FimEntityHelper.id()));

	// For Vmware
	orb.register_value_factory(VMVirtualMachineInfoHelper.id(),
		new PolicyValueFactoryImpl(
			VMVirtualMachineInfoHelper.id()));
	// VMware types, including the NBU_7_1_0 and NBU_7_5_0 variants below, go to
	// PolicyValueFactoryImpl. Each versioned package has its own repository id and therefore needs
	// its own registration.
	orb.register_value_factory(VMVirtualServerInfoHelper.id(),
		new PolicyValueFactoryImpl(VMVirtualServerInfoHelper.id()));
	orb.register_value_factory(
		Symantec.NetBackup.SL.VMServerMgmt.NBU_7_1_0.VMVirtualMachineInfoHelper.id(),
		new PolicyValueFactoryImpl(
			Symantec.NetBackup.SL.VMServerMgmt.NBU_7_1_0.VMVirtualMachineInfoHelper.id()));
	orb.register_value_factory(
		Symantec.NetBackup.SL.VMServerMgmt.NBU_7_5_0.VMVirtualMachineInfoHelper.id(),
		new PolicyValueFactoryImpl(
			Symantec.NetBackup.SL.VMServerMgmt.NBU_7_5_0.VMVirtualMachineInfoHelper.id()));

	orb.register_value_factory(StorageServerMcInfoHelper.id(),
		new DSMValueFactoryImpl(StorageServerMcInfoHelper.id()));

	// for Disk Storage preparation
	orb.register_value_factory(VolumeInfo_addHelper.id(),
		new VolumeInfoAdditionValueFactoryImpl(
			VolumeInfo_addHelper.id()));
	orb.register_value_factory(VolumeGroupInfoHelper.id(),
		new VolumeGroupInfoValueFactoryImpl(
			VolumeGroupInfoHelper.id()));
	orb.register_value_factory(Vault_VolumeInfoHelper.id(),
		new VaultVolumeInfoValueFactoryImpl(
			Vault_VolumeInfoHelper.id()));

	// policy & job mgmt

	orb.register_value_factory(ScheduleInfoHelper.id(),
		new ScheduleInfoValueFactoryImpl(ScheduleInfoHelper.id()));

	// Versioned packages such as NBU_7_5_0 carry repository ids that differ from the unversioned
	// types, so both are bound to the same factory class and values carrying either id can be
	// unmarshalled.
	orb.register_value_factory(
		Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfoHelper.id(),
		new ScheduleInfoValueFactoryImpl(
			Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfoHelper.id()));

	orb.register_value_factory(CalendarScheduleHelper.id(),
		new CalendarScheduleValueFactoryImpl(
			CalendarScheduleHelper.id()));

	orb.register_value_factory(
		Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.CalendarScheduleHelper.id(),
		new CalendarScheduleValueFactoryImpl(
			Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.CalendarScheduleHelper.id()));

	orb.register_value_factory(SchedWindowInfoHelper.id(),
		new SchedWindowInfoValueFactoryImpl(
			SchedWindowInfoHelper.id()));

	orb.register_value_factory(PolicyInfoHelper.id(),
		new PolicyInfoValueFactoryImpl(PolicyInfoHelper.id()));

	orb.register_value_factory(CatalogDRInfoHelper.id(),
		new CatalogDRInfoValueFactoryImpl(CatalogDRInfoHelper.id()));

	orb.register_value_factory(PolicyClientInfoHelper.id(),
		new PolicyClientInfoValueFactoryImpl(
			PolicyClientInfoHelper.id()));

	orb.register_value_factory(
		Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyClientInfoHelper.id(),
		new PolicyClientInfoValueFactoryImpl(
			Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyClientInfoHelper.id()));

	orb.register_value_factory(
		Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyClientInfoHelper.id(),
		new PolicyClientInfoValueFactoryImpl(
			Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyClientInfoHelper.id()));

	orb.register_value_factory(
		Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfoHelper.id(),
		new PolicyClientInfoValueFactoryImpl(
			Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfoHelper.id()));

	orb.register_value_factory(CopyInfoHelper.id(),
		new CopyInfoValueFactory(CopyInfoHelper.id()));

	orb.register_value_factory(PolicyAttributeRulesHelper.id(),
		new PolicyAttributeRulesValueFactoryImpl(
			PolicyAttributeRulesHelper.id()));

	orb.register_value_factory(SnapshotInfoHelper.id(),
		new SnapshotInfoValueFactoryImpl(SnapshotInfoHelper.id()));

	// PolicyAttributesHelper here is the imported NBU_7_6_0 type. The fully qualified unversioned,
	// NBU_7_5_0 and NBU_7_1_0 types below are separate ids bound to the same factory class.
	orb.register_value_factory(PolicyAttributesHelper.id(),
		new PolicyAttributeValueFactoryImpl(
			PolicyAttributesHelper.id()));

	orb.register_value_factory(SecondarySnapshotMethodHelper.id(),
		new SecondarySnapshotMethodValueFactoryImpl(
			SecondarySnapshotMethodHelper.id()));

	orb.register_value_factory(GenerationInfoHelper.id(),
		new GenerationInfoValueFactoryImpl(
			GenerationInfoHelper.id()));

	orb.register_value_factory(
		Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributesHelper.id(),
		new PolicyAttributeValueFactoryImpl(
			Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributesHelper.id()));

	orb.register_value_factory(
		Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributesHelper.id(),
		new PolicyAttributeValueFactoryImpl(
			Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributesHelper.id()));

	orb.register_value_factory(
		Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyAttributesHelper.id(),
		new PolicyAttributeValueFactoryImpl(
			Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyAttributesHelper.id()));

	orb.register_value_factory(
		Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributesHelper.id(),
		new PolicyAttributeValueFactoryImpl(
			Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributesHelper.id()));

	orb.register_value_factory(PolicyAttributesHelper.id(),
		new PolicyAttributeValueFactoryImpl(
			PolicyAttributesHelper.id()));

	orb.register_value_factory(PolicyTypeAttributeHelper.id(),
		new PolicyTypeAttributeValueFactpryImpl(
			PolicyTypeAttributeHelper.id()));

	orb.register_value_factory(PolicyAttribLongHelper.id(),
		new PolicyAttributeLongValueFactoryImpl(
			PolicyAttribLongHelper.id()));

	orb.register_value_factory(PolicyAttribStringHelper.id(),
		new PolicyAttribStringValueFactoryImpl(
			PolicyAttribStringHelper.id()));

	// The SLP compatibility and policy SLP impact types reuse PolicyAttributeValueFactoryImpl,
	// each instance created with its own id.
	orb.register_value_factory(SLPCompatibilityInfoHelper.id(),
		new PolicyAttributeValueFactoryImpl(
			SLPCompatibilityInfoHelper.id()));

	orb.register_value_factory(PolicySLPImpactInfoHelper.id(),
		new PolicyAttributeValueFactoryImpl(
			PolicySLPImpactInfoHelper.id()));

	orb.register_value_factory(PolicySLPImpactErrorInfoHelper.id(),
		new PolicyAttributeValueFactoryImpl(
			PolicySLPImpactErrorInfoHelper.id()));

	orb.register_value_factory(GlobalAttsHelper.id(),
		new GlobalAttsValueFactoryImpl(GlobalAttsHelper.id()));

	orb.register_value_factory(
		Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.GlobalAttsHelper.id(),
		new GlobalAttsValueFactoryImpl(
			Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.GlobalAttsHelper.id()));

	orb.register_value_factory(WizardAttsHelper.id(),
		new WizardPolicyAttributesValueFactoryImpl(
			WizardAttsHelper.id()));

	orb.register_value_factory(NBU_VolumeInfoHelper.id(),
		new NBUVolumeInfoValueFactoryImpl(
			NBU_VolumeInfoHelper.id()));

	orb.register_value_factory(
		Symantec.NetBackup.SL.MediaMgmt.NBU_7_5_0.NBU_VolumeInfoHelper.id(),
		new NBUVolumeInfoValueFactoryImpl(
			Symantec.NetBackup.SL.MediaMgmt.NBU_7_5_0.NBU_VolumeInfoHelper.id()));

	orb.register_value_factory(SnapshotCapabilityInfoHelper.id(),
		new SnapshotCapabilityInfoValueFactoryImpl(
			SnapshotCapabilityInfoHelper.id()));

	orb.register_value_factory(
		Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.SnapshotCapabilityInfoHelper.id(),
		new SnapshotCapabilityInfoValueFactoryImpl(
			Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.SnapshotCapabilityInfoHelper.id()));

	// Drive and robot path types, and their NBU_7_0_1 variants below, each use their own factory
	// class rather than a shared generic one.
	orb.register_value_factory(DriveInfoHelper.id(),
		new DriveInfoValueFactoryImpl(DriveInfoHelper.id()));

	orb.register_value_factory(PathInfoHelper.id(),
		new RobotPathInfoValueFactoryImpl(PathInfoHelper.id()));

	orb.register_value_factory(
		Symantec.NetBackup.SL.DeviceMgmt.NBU_7_0_1.DriveInfoHelper.id(),
		new DriveInfoValueFactoryImpl(
			Symantec.NetBackup.SL.DeviceMgmt.NBU_7_0_1.DriveInfoHelper.id()));

	orb.register_value_factory(
		Symantec.NetBackup.SL.DeviceMgmt.NBU_7_0_1.PathInfoHelper.id(),
		new RobotPathInfoValueFactoryImpl(
			Symantec.NetBackup.SL.DeviceMgmt.NBU_7_0_1.PathInfoHelper.id()));

	// RobotInfoHelper here is the imported NBU_7_1 type; the next registration covers the
	// unversioned DeviceMgmt type, which has a different id.
	orb.register_value_factory(RobotInfoHelper.id(),
		new RobotInfoValueFactoryImpl(RobotInfoHelper.id()));

	orb.register_value_factory(
		Symantec.NetBackup.SL.DeviceMgmt.RobotInfoHelper.id(),
		new RobotInfoValueFactoryImpl(
			Symantec.NetBackup.SL.DeviceMgmt.RobotInfoHelper.id()));

	orb.register_value_factory(VolumeInfoHelper.id(),
		new VolumeInfoValueFactoryImpl(VolumeInfoHelper.id()));

	orb.register_value_factory(Optical_VolumeInfoHelper.id(),
		new VolumeInfoValueFactoryImpl(
			Optical_VolumeInfoHelper.id()));

	orb.register_value_factory(FAT_VolumeInfoHelper.id(),
		new FATVolumeInfoValueFactory(FAT_VolumeInfoHelper.id()));

	orb.register_value_factory(StorageServiceDestTreeNodeHelper.id(),
		new StorageServiceDestTreeNodeValueFactoryImpl(
			StorageServiceDestTreeNodeHelper.id()));

	// StorageServiceInfoTreeNode is registered directly as the factory, and the same class also
	// serves SLP validation and the storage service policy impact types further down.
	orb.register_value_factory(StorageServiceInfoTreeNodeHelper.id(),
		new StorageServiceInfoTreeNode(
			StorageServiceInfoTreeNodeHelper.id()));

	orb.register_value_factory(
		Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNodeHelper.id(),
		new StorageServiceDestTreeNodeValueFactoryImpl(
			Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNodeHelper.id()));

	orb.register_value_factory(
		Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNodeHelper.id(),
		new StorageServiceDestTreeNodeValueFactoryImpl(
			Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNodeHelper.id()));

	orb.register_value_factory(
		Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNodeHelper.id(),
		new StorageServiceInfoTreeNode(
			Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNodeHelper.id()));
	orb.register_value_factory(
		Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNodeHelper.id(),
		new StorageServiceDestTreeNodeValueFactoryImpl(
			Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNodeHelper.id()));
	orb.register_value_factory(
		Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNodeHelper.id(),
		new StorageServiceDestTreeNodeValueFactoryImpl(
			Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNodeHelper.id()));

	orb.register_value_factory(SLPValidationInfoHelper.id(),
		new StorageServiceInfoTreeNode(
			SLPValidationInfoHelper.id()));

	orb.register_value_factory(LicFeatureInfoHelper.id(),
		new LicFeatureInfoValueFactoryImpl(
			LicFeatureInfoHelper.id()));

	orb.register_value_factory(
		DataClassificationInfoHelper.id(),
		new DataClassificationInfoValueFactoryImpl(
			DataClassificationInfoHelper.id()));

	orb.register_value_factory(VolumeInfo_updateHelper.id(),
		new VolumeInfoUpdateValueFactoryImpl(
			VolumeInfo_updateHelper.id()));

	// DiskVolumeHelper was already bound to a DSMValueFactoryImpl in the disk service group above.
	// This later registration for the same id replaces that one, so DiskVolume values are built by
	// DiskVolumeValueFactory, and moving either call would change which factory is in force.
	orb.register_value_factory(DiskVolumeHelper.id(),
		new DiskVolumeValueFactory(DiskVolumeHelper.id()));

	// DiscoveryHostInfo is itself passed as the factory for its own type.
	orb.register_value_factory(DiscoveryHostInfoHelper.id(),
		new DiscoveryHostInfo(DiscoveryHostInfoHelper.id()));

	/********* related to FAT ************/
	orb.register_value_factory(FATUsageInfoHelper.id(),
		new FatUsageInfoValueFactoryImpl(
			FATUsageInfoHelper.id()));

	// FAT wait periods share the FAT usage factory class, each instance created with its own id.
	orb.register_value_factory(FATWaitPeriodHelper.id(),
		new FatUsageInfoValueFactoryImpl(
			FATWaitPeriodHelper.id()));

	orb.register_value_factory(LicKeyInfoHelper.id(),
		new LicKeyInfoValueFactoryImpl(LicKeyInfoHelper.id()));

	// The FAT client, FAT server and SAN client types from here down to the server configuration
	// type all use FSMValueFactoryImpl.
	orb.register_value_factory(FATClientInfoHelper.id(),
		new FSMValueFactoryImpl(FATClientInfoHelper.id()));

	orb.register_value_factory(FATClientDeviceInfoHelper.id(),
		new FSMValueFactoryImpl(
			FATClientDeviceInfoHelper.id()));

	orb.register_value_factory(FATClientJobInfoHelper.id(),
		new FSMValueFactoryImpl(FATClientJobInfoHelper.id()));

	orb.register_value_factory(FATClientPipeInfoHelper.id(),
		new FSMValueFactoryImpl(
			FATClientPipeInfoHelper.id()));

	orb.register_value_factory(SANClientInfoHelper.id(),
		new FSMValueFactoryImpl(SANClientInfoHelper.id()));

	orb.register_value_factory(FATPseudoDeviceInfoHelper.id(),
		new FSMValueFactoryImpl(
			FATPseudoDeviceInfoHelper.id()));

	orb.register_value_factory(ClientHBAPortInfoHelper.id(),
		new FSMValueFactoryImpl(
			ClientHBAPortInfoHelper.id()));

	orb.register_value_factory(FATPortInfoHelper.id(),
		new FSMValueFactoryImpl(FATPortInfoHelper.id()));

	orb.register_value_factory(FATServerInfoHelper.id(),
		new FSMValueFactoryImpl(FATServerInfoHelper.id()));

	orb.register_value_factory(FATPipeInfoHelper.id(),
		new FSMValueFactoryImpl(FATPipeInfoHelper.id()));

	orb.register_value_factory(FATMachineInfoHelper.id(),
		new FSMValueFactoryImpl(FATMachineInfoHelper.id()));

	orb.register_value_factory(
		FATServerConfigurationInfoHelper.id(),
		new FSMValueFactoryImpl(
			FATServerConfigurationInfoHelper.id()));

	orb.register_value_factory(HWOSInfoHelper.id(),
		new ClientOSValueFactoryImpl(HWOSInfoHelper.id()));

	/********* related to SPS ************/
	orb.register_value_factory(
		SPSCredentialsHelper.id(),
		new ValueFactoryImpl(SPSCredentialsHelper.id()));

	/********* related to Connection Manager ************/
	orb.register_value_factory(HostSessionInfoHelper.id(),
		new ValueFactoryImpl(HostSessionInfoHelper.id()));

	// HostSessionInfo is registered both for the imported Veritas.NetBackup id and for its NBU_7_1
	// variant, each with the generic factory.
	orb.register_value_factory(
		Veritas.NetBackup.NBU_7_1.HostSessionInfoHelper.id(),
		new ValueFactoryImpl(
			Veritas.NetBackup.NBU_7_1.HostSessionInfoHelper.id()));

	/***************** For disk arrays *****************/
	orb.register_value_factory(DiskArrayCredentialInfoHelper.id(),
		new DSMValueFactoryImpl(
			DiskArrayCredentialInfoHelper.id()));
	orb.register_value_factory(DiskArrayTypeInfoHelper.id(),
		new DSMValueFactoryImpl(
			DiskArrayTypeInfoHelper.id()));

	/********** related to Storage lifecycle policy********/

	orb.register_value_factory(TargetStuInfoHelper.id(),
		new StorageUnitInfoValueFactoryImpl(
			TargetStuInfoHelper.id()));

	orb.register_value_factory(StorageUnitGroupInfoHelper.id(),
		new StorageUnitGroupInfoValueFactoryImpl(
			StorageUnitGroupInfoHelper.id()));

	orb.register_value_factory(SSPolicyImpactInfoHelper.id(),
		new StorageServiceInfoTreeNode(
			SSPolicyImpactInfoHelper.id()));

	orb.register_value_factory(SSPolicyImpactErrorInfoHelper.id(),
		new StorageServiceInfoTreeNode(
			SSPolicyImpactErrorInfoHelper.id()));

	/** Related to NCF */
	orb.register_value_factory(FailedReasonHelper.id(),
		new NCFValueTypeFactoryImpl(
			FailedReasonHelper.id()));
	orb.register_value_factory(FieldHelper.id(),
		new NCFValueTypeFactoryImpl(FieldHelper.id()));
	orb.register_value_factory(OperatorHelper.id(),
		new NCFValueTypeFactoryImpl(
			OperatorHelper.id()));
	orb.register_value_factory(DiscoveryInputHelper.id(),
		new NCFValueTypeFactoryImpl(
			DiscoveryInputHelper.id()));
	orb.register_value_factory(DiscoveredDataHelper.id(),
		new NCFValueTypeFactoryImpl(
			DiscoveredDataHelper.id()));
	// The NBU_7_6_0 DiscoveredData id is separate from the unversioned one registered just above
	// and takes the same NCF factory class.
	orb.register_value_factory(Symantec.NetBackup.SL.NCFMgmt.NBU_7_6_0.DiscoveredDataHelper.id(),
		new NCFValueTypeFactoryImpl(
			Symantec.NetBackup.SL.NCFMgmt.NBU_7_6_0.DiscoveredDataHelper.id()));
	// NamedResource comes from the host properties package and so uses HPValueFactoryImpl, even
	// though it sits among the NCF types.
	orb.register_value_factory(NamedResourceHelper.id(),
		new HPValueFactoryImpl(NamedResourceHelper.id()));
	orb.register_value_factory(DiscoveredResourceHelper.id(),
		new NCFValueTypeFactoryImpl(
			DiscoveredResourceHelper.id()));

	// System Health
	orb.register_value_factory(ConfigPropertyHelper.id(),
		new ConfigPropertyHelperFactoryImpl(ConfigPropertyHelper.id()));

	orb.register_value_factory(DiskVolumeCreationInfoHelper.id(),
		new ValueFactoryImpl(DiskVolumeCreationInfoHelper.id()));

	// The system health types, including the process info sequence and the Unix and Windows
	// process and service types, go to ConfigPropertyHelperFactoryImpl; TargetInfo, in between,
	// has its own factory class.
	orb.register_value_factory(ServiceProcessInfov1SeqHelper.id(),
		new ConfigPropertyHelperFactoryImpl(ServiceProcessInfov1SeqHelper.id()));
	orb.register_value_factory(ServiceProcessInfov1Helper.id(),
		new ConfigPropertyHelperFactoryImpl(ServiceProcessInfov1Helper.id()));
	orb.register_value_factory(BaseServiceInfoHelper.id(),
		new ConfigPropertyHelperFactoryImpl(BaseServiceInfoHelper.id()));
	orb.register_value_factory(UnixProcessInfoHelper.id(),
		new ConfigPropertyHelperFactoryImpl(UnixProcessInfoHelper.id()));
	orb.register_value_factory(TargetInfoHelper.id(),
		new TargetInfoValueFactoryImpl(TargetInfoHelper.id()));
	orb.register_value_factory(Win32ServiceInfoHelper.id(),
		new ConfigPropertyHelperFactoryImpl(Win32ServiceInfoHelper.id()));
	orb.register_value_factory(Win32ProcessInfoHelper.id(),
		new ConfigPropertyHelperFactoryImpl(Win32ProcessInfoHelper.id()));
	orb.register_value_factory(STSDetailHelper.id(),
		new PolicyValueFactoryImpl(STSDetailHelper.id()));

	orb.register_value_factory(UnixProcessInfoHelper.id(),
		new ConfigPropertyHelperFactoryImpl(
			UnixProcessInfoHelper.id()));

	orb.register_value_factory(STSDetailHelper.id(),
		new PolicyValueFactoryImpl(STSDetailHelper.id()));
	orb.register_value_factory(STSDetailHelper.id(),
		new PolicyValueFactoryImpl(STSDetailHelper.id()));
	// The application management types from here down to DataFile all go to OracleAppFactoryImpl,
	// a class from this package, each instance created with its own id.
	orb.register_value_factory(InstancePropertiesHelper.id(),
		new OracleAppFactoryImpl(InstancePropertiesHelper.id()));
	orb.register_value_factory(InstanceCredentialHelper.id(),
		new OracleAppFactoryImpl(InstanceCredentialHelper.id()));
	orb.register_value_factory(DomainCredentialHelper.id(),
		new OracleAppFactoryImpl(DomainCredentialHelper.id()));
	orb.register_value_factory(AppCredentialHelper.id(),
		new OracleAppFactoryImpl(AppCredentialHelper.id()));
	orb.register_value_factory(CredentialHelper.id(),
		new OracleAppFactoryImpl(CredentialHelper.id()));
	orb.register_value_factory(InstanceGroupHelper.id(),
		new OracleAppFactoryImpl(InstanceGroupHelper.id()));
	orb.register_value_factory(InstPropOpResultHelper.id(),
		new OracleAppFactoryImpl(
			InstPropOpResultHelper.id()));
	orb.register_value_factory(InstPropResultHelper.id(),
		new OracleAppFactoryImpl(InstPropResultHelper.id()));
	orb.register_value_factory(InstGroupDetResultHelper.id(),
		new OracleAppFactoryImpl(
			InstGroupDetResultHelper.id()));
	orb.register_value_factory(InstGroupOpResultHelper.id(),
		new OracleAppFactoryImpl(
			InstGroupOpResultHelper.id()));
	orb.register_value_factory(InstGroupResultHelper.id(),
		new OracleAppFactoryImpl(InstGroupResultHelper.id()));
	orb.register_value_factory(
		InstanceGrpCredentialHelper.id(),
		new OracleAppFactoryImpl(
			InstanceGrpCredentialHelper.id()));
	orb.register_value_factory(OpResultHelper.id(),
		new OracleAppFactoryImpl(OpResultHelper.id()));
	orb.register_value_factory(AutoRegInstGroupHelper.id(),
		new OracleAppFactoryImpl(
			AutoRegInstGroupHelper.id()));
	orb.register_value_factory(TableSpaceHelper.id(),
		new OracleAppFactoryImpl(TableSpaceHelper.id()));
	orb.register_value_factory(DataFileHelper.id(),
		new OracleAppFactoryImpl(DataFileHelper.id()));
	// The inter-domain dedup and replication types, their sequence types and the InterDomainMgmt
	// StorageServerInfo use InterDomainHelperFactoryImpl. That StorageServerInfo is named in full
	// because the imported StorageServerInfoHelper is the DiskService one, and the two ids differ.
	orb.register_value_factory(DedupServerInfoHelper.id(),
		new InterDomainHelperFactoryImpl(
			DedupServerInfoHelper.id()));
	orb.register_value_factory(DedupServerInfoSeqHelper.id(),
		new InterDomainHelperFactoryImpl(
			DedupServerInfoSeqHelper.id()));
	orb.register_value_factory(
		ReplicationTargetInfoHelper.id(),
		new InterDomainHelperFactoryImpl(
			ReplicationTargetInfoHelper.id()));
	orb.register_value_factory(
		ReplicationTargetInfoSeqHelper.id(),
		new InterDomainHelperFactoryImpl(
			ReplicationTargetInfoSeqHelper.id()));
	orb.register_value_factory(
		Symantec.NetBackup.SL.InterDomainMgmt.StorageServerInfoHelper.id(),
		new InterDomainHelperFactoryImpl(
			Symantec.NetBackup.SL.InterDomainMgmt.StorageServerInfoHelper.id()));
	orb.register_value_factory(
		StorageServerInfoSeqHelper.id(),
		new InterDomainHelperFactoryImpl(
			StorageServerInfoSeqHelper.id()));
	// The cloud management response and key/value pair types reuse the system health factory
	// class.
	orb.register_value_factory(SDSResponseHelper.id(), new ConfigPropertyHelperFactoryImpl(SDSResponseHelper.id()));
	orb.register_value_factory(SRKeyValuePairHelper.id(), new ConfigPropertyHelperFactoryImpl(SRKeyValuePairHelper.id()));

    }

    /**
     * Register interceptor initializers.
     *
     * @return the properties
     */
    private Properties registerInterceptorInitializers() {
	// register ErrorInterceptorORBInitializer
	Properties p = new Properties();
	// ORB initializer properties share this prefix. The ErrorHandler suffix keeps this key apart
	// from the ForwardInit, InsecureCreds, standard_init and NBORBLogger entries, so merging this
	// map overwrites none of them.
	final String initializer = "org.omg.PortableInterceptor.ORBInitializerClass.";
	p.setProperty(initializer + "ErrorHandler",
		"vrts.nbu.admin.icache.ErrorInterceptorORBInitializer");
	return p;
    }

    /**
     * Gets the PBXIOP port, looking it up once and caching it.
     *
     * @return The port used to facilitate connections through PBXIOP.
     */
    private String getPBXPort() {
	// The first call fills the cache and later calls return it, so this instance keeps using the
	// same port for every reference it builds.
	if (pbxPort_ == null) {
	    // DEFAULT_PBX_PORT, 1556, is used and cached whenever the host attribute lookup throws a
	    // PortalException, so a failed lookup is not retried on later connects by this instance.
	    int port = DEFAULT_PBX_PORT;
	    HostAttrPortal hostAttrPortal =
		    PortalControl
			    .getServerPortal(getSubject(), getServerName())
			    .getHostAttrPortal();
	    try {
		port = hostAttrPortal.getPBXPort(getServerName());
	    } catch (PortalException e) {
		// just use default value
		debugPrint(e.getMessage());
	    }

	    // Kept as a String because it is only appended to the corbaloc strings built by the two
	    // object reference methods.
	    pbxPort_ = String.valueOf(port);
	}
	return pbxPort_;
    }

    /**
     * Creates the IdentityPolicy used to setup a IdentityPolicy to control VxSSIOP interceptor
     * override.
     *
     * @param vxatPrincipal The user principal.
     *
     * @return the Policy, or null if it could not be created
     */
    private Policy createIdentityPolicy(VxATPrincipal vxatPrincipal) {
        // Copies the user name, domain name, domain type and broker host and port from the
        // principal into the policy value. The service type comes from the shared static field, so
        // it matches the options the ORB was built with.
        IdentityPolicyValue ip_val = new IdentityPolicyValue();
        ip_val.user_name = vxatPrincipal.getName();
        ip_val.domain_name = vxatPrincipal.getDomainName();
        ip_val.domain_type = vxatPrincipal.getDomainType();
        ip_val.broker_host = vxatPrincipal.getBrokerName();
        ip_val.broker_port = vxatPrincipal.getBrokerPort();
        ip_val.service_type = getVxSSServiceType(); // get the service
						    // type
	debugPrint("identityPolicy service_type set to : "
		+ ip_val.service_type.value() + ".");

	// The value is wrapped in an Any because create_policy takes the policy value in that form,
	// together with the policy type.
	Any val = orb_.create_any();
	IdentityPolicyValueHelper.insert(val, ip_val);

	Policy identityPolicy = null;

	// On PolicyError the exception is swallowed and the method returns null instead of a policy.
	try {
	    // VxSSIOP identity policy type
	    identityPolicy =
		    orb_.create_policy(1329809673, val);
	} catch (PolicyError e) {
	}

	return identityPolicy;
    }

    /**
     * Sets the timeout on the ORB connection. Values that are not positive
     * leave the timeout unset. The timeout is given in milliseconds.
     *
     * @param milliseconds to the timeout.
     */
    private void setOrbConnectTimeout(long milliseconds) {
	// Applies the round-trip timeout ORB-wide through the ORBPolicyManager, so it covers requests
	// on this ORB from every thread, unlike setTimeout, which uses the per-thread PolicyCurrent.
	// Non-positive values only log and leave any earlier override in place.
	if (milliseconds > 0) {
	    debugPrint("Setting timeout to: " + milliseconds
		    + "ms.");
	    // convert milliseconds to 100's of nanoseconds
	    long timeout = milliseconds * MILLI_2_100NANO;

	    // set the timeout policy (policy type 32: relative round-trip timeout)
	    Any val = orb_.create_any();
	    // For example, 30000 ms becomes 30000 × 10000 = 300,000,000 units of 100 ns, the unit
	    // TimeT uses.
	    TimeTHelper.insert(val, timeout);
	    try {
		Policy p =
			orb_.create_policy(32, val);
		// The policy manager is looked up on every call; narrowing checks that the initial
		// reference supports the PolicyManager interface.
		org.omg.CORBA.Object obj =
			orb_.resolve_initial_references("ORBPolicyManager");
		PolicyManager pm = PolicyManagerHelper.narrow(obj);
		// ADD_OVERRIDE replaces an earlier timeout policy of the same type and keeps other
		// overrides, so the latest call wins. A failure in any step is caught silently, and the
		// timeout set before, if any, stays in effect.
		pm.set_policy_overrides(new Policy[] { p }, SetOverrideType.ADD_OVERRIDE);
	    } catch (PolicyError e) {
	    } catch (InvalidName e) {
	    } catch (InvalidPolicies e) {
	    } catch (SystemException e) {
	    }
	} else {
	    debugPrint("No timeout set");
	}
    }

    /**
     * Debug print. This only outputs data to Debug if the Debug flag is set at the proper level
     * constant
     *
     * @param x The string to print.
     */
    protected void debugPrint(String x) {
	// Whether the text is written is decided by Debug.println at DEBUG_LEVEL. Callers build the
	// message by concatenation before this call, whether or not it ends up printed.
	Debug.println(DEBUG_LEVEL, debugHeader_ + x, true);
    }

    /**
     * Debug print exception.
     *
     * @param e The Exception to print.
     */
    protected void debugPrintException(Exception e) {
	// Checks the level first, so the header line and the stack trace, which printStackTrace writes
	// to standard error, appear only when debugging at DEBUG_LEVEL is on.
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    Debug.println(DEBUG_LEVEL, debugHeader_
		    + "Received exception:", true);
	    e.printStackTrace();
	}
    }
}
