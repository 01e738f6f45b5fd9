package vrts.nbu.admin.icache.reports;

import java.util.ArrayList;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.common.server.ServerRequestPool;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.reports2.LocalizedConstants;
import vrts.nbu.admin.reports2.ReportsManager;

/**
 * Builds bpimmedia command lines for the media reports and turns their output rows into
 * ReportsMediaInfo objects. Every command quotes only the executable path and ends with -M and the
 * server passed to the constructor.
 */
public class ImagesOnMediaHelper {
    String m_serverName = null;

    /**
     * When this disk type is passed to the int overload of getImagesOnDiskRptCmd, -dt is left out,
     * so the command covers every disk type.
     */
    protected static final int ALL_DISK_TYPES   = 0;

    public ImagesOnMediaHelper(String serverName) {
        m_serverName = serverName;
    }

    /**
     * A null client leaves out -client, so the report spans all clients. The client is appended
     * unquoted.
     */
    protected String getImagesOnMediaRptCmd (String clientName) {
        Debug.println ("getImagesOnMediaRptCmd: Construction of CLI Start");

        StringBuffer cmd = new StringBuffer ();

        cmd.append("\"");
        cmd.append(ServerRequestPool.getNbAdminCmdPath()).append("bpimmedia\" -l");

        String client = clientName;
        if (client != null) {
            cmd.append(" -client ").append(client);
        }

        cmd.append(" -M ").append(m_serverName);

        Debug.println ("getImagesOnMediaRptCmd: Construction of CLI End");
        return cmd.toString ();
    }
    protected String getImagesOnTapeRptCmd (String clientName, String mediaId) {
        Debug.println("getImagesOnTapeRptCmd: Construction of CLI Start");

        StringBuffer cmd = new StringBuffer ();
        cmd.append("\"");
        cmd.append(ServerRequestPool.getNbAdminCmdPath()).append("bpimmedia\" -l -tape");

        String client = clientName;
        if (client != null) {
            cmd.append(" -client ").append(client);
        }

        // Both null and empty media ids leave out -mediaid. Here the id is appended unquoted,
        // unlike in the disk commands.
        if (mediaId != null && mediaId.length() > 0) {
            cmd.append(" -mediaid ").append(mediaId);
        }

        cmd.append(" -M ").append(m_serverName);

        Debug.println("getImagesOnTapeRptCmd: Construction of CLI End");
        return cmd.toString ();
    }
    /**
     * Builds on the String overload, so the command carries -l -stype rather than -disk -dt. The
     * pool and volume options come after -M, and each is added only when it is not null.
     */
    protected String getImagesOnDiskGroupRptCmd(String clientName, String mediaId, String diskType, String diskPoolName, String diskVolume) {
        Debug.println("getImagesOnDiskRptCmd: Construction of CLI DiskGroup Start");
        StringBuffer cmd = new StringBuffer ();

        cmd.append(getImagesOnDiskRptCmd(clientName, mediaId, diskType));

        if (diskPoolName != null) {
            cmd.append(" -dp ").append(diskPoolName);
        }
        if (diskVolume != null) {
            cmd.append(" -dv ").append(diskVolume);
        }
        Debug.println("getImagesOnDiskRptCmd: Construction of CLI DiskGroup Finish");
        return cmd.toString ();
    }

