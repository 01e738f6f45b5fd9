/*
 * Last wizard page, where finishing is allowed; it does no setup on entry and points help at the
 * completion topic.
 */
package vrts.nbu.admin.configure.catwiz;

/**
 * The final wizard panel. <br>
 */
class PanelEnd extends NBCatalogConfigWizPanel {
    /** C'tor. */
    public PanelEnd() {
        super(NBCatalogConfigWizardConstants.WIZPAGE_END);
    }

    public boolean canFinishHere() {
        return true;
    }

    public void initialize(Object initObj, boolean backwards) {
    }

    public String getHelpTopic() {
        return "HGIDD_COMPLETION";
    }
}
