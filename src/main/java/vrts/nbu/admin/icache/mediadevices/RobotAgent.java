package vrts.nbu.admin.icache.mediadevices;

import Symantec.NetBackup.SL.DeviceMgmt.DeviceManager;
import Symantec.NetBackup.SL.DeviceMgmt.DriveDiscoveryFacet;
import Symantec.NetBackup.SL.DeviceMgmt.DriveDiscoveryFacetHelper;
import Symantec.NetBackup.SL.DiscoveryFacet;
import Symantec.NetBackup.SL.NBSLOpException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.security.auth.Subject;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.TIMEOUT;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.PropertyChangeHistory;
import vrts.common.utilities.Util;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.constants.LocalizedConstants;
import vrts.nbu.admin.icache.intf.IRobotAgent;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDiscoveryPortal;
import vrts.nbu.admin.icache.mediadevices.builder.VmoprcmdCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.parser.VmoprcmdCommandParser;

/**
 * Agent class for Robot info used in communicating with the server.
 * It is responsible for communicating with the server while
 * adding, modifying, deleting or retrieving robots.
 */

public final class RobotAgent extends Agent implements VMConstants, PortalConstants, LocalizedConstants, MediaManagerConstants, IRobotAgent
{
    /**
     * constructor
     * @param subject - the Subject representing the user 
     * who authenticated to SSO
     * @param serverName - the name of the server to which this object
     * will connect and communicate.
     */
    public RobotAgent(Subject subject, String serverName) {
        super(subject, serverName);
    }

    /**
     * Removes the specified robot.
     * @param serverName - Server name
     * @param robotName - Robot name
     * @exception PortalException - in case of any error.
     */
    public void deleteRobot(String serverName, String robotName) throws PortalException {
        // The command is built before anything is sent, so argument errors from the builder
        // surface before any server contact.
        StringBuffer cmdline = VmoprcmdCommandBuilder.buildDeleteRobotCommand(serverName,robotName);
        
        // let's send the command to the server now...
        ServerRequestPacket packet = sendToServer(cmdline.toString());
        // A missing reply is reported as status -1 with a fixed message. Otherwise the server
        // status and messages are stored before any exception, so callers can read them after a
        // failure too.
        if (packet == null) {
            setStatusCode(-1);
            if(Debug.doDebug(4)) {
                errorPrint("deleteRobot(): Null packet");
            }
            throw new PortalException(statusCode_, "deleteRobot(): Null packet");
        }
        setStatusCode(packet.statusCode);
        messages_ = packet.dataFromServer;
        if (packet.statusCode != 0) {
            throw new PortalException(statusCode_, messages_);
        }
    }
    
    /**
     * Used by the discovery engine when adding/updating a newly
     * discovered robot to the media server.
     * @param robotNumber - Number of the robot
     * @param robotType - Type of robot
     * @param hostName  - Name of the media server host. 
     * @param robotName - Name of the robot
     * @param serialNum - Serial number of the media changer interface
     * @param robotVendorKey - vendor key of the robot.
     * @exception PortalException - in case of any error.
     */
    public void addOrUpdateRobot(
          int robotNumber, 
          int robotType, 
          String hostName, 
          String robotName, 
          String serialNum,
          String robotVendorKey)
  throws PortalException
  {
  StringBuffer cmdline = 
           VmoprcmdCommandBuilder.buildAddOrUpdateRobotCommand(
             robotNumber, robotType, hostName, robotName, serialNum, robotVendorKey);
        
  // While simulating, the command is only logged. The method returns without contacting the server
  // or changing the stored status.
  if (DeviceDiscoveryPortal.isSimulating()) {
      debugPrint(-1, "createUpdateRobot(): cmdline = " + cmdline);
      return;
  }
        
  ServerRequestPacket packet = sendToServer(cmdline.toString());
        
  // process if response packet is null
  if (packet == null) {
      setStatusCode(-1);
      if(Debug.doDebug(4)) {
          errorPrint("createUpdateRobot(): Null packet");
      }
      throw new PortalException(statusCode_, "createUpdateRobot(): Null packet");
  }
                
  // Status and messages are recorded for both success and failure, as in deleteRobot.
  setStatusCode(packet.statusCode);
  messages_ = packet.dataFromServer;
  if (packet.statusCode != 0) {
      throw new PortalException(statusCode_, messages_);
  }
  }
    
