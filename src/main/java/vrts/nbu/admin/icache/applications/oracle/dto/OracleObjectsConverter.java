/*
 * Translates Oracle-instance data in both directions between the NBSL ApplicationsMgmt structures
 * and the GUI DTO classes of this package. Read paths pull pages from an NBSL iterator until an
 * empty page arrives, map each page through a private array converter, and flatten the results
 * into one ArrayList; an NBSLOpException while paging becomes a PortalException. Result converters
 * turn NBSL ErrorRecords into an OracleResultRecord holding inner OracleResultSequence entries,
 * reusing the private instance and group converters on one-element arrays. Credential converters
 * build NBSL credential structures and mangle each password with VMangle under a hex key that is
 * generated once per call and stored with them. Every method is static and keeps no state between
 * calls.
 */
package vrts.nbu.admin.icache.applications.oracle.dto;

import Symantec.NetBackup.SL.ApplicationsMgmt.AdditionalCredentialInfo;
import Symantec.NetBackup.SL.ApplicationsMgmt.AppCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.AutoRegInstGroup;
import Symantec.NetBackup.SL.ApplicationsMgmt.BaseInstance;
import Symantec.NetBackup.SL.ApplicationsMgmt.Credential;
import Symantec.NetBackup.SL.ApplicationsMgmt.CredentialSet;
import Symantec.NetBackup.SL.ApplicationsMgmt.DataFile;
import Symantec.NetBackup.SL.ApplicationsMgmt.DataFileIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.DomainCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupDetResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupOpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstPropOpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstPropResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGroup;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGroupIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGrpCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceProperties;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstancePropertiesIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.OpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.StandaloneInstance;
import Symantec.NetBackup.SL.ApplicationsMgmt.TableSpace;
import Symantec.NetBackup.SL.ApplicationsMgmt.TableSpaceIterator;
import Symantec.NetBackup.SL.ErrorRecord;
import Symantec.NetBackup.SL.NBSLOpException;

import java.util.ArrayList;

import vrts.common.server.VMangle;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord.OracleResultSequence;

/**
 * Every member is static and nothing reads instance state, so methods are called on the class; the
 * inherited debugPrint supplies the start and end trace lines seen throughout.
 */
public class OracleObjectsConverter extends AbstractCommandBuilder
{
    public static final String NULL_POINTER = "*NULL*";

    /**
     * Constructor
     */
    public OracleObjectsConverter()
    {
    }

    // ----------------------------------------------------//
    /**
     * Converts from InstanceGroupIterator object to Array of
     * OracleInstanceGroups.
     * 
     * @param iterator
     * @return
     * @throws PortalException
     * 
     */
    public static ArrayList<OracleInstanceGroupsInfo> convertInstanceGroupsGuiDto(
            InstanceGroupIterator iterator) throws PortalException
    {
        debugPrint("Start convertInstanceGroupsGuiDto");
        // Accumulates every converted group across all pages in iterator order; the list is empty
        // if the first page is empty.
        ArrayList<OracleInstanceGroupsInfo> returnedData;
        InstanceGroup[] oracleServers = null;

        returnedData = new ArrayList<OracleInstanceGroupsInfo>();
        try
        {
            // Each getNextPage call advances the iterator, so this method consumes it and it
            // cannot be reread afterwards; a zero-length page is the only loop exit.
            while ((oracleServers = iterator.getNextPage()).length != 0)
            {
                // The page is converted in one batch, and the converted array has the same length
                // as the page, which is why the page length can bound the copy loop below.
                OracleInstanceGroupsInfo[] tempOracleServers =
                        convertToOracleInstanceGroupObj(oracleServers);

                int size = oracleServers.length;

                // Copies by index to keep page order, so groups appear in the list in the order
                // NBSL returned them, page after page.
                for (int i = 0; i < size; i++)
                {
                    returnedData.add(tempOracleServers[i]);
                }
            }
        }
        catch (NBSLOpException a_ex)
        {
            debugPrint("NBSLOpException in convertInstanceGroupsGuiDto");
            throw new PortalException(a_ex);
        }

        debugPrint("End convertInstanceGroupsGuiDto");
        return returnedData;

    }

    // ---------------------------------------------//
    /**
     * Converts from InstanceGroup object array to Array of
     * OracleInstanceGroupsInfo objects.
     * 
     * @param a_oracleServersArr
     * @return
     * 
     */
    private static OracleInstanceGroupsInfo[] convertToOracleInstanceGroupObj(
            InstanceGroup[] a_oracleServersArr)
    {
        debugPrint("Start convertToOracleInstanceGroupObj");
        OracleInstanceGroupsInfo[] returnedData;
        OracleInstanceGroupsInfo tempOracleServer;

        // The output is sized to the input and filled one to one by index, so an empty input gives
        // an empty array and position i always matches input i.
        returnedData = new OracleInstanceGroupsInfo[a_oracleServersArr.length];

        int size = a_oracleServersArr.length;
        InstanceGroup element = null;
        for (int i = 0; i < size; i++)
        {
            // A new DTO is built per element; results of different elements never share a GUI
            // object.
            tempOracleServer = new OracleInstanceGroupsInfo();
            element = a_oracleServersArr[i];

            // The NBSL key becomes the GUI id; name, verifier and policies map to fields of the
            // same meaning.
            tempOracleServer.setId(element.key);
            tempOracleServer.setGroupName(element.name);
            tempOracleServer.setVerifier(element.verifier);
            tempOracleServer.setPolicies(element.policies);
            returnedData[i] = tempOracleServer;
        }

        debugPrint("End convertToOracleInstanceGroupObj");
        return returnedData;
    }

