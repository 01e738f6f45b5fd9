/*
 * Builds the cleanup settings panel, loads its values from the shared property manager `pm` into
 * spinners and checkboxes, and writes them back for all hosts. getMyDisplayComponent creates every
 * widget, so it must run before any other method that touches a field. enableLicensedFeatures and
 * enableSpecificFeatures then set what is enabled and visible. That visibility decides which
 * properties refreshPanel reads and which ones updateChangedProperties and resetToDefaults write.
 * Checkbox clicks go through actionPerformed to the same on* helpers that refreshPanel uses to
 * match each spinner's enabled state to its checkbox.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;

/**
 * Registers itself as the ActionListener of its four checkboxes, so every click arrives in
 * actionPerformed below.
 */
public class Cleanups extends ConfigObject implements LocalizedConstants, HPConstants, ActionListener {

	// Cleanups Panel
	String title = SS_Cleanups;

	/**
	 * All labels, checkboxes, spinners and jpCleanup are null until getMyDisplayComponent assigns
	 * them, and each call to that method replaces them with new instances.
	 */
	CommonLabel	clMoveBackupJobToDoneState;
	CommonLabel	clDays;
	CommonLabel	clHours;
	CommonLabel	clFor1;
	CommonLabel	clFor2;
	CommonLabel	clFor3;
	CommonLabel	clDays1;
	CommonLabel	clDays2;
	CommonLabel	clDays3;
	CommonLabel clDays4;
	CommonLabel clAfter2;
	CommonLabel clAfter3;
	CommonLabel clAfter4;
	CommonLabel clAfter5;
	CommonLabel clMinutes;
	CommonLabel clKeepVaultLogs;
	CommonLabel	clImgCleanup;
	CommonLabel	clHours2;
	CommonLabel	clCatalogCleanup;
	CommonCheckBox	tcbDeleteLogs;
	/**
	 * Works the opposite way to the other checkboxes: selected means vault sessions are kept,
	 * which is stored as 0, and the spinner is disabled.
	 */
	CommonCheckBox	tcbForever;
	CommonCheckBox	tcbDeleteTIRInfo;
	CommonCheckBox	tcbMoveRestoreJobToDoneState;
	/**
	 * Of these spinners, only the log, TIR, vault and restore spinners have a checkbox that
	 * toggles them; the backup, image and catalog spinners stay enabled and are written whenever
	 * visible and not blank.
	 */
	TriStateSpinner	tsDurRetLogs;
	TriStateSpinner	tsHowLTKTIR;
	TriStateSpinner	tsKeepVaultSessionsDays;
	TriStateSpinner	tsMaxTimeBackupJobsIncomplete;
	TriStateSpinner tsMaxTimeRestoreJobsIncomplete;
	TriStateSpinner	tsImgCleanup;
	TriStateSpinner	tsCatalogCleanupWaitTime;

   JPanel		jpCleanup;

	// CONSTRUCTOR
	Cleanups(HPD hpd) { super(hpd);  }


	////////////////////////////////////////////////////////////////////////////////
	//	This method provides implemented sub class a icon to appear on node.
	//
	//	FUNC:
	//		Returns an ImageIcon object for tree node icon.
	//	PARAMS:	none
	//	RETURN:	ImageIcon
	////////////////////////////////////////////////////////////////////////////////
	ImageIcon getImageIcon() {
		// Builds a new icon object on each call from the URL constant.
		return new ImageIcon(URL_GF_Cleanup);
	}

