/*
 * Declares an agent that extends AgentIntf and fetches, creates and updates data classifications.
 * Each operation takes and/or returns a DataClassificationIterator and throws PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;

public interface IDataClassificationAgent extends AgentIntf {
    DataClassificationIterator fetchDataClassificationList(boolean refresh) throws PortalException;

    /**
     * Create and update both take and return an iterator, so a caller passes a batch and gets an
     * iterator back.
     */
    DataClassificationIterator createNewDataClassification(DataClassificationIterator dataClassifications) throws PortalException;

    DataClassificationIterator updateDataClassification(DataClassificationIterator dataClassifications) throws PortalException;
}
