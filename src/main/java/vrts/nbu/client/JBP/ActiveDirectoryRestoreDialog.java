/*
 * Dialog offering Active Directory restore options on two tabs, a general panel and an Active
 * Directory panel, both built from the same supplier and instance vector. The constructor lays out
 * the tabs above a button row. OK and Cancel only record a result and hide the dialog, so a caller
 * reads getResult and then takes the chosen options from the two panels through their getters.
 */
package vrts.nbu.client.JBP;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import vrts.common.utilities.framework.BaseDialog;

/**
 * ActiveDirectoryRestoreDialog.java
 */

public class ActiveDirectoryRestoreDialog extends BaseDialog
    implements LocalizedConstants, ClientConstants
{
    
    private RestoreActiveDirectoryGeneralPanel restoreADGeneralPanel = null;
    private RestoreActiveDirectoryPanel restoreActiveDirectoryPanel = null;
    private JTabbedPane tabPane;
    private JPanel buttonPanel;
    
    public static final int STARTRESTORE = 0;
    public static final int CANCELRESTORE = 1;
    
    /**
     * Stays CANCELRESTORE unless okButton_clicked runs.
     */
    int m_result = CANCELRESTORE;

    public ActiveDirectoryRestoreDialog(Frame frame, RestoreTreeNodeArgSupplier m_parentFrame, Vector m_vAdamInstances)
    {
        super(frame, LAB_AD_DIALOGLAB, true, null);
        restoreADGeneralPanel = new RestoreActiveDirectoryGeneralPanel(m_parentFrame, m_vAdamInstances);
        restoreActiveDirectoryPanel = new RestoreActiveDirectoryPanel(m_parentFrame, m_vAdamInstances);
        initLayout();
    }


    private void initLayout() {
    		setLayout(new GridBagLayout());
    		tabPane = new JTabbedPane( );
    		tabPane.addTab(LAB_GENERAL, 		restoreADGeneralPanel);
        tabPane.addTab(LAB_AD_ADTABLAB, 	restoreActiveDirectoryPanel);
        // Index 1 is the second tab added, so the dialog opens on the Active Directory tab rather
        // than General.
        tabPane.setSelectedIndex(1);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        // The tab pane in row 0 takes all extra space in both directions.
        gbc.weighty = 1;
        gbc.insets = new Insets(10, 10, 10, 10); 
        gbc.fill = GridBagConstraints.BOTH ;
        ((GridBagLayout)getLayout()).setConstraints(tabPane, gbc);
        this.add(tabPane);
        
        
        buttonPanel = createButtonPanel(false, false);
        
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1;
        // The button row has no vertical weight and no fill, so it keeps its natural size against
        // the right edge.
        gbc.anchor = GridBagConstraints.EAST ;
        gbc.fill = GridBagConstraints.NONE ;
        gbc.insets = new Insets(0, 10, 10, 10);
         ((GridBagLayout)getLayout()).setConstraints(buttonPanel, gbc);
        this.add(buttonPanel);
        
        // Sizes the dialog only after both rows have been added.
        pack();



    }

    protected void init(ActionListener a)
    {
        super.init(a);
        // Relabels the inherited OK and Cancel buttons after the base init has run.
        super.okButton_.setText(BT_STARTRES);
        super.cancelButton_.setText(BT_Cancel);
    }

	protected void okButton_clicked()
	{
		
		m_result = STARTRESTORE;
    	// Hides rather than disposes, so the caller can still read the panels through the getters.
    	setVisible(false);
	}
	 protected void cancelButton_clicked()
   {
   	m_result = CANCELRESTORE;
   	setVisible(false);
   }
    
    public int getResult()
    {
    	return m_result;	
    }


	

	public RestoreActiveDirectoryGeneralPanel getRestoreADGeneralPanel()
	{
	    return restoreADGeneralPanel;
	}


	
	public RestoreActiveDirectoryPanel getRestoreActiveDirectoryPanel()
	{
	    return restoreActiveDirectoryPanel;
	}

}
