/*
 * A modal dialog that lets the user change the log location for a single host in a log-collection
 * size estimate, and check the free space there before accepting. The constructor stores the
 * owning CalculateDialog, the summary info and the HostLogSize, then builds the GUI. Building the
 * content panel creates the fields, attaches the validators and text listener, fills the fields
 * from HostLogSize and sets the state of the check button. The check button runs a worker that
 * sends a one-host request through the owner's delegate and shows the returned free space. OK
 * writes the new location and free space back into HostLogSize and hands it to the owner.
 */
package vrts.nbu.admin.support.collectWizard;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.BusyWorker;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InputTextValidator;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.support.dto.CollectLogSummaryInfo;
import vrts.nbu.admin.icache.support.dto.HostFreeSpace;
import vrts.nbu.admin.icache.support.dto.HostFreeSpaceList;
import vrts.nbu.admin.icache.support.dto.HostLogLocation;
import vrts.nbu.admin.icache.support.dto.HostLogSize;
import vrts.nbu.admin.support.common.DirPathValidator;
import vrts.nbu.admin.support.common.EmptyStringValidator;

public class ChangeLogLocationDialog  extends CommonBaseDialog implements LocalizedConstants{
    
      CommonLabel host;
    CommonLabel requiredSpace;
    CommonLabel logLocation;
    CommonLabel freeSpace;
    
    CommonTextField tfHost;
    CommonTextField tfRequiredSpace;
    CommonTextField tfLogLocation;
    CommonTextField tfFreeSpace;
    
    /**
     * The host entry being edited: it supplies the initial field values and is changed in place by
     * okButton_clicked, only when the location is valid and differs from the old one.
     */
    private final HostLogSize hostLogSize;
    private final CollectLogSummaryInfo collectLogSummaryInfo;

    private CommonImageButton btnCheckFreeSpace;
	 CalculateDialog calculateDialog;
	 /**
	  * Created lazily on the first click of the check button and reused for every later click.
	  */
	 CheckFreeSpaceWorker m_LoadWorker;
    
	 InputTextValidator emptyStringValidator;
	 DirPathValidator dirPathValidator;
	 
    public ChangeLogLocationDialog(CalculateDialog owner, CollectLogSummaryInfo collectLogSummaryInfo, HostLogSize hostLogSize) {
        super(owner, DG_Change_Log_Location, true, null);
		  this.calculateDialog = owner;
        this.hostLogSize = hostLogSize;
        this.collectLogSummaryInfo = collectLogSummaryInfo;
        // Must run after hostLogSize is assigned, because building the content panel calls
        // populateComponents, which reads it.
        createGUI();
    }
    
    private void initComponents() {
        host = new CommonLabel(LBc_Host);
        requiredSpace = new CommonLabel(LBc_RequiredSpace);
        logLocation = new CommonLabel(LBc_Alternate_Log_Location);
        freeSpace = new CommonLabel(LBc_FreeSpaceOn_Log_Location);
        
        tfHost = new CommonTextField(30);
		  tfHost.setEditable(false);
        tfRequiredSpace = new CommonTextField(20);
		  tfRequiredSpace.setEditable(false);
        tfLogLocation = new CommonTextField(30);
		  tfLogLocation.addTextListener(new TextChangeListener());
		  
		  // Both validators are kept in fields as well as attached to the text field, because
		  // isValidLogLocation and setButtonState call them directly.
		  emptyStringValidator = new EmptyStringValidator();
		  tfLogLocation.addValidator(emptyStringValidator);
		  dirPathValidator = new DirPathValidator();
		  tfLogLocation.addValidator(dirPathValidator);
		  
        tfFreeSpace = new CommonTextField(20);
		  tfFreeSpace.setEditable(false);
        
        btnCheckFreeSpace = new CommonImageButton(BT_Check_Free_Space);
        
		  btnCheckFreeSpace.addActionListener(new ActionListener() 
		  {
				public void actionPerformed(ActionEvent e) {					
					if(m_LoadWorker == null) {
						m_LoadWorker = new CheckFreeSpaceWorker();
					}          					

					// startWork is called directly here, so checkFreeSpace and its remote call run
					// on the event thread that delivered the click.
					m_LoadWorker.startWork(this);						
				}
			});
		  
		  populateComponents();
		  
		  // Evaluated once from the prefilled text, so the check button starts enabled only if
		  // that location passes both validators.
		  setButtonState();
    }
    