    /**
     * Converts from DataFile object array to Array of OracleDatafilesInfo
     * objects.
     *
     * @param a_oracleServersArr
     *            DataFile array
     * @param instanceKey
     *            instanceKey is not set in the DataFile structure/class but it
     *            is defined and used by OracleDatafileInfo
     *
     * @return OracleDatafilesInfo
     *
     */
    private static OracleDatafilesInfo[] convertToOracleDatafileObj(
            DataFile[] a_oracleServersArr, int instanceKey)
    {
        debugPrint("Start convertToOracleDatafileObj");
        OracleDatafilesInfo[] returnedData;
        OracleDatafilesInfo tempOracleServer = null;

        // One OracleDatafilesInfo per DataFile, in input order; a zero-length page produces a
        // zero-length array.
        returnedData = new OracleDatafilesInfo[a_oracleServersArr.length];

        int size = a_oracleServersArr.length;
        for (int i = 0; i < size; i++)
        {
            tempOracleServer = new OracleDatafilesInfo();
            DataFile element = a_oracleServersArr[i];

            tempOracleServer.setDfName(element.dfName);
            tempOracleServer.setDfSize(element.dfSize);
            tempOracleServer.setDfStatus(element.dfStatus);
            // The NBSL tablespace name is stored as the datafile's tablespace, so the GUI can
            // group datafiles by tablespace.
            tempOracleServer.setDfTableSpace(element.tsName);
            // The same instanceKey is stamped on every datafile of the page, so all rows from one
            // call are tied to a single instance.
            tempOracleServer.setInstanceKey(instanceKey);
            returnedData[i] = tempOracleServer;
        }

        debugPrint("End convertToOracleDatafileObj");
        return returnedData;
    }

    /**
     * Converts from Tablespace object array to Array of OracleTablespaceInfo
     * objects.
     *
     * @param a_oracleServersArr
     *            TableSpace array
     * @param instanceId
     * 
     * @return OracleTablespaceInfo
     * 
     */
    private static OracleTablespaceInfo[] convertToOracleTablespaceObj(
            TableSpace[] a_oracleServersArr, int instanceId)
    {
        debugPrint("Start convertToOracleTablespaceObj");
        OracleTablespaceInfo[] returnedData;
        OracleTablespaceInfo tempOracleServer = null;

        // Sized to the input and filled by index, so entry i corresponds to TableSpace i.
        returnedData = new OracleTablespaceInfo[a_oracleServersArr.length];

        int size = a_oracleServersArr.length;
        for (int i = 0; i < size; i++)
        {
            tempOracleServer = new OracleTablespaceInfo();
            TableSpace element = a_oracleServersArr[i];

            tempOracleServer.setTsName(element.name);
            tempOracleServer.setTsSize(element.size);
            tempOracleServer.setTsStatus(element.status);
            // Every tablespace of the page receives the same instanceId passed in by the caller.
            tempOracleServer.setInstanceId(instanceId);
            returnedData[i] = tempOracleServer;
        }

        debugPrint("End convertToOracleTablespaceObj");
        return returnedData;
    }

    // ---------------------------------------------//
    /**
     * Converts from NBSL representation of InstanceProperties to GUI
     * representation of InstanceProperties.
     * 
     * @param a_iterator
     *            - InstanceProperties Iterator
     * @return
     * @exception PortalException
     * 
     */
    public static ArrayList<OracleInstanceInfo> convertInstancesGuiDto(InstancePropertiesIterator a_iterator)
            throws PortalException
    {
        debugPrint("Start convertInstancesGuiDto");
        ArrayList<OracleInstanceInfo> returnedData;
        OracleInstanceInfo tempOracleInstanceInfo[] = null;

        InstanceProperties[] oracleInstances = null;

        // Collects instances from every page; stays empty when the iterator yields no entries.
        returnedData = new ArrayList<OracleInstanceInfo>();
        try
        {
            // Stops at the first zero-length page; the iterator is consumed by this loop.
            while ((oracleInstances = a_iterator.getNextPage()).length != 0)
            {
                tempOracleInstanceInfo =
                        convertToOracleInstanceObj(oracleInstances);

                // Appends the whole converted page in order, so list order follows page order and
                // in-page order.
                for (OracleInstanceInfo curOracleInstanceInfo : tempOracleInstanceInfo)
                {
                    returnedData.add(curOracleInstanceInfo);
                }
            }
        }
        catch (NBSLOpException a_ex)
        {
            // Wrapping loses nothing of the cause but drops any instances already collected.
            debugPrint("NBSLOpException in convertInstancesGuiDto");
            throw new PortalException(a_ex);
        }

        debugPrint("End convertInstancesGuiDto");
        return returnedData;

    }

    // ---------------------------------------------//
    /**
     * Converts from InstanceProperties object array to Array of
     * OracleInstanceInfo objects.
     * 
     * @param a_oracleServersArr
     *            InstanceProperties Array
     * @return
     * 
     */
    private static OracleInstanceInfo[] convertToOracleInstanceObj(InstanceProperties[] a_oracleServersArr)
    {
        debugPrint("Start convertToOracleInstanceObj");
        OracleInstanceInfo[] returnedData;
        OracleInstanceInfo tempOracleServer;

        // One OracleInstanceInfo per InstanceProperties, same order; callers elsewhere in this
        // class rely on index 0 matching input 0.
        returnedData = new OracleInstanceInfo[a_oracleServersArr.length];

        int size = a_oracleServersArr.length;
        for (int i = 0; i < size; i++)
        {
            tempOracleServer = new OracleInstanceInfo();
            InstanceProperties element = a_oracleServersArr[i];

            // The NBSL client name is the GUI host; group name and key map to the instance group
            // and ID.
            tempOracleServer.setHost(element.clientName);
            tempOracleServer.setInstanceGroup(element.groupName);
            tempOracleServer.setID(element.key);
            tempOracleServer.setInstanceName(element.name);
            tempOracleServer.setOracleHome(element.oracleHome);
            tempOracleServer.setTNSADMIN(element.tnsAdmin);
            tempOracleServer.setOSType(element.osType);
            // regDataTime is converted through Util.getMilliSecsFromCORBATime; the reverse paths
            // below use Util.convert_millies_to_TimeT, so both directions go through the Util
            // pair.
            tempOracleServer.setRegistered(Util.getMilliSecsFromCORBATime(element.regDataTime));
            tempOracleServer.setState(element.state);
            tempOracleServer.setVerifier(element.verifier);
            tempOracleServer.setPolicies(element.policies);
            returnedData[i] = tempOracleServer;
        }

        debugPrint("End convertToOracleInstanceObj");
        return returnedData;
    }

