/*
 * A dialog that picks a backup server and, when built in restore mode, also a source client, a
 * destination client and a policy type, all seeded from the JBPConfig it is given. The caller
 * builds it, calls setVisible(true), then reads getReturn() and the getters. Host lists come from
 * the config and can be changed in place by the edit-host dialog, by typing into the server combo
 * box, or by the browse action. The browse action fetches clients through a SwingWorker before
 * showing a picker. Client names leave the getters with "%20" in place of each space, and the
 * setters turn "%20" back into spaces for display.
 */
package vrts.nbu.client.JBP;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import vrts.common.swing.InputBlocker;
import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorComboBox;
import vrts.nbu.admin.icache.bar.dto.Client;
import vrts.nbu.client.JBP.vmMachinesWizard.VmMachinesWizard;
import vrts.nbu.client.JBP.vmMachinesWizard.VmMachinesWizardInfo;

public class ClientServerDlg extends CommonDialog implements LocalizedConstants
{   
	public static final int OK = 0;
    public static final int CANCEL = 1;

    /**
     * Reset to CANCEL on every showing and set to OK only by the OK button, so closing the window
     * or pressing Cancel both report CANCEL.
     */
    private int iReturn = CANCEL;

 	private static String STAR = " * ";
 	private VectorComboBox serverCB_;
    private CommonTextField sourceClientTF_;
    private CommonTextField destinationClientTF_;
    private LightComboBox policyTypeCB_;
    
    private CommonLabel lbServerName;
    private CommonLabel lbSourceClient;
    private CommonLabel lbClientType;
    private CommonLabel lbDestinationClient;

    /**
     * These lists are replaced in the constructor by the ones from jbpConfig_, so the combo boxes
     * and browse dialog work on the config's own Vector objects until a list is reassigned.
     */
    private Vector servers_ = new Vector(13);
    private Vector sourceClients_ = new Vector(13);
    private Vector destinationClients_ = new Vector(13);
    private Vector policyTypes_ = new Vector(13);
    
    private JBPConfig jbpConfig_ = null;
    
    /**
     * When false, only the server row is built: the client fields, the policy type combo and the
     * browse and VM buttons stay null, so the client and policy setters and getters may only be
     * used in restore mode.
     */
    private boolean restorePanel_ = true;
    private InputBlocker inputBlocker_ = null;

    /**
     * The last server name passed on by a comboBoxChanged event. A new selection matching it,
     * ignoring case, is dropped as a repeat.
     */
    private String previousServer_ = "";
    JVButton okBTN;
    JVButton cancelBTN;
    JVButton helpBTN;
    JVButton editServersBTN;
    JVButton editClientsBTN;
    JVButton browseSrcCltBTN;
    JVButton specifyVMSrcCltBTN;
    JVButton browseDesCltBTN;
    
