/*
 * Builds a modal properties dialog for a DDR resource. The dialog has a titled header with an icon
 * and name, a properties panel supplied by a subclass, and a button row with a progress indicator.
 * The constructor calls initialize before constructDialog, so subclass state is ready when the
 * abstract getters are used. On OK in editable mode, when the subclass supplies change arguments
 * with a non-empty attribute set, the dialog validates them, shows progress, registers a listener
 * on the parent's configuration portal and submits the change. The listener's callback then
 * refreshes the parent's volume view and closes the dialog, or reports a portal exception and
 * re-enables input. The helper panels below show read-only size, free-space, file-system and
 * mount-point values.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.FileSystem;
import vrts.nbu.admin.bmr.db.MountPoint;
import vrts.nbu.admin.common.AnimationImagePanel;
import vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.PortalExceptionEvent;

/*
 *  Base class for DDR properties dialogs.
 */
public abstract class BaseDDRPropertiesDialog extends CommonDialog implements LocalizedConstants,ActionListener
{
    
   
    /**
     * Construction arguments: parent window, editable flag and pane index, read when building the
     * top panel and buttons and when handling OK.
     */
    protected DDRPropertiesArgsSupplier     m_propArgs;
    /**
     * Filled by isUpdateNeeded from getDDRChangePropertiesArgSupplier; it stays null unless a
     * subclass overrides that method. updateValues and the listener callback both read it.
     */
    protected DDRChangePropertiesArgSupplier  m_DDRChangePropertiesArgSupplier   = null;
    /**
     * Title pattern; getTitle fills in the entity name with Util.format.
     */
    protected String                        m_DG_Title;
    
    /**
     * Created in getButtonPanel; m_btnCancel is only created when the dialog is editable,
     * otherwise it stays null.
     */
    protected CommonImageButton             m_btnOK;
    protected CommonImageButton             m_btnCancel;
    protected CommonImageButton             m_btnHelp;
    /**
     * m_txtSize is assigned by getSizeFreeSpacePanel and m_txtFSType by getFSMountPointPanel.
     */
    protected DefaultTextField              m_txtSize;
    protected DefaultTextField              m_txtFreeSpace;
    protected DefaultTextField              m_txtFSType;
    protected DefaultTextField              m_txtMountPt;
    
    
    /**
     * Created together with the portal on the first OK that submits a change; dispose uses a
     * non-null portal as the sign that this adapter was registered.
     */
    private MyBMRClientConfigModelAdapter   m_bmrConfigModelAdapter           = null;
    private BMRClientConfigurationPortal    m_bmrConfigPortal                 = null;
    
    /**
     * Hidden until startProgressStatus and hidden again by stopProgressStatus.
     */
    private AnimationImagePanel             animationPanel;
    private CommonLabel                     lblStatus;

    BaseDDRPropertiesDialog(DDRPropertiesArgsSupplier propArgs) 
    {
        // Modal dialog owned by the parent window from the arguments.
        super(propArgs.parent, true);
        
        m_propArgs              = propArgs;
        
        m_DG_Title              = DG_Properties_Title;
    
        // Subclass setup must run first, because constructDialog immediately calls getEntityName,
        // getIconURL and getPropertiesPanel.
        initialize();
        
        constructDialog();

        setLocationRelativeTo(propArgs.parent);
        pack();

        addWindowListener(new WindowAdapter()
            {
                // Handles the close menu selection from system menu
                public void windowClosing(WindowEvent event)
                {
                    // Goes through the overriding dispose below, so closing from the window frame
                    // also unregisters any portal listener.
                    dispose();
                }

                
            
            });
        
    }
    
    /**
     * Substitutes the item into the pattern, for example a pattern with one placeholder plus the
     * entity name gives the finished title.
     */
    protected String getTitle(String title, String item)
    {
        return
            Util.format(title, item);
    }