    // ---------------------------------------------//
    /**
     * Converts from NBSL representation of InstanceCredential object to GUI
     * representation of OracleCredentialInfo.
     * 
     * @param a_cred
     *            Corba Object Instance Credential object
     * @return OracleCredentialInfo
     *     GUI OracleCredentialInfo object 
     */
    public static OracleCredentialInfo convertNBSLCredsToGUICreds(InstanceCredential a_cred)
    {
        // Reads the nested domainCred, oracleCred, rmanCred and unixCred fields directly, so
        // a_cred and all four nested structures must be non-null or a NullPointerException
        // follows.
        OracleCredentialInfo gui_cred = new OracleCredentialInfo();

        gui_cred.setApplicableOS(a_cred.applicableOS);
        gui_cred.setAuthType(a_cred.authType);
        gui_cred.setGroupName(a_cred.groupName);
        gui_cred.setWindowsCredsDomain(a_cred.domainCred.domain);
        gui_cred.setWindowsCredsUser(a_cred.domainCred.userName);
        // Passwords are copied as NBSL sent them, with no unmangling step here; encryptionKey is
        // copied too so the pair stays together in the GUI object.
        gui_cred.setWindowsCredsPasswd(a_cred.domainCred.password);
        gui_cred.setOracleCredsService(a_cred.oracleCred.netServiceName);
        gui_cred.setOracleCredsUser(a_cred.oracleCred.userName);
        gui_cred.setOracleCredsPasswd(a_cred.oracleCred.password);
        gui_cred.setRMANCredsService(a_cred.rmanCred.netServiceName);
        gui_cred.setRMANCredsUser(a_cred.rmanCred.userName);
        gui_cred.setRMANCredsPasswd(a_cred.rmanCred.password);
        gui_cred.setUnixCredsUser(a_cred.unixCred.userName);
        gui_cred.setUnixCredsPasswd(a_cred.unixCred.password);
        gui_cred.setUnRegistered(a_cred.unregistered);
        gui_cred.setUseRMANCat(a_cred.useRMANCat);
        // The key travels with the credential values, matching the key that
        // convertToAdditionalCredential and convertToCredentialSet store when building NBSL
        // structures.
        gui_cred.setEncryptionKey(a_cred.encryptionKey);

        return gui_cred;
    }

    /**
     * Converts the NBSL data file pages into a list of GUI data file objects.
     * 
     * @param a_iterator
     *            Database Information List from NBSL
     * @param instanceKey
     * @return
     * @exception PortalException
     *                if fetching a page from NBSL fails
     */
    public static ArrayList<OracleDatafilesInfo> convertNBSLDatafilesToGUIDatafiles(
            DataFileIterator a_iterator, int instanceKey) throws PortalException
    {
        debugPrint("Start convertNBSLDatafilesToGUIDatafiles");
        ArrayList<OracleDatafilesInfo> returnedData;
        DataFile[] oracleInstances = null;
        OracleDatafilesInfo tempOracleDatafilesInfo[] = null;

        // Holds datafiles from every page, all carrying the single instanceKey given to this call.
        returnedData = new ArrayList<OracleDatafilesInfo>();
        try
        {
            // The zero-length page ends the loop; an exception while fetching any page aborts the
            // whole conversion.
            while ((oracleInstances = a_iterator.getNextPage()).length != 0)
            {
                tempOracleDatafilesInfo = convertToOracleDatafileObj(
                        oracleInstances, instanceKey);

                // Safe bound for the copy because the converter returns an array of exactly this
                // length.
                int size = oracleInstances.length;

                for (int i = 0; i < size; i++)
                {
                    returnedData.add(tempOracleDatafilesInfo[i]);
                }
            }
        }
        catch (NBSLOpException a_ex)
        {
            // Re-thrown as PortalException so callers deal with one exception type for all NBSL
            // paging failures.
            debugPrint("NBSLOpException in convertNBSLDatafilesToGUIDatafiles");
            throw new PortalException(a_ex);
        }

        debugPrint("End convertNBSLDatafilesToGUIDatafiles");
        return returnedData;
    }

    /**
     * Converts the NBSL tablespace pages into a list of GUI tablespace objects.
     * 
     * @param a_iterator
     *            Database Information List from NBSL
     * @param instanceId
     * @return
     * @exception PortalException
     *                if fetching a page from NBSL fails
     */
    public static ArrayList<OracleTablespaceInfo> convertNBSLTablespacesToGUITablespaces(
            TableSpaceIterator a_iterator, int instanceId)
            throws PortalException
    {
        debugPrint("Start convertNBSLTablespacesToGUITablespaces");
        ArrayList<OracleTablespaceInfo> returnedData;
        TableSpace[] oracleInstances = null;
        OracleTablespaceInfo tempOracleTablespaceInfo[] = null;

        // Collects tablespaces from all pages, each stamped with instanceId.
        returnedData = new ArrayList<OracleTablespaceInfo>();
        try
        {
            // Same paging contract as the other iterator methods: loop until an empty page,
            // consuming the iterator.
            while ((oracleInstances = a_iterator.getNextPage()).length != 0)
            {
                tempOracleTablespaceInfo = convertToOracleTablespaceObj(
                        oracleInstances, instanceId);

                // The converted array matches the page length, so this index range covers both
                // arrays.
                int size = oracleInstances.length;

                for (int i = 0; i < size; i++)
                {
                    returnedData.add(tempOracleTablespaceInfo[i]);
                }
            }
        }
        catch (NBSLOpException a_ex)
        {
            // Already gathered tablespaces are dropped when a later page fails.
            debugPrint("NBSLOpException in convertNBSLTablespacesToGUITablespaces");
            throw new PortalException(a_ex);
        }

        debugPrint("End convertNBSLTablespacesToGUITablespaces");
        return returnedData;
    }

