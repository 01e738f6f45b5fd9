/*
 * One throttle entry: a network host string and its bandwidth, which getBandwidth returns boxed as
 * a Long for the table's bandwidth column.
 */
package vrts.nbu.admin.config;

class ThrottleBandwidthData
{
    private String Network;
    private long  bandwidth;


    public String getNetwork() {
        return Network;
    }

    public void setNetwork(String thisNetwork) {
        Network = thisNetwork;
    }

    public void setBandwidth(long bandwidthSet) {
        bandwidth = bandwidthSet;
    }

    public Long getBandwidth() {
        return new Long(bandwidth);
    }
}