    protected void constructDialog()
    {
        setTitle(getTitle(m_DG_Title,getEntityName()));
        
        // Three grid-bag rows: icon and name at row 0, properties at row 1 spanning two columns,
        // buttons at row 2; the button row has zero vertical weight, so extra height goes to the
        // rows above.
        JPanel contents = new JPanel(new GridBagLayout());        
        contents.setBorder(BorderFactory.createEmptyBorder(10,20,10,20));
        //
        // Resource image and name
        //
        JPanel top = getTopIconPanel(getIconURL(),getEntityName());
        
        // The getTopIconPanel in this class never returns null; the check only matters for
        // overrides that do.
        if (top != null)
        {
            Utilities.constrain(
                                top, 
                                contents, 
                                0, 0, 
                                GridBagConstraints.WEST, 
                                GridBagConstraints.NONE, 
                                new Insets(0,0,0,0), 
                                1.0, 1.0,
                                1, 1);
        }
        
        //
        // Client/resource properties
        //
        JPanel propsPanel = getPropertiesPanel();
        
        Utilities.constrain(
            propsPanel, 
            contents, 
            0, 1, 
            GridBagConstraints.WEST, 
            GridBagConstraints.BOTH, 
            new Insets(0,0,0,0), 
            1.0, 1.0,
            2, 1);
        
        JPanel buttons = getButtonPanel();
        
        //
        // Bottom button panel
        //
        Utilities.constrain(
            buttons, 
            contents, 
            0, 2,
            GridBagConstraints.SOUTH, 
            GridBagConstraints.HORIZONTAL, 
            new Insets(0,0,0,0), 
            1.0, 0.0, 
            2, 1);
        getContentPane().add(contents, BorderLayout.CENTER);
    }
    
    abstract void initialize();
    
    protected abstract String getEntityName();
    
    protected abstract URL getIconURL();
    
    protected abstract JPanel getPropertiesPanel();
    
    protected JPanel getTopIconPanel(URL iconFileUrl, String entityName) 
	{
		// Icon at cell (0,0), entity name at (1,0), and a source-or-mapped label under the name at
		// (1,1).
		JPanel panel = new JPanel(new GridBagLayout());
        
		//
        // Put icon image in panel
        //
        CommonLabel iconImg = null;

        iconImg = new CommonLabel(new ImageIcon(iconFileUrl));

        Utilities.constrain(
            iconImg, 
            panel, 
            0, 0, 
            GridBagConstraints.WEST, 
            GridBagConstraints.HORIZONTAL, 
            new Insets(10,0,0,0), 
            1.0, 1.0, 
            1, 1);

        //
        // Put resource name in panel
        //
        CommonLabel mediaServerLb;

        mediaServerLb = new CommonLabel(entityName);
                
        Utilities.constrain(
            mediaServerLb, 
            panel, 
            1, 0, 
            GridBagConstraints.WEST, 
            GridBagConstraints.HORIZONTAL, 
            new Insets(10,15,0,0), 
            1.0, 1.0, 
            1, 1);

        CommonLabel mediaOrLocalServerLb;
        mediaOrLocalServerLb = new CommonLabel();

        
        // Pane index 0 shows LB_Source; any other value shows LB_Mapped.
        if (m_propArgs.pane == 0)
        {
            mediaOrLocalServerLb.setText(LB_Source);
        }
        else
        {
            mediaOrLocalServerLb.setText(LB_Mapped);
        }

        Utilities.constrain(
            mediaOrLocalServerLb, 
            panel, 
            1, 1, 
            GridBagConstraints.WEST, 
            GridBagConstraints.HORIZONTAL, 
            new Insets(7,15,10,0), 
            1.0, 1.0, 
            1, 1);

        return panel;

    }
    
