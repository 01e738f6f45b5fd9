/*
 * Declares the same six discovery and field operations as the agent-side interface, with identical
 * signatures but in a different order.
 */
package vrts.nbu.admin.icache.intf;

import java.util.HashMap;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ncf.dto.DiscoveryQueryTestResult;
import vrts.nbu.admin.icache.ncf.dto.RuleValueDTO;
import vrts.nbu.admin.icache.ncf.exception.URISyntaxValidationException;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

public interface INCFPortal {

  /**
   * Here the request ID parameter is named id instead of requestId.
   */
  public DiscoveryQueryTestResult[] isDiscoveryComplete(int id)
      throws PortalException;

  public void cancelDiscoveryTest(int requestId) throws PortalException;

  public HashMap getFieldDetails(String fieldType) throws PortalException;

  public RuleValueDTO getPossibleValuesForField(String requestType,
      String fieldName) throws PortalException;

  public boolean validateURISyntax(String scanURI) throws PortalException, URISyntaxValidationException;

  public int startTestQueryDiscovery(String clientName, PolicyInfo policy)
      throws PortalException;

}
