package vrts.nbu.admin.icache.dataclassification;

import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.StorageServiceMgmt.DataClassificationInfo;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceManager;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceModifiableFacet;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceModifiableFacetHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceQueryFacet;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceQueryFacetHelper;

import Veritas.NetBackup.ActionFailedException;

import java.util.ArrayList;
import java.util.Iterator;

import javax.security.auth.Subject;

import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;
import org.omg.CORBA.UserException;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.HostSessionPortal;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;
import vrts.nbu.admin.icache.intf.IDataClassificationAgent;

/**
 *  This is the Agent which performs the operations for the Data Container UI. It uses the Storage Lifecycle Policies Storage Service Management
 *  API to create and update the data classification list.
 *
 */
public class DataClassificationAgent extends Agent implements IDataClassificationAgent
{

    // Field used to separate a list of items as a printable,
    // e.g. a list of data classification names.
    private static final String DELIMITER = ", ";
    private HostSessionPortal m_hostSessionPortal;
    /**
     * The cache holds clones of the fetched entries. It stays null until the first full fetch.
     * Reads without refresh are answered from it.
     */
    private ArrayList cachedDCList = null;
    /**
     * Null means no session. resetConnection clears it so that the next initializeStorageSvcMgr
     * asks the portal for a new manager.
     */
    private StorageServiceManager m_StorageServiceMgr;

    public DataClassificationAgent(Subject sub,String serverName)
    {
         super(sub, serverName);
         debugHeader_= "icache.dataclassification.DataClassificationAgent-> ";
    }

    /*It initializes the storage service manager if it has not been initialized already.*/
    private void initializeStorageSvcMgr(Subject sub,String serverName) throws PortalException
    {

       // The host session portal is re-fetched on every call; only the manager is kept. This
       // assignment must run before any resetConnection, which dereferences the portal.
       m_hostSessionPortal = PortalControl.getServerPortal(sub, serverName).getHostSessionPortal();

       if (m_StorageServiceMgr== null)
       {
           try
           {
               m_StorageServiceMgr = m_hostSessionPortal.getStorageServiceManager();

           }
           catch (NO_PERMISSION e)
           {
               // NO_PERMISSION and TIMEOUT are subclasses of CORBA SystemException, so they must
               // be caught before it. They map to statuses 188 and 195.
               NBSLAccessDeniedException u = new NBSLAccessDeniedException(getServerName(), e);
               u.appendStatus(188);
               throw u;
           }
           catch (TIMEOUT e)
           {
               NBSLTimeoutException u = new NBSLTimeoutException(e);
               u.appendStatus(195);
               throw u;
           }
           catch (SystemException e)
           {
               debugPrint("SystemException exception in initializeStorageSvcMgr " + e.getLocalizedMessage());
               resetConnection();
               throw new PortalException(e);
           }
           catch (ActionFailedException af)
           {
               throw new PortalException(af);
           }
          }

    }


    /**
     * Get an instance of the internal StorageServiceQueryFacet.
     *
     * @return an instance of the internal StorageServiceQueryFacet.
     *
     * @throw PortalException
     */
    private StorageServiceQueryFacet getStorageSvcQueryFacet() throws ActionFailedException, PortalException
    {
        QueryableFacet result = null;
        try
        {

            // If the first attempt raises SystemException, up to 3 rounds of reset, reinitialize
            // and retry follow. An NBSLOpException, or a PortalException from reinitializing, ends
            // the retries at once.
            result = m_StorageServiceMgr.aqueryFacet();
        }
        catch(NBSLOpException nbe)
        {

            throw new PortalException(nbe);
        }
        catch(SystemException e)
        {
            debugPrint("SystemException in getPolicyQueryFacet " + e.getLocalizedMessage());
            boolean isFacetCreated = false;
            int count = 1;
            int maxAttempts = 3;
            do
            {
                //reset the connection
                resetConnection();
                //Initialize storage service mgr so that a new session is created
                initializeStorageSvcMgr(getSubject(), getServerName());
                try{
                    debugPrint("Due to exception we are trying to create a  new session : count " + count);


                    if (m_StorageServiceMgr != null){
                        result = m_StorageServiceMgr.aqueryFacet();
                        isFacetCreated = true;
                    }
                }
                catch(NBSLOpException nbe)
                {

                    debugPrint("NBSLOpException in getStorageSvcQueryFacet " + nbe.getLocalizedMessage());
                    throw new PortalException(nbe);
                }
                catch(SystemException e1)
                {
                   // if retry fails
                    if(count == maxAttempts){
                        debugPrint("SystemException in getStorageSvcModifiableFacet " +  e1.getLocalizedMessage());
                        throw new PortalException(e1);
                    }
                }
            } while(++count <= maxAttempts && isFacetCreated==false);

        }

        return  StorageServiceQueryFacetHelper.narrow(result);
    }