    // ---------------------------------------------//
    /**
     * Converts from GUI representation of Instance properties to NBSL
     * InstanceProperties object array.
     * 
     * @param a_oracleServers
     *            GUI InstanceProperties object array
     * @return InstanceProperties
     *   InstanceProperties object array 
     */
    public static InstanceProperties[] convertGUIInstanceObjToNBSL(OracleInstanceInfo[] a_oracleServers)
    {
        debugPrint("Start convertGUIInstanceObjToNBSL");
        // The input array must be non-null; an empty array yields an empty NBSL array.
        int size = a_oracleServers.length;
        // The array's runtime type is InstancePropertiesImpl[], so only InstancePropertiesImpl
        // objects can be stored in it; any other InstanceProperties would raise
        // ArrayStoreException.
        InstanceProperties[] nbsl_instances = new InstancePropertiesImpl[size];

        for (int i = 0; i < size; i++)
        {
            InstancePropertiesImpl instance = new InstancePropertiesImpl();
            // Stored before its fields are filled; the array and the local variable refer to the
            // same object, so the assignments below still land in the array.
            nbsl_instances[i] = instance;
            OracleInstanceInfo gui_prop = a_oracleServers[i];
            instance.clientName = gui_prop.getHost();
            instance.groupName = gui_prop.getInstanceGroup();
            // GUI ID goes back into the NBSL key, the inverse of the mapping in
            // convertToOracleInstanceObj.
            instance.key = gui_prop.getID();
            instance.name = gui_prop.getInstanceName();
            instance.oracleHome = gui_prop.getOracleHome();
            instance.tnsAdmin = gui_prop.getTNSADMIN();
            instance.osType = gui_prop.getOSType();
            // Milliseconds from the GUI are turned back into the NBSL time form, the reverse of
            // the conversion used when reading.
            instance.regDataTime = Util.convert_millies_to_TimeT(gui_prop.getRegistered());
            instance.state = gui_prop.getState();

            // A null GUI verifier is sent as an empty string; any non-null verifier is passed
            // through unchanged. Example: getVerifier() null gives "", "v1" gives "v1".
            if (gui_prop.getVerifier() == null)
            {
                instance.verifier = "";
            }
            else
            {
                instance.verifier = gui_prop.getVerifier();
            }
        }
        debugPrint("End convertGUIInstanceObjToNBSL");
        return nbsl_instances;
    }

    // ---------------------------------------------//
    /**
     * Converts from GUI representation of Instance group properties to NBSL
     * InstanceGroup object array.
     * 
     * @param a_oracleServers
     *            GUI InstanceGroup object array
     * @return InstanceGroup
     *     InstanceGroup object array 
     */
    public static InstanceGroup[] convertGUIInstanceGroupObjToNBSL(OracleInstanceGroupsInfo[] a_oracleServers)
    {
        debugPrint("Start convertGUIInstanceGroupObjToNBSL");
        InstanceGroup[] nbsl_instances;

        // Input must be non-null; output length equals input length and order is preserved.
        int size = a_oracleServers.length;
        nbsl_instances = new InstanceGroup[size];

        for (int i = 0; i < size; i++)
        {
            // An empty anonymous subclass is instantiated here, the same pattern every NBSL
            // structure built in this class follows.
            nbsl_instances[i] = new InstanceGroup()
            {
            };

            InstanceGroup instance = nbsl_instances[i];
            OracleInstanceGroupsInfo gui_prop = a_oracleServers[i];
            // GUI id maps back to the NBSL key and group name to name, inverting
            // convertToOracleInstanceGroupObj.
            instance.key = gui_prop.getId();
            instance.name = gui_prop.getGroupName();
            // The verifier is assigned as is, so a null GUI verifier stays null here.
            instance.verifier = gui_prop.getVerifier();
        }

        debugPrint("End convertGUIInstanceGroupObjToNBSL");
        return nbsl_instances;
    }

    // ---------------------------------------------//
    /**
     * Converts from NBSL OpResult into GUI Oracle OpResult Array.
     * 
     * 
     * @param a_oracleResultsArr
     *            OpResult object
     * @return OracleResultRecord
     *     GUI Result Array object 
     */
    public static OracleResultRecord convertNBSLOpResultIntoGUI(OpResult a_oracleResultsArr)
    {

        // Only the overall error record is read; the result therefore always holds exactly one
        // sequence entry.
        ErrorRecord errRec = a_oracleResultsArr.overallResult;
        OracleResultRecord resultRecord;
        OracleResultSequence[] oracleResSeq;
        // A one-element array, because a plain OpResult carries a single overall outcome.
        oracleResSeq = new OracleResultSequence[1];

        resultRecord = new OracleResultRecord();
        resultRecord.setOracleResult(oracleResSeq);

        // OracleResultSequence is an inner class, so each entry is created through resultRecord
        // and is bound to that record instance.
        oracleResSeq[0] = resultRecord.new OracleResultSequence();
        // Error code, localized message and additional message are copied straight from the NBSL
        // ErrorRecord.
        oracleResSeq[0].setErrorCode(errRec.errorCode);
        oracleResSeq[0].setLocalizedErrMsg(errRec.localizedMsg);
        oracleResSeq[0].setAdditionalErrMsg(errRec.additionalMsg);

        return resultRecord;
    }

