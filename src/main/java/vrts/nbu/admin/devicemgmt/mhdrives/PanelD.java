/*
 * Runs the wizard page where the user names a shared drive, picks its type and says whether it
 * sits in a robotic library, with a robot host when it does. initialize fills the widgets from a
 * MultihostedDriveInfo, or clears them for a new drive, and loads the drive types once. Key and
 * checkbox events re-run allFieldsFilled, so Next is enabled only when the name, the type and, for
 * robotic drives, the host are set. getNextArgument writes the widget values back into the same
 * mhDrive_ object, and getNextPanel branches on the robot checkbox. The picklist hides optical
 * types, so getDriveType maps its position back through toDriveTypeIndex.
 */
package vrts.nbu.admin.devicemgmt.mhdrives;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;
import vrts.nbu.admin.icache.MultihostedDriveInfo;
import vrts.nbu.admin.icache.RobotInfo;

public class PanelD extends MHDWizardPanel implements KeyListener, ItemListener {
    
    /**
     * hostAttrPortal is kept only for initialize, which uses it to load the drive type picklist.
     */
    public PanelD(DefaultWizardPanelArgSupplier parent, DeviceMgmtInf deviceMgmt, HostAttrPortal hostAttrPortal)
    {
        super(3, parent, LocalizedConstants.LB_PanelD_header, LocalizedConstants.LB_PanelD_subheader,
            false,
            deviceMgmt);
        hostAttrPortal_ = hostAttrPortal;
        debugHeader = "MM.mhdrives.PanelD";
    }
    
