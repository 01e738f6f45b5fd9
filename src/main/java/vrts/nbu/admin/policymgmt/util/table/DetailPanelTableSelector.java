/*
 * Reports which policy table, by PolicyTableKey, a detail panel should show.
 */
package vrts.nbu.admin.policymgmt.util.table;

public interface DetailPanelTableSelector {
    public PolicyTableKey getPolicyTableToShow();
}
