/*
 * Dialog for copying one SRT to a new name and path on a chosen boot server, showing the source
 * SRT's name, OS, version and boot server as read-only fields. The constructor builds the layout
 * first, then fills the version field and the boot server list from the portal caches; when a
 * cache is empty it asks the portal to refresh and waits for callbacks on the two inner listener
 * classes. OK validates the inputs and starts an asynchronous copySRT, and the dialog stays open
 * until a copied event names the entered destination; Cancel, window close and deletion of the
 * source SRT also close it. dispose unregisters both listeners and removes the dialog's entry from
 * CopySRTDialogManager.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.BootServer;
import vrts.nbu.admin.bmr.db.EmbeddedSrtPackage;
import vrts.nbu.admin.bmr.db.Srt;
import vrts.nbu.admin.icache.BMRBSModelEvent;
import vrts.nbu.admin.icache.BMRBSModelListener;
import vrts.nbu.admin.icache.BMRPortal;
import vrts.nbu.admin.icache.BMRResourcePortal;
import vrts.nbu.admin.icache.BMRSRTModelEvent;
import vrts.nbu.admin.icache.BMRSRTModelListener;
import vrts.nbu.admin.icache.BMRSrtPackageModelEvent;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;

public class CopySRTDialog extends CommonDialog
    implements LocalizedConstants, ActionListener
{	
    private DefaultTextField m_txtSourceBootServerName = null;
    private CommonTextField m_txtDestinationSRTName = null;
    private CommonTextField m_txtDestinationSRTPath = null;
    private LightComboBox m_cmbBootServers = null;
    private DefaultTextField m_txtNBUVersionValue = null;
    private DefaultVectorComboBoxModel m_bootServersModel = null;
    private UIArgumentSupplier	m_uiArgSup;
    /**
     * Source SRT; it must be non-null, because its name, id, OS, OS level and boot server id are
     * read throughout.
     */
    private Srt m_srt = null;
    /**
     * Package info for the source SRT, taken from the portal cache in the constructor; it is null
     * when that cache had nothing.
     */
    private EmbeddedSrtPackage[] m_embPackages = null;
    private MyBMRSRTModelAdapter m_bmrSRTModelAdapter;
    private BMRResourcePortal	m_bmrResourcePortal;
    /**
     * Boot servers used both to find the source boot server name and to build the destination
     * list; it is replaced on each boot server refresh event.
     */
    private BootServer[] m_bs;
    /**
     * Registered with the hosts portal only when the constructor has to request a boot server
     * refresh.
     */
    private MyBMRBSModelAdapter m_bmrBSModelAdapter;
	private BMRPortal						m_bmrHostsPortal;

    public CopySRTDialog (UIArgumentSupplier uiArgs, boolean modal, 
                            Srt srt, BootServer[] bs) 
    {    	
        // The frame from uiArgs becomes the owner, so uiArgs must be non-null before any field is
        // set.
        super(uiArgs.getFrame(), modal);
        m_srt=srt;
        m_uiArgSup = uiArgs;
        m_bs = bs;
        ServerPortal sPortal ; 
        
        // An existing server portal is reused; if the lookup throws a RuntimeException, a new
        // portal is created from the supplier's subject and server name instead.
        try 
        {
            sPortal = PortalControl.getServerPortal(m_uiArgSup);
        } 
        catch (RuntimeException e) 
        {
            sPortal = PortalControl.createServerPortal(m_uiArgSup, 
                                            m_uiArgSup.getSubject(), 
                                            m_uiArgSup.getServerName()); 
        }
        m_bmrResourcePortal = sPortal.getBMRResourcePortal();
		m_bmrHostsPortal = sPortal.getBMRPortal();
        m_bmrSRTModelAdapter = new MyBMRSRTModelAdapter();
        // This one listener receives package info, copy completion, deletion and portal errors for
        // the life of the dialog, and dispose removes it.
        m_bmrResourcePortal.addSRTModelListener(m_bmrSRTModelAdapter);
        m_bmrBSModelAdapter = new MyBMRBSModelAdapter() ;

        // Closing the window goes through dispose so that the listeners and the manager entry are
        // released too.
        addWindowListener(new WindowAdapter() {
    		public void windowClosing (WindowEvent e) {
      			dispose();
    		}
  		});
        // constructDialog creates every text field and the combo model, so it must run before any
        // code below that writes to them.
        constructDialog();
        pack();
		
        // A caller-supplied array is used as is; otherwise the hosts portal cache is tried, and an
        // empty cache leads to an asynchronous refresh whose result arrives in
        // bootServerRefreshed.
        if (m_bs == null) {	
            m_bs = m_bmrHostsPortal.getBootServers();
            if (m_bs == null || m_bs.length == 0) {
                m_bmrHostsPortal.addBSModelListener(m_bmrBSModelAdapter);
                // The wait cursor stays until bootServerRefreshed or portalException on the boot
                // server listener resets it.
                setCursor(Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
                m_bmrHostsPortal.refreshBSInfo(m_bmrBSModelAdapter);
				
            }
            else {
                // constructDialog ran while m_bs was still null, so the source boot server field
                // was left unfilled; it is filled here now that the cached list is known.
                for (int i = 0; i < m_bs.length; i++) {
                    if (m_bs[i].getId() == m_srt.getBootServerId()) {
                        m_txtSourceBootServerName.setText(m_bs[i].getName());
                        break;
                    }
                }
                setBootServers(m_bs);
            }
        }
        else {
            setBootServers(m_bs);
        }	
        m_embPackages = m_bmrResourcePortal.getSrtPackageInfo(m_srt.getId());

        // With no cached package info, a refresh is requested and the version field is filled
        // later by srtPackageInfoRetrieved.
        if (m_embPackages == null) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            m_bmrResourcePortal.refreshSrtPackageInfo(m_srt.getId(),
                            m_bmrSRTModelAdapter);
        }
        else {
            setNBUVersionForSrt(m_embPackages);
        }
		
		
        
    }

    
    
    /**
     * Builds two GridBag panels, Source and Destination, each with a single column where every
     * label and field takes the next row, plus a bottom button panel.
     */
    private void constructDialog()	
    {
        setTitle(Util.format(DG_CopyBMRSRT, m_srt.getName()));

        Insets labelIns = new Insets(10,20,2,10);
        Insets texIns = new Insets(0,20,0,60);
        setLayout(new BorderLayout());
        JPanel panSource = new JPanel();
        panSource.setLayout(new GridBagLayout());
        
		// The row counter is bumped before each component, so the source panel runs from row 0
		// (SRT label) to row 7 (boot server name field).
		int y = 0;
		CommonLabel sourceSRTNameLabel = new CommonLabel(LBc_SharedResourceTree);
        Utilities.constrain(sourceSRTNameLabel, panSource, 
                                0,0,
                                GridBagConstraints.WEST, 
                                GridBagConstraints.NONE, 
                                labelIns, 
                                1.0,1.0, 
                                1, 1);
        // The source values are fixed at construction; only the version and boot server name
        // fields are written again later.
        DefaultTextField txtSRTName = new DefaultTextField(m_srt.getName());
        txtSRTName.setEditable(false);
        Utilities.constrain(txtSRTName, panSource, 
                                0, ++y,
                                GridBagConstraints.WEST, 
                                GridBagConstraints.HORIZONTAL, 
                                texIns, 
                                1.0, 1.0, 
                                1, 1);
        
		CommonLabel label = new CommonLabel(LBc_OperatingSystem);
        Utilities.constrain(label, panSource, 
                                0,++y,
                                GridBagConstraints.WEST, 
                                GridBagConstraints.NONE, 
                                labelIns, 1.0,1.0, 
                                1, 1);
        String strOsValue = BMRConstants.getDisplayableOSValue(m_srt.getOs(), 
        													m_srt.getOsLevel(),
        													m_srt.getOsQualifier());
        DefaultTextField txtOSValue = new DefaultTextField(strOsValue);
        txtOSValue.setEditable(false);
        Utilities.constrain(txtOSValue, panSource, 
                                0,++y,
                                GridBagConstraints.WEST, 
                                GridBagConstraints.HORIZONTAL, 
                                texIns, 1.0,1.0, 
                                1, 1);
		
		label = new CommonLabel(LBc_NetBackupVersion);
        Utilities.constrain(label, panSource, 
                                0,++y,
                                GridBagConstraints.WEST, 
                                GridBagConstraints.NONE, 
                                labelIns, 1.0,1.0, 
                                1, 1);
        m_txtNBUVersionValue = new DefaultTextField();
        m_txtNBUVersionValue.setEditable(false);
        Utilities.constrain(m_txtNBUVersionValue, panSource, 
                                0,++y,
                                GridBagConstraints.WEST, 
                                GridBagConstraints.HORIZONTAL, 
                                texIns, 1.0,1.0, 
                                1, 1);
		
        label = new CommonLabel(LBc_BootServer);
        Utilities.constrain(label, panSource, 
                                0,++y,
                                GridBagConstraints.WEST, 
                                GridBagConstraints.NONE, 
                                labelIns, 1.0,1.0, 
                                1, 1);
        // The name stays null if no array was supplied or no boot server id matches the SRT's boot
        // server id.
        String sourceBootServerName = null;
        if (m_bs != null) {
            for (int i = 0; i < m_bs.length; i++) {
                if (m_bs[i].getId() == m_srt.getBootServerId()) {
                    sourceBootServerName = m_bs[i].getName();
                    break;
                }
            }
        }
		
        m_txtSourceBootServerName = 
                            new DefaultTextField(sourceBootServerName);
        m_txtSourceBootServerName.setEditable(false);
        // The last field in each panel gets a bottom inset of 10, which leaves space above the
        // panel border.
        Utilities.constrain(m_txtSourceBootServerName, panSource, 
                                0,++y,
                                GridBagConstraints.WEST,
                                GridBagConstraints.HORIZONTAL, 
                                new Insets(0,20,10,60), 1.0, 1.0, 
                                1, 1);
        
		JPanel panDestination = new JPanel();
        panDestination.setLayout(new GridBagLayout());
		
        int y1=0;
        label = new CommonLabel(LBc_BootServerB);
        Utilities.constrain(label, panDestination, 
                                0,y1, 
                                GridBagConstraints.WEST, 
                                GridBagConstraints.NONE, 
                                labelIns, 1.0, 1.0, 
                                1, 1);
        
		
        // The combo holds boot server names as plain strings, and the OK handler passes the
        // selected string on to copySRT.
        m_bootServersModel= new DefaultVectorComboBoxModel();
        m_cmbBootServers=new LightComboBox(m_bootServersModel);
        label.setLabelFor(m_cmbBootServers);
        // The width is fixed at 250 pixels while the combo keeps its own preferred height.
        Dimension dim = new Dimension(m_cmbBootServers.getPreferredSize());
        dim.width =250;
        m_cmbBootServers.setMaximumRowCount(4);
        m_cmbBootServers.setPreferredSize(dim);
        m_cmbBootServers.setUsingSteppedPopup(true);
        Utilities.constrain(m_cmbBootServers, panDestination, 
                                0,++y1, 
                                GridBagConstraints.WEST, 
                                GridBagConstraints.HORIZONTAL, 
                                texIns, 1.0, 1.0, 
                                1, 1);
        label = new CommonLabel(LBc_SharedResourceTreeS);
		
        Utilities.constrain(label, panDestination, 
                                0,++y1, 
                                GridBagConstraints.WEST, 
                                GridBagConstraints.NONE, 
                                labelIns, 1.0,1.0, 
                                1, 1);
		
        m_txtDestinationSRTName = new CommonTextField();
        m_txtDestinationSRTName.addValidator(new DefaultValidator());
        label.setLabelFor(m_txtDestinationSRTName);

        // OS type 1 limits the SRT name to 8 characters
        if (m_srt.getOs() == 1)
	    	m_txtDestinationSRTName.setDocument(new MyTextFieldLimit(8));
		
        Utilities.constrain(m_txtDestinationSRTName, panDestination, 
                                0, ++y1, 
                                GridBagConstraints.WEST, 
                                GridBagConstraints.HORIZONTAL, 
                                texIns, 1.0,1.0, 
                                1, 1);

        label = new CommonLabel(LBc_PathP);
		
        Utilities.constrain(label, panDestination, 
                                0,++y1, 
                                GridBagConstraints.WEST, 
                                GridBagConstraints.NONE, 
                                labelIns, 1.0,1.0, 
                                1, 1);
		
        m_txtDestinationSRTPath = new CommonTextField();
        m_txtDestinationSRTPath.addValidator(new DefaultAbsolutePathValidator());
        label.setLabelFor(m_txtDestinationSRTPath);
		
        Utilities.constrain(m_txtDestinationSRTPath, panDestination, 
                                0, ++y1, 
                                GridBagConstraints.WEST, 
                                GridBagConstraints.HORIZONTAL, 
                                new Insets(0,20,10,60), 1.0, 1.0, 
                                1, 1);
		
        BottomButtonPanel buttonPanel = new BottomButtonPanel();
        // The buttons report through actionPerformed, which tells them apart by their action
        // command strings.
        setDefaultButton(buttonPanel.getButtonReference(BottomButtonPanel.OK_BUTTON));
        buttonPanel.addActionListener( this );
		
        JPanel contPanel = new JPanel();
        contPanel.setLayout(new BoxLayout(contPanel, BoxLayout.Y_AXIS));
        panSource.setBorder(
            BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(10,20,10,30),
            BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                                             LB_Source)));
        panDestination.setBorder(
            BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(10,20,20,30),
            BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                                             LB_Destination)));
        contPanel.add(panSource);
        contPanel.add(panDestination);
        getContentPane().add(contPanel, BorderLayout.CENTER);	
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
         
    }
	
    
    
    /**
     * Replaces the combo contents and selects the first entry; a null or empty vector leaves
     * nothing selected, and OK then returns without copying.
     */
    public void setBootServers (Vector bootServers) 
    {
        m_bootServersModel.changeModel(bootServers);
        if ((bootServers != null) && (bootServers.size() != 0)) {
            m_bootServersModel.setSelectedItem(bootServers.elementAt(0));
        }
    }
	
	
    
    /**
     * Sorts the given array in place with NameComparator, keeps only the boot servers that
     * Utilities.compareLevels accepts for the SRT's OS and OS level, and shows their names. For
     * example, [c, a, b] is sorted to [a, b, c]; if only a and c pass the check, the combo shows a
     * and c with a selected.
     */
    public void setBootServers (BootServer[] bootServers)
    {
        if (bootServers != null) {
            Arrays.sort(bootServers, new NameComparator());
        }
        Vector cmbFeeds = new Vector();
        if (bootServers != null) {
            for (int i = 0; i < bootServers.length; i++) {
                if (Utilities.compareLevels(bootServers[i].getOs(), 
                                        bootServers[i].getOsLevel(), 
                                        m_srt.getOs(), 
                                        m_srt.getOsLevel())) {
                    cmbFeeds.add(bootServers[i].getName());
                }
            }
        }
        setBootServers(cmbFeeds);
    }
    
    
    /**
     * Shows the version of the first package whose kind is 1; with a null array or no such
     * package, the field keeps its previous text.
     */
    private void setNBUVersionForSrt(EmbeddedSrtPackage[] empSrtPkgs)
    {
        if (empSrtPkgs == null) {
            return ;
        }
        // package kind 1 carries the NetBackup version
        for (int i = 0; i < empSrtPkgs.length; i++) {
            if (empSrtPkgs[i].getKind() == 1) {
                m_txtNBUVersionValue.setText(empSrtPkgs[i].getVersion());
                break;
            }
        }
        return;
    }
    

	public void actionPerformed( ActionEvent ae ) 
    {
        // The checks run in order (destination name, then path, then boot server), and the first
        // failure focuses its field and stops the copy.
        if ( ae.getActionCommand().equals( BT_OK ) ){
            if (m_txtDestinationSRTName.getText().trim().length() == 0) {
                AttentionDialog.showMessageDialog(this,
                                            ERROR_EnterDestSRTname, DG_BMRMgt, 
                                            JOptionPane.ERROR_MESSAGE);
                m_txtDestinationSRTName.requestFocus();
			    return;
		    }
            if (m_txtDestinationSRTPath.getText().trim().length() == 0) {
			
			    AttentionDialog.showMessageDialog(this, 
                                            ERROR_EnterDestSRTPath, DG_BMRMgt, 
                                            JOptionPane.ERROR_MESSAGE);
                m_txtDestinationSRTPath.requestFocus();
			
			    return;
            }
            // No message is shown here; focus simply moves to the empty combo.
            if (m_cmbBootServers.getSelectedItem() == null) {
                m_cmbBootServers.requestFocus();
                return;
            }
            // Both the dialog and its owner frame show a wait cursor until srtCopied or
            // portalException resets them.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            m_uiArgSup.getFrame().setCursor(
                        Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
           
		    // The copy runs asynchronously; its result comes back through the SRT listener, which
		    // decides whether to close the dialog.
		    m_bmrResourcePortal.copySRT(m_srt, 
                                m_txtDestinationSRTName.getText().trim(),
                                m_cmbBootServers.getSelectedItem().toString(),
                                m_txtDestinationSRTPath.getText().trim(),
                                m_bmrSRTModelAdapter);
        }
        else if (ae.getActionCommand().equals(BT_Cancel)) {
            dispose();
        }
        else if (ae.getActionCommand().equals(BT_Help)) {
            
        }
    }
	

    
    /**
     * The manager key is the title set in constructDialog followed by the server name, so an entry
     * added under any other key is not removed here.
     */
    public void dispose() 
    {
        m_bmrResourcePortal.removeSRTModelListener(m_bmrSRTModelAdapter);
        m_bmrHostsPortal.removeBSModelListener(m_bmrBSModelAdapter);
        CopySRTDialogManager.removeCopySRTDialog(getTitle()+
                                m_uiArgSup.getServerName());
        super.dispose();
    }
    
    /**
     * Gives the inner listener classes a reference to the dialog, since this inside them refers to
     * the listener itself.
     */
    private CommonDialog getDialog() 
    {
        return this;
    }
    

    /**
     * Receives SRT events from the resource portal, including events about other SRTs, so each
     * handler checks a name or id first.
     */
    class MyBMRSRTModelAdapter implements BMRSRTModelListener
    {

        public MyBMRSRTModelAdapter() { }
		

        public void srtAdded( BMRSRTModelEvent e ) { }
		
        

        public void srtDeleted( BMRSRTModelEvent e ) 
        {
            // The dialog closes when the first deleted SRT has the same name as the source.
            if (e.getChangedSRTInfo()[0].getName().equals(
                                                    m_srt.getName())) {
	    	    dispose();	
            }
        }
		


        public void srtCopied(BMRSRTModelEvent e)
        {
            // The cursors are reset before the name check, so they return to normal even when the
            // event concerns another copy.
            m_uiArgSup.getFrame().setCursor(
                Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            Srt[] srt = e.getChangedSRTInfo();
            if (srt.length <= 0) {
                return;
            }
            // Success is recognised by the first copied SRT having the trimmed destination name
            // typed by the user; any other copy leaves the dialog open.
            if (srt[0].getName().equals(
                                m_txtDestinationSRTName.getText().trim())) {

			
			    // The dialog is disposed before the message appears, which is why the message is
			    // parented to the frame.
			    dispose();	
                String strSuccess = Util.format(FMT_CopySRTSuccessful, 
                                                    m_srt.getName());
                AttentionDialog.showMessageDialog(
		    				m_uiArgSup.getFrame(),
                           	strSuccess,
                            DG_BMRMgt,
                            JOptionPane.INFORMATION_MESSAGE);				
            }				
        }
		
        

        public void srtRefreshed ( BMRSRTModelEvent e ) { }
               

        public void srtPackageInfoRetrieved( BMRSrtPackageModelEvent e ) 
        {				
            // Package info for other SRT ids is ignored, and the wait cursor set in the
            // constructor is cleared only for this SRT.
            if (e.getSrtId() == m_srt.getId()) {
                setNBUVersionForSrt(e.getPackageInfo());
                setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
            }			
        }
		
		
		
        /**
         * After the error is reported, the dialog is brought back in front of the frame so the
         * user can correct the inputs and try again.
         */
        public void portalException(PortalExceptionEvent e)
        {
            Utilities.handlePortalException(e, getDialog());
            m_uiArgSup.getFrame().setCursor(
			        Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            setLocationRelativeTo(m_uiArgSup.getFrame());
            setVisible(true);
            toFront();
        }
    }
    


    /**
     * Receives the boot server refresh requested by the constructor.
     */
    class MyBMRBSModelAdapter implements BMRBSModelListener
    {
        public MyBMRBSModelAdapter() { }


        /******To reflect boot server info***********/
		
        public void bootServerRefreshed( BMRBSModelEvent e ) 
        {
            // Fills the fields before the wait cursor set in the constructor is cleared.
            reflectBS(e);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }


        /**
         * Takes the complete boot server list from the event and rebuilds the destination combo
         * from it.
         */
        public void reflectBS(BMRBSModelEvent e)
        {
            // The source name is filled in only while the field's text is empty. It matches the
            // boot server id just as constructDialog does.
            m_bs = e.getCompleteBSInfo();	    
            if ((m_bs != null) && 
                            (m_txtSourceBootServerName.getText().length() == 0)) {
                for (int i = 0; i < m_bs.length; i++) {
                    if (m_bs[i].getId() == m_srt.getBootServerId()) {
                        m_txtSourceBootServerName.setText(
                            m_bs[i].getName());
                        break;
                    }
                }
            }
            // setBootServers selects the first entry, so the earlier choice is saved and restored;
            // for example, a user who picked b still has b selected after the list becomes [a, b].
            Object bootServer = m_cmbBootServers.getSelectedItem();
            setBootServers(m_bs);
            if (bootServer != null) {
                m_cmbBootServers.setSelectedItem(bootServer);
            }
        }		


		
        /**
         * Reports the error and clears the dialog and frame cursors, but does not re-show the
         * dialog as the SRT listener does.
         */
        public void portalException(PortalExceptionEvent e)
        {
            Utilities.handlePortalException(e, getDialog());
            m_uiArgSup.getFrame().setCursor(
                                Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

    }

}
