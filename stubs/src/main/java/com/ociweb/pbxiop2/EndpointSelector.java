/*
 * Stand-in for outside code (a CORBA transport plug-in that is not served): see PBXIOPFactories.
 */
package com.ociweb.pbxiop2;

/**
 * Chooses the order in which the endpoints of a profile are dialled. The transport creates one,
 * by the class named in the ORB property <code>pbxiop2.client.endpointselector</code>, for each
 * connection it opens.
 */
public interface EndpointSelector {

    /** Starts a selection over the endpoints of the profile about to be connected. */
    void initialize(PBXIOPProfile profile);

    /** The next endpoint to try, or null when there is none left. */
    PBXIOPAddress selectEndpoint();
}
