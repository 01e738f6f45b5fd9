/*
 * Stand-in for outside code (a CORBA transport plug-in that is not served): see PBXIOPFactories.
 */
package com.ociweb.pbxiop2;

import org.jacorb.orb.iiop.IIOPAddress;

/**
 * An endpoint of a pbxiop reference: host and port, dialled over plain IIOP, and the name of the
 * service the reference addresses there.
 */
public class PBXIOPAddress extends IIOPAddress {

    private final String serviceid;

    public PBXIOPAddress(String hostname, int port, String serviceid) {
        super(hostname, port);
        this.serviceid = serviceid;
    }

    /** The host as the reference names it. */
    public String getHostname() {
        return getOriginalHost();
    }

    /** The service the reference addresses, or null when it names none. */
    public String getServiceid() {
        return serviceid;
    }

    @Override
    public String toString() {
        return serviceid == null ? super.toString() : super.toString() + ":" + serviceid;
    }
}