    protected String getImagesOnDiskRptCmd(String clientName, String mediaId, int diskType) {
        Debug.println("getImagesOnDiskRptCmd: Construction of CLI Start");

        StringBuffer cmd = new StringBuffer ();
        cmd.append("\"");
        cmd.append(ServerRequestPool.getNbAdminCmdPath()).append("bpimmedia\" -disk ");

        // Get all disk types by default
        if (diskType != ALL_DISK_TYPES)
            cmd.append(" -dt ").append(diskType);

        String client = clientName;
        if (client != null) {
            cmd.append(" -client ").append(client);
        }

        // The id comes quoted by the caller (Util.getShellSafeString) and is appended as given.
        // A null or empty id leaves the option out.
        if (mediaId != null && mediaId.length() > 0) {
            cmd.append(" -mediaid ").append(mediaId);
        }

        cmd.append(" -M ").append(m_serverName);

        Debug.println("getImagesOnDiskRptCmd: Construction of CLI End");
        return cmd.toString ();
    }
    protected String getImagesOnDiskRptCmd(String clientName, String mediaId, String diskType) {
        Debug.println("getImagesOnDiskRptCmd: Construction of CLI Start");

        StringBuffer cmd = new StringBuffer ();
        cmd.append("\"");
        cmd.append(ServerRequestPool.getNbAdminCmdPath()).append("bpimmedia\" -l ");
        // The disk type string is appended as given, without quotes.
        cmd.append(" -stype ").append(diskType);

        String client = clientName;
        if (client != null) {
            cmd.append(" -client ").append(client);
        }

        // The value may be null. Like the pool and volume, the id comes quoted by the caller.
        if (mediaId != null) {
            cmd.append(" -mediaid ").append(mediaId);
        }

        cmd.append(" -M ").append(m_serverName);

        Debug.println("getImagesOnDiskRptCmd: Construction of CLI End");
        return cmd.toString ();
    }
    /**
     * Returns null when there are no rows or the first row is the localized no-report message.
     * Otherwise it returns an array, possibly empty, with one entry for each FRAG row that parses.
     */
    public ReportsMediaInfo[] parseImagesOnMedia(String[] input) {
        Debug.println("parseImagesOnMedia: parsing for Media Start");
        // if there are no copies, return null;
        if (input.length <= 0 || input[0].equals(LocalizedConstants.ERROR_No_Report_Available))
            return null;
        ArrayList fragsInfo = new ArrayList();

        // info holder with all the relevant data, will be used as
        // source for all copies of specific backup
        ImageInfo imageInfo = new ImageInfo();
        // false from an IMAGE row until it has parsed whole; its FRAG rows are dropped until then
        boolean imageParsed = true;

        Debug.println("Number of rows " + input.length);

        int index = 0;

        for (int i = 0; i < input.length; ++i) {

            // Blank rows are skipped. A null row throws here, because this check runs outside the
            // try.
            if (input[i].length() == 0) continue;
            // A row with too few tokens or a non-numeric field throws inside this try. The catch
            // below then logs the error and drops the row.
            try {
                StringTokenizer tr = new StringTokenizer(input[i]);
                String temp = tr.nextToken();
                if (temp.equals("IMAGE")) {
                    // new image, fill the holder object and initialize it
                    imageInfo.clear();
                    imageParsed = false;
                    // Token layout after IMAGE: client, skipped, backup id, policy, policy type,
                    // schedule, schedule type, skipped, file count, skipped, compressed,
                    // encrypted, hold, indexing. If an IMAGE row fails partway, its FRAG rows are
                    // dropped too, so none copies the partly filled holder.
                    String clientName = tr.nextToken();
                    if (clientName.equals("?") || clientName.equals("*NULL*"))
                        clientName = "";
                    imageInfo.m_clientName = clientName;
                    tr.nextToken();
                    imageInfo.m_backupID = tr.nextToken();
                    imageInfo.m_policy = tr.nextToken();
                    imageInfo.m_policyType = Integer.parseInt(tr.nextToken());
                    imageInfo.m_schedule = tr.nextToken();
                    imageInfo.m_scheduleType = Integer.parseInt(tr.nextToken());
                    tr.nextToken();
                    imageInfo.m_numberOfFiles = Integer.parseInt(tr.nextToken());
                    tr.nextToken();
                    // Compressed and encrypted are reduced to 0 or 1. A value of 3 gives 1, and 0
                    // or any negative value gives 0.
                    imageInfo.m_compressed = Integer.parseInt(tr.nextToken()) > 0 ? 1 : 0;
                    imageInfo.m_encrypted = Integer.parseInt(tr.nextToken()) > 0 ? 1 : 0;

                    imageInfo.m_hold =  ReportsManager.parseBoolean(tr.nextToken());
                    imageInfo.m_indexing = ReportsManager.parseBoolean(tr.nextToken());
                    imageParsed = true;

                } else if (temp.equals("FRAG") && imageParsed) {
                    // got new frag info, fill info into ReportsMediaInfo array
                    ReportsMediaInfo mediaInfo = new ReportsMediaInfo();
                    // Image-level fields come from the latest IMAGE row. A FRAG row that appears
                    // before any IMAGE row copies whatever a fresh ImageInfo holds.
                    mediaInfo.setTag("FRAG");
                    // first, get info from image holder
                    mediaInfo.setClientName(imageInfo.m_clientName);
                    mediaInfo.setBackupID(imageInfo.m_backupID);
                    mediaInfo.setPolicy(imageInfo.m_policy);
                    mediaInfo.setPolicyType(imageInfo.m_policyType);
                    mediaInfo.setSchedule(imageInfo.m_schedule);
                    mediaInfo.setScheduleType(imageInfo.m_scheduleType);
                    mediaInfo.setNumberOfFiles(imageInfo.m_numberOfFiles);
                    mediaInfo.setCompressed(imageInfo.m_compressed);
                    mediaInfo.setEncrypted(imageInfo.m_encrypted);
                    mediaInfo.setIndexing(imageInfo.m_indexing);
                    mediaInfo.setHold(imageInfo.m_hold);

                    //set the different fields for each frag
                    mediaInfo.setCopyNumber(Integer.parseInt(tr.nextToken()));
                    mediaInfo.setFragmentNumber(Integer.parseInt(tr.nextToken()));
                    mediaInfo.setFragmentSize((new Long(tr.nextToken())).longValue());
                    mediaInfo.setRemainder(Integer.parseInt(tr.nextToken()));
                    mediaInfo.setMediaType(Integer.parseInt(tr.nextToken()));
                    mediaInfo.setDensity(tr.nextToken());
                    mediaInfo.setfileNumber(tr.nextToken());
                    mediaInfo.setMediaID(tr.nextToken());
                    mediaInfo.setMediaServer(tr.nextToken());
                    mediaInfo.setBlockSize(Integer.parseInt(tr.nextToken()));
                    mediaInfo.setOffSet(tr.nextToken());

                    // The date is in seconds since the epoch. "0" means no date and yields null.
                    // Any other value is scaled to milliseconds, so 1200000000 becomes
                    // 1200000000000.
                    String mediaDate = tr.nextToken();
                    if (! "0".equals(mediaDate))
                        mediaInfo.setMediaDateTime(new Date(Long.parseLong(mediaDate)*1000));
                    else
                        mediaInfo.setMediaDateTime(null);

                    mediaInfo.setDeviceWrittenOn(tr.nextToken());
                    int blockMap = Integer.parseInt(tr.nextToken());
                    mediaInfo.setBlockMap(blockMap);
                    // bit 0x40 of the block map marks a device-encrypted fragment
                    mediaInfo.setDeviceEncripted((blockMap & 0x40) != 0);

                    // disk pool / disk volume information
                    String diskPoolInfo = tr.nextToken();
                    // This runs after setMediaID above. When the disk-pool field has all five
                    // parts, its external media id replaces the media id read from the row.
                    parseDiskPoolInfo(diskPoolInfo, mediaInfo);

                    // expiration, multiplexing and retention are only taken from the first fragment
                    if (mediaInfo.getFragmentNumber() == 1) {
                        // Unlike the media date, an expiry of "0" gives the epoch rather than
                        // null.
                        mediaInfo.setExpireDateTime(new Date(Long.parseLong(tr.nextToken()) * 1000));
                        mediaInfo.setMultiplexed(Integer.parseInt(tr.nextToken()) > 0 ? 1 : 0);
                        mediaInfo.setRetentionLevel(Integer.parseInt(tr.nextToken()));
                    } else {
                        // Later fragments still consume these three tokens so that the disk type
                        // stays in position. Their expiry, multiplexing and retention are never
                        // set.
                        tr.nextToken(); // expires on
                        tr.nextToken(); // multiplexed
                        tr.nextToken(); // retention
                    }

                    //disk type handling
                    mediaInfo.setDiskType(tr.nextToken());

                    //encryption key tag
                    String tagKey = null;
                    // A missing tag leaves null, and "?" or "*NULL*" becomes an empty string. Any
                    // tokens after the tag are ignored.
                    try{
                        tagKey = tr.nextToken();
                        if ("?".equals(tagKey) || "*NULL*".equals(tagKey))
                            tagKey = "";
                    }catch (NoSuchElementException e){
                        // the tag may be missing from the output
                    }
                    mediaInfo.setEncryptionKeyTag(tagKey);

                    fragsInfo.add(mediaInfo);
                    index++;
                }
            } catch (Exception e) {
                Debug.println("parseImagesOnMedia: failed to parse row " + i + ": " + e);
            }

        }
        Debug.println("parseImagesOnMedia: parsing for Media End");
        return (ReportsMediaInfo[]) fragsInfo.toArray(new ReportsMediaInfo[0]);
    }
    /**
     * Same null and empty-input rules as parseImagesOnMedia, but for the shorter disk-group
     * layout. Schedule name, file count, compression and encryption are never set here.
     */
    public ReportsMediaInfo[] parseImagesOnDiskGroup(String[] input) {
        Debug.println("parseImagesOnDiskGroup: parsing for Disk Group Start");
        // if there are no copies, return null;
        if (input.length <= 0 || input[0].equals(LocalizedConstants.ERROR_No_Report_Available))
            return null;
        ArrayList fragsInfo = new ArrayList();

        // info holder with all the relevant data, will be used as
        // source for all copies of specific backup
        ImageInfo imageInfo = new ImageInfo();
        // false from an IMAGE row until it has parsed whole; its FRAG rows are dropped until then
        boolean imageParsed = true;

        Debug.println("Number of rows " + input.length);

        int index = 0;

        for (int i = 0; i < input.length; ++i) {

            if (input[i].length() == 0) continue;
            try {
                StringTokenizer tr = new StringTokenizer(input[i]);
                String temp = tr.nextToken();
                if (temp.equals("IMAGE")) {
                    // new image, fill the holder object and initialize it
                    imageInfo.clear();
                    imageParsed = false;
                    String clientName = tr.nextToken();
                    if (clientName.equals("?") || clientName.equals("*NULL*"))
                        clientName = "";
                    imageInfo.m_clientName = clientName;
                    // These tokens follow the client directly, with none skipped: backup id,
                    // policy, policy type, schedule type, hold, indexing.
                    imageInfo.m_backupID = tr.nextToken();
                    imageInfo.m_policy = tr.nextToken();
                    imageInfo.m_policyType = Integer.parseInt(tr.nextToken());
                    imageInfo.m_scheduleType = Integer.parseInt(tr.nextToken());

                    imageInfo.m_hold =  ReportsManager.parseBoolean(tr.nextToken());
                    imageInfo.m_indexing = ReportsManager.parseBoolean(tr.nextToken());
                    imageParsed = true;

                } else if (temp.equals("FRAG") && imageParsed) {
                    // got frag info, fill info into ReportsMediaInfo array of objects
                    ReportsMediaInfo mediaInfo = new ReportsMediaInfo();
                    mediaInfo.setTag("FRAG");
                    // first, get info from image holder
                    mediaInfo.setClientName(imageInfo.m_clientName);
                    mediaInfo.setBackupID(imageInfo.m_backupID);
                    mediaInfo.setPolicy(imageInfo.m_policy);
                    mediaInfo.setPolicyType(imageInfo.m_policyType);
                    mediaInfo.setScheduleType(imageInfo.m_scheduleType);
                    mediaInfo.setHold(imageInfo.m_hold);
                    mediaInfo.setIndexing(imageInfo.m_indexing);

                    //set the different fields for each frag
                    mediaInfo.setCopyNumber(Integer.parseInt(tr.nextToken()));
                    mediaInfo.setFragmentNumber(Integer.parseInt(tr.nextToken()));
                    // Every fragment sets its own expiry here, not only fragment 1.
                    mediaInfo.setExpireDateTime(new Date(Long.parseLong(tr.nextToken()) * 1000));
                    // The disk type goes through parseInt, so "07" is stored as "7" and a
                    // non-numeric type drops the row.
                    mediaInfo.setDiskType(String.valueOf(Integer.parseInt(tr.nextToken())));
                    mediaInfo.setDiskGroup(tr.nextToken());
                    mediaInfo.setMediaID(tr.nextToken());
                    mediaInfo.setMediaServer(tr.nextToken());

                    fragsInfo.add(mediaInfo);
                    index++;
                }
            } catch (Exception e) {
                Debug.println("parseImagesOnDiskGroup: failed to parse row " + i + ": " + e);
            }
        }
        Debug.println("parseImagesOnDiskGroup: parsing for Disk Group End");
        return (ReportsMediaInfo[]) fragsInfo.toArray(new ReportsMediaInfo[0]);
    }

