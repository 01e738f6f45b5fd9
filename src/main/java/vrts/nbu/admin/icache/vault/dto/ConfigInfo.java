/*
 * Holds sixteen configuration values, fourteen as strings and two as ints, as a BaseInfo item with
 * a shared icon. The fields are public and can be set directly, through the sixteen-argument
 * constructor, or later through initializeFields. The no-argument constructor keeps the defaults
 * that init assigns. toString renders every field as a tab-indented labelled line.
 */
package vrts.nbu.admin.icache.vault.dto;

import java.awt.Image;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.icache.LocalizedConstants;

public class ConfigInfo extends BaseInfo implements LocalizedConstants {
    
    /**
     * Loaded once when the class initialises and shared by every instance; GF_volume comes from
     * the inherited LocalizedConstants.
     */
    private static Image image_ = Util.getImage(Util.getURL(GF_volume));

    // Member variable
    public String mailAdmin_ = null;
    public String wakeInterval_ = null;
    public String maxJobsPerClient_ = null;
    public String backupTriesHours_ = null;
    public String backupTriesAttempts_ = null;
    public String keepLogs_ = null;
    public String maxDrivesPerMaster_ = null;
    public String compressDbFiles_ = null;
    public String mediaMntTimeout_ = null;
    public String sharedTimeout_ = null;
    public String postProcessImage_ = null;
    public String displayReports_ = null;
    public String keepTIRInfo_ = null;
    public String prepInterval_ = null;
    public int maxBackupCopies_ = 0;
    /**
     * The field initialisers are replaced by init in both constructors, so this field actually
     * starts at 1, not 0, and the strings start empty rather than null.
     */
    public int policyUpdateInterval_ = 0;
    /**
     * Caches the last toString result and is rewritten on every call.
     */
    private String to_string_ = null;
    /**
     * Equals the number of values initializeFields takes: fourteen strings plus two ints.
     */
    public final static int NUM_CONFIG_TOKENS = 16;

    // constructor
    public ConfigInfo() {
        // Gives every string an empty value and policyUpdateInterval_ the value 1 before any
        // caller sets the fields.
        init();
    }

    public ConfigInfo(
            String mailAdmin,
            String wakeInterval,
            String maxJobsPerClient,
            String backupTriesHours,
            String backupTriesAttempts,
            String keepLogs,
            String maxDrivesPerMaster,
            String compressDbFiles,
            String mediaMntTimeout,
            String sharedTimeout,
            String postProcessImage,
            String displayReports,
            String keepTIRInfo,
            String prepInterval,
            int  maxBackupCopies,
            int  policyUpdateInterval) {
        // init runs first, so the arguments then overwrite all sixteen defaults; a null argument
        // leaves its field null, not empty.
        init();

        initializeFields(mailAdmin,
            wakeInterval,
            maxJobsPerClient,
            backupTriesHours,
            backupTriesAttempts,
            keepLogs,
            maxDrivesPerMaster,
            compressDbFiles,
            mediaMntTimeout,
            sharedTimeout,
            postProcessImage,
            displayReports,
            keepTIRInfo,
            prepInterval,
            maxBackupCopies,
            policyUpdateInterval);
    }

    /**
     * Public, so a caller can refill an existing object. It overwrites all sixteen fields without
     * checks, and its parameter order matches the constructor and toString.
     */
    public void initializeFields(String mailAdmin,
            String wakeInterval,
            String maxJobsPerClient,
            String backupTriesHours,
            String backupTriesAttempts,
            String keepLogs,
            String maxDrivesPerMaster,
            String compressDbFiles,
            String mediaMntTimeout,
            String sharedTimeout,
            String postProcessImage,
            String displayReports,
            String keepTIRInfo,
            String prepInterval,
            int  maxBackupCopies,
            int  policyUpdateInterval) {
        mailAdmin_ = mailAdmin;
        wakeInterval_ = wakeInterval;
        maxJobsPerClient_ = maxJobsPerClient;
        backupTriesHours_ = backupTriesHours;
        backupTriesAttempts_ = backupTriesAttempts;
        keepLogs_ = keepLogs;
        maxDrivesPerMaster_ = maxDrivesPerMaster;
        compressDbFiles_ = compressDbFiles;
        mediaMntTimeout_ = mediaMntTimeout;
        sharedTimeout_ = sharedTimeout;
        postProcessImage_ = postProcessImage;
        displayReports_ = displayReports;
        keepTIRInfo_ = keepTIRInfo;
        prepInterval_ = prepInterval;
        maxBackupCopies_ = maxBackupCopies;
        policyUpdateInterval_ = policyUpdateInterval;
    }

