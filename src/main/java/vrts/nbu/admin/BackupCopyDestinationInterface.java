package vrts.nbu.admin;

/**
 * An interface that the panels which show the backup, duplication, and vault
 * destination parameters must implement.
 *
 * 
 */

public interface BackupCopyDestinationInterface {

    /**
     * Sets the validator used to check the destination parameters.
     * @param validator the validator to use
     */
    public void setValidator(BackupCopyDestinationValidator validator);

    /**
     * Sets the provider of the storage unit data.
     * @param provider the storage unit data provider
     */
    public void setStorageUnitDataProvider(StorageUnitDataProvider provider);

    /************* Methods concerning storage units. **************************/

    /**
     * Sets the destination's storage unit for a specific
     * copy to some specific value.
     * @param destStorageUnit the value to have the storage unit set to.
     * @param whichCopy parameter can be one of ONLY 4 values and they are:
     * BackupCopyPanel.ALL_COPIES - param "whichCopy" pertains to all 4 backup
     * copies - this is the way that backup is layed out in the gui.
     * BackupCopyPanel.BACKUP_ONLY - param "whichCopy" pertains to
     * a normal backup (duplication) operation
     * BackupCopyPanel.VAULT_ONLY - param "whichCopy" pertains to vault backup
     * operations
     * value - param "whichCopy" pertains to vault backup operation.
     */
    public void setSelectedStorageUnit(String destStorageUnit, int whichCopy);

    /**
     * Sets the destination storage units for all copies in one fell swoop.
     * This assumes that an array with valid storage units is passed
     * and that it matches up with the number of backup copies that
     * have currently been set.
     * @param destStorageUnits an array of storage units
     */
    public void setSelectedStorageUnits(String[] destStorageUnits);

    /**
     * This method will return an array of destination storage units selected
     * by the user. If the destination is not AdvancedBackupParamsPanel.BACKUP,
     * the result will be a 1-element array with a String the value
     * of which will be the selected vault destination. If it is a
     * primary backup destination, then the array will contain as
     * many elements as backup copies, based on the number of copies.
     * Each entry will correspond to an entry in the array accordingly,
     * beginning with primary backup at ordinal zero.
     * @return a String array containing storage unit values
     * @see #setSelectedStorageUnits(String[] destStorageUnits)
     * @see #setSelectedStorageUnit(String destSu, int whichCopy)
     */
    public String[] getSelectedStorageUnits();

    /**
     * This method will return a String representation of the selected storage
     * unit for a specific copy.
     * @param whichCopy the copy to get the storage unit for
     * @return a String representation of the selected storage unit.
     */
    public String getSelectedStorageUnit(int whichCopy);

    /**
     * Sets whether or not the combo box for storage units will
     * dislpay the entry "any available".
     * @param displayAnyAvailable flag indicating whether or not
     * the combo box will display "any available"
     */
    public void setFilterAnyAvailableStorageUnit(boolean displayAnyAvailable);

    /**
     * Sets the value of the number of write drives selected by the
     * user for a specific copy.  Accepted copy values are:
     * BackupCopyPanel.ALL_COPIES_PRIMARY_BACKUP,
     * BACKUP_ONLY, VAULT_ONLY, 0, 1, 2, 3.
     * NOTE: FOR ALL_COPIES_PRIMARY_BACKUP, -1 is a VALID value.
     * @param numberOfWriteDrives int representing number of write drives.
     * @param whichCopy int representing a specific backup copy or
     * any of the other accepted values.
     */
    public void setNumberOfWriteDrives(int numberOfWriteDrives, int whichCopy);

    /**
     * Sets the number of write drives for the backup destination all
     * at once. This assumes that the number of entries in the array is
     * equal to the number of backup copies.
     * @param numberOfWriteDrives an array of int values.
     * @see #setNumberOfWriteDrives(int numberOfWriteDrives, int whichCopy)
     */
    public void setNumberOfWriteDrives(int[] numberOfWriteDrives);

    /**
     * This method will return a valid int array of backup copy drive values.
     * If the returned array has a value of -1 in any of the values, that means
     * that the corresponding copy has an unknown or invalid numbers of write
     * drives value.
     * @return an array of int values - the length of the array is equal to the
     * number of backup copies.
     * Each array element will hold the number of write drives entered in the
     * object such that the ordinal is translated into a 0 to n copy value.
     * @see #setNumberOfWriteDrives(int [] numberOfWriteDrives)
     */
    public int[] getNumberOfWriteDrives();
    /******************* End  storage unit methods. ***************************/

    /*******************  Methods concerning volume pools. ********************/

    /**
     * Sets the destinations' volume pool for a specific
     * copy to some specific value.
     * @param destVolumePool the value to have the volume pool set to.
     * @param whichCopy parameter can be one of ONLY 4 values and they are:
     * BackupCopyPanel.ALL_COPIES - param "whichCopy" pertains to all 4 backup
     * copies - this is the way that backup is layed out in the gui.
     * BackupCopyPanel.BACKUP_ONLY - param "whichCopy" pertains to
     * a normal backup (duplication) operation
     * BackupCopyPanel.VAULT_ONLY - param "whichCopy" pertains to vault backup
     * operations
     * value - param "whichCopy" pertains to vault backup operation.
     * @see #setSelectedStorageUnit(String destSu, int whichCopy)
     */
    public void setSelectedVolumePool(String destVolumePool, int whichCopy);