    public ClientServerDlg(Frame frame, JBPConfig jbpConfig, boolean restorePanel)
    {
		super(frame, true);
		inputBlocker_ = new InputBlocker();
		setGlassPane(inputBlocker_);
		
		jbpConfig_ = jbpConfig;
		restorePanel_ = restorePanel;
		servers_ = jbpConfig_.getServers();
		sourceClients_ = jbpConfig_.getSourceClients();
		destinationClients_ = jbpConfig_.getDestinationClients();
		
		if(restorePanel)
		    setTitle(LAB_SPEC_SERVER_CLIENTS);
		else
		    setTitle(LAB_SPEC_SERVER);
		
		setSize(400, 200);
		setLayout(new GridLayout(2,1));
		JPanel p1 = new JPanel();
		JPanel p2 = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		p1.setLayout(gridbag);
		GridBagLayout gridbag2 = new GridBagLayout();
		p2.setLayout(gridbag2);

		// This GridBagLayout becomes the dialog's final layout, with p1 (the fields) in row 0
		// above p2 (the buttons) in row 1.
		GridBagLayout gridbag3 = new GridBagLayout();
		setLayout(gridbag3);
		
		new MyComboBoxRenderer();
		
	    //Name
	    lbServerName= new CommonLabel(LAB_NBSERVER_LONG);
        GridBagConstraints gbc1= new GridBagConstraints();
        gbc1.gridx= 0;
        gbc1.gridy= 0;
        gbc1.anchor= GridBagConstraints.NORTHWEST;
        gbc1.fill= GridBagConstraints.NONE;
        gbc1.insets= new Insets(10,10,5,10);
        gridbag.setConstraints(lbServerName, gbc1);
        p1.add(lbServerName);
            
        // Name
        serverCB_= new VectorComboBox(new ServerActionListener(), servers_);
	    GridBagConstraints gbc1TF= new GridBagConstraints();
	    gbc1TF.gridx= 0;
	    gbc1TF.gridy= 1;
	    // The ipadx of 200 widens the combo by 200 pixels beyond its preferred width. The weights
	    // apply only in restore mode, where more rows share the space.
	    gbc1TF.ipadx= 200;
	    if(restorePanel_) {
	    	gbc1TF.weightx=1.0;
			gbc1TF.weighty=1.0;	    	
	    }
	    gbc1TF.anchor= GridBagConstraints.NORTHWEST;
	    gbc1TF.fill= GridBagConstraints.HORIZONTAL;
	    gbc1TF.insets= new Insets(0,10,10,10);
	    gridbag.setConstraints(serverCB_, gbc1TF);
	    p1.add(serverCB_);

	    // edit button
	    editServersBTN = new JVButton(LAB_EDIT_SERVER_LIST);
	    
	    GridBagConstraints gbc1BTN= new GridBagConstraints();
	    gbc1BTN.gridx= 1;
	    gbc1BTN.gridy= 1;
	    gbc1BTN.anchor= GridBagConstraints.NORTHWEST;
	    gbc1BTN.fill= GridBagConstraints.NONE;
	    gbc1BTN.weightx=1.0;
	    gbc1BTN.insets= new Insets(0,10,10,10);
	    gridbag.setConstraints(editServersBTN, gbc1BTN);
	    p1.add(editServersBTN);

	    // Restore-mode rows of p1: source label 2, source field 3 (browse/VM buttons in column 1),
	    // destination label 4, destination field 5 (browse in column 1), policy label 6, policy
	    // combo 7.
	    if(restorePanel_) {
		    //Source
		    lbSourceClient= new CommonLabel(LAB_CLIENT_LONG);
	        GridBagConstraints gb1CL= new GridBagConstraints();
	        gb1CL.gridx= 0;
	        gb1CL.gridy= 2;
	        gb1CL.anchor= GridBagConstraints.NORTHWEST;
	        gb1CL.fill= GridBagConstraints.NONE;
	        gb1CL.insets= new Insets(10,10,5,10);
	        gridbag.setConstraints(lbSourceClient, gb1CL);
	        p1.add(lbSourceClient);

	        // Source
	        sourceClientTF_= new CommonTextField();
		    GridBagConstraints gb1CLTF= new GridBagConstraints();
		    gb1CLTF.gridx= 0;
		    gb1CLTF.gridy= 3;
		    gb1CLTF.anchor= GridBagConstraints.NORTHWEST;
		    gb1CLTF.fill= GridBagConstraints.HORIZONTAL;
		    gb1CLTF.insets= new Insets(0,10,10,10);
		    gridbag.setConstraints(sourceClientTF_, gb1CLTF);
		    p1.add(sourceClientTF_);

		    // browse button & specify VMs button
		    JPanel buttonPanel = new JPanel(new GridLayout(1,2,2,0));  
		    browseSrcCltBTN = new JVButton(LAB_BROWSE);
		    specifyVMSrcCltBTN = new JVButton(LAB_SPECIFY_VMS);
		    
		    buttonPanel.add(browseSrcCltBTN);
		    buttonPanel.add(specifyVMSrcCltBTN);
		    
		    GridBagConstraints gb1BTN2= new GridBagConstraints();
		    gb1BTN2.gridx= 1;
		    gb1BTN2.gridy= 3;
		    gb1BTN2.anchor= GridBagConstraints.NORTHWEST;
		    gb1BTN2.fill= GridBagConstraints.NONE;
		    gb1BTN2.weightx=1.0;
		    gb1BTN2.insets= new Insets(0,10,10,10);
		    gridbag.setConstraints(buttonPanel, gb1BTN2);
		    p1.add(buttonPanel);

		    // Destination
		    lbDestinationClient= new CommonLabel(LAB_RESTTO_LONG);
	        GridBagConstraints gb1RD= new GridBagConstraints();
	        gb1RD.gridx= 0;
	        gb1RD.gridy= 4;
	        gb1RD.anchor= GridBagConstraints.NORTHWEST;
	        gb1RD.fill= GridBagConstraints.NONE;
	        gb1RD.insets= new Insets(10,10,5,10);
	        gridbag.setConstraints(lbDestinationClient, gb1RD);
	        p1.add(lbDestinationClient);

	        // Destination
	        destinationClientTF_= new CommonTextField();
		    GridBagConstraints gb1RDTF= new GridBagConstraints();
		    gb1RDTF.gridx= 0;
		    gb1RDTF.gridy= 5;
		    gb1RDTF.weightx=1.0;
		    gb1RDTF.weighty=1.0;	    	
		    gb1RDTF.anchor= GridBagConstraints.NORTHWEST;
		    gb1RDTF.fill= GridBagConstraints.HORIZONTAL;
		    gb1RDTF.insets= new Insets(0,10,10,10);
		    gridbag.setConstraints(destinationClientTF_, gb1RDTF);
		    p1.add(destinationClientTF_);

		    // browse button
		    browseDesCltBTN = new JVButton(LAB_BROWSE1);
		    GridBagConstraints gb1BTN3= new GridBagConstraints();
		    gb1BTN3.gridx= 1;
		    gb1BTN3.gridy= 5;
		    gb1BTN3.anchor= GridBagConstraints.NORTHWEST;
		    gb1BTN3.fill= GridBagConstraints.NONE;
		    gb1BTN3.weightx=1.0;
		    gb1BTN3.insets= new Insets(0,10,10,10);
		    gridbag.setConstraints(browseDesCltBTN, gb1BTN3);
		    p1.add(browseDesCltBTN);

		    lbClientType= new CommonLabel(LAB_CLASS_TYPE_LONG);
	        GridBagConstraints gb1CT= new GridBagConstraints();
	        gb1CT.gridx= 0;
	        gb1CT.gridy= 6;
	        gb1CT.anchor= GridBagConstraints.NORTHWEST;
	        gb1CT.fill= GridBagConstraints.NONE;
	        gb1CT.insets= new Insets(10,10,5,10);
	        gridbag.setConstraints(lbClientType, gb1CT);
	        p1.add(lbClientType);
	      	        
	        // policy types
	        policyTypeCB_ = new LightComboBox(jbpConfig_.getPolicyTypes());
	        // The Specify VMs button is enabled only while the selected policy type equals
	        // CTST_VMWare. Its state changes only when this combo fires an action.
	        policyTypeCB_.addActionListener(new ActionListener(){
	            public void actionPerformed(ActionEvent e)
	            {
	                
	                if( ( (String) policyTypeCB_.getSelectedItem()).equals(vrts.nbu.LocalizedConstants.CTST_VMWare))
	                    specifyVMSrcCltBTN.setEnabled(true);
	                else
	                    specifyVMSrcCltBTN.setEnabled(false); 
	            }
	        });
		    GridBagConstraints gb1CTComboBox= new GridBagConstraints();
		    gb1CTComboBox.gridx= 0;
		    gb1CTComboBox.gridy= 7;
		    gb1CTComboBox.anchor= GridBagConstraints.NORTHWEST;
		    gb1CTComboBox.fill= GridBagConstraints.HORIZONTAL;
		    gb1CTComboBox.insets= new Insets(0,10,10,10);
		    gridbag.setConstraints(policyTypeCB_, gb1CTComboBox);
		    p1.add(policyTypeCB_);
	    }
	    
	    // OK
       	    okBTN = new JVButton(BT_OK);
	    GridBagConstraints gbc2= new GridBagConstraints();
	    gbc2.gridx= 0;
	    gbc2.gridy= 0;
	    gbc2.anchor= GridBagConstraints.SOUTHEAST;
	    gbc2.fill= GridBagConstraints.NONE;
	    gbc2.weightx=1.0;
	    gbc2.insets= new Insets(10,10,10,10);
	    gridbag2.setConstraints(okBTN, gbc2);
	    p2.add(okBTN);

	    // Cancel
       	    cancelBTN = new JVButton(BT_Cancel);
	    GridBagConstraints gbc3= new GridBagConstraints();
	    gbc3.gridx= 1;
	    gbc3.anchor= GridBagConstraints.SOUTHEAST;
	    gbc3.fill= GridBagConstraints.NONE;
	    gbc3.insets= new Insets(10,10,10,10);
	    gridbag2.setConstraints(cancelBTN, gbc3);
	    p2.add(cancelBTN);

	    // Help
       	    helpBTN = new JVButton(BT_Help);
	    GridBagConstraints gbc4= new GridBagConstraints();
	    gbc4.gridx= 2;
	    gbc4.anchor= GridBagConstraints.SOUTHEAST;
	    gbc4.fill= GridBagConstraints.NONE;
	    gbc4.insets= new Insets(10,10,10,10);
	    gridbag2.setConstraints(helpBTN, gbc4);
	    p2.add(helpBTN);

        // p1
		GridBagConstraints gbc5= new GridBagConstraints();
	    gbc5.gridx= 0;
	    gbc5.gridy= 0;
	    gbc5.anchor= GridBagConstraints.NORTHWEST;
	    gbc5.fill= GridBagConstraints.NONE;
	    gbc5.weighty=1.0;
	    gbc5.insets= new Insets(10,10,10,10);
	    gridbag3.setConstraints(p1, gbc5);
	    add(p1);

        // p2
		GridBagConstraints gbc6= new GridBagConstraints();
	    gbc6.gridx= 0;
	    gbc6.gridy= 1;
	    gbc6.anchor= GridBagConstraints.SOUTHEAST;
	    gbc6.fill= GridBagConstraints.NONE;
	    gbc6.weighty=0.0;
	    gbc6.insets= new Insets(10,10,10,10);
	    gridbag3.setConstraints(p2, gbc6);
	    add(p2);
				
		SymWindow aSymWindow = new SymWindow();
		addWindowListener(aSymWindow);

		SymAction lSymAction = new SymAction();
		okBTN.addActionListener(lSymAction);		
		cancelBTN.addActionListener(lSymAction);		
		helpBTN.addActionListener(lSymAction);		
		editServersBTN.addActionListener(lSymAction);
		// The browse and VM buttons exist only in restore mode, so they get listeners only then.
		if( restorePanel_ ) {
		    browseSrcCltBTN.addActionListener(lSymAction);		
		    specifyVMSrcCltBTN.addActionListener(lSymAction);		
		    browseDesCltBTN.addActionListener(lSymAction);
		}
		
		// previousServer_ is cleared first so the comboBoxChanged event for the configured server
		// is not dropped as a repeat. fireEvent is true here, unlike the one-argument
		// setServerName.
		String name = jbpConfig_.getServerName();
		previousServer_ = "";
		setServerName( name, true );

		// pack sizes the dialog to its preferred layout size, replacing the earlier setSize(400,
		// 200).
		pack();
    }


