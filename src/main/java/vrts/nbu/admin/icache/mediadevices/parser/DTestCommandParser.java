package vrts.nbu.admin.icache.mediadevices.parser;

import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.mediadevices.DevQualAgent;
import vrts.nbu.admin.icache.mediadevices.constants.DevQualConstants;
import vrts.nbu.admin.icache.mediadevices.dto.DevQualParameterInfo;

/**
 * Parses dtest device-qualification responses. The "##" delimiter is taken by StringTokenizer as
 * the character set {'#'}. A single '#' also splits, and empty fields between delimiters are
 * dropped, so field counts can shift.
 */
public class DTestCommandParser extends AbstractCommandParser implements DevQualConstants
{
	public static final int DEBUG_LEVEL=2;

	/**
	 * Parses the "getstatdefs" response
	 * listing the Diagnostic Test Result
	 * code indexes with corresponding names.
	 * <p>
	 * Fills the given hash tables with
	 * index to name and name to index mappings.
	 *
	 * @param devQualServGetStatDefsResponse - String array for response
	 * @param devQualServGetStatDefsIndexHash - Hash table for indexes
	 * @param devQualServStatusNameHash - Hash table for state names
	 *
	 */
        public static void parserGetstatdefsOutput(String[] devQualServGetStatDefsResponse,
                                                  Hashtable devQualServGetStatDefsIndexHash,
						  Hashtable devQualServStatusNameHash)
        {
            // local vars
            StringTokenizer stringTokenizer = null;
            String getStatDefsIndex = null;
            String getStatDefsName = null;

            // Starts parsing getstatdefs output
            for(int i = 0; i < devQualServGetStatDefsResponse.length; i++)
            {
                // Only lines with exactly two fields are used. The two tables are filled as
                // inverses of each other, and a repeated index or name overwrites the earlier
                // entry.
                stringTokenizer = new StringTokenizer(devQualServGetStatDefsResponse[i],"##");
                if(stringTokenizer.hasMoreTokens())
                {
                    if(stringTokenizer.countTokens()==2)
                    {
                        getStatDefsIndex = stringTokenizer.nextToken();
                        getStatDefsName = stringTokenizer.nextToken();
                        devQualServGetStatDefsIndexHash.put(getStatDefsIndex,getStatDefsName);
                        devQualServStatusNameHash.put(getStatDefsName,getStatDefsIndex);
                    }
                }
            } // end of for loop
        } // End of getstatdefs output

	/**
	 * Parses the "gettestdefs" response.
	 * <p>
	 * Fills the given vectors with the tokens
	 * of the first six response lines
	 *
	 * @param gettestdefsResponse - String array for response
	 * @param testsLib - Vector array for testLib
	 * @param testsDrvName - Vector array for testsDrvName
	 * @param testsVersion - Vector array for testsVersion
	 * @param x2x6testsLib - Vector array for x2x6testsLib
	 * @param x2x6testsDrvName - Vector array for x2x6testsDrvName
	 * @param x2x6testsVersion - Vector array for x2x6testsVersion
	 *
	 */
        public static void parseTestDefs(String[] gettestdefsResponse, Vector testsLib,
                          Vector testsDrvName, Vector testsVersion,
                          Vector x2x6testsLib, Vector x2x6testsDrvName, Vector x2x6testsVersion)
        {
            //local variables
            StringTokenizer stringTokenizer = null;

            // Line position decides the target vector: lines 0 to 2 feed the tests vectors and
            // lines 3 to 5 the x2x6 ones. At least six lines are required or indexing fails.
            // Further lines are ignored.
            for(int index = 0; index < 6; index++)
            {
                stringTokenizer = new StringTokenizer(gettestdefsResponse[index], "##");
                while(stringTokenizer.hasMoreTokens())
                {
                    if(index == 0)
                        testsLib.add(stringTokenizer.nextToken());
                    if(index == 1)
                        testsDrvName.add(stringTokenizer.nextToken());
                    if(index == 2)
                        testsVersion.add(stringTokenizer.nextToken());
                    if(index == 3)
                        x2x6testsLib.add(stringTokenizer.nextToken());
                    if(index == 4)
                        x2x6testsDrvName.add(stringTokenizer.nextToken());
                    if(index == 5)
                        x2x6testsVersion.add(stringTokenizer.nextToken());
                } // end of while loop
            } // end of for loop
        } // end of method

	/**
	 * Parses the "dtest steps" response.
	 * <p>
	 * Fills the given hash tables with the
	 * step names and states for each step index
	 *
	 * @param dtestStepsoutputResponse - String array for response
	 * @param devQualServStepNameIndexHash - Hash table for stepName##state
	 * @param devQualServStepNameHash - Hash table for stepNames
	 * @param devQualServStatusIndexHash - Hash table for states
	 * @param devQualServStepsIndexHash - Hash table for stepIndexes
	 *
	 */
        public static void parseStepDefs(String[] dtestStepsoutputResponse, Hashtable devQualServStepNameIndexHash,
                                        Hashtable devQualServStepNameHash, Hashtable devQualServStatusIndexHash,
                                        Hashtable devQualServStepsIndexHash)
        {
            //Local Variables
            StringTokenizer stringTokenizer = null;
            String stepsIndex = null;
            String stepsName = null;
            String stepsStatusIndex = null;
            String stepsStatusMsg = null;

            for (int i = 0 ; i < dtestStepsoutputResponse.length; i++)
            {
                stringTokenizer = new StringTokenizer(dtestStepsoutputResponse[i], "##");
                // Fields past the third are ignored. The first three tables are keyed by step
                // index and the last by step name, so two steps sharing a name keep only the later
                // index.
                if (stringTokenizer.countTokens() >= 3)
                {
                    stepsIndex = stringTokenizer.nextToken();
                    stepsName = stringTokenizer.nextToken();
                    stepsStatusIndex = stringTokenizer.nextToken();

                    stepsStatusMsg = stepsName + "##" + stepsStatusIndex;
                    devQualServStepNameIndexHash.put(stepsIndex, stepsStatusMsg);
                    devQualServStepNameHash.put(stepsIndex, stepsName);
                    devQualServStatusIndexHash.put(stepsIndex, stepsStatusIndex);
                    devQualServStepsIndexHash.put(stepsName, stepsIndex);
                }
            }
        }

