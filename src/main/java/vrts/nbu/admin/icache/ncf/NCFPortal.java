/*
 * Exposes the NCF operations through INCFPortal by forwarding each call unchanged to a single
 * NCFAgent created for the given subject and server. Calls on the same portal therefore share that
 * agent's cached manager connection and its reconnect handling.
 */
package vrts.nbu.admin.icache.ncf;

import java.util.HashMap;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.INCFAgent;
import vrts.nbu.admin.icache.intf.INCFPortal;
import vrts.nbu.admin.icache.ncf.dto.DiscoveryQueryTestResult;
import vrts.nbu.admin.icache.ncf.dto.RuleValueDTO;
import vrts.nbu.admin.icache.ncf.exception.URISyntaxValidationException;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

public class NCFPortal implements INCFPortal {

    /**
     * Created once in the constructor and never replaced.
     */
    private INCFAgent ncfAgent = null;

    public NCFPortal(Subject s, String serverName) {
        ncfAgent = new NCFAgent(s, serverName);
    }

    /**
     * Results and exceptions, including PortalException, pass through exactly as the agent
     * produces them.
     */
    @Override
    public DiscoveryQueryTestResult[] isDiscoveryComplete(int testID) throws PortalException {
        return ncfAgent.isDiscoveryComplete(testID);
    }

    @Override
    public void cancelDiscoveryTest(int testID) throws PortalException {
        ncfAgent.cancelDiscoveryTest(testID);
    }
    
    @Override
    public HashMap getFieldDetails(String attribute) throws PortalException {
        return ncfAgent.getFieldDetails(attribute);
    }
    
    @Override
    public RuleValueDTO getPossibleValuesForField(String fieldName, String dynamicEntryTimeout) throws PortalException {      
        return ncfAgent.getPossibleValuesForField(fieldName, dynamicEntryTimeout);
    }
    
    @Override
    public boolean validateURISyntax(String uriExpr) throws PortalException, URISyntaxValidationException {      
        return ncfAgent.validateURISyntax(uriExpr);
    }
        
    @Override
    public int startTestQueryDiscovery(String uri,
            PolicyInfo policyInfo) throws PortalException {
        return ncfAgent.startTestQueryDiscovery(uri, policyInfo);
    }
}