    /**
     * Adjusts the size and component locations for the window insets once.
     */
	public void addNotify()
	{
	    // The size is read before super.addNotify, which gives the window its native insets. The
	    // later resize then grows it by exactly those insets: 400x200 with insets top 30 and 8
	    // elsewhere becomes 416x238.
	    Dimension d = getSize();
	    super.addNotify();

	    // fComponentsAdjusted makes the inset adjustment happen once, even if addNotify runs
	    // again.
	    if (fComponentsAdjusted)
		return;

	    // Adjust components according to the insets
	    Insets insets = getInsets();
	    setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
	    Component components[] = getComponents();
	    for (int i = 0; i < components.length; i++)
	    {
		Point p = components[i].getLocation();
		// Each top-level child is shifted right and down by the left and top insets so it is not
		// hidden under the window border.
		p.translate(insets.left, insets.top);
		components[i].setLocation(p);
	    }
	    fComponentsAdjusted = true;
	}

    boolean fComponentsAdjusted = false;

    public void setVisible(boolean show)
    {
		if (show)
		{
			// Center on parent
		    Rectangle parent = getParent().getBounds();
		    Rectangle rectDlg = getBounds();
		    // Centers on the parent: a parent at x 100 and 800 wide with a 400-wide dialog gives x
		    // = 100 + (800 - 400) / 2 = 300, and likewise for y.
		    setLocation(parent.x + (parent.width - rectDlg.width) / 2, parent.y + (parent.height - rectDlg.height) / 2);
			// The result and default button are reset before super.setVisible, so every showing
			// starts as CANCEL with Enter bound to OK.
			iReturn = CANCEL;
			setDefaultButton(okBTN);
		}

		super.setVisible(show);
    }
    