    protected JPanel getButtonPanel()
    {
        // One row with any number of equal-width columns, filled in order OK, Cancel (editable
        // only), Help.
        JPanel buttonPanel = new JPanel(new GridLayout(1,0,3,3));
        JPanel bpOuter = new JPanel(new GridBagLayout());
        
        //=========================================
        //          ADD BUTTONS
        //=========================================

        m_btnOK = new CommonImageButton(BT_OK);
        m_btnOK.setActionCommand(BT_OK);
        m_btnOK.addActionListener(this);

        m_btnHelp = new CommonImageButton(BT_Help);
        m_btnHelp.setActionCommand(BT_Help);
        m_btnHelp.addActionListener(this);


        buttonPanel.add(m_btnOK);

        // Add cancel button if rule allows editing -

        if (m_propArgs.editable)
        {
            // Without edit rights there is nothing to cancel, so OK alone closes the dialog.
            m_btnCancel = new CommonImageButton(BT_Cancel);
            m_btnCancel.setActionCommand(BT_Cancel);
            m_btnCancel.addActionListener(this);
            buttonPanel.add(m_btnCancel);

        }

        buttonPanel.add(m_btnHelp);


        //========================================
        setDefaultButton(m_btnOK);  // make OK the default button
        //========================================
        
        // Add progress status indicators
        animationPanel = new AnimationImagePanel();
        // Stays hidden until a save starts.
        animationPanel.setVisible(false);

        lblStatus = new CommonLabel();

        // Outer row: animation at the left, status label taking the spare width (weight 1.0), and
        // the button group at the right.
        Utilities.constrain(animationPanel, bpOuter, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0.0, 0.0, 1, 1);
        Utilities.constrain(lblStatus, bpOuter, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,10,0,0), 1.0, 0.0, 1, 1);
        Utilities.constrain(buttonPanel, bpOuter, 2, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0.0, 0.0, 1, 1);
        
