/*
 * Shared integer codes for bpVMreq requests: the kinds of virtualization server, the node types
 * found in a VMware or vCloud inventory tree, and the discovery status of a VC server. The
 * interface holds only constants, so any class that implements or imports it uses one fixed set of
 * values.
 */
package vrts.nbu.admin.icache.bpVMReq;

public interface BpVMReqConstants
{
    // name of the command line control involved
    public static final String BPVMREQ  = "bpVMreq";

    /**
     * Server kinds are numbered from 1, not 0.
     */
    public static final int vcServer  = 1;
    public static final int standAloneEsxServer = 2;
    public static final int hyperVServer = 3;
    public static final int vCloudServer = 4;

    /**
     * The plain node-type codes skip 4, and the VCLOUD codes below skip 18, so no two node-type
     * constants share a value.
     */
    public static final int NODE_TYPE_VC    = 0;
    public static final int NODE_TYPE_DC    = 1;
    public static final int NODE_TYPE_FOLDER    = 2;
    public static final int NODE_TYPE_ESX_SERVER    = 3;
    public static final int NODE_TYPE_CLUSTER    = 5;
    public static final int NODE_TYPE_DATASTORE = 6;
    public static final int NODE_TYPE_STORAGE_POD_DATASTORE = 7;
    public static final int NODE_TYPE_DATACENTER = 8;



    public static final int VCLOUD_NODE_TYPE_NONE    = 9;
    public static final int VCLOUD_NODE_TYPE_ORGANIZATION    = 10;
    public static final int VCLOUD_NODE_TYPE_VDC    = 11;
    public static final int VCLOUD_NODE_TYPE_VAPP    = 12;
    public static final int VCLOUD_NODE_TYPE_VAPPTEMPLATE    = 13;
    public static final int VCLOUD_NODE_TYPE_VM    = 14;
    /**
     * NODE_TYPE_RESOURCEPOOL has no VCLOUD prefix but takes 15, which falls inside the vCloud
     * range.
     */
    public static final int NODE_TYPE_RESOURCEPOOL     = 15;
    public static final int VCLOUD_NODE_TYPE_CATALOG = 16;
    public static final int VCLOUD_NODE_TYPE_VAPPTEMPLATE_CATALOG = 17;
    public static final int VCLOUD_NODE_TYPE_VCLOUD_CELL = 19;

    /**
     * Status codes start at 0, which marks a discovered server.
     */
    public static final int DISCOVERED_VC_STATUS = 0;
    public static final int UNDISCOVERED_VC_STATUS = 1;
    public static final int NOT_CONFIGURED_VC_STATUS = 2;
    public static final int FAILED_VC_STATUS = 3;
}