    public void setServerName(String serverName)  {
    	setServerName(serverName, false);    	
    }
    
    public void setServerName(String serverName, boolean fireEvent)  {
    	serverCB_.setSelectedItem(new Client(serverName), fireEvent);    	
    }

    public void setSourceClient(String client)  {
    	// Shows "%20" as a space: "my%20host" appears as "my host". replaceAll takes a regex, but
    	// "%20" has no special characters.
    	sourceClientTF_.setText( client.replaceAll("%20", " "));    	
    }

    public void setDestinationClient(String client)  {
    	destinationClientTF_.setText(client.replaceAll("%20", " "));    	
    }

    public void setPolicyType( String policyType ) {
    	policyTypeCB_.setSelectedItem( policyType );
    }
    
    public String getServer() {
    	// Throws a NullPointerException if the server combo has no selection, since the selected
    	// item is cast and dereferenced directly.
    	return ((Client)serverCB_.getSelectedItem()).getName();
    }

    public String getSourceClient() {
    	// Reverses setSourceClient: each space in the field becomes "%20", so "my host" comes back
    	// as "my%20host".
    	return sourceClientTF_.getText().replaceAll(" ", "%20");
    }

    public String getDestinationClient() {
    	return destinationClientTF_.getText().replaceAll(" ", "%20");
    }

