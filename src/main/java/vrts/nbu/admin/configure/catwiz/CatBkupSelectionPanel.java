/*
 * Wizard page that offers two backup methods as mutually exclusive radio buttons in one
 * ButtonGroup and routes the wizard from the choice. getNextPanel and getBackupMethod both read
 * only whether the first button is selected.
 */
package vrts.nbu.admin.configure.catwiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineRadioButton;

public class CatBkupSelectionPanel extends NBCatalogConfigWizPanel 
  implements NBCatalogConfigWizardConstants { 

  private MultilineRadioButton
    newCatBkupMethod;

  private MultilineRadioButton
    oldBkupMethod;

  private ButtonGroup 
    bkupMethod;

  
  /**
   * The constructor.
   */
  public CatBkupSelectionPanel() {
    super(WIZPAGE_BACKUP_METHOD, null, true);
    setBody(createSelectionPanel());
  }

  public JPanel
    createSelectionPanel() {

    // Create and add bkup method selection components	
    JPanel rv = new JPanel(new GridBagLayout());

    bkupMethod=new ButtonGroup();

    // Both buttons wrap their text to the page's preferred width.
    newCatBkupMethod =new MultilineRadioButton(LB_NewCatWiz_BackupType1, getPreferredWidth(), true);
    oldBkupMethod =new MultilineRadioButton(LB_NewCatWiz_BackupType2, getPreferredWidth());

    bkupMethod.add(newCatBkupMethod);
    bkupMethod.add(oldBkupMethod);

    Insets ii_Bkup =new Insets(30,2,12,2);
    Insets ii_Bkup_Alt =new Insets(2,2,12,2);
    GUIHelper.addTo(rv, newCatBkupMethod, 0, 0, 1 , 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, ii_Bkup, 0, 0);
    GUIHelper.addTo(rv, oldBkupMethod, 	 0, 1, 1 , 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, ii_Bkup_Alt, 0, 0);
  
    return rv;
  }


  public int getNextPanel() {
      // The new method leads to the policy page; otherwise the helper's remoteMediaServersOK flag
      // chooses between the media server page and the files page.
      if(newCatBkupMethod.isSelected()) {
            return WIZPAGE_CATALOG_POLICY;
      } else {
	  if (helper.remoteMediaServersOK) {
            return WIZPAGE_MEDIA_SERVER;
          } else {
            return WIZPAGE_FILES;
          }
      }
  }

  public int getPreviousPanel() {
      return WIZPAGE_INTRO;
  }

  public int getBackupMethod() {
      // Returns 0 for the first method and 1 whenever it is not selected, including when neither
      // button is.
      if(newCatBkupMethod.isSelected()) {
          return 0;
      } else {
          return 1;
      }
  }

  public String getHelpTopic(){
    return "HGIDD_BKUP_TYPE";
  }                                                                                 

}
