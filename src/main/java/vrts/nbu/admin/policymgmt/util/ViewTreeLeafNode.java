package vrts.nbu.admin.policymgmt.util;

/*
 * Marker interface for Tree nodes that are leaves in the policy tree
 */
public interface ViewTreeLeafNode {
}
