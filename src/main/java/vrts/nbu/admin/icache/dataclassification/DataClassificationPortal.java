package vrts.nbu.admin.icache.dataclassification;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;
import vrts.nbu.admin.icache.intf.IDataClassificationAgent;
import vrts.nbu.admin.icache.intf.IDataClassificationPortal;

/**
 * Each portal owns one agent, created in the constructor. All calls through this portal therefore
 * share that agent's cache and session.
 */
public class DataClassificationPortal implements IDataClassificationPortal
{
    private Subject subject;
    private String serverName;
    private IDataClassificationAgent dataClassificationAgent = null;

     /**
     * Constructor
     *
     * @param sub a Subject that contains User Principal and Credential for authenticating with NBSL.
     *
     * @param serverName master server on which the APIs should be targeted.
     */
    public DataClassificationPortal(Subject sub, String serverName)
    {

        subject = sub;
        this.serverName = serverName;
        initAgent();
    }

    /* PRIVATE
     * Initialize the dataclassification agent
     */
    private void initAgent()
    {
        dataClassificationAgent =
          new DataClassificationAgent(subject, serverName);
    }

    /**
     * The name-list fetch and the full-list fetch make the same agent call, so they return the
     * same data.
     */
    @Override
    public  DataClassificationIterator fetchDataClassificationNameList(boolean refresh)
            throws PortalException
    {
        return dataClassificationAgent.fetchDataClassificationList(refresh);
    }

    @Override
    public  DataClassificationIterator fetchDataClassificationList(boolean refresh)
            throws PortalException
    {
        return dataClassificationAgent.fetchDataClassificationList(refresh);
    }

     /* Create new Data classification
     * @param in list of DC to be created in the system
     * @return list of DC in the system
     */
    @Override
    public  DataClassificationIterator createNewDataClassification(DataClassificationIterator in)
            throws PortalException
    {
        // The agent answers from its cache after the create, so the returned list reflects the
        // changes without a fresh server read.
        return dataClassificationAgent.createNewDataClassification(in);

    }

    /* Update existing Data classification
     * @param in list of DC to be updated in the system
     * @return list of DC in the system
     */
    @Override
    public  DataClassificationIterator updateDataClassification(DataClassificationIterator in)
            throws PortalException
    {
        return dataClassificationAgent.updateDataClassification(in);

    }

}
