/*
 * Base class for the cloud storage server wizard pages. Each constructor passes the panel id, the
 * wizard's header image and the header texts to FormattedWizardPanel, stores the shared
 * CloudStorageServerWizardInfo and the wizard, builds the body from the subclass's
 * createMainPanel, and sets the standard "click Next" footer. Subclasses read and fill the shared
 * info object. The helpers here build word-wrapped or bulleted labels sized to the page's
 * preferred width.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.BulletedLabel;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;

public abstract class CloudStorageServerWizardPanel
    extends FormattedWizardPanel {

  /**
   * Default debug level constant; note that the five-argument constructor passes 0 rather than
   * this value.
   */
  protected static final int DEBUG_LEVEL_DEFAULT = 64;

  protected HelpTopicInfo m_helpTopicInfo;
  protected CloudStorageServerWizardInfo m_storageServerInfo;
  protected CloudStorageServerWizard m_storageServerWizard;

  /**
   * Left indent, in pixels, for bullet labels; it is also subtracted from their wrap width.
   */
  private final static int LEFT_INSET = 40;

  public CloudStorageServerWizardPanel(int iPanelId, CloudStorageServerWizard argSupplier,
      CloudStorageServerWizardInfo storageServerinfo, String sHeaderTitle,
      String sHeaderDescription, int iDebugVrtsActions) {

    super(iPanelId, Util.getImage(LocalizedConstants.URL_GF_StorageServer_Wizard), argSupplier,
        sHeaderTitle, sHeaderDescription, null, null, 0, iDebugVrtsActions);
    // Both fields are assigned before createMainPanel runs, so the subclass can read the shared
    // info while building its body. Subclass field initializers have not run yet at this point, so
    // createMainPanel must not rely on them.
    m_storageServerInfo = storageServerinfo;
    m_storageServerWizard = argSupplier;
    setBody(createMainPanel());

    setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
   
  }

  public CloudStorageServerWizardPanel(int iPanelId, CloudStorageServerWizard argSupplier,
      CloudStorageServerWizardInfo storageServerinfo, String sHeaderTitle,
      String sHeaderDescription) {

    // Same as the other constructor, except that debug actions are fixed at 0.
    super(iPanelId, Util.getImage(LocalizedConstants.URL_GF_StorageServer_Wizard), argSupplier,
        sHeaderTitle, sHeaderDescription, null, null, 0, 0);
    m_storageServerInfo = storageServerinfo;
    m_storageServerWizard = argSupplier;
    setBody(createMainPanel());

    setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
   
  }

  /**
   * Called once from each constructor; its result becomes the page body.
   */
  abstract protected Component createMainPanel();

  protected void populateInformation() {
  }

  public void cleanup() {
  }
  
  @Override
  public boolean isBusy() {
    return false;
  }
  
  public boolean helpPageAvailableHere() {
   return true;
  }

  /**
   * Wraps the text at iWidth columns inside a one-cell GridBag panel anchored top-left. Horizontal
   * weight 1 lets the cell take any spare width.
   */
  protected JPanel getTextPanel(String sText, int iWidth) {

    MultilineLabel oMLabel = new MultilineLabel(sText);
    JPanel p = new JPanel(new GridBagLayout());
    oMLabel.setColumns(iWidth);
    oMLabel.setSize(getPreferredWidth(), 1);

    GUIHelper.addTo(p, oMLabel, 
	0, 
	0, 
	GridBagConstraints.NORTHWEST, 
	GridBagConstraints.NONE, 
	new Insets(0, 0, 0, 0), 1.0, 0.0);
    return p;

  }
  
  /**
   * Builds a panel holding a bulleted label indented by LEFT_INSET.
   */
  protected JPanel getBulletPanel(String sText) {

    int pageWidth = getPreferredWidth();
    // The wrap width leaves room for the indent: a preferred width of 500 gives a 460-wide label
    // placed 40 in from the left.
    BulletedLabel oMLabel = new BulletedLabel(sText,pageWidth-LEFT_INSET);
    JPanel p = new JPanel(new GridBagLayout());
 
    oMLabel.setSize(getPreferredWidth(), 1);

    GUIHelper.addTo(p, oMLabel, 
	0, 
	0, 
	GridBagConstraints.NORTHWEST, 
	GridBagConstraints.NONE, 
	new Insets(0, LEFT_INSET, 0, 0), 1.0, 0.0);

    return p;

  }
  
  /**
   * Same as the two-argument getTextPanel, but also sets the given font on the label.
   */
  protected JPanel getTextPanel(String sText, int iWidth, Font fFont) {

    MultilineLabel oMLabel = new MultilineLabel(sText);
    JPanel p = new JPanel(new GridBagLayout());
    oMLabel.setColumns(iWidth);
    oMLabel.setSize(getPreferredWidth(), 1);
    oMLabel.setFont(fFont);
    GUIHelper.addTo(p, oMLabel, 
	0, 
	0, 
	GridBagConstraints.NORTHWEST, 
	GridBagConstraints.NONE, 
	new Insets(0, 0, 0, 0), 1.0, 0.0);

    return p;

  }

  /**
   * @return the m_storageServerInfo
   */
  public CloudStorageServerWizardInfo getSSWizardInfo() {
    return m_storageServerInfo;
  }

  /**
   * @param infoData the m_storageServerInfo to set
   */
  public void setSSWizardInfo(CloudStorageServerWizardInfo infoData) {
    this.m_storageServerInfo = infoData;
  }

  /**
   * The default returns true for every page; subclasses override it to add their own checks.
   */
  protected boolean validatePage() {

    // if current panel is valid, go to the next.
    return true;
  }

  public CloudStorageServerWizard getSSWizard() {
    return m_storageServerWizard;
  }

}
