/*
 * An abstract Swing dialog that shows read-only properties of a task, with a block of
 * subclass-supplied options and Close and Help buttons. The constructor only wires up the window
 * and looks up the BMR portal. Nothing is laid out until a subclass calls constructDialog. That
 * method fills a "General" panel of paired label/value rows from the abstract getters, then stacks
 * the options panel and the button panel beneath it. Close, the window's close box and Help all
 * route back through this class, and Help is handled by the subclass.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.BMRPortal;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;

public abstract class TaskPropertiesDialog extends CommonDialog implements LocalizedConstants, ActionListener
{
    protected UIArgumentSupplier m_uiArgSup;

    /**
     * The state, status/operation and shared-resource-tree widgets are kept in fields, unlike the
     * client, time and config fields, so they stay reachable after layout. They are null until
     * constructDialog runs.
     */
    protected DefaultTextField  m_txtStateVal           = null;
    protected CommonLabel         m_lblStatusOrOper       = null;
    protected DefaultTextField  txtSRTNameVal       = null;
    protected CommonLabel         lblSRTName             = null;
    protected DefaultTextField  m_txtStatusOrOperVal    = null;
    /**
     * Each label row gets a 5-pixel top gap and each value row none, so a label sits tight above
     * its value. The last value row alone adds a 5-pixel bottom gap.
     */
    protected Insets            m_labelInsets           = new Insets(5, 10, 0, 10);
    protected Insets            m_valueInsets           = new Insets(0, 10, 0, 10);
    protected Insets            m_lastLineInsets        = new Insets(0, 10, 5, 10);
    /**
     * This one GridLayout instance is shared by all six row panels: 1 row, 2 columns, 40-pixel
     * horizontal gap. Changing it therefore changes every row at once.
     */
    protected GridLayout        m_gridlayout            = new GridLayout ( 1, 2, 40, 0 );
    protected BMRPortal         m_bmrPortal             = null;
    public TaskPropertiesDialog (UIArgumentSupplier uiArgSup, boolean isModal)
    {
        super(uiArgSup.getFrame(), isModal);

        m_uiArgSup = uiArgSup;
 
        // Closing the window disposes the dialog, the same effect as the Close button.
        addWindowListener(new WindowAdapter() 
                            {
                                public void windowClosing(WindowEvent e) 
                                {
			            dispose();
                                }
	                    }
        );

        // The existing server portal is reused when the lookup succeeds. A RuntimeException from
        // the lookup is taken to mean there is none, and a new one is built from the supplier's
        // subject and server name. Any failure inside createServerPortal itself is not caught and
        // propagates to the caller.
        ServerPortal serverPortal = null;
        try
        {
            serverPortal = PortalControl.getServerPortal(m_uiArgSup);
        }
        catch(RuntimeException re)
        {
            serverPortal = PortalControl.createServerPortal(m_uiArgSup, 
                                                            m_uiArgSup.getSubject(), 
                                                            m_uiArgSup.getServerName());
        }
        m_bmrPortal = serverPortal.getBMRPortal();
    }

    protected void constructDialog()
    {
        setLayout(new BorderLayout());

        JPanel genPanel = new JPanel();
        genPanel.setLayout(new GridBagLayout());
 
        // This is the row index within genPanel, advanced after each row. It runs 0 to 5 for the
        // three label/value pairs.
        int y = 0;
    
        CommonLabel clientIconLabel = new CommonLabel(LBc_Client);
        CommonLabel creationTimeLabel = new CommonLabel(LBc_CreationTime);

        JPanel labelJPanel = new JPanel(m_gridlayout);
        labelJPanel.add(clientIconLabel);
        labelJPanel.add(creationTimeLabel);
        Utilities.constrain(labelJPanel, genPanel, 0, y++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
                            m_labelInsets, 1.0, 1.0, 2, 1);

        DefaultTextField clientIconVal = new DefaultTextField(getClientName());
        clientIconVal.setEditable(false);
        DefaultTextField creationTimeVal = new DefaultTextField(getCreationTime());
        creationTimeVal.setEditable(false);

        JPanel valueJPanel = new JPanel(m_gridlayout);
        valueJPanel.add(clientIconVal);
        valueJPanel.add(creationTimeVal);
        Utilities.constrain(valueJPanel, genPanel, 0, y++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
                            m_valueInsets, 1.0, 1.0, 2, 1);

        CommonLabel configLabel = new CommonLabel(LBc_Configuration);
        CommonLabel stateLabel = new CommonLabel(LBc_State);

        labelJPanel = new JPanel(m_gridlayout);
        labelJPanel.add(configLabel);
        labelJPanel.add(stateLabel);
        Utilities.constrain(labelJPanel, genPanel, 0, y++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
                            m_labelInsets, 1.0, 1.0, 2, 1);
        DefaultTextField configVal = new DefaultTextField(getConfigName());
        configVal.setEditable(false);
        // The state value is stored in a field; the config value beside it is only a local.
        m_txtStateVal = new DefaultTextField(getState());
        m_txtStateVal.setEditable(false);

        valueJPanel = new JPanel(m_gridlayout);
        valueJPanel.add(configVal);
        valueJPanel.add(m_txtStateVal);
        Utilities.constrain(valueJPanel, genPanel, 0, y++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
                            m_valueInsets, 1.0, 1.0, 2, 1);


        labelJPanel = new JPanel(m_gridlayout);
        // The label text comes from the subclass, so the left cell of the third pair can read as
        // either an operation or a status.
        m_lblStatusOrOper = new CommonLabel(getOperationOrStateLabel());
        labelJPanel.add(m_lblStatusOrOper);
        lblSRTName = new CommonLabel(LBc_SharedResourceTree);
        labelJPanel.add(lblSRTName);
        Utilities.constrain(labelJPanel, genPanel, 0, y++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
                            m_labelInsets, 1.0, 1.0, 2, 1);
        
        valueJPanel = new JPanel(m_gridlayout);
        m_txtStatusOrOperVal = new DefaultTextField(getOperationOrState());
        m_txtStatusOrOperVal.setEditable(false);
        valueJPanel.add(m_txtStatusOrOperVal);
        txtSRTNameVal = new DefaultTextField(getSrtName());
        txtSRTNameVal.setEditable(false);
        valueJPanel.add(txtSRTNameVal);
        // This is the final row, so it takes m_lastLineInsets instead of m_valueInsets to close
        // the panel with a bottom gap.
        Utilities.constrain(valueJPanel, genPanel, 0, y++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
                            m_lastLineInsets, 1.0, 1.0, 2, 1);

	// A separate row counter for the outer fillerPanel: General panel at 0, task options at 1,
	// buttons at 2.
	int tmpy = 0;

        Border etchedBorder = BorderFactory.createEtchedBorder();
	Border emptyBorder = BorderFactory.createEmptyBorder(10, 20,10,20);
        // The empty border adds a 10/20-pixel margin outside an etched border titled with
        // LB_General.
        Border compoundBorder = BorderFactory.createCompoundBorder(emptyBorder, BorderFactory.createTitledBorder(etchedBorder, LB_General));
        genPanel.setBorder(compoundBorder);

        JPanel fillerPanel = new JPanel(new GridBagLayout());
        Utilities.constrain(genPanel, fillerPanel, 0, tmpy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
                            new Insets(0, 0, 10, 0), 1.0, 1.0, 1, 1);
        // getTaskOptionsPanel is called exactly once here and is given BOTH fill, unlike the
        // HORIZONTAL General panel above it.
        Utilities.constrain(getTaskOptionsPanel(), fillerPanel, 0, tmpy++, GridBagConstraints.WEST, GridBagConstraints.BOTH, 
                            new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);
        Utilities.constrain(getButtonPanel(), fillerPanel, 0, tmpy++, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, 
                            new Insets(20, 0, 10, 20), 1.0, 0, 1, 1);

        getContentPane().add(fillerPanel, BorderLayout.CENTER);
    }

    /**
     * Close and Help sit in a 1x2 grid with 3-pixel gaps, placed on the EAST side of a
     * BorderLayout panel so they hug the right edge. Both report to this dialog's actionPerformed,
     * and Close is made the default button.
     */
    protected JPanel getButtonPanel()
    {
        JPanel remainPanel = new JPanel(new GridLayout(1, 2, 3, 3));
        JPanel buttonPanel = new JPanel(new BorderLayout());

        CommonImageButton close = new CommonImageButton(BT_Close);
        close.setActionCommand(BT_Close);
        close.addActionListener(this);
        CommonImageButton help = new CommonImageButton(BT_Help);
        help.setActionCommand(BT_Help);
        help.addActionListener(this);
        remainPanel.add(close);
        remainPanel.add(help);
        setDefaultButton(close);
        buttonPanel.add(remainPanel, BorderLayout.EAST);
        return buttonPanel;
    }

    /**
     * Each button's action command is set to its own label constant, so the string comparison
     * picks the button. Any other command is ignored.
     */
    public void actionPerformed(ActionEvent e) 
    {
        if (e.getActionCommand().equals(BT_Close)) 
        {
            dispose();
        } 
        else if (e.getActionCommand().equals(BT_Help)) 
        {
            showHelpTopic();
        }
    }

    protected CommonDialog getDialog()
    {
        return this;
    }

    /**
     * constructDialog calls these hooks once each, in this order: client name, creation time,
     * config name, state, operation/state label, operation/state, SRT name, then the options
     * panel.
     */
    abstract protected JPanel getTaskOptionsPanel();
    abstract protected void showHelpTopic();
    abstract protected String getClientName();
    abstract protected String getConfigName();
    abstract protected String getCreationTime();
    abstract protected String getSrtName();
    abstract protected String getState();
    abstract protected String getOperationOrStateLabel();
    abstract protected String getOperationOrState();
}