    /**
     * Change the status or type of a robot.
     * @param dm - device manager used to reach the discovery facet
     * @param robot - new robot configuration
     * @param history - history of properties modified.
     * @return an empty string on success; null if robot or history is null
     * or when simulating.
     * @exception IllegalArgumentException
     * @exception PortalException - in case of any error.
     */             
    public String updateRobot(DeviceManager dm, RobotInfo robot, PropertyChangeHistory history)
                 throws IllegalArgumentException, PortalException {
        if (robot == null) {
            errorPrint("updateRobot(RobotInfo,PropertyChangeHistory): ERROR - robot is null");
            return (String)null;
        }
        if (history == null) {
            errorPrint("updateRobot(RobotInfo,PropertyChangeHistory): ERROR - history is null");
            return (String)null;
        }
        
        boolean updateCachedRobotTypeDone = false;
        // Each key names one changed property. Only configStatus and robotType reach the server;
        // other keys are only logged. Each update is a separate call, so a failure on a later key
        // leaves earlier keys already applied.
        Enumeration keys = history.keys();
        while (keys.hasMoreElements() == true) {
            String key = (String)(keys.nextElement());
            
            if (key.equals("configStatus")) {             
                // The facet takes the state as an int: 1 when the robot is enabled, 0 otherwise.
                int stateAsInteger = 0; // assume disabled
                if (robot.isEnabled() == true) {
                    stateAsInteger = 1; 
                }
                
                try {
                    getDiscoveryFacet(dm).updateCachedRobotStatus(robot.getRobotNumber(), stateAsInteger);
                } catch(COMM_FAILURE cf) {
                    debugPrint("updateRobot :  COMM_FAILURE" + cf.getMessage());
                    throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
                } catch(TIMEOUT to) {
                    debugPrint("updateRobot :  TIMEOUT" + to.getMessage());
                    NBSLTimeoutException exp = new NBSLTimeoutException(to);
                    exp.appendStatus(195);
                    throw exp;
                } catch(NBSLOpException ex) {
                    throw new PortalException(ex);
                }
            } else if (key.equals("robotType") == true && updateCachedRobotTypeDone == false) {
                try {
                    // The type is sent as its ordinal, not as a name.
                    getDiscoveryFacet(dm).updateCachedRobotType(robot.getRobotNumber(), robot.getRobotType().getOrdinal());
                } catch(COMM_FAILURE cf) {
                    debugPrint("updateCachedRobotType :  COMM_FAILURE" + cf.getMessage());
                    throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
                } catch(TIMEOUT to) {
                    debugPrint("updateCachedRobotType :  TIMEOUT" + to.getMessage());
                    NBSLTimeoutException exp = new NBSLTimeoutException(to);
                    exp.appendStatus(195);
                    throw exp;
                } catch(NBSLOpException ex) {
                    debugPrint("updateCachedRobotType :  TIMEOUT" + ex.getMessage());
                    throw new PortalException(ex);
                }
            } else {
                debugPrint("commitRobotChanges(): ADD CODE - change property "+key);
            }
        }
        
        // look's like everything was successful ... 
        setStatusCode(0);
        // With messages_ cleared, the non-simulated path returns an empty string.
        messages_ = null; 
        
        if (Debug.doDebug(8)) {
            debugPrint("updateRobot(): robot = "+robot);
        }
        // Simulation returns null instead of the empty string. The robot is logged at level -1
        // only when level 8 is off, because level 8 already logged it above.
        if(DeviceDiscoveryPortal.isSimulating()){
    	    if (!(Debug.doDebug(8))) {
    	    	debugPrint(-1,"updateRobot(): robot = "+robot);
    	    }
    	    return (String)null;
        }
        String returnValue = "";
        if (messages_ != null && messages_.length > 0)
        	returnValue = messages_[0];
        return returnValue; 
      }

