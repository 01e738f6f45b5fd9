package vrts.common.utilities.topology;

/**
 * A node of the device topology graph; each device exposes the node it is drawn as.
 */
public class VNode {
}