     /**
     * Get an instance of the internal StorageServiceModifiableFacet.
     *
     * @return an instance of the internal StorageServiceModifiableFacet.
     *
     * @throw PortalException
     */
    private StorageServiceModifiableFacet getStorageSvcModifiableFacet() throws ActionFailedException, PortalException
    {
        ModifiableFacet result = null;
        try
        {

            // The retry scheme is the same as for the query facet: up to 3 rounds, with a
            // SystemException on the last round rethrown.
            result = m_StorageServiceMgr.amodifyFacet();
        }
        catch(NBSLOpException nbe)
        {


            throw new PortalException(nbe);
        }
        catch(SystemException e)
        {
            debugPrint("SystemException in getPolicyQueryFacet " + e.getLocalizedMessage());
            boolean isFacetCreated = false;
            int count = 1;
            int maxAttempts = 3;
            do
            {
                //reset the connection
                resetConnection();
                //Initialize storage service mgr so that a new session is created
                initializeStorageSvcMgr(getSubject(), getServerName());
                try{
                    debugPrint("Due to exception we are trying to create a  new session : count " + count);


                    if (m_StorageServiceMgr != null){
                        result = m_StorageServiceMgr.amodifyFacet();
                        isFacetCreated = true;
                    }

                }
                catch(NBSLOpException nbe)
                {

                    debugPrint("NBSLOpException in getStorageSvcQueryFacet " + nbe.getLocalizedMessage());
                    throw new PortalException(nbe);
                }
                catch(SystemException e1)
                {
                   // if retry fails
                    if(count == maxAttempts){
                        debugPrint("SystemException in getStorageSvcModifiableFacet " +  e1.getLocalizedMessage());
                        throw new PortalException(e1);
                    }
                }
            } while(++count <= maxAttempts && isFacetCreated==false);

        }

        return  StorageServiceModifiableFacetHelper.narrow(result);
    }

    /**
     *
     * Caches locally a list of data classifications present in the system .
     *Refetches the list if refresh is true or nothing is cached yet
     *
     *
     * @return a list of the configured data classifications, an vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator
     *         that contains DataClassificationInfo objects.
     *
     * @throws <strong>PortalException</strong> if the operation failed
     */
    @Override
    public synchronized DataClassificationIterator fetchDataClassificationList(boolean refresh)
        throws PortalException
    {
        debugPrint("fetchDataClassificationList" );
        // Without refresh, and with a cache present, the caller gets clones, so editing the result
        // cannot change the cache. Otherwise the server is queried and the cache rebuilt.
        DataClassificationIterator dci = null;

        //populate it if cache is null
        if(refresh == false && cachedDCList !=null)
        {
            //cloning it to preserve
            dci = new DataClassificationIterator(cloneCache());
        }
        else
        {
            dci = fetchDataClassificationList();
        }
        return dci;

    }

    /**
     *
     * Reset the connection - Tne next call to initializeStorageSvcMgr will create a new session
     *
     */
    private synchronized void resetConnection() {

        // The manager is cleared before the portal reset, so no later call reuses a manager from
        // the old session.
        m_StorageServiceMgr = null;
        m_hostSessionPortal.reset();

    }


    /**
     *
     * Fetches and caches locally a list of data classifications present in the system .
     *
     *
     *
     * @return a list of the configured data classifications, an vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator
     *         that contains DataClassificationInfo objects.
     *
     * @throws <strong>PortalException</strong> if the operation failed
     */
    private synchronized DataClassificationIterator fetchDataClassificationList()
        throws PortalException
    {
        ArrayList classificationList = new ArrayList();

        // The cache is cleared before the server call and set only after the call succeeds. If the
        // call fails, the cache stays null, and a later fetch queries the server again.
        cachedDCList = null;
        ArrayList newCache = new ArrayList();
        try
        {
           //initialize the storage service manager
           initializeStorageSvcMgr(getSubject(), getServerName());
           DataClassificationInfo[] dataClassificattionInfo =getStorageSvcQueryFacet().getDataClassificationInfos();
           vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo clinfo;
           for(int i=0;i<dataClassificattionInfo.length;i++)
           {
               //create agent data classification object
               clinfo = new vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo(dataClassificattionInfo[i]);
               //add it to the list
               classificationList.add(clinfo);
               // The cache gets its own clone, separate from the object returned to the caller.
               newCache.add(clinfo.clone());
           }
           cachedDCList = newCache;
        }
        catch (NBSLOpException e)
        {
            /*
             * means we got a storage service structured sublystem error
             * failure.
             */
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e)
        {
            NBSLAccessDeniedException u = new NBSLAccessDeniedException(getServerName(), e);
            u.appendStatus(188);
            throw u;
        }
        catch (TIMEOUT e)
        {
            NBSLTimeoutException u = new NBSLTimeoutException(e);
            u.appendStatus(195);
            throw u;
        }
        catch (SystemException e)
        {
            debugPrint("" + e.getLocalizedMessage());
             resetConnection();
            // from any CORBA failure, have to do a PortalException
             throw new PortalException(e);
        }
        catch (UserException e)
        {
            throw new PortalException(e);
        }

        // Execution reaches here only when the server call succeeded.
        return new DataClassificationIterator(classificationList);
    }