    /**
     * Converts from NBSL InstPropOpResult into GUI Oracle OpResult Array.
     * 
     * 
     * @param a_oracleResultsArr
     *            InstPropOpResult object
     * @return OracleResultRecord
     *     GUI Result Array object 
     */
    public static OracleResultRecord convertNBSLPropResultIntoGUI(InstPropOpResult a_oracleResultsArr)
    {

        OracleResultRecord resultRecord = new OracleResultRecord();
        // The success and failure counts are taken from the NBSL fields, not recomputed from
        // resultSeq.
        resultRecord.setNoFailedEntities(a_oracleResultsArr.NoOfFailedEntities);
        resultRecord.setNoSuccessEntities(a_oracleResultsArr.NoOfSuccEntities);

        InstPropResult[] res_seq = a_oracleResultsArr.resultSeq;

        // One GUI entry per InstPropResult; an empty resultSeq gives a record with an empty
        // sequence array.
        int size = res_seq.length;

        OracleResultSequence[] oracleResSeq;
        oracleResSeq = new OracleResultSequence[size];

        resultRecord.setOracleResult(oracleResSeq);

        for (int i = 0; i < size; i++)
        {
            // Each entry is built through resultRecord because OracleResultSequence is an inner
            // class of the record.
            oracleResSeq[i] = resultRecord.new OracleResultSequence();
            oracleResSeq[i].setAdditionalErrMsg(res_seq[i].errRec.additionalMsg);
            oracleResSeq[i].setErrorCode(res_seq[i].errRec.errorCode);
            oracleResSeq[i].setLocalizedErrMsg(res_seq[i].errRec.localizedMsg);
            // Wraps the single instance in a one-element array to reuse the private array
            // converter, then takes element 0, the only one produced.
            oracleResSeq[i].setOracleInstanceInfo(convertToOracleInstanceObj(
                    new InstanceProperties[] { res_seq[i].instance })[0]);
        }

        return resultRecord;
    }

    /**
     * Converts from NBSL InstGroupOpResult into GUI Oracle OpResult Array.
     * 
     * 
     * @param groupOpResult
     *            InstGroupOpResult object
     * @return OracleResultRecord
     *     GUI Result Array object 
     */
    public static OracleResultRecord convertNBSLGroupResultIntoGUI(InstGroupOpResult groupOpResult)
    {

        OracleResultRecord resultRecord = new OracleResultRecord();
        // Counts come directly from the NBSL group result.
        resultRecord.setNoFailedEntities(groupOpResult.NoOfFailedEntities);
        resultRecord.setNoSuccessEntities(groupOpResult.NoOfSuccEntities);

        InstGroupResult[] res_seq = groupOpResult.resultSeq;

        // Entry i of the GUI sequence corresponds to resultSeq[i], so order is preserved.
        int size = res_seq.length;

        OracleResultSequence[] oracleResSeq;
        oracleResSeq = new OracleResultSequence[size];

        resultRecord.setOracleResult(oracleResSeq);

        for (int i = 0; i < size; i++)
        {
            // Created through the enclosing record, as the inner class requires.
            oracleResSeq[i] = resultRecord.new OracleResultSequence();
            oracleResSeq[i].setAdditionalErrMsg(res_seq[i].errRec.additionalMsg);
            oracleResSeq[i].setErrorCode(res_seq[i].errRec.errorCode);
            oracleResSeq[i].setLocalizedErrMsg(res_seq[i].errRec.localizedMsg);
            // Reuses the array converter on a single group; the returned array has length one, so
            // index 0 is its only element.
            OracleInstanceGroupsInfo[] retRec =
                    convertToOracleInstanceGroupObj(new InstanceGroup[] { res_seq[i].group });
            oracleResSeq[i].setOracleInstanceGroupInfo(retRec[0]);
        }

        return resultRecord;
    }