    /**
     * Splits the semicolon-separated disk-pool field. StringTokenizer skips empty fields, so
     * "a;;b" counts as two parts. With two parts or fewer, host, disk group and media id are left
     * as they were; with three or four, the parts given are read in order and the rest left as
     * they were.
     */
    private void parseDiskPoolInfo(String input, ReportsMediaInfo mediaInfo) {

        //breakdown the disk-pool/disk-volume information
        StringTokenizer diskTr = new StringTokenizer(input, ";");

        //format is [server; image path; disk pool host; disk volume label; external media id]
        if (diskTr.countTokens() > 2) {
            diskTr.nextToken();  //server name
            diskTr.nextToken();  //image path
            mediaInfo.setHost(diskTr.nextToken()); // fill already exists field with the disk pool host name
            if (diskTr.hasMoreTokens())
                mediaInfo.setDiskGroup(diskTr.nextToken());  //disk volume label
            if (diskTr.hasMoreTokens())
                mediaInfo.setMediaID(diskTr.nextToken()); //external media id
        }
    }

    /**
     * fill infomation for infos shared with Tape and Disk tabs
     * @param infoObject
     * @param input
     */

    public Object[] commonFillInfoObject(ReportsMediaBaseInfo[] infoObject,ReportsMediaInfo[] input){
            // infoObject needs a non-null element for every index of input. Any extra elements are
            // left untouched. The same array is returned, filled in place.
            Debug.println("commonFillInfoObject: fill Object Start");
            for (int i = 0; i < input.length; ++i) {
            // set values for info objects from input objects
            infoObject[i].setBackupID(input[i].getBackupID());
            infoObject[i].setHost(input[i].getHost());
            infoObject[i].setMediaServer(input[i].getMediaServer());
            infoObject[i].setfileNumber(input[i].getfileNumber());
            infoObject[i].setClientName(input[i].getClientName());
            infoObject[i].setSchedule(input[i].getSchedule());
            infoObject[i].setOffSet(input[i].getOffSet());
            infoObject[i].setPolicy(input[i].getPolicy());
            infoObject[i].setFragmentSize(input[i].getFragmentSize());
            infoObject[i].setScheduleType(input[i].getScheduleType());

            infoObject[i].setRetentionLevel(input[i].getRetentionLevel());
            infoObject[i].setNumberOfFiles(input[i].getNumberOfFiles());
            infoObject[i].setCopyNumber(input[i].getCopyNumber());
            infoObject[i].setFragmentNumber(input[i].getFragmentNumber());
            infoObject[i].setMultiplexed(input[i].IsMultiplexed());
            infoObject[i].setCompressed(input[i].IsCompressed());
            infoObject[i].setEncrypted(input[i].IsEncrypted());
            infoObject[i].setPolicyType(input[i].getPolicyType());
            infoObject[i].setRemainder(input[i].getRemainder());
            infoObject[i].setBlockSize(input[i].getBlockSize());
            infoObject[i].setBlockMap(input[i].getBlockMap());
            infoObject[i].setDeviceEncripted(input[i].isDeviceEncripted());
            infoObject[i].setExpireDateTime(input[i].getExpireDateTime());
            infoObject[i].setHold(input[i].isHold());
            infoObject[i].setIndexing(input[i].isIndexing());
        }
        Debug.println("commonFillInfoObject: fill Object Finished");
        return (infoObject);
    }

