/*
 * Builds and runs a modal dialog that lets the user import clients into a LiveUpdate policy,
 * either from a text file or from other policies. The constructor only stores the policy,
 * resources and parent, so init must run before the dialog is shown. On OK, the file branch reads
 * the file line by line, checks each hardware/OS pair against the list fetched from the server,
 * and passes the parsed rows to an ImportClientsFromFileDlg. The policy branch opens an
 * ImportClientsFromPolicyDlg and fills it from a background SwingWorker. The fields addModel and
 * hardwareAndOSList are shared between okButton_clicked, isDuplicate and isValidoshw.
 */
package vrts.nbu.admin.liveupdate;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.admin.HardwareOSListItem;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IpolicyDelegate;
import vrts.nbu.admin.icache.policy.delegate.PolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.dialogs.EditLiveUpdateClassDialog;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.ImportClientsFromFileDlg;
import vrts.nbu.admin.policymgmt.util.ImportClientsFromPolicyDlg;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.ParsedClientInfo;
import vrts.nbu.admin.policymgmt.util.URLs;

public class ImportClientsBaseDlg extends CommonBaseDialog implements
		LocalizedConstants, ActionListener {
	private PolicyInfo m_policyInfo = null;
	private ImportClientsFromPolicyDlg importClientsFromPolicyDlg = null;
	private DefaultPolicyResources m_policyResources = null;
	private BusyAnimation busyAnimation = null;
	private IpolicyDelegate policyDelegate = null;
	private CommonDialog parent = null;
	private String serverName;
	/**
	 * Fetched again on every file import, so the extra VM hardware/OS entry added after the fetch
	 * does not pile up across clicks.
	 */
	private Vector hardwareAndOSList = null;
	/**
	 * Rows parsed from the file in the current import; isDuplicate searches it, and it is cleared
	 * on every exit path of the file branch.
	 */
	private Vector addModel = null;
	private CommonRadioButton selectImporttxFile = null;
	private CommonRadioButton selectImportPolicies = null;
	private ButtonGroup importType = null;
	private JPanel vhdDiskSize = new JPanel();
	private JPanel serverPanel = new JPanel();
	private JLabel serverLabel = null;
	private JLabel serverField = null;
	private MultilineLabel fileInfoLabel = null;
	private CommonTextField locationText = null;
	private String fileName = null;
	private String fileNamewithPath = null;
	private LightImageCanvas serverImage;
	private JSeparator lineOne;
	private JSeparator lineTwo;
	/**
	 * Lines whose very first character is one of these are skipped as comments; leading whitespace
	 * defeats the check.
	 */
	private String[] InvalidChars = { "~", "!", "@", "#", "$", "%", "^", "&",
			"*", "(", ")", "-", "+" };

	public ImportClientsBaseDlg(CommonDialog parent,String title, boolean flag, PolicyInfo aPolicyInfo, DefaultPolicyResources policyResources) {
		super(parent, title, flag, null);
		m_policyInfo = aPolicyInfo;
		m_policyResources = policyResources;
		this.parent = parent;
	}

	/**
	 * Must be called once before setVisible; the text field starts enabled because the file radio
	 * button is selected by default.
	 */
	public void init() {
		setLayout(new GridBagLayout());
		setIconImage();
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		setResizable(false);
		vhdDiskSize.setLayout(new GridBagLayout());
		serverPanel.setLayout(new GridBagLayout());

		selectImporttxFile = new CommonRadioButton(RB_Import_Clients_From_File);
		selectImporttxFile.setSelected(true);
		selectImporttxFile.addActionListener(this);

		selectImportPolicies = new CommonRadioButton(RB_Import_Clients_From_Policy);
		selectImportPolicies.addActionListener(this);

		serverLabel = new JLabel(LBc_Master_server);
		serverName = m_policyResources.getServerName();

		locationText = new CommonTextField();
		fileInfoLabel = new MultilineLabel(LB_File_Format_Info);
		importType = new ButtonGroup();
		importType.add(selectImporttxFile);
		importType.add(selectImportPolicies);
		addModel = new Vector();
		lineOne = new JSeparator(SwingConstants.HORIZONTAL);
		lineTwo=new  JSeparator(SwingConstants.HORIZONTAL);
		// When serverName is null, serverField stays null and that null is still passed to
		// GUIHelper.addTo below.
		if (serverName != null) {
			serverField = new JLabel(serverName);
		}

		GUIHelper.addTo(vhdDiskSize, selectImporttxFile, 0, 0, 1, 1, 1, 0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 0), 0, 0);
		GUIHelper.addTo(vhdDiskSize, locationText, 0, 1, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 30, 0, 20), 0, 5);
		GUIHelper.addTo(vhdDiskSize, fileInfoLabel, 0, 2, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 30, 0, 20), 0, 0);
		GUIHelper.addTo(vhdDiskSize, selectImportPolicies, 0,3, 1, 1, 0, 0,
						GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 0),0, 0);
		GUIHelper.addTo(vhdDiskSize,lineTwo,0,4,2,1,1,1,
				 GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH, new Insets(10, 10, 0, 10),0, 0);

		// This local shadows the field of the same name, but getServerImage stores the loaded
		// canvas in the field anyway; if loading failed it returns null and the image cell is left
		// out.
		LightImageCanvas serverImage = getServerImage();
		if (serverImage != null) {
			GUIHelper.addTo(serverPanel, serverImage, 0, 0, 1, 1, 0, 0,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0);
		}

		GUIHelper.addTo(serverPanel, serverLabel, 1, 0, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0);
		GUIHelper.addTo(serverPanel, serverField, 2, 0, 1, 1, 1, 0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), 0, 0);
		GUIHelper.addTo(serverPanel, lineOne, 0,1,3,1,0,0,
				GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH, new Insets(10,10,0,10),
				0, 0);

		GUIHelper.addTo(this, serverPanel, 0, 0, 1, 1, 0, 0.5,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
		GUIHelper.addTo(this, vhdDiskSize, 0, 1, 1, 1, 1, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
		GUIHelper.addTo(this, createButtonPanel(true,false), 0, 2, 2, 1, 1, 0,
				GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 10, 10), 0,
				0);

		getRootPane().setDefaultButton(okButton_);

		// The field only takes focus once the window is open, so a requestFocus call made before
		// then is not relied on.
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				locationText.requestFocus();
			}

		});
		setSize(600, 270);
	}

	public void setIconImage() {

		Image i = Util.getImage(Util.getURL(this.GF_IconAdministration));
		Util.waitForImage(i, this);
		setIconImage(i);
	}

	/**
	 * The policy branch skips the empty-path check because switching to that radio button clears
	 * and disables the text field.
	 */
	public void okButton_clicked() {
		if(selectImportPolicies.isSelected()){
			String[] msgArgs = new String[1];
			msgArgs[0] = m_policyInfo.getPolicyName();
			String messageString = Util.format(LocalizedString.Import_CLIENT_TITLE, msgArgs);
			importClientsFromPolicyDlg = new ImportClientsFromPolicyDlg(this,true,messageString);
			importClientsFromPolicyDlg.init();
			// The return value is an empty placeholder; the worker fills the dialog later, before
			// or while the modal setVisible below blocks.
			getAllPolicies(m_policyInfo.getPolicyName());
			importClientsFromPolicyDlg.setVisible(true);
		}else{
		if (locationText.getText().equals("")){
			ErrorDisplayUtil.showErrorMessage(this,
					LocalizedString.EMPTY_FILE_NAME, 
					LocalizedString.LIVE_UPDATE_DIALOG_TITLE);
			return;
		}
		fileNamewithPath= locationText.getText().trim();
		// For example, "C:\data\clients.txt" gives "clients.txt", which is used only in messages
		// and labels.
		fileName =parseFileName(fileNamewithPath);
		// Becomes false only when a row with a known hardware/OS pair and a new name is added;
		// invalid or incomplete rows alone still lead to the read-error message.
		boolean noValidClients=true;
		Cursor p = getCursor();
		setCursor(WAIT_CURSOR);
		//get instance of import client dialog.
		ImportClientsFromFileDlg dlg =new ImportClientsFromFileDlg(this,true,
				Util.format(LocalizedString.Import_CLIENT_TITLE, new Object[] { m_policyInfo.getPolicyName()}));
		FileInputStream fstream = null;
		try{
		// Any failure here, before the file is opened, is handled by the same catch with fstream
		// still null.
		hardwareAndOSList = getPolicyDelegate(m_policyResources).fetchClientOS();
		hardwareAndOSList.add(new HardwareOSListItem(VM_Machine_Hardware,
				 VM_Machine_OS));
		Vector currLine =new Vector();
		fstream = new FileInputStream(fileNamewithPath);
		InputStreamReader isr= new InputStreamReader(fstream,"UTF-8");
		BufferedReader br = new BufferedReader(isr);
		String line;
		while ((line = br.readLine()) != null) {
			// A line holding only spaces or tabs passes this test but yields no tokens, so it adds
			// nothing.
			if (!invalidCharStart(line) && line.length() >0 ) {
				StringTokenizer st = new StringTokenizer(line," \t");
				int count=0;
				// Takes at most three tokens, so anything after the client name on a line is
				// ignored.
				while (st.hasMoreTokens() && count<3){
					currLine.add(st.nextToken().trim());
					count++;
				}

		           if (currLine.size() ==3 ) {
		        	   // Header lines are dropped; because the test uses ||, any line whose second
		        	   // token is "os" in any case is also dropped.
		        	   if (((String) currLine.get(0)).equalsIgnoreCase("Hardware") || ((String) currLine.get(1)).equalsIgnoreCase("OS")) {
		        		    currLine.clear();
		        		    continue;
		        	   }
		        	   String hw =(String)currLine.get(0);
		        	   String os =(String)currLine.get(1);
		        	   // Builds the key for isValidoshw; for example, tokens "HW1 OS1 host1" give
		        	   // "HW1, OS1" with client "host1".
		        	   String oshw =hw+", "+os;
		        	   String clientName=(String)currLine.get(2);
		        	   // Both branches drop a client name that is already in addModel; only valid
		        	   // rows clear noValidClients.
		        	   if (isValidoshw(oshw)) {
	        			   if (!isDuplicate(clientName)) {
	        				   noValidClients = false;
	        				   addModel.add(new ParsedClientInfo(new ClientInfo(clientName, false,
	        						   hw, os), Available_Label));		        					
		            	   }
	        		   } else {
	        			   if (!isDuplicate(clientName)) {
	        				   addModel.add(new ParsedClientInfo(new ClientInfo(clientName,
	        						    false, hw, os), Invalid_Label));	        					
	        			   }
	        		   }
		               
		           }else if (currLine.size() ==2) {
		        	   String hw =Not_Available_Label;
		        	   String os =Not_Available_Label;
		        	   String clientName=Not_Available_Label;
		        	   addModel.add(new ParsedClientInfo(new ClientInfo(clientName,
								 false, hw, os), Incomplete_Label));	        											
	        	   }else if (currLine.size() ==1) {
	        		   String hw =Not_Available_Label;
		        	   String os =Not_Available_Label;
		        	   String clientName=Not_Available_Label;
		        	   addModel.add(new ParsedClientInfo(new ClientInfo(clientName,
								 false, hw, os), Incomplete_Label));	        					        
                                }	        			
					      // Reset for the next line; the header branch clears it itself because
					      // continue skips this.
					      currLine.clear();	
			}			
		}	
		br.close();
		isr.close();
		fstream.close();
		} catch (Exception e) {
			// Closing the FileInputStream here also releases the underlying file when the reader
			// objects were never closed.
			if (fstream != null) {
				try {
					fstream.close();
				} catch (IOException ioe) {
					// ignore
				}
			}
			// Discards rows parsed before the failure so a later import starts empty.
			addModel.clear();
			if (e instanceof FileNotFoundException) {
				ErrorDisplayUtil.showErrorMessage(this,	Util.format(LocalizedString.
						FILE_NOT_FOUND_ERROR_MSG, new Object[] { fileNamewithPath }),
						LocalizedString.LIVE_UPDATE_DIALOG_TITLE);
				
				setCursor(p);
				return;
			}
			ErrorDisplayUtil.showErrorMessage(this, e.getLocalizedMessage(),LocalizedString.LIVE_UPDATE_DIALOG_TITLE);
			setCursor(p);
			return;
		}
		if (noValidClients){
			ErrorDisplayUtil.showErrorMessage(this,	Util.format(LocalizedString.
					FILE_READ_ERROR,new Object[] { fileName }),	LocalizedString.LIVE_UPDATE_DIALOG_TITLE,2);
			addModel.clear();
			setCursor(p);
			return;
		}
		dlg.init();
		dlg.updateModel(addModel);
		dlg.setFileNameLabel(Util.format(LocalizedString.FILE_NAME_LABEL, new Object[] { fileName }));	
		// The count includes invalid and incomplete rows, not only the available ones.
		dlg.setClientCountLabel(Util.format(LocalizedString.CLIENT_COUNT_LABEL, new Object[] { new Integer(addModel.size())}));	
		// Cleared right after being handed to the dialog, so the next OK press starts with an
		// empty list.
		addModel.clear();
		setCursor(p);
		// An Error thrown while showing the modal dialog is printed instead of propagating out of
		// the OK handler.
		try
			{
			dlg.setVisible(true);
			}
			catch (java.lang.Error error)
			{
			error.printStackTrace();
			} 

		}
	}
	/**
	 * Compares only the start of the line against each entry; for example, "#host" returns true
	 * and " #host" returns false.
	 */
	public boolean invalidCharStart(String currentLine) {
		boolean invalidNameStart=false;
		for ( int i=0; i< InvalidChars.length;i++){
			if (currentLine.startsWith(InvalidChars[i])){
				invalidNameStart=true;
			    break;
			}
		}
		return invalidNameStart;
	}
	/**
	 * Returns the last segment split on either slash; "dir/" gives "dir", and a string made only
	 * of separators gives "".
	 */
	public String parseFileName(String fileName) {
		//to extract filename from full path name  
		StringTokenizer st = new StringTokenizer(fileName,"\\/");		
		String fileFromPath="";
		while (st.hasMoreTokens()){
			fileFromPath=st.nextToken();
		}
		return fileFromPath;
	}
	/**
	 * Checks whether the given "hardware, OS" pair is a supported client platform.
	 * @param oshw
	 */
	public boolean isValidoshw(String oshw) {
		boolean found=false;
		for (int i = 0; i < hardwareAndOSList.size(); i++) {
			if (oshw.equals(hardwareAndOSList.get(i).toString())) {
				found = true;
				break;
			}
			found=false;
		}
		return found;
	}
	/**
	 * Linear, case-sensitive search of addModel by client name; with an empty model it returns
	 * false at once.
	 */
	public boolean isDuplicate(String clientname) {
		boolean found=false;
		if (!addModel.isEmpty())
		{
				
		for (int i = 0; i < addModel.size(); i++) {
			if (((ParsedClientInfo)addModel.get(i)).getClientName().equals(clientname)) {
				found = true;
				break;
			}
			
		}
		}
		
		return found;
	}
	
	/**
	 * Any source other than the file radio button, which in practice is the policy one, clears and
	 * disables the path field.
	 */
	public void actionPerformed(ActionEvent event){
		if (event.getSource().equals(selectImporttxFile)){   			
			locationText.setEnabled(true);
			locationText.requestFocus();
    	}
		else{
			locationText.setText("");                            
			locationText.setEnabled(false);
		} 
	}
	/**
	 * Starts a SwingWorker and returns an empty list at once; the real result reaches
	 * importClientsFromPolicyDlg in finished, so that dialog must already be created and
	 * initialised.
	 */
	public ArrayList getAllPolicies(String policyName) {
		
		final SwingWorker worker = new SwingWorker() {
			// Runs off the event thread; the list holds LiveUpdate-subtype policies other than the
			// current one (names compared ignoring case), followed by every policy from
			// fetchPolicyList(false).
			public Object construct() {
				try {
					importClientsFromPolicyDlg.setCursor(WAIT_CURSOR);
					importClientsFromPolicyDlg.blockInput(true);
					ArrayList al = new ArrayList();
					PolicyInfo[] policylist = getPolicyDelegate(m_policyResources).fetchLiveUpdatePolicies();
					for (int i = 0; i < policylist.length; i++) {
						if (policylist[i].getAttributes().getJobSubType().equals("LIVEUPDATE")
								&& !policylist[i].getPolicyName().equalsIgnoreCase(policyName)) {
							al.add(policylist[i]);
						}
					}
					al.addAll(Arrays.asList(getPolicyDelegate(m_policyResources).fetchPolicyList(false)));					
					return al;
				} catch (PortalException e) {
					// The exception is returned as the worker value rather than thrown, so
					// finished can tell failure from success.
					return e;
				}

			}

			// Runs on the event thread; on PortalException the client model is left untouched, but
			// the cursor and input are restored either way.
			public void finished() {
				showBusy(false);
				Object retVal = getValue();
				if (!(retVal instanceof PortalException)) {
					
					ArrayList temp = (ArrayList) retVal;
					importClientsFromPolicyDlg.updateClientModel(new Vector(temp));
				}

				importClientsFromPolicyDlg.setCursor(DEFAULT_CURSOR);
				importClientsFromPolicyDlg.allowInput();
			}
		};

		worker.start();

		return new ArrayList();
	}
	/**
	 * Loads the master-server icon once and caches it; a missing URL or load failure leaves it
	 * null, and the next call tries again.
	 */
	private LightImageCanvas getServerImage() {
		if (serverImage == null) {
			URL url = URLs.MASTER_SERVER_GIF;
			if (url != null) {
				try {

					Image i = Util.getImage(url);
					Util.waitForImage(i, this);
					serverImage = new LightImageCanvas(i, this);
				} catch (Exception e) {
					// do nothing
				}
			}
		}
		return serverImage;
	}
	/**
	 * With busy false, currCursor is still null when passed to setCursor; the busy animation is
	 * hidden and dropped so a later true call creates a fresh one.
	 */
	private void showBusy(boolean busy) {
		Cursor currCursor = null;
		if (busy) {
			currCursor = getCursor();
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			if (busyAnimation == null) {
				busyAnimation = new BusyAnimation();
				busyAnimation.showPane(this);
			}
		} else {
			setCursor(currCursor);
			if (busyAnimation != null) {
				busyAnimation.hidePane();
				busyAnimation = null;
			}
		}
	}
	/**
	 * Created once from the first resources passed in; later calls return the cached delegate and
	 * ignore their argument.
	 */
	private IpolicyDelegate getPolicyDelegate(
			DefaultPolicyResources policyResources) {
		if (policyDelegate == null) {
			policyDelegate = new PolicyDelegate(policyResources.getSubject(),
					policyResources.getServerName());

		}
		return policyDelegate;
	}
	/**
	 * Throws ClassCastException unless the parent passed to the constructor is an
	 * EditLiveUpdateClassDialog.
	 */
	public void processImportedClients(ArrayList clients) {
		((EditLiveUpdateClassDialog)parent).processImportedClients(clients);

	}
	/**
	 * Opens the help topic for LiveUpdate client import, anchored to the window that holds this
	 * dialog.
	 */
	protected void helpButton_clicked() {
		Util.showHelpTopic("Main", "HLU_LIVEUPDATE_POLICY_IMPORT_CLIENT",
				Util.getWindow(this));
	}
	
}