        bpOuter.setBorder(BorderFactory.createEmptyBorder(20,0,10,0));
        return bpOuter;
    }

    //
    // All dialogs will handle a click on "Help" the same way;
    //  dialogs may override this routine to display composite
    //  help topics
    //
    protected void showHelpTopic()
    {
    }

    
   /**
    * True only when the subclass supplies a non-null supplier whose attributes are non-null and
    * non-empty. It also caches the supplier in the field, which updateValues and the listener
    * need, so it must run before them.
    */
   public boolean isUpdateNeeded(){
	   m_DDRChangePropertiesArgSupplier = getDDRChangePropertiesArgSupplier();
	   if(m_DDRChangePropertiesArgSupplier == null || m_DDRChangePropertiesArgSupplier.getAttributes() == null 
			   || m_DDRChangePropertiesArgSupplier.getAttributes().isEmpty())
		   return false;
	   else
		   return true;
   }
    
    
    public void actionPerformed(ActionEvent evt)
    {
        // Editable with pending changes: validate, show progress, submit, and keep the dialog open
        // until the portal calls back. If validation fails nothing happens and the dialog stays
        // open. A non-editable dialog, or one with no changes, simply closes.
        if (evt.getSource().equals(m_btnOK))
        {
        	if( m_propArgs.editable && isUpdateNeeded()){
        		if(validateOnFinish()) {
        			startProgressStatus();
        			// need to create m_bmrConfigPortal if null..
        			createClientConfigPortalAndAddListener();

        			// Relies on the portal created just above and the supplier cached by
        			// isUpdateNeeded in the condition.
        			updateValues();
        		}
        	}
        	else
        		dispose();
        }
        else if (evt.getSource().equals(m_btnCancel))
        {
            //
            // Inform listeners of change in status.  None needed - events
            //  are only fired if there are changes.  In this dialog, this
            //  indicates that values have not been changed
            //
            dispose();
        }
        else if (evt.getActionCommand().equals(BT_Help))
        {
            // Help is matched by action command rather than by source; the default showHelpTopic
            // does nothing.
            showHelpTopic();
        }
    }


    protected boolean validateOnFinish()
    {
        // Default accepts every input; subclasses override to veto the save.
        return true;
    }
    
    
    protected void startProgressStatus()
    {
        animationPanel.setVisible(true);
        animationPanel.start();
        lblStatus.setText(LB_Saving_Changes);
        // Blocks further clicks while the change is in flight; stopProgressStatus undoes this
        // through allowInput.
        blockInput(true);
    }
    
    protected void stopProgressStatus()
    {
        animationPanel.setVisible(false);
        animationPanel.stop();
        lblStatus.setText("");  // clear label
        allowInput();
    }
    
    protected DDRChangePropertiesArgSupplier getDDRChangePropertiesArgSupplier(){
    	// Null makes isUpdateNeeded false, so OK just closes; editing subclasses override this.
    	return null;
    }
    
    private void createClientConfigPortalAndAddListener()
    {
    	// The null check registers the listener once per dialog even if OK submits again after a
    	// failure.
    	if(m_bmrConfigPortal == null)
    	{
    		// Requires the parent to be an EditConfigurationDialog; any other parent type makes
    		// this cast throw ClassCastException.
    		m_bmrConfigPortal = (((EditConfigurationDialog)m_propArgs.parent).getConfigPortal());
    		m_bmrConfigModelAdapter = new MyBMRClientConfigModelAdapter();
    		m_bmrConfigPortal.addClientConfigurationModelListener(m_bmrConfigModelAdapter);
    	}
    }
    
    /**
     * Portal listener that reacts only to events whose trigger is the very object returned by the
     * supplier's getResource (reference comparison), so events for other resources are ignored.
     */
    class MyBMRClientConfigModelAdapter extends BMRClientConfigurationModelAdapter
    {
    	public void clientConfigChanged(BMRConfigChangeModelEvent evt)
      {
          System.out.println("Changed");
          if(m_DDRChangePropertiesArgSupplier != null && evt.getTrigger() == m_DDRChangePropertiesArgSupplier.getResource())
          {
        	  // Order: subclass cache hook, then refresh of the parent's volume view for its
        	  // selected tree node, then progress stopped and dialog closed.
        	  updateCache();
        	  EditConfigurationDialog editConfigDlg = ((EditConfigurationDialog)(m_propArgs.parent));
        	  editConfigDlg.getECVolumesObject().updateCurrentView(editConfigDlg.getSelectedNodeInTree());
        	  stopProgressStatus();
        	  dispose();
          }
          
      }

      public void portalException(PortalExceptionEvent e)
      {
          // The error is shown against this dialog, which stays open with input re-enabled and the
          // cursor reset, so the user can retry.
          Utilities.handlePortalException(e, getDialog());
          stopProgressStatus();
          setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }


    }
    
    // for override in DDRChangeProperies....
    protected boolean isConfigRefreshNeeded()
    {
    	// Default false is passed to changeResourceAttributes as its refresh flag.
    	return false;
    }
    
    // for override in DDRChangeProperies....
    protected void updateValues(){
    	
    	// Needs the portal and supplier set earlier in the OK path; called before them it would
    	// throw NullPointerException. The adapter is passed so results come back to this dialog.
    	m_bmrConfigPortal.changeResourceAttributes(m_DDRChangePropertiesArgSupplier, isConfigRefreshNeeded(), m_bmrConfigModelAdapter);
    }

    public void dispose()
    {
    	// Unregisters the adapter so the portal stops calling back into a closed dialog; a null
    	// portal means nothing was registered.
    	if(m_bmrConfigPortal != null)
    		m_bmrConfigPortal.removeClientConfigurationModelListener(m_bmrConfigModelAdapter);
        // clean up resources
		super.dispose();

    }

    public CommonDialog getDialog()
    {
        // Lets the inner adapter name this dialog as the owner of error messages.
        return this;
    }

    //
    // Utility routine - sizes
    //
    protected JPanel getSizeFreeSpacePanel(long dSize, long freeSpace)
    {
        // Rows advance by one per component: size label 0, size field 1, free-space label 2,
        // free-space field 3.
        int                 row;
        Insets 		        nonZeroTopInset;
        Insets              zeroInsets;
        JPanel              panel;
        
        // Get fixed insets to be used in this section
    	nonZeroTopInset = new Insets(10,0,0,0);
        zeroInsets      = new Insets(0,0,0,0);
    	panel           = new JPanel();
    	
    	panel.setLayout(new GridBagLayout());
        row             = 0;

        //
        // We make sure the text fields donot show or return negative values
        //
        if(dSize < 0)
        {
            // Negative values are clamped, for example -1 is formatted as a size of 0.
            dSize = 0;
        }
        if(freeSpace < 0)
        {
            freeSpace = 0;
        }

        //
        // Size
        //
        CommonLabel sizeLbl = new CommonLabel(LBc_Size);
        Dimension val = new Dimension(sizeLbl.getPreferredSize());
        // Keeps the preferred height but fixes the width at 250, which sets a minimum width for
        // the column.
        val.width = 250;
        sizeLbl.setPreferredSize(val);


        Utilities.constrain(
            sizeLbl, 
            panel,
            0, row, 
            GridBagConstraints.WEST, 
            GridBagConstraints.NONE, 
            nonZeroTopInset, 
            1.0, 1.0, 
            1, 1);

        m_txtSize = new DefaultTextField();
        // The size is formatted by Utilities.sizeToString and shown read-only.
        m_txtSize.setText(Utilities.sizeToString(dSize));
        m_txtSize.setEditable(false);
        Utilities.constrain(
            m_txtSize, 
            panel,
            0, ++row, 
            GridBagConstraints.WEST, 
            GridBagConstraints.HORIZONTAL, 
            zeroInsets, 
            1.0, 1.0, 
            1, 1);

        //
        // Free space
        //
        CommonLabel txtFreeSpace = new CommonLabel(LBc_Free_Space);
        row++;

        Utilities.constrain(
            txtFreeSpace, 
            panel,
            0, row, 
            GridBagConstraints.WEST, 
            GridBagConstraints.NONE, 
            nonZeroTopInset, 
            1.0, 1.0, 
            1, 1);

        DefaultTextField m_txtFreeSpace = new DefaultTextField();
        // Read-only like the size field.
        m_txtFreeSpace.setText(Utilities.sizeToString(freeSpace));
        m_txtFreeSpace.setEditable(false);
        row++;

        Utilities.constrain(
            m_txtFreeSpace, 
            panel,
            0, row, 
            GridBagConstraints.WEST, 
            GridBagConstraints.HORIZONTAL, 
            zeroInsets, 
            1.0, 1.0, 
            1, 1);


        return panel;
    }


    //
    // Utility routine - file system/mount point
    //
    protected JPanel getFSMountPointPanel(FileSystem fs, MountPoint mp)
    {
        int                 row;
        Insets		        nonZeroTopInset;
        Insets              zeroInsets;
        JPanel              panel;
        
        // Get fixed insets to be used in this section
    	nonZeroTopInset = new Insets(10,0,0,0);
        zeroInsets      = new Insets(0,0,0,0);
    	panel           = new JPanel();
    	
    	panel.setLayout(new GridBagLayout());
        row             = 0;

        // LB_None is shown when the file system or mount point is null.
        String seFSType     = LB_None;
        String seMountPoint = LB_None;

        if (fs != null)
        {
            // Maps the numeric type code to its display string.
            seFSType = BMRConstants.getFSTypeString(fs.getType());
        }

        if (mp != null)
        {
            seMountPoint = mp.getLocation();
        }

        //
        // File system
        //
        CommonLabel fsLbl = new CommonLabel(LBc_File_System);
        Dimension val = new Dimension(fsLbl.getPreferredSize());
        // Same 250-pixel width as the size label, so both helper panels line up.
        val.width = 250;
        fsLbl.setPreferredSize(val);

        Utilities.constrain(
            fsLbl, 
            panel,
            0, row, 
            GridBagConstraints.WEST, 
            GridBagConstraints.NONE, 
            nonZeroTopInset, 
            1.0, 1.0, 
            1, 1);
        
        m_txtFSType = new DefaultTextField();
        m_txtFSType.setText(seFSType);
        m_txtFSType.setEditable(false);
        Utilities.constrain(
            m_txtFSType, 
            panel,
            0, ++row, 
            GridBagConstraints.WEST, 
            GridBagConstraints.HORIZONTAL, 
            zeroInsets, 
            1.0, 1.0, 
            1, 1);

        //
        // Mount point
        //
        CommonLabel mtLbl = new CommonLabel(LBc_Mount_Point);
        row++;

        Utilities.constrain(
            mtLbl, 
            panel,
            0, row, 
            GridBagConstraints.WEST, 
            GridBagConstraints.NONE, 
            nonZeroTopInset, 
            1.0, 1.0, 
            1, 1);

        DefaultTextField txtMountPt = new DefaultTextField();
        // The mount point location is shown as is, in a read-only field.
        txtMountPt.setText(seMountPoint);
        txtMountPt.setEditable(false);
        row++;

        Utilities.constrain(
            txtMountPt, 
            panel,
            0, row, 
            GridBagConstraints.WEST, 
            GridBagConstraints.HORIZONTAL, 
            zeroInsets, 
            1.0, 1.0, 
            1, 1);


        return panel;
    }


    // Update the cache
    
    protected void updateCache(){
    	
    }

}
//      END FILE "BaseDDRPropertiesDialog.java"