    private void populateComponents() {
        // With a null hostLogSize all four fields stay empty.
        if(hostLogSize != null) {
            tfHost.setText(hostLogSize.getHostName());
            tfRequiredSpace.setText(hostLogSize.getRequiredSpace());
            tfLogLocation.setText(getOldLogLocation()); //Set the same log location as user has provided by default .Later user can change it.
            tfFreeSpace.setText(hostLogSize.getFreeSpace());
        }
    }
    
    private void createGUI() {
        setLayout(new BorderLayout(0, 0));
        JPanel panel_1; 
        panel_1 = new JPanel(new BorderLayout(0, 8));
    	
        panel_1.setBorder(new EmptyBorder(8, 8, 8, 8));
        
        //Add the panels
        panel_1.add(getContentPanel(), BorderLayout.CENTER);
        panel_1.add(createButtonPanel(), BorderLayout.SOUTH);
    	
        setContentPane(panel_1);
        
        // The explicit 500x300 size plus insets is replaced by pack() on the next line, which
        // resizes the dialog to its preferred layout size.
        setSize(getInsets().left + getInsets().right + 500,
                getInsets().top +getInsets().bottom + 300);
        pack ();
    }

      
    protected JPanel createButtonPanel() {
      // Asks the base dialog for OK and CANCEL, with the other three slots set to "none".
      return createButtonPanel("OK", "CANCEL", "none", "none", "none");
      
      }
    
    private JPanel getContentPanel() {
        JPanel contentPanel = new JPanel(new GridBagLayout());				
        // Components are created here rather than in the constructor, so they exist only once
        // createGUI has requested the content panel.
        initComponents();
        // A four-row grid: labels in column 0, fields in column 1 spanning two columns with
        // weightx 1.0 to take extra width, except row 3, where the free-space field keeps one
        // column so the button fits in column 2.
        GUIHelper.addTo(contentPanel, host,      0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8, 8, 8, 8), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(contentPanel, tfHost,    1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8, 8, 8, 8), 1.0, 0.0, 2, 1);