    // ---------------------------------------------//
    /**
     * Converts from GUI OracleCredentialInfo into NBSL
     * AdditionalCredentialInfo.
     * 
     * 
     * @param a_oracleCred
     *            OracleCredentialInfo object
     * @return AdditionalCredentialInfo
     *     NBSL AdditionalCredentialInfo object 
     */
    public static AdditionalCredentialInfo convertToAdditionalCredential(OracleCredentialInfo a_oracleCred)
    {

        // The NBSL structure is built as an empty anonymous subclass, as elsewhere in this class.
        AdditionalCredentialInfo addCredInfo = new AdditionalCredentialInfo()
        {
        };

        // authType and applicableOS pass through unchanged from the GUI object.
        addCredInfo.authType = a_oracleCred.getAuthType();
        addCredInfo.applicableOS = a_oracleCred.getApplicableOS();

        DomainCredential domainCred = new DomainCredential()
        {
        };
        // The domain credential is attached first and filled below; the key used for all four
        // passwords is generated once, so every credential in this structure shares it.
        addCredInfo.domainCred = domainCred;

        // unique encryptionKey for each request
        String encryptionKey = Util.generateRandomNumInHex();

        // store username and password and domain
        domainCred.userName = a_oracleCred.getWindowsCredsUser();
        // A password is mangled only when its user name is non-empty; with an empty user name the
        // password is sent as given. Example: user "u1" sends mangle(passwd, key), user "" sends
        // passwd unchanged. The getter must not return null or length() throws.
        if (domainCred.userName.length() > 0)
        {
            domainCred.password =
                    getMangledPasswd(a_oracleCred.getWindowsCredsPasswd(), encryptionKey);
        }
        else
        {
            domainCred.password = a_oracleCred.getWindowsCredsPasswd();
        }
        // The domain is copied regardless of whether a user name is present.
        domainCred.domain = a_oracleCred.getWindowsCredsDomain();

        //  store username and password
        Credential unixCred = new Credential()
        {
        };
        addCredInfo.unixCred = unixCred;
        // Same rule as the domain block: a non-empty Unix user name triggers mangling with the
        // shared key.
        unixCred.userName = a_oracleCred.getUnixCredsUser();
        if (unixCred.userName.length() > 0)
        {
            unixCred.password =
                    getMangledPasswd(a_oracleCred.getUnixCredsPasswd(), encryptionKey);
        }
        else
        {
            unixCred.password = a_oracleCred.getUnixCredsPasswd();
        }

        // oracle&service username password are hashed using same alogrithm
        AppCredential oracleCred = new AppCredential()
        {
        };
        addCredInfo.oracleCred = oracleCred;
        // Oracle credentials follow the same non-empty-user rule and the same per-call key as the
        // OS credentials.
        oracleCred.userName = a_oracleCred.getOracleCredsUser();
        if (oracleCred.userName.length() > 0)
        {
            oracleCred.password =
                    getMangledPasswd(a_oracleCred.getOracleCredsPasswd(), encryptionKey);
        }
        else
        {
            oracleCred.password = a_oracleCred.getOracleCredsPasswd();
        }
        // The service name is copied whatever the user name is.
        oracleCred.netServiceName = a_oracleCred.getOracleCredsService();

        // oracle&service username password are hashed using same algorithm
        AppCredential rmanCred = new AppCredential()
        {
        };
        addCredInfo.rmanCred = rmanCred;
        // RMAN credentials use the same rule and key; an empty user name leaves the password
        // unmangled.
        rmanCred.userName = a_oracleCred.getRMANCredsUser();
        if (rmanCred.userName.length() > 0)
        {
            rmanCred.password =
                    getMangledPasswd(a_oracleCred.getRMANCredsPasswd(), encryptionKey);
        }
        else
        {
            rmanCred.password = a_oracleCred.getRMANCredsPasswd();
        }
        rmanCred.netServiceName = a_oracleCred.getRMANCredsService();

        // Set after all credentials; the shared encryptionKey is stored next so the structure
        // carries the key that mangled its passwords.
        addCredInfo.useRMANCat = a_oracleCred.isUseRMANCat();

        // set encryption key
        addCredInfo.encryptionKey = encryptionKey;

        // Returns a structure whose four credential sub-objects are all non-null and whose
        // passwords were mangled under one key.
        return addCredInfo;
    }

    /**
     * 
     * @param a_oracleCred
     *            Oracle Credential Object
     * @return
     */
    public static CredentialSet convertToCredentialSet(OracleCredentialInfo a_oracleCred)
    {
        // Unlike AdditionalCredentialInfo, this structure has one domainCred that holds either the
        // Windows or the Unix OS credential, chosen by applicableOS.
        CredentialSet credSet = new CredentialSet()
        {
        };

        /*
         * If unix and windows cred user names are both of length 0 then
         * no credentials are provided.
         */
        if (a_oracleCred.getUnixCredsUser().length() == 0
            && a_oracleCred.getWindowsCredsUser().length() == 0)
        {
            // With both OS user names empty, authType is 0, useRMANCat is false, the three
            // credential objects are fresh empty structures, and no encryptionKey is assigned on
            // this branch.
            credSet.authType = (short)0;
            credSet.useRMANCat = false;
            credSet.domainCred = new DomainCredential()
            {
            };
            credSet.oracleCred = new AppCredential()
            {
            };
            credSet.rmanCred = new AppCredential()
            {
            };
        }
        else
        {
        	// authType is only taken from the GUI object when at least one OS user name is
        	// present.
        	credSet.authType = a_oracleCred.getAuthType();
        	
        	// store username and password
        	DomainCredential domainCred = new DomainCredential ()
        	{
        	};
        	// Attached before it is filled; the key generated next is used for every password in
        	// this set.
        	credSet.domainCred = domainCred;
        	
        	// unique encryptionKey for each request
        	String encryptionKey = Util.generateRandomNumInHex ();
        	
        	// if Unix convert Unix creds
        	if (a_oracleCred.getApplicableOS() == 2)
        	{
        		// applicableOS 2 puts the Unix user name and password into domainCred and leaves
        		// its domain unset; any other value uses the Windows user, password and domain.
        		// Example: applicableOS 2 with Unix user "u" gives domainCred.userName "u".
        		domainCred.userName = a_oracleCred.getUnixCredsUser ();
        		domainCred.password = a_oracleCred.getUnixCredsPasswd ();
        	}
        	else
        	{
        		domainCred.userName = a_oracleCred.getWindowsCredsUser();
        		domainCred.password = a_oracleCred.getWindowsCredsPasswd();
        		domainCred.domain = a_oracleCred.getWindowsCredsDomain();
        	}
          // Mangling happens after the OS choice, so one check covers both kinds; an empty chosen
          // user name leaves the password as received.
          if(domainCred.userName.length() > 0)
          {
              //Hash the password 
              domainCred.password = getMangledPasswd(domainCred.password, encryptionKey);
          }
          
          //Set the key used in fetching the password
          credSet.encryptionKey = encryptionKey;

        	// oracle&service username password are hashed using same
        	//	alogrithm
        	AppCredential oracleCred = new AppCredential ()
        	{
        	};
        	// Service name is set regardless of the user name.
        	credSet.oracleCred = oracleCred;
        	oracleCred.netServiceName = a_oracleCred.getOracleCredsService ();
        	// The mangled Oracle password is assigned only when the Oracle user name is non-empty,
        	// using the same key as the OS password.
        	if (a_oracleCred.getOracleCredsUser().length() > 0)
        	{
        		oracleCred.password =
        			getMangledPasswd (a_oracleCred.getOracleCredsPasswd (),
        								encryptionKey);
        	}
        	// The user name is copied after the password decision; the order has no effect on the
        	// result.
        	oracleCred.userName = a_oracleCred.getOracleCredsUser ();
        	
        	// oracle&service username password are hashed using same algorithm
        	AppCredential rmanCred = new AppCredential ()
        	{
        	};
        	
        	// The RMAN service name and user name are always copied on this branch.
        	credSet.rmanCred = rmanCred;
        	rmanCred.netServiceName = a_oracleCred.getRMANCredsService ();
        	rmanCred.userName = a_oracleCred.getRMANCredsUser ();
        	// The RMAN password is mangled and assigned only for a non-empty RMAN user name, again
        	// under the shared key.
        	if (a_oracleCred.getRMANCredsUser ().length () > 0)
        	{
        		rmanCred.password =
        			getMangledPasswd (
        								a_oracleCred.getRMANCredsPasswd (),
        								encryptionKey);
        	}
        	
        	// The RMAN catalog flag is only taken from the GUI object on this branch; the empty
        	// branch forces false.
        	credSet.useRMANCat = a_oracleCred.isUseRMANCat ();
        }
        return credSet;
    }

