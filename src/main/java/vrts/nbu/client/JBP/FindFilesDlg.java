/*
 * Searches a client's backups for files by name and lets the user mark found file versions for
 * restore. The Find button gets list parameters from the RestorePanel, fetches a server response
 * through a BARDelegate that is obtained once and reused, turns the response into version chains
 * with RFOFactory, and loads them into a filtered table model. Earlier selections passed in
 * through m_alreadySelected are indexed by path plus raw backup value, so matching versions in new
 * results keep their state and are remembered in m_selectedHash. After an OK close, callers must
 * read getSelectedFiles before getUnselectedFiles, because collecting the selection removes
 * still-marked earlier picks from m_selectedHash. In TIR mode at most one version of each file can
 * be marked.
 */
package vrts.nbu.client.JBP;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import vrts.common.server.ServerRequestPacket;
import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;

/**
 * Registers itself as the table model's consumer, so row clicks come back through doRowClicked.
 */
public class FindFilesDlg extends CommonDialog implements LocalizedConstants, ClientConstants, JBPTableModelConsumer
{
	// return values reported back
	public final static int OK = 0;
	public final static int CANCEL = 1;

	private final static int PATH_INDEPENDENT = 1;
	private final static int CASE_INSENSITIVE = 2;
	
	/**
	 * Every open resets this to CANCEL, and only the OK button sets OK; callers read it through
	 * getReturn.
	 */
	private int retValue = CANCEL;

	private int X_SIZE = 475;
	private int Y_SIZE = 250;

	private JBPConfig jbpConfig_ = null;
	private RestorePanel m_restorePanel = null;
	private String noFilesFoundText = null;
	private RFOFactory m_rfoFactory = new RFOFactory();
	private boolean closeWindow = false; // if there is a dialog up, cancelling actual window will
										 // must be done after the dialog is closed
	private AttentionDialog errDial = null;
	private String m_fileSeparator;
	private boolean m_bMostRecent = true;

	private Hashtable m_rfoHash = null;
	private AttentionDialog oneSelectionAllowedDlg = null;

	private String findFile = null;
	public boolean m_bDoingTIR = false;
	private boolean m_bOnAPC = false;

	/**
	 * Must hold a vector before a search runs while m_allSelectionsHash is null, because doFindNow
	 * reads its size.
	 */
	public Vector m_alreadySelected = null;
	// earlier selections that showed up again in the find results
	private Hashtable m_selectedHash = null;
	/**
	 * Built once from m_alreadySelected and kept when the dialog is reopened; only clearHashTables
	 * sets it back to null.
	 */
	private Hashtable m_allSelectionsHash = null;

	private JVTable table_=null;
	private JVMultiViewPane tablePane_ = null;
	private FindFilesTableModel findTableModel_;
	private RestoreTableFilter restoreTableFilter_;
	/**
	 * Holds the newest version of each found file, each one linked to older versions through
	 * m_olderVersion; it is null between resetTable and the next successful load.
	 */
	private RestoreInfoObject[] rfo_ = null;
    MarkSelectedAction markSelectedAction_ = null;
    UnmarkSelectedAction unmarkSelectedAction_ = null;

	private BARDelegate barDelegate;