    /**
     * Creates new data classifications.
     *
     * @param dataClassificationIterator  a list of data classifications
     *        to be created, contains vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo objects.
     *
     * @return a list of the configured data classifications, an vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator
     *         that contains DataClassificationInfo objects.
     *
     * @throws <strong>PortalException</strong> if the operation failed
     */
    @Override
    public synchronized DataClassificationIterator createNewDataClassification(DataClassificationIterator dataClassificationIterator)
        throws PortalException
    {
        boolean allCreated = false;
        ArrayList classificationList = new ArrayList();

        vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo clinfo;

        try
        {

            initializeStorageSvcMgr(getSubject() , getServerName());
            // The iterator is assumed to be at its start. Each remaining element fills the next
            // slot of the array.
            DataClassificationInfoImp[] dci = new  DataClassificationInfoImp[dataClassificationIterator.size()];
            int i = 0;
            while (dataClassificationIterator.hasNext())
            {
                clinfo = dataClassificationIterator.nextDataClassificationInfo();
                populateDataClassification(dci, clinfo, i);
                i++;
            }

            DataClassificationInfo[] dataClassificationInfo = getStorageSvcModifiableFacet().createDataClassifications(dci);
            // Creation counts as complete only when the server returns as many entries as were
            // sent.
            if(dataClassificationInfo.length==dataClassificationIterator.size())
                allCreated=true;

            for(i=0;i<dataClassificationInfo.length;i++)
            {
               clinfo = new vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo(dataClassificationInfo[i]);
               classificationList.add(clinfo);
               // Each created entry replaces any equal entry already in the cache.
               updateCache(clinfo);
            }

            if(!allCreated)
            {
                StringBuffer dclassNames = new StringBuffer();
                dataClassificationIterator.reset();
                while(dataClassificationIterator.hasNext()){
                    clinfo = dataClassificationIterator.nextDataClassificationInfo();
                    if(!classificationList.contains(clinfo)){
                        if(!(dclassNames.length()<=0)) dclassNames.append(DELIMITER);
                        dclassNames.append(clinfo.getName());
                    }
               }
                if(dclassNames.length()>0)
                    throw new PortalException(-1, dclassNames.toString());

            }


        }
        catch (NO_PERMISSION e)
        {
            NBSLAccessDeniedException u = new NBSLAccessDeniedException(getServerName(), e);
            u.appendStatus(188);
            throw u;
        }
        catch (TIMEOUT e)
        {
            NBSLTimeoutException u = new NBSLTimeoutException(e);
            u.appendStatus(195);
            throw u;
        }
        catch (SystemException e)
        {
           //reset existing connection
            resetConnection();

            // from any CORBA failure, have to do a PortalException
            throw new PortalException(e);
        }
        catch (NBSLOpException e)
        {
            /*
             * means we got a storage service structured sublystem error
             * failure.
             */
            throw new PortalException(e);

        }
        catch(ActionFailedException af)
        {
            throw new PortalException(af);
        }

        // The result is read from the cache without refresh. It reflects the updates just made
        // rather than a new server read, unless nothing was cached yet.
        return fetchDataClassificationList(false);
    }

    // update cached DCList with DC new or updated.
    private void updateCache(vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo dci){

        // A null cache means nothing has been fetched yet. It stays null, so the next fetch loads
        // from the server.
        if(cachedDCList!=null)
        {
            // Remove, then add a clone, so that an updated entry replaces the old one. Matching
            // uses the dto's equals.
            if( cachedDCList.contains(dci))
                cachedDCList.remove(dci);



            // adding a clone into the cache
            cachedDCList.add(dci.clone());
        }
    }