    /**
     * This method is called to mangle a password string.
     * 
     * @param a_password
     *            The password to be hashed.
     * @param a_key
     *            Key which is used to hashing (encrpting) the passwords.
     * @return The hashed password.
     */
    private static String getMangledPasswd(String a_password, String a_key)
    {

        // Combines a fixed string constant, the per-call hex key and the password through
        // VMangle.mangle; the same key is stored in the structure's encryptionKey field so the
        // result and key travel together.
        return (VMangle.mangle("<PASSWORD_MANGLE_KEY>", a_key, a_password));
    }

    /**
     * Converts GUI instance objects into Standalone instance objects.
     * 
     * @param a_oracleInstances
     *            GUI InstanceProperties object array
     * @return StandaloneInstance
     *     Standalone instance object 
     */
    public static StandaloneInstance[] convertToStandAloneInstance(OracleInstanceInfo[] a_oracleInstances)
    {
        // Input must be non-null; each GUI instance maps to one StandaloneInstance at the same
        // index.
        int size = a_oracleInstances.length;
        StandaloneInstance[] standaloneInstances = new StandaloneInstance[size];

        for (int i = 0; i < size; i++)
        {
            // Each element is a fresh empty anonymous subclass, filled field by field below.
            standaloneInstances[i] = new StandaloneInstance()
            {
            };
            // Host maps to clientName and ID to key, mirroring convertGUIInstanceObjToNBSL but
            // without the group name.
            standaloneInstances[i].clientName = a_oracleInstances[i].getHost();
            standaloneInstances[i].key = a_oracleInstances[i].getID();
            standaloneInstances[i].name = a_oracleInstances[i].getInstanceName();
            standaloneInstances[i].oracleHome = a_oracleInstances[i].getOracleHome();
            standaloneInstances[i].tnsAdmin = a_oracleInstances[i].getTNSADMIN();
            standaloneInstances[i].osType = a_oracleInstances[i].getOSType();
            // Registration time goes back through the same milliseconds-to-NBSL-time conversion
            // used for InstanceProperties.
            standaloneInstances[i].regDataTime = Util.convert_millies_to_TimeT(a_oracleInstances[i].getRegistered());
            standaloneInstances[i].state = a_oracleInstances[i].getState();
            // The verifier is assigned directly here, so a null GUI verifier stays null.
            standaloneInstances[i].verifier = a_oracleInstances[i].getVerifier();

        }

        return standaloneInstances;
    }

    /**
     * Converts into NBSL BaseInstance object from given GUI Instance object.
     * 
     * 
     * @param a_instanceInfo
     *            GUI Instance Info
     * @return
     * 
     */
    public static BaseInstance convertIntoNBSLBaseInstanceObj(OracleInstanceInfo a_instanceInfo)
    {
        // Only the four identifying fields are set: client, name, home and TNS admin; key, state
        // and verifier are not copied.
        BaseInstance instance = new BaseInstance()
        {
        };

        instance.clientName = a_instanceInfo.getHost();
        instance.name = a_instanceInfo.getInstanceName();
        instance.oracleHome = a_instanceInfo.getOracleHome();
        instance.tnsAdmin = a_instanceInfo.getTNSADMIN();

        return instance;

    }

    /**
     * Converts the NBSL AutoReg GroupInfo to the Gui Object.
     * 
     * @param pGroup
     *            NBSL AutoRegGroup object
     * @return GUI DTO object of AutoRegGroup
     * @exception PortalException
     */
    public static OracleAutoRegInfo convertAutoRegGroupsToGuiDto(AutoRegInstGroup pGroup)
            throws PortalException
    {
        // Maps the group name and both per-OS TNS admin values one to one.
        OracleAutoRegInfo tempOracleInfo = new OracleAutoRegInfo();
        tempOracleInfo.setGroupName(pGroup.name);
        tempOracleInfo.setUnixTNSADMIN(pGroup.unixTnsAdmin);
        tempOracleInfo.setWinTNSADMIN(pGroup.windowsTnsAdmin);

        return tempOracleInfo;

    }

    /**
     * Converts from GUI representation of AutoRegGrouop to NBSL representation.
     * 
     * @param a_oracleAutoRegInfo
     *            GUI DTO object of AutoRegGroup
     * @return NBSL AutoRegGroup object 
     */
    public static AutoRegInstGroup convertGuiDTOToAutoRegGroup(OracleAutoRegInfo a_oracleAutoRegInfo)
    {
        // Inverse of convertAutoRegGroupsToGuiDto: the same three fields copied back into a fresh
        // NBSL structure.
        AutoRegInstGroup autoReg = new AutoRegInstGroup()
        {
        };

        autoReg.name = a_oracleAutoRegInfo.getGroupName();
        autoReg.unixTnsAdmin = a_oracleAutoRegInfo.getUnixTNSADMIN();
        autoReg.windowsTnsAdmin = a_oracleAutoRegInfo.getWinTNSADMIN();

        return autoReg;
    }