    public FindFilesDlg(Frame parent, boolean modal, JBPConfig config, RestorePanel rp)
	{
		// Constructor -- sets title and modality
		super(parent, modal);
		jbpConfig_ = config;
		int iClientType = jbpConfig_.getTypeOfClient();
		// client types that run on a PC
		m_bOnAPC = iClientType == 13 || iClientType == 16
			|| iClientType == 10 || iClientType == 14
			||(iClientType == 25 && jbpConfig_.getPC());
		m_restorePanel = rp;
		// asks for current setting at time of construction, but this may change
		m_bMostRecent = m_restorePanel.getMostRecent();
    	GridBagLayout layout = new GridBagLayout();
        setLayout(layout);

		// This is the size before insets; addNotify later grows the window by the frame insets.
		setSize(530, 475);

		// here's the first panel for the select label, tf. and checkbox
		JPanel cf = new JPanel(new GridBagLayout());
		GridBagConstraints gbc1 = new GridBagConstraints();
		gbc1.gridx = 0;
		gbc1.weightx = 1.0;
		gbc1.anchor = GridBagConstraints.WEST;
		gbc1.fill = GridBagConstraints.HORIZONTAL;
		gbc1.insets = new Insets(10, 12, 0, 0);
		layout.setConstraints(cf, gbc1);
        add(cf);

        // panel on the right for the Find Now button
        JPanel rightpanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbcrp = new GridBagConstraints();
		gbcrp.gridx = 1;
		gbcrp.weightx = 1.0;
		gbcrp.anchor = GridBagConstraints.NORTHEAST;
		gbcrp.fill = GridBagConstraints.NONE;
		gbcrp.insets = new Insets(10, 0, 0, 12);
		layout.setConstraints(rightpanel, gbcrp);
        add(rightpanel);

		// make label for Find file, TF, and checkbox
		label1 = new CommonLabel(LAB_NAMED);
		GridBagConstraints gbc1a = new GridBagConstraints();
		gbc1a.gridx = 0;
		gbc1a.weightx = 1.0;
		gbc1a.anchor = GridBagConstraints.WEST;
		gbc1a.fill = GridBagConstraints.NONE;
		gbc1a.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)cf.getLayout()).setConstraints(label1, gbc1a);
		cf.add(label1);

        fileToFindTF = new CommonTextField(20);
		GridBagConstraints gbc1b = new GridBagConstraints();
		gbc1b.gridx = 0;
		gbc1b.gridy = 1;
		gbc1b.weightx = 1.0;
		gbc1b.anchor = GridBagConstraints.WEST;
		gbc1b.fill = GridBagConstraints.HORIZONTAL;
		gbc1b.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)cf.getLayout()).setConstraints(fileToFindTF, gbc1b);
		cf.add(fileToFindTF);

		// make checkbox, but it should not be checked
        caseInsensitiveCB = new JCheckBox(LAB_CASE_INSEN);
		GridBagConstraints gbc1c = new GridBagConstraints();
		gbc1c.gridx = 0;
		gbc1c.gridy = 2;
		gbc1c.weightx = 1.0;
		gbc1c.anchor = GridBagConstraints.WEST;
		gbc1c.fill = GridBagConstraints.NONE;
		gbc1c.insets = new Insets(5, 0, 0, 0);
        ((GridBagLayout)cf.getLayout()).setConstraints(caseInsensitiveCB, gbc1c);
		cf.add(caseInsensitiveCB);

        // Find Now button, enabled once a name has been entered
        findBTN = new JVButton(BT_FIND_NOW);
        findBTN.setEnabled(false);
		GridBagConstraints gbcfb = new GridBagConstraints();
		gbcfb.gridx = 0;
		gbcfb.gridy = 0;
		gbcfb.anchor = GridBagConstraints.NORTHEAST;
		gbcfb.fill = GridBagConstraints.HORIZONTAL;
		gbcfb.insets = new Insets(20, 0, 10, 0);
        ((GridBagLayout)rightpanel.getLayout()).setConstraints(findBTN, gbcfb);
		rightpanel.add(findBTN);

		// filler panel that takes up the extra space below the button
		JPanel filler = new JPanel();
		GridBagConstraints gbcnt = new GridBagConstraints();
		gbcnt.gridx = 0;
		gbcnt.gridy = 1;
		gbcnt.weightx = 1.0;
		gbcnt.weighty = 1.0;
		gbcnt.anchor = GridBagConstraints.NORTHEAST;
		gbcnt.fill = GridBagConstraints.BOTH;
		gbcnt.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)rightpanel.getLayout()).setConstraints(filler, gbcnt);
		rightpanel.add(filler);

		// The model feeds the filter, and the filter feeds the multi-view pane, so setFilter in
		// loadTable decides whether older versions are shown.
		findTableModel_ = new FindFilesTableModel();
		findTableModel_.setConsumer(this);
		restoreTableFilter_ = new RestoreTableFilter(findTableModel_);
		tablePane_ = new JVMultiViewPane(restoreTableFilter_);
        tablePane_.setTableTitleText(LAB_FILES_FOUND);
        tablePane_.setPreferredSize(new Dimension(150, 250));

        tablePane_.setCustomPopupMenuObjects(getTablePopupObjects());

        table_ = tablePane_.getTable();

		new TriStateCellEditToolkit().install(table_, 0);

   		GridBagConstraints tmp = new GridBagConstraints();
		tmp.gridx = 0;
		tmp.weightx = 1.0;
		tmp.weighty = 1.0;
		tmp.gridwidth = 2;
		tmp.insets = new Insets(5, 12, 5, 12);
		tmp.fill = GridBagConstraints.BOTH;
		((GridBagLayout)getLayout()).setConstraints(tablePane_, tmp);
		add(tablePane_);
		
		// ok button is to the left
		okBTN = new JVButton(BT_OK);
		okBTN.setEnabled(false);
		GridBagConstraints gbcok = new GridBagConstraints();
		gbcok.gridx = 0;
		gbcok.anchor = GridBagConstraints.WEST;
		gbcok.fill = GridBagConstraints.NONE;
		gbcok.insets = new Insets(0, 12, 10, 0);
        layout.setConstraints(okBTN, gbcok);
		add(okBTN);

		// cancel button is to the right
        cancelBTN = new JVButton(BT_Cancel);
		GridBagConstraints gbccb = new GridBagConstraints();
		gbccb.gridy = 2;
		gbccb.anchor = GridBagConstraints.EAST;
		gbccb.fill = GridBagConstraints.NONE;
		gbccb.insets = new Insets(0, 0, 10, 13);
        layout.setConstraints(cancelBTN, gbccb);
		add(cancelBTN);

		// cancel button is the default button
		setDefaultButton(cancelBTN);

		setTitle(LAB_FIND_TITLE);
		addWindowListener(new SymWindow());
		SymAction lSymAction = new SymAction();
		cancelBTN.addActionListener(lSymAction);
		okBTN.addActionListener(lSymAction);
		findBTN.addActionListener(lSymAction);
		// Find Now starts disabled and is enabled by this listener once the text field holds
		// non-blank text.
		SymTextListener aSymTextListener = new SymTextListener();
		fileToFindTF.addTextListener(aSymTextListener);
	}

    /**
     * Creates new actions and stores them in the fields that loadTable and resetTable enable or
     * disable; both start disabled until rows are loaded.
     */
    public Object[] getTablePopupObjects() {
        markSelectedAction_ = new MarkSelectedAction();
        markSelectedAction_.setEnabled(false);

        unmarkSelectedAction_ = new UnmarkSelectedAction();
        unmarkSelectedAction_.setEnabled(false);
        
        return new Object[]{markSelectedAction_,
                        unmarkSelectedAction_};
    }

	@Override
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

		super.addNotify();

		// The inset adjustment runs only once, so a second addNotify does not grow the window
		// again.
		if (fComponentsAdjusted)
			return;
		// Adjust components according to the insets
		Insets insets = getInsets();
		// Example: with insets of 30 on top and 4 on each other side, 530x475 becomes 538x509, and
		// every child moves 4 right and 30 down.
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	// Used for addNotify check.
	boolean fComponentsAdjusted = false;
	CommonLabel label1;
	CommonTextField fileToFindTF;
    JCheckBox caseInsensitiveCB;
    JVButton findBTN, okBTN, cancelBTN;

	@Override
	public void setVisible(boolean state)
	{
		if (state)
		{
			// center ourselves over the parent
            Rectangle rCompParent = getParent().getBounds();
            Rectangle rCompChild = getBounds();
            
            int inset = 0;
			
			// Example: a parent at x=100 with width 800 and a dialog width of 530 gives locX = 100
			// + (800-530)/2 = 235.
			int locX = rCompParent.x + inset
				+(rCompParent.width-rCompChild.width-inset)/2;
		    
			int locY = rCompParent.y + inset
				+(rCompParent.height-rCompChild.height-inset)/2;
		
            setLocation(locX, locY);

			// Each open clears the text, results, checkbox and OK state, but leaves
			// m_allSelectionsHash alone, so earlier selections still apply to new searches.
			retValue = CANCEL;
			fileToFindTF.setText("");
			fileToFindTF.requestFocus();
			resetTable();
			caseInsensitiveCB.setSelected(false);
			okBTN.setEnabled(false);

			int iClientType = jbpConfig_.getTypeOfClient();
			m_bOnAPC = iClientType == 13 || iClientType == 16
				|| iClientType == 10 || iClientType == 14
				||(iClientType == 25 && jbpConfig_.getPC());
			// asks the current setting at time of each open, but over lifetime we may re-set it
			// depending on most recent state
			m_bMostRecent = m_restorePanel.getMostRecent();
			// New tables for each open; setMarked clears m_rfoHash, and loadTable and
			// getUnselected use m_selectedHash.
			m_rfoHash = new Hashtable();
			m_selectedHash = new Hashtable();
		}
		super.setVisible(state);
	}

	@Override
	public void doRowClicked(int row, Object rowObject) {
        SelectableTableObject rowObject2 = (SelectableTableObject)rowObject;
        if (row != -1) {
            // Takes the row object from the model by index rather than from the passed object; -1
            // means the click hit no row.
            changeRowSelection((SelectableTableObject) (((VTableEnhancedModel) findTableModel_)).getRowObject(row), row);
        }
    }

	public JVTable getTable() {
		return table_;
	}
    
	class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			if (event.getSource() == FindFilesDlg.this)
                Dialog1_WindowClosing(event);
		}
	}

	// Close the dialog if the user closes the window.
	void Dialog1_WindowClosing(WindowEvent event)
	{
		setVisible(false);
	}

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == cancelBTN)
				cancelBTN_ActionPerformed();
			else
				if (object == okBTN)
					okBTN_ActionPerformed();
				else
					if (object == findBTN)
					{
						// The search runs on the event thread, so the inputs are locked until
						// doFindNow returns and are then unlocked, even if doFindNow has hidden
						// the dialog.
						findBTN.setEnabled(false);
						fileToFindTF.setEnabled(false);
						fileToFindTF.setEditable(false);
						doFindNow();
						findBTN.setEnabled(true);
						fileToFindTF.setEnabled(true);
						fileToFindTF.setEditable(true);
					}
		}
	}

	// this is a straight cancel -- no data returned
	// the cancel button is the default
	void cancelBTN_ActionPerformed()
	{
		retValue = CANCEL;
		setVisible(false);
	} // end

	// selections are picked up afterwards through getSelectedFiles/getUnselectedFiles
	void okBTN_ActionPerformed()
	{
		retValue = OK;
		setVisible(false);
	}

	public void clearHashTables()
	{
		m_allSelectionsHash = null;
		m_selectedHash = null;
		m_rfoHash = null;
	}


	void doFindNow()
	{
		// make sure we update the hash tables, but not reset them
		if (m_allSelectionsHash == null && m_alreadySelected.size() > 0)
		{
			// Keys join the full path and the raw backup value. For example, "/etc/hosts" plus the
			// raw value of one backup keeps that version apart from other backups of the same
			// file.
			m_allSelectionsHash = new Hashtable(m_alreadySelected.size());
			m_selectedHash = new Hashtable(m_alreadySelected.size());
			// also, separate out any selections made before this Find action
			RestoreInfoObject tempRFO;
			for (int iTemp=0; iTemp<m_alreadySelected.size(); iTemp++)
			{
				tempRFO = (RestoreInfoObject) m_alreadySelected.elementAt(iTemp);
				m_allSelectionsHash.put(tempRFO.getFullPath() + tempRFO.m_rawBackedUp, tempRFO);
			}
		}
		resetTable();
		findFile = fileToFindTF.getText().trim();
		// The depth is always 999. searchType starts at 1, and the case-insensitive box adds
		// CASE_INSENSITIVE, giving 3.
		int dirPathDepth = 999;
		int searchType = 1;
		if (caseInsensitiveCB.isSelected())
			searchType += CASE_INSENSITIVE;
		// set an hour-glass cursor here during initial command exec...
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		BplistCommandParams params = m_restorePanel.getRestoreListCommandParams(findFile, dirPathDepth, searchType, false, m_restorePanel.getKeyword(), false);

		// A search is sent only when the configuration reports OK and both the client and server
		// names are non-empty.
		if (params.isConfigurationOK() &&
			(params.getClient().length() >= 1) && (params.getServerName().length() >= 1))
		{	
			// The delegate is fetched on the first search and reused on later ones.
			if (barDelegate == null) {
				barDelegate = PortalControl.getServerPortal(jbpConfig_.getUIArgumentSupplier()).getBARDelegate();
			}

			ServerRequestPacket srp = null;
			try {
				srp = barDelegate.fetchRestoreListSRP(params);
			} catch (PortalException e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				showListErrorDialog(e.getStatusCode(), e.getLocalizedMessage());
			}

			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			boolean bMTFFileJunNum = HostGenderInfoProvider.isClientReleaseVersionCompatible("6.5.3");
			boolean bMTFStreamInfo = HostGenderInfoProvider.isClientReleaseVersionCompatible("6.5.4");

			// A non-zero status that arrives without an exception loads nothing and shows no
			// message.
			if((srp != null) && (srp.statusCode == 0)) {
				int iBackupType = jbpConfig_.getBackupType();
				RestoreInfoObject[] afterExtraction = m_rfoFactory.processFileList(srp.dataFromServer, "", jbpConfig_.getTypeOfClient(), iBackupType, m_bOnAPC, -1, false, bMTFFileJunNum, bMTFStreamInfo);
				// Highlighted rows are captured before the reload and restored after it, so a
				// repeated search keeps the row highlight.
				HashMap selectedRows = table_.getSelectedRowObjectHash();

				loadTable(afterExtraction);
				table_.setSelectedRowsFromHash(selectedRows);
			}
		}
		else
		{
			// The client error is shown only when the configured client is blank; in every case
			// the dialog is then hidden.
			String tempClient = jbpConfig_.getClient();
			if (tempClient == null || tempClient.trim().equals(""))
			{
				showErrorDialog(ERR_SRC_CLNT);
			}
			setVisible(false);

			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	private void loadTable(RestoreInfoObject[] rawRFO)
	{
		rfo_ = rawRFO;

		int iTemp;
		boolean bFoundSelected;
		int foundTypeInVersionList=0; // number of versions already selected (counted only for TIR)
		RestoreInfoObject tempRFOSelected = null;
		RestoreInfoObject tempRFO = null;

		// ok, first iterate over all the rawRFO objects
		for (iTemp = 0; iTemp < rawRFO.length; iTemp++)
		{	
			// Counters are reset for each file, so the TIR count covers one version chain at a
			// time.
			foundTypeInVersionList = 0;
			tempRFOSelected = null;
			// carry earlier selections over to the matching versions found now
			// and keep them in m_selectedHash
			for(tempRFO = rawRFO[iTemp]; tempRFO != null; tempRFO = tempRFO.m_olderVersion)
			{
				// each version has to be looked at individually
				if (m_allSelectionsHash != null)
					tempRFOSelected = (RestoreInfoObject) m_allSelectionsHash.get(tempRFO.getFullPath() + tempRFO.m_rawBackedUp);
				
				 if (tempRFOSelected != null)
				{
					m_selectedHash.put(tempRFOSelected.getFullPath() + tempRFOSelected.m_rawBackedUp, tempRFOSelected);
					tempRFO.m_selectionState = tempRFOSelected.m_selectionState;
					bFoundSelected = true;
					if (m_bDoingTIR)
						foundTypeInVersionList++;
				}
			}
			 // TIR example: a chain of three versions where only the middle one was selected
			 // earlier gives a count of 1, so only the middle version stays selectable. With a
			 // count of 0, all three are selectable.
			 for(tempRFO = rawRFO[iTemp]; tempRFO != null; tempRFO = tempRFO.m_olderVersion)
			 {
				if (m_bDoingTIR)
				{
					boolean bSelectable = false;
					if (foundTypeInVersionList==0 || (foundTypeInVersionList==1 && tempRFO.m_selectionState != SelectableTableObject.UNSELECTED))
						bSelectable = true;
					tempRFO.setSelectable(bSelectable);
				}
				else
				{
					tempRFO.setSelectable(true);
				}

				// only the most recent version is updated when showing most recent
				if (m_bMostRecent)
					break;
			}
		}

		findTableModel_.setPC(m_bOnAPC);
		findTableModel_.setData(rfo_);
		// The filter gets the same most-recent and TIR flags that shaped selectability above.
		restoreTableFilter_.setFilter(m_bMostRecent, m_bDoingTIR);	
		
        // The mark and unmark popup actions are enabled only when the search returned at least one
        // file.
        int rowCount = (rfo_ == null ? 0 : rfo_.length);
        markSelectedAction_.setEnabled(rowCount > 0);
        unmarkSelectedAction_.setEnabled(rowCount > 0);
    }
    
	public RestoreInfoObject[] getUnselected()
	{
		// Returns earlier selections that reappeared in the results and were not removed by
		// getSelected, which is those the user unmarked. It is only meaningful after getSelected
		// has run.
		RestoreInfoObject[] toReturn = new RestoreInfoObject[m_selectedHash.size()];

		Enumeration picknowleave = m_selectedHash.elements();
		for (int iTemp=0; iTemp < toReturn.length; iTemp++)
			toReturn[iTemp] = (RestoreInfoObject)picknowleave.nextElement(); 
		return toReturn;
	}

	private void addElementToVector(Vector vector, RestoreInfoObject clickedRow)
	{
		RestoreInfoObject holdingRow = null;
		// An earlier selection that is still marked is removed from m_selectedHash and not
		// returned again. Any other marked row is copied as a placeholder with state SELECTED.
		String rowKey = clickedRow.m_path + clickedRow.m_fileName + clickedRow.m_rawBackedUp ;
    	if(m_selectedHash.containsKey(rowKey))
			m_selectedHash.remove(rowKey);
    	else {
    		if (clickedRow instanceof RestoreFileObject) {
    			holdingRow = ((RestoreFileObject)clickedRow).makePlaceHolder();
    		} else if (clickedRow instanceof RestoreDirectoryObject) {
    			holdingRow = ((RestoreDirectoryObject)clickedRow).makePlaceHolder();
    		}
			holdingRow.m_selectionState = SelectableTableObject.SELECTED;

			// The vector is kept sorted by key as each placeholder is inserted.
			VectorSorter.addSortedElementByKey(vector, holdingRow, false, true);
    	}
	}

	public RestoreInfoObject[] getSelected(boolean selectLastVersionOnly)
	{	
		
			Vector outVector = new Vector();

			// With selectLastVersionOnly, only the newest version of each file is checked;
			// otherwise every version in each chain is.
			for (int iTemp = 0; iTemp < rfo_.length ; iTemp++)
			{
				RestoreInfoObject tempFIVO = null;
	
				if (selectLastVersionOnly)
				{
					if (rfo_[iTemp].m_selectionState == SelectableTableObject.SELECTED) {
						addElementToVector(outVector, rfo_[iTemp]);
					}
				}
				else
				{
					for(tempFIVO = rfo_[iTemp]; tempFIVO != null; tempFIVO =
						tempFIVO.m_olderVersion)
					{
						if (tempFIVO.m_selectionState == SelectableTableObject.SELECTED) {
							addElementToVector(outVector, tempFIVO);
						}
					}
				}
			}
			
			RestoreInfoObject[] toReturn = new RestoreInfoObject[outVector.size()];
			for (int i=0; i<toReturn.length; i++)
				toReturn[i] = (RestoreInfoObject)outVector.elementAt(i);
			return toReturn;
	}

	public void resetTable()
	{
		rfo_ = null;
		okBTN.setEnabled(false);
		// Also disables OK and both popup actions until new results load.
		restoreTableFilter_.resetModel();
        markSelectedAction_.setEnabled(false);
        unmarkSelectedAction_.setEnabled(false);
	}

	public int getReturn()
	{	
		return retValue;
	}

	class SymTextListener implements TextListener
	{

		public void textValueChanged(TextEvent te)
		{	
			// Whitespace-only input keeps Find disabled; non-blank input makes Find the default
			// button.
			boolean textEntered = fileToFindTF.getText().trim().length() > 0;
			findBTN.setEnabled(textEntered);
			if (textEntered) {
				setDefaultButton(findBTN);
			}
		}
	}
	/**
	 * This method returns the selected files for the given <code>restoreLatestOnly</code>.
	 * @param restoreLatestOnly
	 * @return RestoreInfoObject[]
	 */
	public RestoreInfoObject[] getSelectedFiles(boolean restoreLatestOnly) {
		return getSelected(restoreLatestOnly);
	}
	
	public RestoreInfoObject[] getUnselectedFiles() {
		return getUnselected();
	}
	
	private AttentionDialog msgBoxDlg = null;

	private AttentionDialog createDialog(String title, String message, boolean isModal) {
		// One message dialog is shared by all callers. Its title and modality come from the first
		// call, and later calls only replace its text.
		if (msgBoxDlg == null) {
			msgBoxDlg = new AttentionDialog(this, message, null, title, isModal);
		} else {
			msgBoxDlg.setText(message);
		}
		AttentionDialog.resizeDialog(msgBoxDlg);
		return msgBoxDlg;
	}

	private String getErrorMessage(String localeMessage, int statusCode) {
		String serverName = jbpConfig_.getServerName();
		String client = jbpConfig_.getClient();
		// A blank server or client name replaces the message and sets closeWindow, so
		// showListErrorDialog hides this dialog after the error is closed.
		if ((serverName == null) || serverName.trim().equals("")) {
			closeWindow = true;
			return ERR_NBSERVER;
		}
		if ((client == null) || client.trim().equals("")) {
			closeWindow = true;
			return ERR_SRC_CLNT;
		}
		// A non-blank server message wins; otherwise BPLIST_ERR is filled with the client and
		// server. Either result is wrapped in ERR_EXIT_STATUS with the status code.
		String errorMessage;
		if ((localeMessage != null) && !localeMessage.trim().equals("")) {
			errorMessage = localeMessage;
		} else {
			String[] args = {jbpConfig_.getClient(), serverName};
			errorMessage = Util.format(BPLIST_ERR, args);
		}
		Object[] args2 = {  errorMessage, new Integer(statusCode) };
		return Util.format(ERR_EXIT_STATUS, args2);
	}

	private String getNoFilesMessage() {
		char[] achar = new char[findFile.length()];
		String wildCars = null;
		String backupsFound = null;
		boolean bWild = false;
				
		String serverName = jbpConfig_.getServerName();
		String client = jbpConfig_.getClient();
		String[] args = { findFile, client, serverName };
		findFile.getChars(0, findFile.length(), achar, 0);
		// Any '*' selects the wildcard text. For example, "*.log" uses BPLIST_FIND_NO_FILES_WILD,
		// while "hosts" uses BPLIST_FIND_NO_FILES.
		for (int i = 0; i < achar.length; i++) {
			if (achar[i] == '*') {
				bWild = true;
				break;
			}
		}
		String message;
        if (bWild) {
        	message = BPLIST_FIND_NO_FILES_WILD;
		} else {
			message = BPLIST_FIND_NO_FILES;
		}
		return Util.format(message, args);
	}

	private void showNoFilesDialog() {
		noFilesFoundText = getNoFilesMessage();
		// The no-files dialog is stored on the RestorePanel, so the panel and later searches share
		// it.
		if (m_restorePanel.FindErrorDialog == null) {
			m_restorePanel.FindErrorDialog =
				createDialog(LAB_NO_FILES_FOUND, noFilesFoundText, true);
		} else {
			m_restorePanel.FindErrorDialog.setText(noFilesFoundText);
		}
		m_restorePanel.FindErrorDialog.setVisible(true);
	}

	private void showErrorDialog(String errorMessage) {
		if (errDial == null) {
			errDial = createDialog(LAB_SEARCH_ERROR_TITLE, errorMessage, true);
		} else {
			errDial.setText(errorMessage);
		}
		errDial.setVisible(true);
	}

	private void showListErrorDialog(int statusCode, String localeMessage) {
		String errorText = null;
		// 227: no files found
		if (statusCode == 227) {
			showNoFilesDialog();
		} else {
			// getErrorMessage runs before this check and may set closeWindow.
			showErrorDialog(getErrorMessage(localeMessage, statusCode));
			// errDial is modal, so this dialog is hidden after the message is closed. The
			// flag is cleared for the next search.
			if (closeWindow) { // if there is a dialog up, cancelling actual window will
								 // must be done after the dialog is closed
		        setVisible(false);
		        closeWindow = false;
			}
		}

	}

	private void showSelectionDialog(String fileName)
	{
		String s = Util.format(ONLY_ONE_VERSION_MAY_BE_SELECTED, fileName);

		if (oneSelectionAllowedDlg == null)
		{
			oneSelectionAllowedDlg = new AttentionDialog(this, s, null, VERSION_SELECTION_TITLE, true);
			AttentionDialog.resizeDialog(oneSelectionAllowedDlg);
		}
		else
		{
			// If the notice is already showing, a second refused click adds no second dialog.
			if (oneSelectionAllowedDlg.isVisible())
				return;

			oneSelectionAllowedDlg.setText(s);
		}

		oneSelectionAllowedDlg.setVisible(true);
	}

	private void changeRowSelection(SelectableTableObject rowObject, int rowInViewIndex)
	{
		RestoreInfoObject clickedRow = (RestoreInfoObject) rowObject;

		if (clickedRow.isSelectable())
		{
			boolean bSelect = true;
			// Clicking a marked row always unmarks it; only marking needs the version check below.
			if (clickedRow.m_selectionState == SelectableTableObject.SELECTED)
				clickedRow.m_selectionState = SelectableTableObject.UNSELECTED;
			else
			{
				bSelect = true;
				// Outside TIR, directories skip the check, so several versions of a directory can
				// be marked.
				if ((m_bDoingTIR == false) && (clickedRow instanceof RestoreDirectoryObject))
				{

				}
				else
				{
			// make sure no other version has been selected
			RestoreInfoObject clickedRow_temp = (RestoreInfoObject) clickedRow.getFirst();
			 // The walk starts at the newest version. Example: for versions A, B and C with B
			 // marked, clicking C finds B not UNSELECTED, so bSelect becomes false and the loop
			 // stops.
			 while (bSelect && clickedRow_temp != null)
				{	if (clickedRow_temp != clickedRow)
						bSelect = (clickedRow_temp.m_selectionState == SelectableTableObject.UNSELECTED );
					clickedRow_temp = clickedRow_temp.m_olderVersion;
				}
				}
				if (bSelect)
					clickedRow.m_selectionState = SelectableTableObject.SELECTED;
				else
				{
					// The refusal notice is queued to run after the current event finishes, and
					// the row's state is left unchanged.
					CommonUtil.invokeLater(new ShowSelectionTask(clickedRow.toString()));
					return;
				}
			}

			if (m_bDoingTIR)
			{
				// other versions are selectable only while this one is not selected
				boolean bSelectTime = clickedRow.m_selectionState != SelectableTableObject.SELECTED;
				updateOtherVersions(clickedRow, bSelectTime);
			}
		} // end isSelectable bloc

			// this method gets called more often but shouldn't be too expensive
			setOKButtonEnabled(table_.getSelectedRowCount() > 0);
    }
	
	class ShowSelectionTask implements Runnable {
		private String fileName;
		
		public ShowSelectionTask(String fileName) {
			this.fileName = fileName;
		}
		
		public void run() {
			showSelectionDialog(fileName);
		}	
		
	}

	private void setOKButtonEnabled(boolean enabled) {
		okBTN.setEnabled(enabled);
		// OK becomes the default button only when enabled; disabling it does not restore another
		// default button.
		if (enabled) {
			setDefaultButton(okBTN);
		}
	}
	
	private void updateOtherVersions(RestoreInfoObject clickedRow, boolean bSelectTime)
	{
		// Every version in the chain except the clicked one gets the same selectable flag.
		RestoreInfoObject clickedRow_temp = (RestoreInfoObject) clickedRow.getFirst();
		while (clickedRow_temp != null)
		{
			if (clickedRow_temp != clickedRow) {
				clickedRow_temp.setSelectable(bSelectTime);
			}
			clickedRow_temp = clickedRow_temp.m_olderVersion;
		}
	}

	void setMarked(int state)
	{	
		table_.getSelectedDataModelRows();
		Object[] selectedRowObjects = table_.getSelectedRowObjects();
		SelectableTableObject rowObject = null;

		// changeRowSelection toggles state and checks versions, so rows are filtered here so that
		// each one moves only toward the requested state.
		m_rfoHash.clear();
		for (int i=0; i<selectedRowObjects.length; i++)
		{
			rowObject = (SelectableTableObject)selectedRowObjects[i];
			// changeRowSelection toggles, so for marking only rows not in state 2 are passed on,
			// and for unmarking only rows in state 2. State 2 marks and 0 unmarks.
			if ((state == SelectableTableObject.SELECTED) ? rowObject.getSelectionState() != SelectableTableObject.SELECTED : rowObject.getSelectionState() == SelectableTableObject.SELECTED) {
				changeRowSelection(rowObject, i);
			}
		}
		// Refreshes the whole table once, after all rows have changed, so the new marks are
		// painted.
		findTableModel_.fireTableDataChanged();
	}


    class MarkSelectedAction extends AbstractVAction {
        public MarkSelectedAction() {
            super(LocalizedConstants.MARK,
                            new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_MARK));
        }

        public void actionPerformed(ActionEvent ae) {
            // Marks all highlighted rows. Rows refused by the one-version rule stay unmarked and
            // show the notice.
            setMarked(SelectableTableObject.SELECTED);
        }
	}
	class UnmarkSelectedAction extends AbstractVAction {
        public UnmarkSelectedAction() {
            super(LocalizedConstants.UNMARK,
                            new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_UNMARK));
        }

        public void actionPerformed(ActionEvent ae) {
            // Unmarks all highlighted rows that are currently marked.
            setMarked(SelectableTableObject.UNSELECTED);
        }
    }
 
}
