/*
 * Converts between NCF server structures and the admin DTOs. It turns field descriptors into a map
 * from RuleFieldDTO to operator DTOs, a URI and policy into a DiscoveryInput, and discovered data
 * into DiscoveryQueryTestResult arrays. All methods are static and keep no state. Optional strings
 * sent to the server are replaced by the NULL_POINTER marker when they are absent.
 */
package vrts.nbu.admin.icache.ncf;

import Symantec.NetBackup.SL.NCFMgmt.DiscoveredData;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveryInput;
import Symantec.NetBackup.SL.NCFMgmt.Field;
import Symantec.NetBackup.SL.NCFMgmt.Operator;
import Symantec.NetBackup.SL.NCFMgmt.VMState;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

import vrts.nbu.admin.icache.ncf.dto.DiscoveryQueryTestResult;
import vrts.nbu.admin.icache.ncf.dto.RuleFieldDTO;
import vrts.nbu.admin.icache.ncf.dto.RuleOperatorDTO;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

public class NCFConverter {
	
	/**
	 * Marker sent in place of a missing proxy server, a missing or empty snapshot method, or an
	 * empty snapshot-argument set.
	 */
	public static final String NULL_POINTER = "*NULL*";
	// Used for breaking bit masks into their boolean pieces.
    private static final int OPA_COMMA_LIST = 1;
    private static final int OPA_LVALUE = 2;
    private static final int OPA_RVALUE = 4;
        
    /**
     * Builds one map entry per field, keyed by its RuleFieldDTO with the operator array as the
     * value. A field with null operators maps to null and gets no supported operators set. Null or
     * empty input yields an empty map. Each operator's attributeFlag is split into three flags:
     * for example, 6 gives multiple values false (6 & 1 = 0), left value true (6 & 2 = 2) and
     * right value true (6 & 4 = 4).
     */
    public static HashMap convertFieldGUIDTO(Field[] fieldsDetails){
		HashMap fieldDetailsList = new HashMap();
		if(fieldsDetails != null && fieldsDetails.length > 0){
			for(int i = 0; i < fieldsDetails.length; i++){
				Field fieldDetails = fieldsDetails[i];
				
				RuleFieldDTO ruleFieldDTO = new RuleFieldDTO();
				ruleFieldDTO.setFieldName(fieldDetails.name);
				ruleFieldDTO.setFieldType(fieldDetails.type);
				RuleOperatorDTO[] operators = null;
				
				if(fieldDetails.operators != null){
					operators = new RuleOperatorDTO[fieldDetails.operators.length];
					for(int j = 0; j < fieldDetails.operators.length; j++){
						Operator op = fieldDetails.operators[j];
						RuleOperatorDTO ruleOperatorDTO = new RuleOperatorDTO();
						ruleOperatorDTO.setOperatorName(op.name);
						ruleOperatorDTO.setMultipleValueAllowed(getBoolean(op.attributeFlag, OPA_COMMA_LIST));
						ruleOperatorDTO.setLeftValueAllowed(getBoolean(op.attributeFlag, OPA_LVALUE));
						ruleOperatorDTO.setRightValueAllowed(getBoolean(op.attributeFlag, OPA_RVALUE));
						operators[j] = ruleOperatorDTO;
					}
					ruleFieldDTO.setSupportedOperators(operators);
				}
				fieldDetailsList.put(ruleFieldDTO, operators);
			}
		}
		return fieldDetailsList;
	}
    
    /**
     * True only when every bit of mask is set in flagVal; with these single-bit masks, that tests
     * one bit.
     */
    private static boolean getBoolean(long flagVal, int mask)
	{
		return  (flagVal & mask) == mask ? true : false;
	}
    
