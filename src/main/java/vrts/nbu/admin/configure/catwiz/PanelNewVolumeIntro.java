package vrts.nbu.admin.configure.catwiz;

import vrts.common.utilities.Util;
import vrts.nbu.admin.configure.NBCatalogConfigStrings;

/**
 * The wizard panel that tells the user to create some media or insert them into the library. <br>
 */
class PanelNewVolumeIntro extends NBCatalogConfigWizPanel implements NBCatalogConfigWizardConstants,
        NBCatalogConfigStrings {

    /**
     * Per media number, the page that actually led here. It only selects the text, not the Back
     * target.
     */
    private int[] actualPreviousPanel = new int[2];
    private int previousPanelId = 0;
    private String serverText = null;

    /** C'tor. */
    public PanelNewVolumeIntro() {  super( WIZPAGE_NEW_VOLUME_INTRO ); }

    public int getNextPanel() {
        return WIZPAGE_NEW_VOLUME;
    }

    public void initialize( Object initObj,
			    boolean backwards ) {
      // Back always returns to the current media's type page, whatever setPreviousPanel()
      // recorded.
      previousPanelId = ( ( getCurrentMediaNumber() == 0 ) ?
			  WIZPAGE_MEDIA_TYPE_1 : WIZPAGE_MEDIA_TYPE_2 );
      // Arriving from the storage-unit page reuses serverText built on an earlier visit.
      if ( actualPreviousPanel[getCurrentMediaNumber()] == WIZPAGE_NEW_STORAGE_UNIT ) {
	// We're here from 'Create new Storage Unit'
	setMainText( NBCatalogConfigStrings.LB_Still_No_Media + serverText );
      }
      else {
  serverText =
    Util.format( NBCatalogConfigStrings.LB_Add_New_Volume_No_Media,
		 serverInfo.getCurrentServer() );
  setMainText( NBCatalogConfigStrings.LB_No_Media + serverText );
      }
    }

    /** Go back to the media type panel. */
    public int getPreviousPanel() {
      return previousPanelId;
    }

    /** Set the user's previously-visited panel. */
    public void setPreviousPanel( int panelId ) {
      actualPreviousPanel[getCurrentMediaNumber()] = panelId;
    }

    protected void panelShown() {
	helpButton.setEnabled( false );
    }

}