    public String getPolicyType() {
    	return (String)policyTypeCB_.getSelectedItem();
    }

    public int getReturn() {
    	return iReturn;
    }
    
	public Vector getServers() {
	    return servers_;
	}

	public Vector getSourceClients() {
	    return sourceClients_;
	}

	public Vector getDestinationClients() {
	    return destinationClients_;
	}

    private void showHelp()
    {
        Util.showHelpTopic("Client", "BAR_SPECIFY_NB_MACHINES", Util.getWindow(this));
    }

    /**
     * Restores a selection after the server list is replaced. A non-blank host chosen in the edit
     * dialog wins, otherwise the previous selection is kept. Either one is used only if the new
     * list contains it, and otherwise the first entry is selected.
     */
    private void setCBSelection(VectorComboBox cb, String previousServer, String selectedServer) { 
    	if( selectedServer.trim().length() > 0 ) {
    		Client c = new Client(selectedServer);
    		
    		if( cb.getData().contains(c) )
    		    cb.setSelectedItem(c);
    		else
    		    cb.setSelectedIndex(0);
    	} else {
    		Client c = new Client(previousServer);
    		
    		if( cb.getData().contains(c) )
    		    cb.setSelectedItem(c);
    		else
    		    cb.setSelectedIndex(0);
    	}
    }

	class SymWindow extends WindowAdapter
	{
	    /**
	     * Closing the window only hides it, leaving iReturn at CANCEL.
	     */
	    public void windowClosing(WindowEvent e)
	    {
			Object source = e.getSource();
			if (source == ClientServerDlg.this)
			    setVisible(false);
	    }
	}
	
