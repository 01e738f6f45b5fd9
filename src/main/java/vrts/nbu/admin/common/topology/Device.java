/*
 * Declares what a topology device supplies: its graph node and its descriptive info object.
 */
package vrts.nbu.admin.common.topology;

import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.topology.VNode;

public interface Device
{
    public VNode getNode();

    public BaseInfo getInfo();
}
