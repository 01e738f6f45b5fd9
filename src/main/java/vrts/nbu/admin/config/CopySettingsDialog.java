/*
 * Shows a modal dialog asking whether the settings are saved for the local node only or for all
 * nodes, and records the answer for getChoice. The OK and Cancel handlers set the choice before
 * passing control to BaseDialog, so a caller reads getChoice after the dialog closes. The choice
 * starts at -1 and becomes 1 or 2 only when OK is pressed.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.FrameworkConstants;

public class CopySettingsDialog
    extends BaseDialog
    implements LocalizedConstants, FrameworkConstants
{
    private JPanel m_panel;
    private JVRadioButton rbLocal;
    private JVRadioButton rbAll;
    private int m_Choice = -1;
    private MultilineLabel text;
    /** 
     * Construct a modal dialog asking where to save the settings
     * @param hpd the owning host properties dialog
     */

    CopySettingsDialog(HPD hpd)
    {
        super(hpd, true);
        // The 400 by 200 content size is enlarged by the window insets, so the inner area keeps
        // that size.
        setSize( getInsets().left + getInsets().right + 400,
                 getInsets().top + getInsets().bottom + 200 );
        setTitle(DG_Configure_Cluster);
        init();
    }

    /** 
     * Initialize the individual components panels & buttons
     */
    void init()
    {
        JPanel contentPane = new JPanel(new BorderLayout(0, 8));
        contentPane.setBorder(new EmptyBorder(8, 8, 8, 8));
        // The main panel sits West at its preferred width, with the button row placed South below
        // it.
        contentPane.add(createMainPanel(), "West");
        contentPane.add(createButtonPanel(false, false), "South");
        setContentPane(contentPane);
    }

    /** 
     * Creates the main panel with the explanation text and the choice
     * between the local node only and all nodes
     * @return the main panel
     */
    JPanel createMainPanel() 
    {

        m_panel = new JPanel( new GridBagLayout());
        ButtonGroup group = new ButtonGroup();
        rbLocal = new JVRadioButton( LB_OnlyLocal );
        rbAll = new JVRadioButton( LB_All_Nodes );
        // The local node is preselected, so pressing OK without a change yields choice 1.
        rbLocal.setSelected(true);
        group.add(rbLocal);
        group.add(rbAll);

        text = new MultilineLabel( LB_saveSettings,2,30);
        GUIHelper.addTo( m_panel, text, 0, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                new Insets( 0, 10, 0, 0),
                0, 0);
        GUIHelper.addTo( m_panel, rbLocal, 0, 2, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                new Insets( 0, 15, 0, 0),
                0, 0);
        GUIHelper.addTo( m_panel,rbAll, 0, 3, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                new Insets( 0, 15, 0, 0),
                0, 0);

        return m_panel;
    }


	protected void okButton_clicked()
	{
        // Maps the radio selection to the choice before super.okButton_clicked runs, so the value
        // is already set when the dialog closes.
        if(rbLocal.isSelected()){
            m_Choice = 1;
        } else {
            m_Choice = 2;
        }
		super.okButton_clicked();
        this.setVisible(false);
	}


    protected void cancelButton_clicked()
    {
        // Resets to -1 so that reopening the dialog and cancelling does not report an earlier OK
        // choice.
        m_Choice = -1;
        super.cancelButton_clicked();
    }


    // 1 for the local node only, 2 for all nodes, -1 when cancelled
    public int getChoice(){
        return m_Choice;
    }

}