    /**
     * fill information for infos specific for tape tab
     * @param infoObject
     * @param input
     */
    public ReportsMediaTapeInfo[] fillInfoForTape(ReportsMediaTapeInfo[] infoObject,ReportsMediaInfo[] input){
            Debug.println("fillInfoForTape: fill Object Start");
            for (int i = 0; i < input.length; ++i) {

            infoObject[i].setDensity(input[i].getDensity());
            infoObject[i].setDeviceWrittenOn(input[i].getDeviceWrittenOn());
            infoObject[i].setMediaID(input[i].getMediaID());
            infoObject[i].setMediaType(input[i].getMediaType());
            infoObject[i].setMediaDateTime(input[i].getMediaDateTime());
            infoObject[i].setEncryptionKeyTag(input[i].getEncryptionKeyTag());
        }
        Debug.println("fillInfoForTape: fill Object End");
        return infoObject;
    }
    /**
     * fill information for infos specific for disk tab
     * @param infoObject
     * @param input
     */
    public ReportsMediaDiskInfo[] fillInfoForDisk(ReportsMediaDiskInfo[] infoObject,ReportsMediaInfo[] input){
            Debug.println("fillInfoForDisk: fill Object Start");
        for (int i = 0; i < input.length; ++i) {
            infoObject[i].setDiskType(input[i].getDiskType());
            // The path is the media id. For disk fragments, this is the external media id from the
            // disk-pool field when that field had enough parts.
            infoObject[i].setPath(input[i].getMediaID());
            infoObject[i].setDiskGroup(input[i].getDiskGroup());
        }
        Debug.println("fillInfoForDisk: fill Object End");
        return infoObject;
    }
}
