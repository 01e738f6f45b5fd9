/*
 * Shows a modal, non-resizable dialog listing a PureDisk storage server's name and its total, used
 * and available capacity in megabytes. The constructor stores the capacity object and the server
 * name, and builds the content through init only when both are non-null. init places the panel
 * from getPropertiesPanel above a Close button, and show centres the dialog on its parent before
 * displaying it.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;

import vrts.common.utilities.GUIHelper;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.icache.PureDiskInfo;

/**
 * This class implements the View Properties Dialog
 * for showing the capacity details for a PureDisk storage server. 
 */

public class PureDiskPropertiesDialog extends JDialog implements NBUConstants, LocalizedConstants {

  private PureDiskInfo m_PureDiskInfo = null;
  private String m_PureDiskServerName = null;
  private static final Insets insets = new Insets(5, 5, 5, 5);
  /**
   * Equals 1,048,576; capacities are divided by it with integer division, so the megabyte figures
   * shown are truncated and never rounded up.
   */
  private static final int ONE_MEGABYTE = 1024 * 1024;
  
  
  /**
   * Constructor for the PureDiskPropertiesDialog object
   *
   * @param  parent  the dialog that is parent of this new dialog
   */
  public PureDiskPropertiesDialog(JDialog parent, PureDiskInfo pdInfo, String pdServerName) {
    super(parent);
    m_PureDiskInfo = pdInfo;
    m_PureDiskServerName = pdServerName;
    // If either argument is null, init is skipped, so getPropertiesPanel never dereferences the
    // missing values, but the dialog is left with no title, content or modality.
    if ((m_PureDiskInfo != null) && (m_PureDiskServerName !=null)) {
      init();
    }
    
    
  }

  private void init() {

    setTitle(DG_PUREDISK_PROPERTIES);
    setResizable(false);
    // Because the dialog is modal, super.show() in show blocks the caller until the Close listener
    // disposes the dialog.
    setModal(true);
    Container cp = getContentPane();
    cp.setLayout(new GridBagLayout());
    GUIHelper.addTo(cp, getPropertiesPanel(), GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0, 0, 0 , 1); 

    
    // Close Button
    JButton closeBtn = new JButton(TT_Close);
    closeBtn.addActionListener(new CloseActionListener());
    GUIHelper.addTo(cp, closeBtn, GridBagConstraints.EAST, GridBagConstraints.NONE, insets, 0, 0, 0 , 0); 
    
    // Making Close the default button lets Enter dismiss the dialog.
    JRootPane rootPane = this.getRootPane();

    if (rootPane != null) {
            rootPane.setDefaultButton(closeBtn);
    }
    
    // Sizes the window to the preferred size of the panel and the button; setResizable(false)
    // keeps the user from enlarging it afterwards.
    pack();

  }
  
  private JPanel getPropertiesPanel() {
    
    JPanel panel = new JPanel(new GridBagLayout());
    // Each row is a caption followed by its value; the three capacity rows add a megabytes unit
    // label as a third cell.
    GUIHelper.addTo(panel, new JLabel(LBc_PUREDISK_SERVER), GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0, 1 , 1);
    GUIHelper.addTo(panel, new JLabel("" + m_PureDiskServerName), GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, insets, 0, 0, 0 , 1);
    GUIHelper.addTo(panel, new JLabel(LBc_TOTAL_CAPACITY), GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0, 1 , 1);

    // Example: a total of 5,767,168 divided by 1,048,576 is 5.5, which is shown as 5.
    long totalMB = m_PureDiskInfo.getTotalCapacity()/ONE_MEGABYTE;    
    String totalMBString = (new Long(totalMB)).toString();
    GUIHelper.addTo(panel, new JLabel(totalMBString), GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, insets, 0, 0, 1 , 1);
    GUIHelper.addTo(panel, new JLabel(ST_megabytes), GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0, 0 , 1);
        
    GUIHelper.addTo(panel, new JLabel(LBc_STORAGE_USED), GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0, 1 , 1);
    long usedMB = m_PureDiskInfo.getTotalUsedCapacity()/ONE_MEGABYTE;    
    String usedMBString = (new Long(usedMB)).toString();
    GUIHelper.addTo(panel, new JLabel(usedMBString), GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, insets, 0, 0, 1 , 1);
    GUIHelper.addTo(panel, new JLabel(ST_megabytes), GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0, 0 , 1);
              
    GUIHelper.addTo(panel, new JLabel(LBc_STORAGE_AVAILABLE), GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0, 1 , 1);
    long availableMB = m_PureDiskInfo.getTotalAvailableStorage() / ONE_MEGABYTE;    
    String availableMBString = (new Long(availableMB)).toString();
    GUIHelper.addTo(panel, new JLabel(availableMBString), GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, insets, 0, 0, 1 , 1);
    GUIHelper.addTo(panel, new JLabel(ST_megabytes), GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0, 0 , 1);
    
    return panel;    
          
  }

  /**
   * Subtracts used from available in the raw unit and only then converts, e.g. 10,485,760 minus
   * 2,097,152 is 8,388,608, which returns "8".
   */
  private String getTotalCapacity() {
         
    long totalMB = m_PureDiskInfo.getTotalAvailableStorage() - m_PureDiskInfo.getTotalUsedCapacity();    
    totalMB /= ONE_MEGABYTE;
    return (new Long(totalMB)).toString();
  }
  
  
    /**
     * The position is recomputed on every call, so the dialog is centred on its owner each time it
     * is shown.
     */
    public void show() {
    this.setLocationRelativeTo(this.getParent()); 
    super.show();
      
  }
  
  //********************************************************************************
  //  INNER CLASSES
  //********************************************************************************
 
  private class CloseActionListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      PureDiskPropertiesDialog.this.dispose();
    }
  }  
}
