/*
 * Stand-in for outside code (a secure CORBA transport plug-in that is not served): the JacORB
 * transport factories that the console names in its ORB properties for its vxssiop references.
 * It carries corbaloc:vxssiop:[host]:port:service/key references over plain IIOP, like the pbxiop
 * stand-in it extends; it neither signs nor encrypts.
 */
package com.ociweb.vxssiop2;

import com.ociweb.pbxiop2.PBXIOPFactories;

public class VxSSIOPFactories extends PBXIOPFactories {

    @Override
    protected String protocol() {
        return "vxssiop";
    }
}