	//	This method is to draw up the UI panel. As all other methods, its a protected
	//	method that, upon execution, will remain in scope with in this package. Thus
	//	another method in a dirent class frmo this same package can invoke this method.
	//	To add more components to this panelsubmit the component to the jp. Then use any
	//	layout manager of choice, GridBag is always a best bet.
	protected JPanel getMyDisplayComponent() {
		
		// Each top inset of 20 leaves a gap above a heading row; each right inset adds 30 pixels
		// of left margin so the right column sits apart from the left.
		Insets	iTopLeftInsets = new Insets(20,0,0,1);
		Insets	iBottomLeftInsets = new Insets(0,3,5,0);
	
		Insets	iTopRightInsets = new Insets(20,30,0,1);
		Insets	iBottomRightInsets = new Insets(0,2,5,0);

		tcbDeleteLogs	= new CommonCheckBox(LB_DeleteLogs);
		tcbDeleteTIRInfo	= new CommonCheckBox(LB_DeleteTIRInformation);
		tcbMoveRestoreJobToDoneState  = new CommonCheckBox(LB_MoveRestoreJobToDoneState);
		clMoveBackupJobToDoneState = new CommonLabel(LB_MoveBackupJobToDoneState);
		clKeepVaultLogs		= new CommonLabel(LBc_KeepVaultLogs);
		clImgCleanup		= new CommonLabel(LBc_CleanUpInterval);
		tcbForever		= new CommonCheckBox(LB_Forever);
		clCatalogCleanup = new CommonLabel(LBc_CatalogCleanupWait);
		
		// These starting values matter only until refresh or a click overwrites them; the on*
		// helpers reseed a spinner with 1 when it leaves tri-state.
		tsDurRetLogs = new TriStateSpinner(1, 1, 32767, 1);
		tsHowLTKTIR	= new TriStateSpinner(1, 1, 32767, 1);
		tsMaxTimeBackupJobsIncomplete= new TriStateSpinner(1, 1, 72, 1);
		tsMaxTimeRestoreJobsIncomplete = new TriStateSpinner(1, 1, 365, 1);
		tsKeepVaultSessionsDays	= new TriStateSpinner(1, 1, Integer.MAX_VALUE, 1);
		tsImgCleanup	= new TriStateSpinner(12, 0, 744, 1);
		tsCatalogCleanupWaitTime = new TriStateSpinner(60, 0, 720, 1);

		// Set label to fields
		clMoveBackupJobToDoneState.setLabelFor(tsMaxTimeBackupJobsIncomplete);
		clKeepVaultLogs.setLabelFor(tsKeepVaultSessionsDays);
		clImgCleanup.setLabelFor(tsImgCleanup);
		clCatalogCleanup.setLabelFor(tsCatalogCleanupWaitTime);

		// Each row gets its own "hours", "days", "After" or "For" label instance because a Swing
		// component can have only one parent container.
		clHours     = new CommonLabel(LB_hours);
		clHours2    = new CommonLabel(LB_hours);
		clDays1     = new CommonLabel(LB_days);
		clDays2     = new CommonLabel(LB_days);	
		clDays3     = new CommonLabel(LB_days);	
		clDays4     = new CommonLabel(LB_days);
		clMinutes	= new CommonLabel(LB_minutes);
		clAfter2    = new CommonLabel(LB_After);
		clAfter3    = new CommonLabel(LB_After);	
		clAfter4    = new CommonLabel(LB_After);
		clAfter5    = new CommonLabel(LB_After);
		clFor1      = new CommonLabel(LB_For);
		clFor2      = new CommonLabel(LB_For);
		clFor3      = new CommonLabel(LB_For);
	
		// Only the checkboxes are listened to; spinner edits are not seen until
		// updateChangedProperties reads them.
		tcbDeleteLogs.addActionListener(this);
		tcbDeleteTIRInfo.addActionListener(this);
		tcbForever.addActionListener(this);
		tcbMoveRestoreJobToDoneState.addActionListener(this);


		// CLEANUP		
		jpCleanup = new JPanel(new GridBagLayout());

		GUIHelper.addTo( jpCleanup, tcbDeleteLogs,	0, 1, 4,1, 0,0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, iTopLeftInsets, 0,0);
		GUIHelper.addTo( jpCleanup, tcbDeleteTIRInfo,   4, 1, 4,1, 0,0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, iTopRightInsets, 0,0);

		//------------------------
		JPanel jpLogs = new JPanel(new GridBagLayout());
		
		GUIHelper.addTo( jpLogs, clFor1, 1, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, iBottomRightInsets, 0,0);		
		GUIHelper.addTo( jpLogs, tsDurRetLogs, 2, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,iBottomLeftInsets, 0,0);
		GUIHelper.addTo( jpLogs, clDays1, 3, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, iBottomRightInsets, 0,0);
			
		// The logs subpanel goes under its checkbox; the TIR subpanel below mirrors it on the
		// right with a wider 40-pixel left inset.
		GUIHelper.addTo( jpCleanup, jpLogs,	0, 2, 3,1, 0,0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,10,0,0), 0,0);
		//-----------------------

