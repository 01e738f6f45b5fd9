/*
 * Dialog for choosing a policy's Oracle data files or tablespaces, driven by the backup selection
 * list type read from the given ClassNode. It passes an OracleInstanceTree and an
 * OracleFilesSelectableTable for that type to the base dialog and picks the matching help topic.
 * Callers pass plain name strings in through setSelectedFiles and read them back through
 * getSelectedFiles and getDeletedFiles. Inside the tree panel, the names are held as
 * OracleDatafilesInfo objects for type 3 or OracleTablespaceInfo objects for type 2. OK calls
 * fireActionPerformed with "OK".
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDatafilesInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleTablespaceInfo;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

public class OracleBackupFilesSelectionDialog extends TreeTableSelectableBaseDialog {
	
	// Backup selection list type: 3 = data files, 2 = tablespaces
	private int selectionType = 3; 
	private ClassNode currentClassNode = null;
	
	public OracleBackupFilesSelectionDialog(Dialog owner, BackupPoliciesView bpView,
							String title, boolean isModel,
							ActionListener al,
							ClassNode classNode) {
		
		// classNode must be non-null, because its attributes are read here to choose the table's
		// type before the constructor body runs.
		super(owner,
			  bpView, 
			  title, 
			  isModel,
			  al, 
			  new OracleInstanceTree(classNode), 
			  new OracleFilesSelectableTable(classNode.getAttributes().getBackupSelectionListType()) );
  
		this.currentClassNode = classNode;
		// Replaces the default of 3 with the node's value. For a value other than 2 or 3,
		// setSelectedFiles does nothing and both getters return empty lists, while the table still
		// shows tablespaces.
		selectionType = classNode.getAttributes().getBackupSelectionListType();
		setHelpTopicInfo(getHelpTopic(selectionType));
	}

	
	/**
	 * Mirrors the Dialog-owner constructor step for step and differs only in the owner type.
	 */
	public OracleBackupFilesSelectionDialog(Frame owner, BackupPoliciesView bpView,
			String title, boolean isModel,
			ActionListener al,
			ClassNode classNode) {

		super(owner,
		  bpView, 
		  title, 
		  isModel,
		  al, 
		  new OracleInstanceTree(classNode), 
		  new OracleFilesSelectableTable(classNode.getAttributes().getBackupSelectionListType()) );
		
		this.currentClassNode = classNode;
		selectionType = classNode.getAttributes().getBackupSelectionListType();
		setHelpTopicInfo(getHelpTopic(selectionType));
	}
	
    private HelpTopicInfo getHelpTopic(int selectionType) {
    	// The data file topic is the default, so every type except 2 gets it, including unknown
    	// ones.
    	String helpTopic = "HSIDD_POLICY_ORACLE_DATAFILE_SELECT_DLG";
    	
    	if (selectionType == 2) {
    		helpTopic = "HSIDD_POLICY_ORACLE_TABLESPACE_SELECT_DLG";
    	}
    	return new HelpTopicInfo("Main", helpTopic);
    }

    public int getSelectionType() {
    	return selectionType; 
    }
    
	public ClassNode getCurrentClassNode() {
		return currentClassNode;
	}
	
	/**
	 * Each name becomes a fresh DTO with only its name set; for example, ["a.dbf"] with type 3
	 * becomes one OracleDatafilesInfo whose dfName is "a.dbf". The raw cast lets the typed list
	 * reach setSelectedObjects.
	 */
	public void setSelectedFiles(ArrayList<String> filesList) {
		if (selectionType == 3) {
			OracleDatafilesInfo oracleFileInfo = null;
			List<OracleDatafilesInfo> objList = new ArrayList<OracleDatafilesInfo>(filesList.size());
			for (String obj : filesList) {
				oracleFileInfo = new OracleDatafilesInfo();
				oracleFileInfo.setDfName(obj);
				objList.add(oracleFileInfo);
			}
			getTreePanel().setSelectedObjects((ArrayList)objList);
		} else if (selectionType == 2) {
			OracleTablespaceInfo oracleFileInfo = null;
			List<OracleTablespaceInfo> objList = new ArrayList<OracleTablespaceInfo>(filesList.size());
			for (String obj : filesList) {
				oracleFileInfo = new OracleTablespaceInfo();
				oracleFileInfo.setTsName(obj);
				objList.add(oracleFileInfo);
			}
			getTreePanel().setSelectedObjects((ArrayList)objList);			
		}
	}
	
	public ArrayList<String> getSelectedFiles() {
		ArrayList<String> oracleFileList = null;
		// The casts below are unchecked, so an element whose type does not match selectionType
		// throws ClassCastException inside the loop.
		List objList = getTreePanel().getSelectedObjects();
			
		oracleFileList = new ArrayList<String>();
		if (selectionType == 3) {
			for (OracleDatafilesInfo obj : (List<OracleDatafilesInfo>)objList) {
				oracleFileList.add(obj.getDfName());
			}
		} else if (selectionType == 2) {
			for (OracleTablespaceInfo obj : (List<OracleTablespaceInfo>)objList) {
				oracleFileList.add(obj.getTsName());
			}
		}
		return oracleFileList;
	}

	/**
	 * Same conversion as getSelectedFiles, applied to the tree panel's deleted objects; an unknown
	 * type gives an empty list, never null.
	 */
	public ArrayList<String> getDeletedFiles() {
		ArrayList<String> oracleFileList = null;
		List objList = getTreePanel().getDeletedObjects();
			
		oracleFileList = new ArrayList<String>();
		if (selectionType == 3) {
			for (OracleDatafilesInfo obj : (List<OracleDatafilesInfo>)objList) {
				oracleFileList.add(obj.getDfName());
			}
		} else if (selectionType == 2) {
			for (OracleTablespaceInfo obj : (List<OracleTablespaceInfo>)objList) {
				oracleFileList.add(obj.getTsName());
			}
		}
		return oracleFileList;
	}
	

	
	@Override
	 protected void okButton_clicked() {
		// Does not call the inherited handler. It only calls fireActionPerformed with the command
		// "OK", leaving the next step to whoever receives it.
		fireActionPerformed("OK");
	}	
}
