/*
 * Shows the SRT list in a single-selection table and offers several actions on the selected SRT:
 * properties, delete, copy, export, prepare to restore and prepare to discover. These are reached
 * through a toolbar, a menu bar and a popup menu. A refresh sends two separate requests, one for
 * SRTs and one for boot servers. Their callbacks arrive independently, and the table is rebuilt
 * only after both have set their flag. Boot servers are kept next to the SRTs so that an SRT's
 * boot server id can be shown as a name. Enablement is worked out from the selection as a bit set
 * and applied to action objects shared across toolbar, menus and popup.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.BitSet;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bmr.db.BootServer;
import vrts.nbu.admin.bmr.db.Srt;
import vrts.nbu.admin.icache.BMRBSModelEvent;
import vrts.nbu.admin.icache.BMRBSModelListener;
import vrts.nbu.admin.icache.BMRPortal;
import vrts.nbu.admin.icache.BMRResourcePortal;
import vrts.nbu.admin.icache.BMRSRTModelEvent;
import vrts.nbu.admin.icache.BMRSRTModelListener;
import vrts.nbu.admin.icache.BMRSrtPackageModelEvent;
import vrts.nbu.admin.icache.PortalExceptionEvent;

public class BMRSRTPanel extends BMRBasePanel{
	private JVMultiViewPane m_mvpSRT;
	private SRTTableModel m_SRTTableModel;
	/**
	 * Latest complete SRT list from the portal, replaced whole by every refresh, delete or copy
	 * callback.
	 */
	private Srt[] m_srts; 
	private BMRResourcePortal m_bmrResourcePortal;
	private MyBMRSRTModelAdapter m_BMRSRTModelAdapter = null;
      	/**
      	 * Latest boot server list; ShowPropertyAction iterates it, so it must be loaded before
      	 * that action runs.
      	 */
      	private BootServer[] m_bootServers;
	private BMRPortal m_bmrHostsPortal;
	private MyBMRBSModelAdapter m_BMRBSModelAdapter = null;
	/**
	 * Set by the refresh callbacks and cleared by getResourcesFromServer; checkIfDone proceeds
	 * only when both are true.
	 */
	private boolean m_gotSRTs = false;
	private boolean m_gotBootServers = false;
	/**
	 * SRT picked by the last delete request, stored before the user confirms.
	 */
	private Srt m_srtDel=null;
	private ShowPropertyAction m_showPropertyAction;
	private DeleteSRTAction m_delSRTAction;
	private CopySRTAction m_copySRTAction;   
	private ExportAction m_exportAction;
	private SelectPtRAction m_prepToRestoreAction = null;
	private PtDAction m_prepDiscoverAction;
	private ActionImageButton m_delSRTbtn, m_copySRTbtn;
    
	public BMRSRTPanel(UIArgumentSupplier argumentSupplier, UIObject parentComponent) {
		super(argumentSupplier, parentComponent);	
		debugHeader_ = "bmr.BMRSRTPanel-> ";
		m_bmrResourcePortal = m_serverPortal.getBMRResourcePortal();	
		m_bmrHostsPortal = m_serverPortal.getBMRPortal();
		m_BMRSRTModelAdapter = new MyBMRSRTModelAdapter();
		m_BMRBSModelAdapter = new MyBMRBSModelAdapter();
		// The adapters stay registered as listeners, and the same objects are also passed to each
		// refresh and delete request.
		m_bmrResourcePortal.addSRTModelListener(m_BMRSRTModelAdapter);
		m_bmrHostsPortal.addBSModelListener(m_BMRBSModelAdapter);	 		
	}

   	/**
   	 * Relies on initTables having already built m_mvpSRT, which is placed in the center.
   	 */
   	protected UIComponent createUIComp(){
		JPanel mainPanel = new JPanel(new BorderLayout());	
		mainPanel.add(m_mvpSRT, BorderLayout.CENTER);
		m_uicComp = new UIComponent();
		m_uicComp.setContent(mainPanel);		
		return m_uicComp;
      	}   
    
   	protected void initTables(){
		ActionListener clickAction		= new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				processDoubleClick(e);
			}
		};
		
		ListSelectionListener selectionAction	= new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Skips intermediate events from a drag or key change, so selection handling and
				// the title update run once per settled selection.
				if(!e.getValueIsAdjusting()){
					processSelectionChanged(e);
					Utilities.setTableTitleString(m_mvpSRT,TA_BMRSRTs);
				}
				
			}
		};
		    	    	
		m_SRTTableModel = new SRTTableModel();
		m_mvpSRT = new JVMultiViewPane(m_SRTTableModel);
		JVTable table = m_mvpSRT.getTable();	
		// Single selection keeps getSelectedObject meaningful, since every action works on one
		// SRT.
		table.setMultipleSelectionAllowed(false);
		table.addActionListener(clickAction);
		table.getSelectionModel().addListSelectionListener(selectionAction);
		table.setRowSelectionAllowed(true);
		table.setColumnSelectionAllowed(false);
		table.setShowGrid(false);	
	}

	public void processDoubleClick(ActionEvent e){
		// The event is not used, so null is passed.
		m_showPropertyAction.actionPerformed(null);
	}

	protected void getResourcesFromServer(boolean clearList){
		// The busy animation is hidden by checkIfDone once both lists arrive, or by either
		// adapter's portalException.
		m_uicComp.showBusyAnimation();
		// Both flags are cleared before the requests go out, so results from an earlier refresh
		// cannot complete this one.
		m_gotSRTs = false;
		m_gotBootServers = false;		
	    	// Whichever of the two callbacks arrives second triggers the rebuild in checkIfDone.
	    	m_bmrResourcePortal.refreshSRTInfo(m_BMRSRTModelAdapter);   
		m_bmrHostsPortal.refreshBSInfo(m_BMRBSModelAdapter);
	}  
	
      	protected JVMultiViewPane getCurrentPane(){
      		return m_mvpSRT;
      	}

    	protected JToolBar createToolBar() {
		toolbar_ = new JToolBar();
		Insets smallNoMargin	= new Insets(0, 0, 0, 0);
		toolbar_.setFloatable(false);
		BaseMgmt.addToolBarSpacer(toolbar_);
		//Add Prepare To Restore button
		if (m_prepToRestoreAction == null)		
			m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_);
		
		// Actions are created here only when still null, so instances already built by
		// createMenuBar are reused and the toolbar shares their enabled state.
		ActionImageButton b = BaseMgmt.createImageButton(
			URL_GF_PrepareToRestore,
			m_prepToRestoreAction,TT_PrepareToRestore);
		toolbar_.add(b);
		b.setMargin(smallNoMargin);

		//Add Prepare To Discover button			
		if (m_prepDiscoverAction == null)
			m_prepDiscoverAction = new PtDAction(argumentSupplier_);

		b = BaseMgmt.createImageButton(URL_GF_PrepareToDiscover,m_prepDiscoverAction,TT_PrepareToDiscover);
		toolbar_.add(b);
		b.setMargin(smallNoMargin);

		//Add Delete SRT button
		if (m_delSRTAction == null)
			m_delSRTAction = new DeleteSRTAction();

		// Kept in a field because setMenuState toggles the button directly, so the toolbar must
		// exist before the first setMenuState call.
		m_delSRTbtn = BaseMgmt.createImageButton(URL_Gs_Delete, m_delSRTAction,TT_Delete);
		toolbar_.add(m_delSRTbtn);		
		m_delSRTbtn.setMargin(smallNoMargin);

		//Add Refresh button 
		if (m_refreshAction == null)
			m_refreshAction = new RefreshAction();

		b = BaseMgmt.createImageButton(URL_Gs_Refresh,m_refreshAction, TT_Refresh);
		toolbar_.add(b);
		b.setMargin(smallNoMargin);
		return toolbar_;
	}
    
    	protected JMenuBar createMenuBar(){
		// Unlike createToolBar, this always creates fresh actions, replacing any built earlier.
		m_refreshAction		= new RefreshAction();
		m_copySRTAction		= new CopySRTAction();
        	m_delSRTAction 		= new DeleteSRTAction();
        	m_prepToRestoreAction	= new SelectPtRAction(argumentSupplier_);
		m_prepDiscoverAction	= new PtDAction(argumentSupplier_);
        	m_showPropertyAction	= new ShowPropertyAction();
		m_exportAction= new ExportAction(this, getFrame());
        		
        	// Must follow the action creation above, because the popup stores these references; it
        	// also needs m_mvpSRT from initTables.
        	configurePopupMenus();       	       	
		m_menuEdit =new CommonMenu(MN_Edit);
		m_menuAction = new CommonMenu(MN_Actions);
		m_menuView =new CommonMenu(MN_View);
		m_menuEdit.add(m_delSRTAction);
		m_menuAction.add(m_showPropertyAction);
		m_menuAction.addSeparator();
		m_menuAction.add(m_prepToRestoreAction);
		m_menuAction.add(m_prepDiscoverAction);
		m_menuAction.addSeparator();		        
		m_menuView.add(m_refreshAction);			
		menubar_ =new JMenuBar();
		menubar_.add(m_menuEdit);
		menubar_.add(m_menuAction);
		menubar_.add(m_menuView);
		return menubar_;
        }

	protected void configurePopupMenus(){            	
		// Popup order is properties, delete, a separator, then export, filling all four slots.
		Object menuComponents[] = new Object[4];
		int count = 0;
		menuComponents[count++]=m_showPropertyAction;
		menuComponents[count++]=m_delSRTAction;                
		menuComponents[count++]=new JPopupMenu.Separator();
		menuComponents[count++]= m_exportAction;
		m_mvpSRT.setCustomPopupMenuObjects(menuComponents);
        }

	/**
	 * Bit meanings follow shouldEnable: 0 properties, 1 refresh, 2 copy, 3 delete, 5 export. The
	 * delete button takes its final state from bit 3, the later of its two calls.
	 */
	protected void setMenuState(BitSet enable){
		m_showPropertyAction.setEnabled(enable.get(0));
		m_copySRTAction.setEnabled(enable.get(2));
		m_delSRTbtn.setEnabled(enable.get(2));
		m_delSRTAction.setEnabled(enable.get(3));		
		m_delSRTbtn.setEnabled(enable.get(3));		
		m_refreshAction.setEnabled(enable.get(1));
		m_exportAction.setEnabled(enable.get(5));
	}	

	/**
	 * Example: three rows with one selected SRT in state 2 gives bits 0, 1, 3 and 5. With that SRT
	 * in state 4, bit 3 stays clear. An empty table gives only bit 1.
	 */
	protected BitSet shouldEnable(){
		BitSet flags = new BitSet(6);
		JVTable table = getCurrentPane().getTable();		
		if(table.getRowCount()>0)
			flags.set(5);	
		int cnt = table.getSelectedRowCount();					
		if(cnt>0){
			flags.set(0);        //ShowProperty
			if(Utilities.getSelectedObject(m_mvpSRT) !=null && Utilities.getSelectedObject(m_mvpSRT) instanceof Srt){			
				int selectionStatus = ((Srt)Utilities.getSelectedObject(m_mvpSRT)).getState();
				// SRTs in state 4 or 5 cannot be deleted
				if((selectionStatus != 4) && (selectionStatus != 5)){
					flags.set(3);
				}				
			}			 
		}
		// Refresh is enabled whatever the selection.
		flags.set(1);        //refresh       		
		return flags;
	}	

	class ShowPropertyAction extends BMRBasePanelAction {
	      	public ShowPropertyAction(){
			super(MNe_Properties,new ImageIcon(URL_GF_Properties));
			setEnabled(false);
		}		
		public void actionPerformed(ActionEvent e){
		    	Srt currentSrt = (Srt)getSelectedObject();
		    	// Falls back to the localized unknown text when no boot server matches the SRT's
		    	// id, for example while the list is empty.
		    	String bootServerName = vrts.nbu.admin.LocalizedConstants.ST_Unknown;
			for(int i=0; i < m_bootServers.length; i++){
				if(m_bootServers[i].getId() == currentSrt.getBootServerId()){
					bootServerName = m_bootServers[i].getName();
					break;
				}
			}
			
			// Dialogs are keyed by server name plus SRT name. An open one is hidden and shown
			// again to bring it forward instead of opening a duplicate.
			SrtPropertiesDialog propertyDialog = 
			SrtPropertiesDialogManager.getSrtPropertiesDialog(argumentSupplier_.getServerName()+
									currentSrt.getName());
			if (propertyDialog != null) {
			propertyDialog.hide();
			propertyDialog.show();
			return;
			}			
			// The wait cursor covers dialog construction and is reset after the dialog is
			// registered.
			getFrame().setCursor(waitCursor_);
			SrtPropertiesDialog srtPpties = 
			new SrtPropertiesDialog(argumentSupplier_,false,currentSrt,bootServerName);
			srtPpties.setTitle(Util.format(DG_SrtProperties,currentSrt.getName()));
			srtPpties.setLocationRelativeTo(getFrame());
			srtPpties.setVisible(true);
			srtPpties.toFront();
			SrtPropertiesDialogManager.addSrtPropertiesDialog(argumentSupplier_.getServerName()+
										currentSrt.getName(),srtPpties);
			getFrame().setCursor(defaultCursor_);  
		    }		    
	}
    
	class DeleteSRTAction extends BMRBasePanelAction {
		public DeleteSRTAction(){
			super(vrts.LocalizedConstants.MN_Delete,new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Delete));
	        	setEnabled(false);
		}	
		
		public void actionPerformed(ActionEvent e){
			//First confirm with the user
			m_srtDel = (Srt)getSelectedObject();
			// The confirmation defaults to No; declining returns before any request is made.
			if(!AttentionDialog.showYesNoDialog(getFrame(),Util.format(FMTq_DeleteSRT,
				m_srtDel.getName()),DG_BMRMgt,JOptionPane.ERROR_MESSAGE,JOptionPane.NO_OPTION)){
				return;
			}
			
			getFrame().setCursor(waitCursor_);
			// The portal takes an array, so the single SRT is wrapped in a one-element array.
			Srt[] srtArr = new Srt[1];
			srtArr[0] = m_srtDel;			
			// The wait cursor set above is reset by srtDeleted or portalException in the SRT
			// adapter.
			m_bmrResourcePortal.deleteSRT(srtArr, m_BMRSRTModelAdapter);
		 
	       	} 
       		
	}
    
	class CopySRTAction extends BMRBasePanelAction {
	      	public CopySRTAction(){
			super(vrts.LocalizedConstants.MNe_Copy, new ImageIcon(vrts.LocalizedConstants.URL_Gs_Copy)); 
			setEnabled(false);
		}
		
		public void actionPerformed(ActionEvent e){

			Srt currentSrt = (Srt)getSelectedObject();

			String srtCopyDlgName = Util.format(DG_CopyBMRSRT, currentSrt.getName());
			// Keyed by the formatted title followed by the server name, so copying the same SRT
			// again reuses the open dialog.
			CopySRTDialog srtCopyDialog = CopySRTDialogManager.getCopySRTDialog(srtCopyDlgName+ argumentSupplier_.getServerName());
			if (srtCopyDialog != null) {
				srtCopyDialog.hide();
				srtCopyDialog.show();
				return;
			}		
			getFrame().setCursor(waitCursor_);		
			CopySRTDialog copySrtDialog=new CopySRTDialog(argumentSupplier_,
									false,
									currentSrt,
									m_bootServers);						
			copySrtDialog.setLocationRelativeTo(getFrame());
			copySrtDialog.setVisible(true);
			copySrtDialog.toFront();
			CopySRTDialogManager.addCopySRTDialog(srtCopyDlgName+ argumentSupplier_.getServerName(),copySrtDialog);
			getFrame().setCursor(defaultCursor_);

		}	
			
    	}
    
	private void checkIfDone(){
		if(m_gotSRTs && m_gotBootServers){			
			// Selection is cleared before the model is replaced, so a kept row index cannot end up
			// pointing at a different SRT.
			m_mvpSRT.getTable().setSelectedDataModelRows(null);
			m_SRTTableModel.updateModel(m_srts, m_bootServers);
			// Recomputed after the update because the cleared selection turns off the
			// selection-dependent actions.
			setMenuState(shouldEnable());
			Utilities.setTableTitleString(m_mvpSRT,TA_BMRSRTs);
			m_uicComp.hideBusyAnimation();
		}
	 }
    
	class MyBMRSRTModelAdapter implements BMRSRTModelListener {
		/**
		 * Delete and copy replies carry the complete SRT list and are shown at once with the
		 * current boot servers, bypassing the two-flag wait.
		 */
		public void srtDeleted(BMRSRTModelEvent modEvent){
			m_srts=modEvent.getCompleteSRTInfo();
			m_SRTTableModel.updateModel(m_srts, m_bootServers);
			getFrame().setCursor(defaultCursor_);
		}
		public void srtCopied(BMRSRTModelEvent modEvent){
			m_srts=modEvent.getCompleteSRTInfo();
			m_SRTTableModel.updateModel(m_srts, m_bootServers);
			getFrame().setCursor(defaultCursor_);
		}
		public void srtRefreshed(BMRSRTModelEvent modEvent){
			m_srts=modEvent.getCompleteSRTInfo();
			m_gotSRTs = true;	
			checkIfDone();
		}		

		public void srtPackageInfoRetrieved(BMRSrtPackageModelEvent modEvent){
		}
		/**
		 * On failure this list's flag stays false, so checkIfDone will not rebuild the table until
		 * the next refresh.
		 */
		public void portalException(PortalExceptionEvent e){
			Utilities.handlePortalException(e,m_uicComp);			
			getFrame().setCursor(defaultCursor_);
			m_uicComp.hideBusyAnimation();
		}							
	}

	class MyBMRBSModelAdapter implements BMRBSModelListener {
	      public void bootServerRefreshed(BMRBSModelEvent modEvent){
			// Stores the full boot server list, marks it received and lets checkIfDone check
			// whether the SRT half is in too.
			m_bootServers = modEvent.getCompleteBSInfo();
			m_gotBootServers = true;
			checkIfDone();					
        	}    		    
        	public void portalException(PortalExceptionEvent e){
			Utilities.handlePortalException(e,m_uicComp);			
			getFrame().setCursor(defaultCursor_);
			m_uicComp.hideBusyAnimation();
        	}
    	}
}
