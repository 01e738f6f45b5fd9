/*
 * Holds the values of one media header as package-visible fields that report code sets and reads
 * directly, with no accessors. The constructor leaves every field at its default, and clear()
 * returns an instance to that same state so it can be reused.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;

import vrts.common.utilities.CollatableString;

class IMediaHdr {
    CollatableString client;

    /**
     * The only primitive field, so its unset value is 0 rather than null.
     */
    int version;

    CollatableString backupID;

    CollatableString policy;

    CollatableString policyType;

    CollatableString schedule;

    CollatableString scheduleType;

    CollatableString mediaType;

    CollatableString density;

    CollatableString mediaID;

    CollatableString host;

    CollatableString blockMap;

    RetPeriodCell retentionCell;

    /**
     * Numeric values use wrapper types so that null can mark a value that is not set.
     */
    Integer numFiles;

    Integer remainder;

    Date expiration;

    Date mediaDate;

    CollatableString compression;

    CollatableString encryption;

    CollatableString MPX;

    Integer copyNumber;

    Integer fragNum;

    Integer fileNumber;

    Integer blkSize;

    Integer offSet;

    Integer deviceWritten;

    Long fragNumSize;

    CollatableString diskType;

    CollatableString path;

    CollatableString diskGroup;

    CollatableString mediaServer;

    CollatableString encryptionKeyTag;

    CollatableString hold;

    CollatableString indexing;

    public IMediaHdr() {
    }

    /**
     * Resets the header fields without creating a new object.
     */
    public void clear() {
	client = null;
	version = 0;
	backupID = null;
	policy = null;
	policyType = null;
	schedule = null;
	scheduleType = null;
	retentionCell = null;
	numFiles = null;
	expiration = null;
	compression = null;
	encryption = null;
	MPX = null;
	copyNumber = null;
	fragNum = null;
	fileNumber = null;
	blkSize = null;
	offSet = null;
	deviceWritten = null;
	fragNumSize = null;
	mediaType = null;
	density = null;
	mediaID = null;
	host = null;
	blockMap = null;
	remainder = null;
	mediaDate = null;
	diskType = null;
	path = null;
	diskGroup = null;
	mediaServer = null;
	encryptionKeyTag = null;
	hold = null;
	// Any field added to the class must also be reset here, or a reused instance keeps the old
	// value.
	indexing = null;
    }

}// end of class IMediaHdr