		//-----------------------
		JPanel jpTIR = new JPanel(new GridBagLayout());

		GUIHelper.addTo( jpTIR, clFor2, 1, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, iBottomRightInsets, 0,0);		
		GUIHelper.addTo( jpTIR, tsHowLTKTIR, 2, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,iBottomLeftInsets, 0,0);
		GUIHelper.addTo( jpTIR, clDays2, 3, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, iBottomRightInsets, 0,0);	
			
		GUIHelper.addTo( jpCleanup,    jpTIR, 4, 2, 3, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,40,0,0), 0,0);
		//-----------------------

		GUIHelper.addTo( jpCleanup, clKeepVaultLogs,    0, 3,    4,1, 0,0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, iTopLeftInsets, 0,0);
		GUIHelper.addTo( jpCleanup,  tcbMoveRestoreJobToDoneState ,         4, 3, 4,1, 0,0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, iTopRightInsets, 0,0);
										
		//-----------------------
		JPanel jpClVaultLogs = new JPanel(new GridBagLayout());

		GUIHelper.addTo( jpClVaultLogs, clFor3, 1, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, iBottomRightInsets, 0,0);		
		GUIHelper.addTo( jpClVaultLogs, tsKeepVaultSessionsDays, 2, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, iBottomLeftInsets, 0,0);
		GUIHelper.addTo( jpClVaultLogs, clDays3, 3, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, iBottomRightInsets, 0,0);	
			
		GUIHelper.addTo( jpCleanup, jpClVaultLogs, 0, 4, 3, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,10,0,0), 0,0);
			
		//-----------------------
		JPanel jpREStartJob = new JPanel(new GridBagLayout());

		GUIHelper.addTo( jpREStartJob, clAfter2, 1, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, iBottomRightInsets, 0,0);		
		GUIHelper.addTo( jpREStartJob, tsMaxTimeRestoreJobsIncomplete, 2, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, iBottomLeftInsets, 0,0);
		GUIHelper.addTo( jpREStartJob, clDays4, 3, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, iBottomRightInsets, 0,0);
			
		GUIHelper.addTo( jpCleanup, jpREStartJob, 4, 4, 3, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,40,0,0), 0,0);	
			
		// The Forever checkbox is added directly to jpCleanup, not inside the vault subpanel it
		// controls.
		GUIHelper.addTo( jpCleanup, tcbForever,			0, 5, 1,1, 0,0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, iBottomRightInsets, 0,0);
			
			
		GUIHelper.addTo( jpCleanup, clImgCleanup,			0, 6, 1,1, 0,0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, iTopLeftInsets, 0,0);
						
		GUIHelper.addTo( jpCleanup, clMoveBackupJobToDoneState,		4, 6, 4,1, 0,0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, iTopRightInsets, 0,0);

		GUIHelper.addTo(jpCleanup, clCatalogCleanup,0,8,1,1,0,0,
		GridBagConstraints.WEST, GridBagConstraints.NONE, iTopLeftInsets, 0,0);

		//-----------------------

		JPanel jpBackupIncompJob = new JPanel(new GridBagLayout());

		GUIHelper.addTo( jpBackupIncompJob, clAfter3, 1, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, iBottomRightInsets, 0,0);		
		GUIHelper.addTo( jpBackupIncompJob, tsMaxTimeBackupJobsIncomplete, 2, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, iBottomLeftInsets, 0,0);
		GUIHelper.addTo( jpBackupIncompJob, clHours, 3, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, iBottomRightInsets, 0,0);	
			
		//-----------------------
		JPanel jpImgCl = new JPanel(new GridBagLayout());

		GUIHelper.addTo( jpImgCl, clAfter4, 1, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, iBottomRightInsets, 0,0);		
		GUIHelper.addTo( jpImgCl, tsImgCleanup , 2, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, iBottomLeftInsets, 0,0);
		GUIHelper.addTo( jpImgCl, clHours2   ,          3, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, iBottomRightInsets, 0,0);
			
		// The backup and image subpanels are given the same row index; the backup one can be
		// hidden later by enableSpecificFeatures while the image one stays.
		GUIHelper.addTo( jpCleanup, jpBackupIncompJob,   4, 7, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,40,0,0), 0,0);
		GUIHelper.addTo( jpCleanup, jpImgCl, 0, 7, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,10,0,0), 0,0);

		JPanel jpCatalogWait = new JPanel(new GridBagLayout());
		GUIHelper.addTo(jpCatalogWait, clAfter5,1,0,1,1,0,0,
		GridBagConstraints.WEST,GridBagConstraints.NONE,iBottomRightInsets,0,0);
		GUIHelper.addTo(jpCatalogWait,tsCatalogCleanupWaitTime,2,0,1,1,0,0,
		GridBagConstraints.WEST,GridBagConstraints.NONE,iBottomLeftInsets,0,0);
		GUIHelper.addTo(jpCatalogWait,clMinutes,3,0,1,1,0,0,
		GridBagConstraints.WEST,GridBagConstraints.NONE,iBottomRightInsets,0,0);
		// The catalog subpanel follows its heading; both are hidden below release 650000.
		GUIHelper.addTo(jpCleanup,jpCatalogWait,0,9,1,1,0,0,
		GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,10,0,0),0,0);
		// The same panel object is also kept in jpCleanup.
		return jpCleanup;
	} // END getMyDisplayComponent()

	//	This overwrite indicates that this class is licensed. Return true if the class is
	//	lisenced.
	protected boolean isLicenseNeeded(){ return true; }

	/**
	 * When feature 2 is not active on every host, the whole vault row, including Forever, is
	 * disabled; onDeleteVaultLogs then returns early, so it never re-enables these widgets.
	 */
	protected void enableLicensedFeatures() {
		boolean licenseDepotactive = pm.isFeatureActiveForAllHosts(2);	
		clKeepVaultLogs.setEnabled(licenseDepotactive);
		tsKeepVaultSessionsDays.setEnabled(licenseDepotactive);
		clFor3.setEnabled(licenseDepotactive);
		clDays3.setEnabled(licenseDepotactive);
		tcbForever.setEnabled(licenseDepotactive);
	}

	//	Shows or hides components depending on the minimum release number of all hosts.
	protected void enableSpecificFeatures() {
		// Restore job cleanup needs all hosts at release 451000 or later
		boolean enable = (pm.getMinReleaseNumberOfAllHosts()) >= 451000 ;
		// For example, a minimum release of 480000 shows the restore row (at least 451000), hides
		// the backup row (below 500000) and hides the catalog row (below 650000).
		tcbMoveRestoreJobToDoneState.setVisible(enable);
		tsMaxTimeRestoreJobsIncomplete.setVisible(enable);
		clDays4.setVisible(enable);
		clAfter2.setVisible(enable);
		// From here on `enable` means the hosts are below the threshold, so each setVisible call
		// negates it.
		enable = (pm.getMinReleaseNumberOfAllHosts()) <500000 ;
		clMoveBackupJobToDoneState.setVisible(!enable);
		tsMaxTimeBackupJobsIncomplete.setVisible(!enable);
		clHours.setVisible(!enable);
		clAfter3.setVisible(!enable);

		enable = (pm.getMinReleaseNumberOfAllHosts()) <650000 ;
		clCatalogCleanup.setVisible(!enable);
		tsCatalogCleanupWaitTime.setVisible(!enable);
		clAfter5.setVisible(!enable);
		clMinutes.setVisible(!enable);
	}

	protected int getNodeID() {
		return 39;
	}

	String getDisplayName() {
		return title;
	}

	protected String getNodeTitle() {
		return title;
	}

	/**
	 * With initBothTabs true every property is loaded and the on* helpers resync enabled states at
	 * the end. With it false only the block whose spinner equals lastFocus runs, and it returns
	 * right after. If lastFocus matches no block, every load is skipped and only the on* calls
	 * run.
	 */
	protected void refreshPanel(boolean initBothTabs) {
		
		String firstHost = pm.getFirstHostName();
		// Keys are read with the first host's name and a dot in front, e.g. host "hostA" gives
		// "hostA.CLI_GA_RET_LOGS_DURATION"; one host's value is used only when isPropertySame is
		// true.
		String breakell = firstHost + ".";
		
		if(initBothTabs || lastFocus == tsDurRetLogs ) {
			try {
				// When isPropertySame is false, the widgets are left as they are.
				if(pm.isPropertySame("CLI_GA_RET_LOGS_DURATION") == false){
				}
				else {
					// A stored 0 means off: the box is cleared and the spinner keeps its old
					// value. For example "7" ticks the box and shows 7. A missing (null) or
					// non-numeric value makes parseInt throw, and the catch loads the default
					// instead.
					int nValue = Integer.parseInt(pm.getProperty(breakell + "CLI_GA_RET_LOGS_DURATION"));
					if (nValue == 0 ) {
						tcbDeleteLogs.setSelected(false);}
					else {
						tcbDeleteLogs.setSelected(true);
						tsDurRetLogs.setCurrentValue(nValue);
					}
				}
			}
			catch(NumberFormatException numberformatexception) {
				// Only the spinner gets the default; the checkbox keeps its previous state. A
				// non-numeric default would throw again from inside the catch and leave this
				// method.
				tsDurRetLogs.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("CLI_GA_RET_LOGS_DURATION")));
			}
			if (initBothTabs == false)
				return;
		}
		
		if(initBothTabs || lastFocus == tsHowLTKTIR) {
			try {
				if(pm.isPropertySame("CLI_GA_KEEP_TIR_INFO") == false){
				}
				else {
					int nValue = Integer.parseInt(pm.getProperty(breakell + "CLI_GA_KEEP_TIR_INFO"));
					if (nValue == 0 ) {
						tcbDeleteTIRInfo.setSelected(false);}
					else { 
					    tcbDeleteTIRInfo.setSelected(true);
						tsHowLTKTIR.setCurrentValue(nValue);
					}
				}
			}
			catch(NumberFormatException numberformatexception) {
				tsHowLTKTIR.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("CLI_GA_KEEP_TIR_INFO")));
			}
			if (initBothTabs == false)
				return;
		}
		if(initBothTabs || lastFocus == tsKeepVaultSessionsDays) {
			try {
				if(pm.isPropertySame("KEEP_VAULT_SESSIONS_DAYS") == false){
				}	
				else {
					// Here 0 selects Forever, the reverse of the two blocks above.
					int nValue = Integer.parseInt(pm.getProperty(breakell + "KEEP_VAULT_SESSIONS_DAYS"));
					if (nValue == 0 ) {
						tcbForever.setSelected(true);}
					else {
						tcbForever.setSelected(false);
						tsKeepVaultSessionsDays.setCurrentValue(nValue);
					}

				}
			}
			catch(NumberFormatException numberformatexception) {
				tsKeepVaultSessionsDays.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("KEEP_VAULT_SESSIONS_DAYS")));
			}
			if (initBothTabs == false)
				return;
		}

		// Hidden rows are never read, so on hosts below release 500000 this property is not loaded
		// at all.
		if (tsMaxTimeBackupJobsIncomplete.isVisible()){
			if(initBothTabs || lastFocus == tsMaxTimeBackupJobsIncomplete) {
				try {
					if(pm.isPropertySame("INCOMPLETE_BKUP_JOB_CLEAN_INTERVAL") == false){
							}	
					else {
						// This property has no checkbox, so 0 has no special meaning here and the
						// value goes straight into the spinner.
						tsMaxTimeBackupJobsIncomplete.setCurrentValue(Integer.parseInt(pm.getProperty(breakell + "INCOMPLETE_BKUP_JOB_CLEAN_INTERVAL")));
									}
						}
					catch(NumberFormatException numberformatexception) {
					tsMaxTimeBackupJobsIncomplete.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("INCOMPLETE_BKUP_JOB_CLEAN_INTERVAL")));
					}
					if (initBothTabs == false)
						return;
			}
		}
				
		// Shown only at release 451000 and above; a stored 0 clears the restore checkbox as for
		// the logs.
		if (tsMaxTimeRestoreJobsIncomplete.isVisible()){
			if(initBothTabs || lastFocus == tsMaxTimeRestoreJobsIncomplete) {
				try {
					if(pm.isPropertySame("INCOMPLETE_JOB_CLEAN_INTERVAL") == false){
					}
					else {
						int nValue = Integer.parseInt(pm.getProperty(breakell + "INCOMPLETE_JOB_CLEAN_INTERVAL"));
						if (nValue == 0 ) {
							tcbMoveRestoreJobToDoneState.setSelected(false);
						}
						else {
							tcbMoveRestoreJobToDoneState.setSelected(true);
							tsMaxTimeRestoreJobsIncomplete.setCurrentValue(nValue);
						}
					}
				}
				catch(NumberFormatException numberformatexception) {
					tsMaxTimeRestoreJobsIncomplete.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("INCOMPLETE_JOB_CLEAN_INTERVAL")));
				}
				if (initBothTabs == false)
					return;
			}
		}
		// The image and catalog blocks run whether or not their rows are visible.
		if (initBothTabs || lastFocus == tsImgCleanup){
			try{
				if (pm.isPropertySame("CLEANUP_INTERVAL") == false){

				}
				else{
					int nValue = Integer.parseInt(pm.getProperty(breakell+"CLEANUP_INTERVAL"));
					tsImgCleanup.setCurrentValue(nValue);
				}
			}
			catch(NumberFormatException numberformatexception){
				tsImgCleanup.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("CLEANUP_INTERVAL")));
			}
			if (initBothTabs == false){
				return ;
			}
		}
		if (initBothTabs || lastFocus == tsCatalogCleanupWaitTime){
			try{
				if(pm.isPropertySame("CATALOG_CLEANUP_WAIT") == false){

				}
				else{
					int nValue = Integer.parseInt(pm.getProperty(breakell+"CATALOG_CLEANUP_WAIT"));
					tsCatalogCleanupWaitTime.setCurrentValue(nValue);
				}
			}
			catch(NumberFormatException numberformatexception){
				tsCatalogCleanupWaitTime.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("CATALOG_CLEANUP_WAIT")));
			}
			if(initBothTabs == false){
				return ;
			}
		}
		// init=true syncs enabled state and tri-state to the checkbox without reseeding the
		// spinner with 1, so the values just loaded are kept.
		onDeleteLogs(true);
		onDeleteTIRInfo(true);
		onDeleteVaultLogs(true);
		onMoveRestoreJobToDoneState(true);
	}


	////////////////////////////////////////////////////////////////////////////////
	//	These functions provide various ActionListener handling
	//
	//	FUNC:
	//		divert event to private sub functions depending upon object that triggered event
	////////////////////////////////////////////////////////////////////////////////
	public void actionPerformed(ActionEvent actionevent) {

		// Allow the base class to handle any general actions
		super.actionPerformed(actionevent);

		//----------------------------------------------------------------------------
		// CLEANUP PANEL			
		//----------------------------------------------------------------------------
		Object obj = actionevent.getSource();
		
		// Dispatch compares the event source by identity with each checkbox, after the base class
		// has seen the event; init=false lets a spinner leaving tri-state be seeded with 1.
		if(obj == this.tcbDeleteLogs) {
			onDeleteLogs(false);
			return;
		}
		if(obj == this.tcbDeleteTIRInfo) {
			onDeleteTIRInfo(false); // separated out for reusability
			return;
		}
		if(obj == this.tcbForever) {
			onDeleteVaultLogs(false); // separated out for reusability
			return;
		}
		if(obj == this.tcbMoveRestoreJobToDoneState) {
			onMoveRestoreJobToDoneState(false); // separated out for reusability
			return;
		}


	}

	////////////////////////////////////////////////////////////////////////////////
	//	These functions provide various ActionListener handling for the different
	//  specific tasks
	//
	//	FUNC:
	//		divert event to private sub functions depending upon object that triggered event
	////////////////////////////////////////////////////////////////////////////////

	private void onDeleteLogs(boolean init) {
		
		// When ticked from a click while the spinner is tri-state, the spinner leaves tri-state
		// with value 1; when cleared, it goes back to tri-state and is disabled with its labels.
		if(tcbDeleteLogs.isSelected()) {
			if (init == false) {
				// Change tristate to enter a value
				if(tsDurRetLogs.isTriState()) {
					tsDurRetLogs.setTriStateBehaviour(false);
					tsDurRetLogs.setCurrentValue(1);
				}
			}
			// Reenable the fields
			tsDurRetLogs.setEnabled(true);
			clFor1.setEnabled(true);
			clDays1.setEnabled(true);
		}
		else {
			// tristate
			tsDurRetLogs.setTriStateBehaviour(true);
			tsDurRetLogs.setEnabled(false);
			clFor1.setEnabled(false);
			clDays1.setEnabled(false);
		}
		
		
	}
	
	/**
	 * Exits before changing anything when the vault feature is not active on all hosts, which
	 * keeps the disabled state set by enableLicensedFeatures.
	 */
	private void onDeleteVaultLogs(boolean init) {
		
		boolean licenseOK = pm.isFeatureActiveForAllHosts(2);
		if (!licenseOK) return;
			
		// The branches are inverted compared with the other helpers: a cleared Forever box enables
		// the spinner, seeding 1 on a click from tri-state.
		if(tcbForever.isSelected() == false) {
			if (init == false) {
				// Change tristate to enter a value
				if(tsKeepVaultSessionsDays.isTriState()) {
					tsKeepVaultSessionsDays.setTriStateBehaviour(false);
					tsKeepVaultSessionsDays.setCurrentValue(1);					
				}
			}
			// Reenable the fields
			tsKeepVaultSessionsDays.setEnabled(true);
			tcbForever.setSelected(false);
			clFor3.setEnabled(true);
			clDays3.setEnabled(true);
		}
		else {
			// tristate
			tsKeepVaultSessionsDays.setTriStateBehaviour(true);
			tsKeepVaultSessionsDays.setEnabled(false);
			clFor3.setEnabled(false);
			clDays3.setEnabled(false);
			tcbForever.setSelected(true);
			
		}		
	}

	/**
	 * Same pattern as onDeleteLogs for the TIR checkbox, spinner and its For/days labels.
	 */
	private void onDeleteTIRInfo(boolean init) {
		
		if(tcbDeleteTIRInfo.isSelected()) {
			if (init == false) {
				// Change tristate to enter a value
				if(tsHowLTKTIR.isTriState()) {
					tsHowLTKTIR.setTriStateBehaviour(false);
					tsHowLTKTIR.setCurrentValue(1);
				}
			}
			// Reenable the fields
			tsHowLTKTIR.setEnabled(true);
			clFor2.setEnabled(true);
			clDays2.setEnabled(true);
		}
		else {
			// tristate
			tsHowLTKTIR.setTriStateBehaviour(true);
			tsHowLTKTIR.setEnabled(false);
			clFor2.setEnabled(false);
			clDays2.setEnabled(false);
		}
	}

	/**
	 * Same pattern for the restore row; it runs even when enableSpecificFeatures has hidden that
	 * row, because only visibility is changed there.
	 */
	private void onMoveRestoreJobToDoneState(boolean init) {
		
		if(tcbMoveRestoreJobToDoneState.isSelected()) {
			if (init == false) {
				// Change tristate to enter a value
				if(tsMaxTimeRestoreJobsIncomplete.isTriState()) {
					tsMaxTimeRestoreJobsIncomplete.setTriStateBehaviour(false);
					tsMaxTimeRestoreJobsIncomplete.setCurrentValue(1);
				}
			}
			// Reenable the fields
			tsMaxTimeRestoreJobsIncomplete.setEnabled(true);
			clAfter2.setEnabled(true);
			clDays4.setEnabled(true);
		}
		else {
			// tristate
			tsMaxTimeRestoreJobsIncomplete.setTriStateBehaviour(true);
			tsMaxTimeRestoreJobsIncomplete.setEnabled(false);
			clAfter2.setEnabled(false);
			clDays4.setEnabled(false);
		}
	}

	////////////////////////////////////////////////////////////////////////////////
	//	Implemented sub class is requred to provide this menthod. With in this method
	//	initialing any internal or external data model and forwarding to
	//
	//	FUNC:
	//		ManageProperty class, (HPMangerD).
	//	PARAMS:	None
	//	RETURNS:
	//		String containing property tag that was failed to be set.
	////////////////////////////////////////////////////////////////////////////////
	String updateChangedProperties () {

		// CLI_GA_RET_LOGS_DURATION
		int nValue = 0;
		// One nValue is reused across every property below. A ticked box with a non-blank spinner
		// writes the spinner value, and a cleared box writes 0.
		if(tcbDeleteLogs.isSelected()) {
			if(tsDurRetLogs.isBlank() == false) {
				// We know user selected a value
				nValue = tsDurRetLogs.getCurrentValue();
			}
		}
		else 
		{
			nValue = 0;
		}
		// The value is written as decimal text, e.g. 14 becomes "14", for every host, whatever the
		// row's visibility.
		pm.setPropertyForAllHosts("CLI_GA_RET_LOGS_DURATION", "" + nValue);

		// CLI_GA_KEEP_TIR_INFO
		if(tcbDeleteTIRInfo.isSelected()) {
			if(tsHowLTKTIR.isBlank() == false) {
				// We know user selected a value
				nValue = tsHowLTKTIR.getCurrentValue();
			}
		}
		else {
			nValue = 0;
		}
		pm.setPropertyForAllHosts("CLI_GA_KEEP_TIR_INFO", "" + nValue);

		// KEEP_VAULT_SESSIONS_DAYS
		if(tcbForever.isSelected() == false) { // cleared == false
			if(tsKeepVaultSessionsDays.isBlank() == false) {
				// We know user selected a value
				nValue = tsKeepVaultSessionsDays.getCurrentValue();
			}
		}
		else {
			nValue = 0;
		}
		pm.setPropertyForAllHosts("KEEP_VAULT_SESSIONS_DAYS", "" + nValue);


		// INCOMPLETE_BKUP_JOB_CLEAN_INTERVAL
		if (tsMaxTimeBackupJobsIncomplete.isVisible()){
			if(tsMaxTimeBackupJobsIncomplete.isBlank() == false)	{
				nValue = tsMaxTimeBackupJobsIncomplete.getCurrentValue();			
				pm.setPropertyForAllHosts("INCOMPLETE_BKUP_JOB_CLEAN_INTERVAL", "" + nValue);
			}
		}
		// INCOMPLETE_JOB_CLEAN_INTERVAL
		if (tcbMoveRestoreJobToDoneState.isSelected()==true){
			if (tsMaxTimeRestoreJobsIncomplete.isVisible()){
				if(tsMaxTimeRestoreJobsIncomplete.isBlank() == false) {
					nValue = tsMaxTimeRestoreJobsIncomplete.getCurrentValue();
					pm.setPropertyForAllHosts("INCOMPLETE_JOB_CLEAN_INTERVAL", "" + nValue);
				}
			}
		}
		else if (tsMaxTimeRestoreJobsIncomplete.isVisible()){
			// When the box is clear and the restore row is shown, 0 is written.
			nValue = 0;
			pm.setPropertyForAllHosts("INCOMPLETE_JOB_CLEAN_INTERVAL", "" + nValue);
		}
		// CLEANUP_INTERVAL
		if (tsImgCleanup.isVisible()){
			if( tsImgCleanup.isBlank() == false){
				nValue = tsImgCleanup.getCurrentValue();
				pm.setPropertyForAllHosts("CLEANUP_INTERVAL", "" +nValue );
			}
		}
		if (tsCatalogCleanupWaitTime.isVisible()){
			if(tsCatalogCleanupWaitTime.isBlank() == false){
				nValue = tsCatalogCleanupWaitTime.getCurrentValue();
				pm.setPropertyForAllHosts("CATALOG_CLEANUP_WAIT", "" + nValue);
			}
		}
		// Always returns null, so no failed property tag is reported from here.
		return null;
	}


	/**
	 * The first three properties are always reset, and the rest only when their spinner is
	 * visible, the same rule updateChangedProperties follows. The widgets are not reloaded here.
	 */
	protected void resetToDefaults() {
		//reset items to default
		pm.resetToDefaultForAllHosts("CLI_GA_RET_LOGS_DURATION");
		pm.resetToDefaultForAllHosts("CLI_GA_KEEP_TIR_INFO");
		pm.resetToDefaultForAllHosts("KEEP_VAULT_SESSIONS_DAYS");
		
		// This property is only set if the current minimum release number of the catalog is at least 500000
		if (tsMaxTimeBackupJobsIncomplete.isVisible())
			pm.resetToDefaultForAllHosts("INCOMPLETE_BKUP_JOB_CLEAN_INTERVAL");

		if (tsMaxTimeRestoreJobsIncomplete.isVisible())			
			pm.resetToDefaultForAllHosts("INCOMPLETE_JOB_CLEAN_INTERVAL");
		
		if (tsImgCleanup.isVisible())
			pm.resetToDefaultForAllHosts("CLEANUP_INTERVAL");
		if (tsCatalogCleanupWaitTime.isVisible())
			pm.resetToDefaultForAllHosts("CATALOG_CLEANUP_WAIT");
	}

}
