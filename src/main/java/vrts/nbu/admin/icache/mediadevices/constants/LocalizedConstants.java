package vrts.nbu.admin.icache.mediadevices.constants;

import vrts.common.utilities.ResourceTranslator;

/*
 *	Localizable (i.e. displayable) strings used in the mediadevices
 *	package of the admin GUI.
 *	Assumes defined constants from the base class.
 */
public interface LocalizedConstants
      extends vrts.nbu.admin.devicemgmt.LocalizedConstants {
   /*****************************************
    ***   Strings common to many classes  ***
    *****************************************/

   /** Device Qualification
    *   DES: Tab in the drive properties panels
    */
   public static final String ST_Test_History =
      ResourceTranslator.translateDefaultBundle(
         "JnBdqlST0001", "Test History");

   /** Device Qualification
   *   DES: One of the three groups of information
   *   from the fge_devicestatus messages
   */
   public static final String ST_Drive_Information =
      ResourceTranslator.translateDefaultBundle(
         "JnBdqlST0002", "Drive Information");

   /** Device Qualification
    *   DES: The value of test type
    */
   public static final String ST_Test_Type =
      ResourceTranslator.translateDefaultBundle(
         "JnBdqlST0003", "Test Type");

   /** Device Qualification
    *   DES: The value of full qual test type
    *	NB : The text before the bar is used for testing
    */
   public static final String ST_Full_Qual_F =
      ResourceTranslator.translateDefaultBundle(
         "JnBdqlST0004", "Full Qualification|F");

   /** Device Qualification
    *   DES: The value of diagnostic test type
    *	NB : The text before the bar is used for testing
    */
   public static final String ST_Diagnostic_D =
      ResourceTranslator.translateDefaultBundle(
         "JnBdqlST0005", "Diagnostic|D");

   /** Device Qualification
    *   DES: The value of custom test type
    *	NB : The text before the bar is used for testing
    */
   public static final String ST_Custom_U =
      ResourceTranslator.translateDefaultBundle(
         "JnBdqlST0006", "Custom|U");
   /** Device Qualification
    *   DES: String providing date format
    */
   public static final String ST_Date_Time_Format =
      ResourceTranslator.translateDefaultBundle(
         "JnBdqlST0007", "MM/dd/yyyy HH:mm:ss z");
   /** Device Qualification
    *   DES: String giving warning message.
    */
   public static final String ST_Custom_Test_Warning =
      ResourceTranslator.translateDefaultBundle(
         "JnBdqlST0008",
           "At least on step must be selected to run a custom test.");


   /** Device Qualification
    *   DES: String giving warning message.
    */
   public static final String ST_Dev_Diagnostic_Close_Warning =
      ResourceTranslator.translateDefaultBundle(
         "JnBdqlST0009",
         "There is currently a diagnostic test in progress. Closing this dialog will stop the test."
             + " Are you sure you want to close the dialog?");

   /** Device Qualification
    *   DES: String giving warning message.
    */
   public static final String ST_Empty_Field_Warning =
      ResourceTranslator.translateDefaultBundle(
         "JnBdqlST0010",
         "All fields are required. \n" +
         "Please supply the following information:\n {0}");

   /** Device Qualification
    * DES:  This is one of the types of hardware information provided by robotic devices.
    */
   public static final String ST_Robot_Information =
       ResourceTranslator.translateDefaultBundle(
           "JnBdqlST0011",
           "Robot Information");

   /** Device Qualification
    * DES:  Type of drive test
    */
   public static final String ST_Full_Qual =
       ResourceTranslator.translateDefaultBundle(
           "JnBdqlST0012",
           "Full Qualification");

   /** Device Qualification
    * DES:  Type of drive test
    */
   public static final String ST_Diagnostic =
       ResourceTranslator.translateDefaultBundle(
           "JnBdqlST0013",
           "Diagnostic");

   /** Device Qualification
    * DES:  Type of drive test
    */
   public static final String ST_Custom =
       ResourceTranslator.translateDefaultBundle(
           "JnBdqlST0014",
           "Custom");



   /*****************************************
    ***   Button names used throughout     ***
    *****************************************/
   /** Button	Start Test
    *   DES: Text within the button.  The character after
    *	the bar indicates which letter is the mnemonic.
    */
   public static final String BT_Start_Test =
      ResourceTranslator.translateDefaultBundle(
         "JnBdqlBT0000",
         "Start Test|S" );
   /** Button	Send..
    *   DES: Text within the button.  The character after
    *	the bar indicates which letter is the mnemonic.
    */
   public static final String BT_Send =
      ResourceTranslator.translateDefaultBundle(
         "JnBdqlBT0001",
         "Send|S" );


   /*****************************************
    ***   Strings for labels applied to fields ***
    *****************************************/
   /** Label	Company
    *   DES: Used as label in Send dialog
    */
   public static final String LB_Company =
   ResourceTranslator.translateDefaultBundle(
      "JnBdqlLB0001",
      "Company" );
   /** Label	EmailAddress
    *   DES: Used as Label in Send dialog
    */
   public static final String LB_Email_Address =
   ResourceTranslator.translateDefaultBundle(
      "JnBdqlLB0002",
      "Email Address" );
   /** Label	Phone
    *   DES: Used as label in Send dialog
    */
   public static final String LB_Phone =
   ResourceTranslator.translateDefaultBundle(
      "JnBdqlLB0003",
      "Phone" );

   /*****************************************
    ***   Labels used in the DrivePanel
    *
    ***  Point 'c' ASCII value 0x63
    *****************************************/
   public static final String LBc_Vendor_name =
   ResourceTranslator.translateDefaultBundle(
      "JnBdqlLBc001", "Vendor name:" );
   /**
    * Each label is looked up once, when this interface is first initialized, by key in the default
    * bundle with the English text as the default. Being static final, the stored value never
    * follows a later locale change.
    */
   public static final String LBc_Model =
   ResourceTranslator.translateDefaultBundle(
      "JnBdqlLBc002", "Model:" );
   /**
    * Keys in this group run from JnBdqlLBc001 to JnBdqlLBc016 in order. A new label needs the next
    * unused number so that it does not take over an existing translation.
    */
   public static final String LBc_Firmware =
   ResourceTranslator.translateDefaultBundle(
      "JnBdqlLBc003", "Firmware:" );
   /**
    * The colon is part of the default text, so each translated entry has to carry its own colon or
    * local punctuation.
    */
   public static final String LBc_Drive_path =
   ResourceTranslator.translateDefaultBundle(
      "JnBdqlLBc004", "Drive path:" );
   /**
    * Unlike the button texts, these defaults have no "|" mnemonic suffix, so the whole string is
    * label text.
    */
   public static final String LBc_Log_file =
   ResourceTranslator.translateDefaultBundle(
      "JnBdqlLBc005", "Log file:" );
   /**
    * LBc_Test_type and ST_Test_Type are separate keys with separate defaults, so translating one
    * leaves the other unchanged.
    */
   public static final String LBc_Test_type =
   ResourceTranslator.translateDefaultBundle(
      "JnBdqlLBc006", "Test type:" );
   /**
    * The status label has its own key and is not shared with the State column heading, which uses
    * JnBdqlCH0004.
    */
   public static final String LBc_Test_status =
   ResourceTranslator.translateDefaultBundle(
      "JnBdqlLBc007", "Test status:" );
   /**
    * Start and end labels are two separate keys, so both must be translated together for the pair
    * to stay consistent.
    */
   public static final String LBc_Start_date_time =
   ResourceTranslator.translateDefaultBundle(
      "JnBdqlLBc008", "Start date/time:" );
   public static final String LBc_End_date_time =
   ResourceTranslator.translateDefaultBundle(
      "JnBdqlLBc009", "End date/time:" );
   /**
    * LBc_Company, LBc_Email_address and LBc_Phone repeat LB_Company, LB_Email_Address and LB_Phone
    * with a colon but under different keys, so each of the six needs its own translation.
    */
   public static final String LBc_Company =
   ResourceTranslator.translateDefaultBundle(
      "JnBdqlLBc010", "Company:" );
   public static final String LBc_Email_address =
   ResourceTranslator.translateDefaultBundle(
      "JnBdqlLBc011", "Email address:" );
   public static final String LBc_Phone =
   ResourceTranslator.translateDefaultBundle(
      "JnBdqlLBc012", "Phone:" );
   /**
    * Serial number is the last drive label before LBc_Sender; the numbering carries on through
    * LBc014 to LBc016.
    */
   public static final String LBc_Serial_number =
   ResourceTranslator.translateDefaultBundle(
      "JnBdqlLBc013", "Serial number:" );
   /** String label for displaying information in
    *  status bar of device qualification.  Appears just
    *  before the display the user name of the
    *  user submitting this test for evaluation.
    */
   public static final String LBc_Sender =
   ResourceTranslator.translateDefaultBundle(
      "JnBdqlLBc014", "Sender:" );
   /** String label for displaying information in
    *  status bar of device qualification.  Appears just
    *  before the display the name of the robot device
    *  being tested.
    */
   public static final String LBc_Robot_path =
   ResourceTranslator.translateDefaultBundle(
      "JnBdqlLBc015", "Robot path:" );
   /** String label for displaying information in
    *  status bar of device qualification.  Appears just
    *  before the display the type of robot device
    *  being tested.
    */
   public static final String LBc_Robot_type =
   ResourceTranslator.translateDefaultBundle(
      "JnBdqlLBc016", "Robot type:" );


   /*****************************************
    ***   Labels for buttons
    *
    ***  Point 'e' ASCII value 0x65
    *****************************************/
   /** Device Qualification
    * DES:  Label on button in History panel
    *       for sending drive test data off.
    */
	 public static final String BTe_Send =
        ResourceTranslator.translateDefaultBundle(
            "JnBdqlLBe001",
            "Send...|E" );
   /** Device Qualification
    * DES:  Label on button in History panel
    *       for showing details of the history
    *	symbol.
    */
	 public static final String BTe_Details =
        ResourceTranslator.translateDefaultBundle(
            "JnBdqlLBe002",
            	"Details...|T" );
   /** Device Qualification
    * DES:  Label on button in History Panel
    *       for showing robot tests.  (Must be different from
    *	BTe_Details because it uses a different mnemonic.
    */
    public static final String BTe_Details_A =
        ResourceTranslator.translateDefaultBundle(
            "JnBdqlLBe003",
            "Details...|A" );

   /*****************************************
    ***   Column headings in multiplecolumn    ***
    *****************************************/
  /** Heading	Data/Time
   *   DES: Column heading before program's execution date/time
   */
  public static final String CH_Date_Time =
     ResourceTranslator.translateDefaultBundle(
        "JnBdqlCH0001",
        "Date/Time" );
  /** Heading	Test Type
   *   DES: Heading over the column labeling the test type
   */
  public static final String CH_Test_Type =
     ResourceTranslator.translateDefaultBundle(
        "JnBdqlCH0002",
        "Test Type" );
  /** Heading	State
   *   DES: Label over the column showing state 1
   */
  public static final String CH_State =
     ResourceTranslator.translateDefaultBundle(
        "JnBdqlCH0004",
        "State" );
  /** Heading	Step
   *   DES: Column heading before the step group/description numbers
   */
  public static final String CH_Step =
     ResourceTranslator.translateDefaultBundle(
        "JnBdqlCH0005",
        "Step" );
  /** Device Qualification
   * DES:  Heading on second column of Custom list
   */
  public static final String CH_Step_Information =
     ResourceTranslator.translateDefaultBundle(
        "JnBdqlCH0006",
        "Step Information" );
  /** Device Qualification
  * DES:  Heading on second column when details of a history test
  *    are shown.  The column contains descriptions of what tests
  *    were executed.
  */
  public static final String CH_Description =
     ResourceTranslator.translateDefaultBundle(
        "JnBdqlCH0007",
        "Description" );

   /*--------------------------------------------------------
     Menu items and other labels for menu items
     */
  /**  Device Qualification
   *   DES: Title of drive qualification dialog
   */
	 public static final String DG_Drive_Qualification =
	    ResourceTranslator.translateDefaultBundle(
	       "JnBdqlDG0001",
	       "Drive Qualification" );
  /**  Device Qualification
   *   DES: Title given to the wizard that creates a new test
   */
	 public static final String DG_New_Drive_Qual_Test =
	    ResourceTranslator.translateDefaultBundle(
	       "JnBdqlDG0002",
	       "New Drive Qualification Test" );

   /**  Device Qualification
    *   DES: Title given to the panel that shows details for one
    *		test instance.
    */
	 public static final String DG_Drive_Qual_Test_Prop =
	    ResourceTranslator.translateDefaultBundle(
	       "JnBdqlDG0003",
	       "Drive Qualification Test Properties" );


  /**  Device Qualification
   *   DES: Title given to the wizard that sends test results
   *		to a support site
   */
	 public static final String DG_Send_Qual_Test_Results =
	    ResourceTranslator.translateDefaultBundle(
	       "JnBdqlDG0004",
	       "Send Qualification Test Results" );

  /**  Device Qualification
   *   DES: Title given to the panel that allows a user to set
   *	options for performing a diagnostic test on the drive.
   */
	 public static final String DG_Drive_Diagnostics =
	    ResourceTranslator.translateDefaultBundle(
	       "JnBdqlDG0005",
	       "Drive Diagnostics" );

  /**  Device Qualification
   *   DES: Title given to the panel showing a detail of the in a custom
   *	test.
   */
	 public static final String DG_Step_Details =
	    ResourceTranslator.translateDefaultBundle(
	       "JnBdqlDG0006",
	       "Step Details" );

  /**  Device Qualification
   *   DES: Title given to the dialog box showing that shows what
   *    kind of tests can be done on a robot
   */
	 public static final String DG_Robot_Qualification =
	    ResourceTranslator.translateDefaultBundle(
	       "JnBdqlDG0007",
	       "Robot Qualification" );

  /**  Device Qualification
   *   DES: Title given to the the panel that executes robotic
   *	diagnostics.
   */
	 public static final String DG_Robot_Diagnostics =
	    ResourceTranslator.translateDefaultBundle(
	       "JnBdqlDG0008",
	       "Robot Diagnostics" );

  /**  Device Qualification
   *   DES: Title given to the wizard for creating a new robot test
   */
	 public static final String DG_New_Robot_Qual_Test =
	    ResourceTranslator.translateDefaultBundle(
	       "JnBdqlDG0009",
	       "New Robot Qualification Test" );

  /**  Device Qualification
   *   DES: Title shown when a robotic test is displayed
   */
	 public static final String DG_Robot_Qual_Test_Prop =
	    ResourceTranslator.translateDefaultBundle(
	       "JnBdqlDG0010",
	       "Robot Qualification Test Properties" );


}
