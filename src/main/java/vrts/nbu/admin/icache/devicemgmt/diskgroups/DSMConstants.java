/*
 * Defines string property keys for disk storage units, disk pools, disk volumes and storage
 * servers. Every value except the six inc- and dec- keys begins with DSM::. The text after the
 * prefix starts sometimes lowercase and sometimes uppercase, so copy values exactly rather than
 * deriving them from the constant names. Declaring them in an interface lets implementing classes
 * use the names unqualified.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups;

public interface DSMConstants {

    /**
     * General keys for the master, the server type, the file system cardinal, type and ordinal,
     * the high and low watermarks, and the system and user tags.
     */
    public static final String DSM_PROP_MASTER = "DSM::master";
    public static final String DSM_PROP_SERVERTYPE = "DSM::servertype";
    public static final String DSM_PROP_FILESYSTEMCARDINAL = "DSM::fileSystemCardinal";
    public static final String DSM_PROP_FILESYSTEMTYPE = "DSM::fileSystemType";
    public static final String DSM_PROP_FILESYSTEMORDINAL = "DSM::fileSystemOrdinal";
    public static final String DSM_PROP_HIGHWATERMARK = "DSM::highWaterMark";
    public static final String DSM_PROP_LOWWATERMARK = "DSM::lowWaterMark";
    public static final String DSM_PROP_SYSTEMTAG = "DSM::systemTag";
    public static final String DSM_PROP_USERTAG = "DSM::userTag";

    /* storage units */
    public static final String DSM_PROP_MAXIOSTREAMS = "DSM::maxIOStreams";
    public static final String DSM_PROP_ACTIVEJOBS = "DSM::activeJobs";
    public static final String DSM_PROP_STATE = "DSM::state";
    /**
     * FLAGS and FLAGS_EXT form a pair, as do the two storage unit disk group flag keys further
     * down.
     */
    public static final String DSM_PROP_FLAGS = "DSM::flags";
    public static final String DSM_PROP_FLAGS_EXT = "DSM::flagsExt";

    /* disk pools */
    public static final String DSM_PROP_MAXWRITERS = "DSM::maxWriters";
    /**
     * Writers and readers each have a max, a current and a max reference key, in the same order.
     */
    public static final String DSM_PROP_CURRENTWRITERS = "DSM::currentWriters";
    public static final String DSM_PROP_MAXREFERENCEWRITERS = "DSM::maxReferenceWriters";
    public static final String DSM_PROP_MAXREADERS = "DSM::maxReaders";
    public static final String DSM_PROP_CURRENTREADERS = "DSM::currentReaders";
    public static final String DSM_PROP_MAXREFERENCEREADERS = "DSM::maxReferenceReaders";

    /**
     * Used and free space each come as a logical and a physical key. Potential free space has only
     * the logical form.
     */
    public static final String DSM_PROP_USEDSPACE = "DSM::usedSpace";
    public static final String DSM_PROP_USEDPHYSICALSPACE = "DSM::usedPhysicalSpace";
    public static final String DSM_PROP_FREESPACE = "DSM::freeSpace";
    public static final String DSM_PROP_FREEPHYSICALSPACE = "DSM::freePhysicalSpace";
    public static final String DSM_PROP_POTENTIALFREESPACE = "DSM::potentialFreeSpace";
    public static final String DSM_PROP_PATH = "DSM::path";
    public static final String DSM_PROP_NEWPATH = "DSM::newPath";
    public static final String DSM_PROP_MEDIASERVER = "DSM::mediaServer";
    public static final String DSM_PROP_STORAGESERVER = "DSM::storageServer";
    public static final String DSM_PROP_INITIALMULTIPLEXING = "DSM::initialMultiplexing";
    public static final String DSM_PROP_MAXMULTIPLEXING = "DSM::maxMultiplexing";
    public static final String DSM_PROP_ONDEMANDONLY = "DSM::onDemandOnly";
    public static final String DSM_PROP_MAXFRAGMENTSIZE = "DSM::maxFragmentSize";
    public static final String DSM_PROP_THROTTLE = "DSM::throttle";
    public static final String DSM_PROP_OKONROOT = "DSM::okOnRoot";
    public static final String DSM_PROP_CONCURRENTJOBS = "DSM::concurrentJobs";
    public static final String DSM_PROP_DISKVOLUMENAME = "DSM::diskVolumeName";
    public static final String DSM_PROP_DISKGROUPNAME = "DSM::diskGroupName";
    public static final String DSM_PROP_STU_DISKGROUPFLAGS = "DSM::stuDiskGroupFlags";
    public static final String DSM_PROP_STU_DISKGROUPFLAGS_EXT = "DSM::stuDiskGroupFlagsExt";
    /**
     * Pairs with DSM_PROP_SERVERTYPE-style type naming but is specific to the disk group
     * referenced by a storage unit.
     */
    public static final String DSM_PROP_STU_DG_STS_TYPE_NAME = "DSM::stuDGStsTypeName";
    public static final String DSM_PROP_NEWDISKGROUPNAME = "DSM::newDiskGroupName";

    /* disk volumes */
    public static final String DSM_PROP_TOTALCAPACITY = "DSM::totalCapacity";
    public static final String DSM_PROP_TOTALPHYSICALCAPACITY = "DSM::totalPhysicalCapacity";
    public static final String DSM_PROP_DISKMEDIAID = "DSM::diskMediaId";
    public static final String DSM_PROP_ACTIVEREADSTREAMS = "DSM::activeReadStreams";
    public static final String DSM_PROP_ACTIVEWRITESTREAMS = "DSM::activeWriteStreams";

    /* Common */
    public static final String DSM_PROP_COMMITTEDSPACE = "DSM::committedSpace";
    public static final String DSM_PROP_PRECOMMITTEDSPACE = "DSM::preCommittedSpace";
    public static final String DSM_PROP_IMPORTED = "DSM::imported";
    /**
     * The three time keys follow the same lastX or createdX naming, so only the spelling after
     * DSM:: tells them apart.
     */
    public static final String DSM_PROP_LASTSELECTEDTIME = "DSM::lastSelectedTime";
    public static final String DSM_PROP_CREATEDTIME = "DSM::createdTime";
    public static final String DSM_PROP_LASTMODIFIEDTIME = "DSM::lastModifiedTime";

    public static final String DSM_PROP_ADMIN_UP = "DSM::AdminUp";
    public static final String DSM_PROP_INTERNAL_UP = "DSM::InternalUp";
    public static final String DSM_PROP_STU_SUBTYPE = "DSM::StuSubType";
    public static final String DSM_PROP_DBKEY = "DSM::DbKey";
    public static final String DSM_PROP_PREDSM_DSU = "DSM::PreDSMDiskStorageUnit";

    public static final String DSM_PROP_CONFIG_DESCRIPTION = "DSM::ConfigDescription";
    public static final String DSM_PROP_CONFIG_FIXED = "DSM::ConfigFixed";
    /**
     * MUST_EXIST and MUST_NOT_EXIST are opposite conditions on the storage server, carried as
     * separate keys.
     */
    public static final String DSM_PROP_STS_MUST_EXIST = "DSM::StorageServerMustExist";
    public static final String DSM_PROP_STS_MUST_NOT_EXIST = "DSM::StorageServerMustNotExist";
    public static final String DSM_PROP_REPL_SOURCE_SPEC = "DSM::ReplicationSourceSpec";
    public static final String DSM_PROP_REPL_TARGET_SPEC = "DSM::ReplicationTargetSpec";

    /**
     * The value keeps the spelling Sucess, matching the constant name, so lookups must use that
     * exact string.
     */
    public static final String DSM_PROP_AUDIT_SUCESS = "DSM::AuditSucess";
    public static final String DSM_PROP_AUDIT_REASON = "DSM::AuditReason";
    public static final String DSM_PROP_SNAPSHOT = "DSM::Snapshot";
    public static final String DSM_PROP_PRIMARY = "DSM::Primary";
    public static final String DSM_PROP_REPLICATION_SOURCE = "DSM::ReplicationSource";
    public static final String DSM_PROP_REPLICATION_TARGET = "DSM::ReplicationTarget";
    public static final String DSM_PROP_MIRROR = "DSM::Mirror";

    /**
     * These six keys have no DSM:: prefix. Each joins an inc- or dec- prefix to the word that
     * follows DSM:: in DSM_PROP_COMMITTEDSPACE, DSM_PROP_PRECOMMITTEDSPACE or
     * DSM_PROP_POTENTIALFREESPACE, so changing one of those words means changing the matching two
     * here.
     */
    public static final String DSM_PROP_INC_COMMITTEDSPACE = "inc-committedSpace";
    public static final String DSM_PROP_INC_PRECOMMITTEDSPACE = "inc-preCommittedSpace";
    public static final String DSM_PROP_INC_POTENTIALFREESPACE = "inc-potentialFreeSpace";
    public static final String DSM_PROP_DEC_COMMITTEDSPACE = "dec-committedSpace";
    public static final String DSM_PROP_DEC_PRECOMMITTEDSPACE = "dec-preCommittedSpace";
    public static final String DSM_PROP_DEC_POTENTIALFREESPACE = "dec-potentialFreeSpace";

    /**
     * Keys for volume count, total volumes and volume name prefix. MINVOLUMESIZE and MAXVOLUMESIZE
     * form a lower and upper size pair.
     */
    public static final String DSM_PROP_NUMBERVOLUMES = "DSM::numVolumes";
    public static final String DSM_PROP_TOTALVOLUMES = "DSM::totalVolumes";
    public static final String DSM_PROP_VOLUMEPREFIX = "DSM::volumePrefix";
    public static final String DSM_PROP_MINVOLUMESIZE = "DSM::minVolumeSize";
    public static final String DSM_PROP_MAXVOLUMESIZE = "DSM::maxVolumeSize";
    /**
     * The value text, deleteDvmpTarSLPRef, differs from the constant name, so search by value when
     * tracing where this key is read.
     */
    public static final String DSM_PROP_REMOVE_TARGETSLPREF = "DSM::deleteDvmpTarSLPRef";

}
