package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorComboBox;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.ClassTemplate;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.TemplatesList;

/**
 * A dialog for adding a file to a backup class.
 *
 */
public class EditFileDialog extends BackupPolicyEditDialog {
    /**
     * The debug level for this class.
     */
    public static int DEBUG_LEVEL = 16;

    private static int minimumWidth = 495;
    private static int minimumHeight = 106;
    
    /*
     * Vector of strings in the Absolute Path combo box.
     */
    private Vector absolutePathVector = new Vector(20);

    /*
     * The list of defined Templates
     */
    private TemplatesList templatesList = null;

    /*
     * The Class Type of the policy
     */
    private int classType = -1;

    /*
     * The currently selected Templates
     */
    private String[] selectedTemplates = null;

    // An array of paths that are selected
    private String[] selectedPathList = null;

    /*
     * Path text change handler
     */
    private PathTextChangeHandler pathTextChangeHandler = new PathTextChangeHandler();

    /*
     * Dialog mode; mode 1 shows only the path input, without the list of paths
     */

    private int dialogMode;

    public EditFileDialog(Frame owner, String title, int classType, int dialogMode,
            String startingPath, int selListType) {
        super(owner, true, CHANGE_MODE, SOUTH_EAST,"");
        commonConstructor(title, dialogMode,classType,startingPath,selListType);
    }

    public EditFileDialog(Dialog owner, String title, int classType, int dialogMode,
            String startingPath, int selListType) {
        super(owner, true, CHANGE_MODE, SOUTH_EAST,"");
        commonConstructor(title, dialogMode,classType,startingPath, selListType);
    }