	class SymAction implements ActionListener
	{
	    public void actionPerformed(ActionEvent e)
	    {
			Object source = e.getSource();
			if (source == okBTN) {
			    iReturn = OK;
			    setVisible(false);
			} else if (source == cancelBTN) {
			    setVisible(false);
			} else if (source == helpBTN) {
			    showHelp();
			} else if (source == editServersBTN) {
				EditHostListDialog dlg = new EditHostListDialog(Util.getFrame(ClientServerDlg.this), servers_, true);
				// The current selection is captured before the edit dialog opens, because
				// changeData replaces the combo's contents and would lose it.
				String previousServer = serverCB_.getSelectedItem().toString();
				
				dlg.setVisible(true);
				if (dlg.isOk()) {
				    servers_ = dlg.getHosts();
				    serverCB_.changeData(servers_, false);
				    String selectedServer = dlg.getSelectedHost();
				    setCBSelection(serverCB_, previousServer, selectedServer);
				}
			}  else if (source == editClientsBTN) {
				EditHostListDialog dlg = new EditHostListDialog(Util.getFrame(ClientServerDlg.this), sourceClients_, false);
				dlg.setVisible(true);
				if (dlg.isOk()) {
				    // Both client fields now refer to the same Vector returned by the dialog.
				    destinationClients_ = sourceClients_ = dlg.getHosts();
	                dlg.getSelectedHost();
				 }
			} else if (source == browseSrcCltBTN || source == browseDesCltBTN) {

			    // fetches the client list in the background, then shows the browse dialog
			    displayClientList((JVButton)source);

			} else if (source == specifyVMSrcCltBTN) {
			    // The wizard is given the UI arguments and the current server. Its chosen VM is
			    // read as soon as startChildOperation returns.
			    VmMachinesWizardInfo info = new VmMachinesWizardInfo();
			    info.setUIArgs( jbpConfig_.getUIArgumentSupplier() );
			    VmMachinesWizard vw = new VmMachinesWizard(info);
			    info.setWizard( vw );
			    info.setSelectedServer(getServer());
			    vw.setLocationRelativeTo(jbpConfig_.getUIArgumentSupplier().getFrame() );
			    vw.startChildOperation();

			    // A null or blank VM choice leaves the source field unchanged.
			    if( info.getSelectedVM() != null &&  ! "".equals(info.getSelectedVM().trim() ) ) {
				sourceClientTF_.setText( info.getSelectedVM() ); 
			    }
			}
	    }
	}

