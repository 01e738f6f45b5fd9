package vrts.nbu.admin.bmr;

import static vrts.common.utilities.ResourceTranslator.translateDefaultBundle;

// Localized text constants for the Bare Metal Restore radio buttons, wizards, slice and disk
// mapping screens, and the ZFS pool, file system and volume dialogs, each looked up from a resource bundle.
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants
{

    /**
     * Each field pairs a bundle key with the default English text for that key. Renaming a field
     * leaves its key unchanged, but changing a key breaks the link to any translation already
     * stored under the old key.
     */
    public final static String RB_CreatePVOnPartition =
			       translateDefaultBundle("JnBbmrRBPVOP",
				   "Create the physical volume on a partition.");
    public final static String RB_LogicalDrive =
			       translateDefaultBundle("JnBbmrRBLoDr",
				   "Logical Partition|A");
    public final static String RB_LogicalVolumeManager =
			       translateDefaultBundle("JnBbmrRB_LVM",
				   "Logical Volume Manager|L");
    public final static String RB_VxVM =
			       translateDefaultBundle("JnBbmrRBvxvm",
				   "Acme Volume Manager|V");
    public final static String RB_SolarisVolumeManager =
			       translateDefaultBundle("JnBbmrRB_svm",
				   "Solaris Volume Manager|S");
     public final static String RB_MakeAvailableVolsOnNonRestoredDisks =
			         translateDefaultBundle("JnBbmrRBavnr",
				     "Make available volumes on non-restored disks after the system is restored|M");
    public final static String RB_ForceInstallDriver =
			         translateDefaultBundle("JnBbmrRBbdis",
				     "Force installation of this driver instead of Windows supplied or newer drivers|D");
    public final static String RB_BootableDriverTextMode =
			         translateDefaultBundle("JnBbmrRBboot",
				     "Bootable driver to be used during text mode portion of the installation|B");
    /**
     * The three Simplify labels all end in the same character after the bar, S.
     * RB_SolarisVolumeManager ends in S as well.
     */
    public final static String RB_SimplifyVolumeGroup = translateDefaultBundle("JnBbmrRBsmvg",
                                                              "Simplify volume group|S");

    public final static String RB_SimplifyDiskGroup = translateDefaultBundle("JnBbmrRBsmdg",
                                                              "Simplify disk group|S");

    public final static String RB_SimplifyDiskSet = translateDefaultBundle("JnBbmrRBsmds",
                                                              "Simplify disk set|S");

    /**
     * Each wizard header is a title line, an empty line, then a sentence about the wizard.
     * Translations keep the two line breaks so that the blank line stays between the title and the
     * body.
     */
    public final static String WIZ_VolMapHeader =
				  translateDefaultBundle("JnBbmrWZ0001",
					  "Welcome to the Bare Metal Restore volume mapping wizard.\n" +
					  "\n" +
					  "This wizard will help you to relocate a volume to a new set of disks.");
    public final static String WIZ_VolMapMainText = translateDefaultBundle("JnBbmrWZ0003",
							 "Bare Metal Restore uses this feature to generate a configuration capable of restoring your client using different disks than the ones originally installed when the last backup occurred.");

    public final static String WIZ_VolumeMappingUtility = translateDefaultBundle("JnBbmrWZ0004",
							      "Volume mapping utility");

    public final static String WIZ_SelectTheNewVolumeLayout =
			       translateDefaultBundle("JnBbmrWZ0005",
				   "Select the new volume layout.");

    public final static String WIZ_SelectDisksWhereVolBeMapped =
			       translateDefaultBundle("JnBbmrWZ0006",
				   "Select the disks where this volume will be mapped and set its size.");

    public final static String WIZ_DatabaseReplicaMappingUtility =
			       translateDefaultBundle("JnBbmrWZDbMU",
				   "Database Replica mapping utility");

    public final static String WIZ_SelectSlicesWhereDbReplicaBeMapped =
			       translateDefaultBundle("JnBbmrWZSSDb",
				   "Select the disk where this database replica will be mapped.");

    public final static String WIZ_DbReplicaMapHeader =
				  translateDefaultBundle("JnBbmrWZDbRH",
					  "Welcome to the Bare Metal Restore Database Replica mapping wizard.\n" +
					  "\n" +
					  "This wizard will help you to relocate a database replica to a new disk.");
    /**
     * The name suffixes pair with the texts. A leading 1 goes with Read-Only and a trailing 1 with
     * Unmountable, so 0, 1, 10 and 11 cover all four combinations.
     */
    public final static String Slice_Flag_0 = translateDefaultBundle("JnBbmrL.SsF0",
						   "Writable, Mountable");
    public final static String Slice_Flag_1 = translateDefaultBundle("JnBbmrL.SsF1",
						   "Writable, Unmountable");
    public final static String Slice_Flag_10 = translateDefaultBundle("JnBbmrL.SF10",
						    "Read-Only, Mountable");
    public final static String Slice_Flag_11 = translateDefaultBundle("JnBbmrL.SF11",
						    "Read-Only, Unmountable");

   public final static String WIZ_VolumeGroupMappingUtility =
			      translateDefaultBundle("JnBbmrWZvgmu",
				  "Volume Group Mapping Utility");

   public final static String WIZ_ChooseDisksToAddToVolGroup =
			      translateDefaultBundle("JnBbmrWZCDVG",
				  "Choose the disks that you want to add to the volume group.");

   public final static String WIZ_VolGroupMapHeader =
				  translateDefaultBundle("JnBbmrWZvgmh",
					  "Welcome to the Bare Metal Restore volume group mapping wizard.\n" +
					  "\n" +
					  "This wizard will help you to relocate a volume group to a new set of disks.");

    public final static String WIZ_SliceMappingUtility =
			       translateDefaultBundle("JnBbmrWZmpsl",
				   "Slice mapping utility");

    public final static String WIZ_PartitionMappingUtility =
			       translateDefaultBundle("JnBbmrWZmppa",
				   "Partition mapping utility");

    public final static String WIZ_DiskMappingUtility =
			       translateDefaultBundle("JnBbmrWZmpdi",
				   "Disk mapping utility");

     public final static String WIZ_SelectDisksWhereSliceBeMapped =
			        translateDefaultBundle("JnBbmrWZmsld",
				    "Select the disks where this slice will be mapped and set its size.");

     public final static String WIZ_SelectDisksWherePartitionBeMapped =
			        translateDefaultBundle("JnBbmrWZmspa",
				    "Select the disks on which this partition will be mapped and set its size.");

     public final static String WIZ_SelectDisksWhereDiskBeMapped =
			        translateDefaultBundle("JnBbmrWZmdis",
				    "Select the disks to which this disk will be mapped.");

     public final static String WIZ_SliceMapHeader =
				  translateDefaultBundle("JnBbmrWZslhe",
					  "Welcome to the Bare Metal Restore slice mapping wizard.\n" +
					  "\n" +
					  "This wizard will help you to relocate a slice to a new disk.");

     public final static String WIZ_PartitionMapHeader =
				  translateDefaultBundle("JnBbmrWZlphe",
					  "Welcome to the Bare Metal Restore partition mapping wizard.\n" +
					  "\n" +
					  "This wizard will help you to relocate a partition to a new disk.");

     public final static String WIZ_DiskGroupMapHeader =
				  translateDefaultBundle("JnBbmrWZdgmh",
					  "Welcome to the Bare Metal Restore disk group mapping wizard.\n" +
					  "\n" +
					  "This wizard will help you to relocate a disk group to a new set of disks.");
    public final static String WIZ_DiskGroupMappingUtility =
			      translateDefaultBundle("JnBbmrWZdgmu",
				  "Disk Group Mapping Utility");

   public final static String WIZ_ChooseDisksToAddToDiskGroup =
			      translateDefaultBundle("JnBbmrWZCDDG",
				  "Choose the disks that you want to add to the disk group.");
    public final static String WIZ_DiskSetMappingUtility =
			      translateDefaultBundle("JnBbmrWZdsmu",
				  "Disk Set Mapping Utility");

   public final static String WIZ_ChooseDisksToAddToDiskSet =
			      translateDefaultBundle("JnBbmrWZCDDS",
				  "Choose the disks that you want to add to the disk set.");

   public final static String WIZ_DiskSetMapHeader =
				  translateDefaultBundle("JnBbmrWZdsmh",
					  "Welcome to the Bare Metal Restore disk set mapping wizard.\n" +
					  "\n" +
					  "This wizard will help you to relocate a disk set to a new set of disks.");

   public final static String WIZ_ChooseDisksForNewPVs =
			      translateDefaultBundle("JnBbmrWZLDSP",
				  "Choose the disks where the new physical volumes will be created.");

   public final static String WIZ_PVCreationOnDisk =
			      translateDefaultBundle("JnBbmrWZPVOD",
				  "Specify how the physical volume will be created on the disk.");

   public final static String WIZ_SelectVGMappingOption =
			      translateDefaultBundle("JnBbmrWZLVGO",
				  "Select the mapping option that you want to use.");

   public final static String WIZ_DiskMapHeader =
				  translateDefaultBundle("JnBbmrWZDiHe",
					  "Welcome to the Bare Metal Restore disk mapping wizard.\n" +
					  "\n" +
					  "This wizard will help you to relocate a disk to a new disk.");
   /**
    * The ZF_ layout names and Empty are typed Object, not String, even though they come from the
    * same lookup as the String fields. Code that needs String methods on them must cast or convert
    * them. Changing the type to String would change the field's type for every class that uses it.
    */
   public final static Object ZF_Concatenated =
                  translateDefaultBundle("JnBbmrZF0010",
				  "Concatenated");
   public final static Object ZF_Mirror =
                  translateDefaultBundle("JnBbmrZF0011",
				  "Mirror");
   public final static Object ZF_Raidz1 =
                  translateDefaultBundle("JnBbmrZF0012",
				  "Raidz1");
   public final static Object ZF_Raidz2 =
                  translateDefaultBundle("JnBbmrZF0013",
				  "Raidz2");
   /**
    * The Raidz3 entries use keys in the 1xxx range, such as ZF1013, beside their 0xxx neighbours,
    * such as ZF0013. Keys must stay unique across the bundle, so a new entry needs a key that no
    * other field uses.
    */
   public final static Object ZF_Raidz3 =
                  translateDefaultBundle("JnBbmrZF1013",
				  "Raidz3");
   public final static Object ZF_Spare =
                  translateDefaultBundle("JnBbmrZF0014",
				  "Spare");

   public final static Object ZF_Log =
                  translateDefaultBundle("JnBbmrZF0015",
				  "Log");

   public final static Object ZF_Cache =
                  translateDefaultBundle("JnBbmrZF0016",
				  "Cache");

   /**
    * This field's name is a single common word. Any class that implements this interface sees it
    * as an unqualified Empty, which can clash with a local name or an inherited field of the same
    * name.
    */
   public final static Object Empty =
                  translateDefaultBundle("JnBbmrZF0017",
				  "Empty");

   public final static String ZFS_FileSystem =
                  translateDefaultBundle("JnBbmrZF0018",
                          "ZFS File Systems");

   public final static String ZFS_Volume =
                  translateDefaultBundle("JnBbmrZF0019",
                          "ZFS Volumes");

   public final static String ZFS_Manager =
                  translateDefaultBundle("JnBbmrZF0020",
                          "ZFS Manager");

   public final static String ZFS_Pools =
                  translateDefaultBundle("JnBbmrZF0021",
                          "ZFS Pools");

   public final static String ZFS_General_Properties =
                  translateDefaultBundle("JnBbmrZF0022",
                          "General Properties");

   public final static String ZFS_Storage_Properties =
                  translateDefaultBundle("JnBbmrZF0023",
                          "Storage Properties");

   public final static String ZFS_Other_Properties =
                  translateDefaultBundle("JnBbmrZF0024",
                          "Other Properties");

   public final static String ZFS_Pool_Name =
                  translateDefaultBundle("JnBbmrZF0025",
                          "Pool name:");

   public final static String ZFS_Filesystem_Name =
                  translateDefaultBundle("JnBbmrZF0026",
                          "File system name:");

   public final static String ZFS_Volume_Name =
                  translateDefaultBundle("JnBbmrZF0027",
                          "Volume name:");

   /**
    * This field has the same default text as ZFS_USER_DEFINED_PROPERTIES but uses a different key.
    * The two can therefore be translated differently, and editing one leaves the other unchanged.
    */
   public final static String ZFS_User_Defined_Properties =
                  translateDefaultBundle("JnBbmrZF0028",
                          "User defined properties");

   /**
    * This text spans two lines joined by a line break. The second line starts with a space, which
    * is part of the default text.
    */
   public final static String ZFS_Storage_Information =
                  translateDefaultBundle("JnBbmrZF0029",
                          "Specify a quota to limit capacity, or a reservation to ensure availaible space.\n" +
                            " To disable either setting, set it to zero.");

   public final static String ZFS_StorageQuote_Information =
                  translateDefaultBundle("JnBbmrZF0030",
                          "The quota must be at least as large as the reservation or the space used within this dataset.");

   public final static String ZFS_StorageResrvation_Information =
                  translateDefaultBundle("JnBbmrZF0031",
                          "The reservation must not exceed the quota or the availiable pool space.");
   /**
    * This key is ZF1031, next to ZF0031 for the storage reservation text. Both must stay distinct
    * because they carry different messages, one for volume size and one for pool space.
    */
   public final static String ZFS_VolumeResrvation_Information =
                  translateDefaultBundle("JnBbmrZF1031",
                          "The reservation must not exceed the size or the availiable volume space.");
   /**
    * For the labels that carry a bar, the text after the bar is a single character that stays
    * inside the default string passed to the lookup. Translations of these labels keep the same
    * label|character form.
    */
   public final static String ZFS_StorageQuote =
                  translateDefaultBundle("JnBbmrZF0032",
                          "Quota:|Q");

   public final static String ZFS_StorageReservation =
                  translateDefaultBundle("JnBbmrZF0033",
                          "Reservation:|R");

   public final static String ZFS_Sharing =
                  translateDefaultBundle("JnBbmrZF0034",
                          "Sharing:");

   public final static String ZFS_Checksum =
                  translateDefaultBundle("JnBbmrZF0035",
                          "Checksum:|K");

   public final static String ZFS_Compression =
                  translateDefaultBundle("JnBbmrZF0037",
                          "Compression:|P");

   public final static String ZFS_Devices =
                  translateDefaultBundle("JnBbmrZF0039",
                          "Devices:|D");

   public final static String ZFS_DevicesMessage =
                  translateDefaultBundle("JnBbmrZF0040",
                          "Allow use of device specific files");

   public final static String ZFS_AccessTime =
                  translateDefaultBundle("JnBbmrZF0041",
                          "Access time:|A");

   public final static String ZFS_AccessTimeMessage =
                  translateDefaultBundle("JnBbmrZF0042",
                          "Update file access times for read only operations");

   public final static String ZFS_Exec =
                  translateDefaultBundle("JnBbmrZF0043",
                          "ZFS exec:|E");

   public final static String ZFS_ExecMessage =
                  translateDefaultBundle("JnBbmrZF0044",
                          "Allow program execution");

   public final static String ZFS_Setuid =
                  translateDefaultBundle("JnBbmrZF0045",
                          "Setuid:|T");

   public final static String ZFS_SetuidMessage =
                  translateDefaultBundle("JnBbmrZF0046",
                          "Enable/Disable SetUID and SetGID execution");

   public final static String ZFS_Readonly =
                  translateDefaultBundle("JnBbmrZF0047",
                          "ReadOnly:|R");

   public final static String ZFS_ReadonlyMessage =
                  translateDefaultBundle("JnBbmrZF0048",
                          "Prevent modification of dataset content");

   public final static String ZFS_SnapshotDir =
                  translateDefaultBundle("JnBbmrZF0049",
                          "Snapshot dir:|N");

   public final static String ZFS_SnapshotDirMessage =
                  translateDefaultBundle("JnBbmrZF0050",
                          "Specify visibility of ZFS directory the root of the file system");

   public final static String ZFS_Aclinherit =
                  translateDefaultBundle("JnBbmrZF0051",
                          "aclinherit:|L");

   public final static String ZFS_AclinheritMessage =
                  translateDefaultBundle("JnBbmrZF0052",
                          "Specify how ACL enteries are inherited when files and directories are created");

   public final static String ZFS_Zoned =
                  translateDefaultBundle("JnBbmrZF0053",
                          "Zoned:|Z");

   public final static String ZFS_ZonedMessage =
                  translateDefaultBundle("JnBbmrZF0054",
                          "Enable/Disable exporting to local zone");

   public final static String ZFS_Aclmode =
                  translateDefaultBundle("JnBbmrZF0055",
                          "Aclmode:|M");

   public final static String ZFS_AclmodeMessage =
                  translateDefaultBundle("JnBbmrZF0056",
                          "Specify how ACL enteries are modified during chmod(2)");

   public final static String ZFS_Xattr =
                  translateDefaultBundle("JnBbmrZF0057",
                          "Xattr:|X");

   public final static String ZFS_MountPoint =
                  translateDefaultBundle("JnBbmrZF0058",
                          "Mount point:");

   public final static String CH_ZFS_USERDEFINED_PROPERTY_NAME =
                  translateDefaultBundle("JnBbmrZF0059",
                          "Property");

   public final static String CH_ZFS_USERDEFINED_PROPERTY_VALUE =
                  translateDefaultBundle("JnBbmrZF0060",
                          "Value");

   public final static String NO_PROPERTIES_AVAILABLE =
                  translateDefaultBundle("JnBbmrZF0061",
                          "No user defined properties are currently available.");

   /**
    * This field duplicates the default text of ZFS_User_Defined_Properties under its own key, so
    * both keys need a translation.
    */
   public final static String ZFS_USER_DEFINED_PROPERTIES =
                  translateDefaultBundle("JnBbmrZF0062",
                          "User defined properties");

   public final static String ZFS_Orignal_Layout =
                  translateDefaultBundle("JnBbmrZF0063",
                          "Orignal layout:");

   public final static String ZFS_Select_Layout =
                  translateDefaultBundle("JnBbmrZF0064",
                          "Select new layout:");

   public final static String ZFS_Concatenated_Layout =
                  translateDefaultBundle("JnBbmrZF0065",
                          "Concatenated|T");

    /**
     * The mirror message asks for two devices of the same length, unlike the RAIDZ messages, which
     * state only a count.
     */
    public final static String ZFS_Mirror_Layout_Message =
                  translateDefaultBundle("JnBbmrZF0066",
                          "(Requires at least two devices of the same length)");

    public final static String ZFS_Mirror_Layout =
                  translateDefaultBundle("JnBbmrZF0067",
                          "Mirror|M");

    /**
     * The device counts in these layout messages are plain text. Nothing in this interface checks
     * a layout against them, so a change to one of the counts has to be matched wherever device
     * counts are checked.
     */
    public final static String ZFS_RAIDZ1_Layout_Message =
                  translateDefaultBundle("JnBbmrZF0068",
                          "(Requires at least two devices)");

    public final static String ZFS_RAIDZ1_Layout =
                  translateDefaultBundle("JnBbmrZF0069",
                          "RAIDZ1|1");

    public final static String ZFS_RAIDZ2_Layout_Message =
                  translateDefaultBundle("JnBbmrZF0070",
                          "(Requires at least three devices)");
    /**
     * The RAIDZ minimums shown in these messages rise by one per level: two devices for RAIDZ1,
     * three for RAIDZ2 and four for RAIDZ3.
     */
    public final static String ZFS_RAIDZ3_Layout_Message =
                  translateDefaultBundle("JnBbmrZF1070",
                          "(Requires at least four devices)");

    public final static String ZFS_RAIDZ2_Layout =
                  translateDefaultBundle("JnBbmrZF0071",
                          "RAIDZ2|2");
    public final static String ZFS_RAIDZ3_Layout =
                  translateDefaultBundle("JnBbmrZF1071",
                          "RAIDZ3|3");


    /**
     * ZF0073 is not used by any field here. The keys jump from ZF0072 to ZF0074.
     */
    public final static String ZFS_New_Selected_Layout =
                     translateDefaultBundle("JnBbmrZF0072",
                          "New layout selected:");
    public final static String ZFS_Pool_Size =
                     translateDefaultBundle("JnBbmrZF0074",
                          "Total pool size:");
    public final static String ZFS_Layout=
                     translateDefaultBundle("JnBbmrZF0075",
                          "Layout:");
    public final static String ZFS_Bootfs =
                     translateDefaultBundle("JnBbmrZF0076",
                          "BootFS:");
     public final static String ZFS_Copies =
                     translateDefaultBundle("JnBbmrZF0077",
                          "Copies:");
     public final static String ZFS_Health =
                     translateDefaultBundle("JnBbmrZF0078",
                          "Health:");
     /**
      * The default text matches ZFS_StorageReservation except for the character after the bar,
      * which is S here and R there. ZFS_Readonly also ends in R, so the two fields cannot be
      * swapped without changing which character each label carries.
      */
     public final static String ZFS_Reservation =
                     translateDefaultBundle("JnBbmrZF0079",
                          "Reservation:|S");
     public final static String ZFS_Shareiscsi =
                     translateDefaultBundle("JnBbmrZF0080",
                          "shareiscsi:");
    /**
     * The {0} marker is left in the default text for the caller to fill in with a value. A
     * translation must keep {0} exactly, or the filled-in value will not appear.
     */
    public final static String ZFS_LblMinimum =
                    translateDefaultBundle("JnBbmrZF0081",
                         "(Minimum: {0})");
     /**
      * This field follows the same rule as ZFS_LblMinimum: translations must keep the {0} marker
      * for the maximum value.
      */
     public final static String ZFS_LblMaximum =
                     translateDefaultBundle("JnBbmrZF0082",
                          "(Maximum: {0})");
     public final static String ZFS_StoragePoolMappingWizard =
                     translateDefaultBundle("JnBbmrZFSPW1",
                          "Acme Bare Metal Restore ZFS Pool Mapping Wizard");

     public final static String ZFS_StoragePoolMappingUtility =
                     translateDefaultBundle("JnBbmrZF0084",
                          "ZFS Pool Layout");
     public final static String ZFS_StoragePoolMappingLayout =
                     translateDefaultBundle("JnBbmrZF0085",
                          "Select the layout you want to apply to the ZFS pool.");
    public final static String ZFS_DiskSlices =
                     translateDefaultBundle("JnBbmrZF0086",
                          "Disks and slices from:|D");
    public final static String ZFS_StoragePoolDisksSlicesUtility =
                    translateDefaultBundle("JnBbmrZF0087",
                         "Disks and Slices");

    public final static String ZFS_StoragePoolDisksSlicesLayout =
                    translateDefaultBundle("JnBbmrZF0088",
                         "Select the disks and slices from the available list.");
    public final static String ZFS_KeepOrignal_Layout =
                     translateDefaultBundle("JnBbmrZF0089",
                          "Keep orignal layout of disks/slices");
    public final static String ZFS_CreateNew_Layout =
                     translateDefaultBundle("JnBbmrZF0090",
                          "Create new layout of disks/slices");
    public final static String ZFS_AvaialableSize =
                     translateDefaultBundle("JnBbmrZF0091",
                          "Available size:");
    public final static String ZFS_UsedSize =
                     translateDefaultBundle("JnBbmrZF0092",
                          "Used size:");
    public final static String WIZ_ZfsPoolMapHeader =
                                  translateDefaultBundle("JnBbmrWZzfsp",
					  "Welcome to the Bare Metal Restore ZFS Storage Pool mapping wizard.\n" +
					  "\n" +
					  "This wizard enables (or helps) you to map the ZFS Storage Pool to a new set of disks.");

    public final static String ZFS_ZfsFileSystemMappingWizard =
                     translateDefaultBundle("JnBbmrZFFMW1",
                          "Acme Bare Metal Restore ZFS File System Mapping Wizard");

    public final static String ZFS_ZfsVolumeMappingWizard =
                     translateDefaultBundle("JnBbmrZFVMW1",
                          "Acme Bare Metal Restore ZFS Volume Mapping Wizard");

    /**
     * This label holds a fixed operating system name and release as its default text. It is still
     * looked up through the bundle like the other labels.
     */
    public final static String LB_SunOS11 =
                     translateDefaultBundle("JnBbmrLB1042",
                         "SunOS 5.11");



}