    private void commonConstructor(String title, int dialogMode, int classType,
            String startingPath, int selListType) {
        this.dialogMode = dialogMode;
        this.classType = classType;

        int baseRow = 0;

        GridBagLayout panelLayout = new GridBagLayout();
        mainPanel.setLayout(panelLayout);

        // add hints label (for modes that need it)
        if (dialogMode != CHANGE_MODE) {
            hintsLabel = new MultilineLabel(
                EditFileDialogStrings.getEditFileDialogStrings(
                        0, classType,
                        dialogMode));
            GUIHelper.addTo(mainPanel, hintsLabel, 0, baseRow++, 1, 1, 1, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(15, 10, 0, 10), 0);
        }

        // add the templates panel.
        templatesPanel = new JPanel(new GridBagLayout());
        JVLabel templatesLabel = new JVLabel(
                EditFileDialogStrings.getEditFileDialogStrings(
                        1,
                        classType, dialogMode));

        GUIHelper.addTo(templatesPanel, templatesLabel, 0, 0, new Insets(0, 0,
                0, 0));

        // the templates combo box.
        ActionListener alist = new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent event) {
                processTemplateSelectionEvent();
            }
        };
        templatesComboBox = new VectorComboBox(alist);

        // use a stepped popup
        templatesComboBox.setUsingSteppedPopup(true);

        templatesLabel.setLabelFor(templatesComboBox);
        templatesComboBox.setEditable(false);

        GUIHelper.addTo(templatesPanel, templatesComboBox, 0, 1, 1, 1, 20, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(4, 0, 0, 0), 0);

        if (dialogMode != CHANGE_MODE) {

            // the add template button. 
            addTemplateButton = new CommonImageButton(EditFileDialog.ADD_TO_LIST_BUTTON1);
            addTemplateButton.setEnabled(false);

            GUIHelper.addTo(templatesPanel, addTemplateButton, 1, 1, 1, 1, 0, 1,
                    GridBagConstraints.NORTHEAST, GridBagConstraints.VERTICAL,
                    new Insets(4, 5, 0, 0), 5);

            addTemplateButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    processAddTemplateActionEvent(selListType);
                }
            });
        }

        // add the templates panel to the main panel
        GUIHelper.addTo(mainPanel, templatesPanel, 0, baseRow++, 1, 1, 1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(17, 10, 0, 10), 0);

        // we'll leave the templates panel hidden.
        templatesPanel.setVisible(false);

        // add the absolute path panel.
        absolutePathPanel = new JPanel(new GridBagLayout());
        // The templates panel stays hidden until initialize finds templates to offer, or the class
        // type is 4.
        GUIHelper.addTo(mainPanel, absolutePathPanel, 0, baseRow++, 1, 1, 1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(17, 10, 3, 10), 0);

        // the absolute path label
        absolutePathLabel = new JVLabel(EditFileDialogStrings
                .getEditFileDialogStrings(
                        2,
                        classType, dialogMode));
        GUIHelper.addTo(absolutePathPanel, absolutePathLabel, 0, 0, 1, 1, 20,
                1, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0);

        // the absolute path combo box.
        absolutePathComboBox = new VectorComboBox(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        processPathSelectionEvent();
                    }
                },
                absolutePathVector);
        absolutePathComboBox.setUsingSteppedPopup(true);
        absolutePathLabel.setLabelFor(absolutePathComboBox);
        absolutePathComboBox.setEditable(true);
        absolutePathComboBox.setSelectedItem(startingPath, false);
        GUIHelper.addTo(absolutePathPanel, absolutePathComboBox, 0, 1, 1, 1,
                20.0, 1, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(4, 0, 0, 0), 0);

	JVLabel label = null;
        // In mode 1 the add-path button, the list label and the path list are never created.
        // Fields that rely on them stay null, and every later use of them is guarded by the dialog
        // mode.
        if (dialogMode != CHANGE_MODE) {
            addPathFieldTextListener();

            // the add path button.

            addToListButton = new CommonImageButton(EditFileDialog.ADD_TO_LIST_BUTTON2);
            addToListButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    processAddToListActionEvent(selListType);
                }
            });

            addToListButton.setEnabled(false);

            GUIHelper.addTo(absolutePathPanel, addToListButton, 1, 1, 1, 1, 0, 1,
                    GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                    new Insets(4, 5, 0, 0), 5);

            // the list of paths label.
            label = new JVLabel(
                      EditFileDialogStrings.getEditFileDialogStrings(
                                        3,
                                        classType, dialogMode));
            GUIHelper.addTo(mainPanel, label, 0, baseRow++, 1, 1, 1, 1,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 10, 0, 10), 0);

            // the list of paths.
            allPaths = new JTextArea(10,50);
            label.setLabelFor(allPaths);
            // A null set makes the area inherit its container's traversal keys, so Tab and
            // Shift+Tab move focus instead of being typed into the list.
            allPaths.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,null);
            allPaths.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,null);
            allPaths.setBackground(Color.white);
        	JScrollPane scroller = new JScrollPane(allPaths,
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

            GUIHelper.addTo(mainPanel, scroller, 0, baseRow++, 1, 1, 1, 10,
                    GridBagConstraints.WEST, GridBagConstraints.BOTH,
                    new Insets(4, 10, 3, 10), 0);
        }

        setTitle(title);

        // Only list types 2 and 3 supply a name for the labels, and for either one the templates
        // controls are hidden.
        if (!(selListType == 0)) {
	    String listType = null;
	    switch (selListType) {
		case 2:
		    listType = LocalizedConstants.TR_Tablespace;
		    break;
		case 3:
		    listType = LocalizedConstants.TR_Datafiles;
		    break;
	    }

            // In mode 1 hintsLabel and label are null, so they may only be touched inside this
            // check.
            if (dialogMode != CHANGE_MODE) {
                // set the hint label
	        hintsLabel.setText(Util.format(LocalizedString.INSERT_DATAFILE_TABLESPACE_HINT_STRING, listType));

                // set the list paths label
	        label.setText(Util.format(LocalizedString.LIST_DATAFILE_TABLESPACE_TO_ADD_LABEL, listType));

	        addTemplateButton.setVisible(false);
	    }

            // set the absolute path label
	    absolutePathLabel.setText(listType + ":");

            // hide the templates label and combo box
	    templatesLabel.setVisible(false);
	    templatesComboBox.setVisible(false);
        }

        // add ourself to the focus listener
        getComboBoxTextField(absolutePathComboBox).addFocusListener(this);

        // The dialog is packed before the focus target is set, so the editor already belongs to a
        // laid-out window.
        pack();
        setWantsFocusOnOpen(getComboBoxTextField(absolutePathComboBox));
    }

    public EditFileDialog(Frame owner, String title, int classType, int dialogMode, int selListType) {
        this(owner, title, classType, dialogMode, "", selListType);
    }

    public EditFileDialog(Dialog owner, String title, int classType, int dialogMode, int selListType) {
        this(owner, title, classType, dialogMode, "", selListType);
    }

    /**
     * Initialize the dialog based on the specified file collection.
     *
     * @param fileCollection  The collection in which the new file will be
     *                        added; its policy resources supply the server
     *                        name and the templates list.
     */
    public void initialize(FileCollection fileCollection) {
        DefaultPolicyResources resources = (DefaultPolicyResources)
            fileCollection.getPolicyResources();
        initialize(fileCollection, resources.getServerName(),
            resources.getTemplatesList());
    }

    /**
     * Initialize the dialog based on the specified file collection.
     *
     * @param fileCollection  The collection in which to add the new file.
     * @param serverName string to be associated with the dialog
     * @param templatesList  The list of defined templates, or null.
     */
    public void initialize(FileCollection fileCollection, String serverName,
                       TemplatesList templatesList) {
        // selectedPathList is reset on every initialize, so nothing is carried over from earlier
        // use of the dialog.
        selectedPathList = new String[0];
        setServerName(serverName);
        if ( okButton != null )
            okButton.setEnabled(true);

        // hide the template panel. it will reappear if we have defined templates.

        templatesPanel.setVisible(false);

        // empty the absolute path vector.

        absolutePathVector.removeAllElements();

        // now, hold on to a list of templates that we're gonna use for
        // querying purposes. we use a Vector to collect defined templates.

        Vector templateVector = new Vector();

        this.templatesList = templatesList;

        AttributesNode backupClass = fileCollection.getClassNode().getAttributes();

        // collect the templates for the class type.

        if (this.templatesList != null) {
            Enumeration templates = this.templatesList
                .getTemplates(classType);
            while (templates.hasMoreElements()) {
                ClassTemplate oneTemplate = (ClassTemplate) templates
                    .nextElement();

                // Templates with no files are skipped, except for class type 4, which keeps them.
                // Names are kept sorted as they are added.
                if (oneTemplate.getFileCount() <= 0) {
                    if (classType != 4) {
                        continue;
                    }
                }
                VectorSorter.addSortedElement(templateVector,
                    oneTemplate.getName(), true);
            }
        }

        if (templateVector.size() > 0) {
            boolean hasBasic = false;
            int basicIndex = 0;

            // This finds the first sorted name containing "basic", which is a case-sensitive
            // substring match. When no name matches, basicIndex stays 0 and the first template is
            // preselected.
            for (int i = 0; i < templateVector.size(); i++) {
                String templateName = (String) templateVector.elementAt(i);
                if (!hasBasic) {
                    if (templateName.indexOf("basic") >= 0) {
                        hasBasic = true;
                        basicIndex = i;
                        break;
                    }
                }
            }

            // enable the templates panel, since we have defined templates.

            templatesComboBox.changeData(templateVector, false);
            templatesComboBox.setSelectedIndex(basicIndex, false); // pick initial item.

            // now, pretend we just selected a template; we'll fill the
            // absolute path combo box.

            processTemplateSelectionEvent();
        } else { // add only the special commands

            //	add the "All Local Drives" option if the associated criteria is met
            if (!ClassTypeStrings.isDataBase(classType) ) {
                // A property value that is not numeric makes parseInt throw NumberFormatException
                // out of initialize. A missing property or missing args leaves the value at 0,
                // which means not a VM backup.
                int vm_backup = 0;
                if (backupClass.getSnapshotMethodArgs() != null) {
                    String vm_backup_str = backupClass.getSnapshotMethodArgs().
                        getProperty("Virtual_machine_backup");
                    if (vm_backup_str != null) {
                        vm_backup = Integer.parseInt(vm_backup_str);
                    }
                }
                boolean isVMBackup = backupClass.isUseVirtualMachine() && vm_backup == 1;

                if (ClassTypeStrings.allowAllLocalDrivesOption(classType,
                        backupClass.getConcurrentDataStreams(),
                        isVMBackup)) {
                    // The special entries are offered only when no template applies and the class
                    // type is not a database type.
                    absolutePathVector.addElement(
                            "ALL_LOCAL_DRIVES");
                }

                //	add special entries for concurrent data streams

                if (backupClass.getConcurrentDataStreams()) {
                    absolutePathVector.addElement("NEW_STREAM");
                    absolutePathVector.addElement("UNSET_ALL");
                    absolutePathVector.addElement("UNSET");
                }
            }

            // With an empty vector this passes the range 0..-1.
            absolutePathComboBox.vectorContentsChanged(0, absolutePathVector
                .size() - 1, false);
        }

        // Class type 4 always shows the templates panel. Other types show it only when at least
        // one template has files.
        if (classType == 4)
        {
            templatesPanel.setVisible(true);
        }
        else
        {
            templatesPanel.setVisible(templateVector.size() > 0);
        }
        templatesPanel.invalidate();
        pack();
    }

    /**
     * Initialize the dialog based on the specified file node.
     *
     * @param initialFile  The FileNode in which to add the new file.
     */
    public void initialize(FileNode initialFile) {
        initialize((FileCollection)(initialFile.getParent()));
        // The path is set after initialize, because initialize clears the path vector.
        setAbsolutePath(initialFile.toString());
    }

    /**
     * Initialize the dialog based on the specified file node.
     *
     * @param initialFile  The FileNode in which to add the new file.
     * @param serverName   The name of the server
     */
    public void initialize(FileNode initialFile, String serverName) {
        // The templates list is null here, so only the special entries can be offered.
        initialize((FileCollection)(initialFile.getParent()), serverName, null);
        setAbsolutePath(initialFile.toString());
    }

    /**
     * Retrieve the specified absolute path.
     *
     * @returns the absolute path, from the user input.
     */
    public String getAbsolutePath() {
        String result = (String) absolutePathComboBox.getEditorItem();

        if (result != null) {
            result = result.trim();
        }
        return result;
    }

    // Method to return an array of the abs path entered in the panel
    // This is an array containing 1 item or the list from the panel
    public String[] getAbsolutePaths() {
        // Entries in the list take priority. Only when the list is empty is the single trimmed
        // field value returned, and that value may be empty or null.
        String[] result = new String[0];

        result = getAllPathTextContents();

        // if nothing then use the absolute path field

        if ( result.length == 0 ) {
            result = new String[1];
            result[0] = this.getAbsolutePath();
        }
        return result;
    }

    // Get an array containing all the paths add by the user to the list.
    private String[] getAllPathTextContents() {
        String result[] = new String[0];

        if (allPaths != null) {
            String pathContents = allPaths.getText();
            String tmpStr;
            Vector allPathsVector = new Vector();
            // StringTokenizer skips empty tokens, and lines that are blank after trim are dropped
            // too. For "a\n\n b \n" the result is ["a","b"]. In mode 1 there is no list, so this
            // returns an empty array.
            StringTokenizer st = new StringTokenizer(pathContents, "\n");

            while (st.hasMoreTokens()) {
                tmpStr = (st.nextToken()).trim();

                if ( tmpStr.length() > 0 ) {
                    allPathsVector.addElement(tmpStr);
                }
            }

            result = new String[allPathsVector.size()];
            allPathsVector.copyInto(result);
        }
        return result;
    }

    /**
     * Set the specified absolute path.
     *
     * @param absolutePath  The new absolute path.
     */
    public void setAbsolutePath(String absolutePath) {
        absolutePathComboBox.setSelectedItem(absolutePath, false);
    }

    /**
     * @return The minimum width needed for the dialog.
     */
    public int getMinimumWidth() {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "getMinimumWidth(): returning " +
                minimumWidth);
        }
        // Modes other than 1 also show the add buttons, so the width is 545 instead of 495.
        return minimumWidth + ((dialogMode == CHANGE_MODE) ? 0 : 50);
    }

    /**
     * @return the minimum height needed for the dialog.
     */
    public int getMinimumHeight() {
        if (Debug.doDebug(DEBUG_LEVEL)) {
        	debugPrintln(DEBUG_LEVEL, "getMinimumHeight(): returning " +
                minimumHeight);
    	}
        return minimumHeight;
    }

    /*
     * Handle the case where the user hit the "add path" button.
     */
    private void processAddToListActionEvent(int selListType) {
        addPathFieldToList(selListType);

        // After each add the field is cleared and OK becomes the default button again, so the user
        // can type the next path straight away.
        absolutePathComboBox.setSelectedItem("", false);

        addToListButton.setEnabled(false);

        setDefaultButton(okButton);

        // move the cursor to the path combo box and select any
        // text that might be present for new entries; this 
        // way, the user can just start typing directly:

        getComboBoxTextField(absolutePathComboBox).requestFocus();
    }

    private void addPathFieldToList ()
    {
        addPathFieldToList (0);
    }

    /**
     * Only list types 2 and 3 reject a duplicate, ignoring case, against the trimmed list entries.
     * endCurrentEdit runs first so that the new entry starts on its own line even if the user
     * typed into the list without a final newline.
     */
    private void addPathFieldToList (int selListType)
    {
	boolean same = false;
	if (selListType == 3 ||
	    selListType == 2) {
	    same = validateInputForDuplicate();
	}
	if(same == false)
	{
    	        endCurrentEdit();
		String pathField = (String) absolutePathComboBox.getEditorItem();

        	allPaths.append(pathField + "\n");
	}
    }
    
    private boolean validateInputForDuplicate() {
        String pathField = (String) absolutePathComboBox.getEditorItem();
	return isDuplicatePath(pathField);
    }

    private boolean isDuplicatePath(String datafileSpec) {
	boolean same = false;
	String[] list = getAllPathTextContents();
	for (int i = 0; i < list.length; i++) {
	    if (datafileSpec.equalsIgnoreCase(list[i])) {
		same = true;
		break;
	    }
	}
	return same;
    }


    /**
     * For list types 2 and 3, if the path field text is already in the list, no template file is
     * added at all. Each template file is then skipped if the list already holds it, ignoring
     * case. The list is re-read on every pass, so a name repeated within the template is added
     * only once.
     */
    private void processAddTemplateActionEvent (int selListType)
    {
	boolean same = false;
	if (selListType == 3 ||
	    selListType == 2) {
	    same = validateInputForDuplicate();
	}
	if(same == false)
	{
    		endCurrentEdit();

    		// selectedTemplates is never null here. The add-template button starts disabled and is
    		// only enabled by processTemplateSelectionEvent after it has set the array.
    		for (int i = 0; i < selectedTemplates.length; i++)
		{
	            if(isDuplicatePath(selectedTemplates[i]) == false)
		    {
		        allPaths.append(selectedTemplates[i] + "\n");
		    }
    		}
			if (okButton.isEnabled()) {
				setDefaultButton(okButton);
				okButton.requestFocus();
			}
	}
    }

    /**
     * This adds a newline when the list holds non-blank text without one at the end, for example
     * "a" becomes "a\n". An empty or blank list is left as it is.
     */
    private void endCurrentEdit ()
    {
	String pathContents = allPaths.getText();

        if ((pathContents != null) && (pathContents.trim().length() > 0) &&
          !pathContents.endsWith("\n"))
        {
            allPaths.append("\n");
        }
    }

    /*
     * Return the text field used by the path selection combo box.
     */
    private JTextField getComboBoxTextField(LightComboBox comboBox) {
        return (JTextField) comboBox.getEditor().getEditorComponent();
    }

    /*
     * Add a text-change event handler for this field, so that the "add path"
     * button stays enabled when a path is in the input field.
     */
    private void addPathFieldTextListener() {
        // If the editor cannot be cast to a text field, the error is printed and the add button
        // then never enables from typing.
        try {
            JTextField pathField = (JTextField)getComboBoxTextField(
                    absolutePathComboBox);
            pathField.getDocument().addDocumentListener(new DocumentListener () {
                public void changedUpdate(DocumentEvent d) {
                    processPathTextEvent();
                }
                public void insertUpdate(DocumentEvent d) {
                    processPathTextEvent();
                }
                public void removeUpdate(DocumentEvent d) {
                    processPathTextEvent();
                }
            });
        } catch (Exception ex) {
            System.out.println(getClass().getName() + "-> " +
                    "addPathFieldTextListener() exception: " + ex);
            ex.printStackTrace(System.out);
	}
    }

    /*
     * Handle the case where the user enters text in the path input field.
     */
    private void processPathTextEvent() {
        // Document events arrive while the edit is still in progress, so the check runs later on
        // the event thread. The same Runnable may be queued several times, which is harmless
        // because each run re-reads the current text.
        SwingUtilities.invokeLater(pathTextChangeHandler);
    }
  
    /**
     * Class to handle path text changes.
     */
    class PathTextChangeHandler implements Runnable {
        public void run() {
            boolean enableAddPathButton = false;
            String pathContent = "";

            try {
                pathContent = (String) absolutePathComboBox.getEditor().getItem();
            } catch (Exception ex) {}

            if ((pathContent != null) && (pathContent.trim().length() > 0)) {
                enableAddPathButton = true;
            }
            // addToListButton is not null here, since the document listener is only attached in
            // modes other than 1, which also create the button.
            addToListButton.setEnabled(enableAddPathButton);
            if (enableAddPathButton) {
                setDefaultButton(addToListButton);
            } else if (addToListButton.isDefaultButton()) {
                setDefaultButton(okButton);
            }
        }
    }

    /*
     * Handle the case where the user picked a path from the dropdown list.
     */
    private void processPathSelectionEvent() {
        selectPathText();
    }

    /*
     * Handle the case where the user picked a template item.
     */
    private void processTemplateSelectionEvent() {
        Vector selTemplates = new Vector();
        boolean enableAddTemplateButton = false;

        // The typed path is saved before the vector is rebuilt and is restored afterwards, so
        // picking another template does not erase the user's input.
        String currentAbsPath = (String) absolutePathComboBox.getEditorItem();

        // clear the absolute path vector, we'll re-create it below.

        absolutePathVector.removeAllElements();

        String currentTemplateName = (String) templatesComboBox
            .getSelectedItem();

        // fill the absolute path combo box from all files in the
        // selected template.

        if ((currentTemplateName != null)
            && (currentTemplateName.trim().length() > 0)
            && (templatesList != null) && (classType >= 0)) {

            Enumeration enumFiles = templatesList.getFileTemplates(classType,
                currentTemplateName);

            while (enumFiles.hasMoreElements()) {
                String oneFile = (String) enumFiles.nextElement();
                absolutePathVector.addElement(oneFile);
                selTemplates.addElement(oneFile);
            }
        }

        absolutePathComboBox.vectorContentsChanged(0,
            absolutePathVector.size() - 1, false);

        if (absolutePathVector.size() > 0) {
            enableAddTemplateButton = true;

            if (currentAbsPath != null) {
                absolutePathComboBox.setSelectedItem(currentAbsPath, false);
            } else {
                absolutePathComboBox.setSelectedIndex(0, false);
            }
        }

        // This is an empty array rather than null when the template has no files or no template is
        // selected.
        selectedTemplates = new String[selTemplates.size()];

        if (selectedTemplates.length > 0) {
            selTemplates.copyInto(selectedTemplates);
        }

        // enable the add template button if we have one or more files
        // from the selected template.

        if (addTemplateButton != null) {
            addTemplateButton.setEnabled(enableAddTemplateButton);

            if (enableAddTemplateButton) {
                setDefaultButton(addTemplateButton);
            }
        }
    }

    /**
     * Implement the method <CODE>focusGained</CODE> from the inherited
     * <CODE>FocusListener</CODE> interface.
     */
    public void focusGained(FocusEvent e) {
        debugPrintln(DEBUG_LEVEL, "focusGained(): " + e);

        // Only focus on the path editor is handled. The add button becomes the default button
        // again only while it is enabled.
        if (getComboBoxTextField(absolutePathComboBox).equals(e.getSource())) {
            debugPrintln(DEBUG_LEVEL, "focusGained(): " +
                "setting caret position");
            selectPathText();
			if (addToListButton != null && addToListButton.isEnabled()) {
				setDefaultButton(addToListButton);
			}
        }
    }

    /**
     * Select the "path text" in the input text field; the path text starts
     * after an equals character and ends at the end of the string.  If the
     * string does not contain an equals character, the whole string is
     * selected.
     */
    private void selectPathText() {
        String pathItem = (String) absolutePathComboBox.getEditorItem();
        int start = 0;

        if (pathItem != null) {
            // indexOf returns -1 when there is no "=", so the start is 0 and the whole text is
            // selected. For "X=/data" the selection is 2..7. When "=" is the last character, start
            // equals end and nothing is selected.
            start = pathItem.indexOf("=") + 1; // start just after equals.

            int end = pathItem.length();

            if (start < end) {
                getComboBoxTextField(absolutePathComboBox).select(start, end);
            }
        }
    }

    // Non user interface variables and methods.
    private Object okBusyLock = new Object();

    private boolean okBusy = false;

    MultilineLabel hintsLabel;

    JPanel templatesPanel;

    VectorComboBox templatesComboBox;

    /**
     * The okBusy flag makes OK re-entrant-proof. The confirmation dialog below is modal, so a
     * second OK press can be dispatched while the first is still waiting on it. The flag is read
     * and set under okBusyLock, and that second press is dropped.
     */
    protected void processActionEvent(ActionEvent arg0) {
        boolean skipProcess = false;

        if (arg0.getSource() == okButton) {
            boolean currentOkBusy;

            synchronized (okBusyLock) {
                currentOkBusy = okBusy;
                okBusy = true;
            }

            if (!currentOkBusy) {
                /*
                 * If there are pending changes, verify them with the user
                 * before the dialog is closed.
                 */
                if (pendingChanges()) {
                    String[] buttonStrings = new String[] {
                        BackupPolicyEditDialog.YES_BUTTON,
                        BackupPolicyEditDialog.NO_BUTTON,
                        BackupPolicyEditDialog.CANCEL_BUTTON
                    };
                    String alertString = Util.format(ABORT_FILE_CHANGE_MSG, (String) absolutePathComboBox.getEditorItem());
                    AttentionDialog ad = new AttentionDialog(EditFileDialog.this,
                        alertString, buttonStrings, DIALOG_TITLE);
                    AttentionDialog.resizeDialog(ad);
                    ad.setVisible(true);

                    int pressedButton = ad.getSelectedButtonIndex();

                    ad.dispose();

                    // A negative or out-of-range index, as when the prompt is closed without a
                    // button, is handled the same as Cancel. Focus goes back to the path field and
                    // the dialog stays open.
                    if ((pressedButton < 0) || (pressedButton >=
                            buttonStrings.length) || buttonStrings[pressedButton].
                            equals(BackupPolicyEditDialog.CANCEL_BUTTON)) {
                        getComboBoxTextField(absolutePathComboBox).requestFocus();
                        skipProcess = true;
                    } else if (buttonStrings[pressedButton].equals(
                            BackupPolicyEditDialog.YES_BUTTON)) {
                        // On Yes the field text is appended without any duplicate check, because
                        // the no-argument overload passes list type 0. On No the text stays only
                        // in the field, and getAbsolutePaths ignores it because the list is not
                        // empty.
                        addPathFieldToList();
                    }
                }
                synchronized (okBusyLock) {
                    okBusy = false;
                }
            } else {
                skipProcess = true;
            }

            // In list modes OK is disabled once it is accepted. The next call to initialize
            // enables it again.
            if (!skipProcess && (dialogMode != CHANGE_MODE)) {
                okButton.setEnabled(false);
            }
        }
        if (!skipProcess) {
            super.processActionEvent(arg0);
        }
    }

    /*
     * Does the list contain text while the path input holds a path that is
     * not one of the offered entries?
     */
    private boolean pendingChanges() {
        boolean result = false;

        if (dialogMode != CHANGE_MODE) {
            String listContent = allPaths.getText();

            if ((listContent != null) && (listContent.trim().length() > 0)) {
                String editorStr = getAbsolutePath();

                if ((editorStr != null) && (editorStr.trim().length() > 0) &&
                        !absolutePathVector.contains(editorStr)) {
                    result = true;
                }
            }
        }
        return result;
    }

    CommonImageButton addTemplateButton = null;

    JPanel absolutePathPanel; // the container panel for the path combo box.

    JVLabel absolutePathLabel; // the label for the path combo box.

    VectorComboBox absolutePathComboBox; // the path combo box setup.

    CommonImageButton addToListButton = null; // the add path button.

    JTextArea allPaths = null; // the list of paths.
}
