package vrts.nbu.admin.configure.catwiz;

/** The wizard panel that welcomes the user. */
class PanelIntro extends ChooseMediaTypeWizPanel implements NBCatalogConfigWizardConstants {
    /** C'tor. */
    public PanelIntro() {  super( WIZPAGE_INTRO ); }

    /**
     * The welcome page holds no state, so there is nothing to set up.
     */
    public void initialize(Object initObj, boolean backwards) {
    }

    // For the help screen.
    public String getHelpTopic() {
        return "HGIDD_INTRO";
    }
}