    /**
     * Converts from InstGroupDetResult into GUI Oracle OpResult Array.
     * 
     * 
     * @param groupResult
     *            InstGroupDetResult class object
     * @return OracleResultRecord
     * 
     */
    public static OracleResultRecord convertNBSLGroupDetResultIntoGUI(InstGroupDetResult groupResult)
    {
        OracleResultRecord resultRecord = new OracleResultRecord();
        // Counts are copied from the NBSL result, not derived from the array lengths.
        resultRecord.setNoSuccessEntities(groupResult.NoOfSuccEntities);
        resultRecord.setNoFailedEntities(groupResult.NoOfFailedEntities);

        InstGroupResult groupRes = groupResult.result;

        // + 1 is added to store the GroupResult error record also
        OracleResultSequence[] oracleResSeq;
        // Index 0 holds the group's own result and indexes 1 to n hold the instance results.
        // Example: three instance results give an array of length 4, with instPropResultSeq[0] at
        // index 1 and instPropResultSeq[2] at index 3.
        oracleResSeq = new OracleResultSequence[groupResult.instPropResultSeq.length + 1];

        resultRecord.setOracleResult(oracleResSeq);

        // The group entry carries the converted group DTO plus the group's own error record.
        oracleResSeq[0] = resultRecord.new OracleResultSequence();
        // Reuses the array converter on one group; element 0 is its only output.
        OracleInstanceGroupsInfo[] tempOracleInstanceGroupsInfoArr =
                convertToOracleInstanceGroupObj(new InstanceGroup[] { groupRes.group });
        oracleResSeq[0].setOracleInstanceGroupInfo(
                tempOracleInstanceGroupsInfoArr[0]);
        oracleResSeq[0].setErrorCode(groupRes.errRec.errorCode);
        oracleResSeq[0].setAdditionalErrMsg(groupRes.errRec.additionalMsg);
        oracleResSeq[0].setLocalizedErrMsg(groupRes.errRec.localizedMsg);

        // size counts only the instance results; the extra group slot is handled by starting the
        // loop at 1.
        int size = groupResult.instPropResultSeq.length;
        InstPropResult[] res_seq = groupResult.instPropResultSeq;

        // + 1 is added to store the GroupResult error record also
        for (int i = 1; i < size + 1; i++)
        {
            oracleResSeq[i] = resultRecord.new OracleResultSequence();
            // Index i in the GUI array maps to i - 1 in the NBSL array because of the leading
            // group entry.
            oracleResSeq[i].setAdditionalErrMsg(res_seq[i - 1].errRec.additionalMsg);
            oracleResSeq[i].setErrorCode(res_seq[i - 1].errRec.errorCode);
            oracleResSeq[i].setLocalizedErrMsg(res_seq[i - 1].errRec.localizedMsg);

            // Each instance is converted through a one-element array and element 0 is taken, the
            // same reuse as in convertNBSLPropResultIntoGUI.
            OracleInstanceInfo[] retRec =
                    convertToOracleInstanceObj(new InstanceProperties[] { res_seq[i - 1].instance });
            oracleResSeq[i].setOracleInstanceInfo(retRec[0]);
        }

        return resultRecord;

    }

    /**
     * Converts the GroupCrdentials to GuiObject.
     * 
     * @param a_Cred
     *            NBSL InstanceGrpCredential object
     * @return OracleCredentialInfo
     *   GUI OracleCredentialInfo object 
     */
    public static OracleCredentialInfo convertGroupCredsToGuiObj(InstanceGrpCredential a_Cred)
    {
        // Reads group, oracleCred, rmanCred, unixCred and domainCred directly, so all must be
        // non-null; passwords and encryptionKey are copied as received without unmangling.
        OracleCredentialInfo tempOraCredInfo = new OracleCredentialInfo();

        tempOraCredInfo.setApplicableOS(a_Cred.applicableOS);
        tempOraCredInfo.setAuthType(a_Cred.authType);
        tempOraCredInfo.setEncryptionKey(a_Cred.encryptionKey);
        // Only the group's name is kept; other group fields are not carried into the GUI object.
        tempOraCredInfo.setGroupName(a_Cred.group.name);
        tempOraCredInfo.setOracleCredsUser(a_Cred.oracleCred.userName);
        tempOraCredInfo.setOracleCredsPasswd(a_Cred.oracleCred.password);
        tempOraCredInfo.setOracleCredsService(a_Cred.oracleCred.netServiceName);
        tempOraCredInfo.setRMANCredsUser(a_Cred.rmanCred.userName);
        tempOraCredInfo.setRMANCredsPasswd(a_Cred.rmanCred.password);
        tempOraCredInfo.setRMANCredsService(a_Cred.rmanCred.netServiceName);
        tempOraCredInfo.setUnixCredsUser(a_Cred.unixCred.userName);
        tempOraCredInfo.setUnixCredsPasswd(a_Cred.unixCred.password);
        tempOraCredInfo.setWindowsCredsUser(a_Cred.domainCred.userName);
        tempOraCredInfo.setWindowsCredsPasswd(a_Cred.domainCred.password);
        tempOraCredInfo.setWindowsCredsDomain(a_Cred.domainCred.domain);
        // useRMANCat is copied as the last field; the result carries both OS credential sets
        // separately, unlike CredentialSet's single domainCred.
        tempOraCredInfo.setUseRMANCat(a_Cred.useRMANCat);

        return tempOraCredInfo;
    }
}