    //Clone the cache and return the cloned copy - Useful when user chooses not to refresh the dialog
    private ArrayList cloneCache()
    {
        // Callers must ensure the cache is non-null; fetchDataClassificationList checks this
        // first.
        ArrayList clonedList = new ArrayList(cachedDCList.size());
        Iterator itr = cachedDCList.iterator();

        while(itr.hasNext()){
            vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo temp =
                    (vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo) itr.next();
            clonedList.add((vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo) temp.clone());
        }

        return clonedList;
    }

    /**
     * Updates existing data classifications.
     *
     * @param dataClassificationIterator  a list of data classifications
     *        to be modified, each entry is a vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo.
     *
     * @return the data classsification list, an vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator
     *         that contains DataClassificationInfo objects.
     *
     * @throws <strong>PortalException</strong> if the operation failed
     */
    @Override
    public synchronized DataClassificationIterator updateDataClassification(DataClassificationIterator dataClassificationIterator)
        throws PortalException
    {
        boolean noneUpdated =true;
        vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo clinfo;

        try
        {

            initializeStorageSvcMgr(getSubject() , getServerName());
            DataClassificationInfoImp[] dci = new  DataClassificationInfoImp[dataClassificationIterator.size()];
            int i = 0;
            while (dataClassificationIterator .hasNext())
            {
                clinfo = dataClassificationIterator.nextDataClassificationInfo()  ;
                populateDataClassification(dci, clinfo, i);
                i++;
            }

           DataClassificationInfo[] dataClassificationInfo = getStorageSvcModifiableFacet().updateDataClassifications(dci);
           if(dataClassificationInfo.length > 0) noneUpdated =  false;
            dataClassificationIterator.reset();
            // The caller's own container is changed in place. Entries matching one returned by the
            // server are removed, and only the rest are written to the cache.
            ArrayList list = (ArrayList)dataClassificationIterator.getContainer();
            for(i=0;i<dataClassificationInfo.length;i++)
            {
               clinfo = new vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo(dataClassificationInfo[i]);
               // drop the entries returned by the server from the list
               if(list.contains(clinfo))
                        list.remove(clinfo);
            }

            for(Iterator iter = list.iterator();iter.hasNext();)
            {
               clinfo =   (vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo)iter.next();
               // refresh the cache with the remaining entries
               updateCache(clinfo);
            }

            StringBuffer dclassNames = new StringBuffer();
            if(!noneUpdated)
                {
                    for (int d = 0; d < dataClassificationInfo.length; d++) {
                        if(!(dclassNames.length()<=0)) dclassNames.append(DELIMITER);
                        dclassNames.append(dataClassificationInfo[d].dataClassificiationName);
                    }
                }

        }
        catch (NO_PERMISSION e)
        {
            NBSLAccessDeniedException u = new NBSLAccessDeniedException(getServerName(), e);
            u.appendStatus(188);
            throw u;
        }
        catch (TIMEOUT e)
        {
            NBSLTimeoutException u = new NBSLTimeoutException(e);
            u.appendStatus(195);
            throw u;
        }
        catch (SystemException e)
        {
            //reset the connection
            resetConnection();

            // from any CORBA failure, have to do a PortalException
            throw new PortalException(e);
        }
        catch (NBSLOpException e)
        {
            /*
             * means we got a storage service structured sublystem error
             * failure.
             */
            throw new PortalException(e);

        }
        catch(ActionFailedException af)
        {
            throw new PortalException(af);
        }


        // The result is read from the cache, as in createNewDataClassification.
        return fetchDataClassificationList(false);
    }


    /**
     * Help method to populate the DatClassificationInfo object
     *
     * @param uiDataClass the context data structure to be populated using the UI model.
     * @param clinfo data classification from the UI
     * @param i array index of the DataClassificationInfoImp[]
     *
     *
     */
    private void populateDataClassification(DataClassificationInfo uiDataClass[], vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo clinfo, int i)
    {
            // Slot i is overwritten with a new object. The array passed in is a
            // DataClassificationInfoImp[], so storing any other subtype would throw
            // ArrayStoreException. protocolVersion is always sent as 0.
            uiDataClass[i] = new DataClassificationInfoImp();
            uiDataClass[i].dataClassificiationName = clinfo.getName();
            uiDataClass[i].description = clinfo.getDescription();
            uiDataClass[i].id = clinfo.getGUID();
            uiDataClass[i].protocolVersion = 0;
            uiDataClass[i].rank = clinfo.getRank();

    }



    /**
     * This is a non-static inner subclass with no members, so each instance keeps a reference to
     * the enclosing agent.
     */
    class DataClassificationInfoImp extends DataClassificationInfo
    {
    }


}
