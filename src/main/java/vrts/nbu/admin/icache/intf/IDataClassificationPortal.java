/*
 * Portal counterpart of IDataClassificationAgent. It does not extend AgentIntf and adds
 * fetchDataClassificationNameList. All four methods return a DataClassificationIterator and throw
 * PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;

public interface IDataClassificationPortal {
    /**
     * The one method missing from the agent interface. It has the same refresh-only signature as
     * fetchDataClassificationList.
     */
    DataClassificationIterator fetchDataClassificationNameList(boolean refresh) throws PortalException;

    DataClassificationIterator fetchDataClassificationList(boolean refresh) throws PortalException;

    DataClassificationIterator createNewDataClassification(DataClassificationIterator dataClassifications) throws PortalException;

    DataClassificationIterator updateDataClassification(DataClassificationIterator dataClassifications) throws PortalException;
}