    /**
     * Returns the shared static image, never a per-instance one.
     */
    public Image getImage() {
        return image_;
    }

    //private methods
    private void init() {
        mailAdmin_ = "";
        wakeInterval_ = "";
        maxJobsPerClient_ = "";
        backupTriesHours_ = "";
        backupTriesAttempts_ = "";
        keepLogs_ = "";
        maxDrivesPerMaster_ = "";
        compressDbFiles_ = "";
        mediaMntTimeout_ = "";
        sharedTimeout_ = "";
        postProcessImage_ = "";
        displayReports_ = "";
        keepTIRInfo_ = "";
        prepInterval_ = "";
        maxBackupCopies_ = 0;
        policyUpdateInterval_ = 1;

        // debugHeader_ is inherited from BaseInfo and is set here to the class name.
        debugHeader_ = "ConfigInfo";
    }

    // getters
    public int getMaxBackupCopies() {
        return maxBackupCopies_;
    }

    public String getMailAdmin() {
        return mailAdmin_;
    }

    public String getWakeInterval() {
        return wakeInterval_;
    }

    public String getMaxJobsPerClient() {
        return maxJobsPerClient_;
    }

    public String getBackupTriesHours() {
        return backupTriesHours_;
    }

    public String getBackupTriesAttempts() {
        return backupTriesAttempts_;
    }

    public String getKeepLogs() {
        return keepLogs_;
    }

    public String getMaxDrivesPerMaster() {
        return maxDrivesPerMaster_;
    }

    public String getCompressDbFiles() {
        return compressDbFiles_;
    }

    public String getMediaMntTimeout() {
        return mediaMntTimeout_;
    }

    public String getSharedTimeout() {
        return sharedTimeout_;
    }

    public String getPostProcessImage() {
        return postProcessImage_;
    }

    public String getDisplayReports() {
        return displayReports_;
    }

    public String getKeepTIRInfo() {
        return keepTIRInfo_;
    }

    public String getPrepInterval() {
        return prepInterval_;
    }

    public int getPolicyUpdateInterval() {
        return policyUpdateInterval_;
    }

    // Method to override the Object class toString method.
    @Override
    public String toString() {
        {
            // Rebuilt from the current field values on every call, so changes to the public fields
            // always show. 1000 is only the starting capacity, and the buffer grows as needed.
            StringBuffer buf = new StringBuffer(1000);

            // Each value follows its label, lines begin with a tab and are joined by newlines, and
            // there is no trailing newline. For example, a default object's text begins with a tab
            // and "Mail Admin: " followed by nothing.
            buf.append("\t Mail Admin: ");
            buf.append(mailAdmin_);
            buf.append("\n\t Wake Interval: ");
            buf.append(wakeInterval_);
            buf.append("\n\t Max Jobs per Client: ");
            buf.append(maxJobsPerClient_);
            buf.append("\n\t Backup Tries Hours: ");
            buf.append(backupTriesHours_);
            buf.append("\n\t Backup Tries Attempts: ");
            buf.append(backupTriesAttempts_);
            buf.append("\n\t Keep Logs: ");
            buf.append(keepLogs_);
            buf.append("\n\t Max Drives per Master: ");
            buf.append(maxDrivesPerMaster_);
            buf.append("\n\t Compress DB Files: ");
            buf.append(compressDbFiles_);
            buf.append("\n\t Media Mnt Timeout: ");
            buf.append(mediaMntTimeout_);
            buf.append("\n\t Shared Timeout: ");
            buf.append(sharedTimeout_);
            buf.append("\n\t Post Process Image: ");
            buf.append(postProcessImage_);
            buf.append("\n\t Display Reports: ");
            buf.append(displayReports_);
            buf.append("\n\t Keep TIR Info: ");
            buf.append(keepTIRInfo_);
            buf.append("\n\t Prep Interval: ");
            buf.append(prepInterval_);
            buf.append("\n\t Max Backup Copies: ");
            buf.append(maxBackupCopies_);
            buf.append("\n\t Policy Update Interval: ");
            buf.append(policyUpdateInterval_);

            to_string_ = buf.toString();
        }
        return to_string_;
    }
    
    @Override
    public String getKey() {
        // Always returns null, so this object offers no key to callers of getKey.
        return null;
    }
}
