/*
 * Stand-in for outside code (a secure CORBA transport plug-in that is not served): the ORB
 * initializer that the console names in its ORB properties beside VxSSIOPFactories. It registers
 * the identity policy the console attaches to its secured references; the stand-in transport
 * accepts that policy and ignores it.
 */
package com.ociweb.vxssiop2;

import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.BAD_POLICY_VALUE;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitializer;
import org.omg.PortableInterceptor.PolicyFactory;
import org.omg.VxSSIOP.IdentityPolicyValue;
import org.omg.VxSSIOP.IdentityPolicyValueHelper;

public class VxSSIOPInitializer extends LocalObject implements ORBInitializer {

    /** The policy type of the identity policy. */
    public static final int IDENTITY_POLICY_TYPE = 1329809673;

    @Override
    public void pre_init(ORBInitInfo info) {
        info.register_policy_factory(IDENTITY_POLICY_TYPE, new IdentityPolicyFactory());
    }

    @Override
    public void post_init(ORBInitInfo info) {
    }

    /** Creates identity policies from their IdentityPolicyValue. */
    static class IdentityPolicyFactory extends LocalObject implements PolicyFactory {

        @Override
        public Policy create_policy(int type, Any value) throws PolicyError {
            if (type != IDENTITY_POLICY_TYPE) {
                throw new PolicyError(BAD_POLICY_TYPE.value);
            }
            try {
                return new IdentityPolicy(IdentityPolicyValueHelper.extract(value));
            } catch (org.omg.CORBA.BAD_OPERATION e) {
                throw new PolicyError(BAD_POLICY_VALUE.value);
            }
        }
    }

    /** The identity a secured reference carries. */
    static class IdentityPolicy extends LocalObject implements Policy {

        final IdentityPolicyValue value;

        IdentityPolicy(IdentityPolicyValue value) {
            this.value = value;
        }

        @Override
        public int policy_type() {
            return IDENTITY_POLICY_TYPE;
        }

        @Override
        public Policy copy() {
            return new IdentityPolicy(value);
        }

        @Override
        public void destroy() {
        }
    }
}