    /*
      Replaces %20 with a space in the name of each client in the list.
    */
        private Vector convertPercent20ToSpace( Vector hosts ) {            
            // Every element must be a Client. Names are changed in place on the existing objects,
            // and the same Vector is returned, so "a%20b" becomes "a b" everywhere that Vector is
            // shared.
            for (int n = 0; n < hosts.size(); n++) {
	      Client c = (Client) hosts.elementAt(n);
	      c.setName( c.getName().replaceAll("%20", " "));
            }
            return hosts;
        }

	
  class MyCellRenderer
      extends DefaultListCellRenderer {
	  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
	      Client c = (Client) value;
	      String s;
	      // The current client is shown through the LAB_CURRENT_FMT format, and any other client
	      // shows its bare name.
	      if (c.isCurrent())
		  s = Util.format(LAB_CURRENT_FMT, c.getName());
	      else
		  s = c.getName();
	      return super.getListCellRendererComponent(list, s, index, isSelected, cellHasFocus);
	  }
      }
	

  /**
   * Shared handler for editable host combo boxes. Subclasses choose which dialog field holds the
   * list through setData/getData and may override valueChanged to react to a new selection.
   */
  abstract class MachineListEntryActionListener implements ActionListener {

      abstract public void setData(Vector vector);

      abstract public Vector getData();

      public void valueChanged(Object hostHandler) { }


        public void actionPerformed(ActionEvent event) {
	  VectorComboBox cb = (VectorComboBox) event.getSource();

	  // "comboBoxEdited" is the JComboBox command for committed typed text. The text becomes a new
	  // Client, appended to the list and stored through setData only if the list does not already
	  // contain it, and then selected.
	  if (event.getActionCommand().equals("comboBoxEdited")) {    
	    Vector data = cb.getData();
	    String itemText = cb.getSelectedItem().toString();
	    Client item = new Client(itemText, true);

	    if ( !data.contains(item)) {
		data.addElement(item);
		cb.changeData(data, true);
		setData(data);
	    }

	    cb.setSelectedItem(item);
	    valueChanged( cb.getSelectedItem() );
	    
	  }
	  
	  else if (event.getActionCommand().equals("comboBoxChanged")) {
	      
	    // An index of -1 means no selection, as while the list is being replaced, so nothing is
	    // reported.
	    if (cb.getSelectedIndex() == -1) {
	      return;
	    }
	    
	    String itemText = cb.getSelectedItem().toString();
            // Comparing with the dialog-wide previousServer_ ignoring case drops repeats, so
            // switching from "Host" to "host" does not reach valueChanged.
            if( itemText.equalsIgnoreCase(previousServer_) )
                return;            
            
	    previousServer_ = itemText;
            valueChanged( cb.getSelectedItem() );
	  }
        }
  }


  /**
   * Keeps the server combo's list in servers_ and inherits the empty valueChanged.
   */
  class ServerActionListener extends MachineListEntryActionListener {     

      public void setData(Vector vector) {
        servers_ = vector;
      }
	    
      public Vector getData() {
	  return servers_;
      }      
  }

  
  public void displayClientList(final JVButton source) {

  // The wait cursor stays until finished() runs, which restores the default cursor whether or not
  // the browse dialog is shown.
  setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                         
  SwingWorker w = new SwingWorker() {
      // Defaults to the cached source list. A fresh list is fetched from the selected server only
      // when the config reports root on the master server and the dialog is in restore mode.
      Vector clients = sourceClients_;

      public Object construct() {
          if( jbpConfig_.isRootOnMasterServer() && restorePanel_ ) 
              clients = jbpConfig_.getClientList( getServer() );	      
	      return clients;
      }
      
      //called as soon as construct() is finished  
      public void finished() {
          
          // The fetched list, with "%20" turned into spaces, becomes both the source and
          // destination list.
          destinationClients_ = sourceClients_ = convertPercent20ToSpace(clients);
	      sourceClients_ = clients;
          
        // the dialog may have been closed before the client list arrived
          if( ClientServerDlg.this != null && isVisible()) {  
              BrowseClientsDialog dlg = new BrowseClientsDialog(Util.getFrame(ClientServerDlg.this), sourceClients_, false);
              dlg.setVisible(true);
              if( dlg.isOk() ) {
                  // The chosen host goes into the field that belongs to the button that started
                  // the browse.
                  if( source == browseSrcCltBTN )
                      sourceClientTF_.setText(dlg.getSelectedHost());
                  else if( source == browseDesCltBTN )
                      destinationClientTF_.setText(dlg.getSelectedHost());
                  else if( source == specifyVMSrcCltBTN ) {                  
                  }
              }
          }
          setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
  }; //end of inner anonymous class

   w.start();
  }

  /**
   * Keeps an edited list in sourceClients_ and reacts to nothing else.
   */
  class SourceClientActionListener extends MachineListEntryActionListener {	     

      public void setData(Vector vector) {
        sourceClients_ = vector;
      }
	    
      public Vector getData() {
	  return sourceClients_;
      }      

      public void valueChanged(Object item) { } //nothing to do
  }


  /**
   * Keeps an edited list in destinationClients_ and reacts to nothing else.
   */
  class DestinationClientActionListener extends MachineListEntryActionListener {	     

      public void setData(Vector vector) {
        destinationClients_ = vector;
      }
	    
      public Vector getData() {
	  return destinationClients_;
      }      

      public void valueChanged(Object item) { } //nothing to do
  }
  


    /**
     * One JLabel is reused for every cell. Only its text is set, so selection and focus are not
     * drawn.
     */
    class MyComboBoxRenderer extends JLabel
        implements ListCellRenderer {
        public MyComboBoxRenderer() { }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
	  Client c = (Client) value;
          
	  // User-defined entries are shown between STAR markers: "a" renders as " * a * ".
	  if ( c.isUserDefined() )
	      setText( STAR + c.getName() + STAR );  //mark user defined entries
          else
              setText( c.getName());
          
	  return this;
        }      
    }

}
