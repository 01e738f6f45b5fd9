/*
 * Declares rule-field and discovery services: field detail and possible-value lookups, URI syntax
 * checks, and a test discovery. startTestQueryDiscovery returns an int, and isDiscoveryComplete
 * and cancelDiscoveryTest take an int request ID.
 */
package vrts.nbu.admin.icache.intf;

import java.util.HashMap;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ncf.dto.DiscoveryQueryTestResult;
import vrts.nbu.admin.icache.ncf.dto.RuleValueDTO;
import vrts.nbu.admin.icache.ncf.exception.URISyntaxValidationException;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

public interface INCFAgent {

  public HashMap getFieldDetails(String fieldType) throws PortalException;

  public RuleValueDTO getPossibleValuesForField (String requestType,
      String fieldName) throws PortalException;

  /**
   * Can signal a problem either through the boolean result or through
   * URISyntaxValidationException, so callers handle both.
   */
  public boolean validateURISyntax (String scanURI) throws PortalException, URISyntaxValidationException;

  public DiscoveryQueryTestResult[] isDiscoveryComplete(int requestId)
      throws PortalException;

  public int startTestQueryDiscovery (String clientName, PolicyInfo policy)
      throws PortalException;

  public void cancelDiscoveryTest(int requestId) throws PortalException;
}