    public static DiscoveryInput convertDiscoveryInput(String uri, PolicyInfo policy){
        DiscoveryInput discoveryInput  = new DiscoveryInput(){};//Anonymous child class of abstract class

        discoveryInput.uri = uri;
        
        // The policy's first client is the discovery host; when there are no clients, the VM proxy
        // server is used instead.
        if (policy.getClients() != null && policy.getClients().length > 0){
        	discoveryInput.discoveryHost = policy.getClients()[0].getClientName();	
        } else {
        	discoveryInput.discoveryHost = policy.getAttributes().getVMProxyServerName();
        }
        
        discoveryInput.policyType = policy.getAttributes().getPolicyType();
        discoveryInput.streamingAttribute = policy.getAttributes().isMultipleDataStreamsEnabled() == true ? 1 : 0;
        discoveryInput.alternateClientName = (policy.getAttributes().getVMProxyServerName() == null) ? 
        		NULL_POINTER : policy.getAttributes().getVMProxyServerName(); 
        String snapshotMethod = policy.getAttributes().getSnapshotMethod(); 
        // A null snapshot method and an empty one are both sent as the marker.
        if ((snapshotMethod != null && snapshotMethod.equals("")) || snapshotMethod == null )
        {
        	snapshotMethod = NULL_POINTER;
        }
        discoveryInput.snapshotMethod = snapshotMethod;
        
        discoveryInput.snapshotArgs = getSnapshotMethodArgsOption(policy.getAttributes().getSnapshotMethodArgs()); 
        
        return discoveryInput;
    }

    /**
     * Casts each discovered entry to the DiscoveredData subtype in the NBU_7_6_0 package to read
     * its snapshot host, error message, exclusion flag and state. An element of any other type
     * throws ClassCastException. Every result is marked done and carries the given test ID.
     */
    public static DiscoveryQueryTestResult[] convertDiscoveryResult(int testID, 
            DiscoveredData[] nbuDiscoveredDataList) {
        DiscoveryQueryTestResult[] discoveryQueryTestResult = null;
        DiscoveryQueryTestResult dqTestResult = null;
        if(nbuDiscoveredDataList != null && nbuDiscoveredDataList.length > 0) {
            discoveryQueryTestResult = new DiscoveryQueryTestResult[nbuDiscoveredDataList.length];
            for (int i = 0; i < nbuDiscoveredDataList.length; i++) {
            	Symantec.NetBackup.SL.NCFMgmt.NBU_7_6_0.DiscoveredData nbuDiscoveredData = 
                        (Symantec.NetBackup.SL.NCFMgmt.NBU_7_6_0.DiscoveredData) nbuDiscoveredDataList[i];
                
                dqTestResult = new DiscoveryQueryTestResult(nbuDiscoveredData.snapshotHost, nbuDiscoveredData.errorMsg,
                		true, testID, nbuDiscoveredData.isExcluded);
                dqTestResult.setState(nbuDiscoveredData.state);
                
                discoveryQueryTestResult[i] = dqTestResult;
            }
        }
        
        // Null or empty data still yields one done placeholder with state VM_UNKNOWN, so the
        // caller never receives an empty array.
        if(discoveryQueryTestResult == null) {
            discoveryQueryTestResult = new DiscoveryQueryTestResult[1];
            discoveryQueryTestResult[0] = new DiscoveryQueryTestResult();
            discoveryQueryTestResult[0].setDiscoveryDone(true);
            discoveryQueryTestResult[0].setTestID(testID);
            discoveryQueryTestResult[0].setState(VMState.VM_UNKNOWN);
        }

        return discoveryQueryTestResult;
    }
    
    /**
     * Returns an empty string for null properties and the marker for an empty set. Otherwise it
     * joins key=value pairs with commas, in the order the properties enumerate their keys, and
     * skips null or empty values. For example, {a=1, b=} gives a=1, and a set whose values are all
     * empty gives an empty string rather than the marker.
     */
    private static String getSnapshotMethodArgsOption(Properties props) {
        String snapshotMethodArgsOption = "";
        
        if (props != null) {
        	StringBuffer buf = new StringBuffer();
        	if (props.size() == 0)
        	{
        		buf.append(NULL_POINTER);
            } else {
	            Enumeration enumKeys  = props.keys();
	            boolean first = true;
	            for ( ; enumKeys.hasMoreElements(); ) {
	                String key  = (String) enumKeys.nextElement();
	                String val = props.getProperty(key);
	                if (val != null && val.length() > 0) {
	                    if (first) {
	                        first = false;
	                    } else {
	                    	buf.append(",");
	                    }
	                    buf.append(key);
	                    buf.append("=");
	                    buf.append(val);
	                }
	            }
            }
            snapshotMethodArgsOption = buf.toString();
        }

        return snapshotMethodArgsOption;
    }
}