	public static String getTimeFromLong(String startTimeFromDteststatus)
        {
                // The input is seconds since the epoch, so "90" becomes 90000 ms. Non-numeric
                // input throws NumberFormatException.
                long timeinms = Long.parseLong(startTimeFromDteststatus);
                // Converting time in seconds to ms
                Date curTime = new Date(timeinms*1000);
		DateFormat formatter = getTimeZoneFormat();
                return formatter.format(curTime);
        }

	/**
	 * Parses the "dtest gettests/getstatus" response
	 * for media server name, devicename,
	 * start time from server and test status
	 *
	 * <p>
	 * Returns the parsed test information
	 * and whether the test is ongoing
	 *
	 * @param getDriveTestsResponse - String for response
	 * @param deviceType - int
	 *
	 */

        public static DevQualParameterInfo parseGetTestsOutput(String getDriveTestsResponse, int deviceType)
        {
            // local variables
            StringTokenizer stringTokenizer = null;
            String[] parseTest = null;
            String testStatus=null;
            boolean testOngoing=false;
            String startTimeFromDteststatus = null;

            //Tokenizing the string
            stringTokenizer = new StringTokenizer(getDriveTestsResponse, "##");
            // Only a line of exactly seven fields yields data. The fields are status, two fields
            // whose order depends on the sign of status, start time, test index, a field kept
            // as-is, and the test state code.
            if(stringTokenizer.countTokens() == 7 )
            {
                int status = Integer.parseInt(stringTokenizer.nextToken());
                //Fill the parseTest array with mentioned details
                if((deviceType == DRIVE_TYPE && status >= 0) || (deviceType == ROBOT_TYPE && status < 0)) {
                    parseTest = new String[6];
                    if(status >= 0){
                        // skip the unused field
                        stringTokenizer.nextToken();
                        parseTest[Test_Drivename] = stringTokenizer.nextToken();
                    } else {
                        parseTest[Test_Drivename] = stringTokenizer.nextToken();
                        // skip the unused field
                        stringTokenizer.nextToken();
                    }

                    //  Get and set start time from server
                    startTimeFromDteststatus = stringTokenizer.nextToken();
                    parseTest[Test_Date] = getTimeFromLong(startTimeFromDteststatus);
                    String token = stringTokenizer.nextToken();
                    parseTest[Test_Type] = DevQualAgent.getTestNameFromIndex(token);
                    parseTest[Test_Path] = stringTokenizer.nextToken();

                    String tempTestStatus = stringTokenizer.nextToken();
                    // States 210, 220, 230 and 260 count as ongoing; parseGetStepsOutput uses the
                    // same set.
                    if(tempTestStatus.equals("230") ||
                       tempTestStatus.equals("210") ||
                       tempTestStatus.equals("220") ||
                       tempTestStatus.equals("260"))
                        testOngoing=true;
                    parseTest[Test_Status] = DevQualAgent.getTestStateFromIndex(tempTestStatus);
                    // The raw test index is kept beside its resolved name.
                    parseTest[5] = token;
                    testStatus = tempTestStatus;
                }
            } else if(stringTokenizer.countTokens() == 1)
			{
				// A lone "Error in opening file" token returns a null array and not ongoing, like
				// any other unmatched shape.
				String token = stringTokenizer.nextToken();
				if("Error in opening file".equals(token))
				{
					testOngoing = false;
				}
			}

            if(Debug.doDebug(DEBUG_LEVEL))
                System.out.println("DevQualAgent.parseTest(): status= " + testStatus + " isTestOngoing? "+ testOngoing);
            return new DevQualParameterInfo(parseTest,testOngoing);
        } // end of parseTest method


	public static DevQualParameterInfo parseGetStepsOutput(String getDriveStepsResponse)
        {
        // local variables
        StringTokenizer stringTokenizer = null;
        String[] stepsParseTest = null;
        boolean testStepOnGoing=false;

        stringTokenizer = new StringTokenizer(getDriveStepsResponse, "##");
        // Unlike parseGetTestsOutput, output without exactly three fields is treated as still
        // ongoing, not finished.
        if(stringTokenizer.countTokens() == 3 )
        {
            String token = stringTokenizer.nextToken();
            String tempTestStepsStatus = stringTokenizer.nextToken();
            String token3 = stringTokenizer.nextToken();

            // Testing the tempTestStepsStatus
            if(!"null".equals(tempTestStepsStatus))
            {
                if(tempTestStepsStatus.equals("230") ||
                   tempTestStepsStatus.equals("210") ||
                   tempTestStepsStatus.equals("220") ||
                   tempTestStepsStatus.equals("260"))
                    testStepOnGoing=true;
                stepsParseTest = new String[3];
                stepsParseTest[Result_Step] = DevQualAgent.getStepFromIndex(token);

                stepsParseTest[Result_Status] = DevQualAgent.getTestStateFromIndex(tempTestStepsStatus);
                stepsParseTest[2] = token3;
            } else {
                // No status available yet; treat the step as ongoing
                testStepOnGoing=true;
            }
        } else {
            testStepOnGoing=true;
        }

        return new DevQualParameterInfo(stepsParseTest,testStepOnGoing);
    } // end of parseStepsTest method

}