      /**
       * The facet is fetched again on every call. The generic discovery facet is narrowed to the
       * drive discovery facet, which carries the cached robot updates. Lookup failures become
       * PortalException.
       */
      private DriveDiscoveryFacet getDiscoveryFacet(DeviceManager dm) throws PortalException {
         DiscoveryFacet tempFacet = null;
         try {
            tempFacet = dm.adiscoveryFacet();
         } catch(NBSLOpException _ex) {
            throw new PortalException(_ex);
         }
         return DriveDiscoveryFacetHelper.narrow(tempFacet);
      }

      /**
       * These are consecutive field indexes 0 to 9 of a discovered robot entry, so
       * NUM_TOKENS_ROBOT_DISCOVER is 10. Inserting a token shifts every index after it.
       */
      public static int TOKEN_TPAC_KEYWORD = 0;
      public static int TOKEN_INQUIRY_STRING = TOKEN_TPAC_KEYWORD + 1;
      public static int TOKEN_SERIAL_NUMBER = TOKEN_INQUIRY_STRING + 1;
      public static int TOKEN_PORT = TOKEN_SERIAL_NUMBER + 1;
      public static int TOKEN_BUS = TOKEN_PORT + 1;
      public static int TOKEN_TARGET = TOKEN_BUS + 1;
      public static int TOKEN_LUN = TOKEN_TARGET + 1;
      public static int TOKEN_PATH = TOKEN_LUN + 1;
      public static int TOKEN_VOL_HEADER = TOKEN_PATH + 1;
      public static int TOKEN_TAPE_ALERT = TOKEN_VOL_HEADER + 1;
      public static int NUM_TOKENS_ROBOT_DISCOVER = TOKEN_TAPE_ALERT + 1;
      /**
       * a value of 0 will do a full robot discovery when calling
       * fetchRobotList(); 
       * a value of 1 will load dummy data from file dummy.tpautoconf 
       *   as the result of the discovery.  This does not talk to the network server.
       * other values are passed on to the command sent to the server.
       */
      private static int simulateAutoDiscovery = 0;
    
