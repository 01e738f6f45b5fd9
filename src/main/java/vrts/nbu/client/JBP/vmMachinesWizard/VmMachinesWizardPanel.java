package vrts.nbu.client.JBP.vmMachinesWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;

/** 
 *  Base class for VmMachines Wizard panels.
 *
 */

public abstract class VmMachinesWizardPanel extends FormattedWizardPanel
                                            implements LocalizedConstants
{
    protected VmMachinesWizardInfo m_VmMachinesWizardInfo;
    
    //help topic info object for the panel
    protected HelpTopicInfo m_helpTopicInfo;
    
    //Constructor 
    public VmMachinesWizardPanel(int mode, VmMachinesWizardInfo info,
            String windowTitle, String imageIconPath)
    {
        // info must be non-null, since it is dereferenced here before it is stored.
        super(mode,
                null,
                info.getDefaultWizardArgSupplier(),
                windowTitle,
                imageIconPath,
                null,
                null,
                0,
                0);
        m_VmMachinesWizardInfo = info;
        // createMainPanel runs from this constructor, after the info field is set. Subclass field
        // initializers have not run yet, so an override must not rely on them.
        setBody(createMainPanel());
        setFooterText(LB_To_continue_click_Next);
        
    }
    /** Create the main body of the panel.
    * @return the main panel GUI component.
    */
    protected abstract Component createMainPanel();
    
    
    /**
     * Defaults: no cleanup, never busy, and help always available. Subclasses override these as
     * needed.
     */
    public void cleanup(){}
    
    
    public boolean isBusy()
    {
        return false;
    }
    
    
    public boolean helpPageAvailableHere()
    {
      return true;
    }
    
    /** 
     *  Creates a multi-line label from the specified text, 
     *  and returns it wrapped inside a JPanel.
     *  
     * @param text The String that is displayed inside the label.
     * @param numCols specifies the number of columns in the label.
     * @return a JPanel that contains the label.
     */
    protected JPanel getTextPanel(String text, int numCols)
    {
       MultilineLabel lblText = new MultilineLabel(text);
       JPanel pnlText = new JPanel(new GridBagLayout());
       lblText.setColumns(numCols);
       lblText.setSize(getPreferredWidth(), 1);
       GUIHelper.addTo(pnlText, lblText, 0, 0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(0,0,0,0), 1.0, 0.0);
       return pnlText;
   }
    
    
    /* To validate the pages */
    protected boolean validatePage()
    {
     // Pages without their own checks never block navigation.
     return true;
    }
    
    
    protected void resetPage()
    {
        
    }
    
    
    /** 
     * Retrieves the object representing the next button in the panel
     * @return The next button in the panel.
     */
    
    public CommonImageButton getNextButton() { return nextButton; }
   

}
