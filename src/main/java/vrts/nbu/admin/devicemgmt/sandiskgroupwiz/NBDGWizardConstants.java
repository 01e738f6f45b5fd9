/*
 * Integer indices naming the wizard's panels, plus a step size and a three-dash string for values
 * that are not available.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

public interface NBDGWizardConstants {
    /**
     * NBDGWizard opens on PANEL_WELCOME or PANEL_SELECTVOLUMES, and its cleanup looks up
     * PANEL_SELECTOPENSTORAGEPANEL.
     */
    public final static int PANEL_WELCOME = 0;
    public final static int PANEL_SELECTION = 1;
    public final static int PANEL_STORAGESERVERS = 2;
    public final static int PANEL_SELECTOPENSTORAGEPANEL = 3;
    public final static int PANEL_SUMMARY = 4;
    public final static int PANEL_PROGRESS = 5;
    public final static int PANEL_STU_OPTION = 6;
    public final static int PANEL_STU_CREATE = 7;
    public final static int PANEL_FINISH = 8;
    public final static int PANEL_SELECTVOLUMES = 9;
    public final static int PANEL_DISKPOOLPROPERTIES = 10;
    public final static int PANEL_STORAGESERVERSADV = 11;

    public final static int STEPSIZE = 1;

    public final static String VALUE_NOT_AVBL = "---";

}
