/*
 * Holds the settings for duplicating backup copies: arrays of media owners, storage units, volume
 * pools, continue-on-failure flags and retention levels, plus a copy count, job priority, primary
 * copy number and MPX flag. The constructor and setters keep the array references they are given,
 * so a caller that later edits one of those arrays changes this object's equals and hashCode
 * results. equals and hashCode cover the same nine fields, with arrays compared through
 * Arrays.equals and hashed by private helpers.
 */
package vrts.nbu.admin.icache.catalog.dto;

import java.util.Arrays;

public class DuplicateBackupCopiesInfo {
    private String mediaOwners [];
    
    private String storageUnits [];

    private String volumePools [];

    private boolean shouldPreserveMPX;

    private int numCopies;

    private int jobPriority;
    
    private boolean shouldContinueOnFailure [];
    
    private int retentionLevels [];
    
    private int primaryCopyNum;
    
    /**
     * Leaves all five arrays null and the numbers and flag at their defaults; the helpers hash a
     * null array to 0, and Arrays.equals treats two null arrays as equal.
     */
    public DuplicateBackupCopiesInfo() {
    }
    
    /**
     * numBackupCopies is stored as numCopies; the array lengths and that count are independent
     * values, and nothing in this class ties them together.
     */
    public DuplicateBackupCopiesInfo(String mediaOwners [],
            String storageUnits [], 
            String volumePools [],
            boolean shouldPreserveMPX,
            int numBackupCopies,
            int jobPriority,
            boolean shouldContinueOnFailure [],
            int retentionLevels [],
            int primaryCopyNum) {
        this.mediaOwners = mediaOwners;
        this.storageUnits = storageUnits;
        this.volumePools = volumePools;
        this.shouldPreserveMPX = shouldPreserveMPX;
        this.numCopies = numBackupCopies;
        this.jobPriority = jobPriority;
        this.shouldContinueOnFailure = shouldContinueOnFailure;
        this.retentionLevels = retentionLevels;
        this.primaryCopyNum = primaryCopyNum;
    }

    public String[] getMediaOwners() {
        return mediaOwners;
    }

    public void setMediaOwners(String[] mediaOwners) {
        this.mediaOwners = mediaOwners;
    }

    public String[] getStorageUnits() {
        return storageUnits;
    }

    public void setStorageUnits(String[] storageUnits) {
        this.storageUnits = storageUnits;
    }

    public String[] getVolumePools() {
        return volumePools;
    }

    public void setVolumePools(String[] volumePools) {
        this.volumePools = volumePools;
    }

    public boolean isShouldPreserveMPX() {
        return shouldPreserveMPX;
    }

    public void setShouldPreserveMPX(boolean shouldPreserveMPX) {
        this.shouldPreserveMPX = shouldPreserveMPX;
    }

    public int getNumCopies() {
        return numCopies;
    }

    public void setNumCopies(int numCopies) {
        this.numCopies = numCopies;
    }

    public int getJobPriority() {
        return jobPriority;
    }

    public void setJobPriority(int jobPriority) {
        this.jobPriority = jobPriority;
    }

    public boolean[] getShouldContinueOnFailure() {
        return shouldContinueOnFailure;
    }

    public void setShouldContinueOnFailure(boolean[] shouldContinueOnFailure) {
        this.shouldContinueOnFailure = shouldContinueOnFailure;
    }

    public int[] getRetentionLevels() {
        return retentionLevels;
    }

    public void setRetentionLevels(int[] retentionLevels) {
        this.retentionLevels = retentionLevels;
    }

    public int getPrimaryCopyNum() {
        return primaryCopyNum;
    }

    public void setPrimaryCopyNum(int primaryCopyNum) {
        this.primaryCopyNum = primaryCopyNum;
    }

    @Override
    public int hashCode() {
        // Folds the fields in a fixed order as result = 31 * result + fieldHash, with the boolean
        // adding 1231 for true and 1237 for false; any field added to equals must also be folded
        // in here so equal objects keep equal hashes.
        final int prime = 31;
        int result = 1;
        result = prime * result + jobPriority;
        result = prime * result + hashCode(mediaOwners);
        result = prime * result + numCopies;
        result = prime * result + primaryCopyNum;
        result = prime * result + hashCode(retentionLevels);
        result = prime * result + hashCode(shouldContinueOnFailure);
        result = prime * result + (shouldPreserveMPX ? 1231 : 1237);
        result = prime * result + hashCode(storageUnits);
        result = prime * result + hashCode(volumePools);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Uses instanceof rather than an exact class match, so an instance of a subclass with the
        // same field values compares equal to this class.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof DuplicateBackupCopiesInfo))
            return false;
        DuplicateBackupCopiesInfo other = (DuplicateBackupCopiesInfo) obj;
        if (jobPriority != other.jobPriority)
            return false;
        // Arrays.equals compares element by element and counts two null arrays as equal, which
        // agrees with the helpers hashing a null array to 0.
        if (!Arrays.equals(mediaOwners, other.mediaOwners))
            return false;
        if (numCopies != other.numCopies)
            return false;
        if (primaryCopyNum != other.primaryCopyNum)
            return false;
        if (!Arrays.equals(retentionLevels, other.retentionLevels))
            return false;
        if (!Arrays.equals(shouldContinueOnFailure,
                other.shouldContinueOnFailure))
            return false;
        if (shouldPreserveMPX != other.shouldPreserveMPX)
            return false;
        if (!Arrays.equals(storageUnits, other.storageUnits))
            return false;
        if (!Arrays.equals(volumePools, other.volumePools))
            return false;
        return true;
    }

    /**
     * Gives the same value as Arrays.hashCode(boolean[]): for {true, false} it is 31 * (31 * 1 +
     * 1231) + 1237 = 40359; a null array gives 0 and an empty one gives 1.
     */
    private static int hashCode(boolean[] array) {
        final int prime = 31;
        if (array == null)
            return 0;
        int result = 1;
        for (int index = 0; index < array.length; index++) {
            result = prime * result + (array[index] ? 1231 : 1237);
        }
        return result;
    }

    /**
     * Same folding as Arrays.hashCode(int[]): {2, 3} gives 31 * (31 * 1 + 2) + 3 = 1026.
     */
    private static int hashCode(int[] array) {
        final int prime = 31;
        if (array == null)
            return 0;
        int result = 1;
        for (int index = 0; index < array.length; index++) {
            result = prime * result + array[index];
        }
        return result;
    }

    /**
     * Uses 0 for a null element, so an array holding null entries still hashes without an
     * exception and matches Arrays.hashCode(Object[]).
     */
    private static int hashCode(Object[] array) {
        final int prime = 31;
        if (array == null)
            return 0;
        int result = 1;
        for (int index = 0; index < array.length; index++) {
            result = prime * result
                    + ((array[index] == null) ? 0 : array[index].hashCode());
        }
        return result;
    }

    
}
