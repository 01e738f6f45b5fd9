package vrts.nbu.admin.policymgmt.util;

/*
 * Marker interface for Tree nodes
 */
public interface ViewTreeNode {
}
