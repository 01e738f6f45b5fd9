/*
 * Fixed values shared by the device qualification screens and their calls into the media server:
 * action words for test details, test kind names and codes, slot numbers, status codes and
 * command-line options. Classes use them by implementing or referring to the interface. Every
 * field of an interface is public, static and final, so Error_In_Opening_File is public even
 * without the modifier. Command lines are built by joining these strings, so their spaces matter.
 */
package vrts.nbu.admin.icache.mediadevices.constants;

/**
 *	Device Qualification constants
 */

public interface DevQualConstants {

	  /** Used in Device Qualification Test Details */
	  public static final String   DELIMITER = "##";

	  /** Used in Device Qualification buttons */
	  public static final int   BUTTON_WIDTH = 100;
	  /** Used in Device Qualification Test Details.  Text sent from mediaserver*/
	  static final String Error_In_Opening_File = "Error in opening file";



	  /**
	  * Types used by DevQual Test Details.
	  */
    public static final String NEW_TEST = "new";
    /**
     * Action words are plain lowercase strings, so compare them with equals.
     */
    public static final String STOP_TEST = "stop";
	  public static final String DELETE_TEST = "delete";
    public static final String START_TEST = "start";
    public static final String CONTINUE_TEST = "continue";
    public static final String PROPERTY = "property";
    public static final String SEND = "send";
	  public static final String DETAIL = "detail";
    public static final String CLOSE = "close";
    public static final String REFRESH_TEST = "refresh";

    /**
     * Text names of the three test kinds. The int codes Diagnostic, Full and Custom below are
     * their numeric counterparts.
     */
    public static final String FULL_QUAL="Full_qualification";
    public static final String DIAGNOSTIC="Diagnostic";
    public static final String CUSTOM="Custom";

    /**
    * Test Type used by DevQual.  Note:  Not the same as BpDevQualTestType
    */
	  public static final int Diagnostic = 410;
	  public static final int Full = 420;
	  public static final int Custom = 430;

	  /**
	        NB strings
	  */

	  public static final int   Test_Drivename = 0;
	  /**
	   * Test_Drivename through Test_Status run from 0 to 4 without gaps, so a new slot after
	   * Test_Status takes 5.
	   */
	  public static final int   Test_Date = 1;
	  public static final int   Test_Type = 2;
	  public static final int   Test_Path = 3;
	  public static final int   Test_Status = 4;

	  public static final int   Result_Step = 0;
	  public static final int   Result_Status = 1;
	  /**
	   * ShortTest through ManualRobotTest take 0 to 5, and TestTypes equals their count, 6, so it
	   * can size an array indexed by them. A new type must take 6 and raise TestTypes.
	   */
	  public static final int 	ShortTest = 0;
	  public static final int 	LongTest = 1;
	  public static final int 	ManualTest = 2;
    public static final int 	ShortRobotTest = 3;
    public static final int 	LongRobotTest = 4;
    public static final int 	ManualRobotTest = 5;
    public static final int 	TestTypes = 6;
    /**
     * Statuses are strings of digits, not ints, so compare them with equals rather than as
     * numbers.
     */
    public static final String  Pending = "210";
    public static final String  Waiting = "220";
    public static final String  In_Progress = "230";
    public static final String  Failed = "240";
    public static final String  Success = "250";
    public static final String  Stopping = "260";

   /** Option strings used for command line calls into mediaserver. */
    public static final String NEW_TEST_OPTION = "-newtest";
    /**
     * The action options have no spaces and come first. The options from JAVA_OPTION on start with
     * a space, and those that take a value also end with one, so they can be appended directly:
     * NEW_TEST_OPTION + HOST_OPTION + "hostA" gives "-newtest -host hostA".
     */
    public static final String STOP_TEST_OPTION = "-stoptest";
    public static final String DELETE_TEST_OPTION = "-deletetest";
    public static final String CONTINUE_OPTION = "-continue";
    public static final String GET_STEP_DETAILS_OPTION = "-getstepdetails";
    public static final String GET_TEST_PROP_OPTION = "-gettestprop";
    public static final String GET_DRIVE_PROP_OPTION = "-getdriveprop";
    public static final String GET_ROBOT_PROP_OPTION = "-getrobotprop";
    public static final String GET_STAT_DEFS_OPTION = "-getstatdefs";
    public static final String GET_TEST_DEFS_OPTION = "-gettestdefs";
    public static final String GET_TESTS_OPTION = "-gettests";
    public static final String GET_STEPS_OPTION = "-getsteps";
    public static final String SEND_TEST_OPTION = "-sendtest";
    public static final String JAVA_OPTION = " -java";
    public static final String HOST_OPTION = " -host ";
    public static final String DRIVENAME_OPTION = " -drivename ";
    public static final String START_TIME_OPTION = " -starttime ";
    public static final String TEST_TYPE_OPTION = " -testtype ";
    public static final String STEP_OPTION = " -step ";

	/**
	 * Kinds of device under test: drive is 0, robot is 1.
	 */
	public static final int DRIVE_TYPE = 0;
	public static final int ROBOT_TYPE = 1;

}