        GUIHelper.addTo(contentPanel, requiredSpace,   0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8, 8, 8, 8), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(contentPanel, tfRequiredSpace, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8, 8, 8, 8), 1.0, 0.0, 2, 1);
        
        GUIHelper.addTo(contentPanel, logLocation,   0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8, 8, 8, 8), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(contentPanel, tfLogLocation, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8, 8, 8, 8), 1.0, 0.0, 2, 1);
        
        GUIHelper.addTo(contentPanel, freeSpace,   0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8, 8, 8, 8), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(contentPanel, tfFreeSpace,  1, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8, 8, 8, 8), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(contentPanel, btnCheckFreeSpace,   2, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(8, 8, 8, 8), 0.0, 0.0, 1, 1);
		  
        return contentPanel;
    }
    
    private String getNewLogLocation() {
        // Trimmed, so "  /logs " is treated the same as "/logs" for validation, comparison and the
        // request.
        return tfLogLocation.getText().trim();
    }
    
    /**
     * The location is valid only if it passes both the empty-string and the directory-path
     * validator.
     */
    private boolean isValidLogLocation() {
		  String newLogLocation = getNewLogLocation();
      if(!emptyStringValidator.isValid(newLogLocation) ||
			  !dirPathValidator.isValid(newLogLocation)) {
          return false;
      }
    	
      return true;
    }
    
    /**
     * Throws NullPointerException if hostLogSize or its log location is null.
     */
    private String getOldLogLocation() {
      return hostLogSize.getLogLocation().trim();
    }
    
    /**
     * A case-sensitive comparison of the two trimmed strings, so a change of letter case counts as
     * a change.
     */
    public boolean isLogLocationChanged() {
        return !getNewLogLocation().equals(getOldLogLocation());
    }
    
    public HostLogSize getHostLogSize() {
        return hostLogSize;
    }
    
    /**
     * A new DTO built from the current text; the host name comes from the read-only host field.
     */
    public HostLogLocation getHostLogLocation() {
        HostLogLocation hostLogLocation = new HostLogLocation();
        hostLogLocation.setLogLocation(getNewLogLocation());
        hostLogLocation.setHost(tfHost.getText());
        return hostLogLocation;
    }
    
    private HostLogLocation[] getHostLogLocationList() {
        // A one-element array, because the remote recalculation takes a list of host locations.
        HostLogLocation[] hostLogLocations = new HostLogLocation[1];
        hostLogLocations[0] = getHostLogLocation();
        return hostLogLocations;
    }
	 
	 protected void okButton_clicked()
	 {        
      // On invalid input the error is shown and focus returns to the field; the check below also
      // fails, so the dialog stays open.
      if(!isValidLogLocation() ) {
          AttentionDialog.showMessageDialog(this, 
					  ERROR_Enter_Valid_Location,
					  ERROR_DG_Invalid_Location, JOptionPane.ERROR_MESSAGE);
          tfLogLocation.requestFocus();
      }
		// If the location is unchanged nothing is written and the dialog stays open.
		if(isLogLocationChanged()&& isValidLogLocation()) {
			hostLogSize.setLogLocation(getNewLogLocation());
			// Copies whatever the free-space field holds; after any edit since the last check this
			// is the LB_Unknown text set by TextChangeListener.
			hostLogSize.setFreeSpace(getFreeSpace());
            collectLogSummaryInfo.setLogLocationChanged(true);
            // HostLogSize is updated first so the owner receives the new location and free space.
            calculateDialog.updateHostLogLocation(getHostLogSize());
			this.setVisible(false);
        }
    }
    
    private String getFreeSpace() {
        return tfFreeSpace.getText().trim();
    }
    
    private void checkFreeSpace() {        
        // Without a support case id the method returns with no remote call and leaves the
        // free-space field as it is.
        String supportCaseId = collectLogSummaryInfo.getId();
        if(supportCaseId == null || supportCaseId.trim().equals("")) {
            return;
        }
        try {
		    setWaitCursor(true);
            
            //Call remote functionality
            HostFreeSpaceList hostFreeSpaceList = calculateDialog.getSupportValetDelegate()
                .recalculateLogSizeForGivenHosts(supportCaseId, getHostLogLocationList());
            if( hostFreeSpaceList != null) {
                HostFreeSpace[] hostFreeSpace = hostFreeSpaceList.getHostFreeSpaceArr();
                if(hostFreeSpace != null && hostFreeSpace.length > 0 ) {
                    // Only the first entry is used, matching the single host in the request; a
                    // null list or empty array leaves the field unchanged.
                    updateFreeSpaceText(hostFreeSpace[0].getFreeSpace());
                }
            }
		    setWaitCursor(false);
        }
        catch(PortalException pe) {
            // On a PortalException its message is shown over the owner dialog and the wait cursor
            // is cleared, as on the normal path.
            AttentionDialog.showMessageDialog(calculateDialog, pe.getMessage(), ERROR_Calculate_Disk_Space, JOptionPane.ERROR_MESSAGE);
            tfLogLocation.requestFocus();
            setWaitCursor(false);
        }        
    }
    
    private void updateFreeSpaceText(String freeSpaceStr) {
        tfFreeSpace.setText(freeSpaceStr);
    }
    
    /**
     * Runs at start-up and after every edit of the location, so the button tracks the validators.
     */
    private void setButtonState() {
        if(isValidLogLocation()) {
            btnCheckFreeSpace.setEnabled(true);
        }
        else {
            btnCheckFreeSpace.setEnabled(false);
        }
    }

	 /**
	  * The whole check happens inside startWork; it returns null and the other two callbacks do
	  * nothing.
	  */
	 class CheckFreeSpaceWorker implements BusyWorker
	 {

		 public Object startWork(Object arg)
		 {
			 checkFreeSpace();
			 return null;
		 }

		 public void workInterrupted()
		 {
		 }

		 public void workFinished(Object workOutput)
		 {

		 }
	 }

	 class TextChangeListener implements TextListener
	 {		
		 public void textValueChanged(TextEvent tExt)
		 {
			 // Any edit makes the last free-space value stale, so it is shown as unknown until the
			 // user checks again.
			 if(tExt.getSource() == tfLogLocation)
			 {
				 tfFreeSpace.setText(LB_Unknown);
				 setButtonState();
			 }			 
		 }		 
	 }	 
}
