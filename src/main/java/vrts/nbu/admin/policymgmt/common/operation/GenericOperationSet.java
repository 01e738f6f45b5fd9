package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

/**
 * GenericOperationSet class
 * This class provides the default set of generic operations
 */
public class GenericOperationSet extends OperationSet 
{

}
