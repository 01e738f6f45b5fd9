/*
 * Carries a policy's class type, its class rules as parameter lists and its global attributes
 * between callers through plain accessors that check nothing.
 */
package vrts.nbu.admin.icache.policy.dto;

import vrts.common.utilities.ParameterList;
import vrts.nbu.admin.icache.GlobalAttrInfo;

public class ClassRuleAttribute {

    /**
     * Stays -1 until setClassType is called.
     */
    private int classType = -1;
    private ParameterList classRules[] = null;
    private GlobalAttrInfo policyGlobalAttributes = null;

    public GlobalAttrInfo getPolicyGlobalAttributes() {
	return policyGlobalAttributes;
    }

    public void setPolicyGlobalAttributes(GlobalAttrInfo policyGlobalAttributes) {
	this.policyGlobalAttributes = policyGlobalAttributes;
    }

    public ParameterList[] getClassRules() {
	return classRules;
    }

    /**
     * Keeps the caller's array itself, so later edits to it show through getClassRules.
     */
    public void setClassRules(ParameterList[] classRules) {
	this.classRules = classRules;
    }

    public int getClassType() {
	return classType;
    }

    public void setClassType(int classType) {
	this.classType = classType;
    }

}