    protected Component createMainPanel() {
        JPanel mainPanel = new JPanel();
        
        label0 = new MultilineLabel(LocalizedConstants.LB_PanelD_0);
        label0.setSize(WIDE_TEXT_WIDTH + FormattedWizardPanel.IMAGE_WIDTH, 1);
        
        label1 = new CommonLabel(LocalizedConstants.LB_PanelD_1);
        label2 = new CommonLabel(LocalizedConstants.LB_PanelD_2);
        
        // The drive name is limited to 48 characters and to label characters; its key events drive
        // both the rename warning in keyPressed and the Next state in keyReleased.
        driveNameTextField = new CommonTextField(30);
        driveNameTextField.setMaximumLength(48);
        driveNameTextField.allowLabelCharsOnly(true);
        driveNameTextField.addKeyListener(this);
        
        hostTextField = new CommonTextField(30);
        hostTextField.addKeyListener(this);
        hostTextField.addValidator(new HostnameValidator());
        hostTextField.addKeyListener(this);
        // The host field starts disabled and is enabled only while the robot checkbox is checked,
        // by itemStateChanged or initialize.
        hostTextField.setEnabled(false);
        
        robotCheckbox = new JCheckBox(LocalizedConstants.LB_PanelD_3);
        robotCheckbox.addItemListener(this);
        
        driveTypeChoice = new LightComboBox();
        driveTypeChoice.setEditable(false);
        
        //constrain (component, container, anchor, fill, insets, weightx, weighty, gridwidth, gridheight)
        mainPanel.setLayout(new GridBagLayout());
        constrain(label0, mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 1.0, 0.0, GridBagConstraints.REMAINDER, 1);
        constrain(label1, mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8,0,0,0), 0.0, 0.0, GridBagConstraints.REMAINDER, 1);
        constrain(driveNameTextField, mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0.0, 0.0, GridBagConstraints.REMAINDER, 1);
        constrain(label2, mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8,0,0,0), 0.0, 0.0, GridBagConstraints.REMAINDER, 1);
        constrain(driveTypeChoice, mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0.0, 0.0, GridBagConstraints.REMAINDER, 1);
        constrain(robotCheckbox, mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(8,0,0,0), 0.0, 0.0, GridBagConstraints.REMAINDER, 1);
        // Only this last row takes vertical weight and the remaining grid height, so the spare
        // space falls below the host field and the rows above stay packed at the top.
        constrain(hostTextField, mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0.5, 1.0, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);
        
        return mainPanel;
    }
     
    /**
     * Rebuilds the picklist and stores the array in driveTypes, which getDriveType and
     * toDriveTypeIndex index into. A null array leaves the picklist empty and driveTypes null, so
     * initialize tries the load again next time. A null entry gets a blank placeholder item and an
     * optical type gets no item, so picklist positions can differ from array positions.
     */
    private void driveTypeChoice_init(DriveType[] newDriveTypeSet)
    {
        driveTypeChoice.removeAllItems();
        driveTypes = newDriveTypeSet;
        if (driveTypes == null) {
            errorPrint("driveTypeChoice_init():  WARNING - null DriveType[] argument.");
        } else {
            for (int i = 0; i < driveTypes.length; i++) {
                if (driveTypes[i] == null) {
                    debugPrint("driveTypes_init(DriveType[]) - WARNING: index "+i+" contains NULL object.");
                    driveTypeChoice.addItem("  ");  //placeholder item for a missing drive type
                } else if (!driveTypes[i].isOptical()) {
                    driveTypeChoice.addItem(driveTypes[i].getDisplayName());
                }
            }
            
            if (0 < driveTypes.length) {
                driveTypeChoice.setSelectedIndex(0);
            }
        }
    }

    /**
     * Called each time the page is shown: a null argument starts a new drive, a
     * MultihostedDriveInfo loads an existing one, and anything else only logs an error and keeps
     * the previous mhDrive_ and field values. The rename warning is re-armed on every call.
     */
    public void initialize(Object argument)
    {
        warnedNameChange = false;

        // Drive types are fetched for MHDWizardPanel.mediaManagerHostname only while driveTypes is
        // null, so a failed or null load is retried on the next call and a successful one is
        // reused.
        if (driveTypes==null) {
            debugPrint("initialize(): Initialize drive type picklist...");
            try {
                driveTypeChoice_init(hostAttrPortal_.getValidDriveTypes(MHDWizardPanel.mediaManagerHostname));
            } catch (Exception ex) {
                ex.printStackTrace(Debug.out);
                debugPrint("Unable to initialize the Drive Types picklist.");
            }
        }

        // Stays empty for a new drive, which keeps keyPressed from ever showing the rename
        // warning.
        originalDriveName=""; //need to know if the name changed

        if (argument == null) {
            debugPrint("initialize(NULL): create brand new mh drive => clear all fields");
            hostTextField.setText("");
            robotCheckbox.setSelected(false);
            driveNameTextField.setText("");
            setEnabled(8102, false); //Next button
            setEnabled(8104, false); //Finish button
            
            // A new drive gets a fresh info object marked as new, with its host list counted as
            // already retrieved; the drive type picklist keeps whatever was selected before.
            mhDrive_ = new MultihostedDriveInfo();
            mhDrive_.setHostListRetrieved(true);
            mhDrive_.setIsNewMultihostedDrive(true);
            MHDWizardPanel.setBeforeDrive(null);
            
        } else if (argument instanceof MultihostedDriveInfo) {
            mhDrive_ = (MultihostedDriveInfo)argument;
            debugPrint("initialize(MultihostedDriveInfo): "+mhDrive_.toString(true));
            
            driveNameTextField.setText(mhDrive_.getDriveName());
            originalDriveName = mhDrive_.getDriveName();
            
            // Selection goes by display name, so if the drive's type has no picklist item,
            // setDriveType logs an error and the earlier selection stays.
            setDriveType(mhDrive_.getDriveType());
    
            RobotInfo mhRobot = mhDrive_.getRobotInfo();
            if (mhRobot == null) {
                robotCheckbox.setSelected(false);
                hostTextField.setEnabled(false);
                hostTextField.setText("");
            } else {
                debugPrint("initialize(): drive is in robot "+mhRobot);
                robotCheckbox.setSelected(true);
                hostTextField.setEnabled(true);
                // For a remote robot the control host is shown; if that is blank, or the robot is
                // not remote, the device host is used. Example: remote flag set, control host
                // blank, device host hostA gives hostA in the field.
                String robotHostname = "";
                if (mhRobot.hasRemoteRobotFlag()) {
                    robotHostname = Util.nullToEmptyString(mhRobot.getRobotControlHostname());
                }
                if (Util.isBlank(robotHostname)) {
                    robotHostname = Util.nullToEmptyString(mhRobot.getDeviceHostname());
                }
                hostTextField.setText(robotHostname);
                if (Util.isBlank(robotHostname)) {
                    errorPrint("initialize(Argument): WARNING - unable to retrieve robot's device host; textfield will be blank.");
                }
            }
        } else {
            errorPrint("initialize(Argument): ERROR - arg is not of type Argument: "+argument);
        }
        
        // Recomputed last, so Next reflects the loaded values; for a new drive the name is blank,
        // so Next stays off.
        setEnabled(8102, allFieldsFilled());
    }
    


    /**
     * This page never finishes the wizard; robotic drives go on to panel 5 and all others to panel
     * 4.
     */
    public boolean canFinishHere() { return false; }
    public int getNextPanel() {
        boolean drvIsRobotic = robotCheckbox.isSelected();
        return (drvIsRobotic ? 5 : 4);
    }

    /**
     * No selection gives null. A position with no matching entry makes toDriveTypeIndex return
     * driveTypes.length, the array access throws, and the catch also returns null. A selected
     * blank placeholder returns its null entry.
     */
    public DriveType getDriveType()
    {
        int index = driveTypeChoice.getSelectedIndex();
        if (index != -1) {
            try {
                DriveType selDrvType = driveTypes[toDriveTypeIndex(index)];
                debugPrint("getDriveType(): returning "+selDrvType);
                return selDrvType;
            } catch (Exception e) {
                e.printStackTrace(Debug.out);
                debugPrint("getDriveType() ERROR - no DriveType object at index="+index);
                //fall thru
            }
        }
        debugPrint("getDriveType(): returning NULL");
        return null;
    }

    //optical drive types are left out of the picklist, so skip them when mapping a picklist index to the array
    private int toDriveTypeIndex(int picklistIndex)
    {
        // Counts down over null and non-optical entries, the same ones driveTypeChoice_init added
        // items for. Example: types [A, optical, B] and picklist index 1 skip array index 1 and
        // return 2, which is B.
        int remaining = picklistIndex;
        for (int i = 0; i < driveTypes.length; i++) {
            if (driveTypes[i] == null || !driveTypes[i].isOptical()) {
                if (remaining == 0) {
                    return i;
                }
                remaining--;
            }
        }
        // Reached only when the position exceeds the number of listed types, so this value is one
        // past the end of the array.
        return driveTypes.length;
    }

    /**
     * Selects the item with the argument's display name, then reads it back through getDriveType
     * and logs an error if nothing is selected or the identifiers differ. A null argument only
     * logs an error.
     */
    public void setDriveType(DriveType commaSeparatedListOfValidDriveTypeTokens)
    {
        if (commaSeparatedListOfValidDriveTypeTokens == null) {
            errorPrint("setDriveType(): ERROR null DriveType argument.");
        } else {
            debugPrint("setDriveType("+commaSeparatedListOfValidDriveTypeTokens.getDisplayName()+")");
            driveTypeChoice.setSelectedItem(commaSeparatedListOfValidDriveTypeTokens.getDisplayName());
            DriveType selectedPicklistDriveType = getDriveType();
            if (selectedPicklistDriveType == null
                || !selectedPicklistDriveType.getIdentifier().equals(commaSeparatedListOfValidDriveTypeTokens.getIdentifier())) {
                    errorPrint("setDriveType("+commaSeparatedListOfValidDriveTypeTokens.getDisplayName()+"): ERROR - unable to select drive type in picklist.");
            }
        }
    }

    //@return Object - the argument to pass to the next panel
    public Object getNextArgument()
    {
        // If initialize never set mhDrive_, an empty info object is passed on and the field values
        // are not written anywhere.
        if (mhDrive_ == null) {
            debugPrint("getNextArgument():  ERROR - mhDrive_ field is null.");
            return (new MultihostedDriveInfo());
        }
        // Writes into the same object received in initialize, so the following panels see these
        // edits.
        mhDrive_.setDeviceName(driveNameTextField.getText());
        mhDrive_.setDriveType(getDriveType());
        
        boolean drvIsRobotic = robotCheckbox.isSelected();
        // The host is stored only for robotic drives; a non-robotic drive is marked not robotic,
        // and any text left in the host field is ignored.
        if (drvIsRobotic) {
            mhDrive_.setWizardDeviceHostname(hostTextField.getText());
        } else {
            mhDrive_.setRobotic(false);
        }

        return mhDrive_;
    }

    public boolean helpPageAvailableHere() { return true; }

    /**
     * Built on the first request and reused afterwards.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        String TopicFileName="Wizard";        // With respect to the mapping file name
        if (helpTopicInfo_ == null) {
            helpTopicInfo_ = new HelpTopicInfo(TopicFileName, "MMSSOWizDriveProp");
        }
        return helpTopicInfo_;
    }



    // KeyListener interface:
    public void keyPressed(KeyEvent e) {
        // Only a drive loaded with a non-blank name warns on a key press in the name field, and
        // showDialog lets the warning appear once per initialize.
        if (e.getComponent()==driveNameTextField && !Util.isBlank(originalDriveName) && showDialog(true) ) {
            displayErrorMessage(LocalizedConstants.ERRORMSG_DRIVE_NAME_CHANGE_WARNING);
        }
    }
    
    private String originalDriveName = "";
    private boolean warnedNameChange = false;
    /**
     * Guards warnedNameChange so that the check and the set in showDialog happen as one step.
     */
    private Object warnNameChangeLock = new Object();

    //test-and-set, so that the drive name change warning is shown only once
    private boolean showDialog(boolean overwriteProtected) {
        // Returns true only on the first call with overwriteProtected true since initialize last
        // cleared the flag; a call with false never sets it.
        synchronized (warnNameChangeLock) {
            if (warnedNameChange) {
                return false;
            }
            if (overwriteProtected) {
                warnedNameChange = true;
                return true;
            }
            return false;
        }
    }
        
    public void keyTyped(KeyEvent e) { }
    public void keyReleased(KeyEvent e)
    {
        // This recomputes Next and, when all fields are filled, makes it the default button.
        boolean filled = allFieldsFilled();
        setEnabled(8102, filled);
        if (filled) {
            getRootPane().setDefaultButton(nextButton);
        }
    }

    /**
     * Checks run in this order and the first failure is logged: a non-blank drive name, a host
     * only when the robot checkbox is checked, then a drive type that getDriveType can resolve.
     */
    private boolean allFieldsFilled()
    {
        if (Util.isBlank(driveNameTextField.getText())) {
            debugPrint("allFieldsFilled(): null/blank drive name; returning false");
            return false;
        }

        if (robotCheckbox.isSelected() && Util.isBlank(hostTextField.getText())) {
            debugPrint("allFieldsFilled(): robotic drive, but null/blank robot host name; returning false");
            return false;
        }

        if (getDriveType() == null) {
            debugPrint("allFieldsFilled(): null drive type; returning false");
            return false;
        }

        return true;
    }


    // ItemListener interface:
    public void itemStateChanged(ItemEvent e)
    {
        ItemSelectable is = e.getItemSelectable();
        // Only the robot checkbox is handled; the host field follows its state, and Next is
        // recomputed because the host requirement changes with it.
        if (is != null && is==robotCheckbox) {
            boolean isChecked = robotCheckbox.isSelected();
            debugPrint("User "+(isChecked?"checked":"unchecked")+" the `The drive is in a robotic library' checkbox");
            hostTextField.setEnabled(isChecked);
            setEnabled(8102, allFieldsFilled());
        }
    }




    //data fields:
    private HostAttrPortal hostAttrPortal_;
    protected HelpTopicInfo helpTopicInfo_ = null;
    
    protected CommonTextField driveNameTextField; //must enter text
    protected CommonTextField hostTextField; //must enter text
    protected LightComboBox driveTypeChoice; //must pick one
    protected JCheckBox robotCheckbox; //requires enabling "host" textfield
    
    protected MultilineLabel label0;
    protected CommonLabel label1, label2;
    /**
     * Backing array for the picklist, including optical and null entries; null until a load
     * returns an array.
     */
    private DriveType[] driveTypes;
    
}
