package vrts.nbu.admin.configure.catwiz;

/**
 * The wizard panel for the catalog backup schedule. <br>
 */
class PanelSchedule extends NBCatalogConfigWizPanel implements NBCatalogConfigWizardConstants {
    /**
     * The body is the helper's schedule panel, fetched once at construction.
     */
    public PanelSchedule() {
        super(WIZPAGE_SCHEDULE);
        setBody(NBCatalogConfigWizPanel.helper.getSchedulePanel());
    }

    /**
     * The schedule is always followed by the end page.
     */
    public int getNextPanel() {
        return WIZPAGE_END;
    }

    public void initialize(Object initObj, boolean backwards) {
    }

    // For the help screen.
    public String getHelpTopic() {
        return "HGIDD_WHEN";
    }
}