    /**
     * Sets the destinations volume pools for all copies in one fell swoop.
     * This assumes that an array with valid volume pools is passed
     * and that it matches up with the number of backup copies that
     * have currently been set.
     * @param destVolumePools an array of volume pools
     * @see #setSelectedStorageUnits(String[] destStorageUnits)
     */
    public void setSelectedVolumePools(String[] destVolumePools);

    /**
     * This method will return a String array with a copy entry for every
     * backup copy that has been configured. The element at ordinal zero will
     * have information about the first backup copy and so forth.
     * @see #getSelectedStorageUnits()
     * @return a String array containing volume pool values
     */
    public String[] getSelectedVolumePools();

    /**
     * This method will return a String representation of the selected volume
     * pool for a specific copy.
     * @see #getSelectedStorageUnit(int whichCopy)
     * @return a String representation of the selected volume pool.
     */
    public String getSelectedVolumePool(int whichCopy);


    /******************* End volume pool methods. *******************************/

    /***************** Retention level methods. *********************************/

    /**
     * Sets the retention level for a specific copy
     * copy to some specific value.
     * @param destRetLevel the value to have the retention level set to.
     * @param whichCopy parameter can be one of ONLY 4 values and they are:
     * BackupCopyPanel.ALL_COPIES - param "whichCopy" pertains to all 4 backup
     * copies
     * BackupCopyPanel.BACKUP_ONLY - param "whichCopy" pertains to
     * a normal backup operation
     * BackupCopyPanel.VAULT_ONLY - param "whichCopy" pertains to vault backup
     * operations
     * value - param "whichCopy" pertains to vault backup operation.
     */
    public void setSelectedRetentionLevel(int destRetLevel, int whichCopy);

    /**
     * This method will set the retention level for all copies in one
     * fell swoop.
     * @param destRetLevels
     * @see #setSelectedStorageUnits(String[] destStorageUnits)
     */
    public void setSelectedRetentionLevels(int[] destRetLevels);

    /**
     * This method will retrieve the entire range of retention level values.
     * @see #getSelectedStorageUnits()
     * @return an int array with retention levels,
     */
    public int[] getSelectedRetentionLevels();

    /***************** End retention level methods. ****************************/

    /************** Continue on failure methods. *******************************/

    /**
     * This method will set the continue on failure value for a
     * specific backup copy. For a list of accepted values for param
     * "whichCopy", see @see #setSelectedVolumePool(String destVolumePool, int whichCopy).
     * @param booleanFlag boolean flag value
     * @param whichCopy the copy this will effect. Accepted values are the same
     * as for every other method implemented by this interface.
     * @see #setSelectedVolumePool(String destVolumePool, int whichCopy)
     */
    public void setContinueOnFailure(boolean booleanFlag, int whichCopy);

    /**
     * This method will set the continue on failure values for all backup
     * copies all at once. This assumes that the array has an entry for
     * every backup copy.
     * @see #setContinueOnFailure(boolean booleanFlag, int whichCopy)
     * @param booleanArray an array of boolean values.
     */
    public void setContinueOnFailure(boolean[] booleanArray);

    /**
     * This method will retrieve continue on failure values for all
     * backup copies.
     * @see #getSelectedStorageUnits()
     * @return a boolean [] with the continue on failure values.
     */
    public boolean[] getContinueOnFailure();

    /************** End continue on failure methods. ***************************/

    /************** Number of backup copies methods. ***************************/

    /**
     * Sets the number of backup copies selected by the user.
     * @param numberOfCopies int representing the number of backup copies
     * selected.
     */
    public void setNumberOfCopies(int numberOfCopies);

    /**
     * Retrieves the number of backup copies selected by the user.
     * @return an int representing the number of backup copies selected.
     */
    public int getNumberOfCopies();

    /************** End number of backup copies methods. ***********************/

    /************** Preserve multiplexing methods. ******************************/
    /**
     * Sets whether multiplexing is preserved.
     * @param preserve boolean flag value
     */
    public void setPreserveMultiplexing(boolean preserve);

    /**
     * Retrieves whether multiplexing is preserved.
     * @return true if multiplexing is preserved
     */
    public boolean getPreserveMultiplexing();
     /************** End preserve multiplexing methods. **************************/

    /**
     * These methods are called by the overall parent panel which contains
     * the 4 sub-panels for EACH copy. These methods should be used only by
     * that parent dialog to set the primary/backup media servers and
     * backup drives to the same value.
     */
    public void setBackupServer(String backupServer);

    /**
     * Returns what setBackupServer stored. Like the setter, it is meant for the parent panel that
     * keeps every copy sub-panel on the same media server.
     */
    public String getBackupServer();

    /**
     * Also set by the parent panel with one value for all copy sub-panels, as the note above
     * setBackupServer describes.
     */
    public void setReadServer(String readServer);

    /**
     * Returns what setReadServer stored.
     */
    public String getReadServer();
    
    /**
     * Controls only whether the read server is displayed. The parent applies the same choice to
     * every sub-panel.
     */
    public void showReadServer(boolean show);

    /**
     * One value for the whole panel, unlike setNumberOfWriteDrives, which takes a whichCopy
     * selector or an array with one entry per copy.
     */
    public void setNumberOfReadDrives(int readDrives);

    /**
     * Returns the single count given to setNumberOfReadDrives.
     */
    public int getNumberOfReadDrives();

    /**
     * Takes one copy number. Unlike the destination settings above, there is no per-copy or array
     * form.
     */
    public void setPrimaryCopy(int copy);

    public int getPrimaryCopy();

} //class BackupCopyDestinationInterface