      /**
       * Levels 0 and 1 return early. Level 2 and any other value print the host-side banner and
       * are stored unchanged, so an unknown level such as 5 stays 5.
       */
      private static void setRobotDiscovery(int simulateAutoDiscovery_) {
          switch (simulateAutoDiscovery_) {
          case 0: {
              simulateAutoDiscovery = 0;
              return;
          }
          case 1: {
              System.out.println("==========================================================");
              System.out.println("ATTENTION: SIMULATING DEVICE DISCOVERY. MAKE SURE YOU HAVE");
              System.out.println(" A `dummy.tpautoconf' FILE IN THE CURRENT DIRECTORY.");
              System.out.println("==========================================================");
              simulateAutoDiscovery = simulateAutoDiscovery_;
              return;
            }
          case 2: {
              // handled after the switch
              break;
          }
          default: {
              System.out.println("setRobotDiscovery("+simulateAutoDiscovery_+"): WARNING - unknown simulation level; Going to full simulation");
              break;
          }
          }
          System.out.println("==========================================================");
          System.out.println("ATTENTION: SIMULATING DEVICE DISCOVERY. MAKE SURE THE HOST");
          System.out.println(" YOU ARE CONNECTING TO WHEN TESTING THE DEVICE ");
          System.out.println(" CONFIGURATION WIZARD HAS THE FILE `????' LOCATED IN ???");
          System.out.println("==========================================================");
          simulateAutoDiscovery = simulateAutoDiscovery_;
      }
      
     
      /**
     * Returns the robots configured on the media server. Robots that exist in the
     * configuration and can be discovered are reported with their
     * existing configuration. Robots that exist on the hardware but
     * are not already configured are reported to help the user configure
     * more robots.
     * @param hostName  - Name of the media server host to get the list of robot. 
     * @return RobotInfo[] - the list of configured and discovered robot;
     * null if hostName is null or blank.
     * @exception PortalException - in case of any error.
     */
      public RobotInfo[] fetchRobotList(String hostName) throws PortalException {
          // A null or blank host returns null instead of throwing, so callers must handle null.
          if (Util.isBlank(hostName)) {
              errorPrint("getRobots(): ERROR - null/blank hostname arg");
              return (RobotInfo[])null;
          }
          
          /* In simulation mode 1, load dummy data instead of
           * 	sending the command to the server. */
          StringBuffer cmdline = VmoprcmdCommandBuilder.buildGetRobotsCommand(hostName,simulateAutoDiscovery);
          ServerRequestPacket packet = null;
          // In mode 1 the command is still built but never sent. Other levels are passed into the
          // command itself.
          if (simulateAutoDiscovery == 1) {
              debugPrint("getRobots("+hostName+"): WARNING - in DEBUG mode so loading dummy data...");
              packet = loadDummyPacket("dummy.tpautoconf");
          } else {
              packet = sendToServer(cmdline.toString());
          }
          
          // process if response packet is null
          if (packet == null) {
              // The status is set on the field directly here rather than through setStatusCode.
              statusCode_ = -1;
              if(Debug.doDebug(4)) {
                  errorPrint("getRobots(): Null packet");
              }
              throw new PortalException(statusCode_, "getRobots(): Null packet");
          }
          
          // look at the error code to see what happened...
          if (packet.statusCode != 0) {
              // A server failure goes only into the exception, using errorMessage rather than
              // dataFromServer. statusCode_ and messages_ keep their previous values.
              throw new PortalException(packet.statusCode, packet.errorMessage);
          }
  
          // Turning the reply lines into RobotInfo objects is left entirely to the parser.
          return VmoprcmdCommandParser.parseGetRobotsResponse(hostName, packet);
      }

      /**
       * load simulated data from a file into a new packet's dataFromServer 
       * @param dummyFileName name of the file holding the simulated data
       */
      protected ServerRequestPacket loadDummyPacket(String dummyFileName) {
          return loadDummyPacket(new String[] {dummyFileName});
      }
      /**
       * All files are joined into one packet, with a ###EnD line between consecutive files and
       * none before the first. For example, two files of 10 lines each give 21 entries. The
       * buffer grows to hold all entries, separators included.
       */
      protected ServerRequestPacket loadDummyPacket(String[] dummyFileNames) {
          final ServerRequestPacket argPacket = new ServerRequestPacket();
          int ndx = 0;
          final List simulatedLines = new ArrayList();
          argPacket.statusCode = 0;
          argPacket.dataFromServer = new String[1];
          BufferedReader reader = null;
          for (int ii = 0; ii < dummyFileNames.length; ii++) {
              try {
                  if (0 < ii) {
                      // separator between the contents of consecutive files
                      simulatedLines.add("###EnD"); ndx++;
                  }
                  final String fileName = dummyFileNames[ii];
                  reader = new BufferedReader(new FileReader(fileName));
                  String line = null;
                  while ((line = reader.readLine()) != null) {
                      simulatedLines.add(line); ndx++;
                  }
                  reader.close();
              } catch (FileNotFoundException fnfe) {
                  fnfe.printStackTrace(Debug.out);
                  debugPrint("loadDummyPacket() ERROR - unable to load dummy packet.");
                  argPacket.statusCode = 1;
              } catch (IOException ioe) {
                  ioe.printStackTrace(Debug.out);
                  debugPrint("loadDummyPacket() ERROR - unable to load dummy packet.");
                  argPacket.statusCode = 1;
              }
          }
          // The one-element placeholder is replaced by an array holding exactly the ndx lines
          // collected.
          argPacket.dataFromServer = new String[ndx];
          for (int jj = 0; jj < ndx; jj++) {
              argPacket.dataFromServer[jj] = (String) simulatedLines.get(jj);
          }
          return argPacket;
      }
      

}
