/*
 * Tree node holding a policy's backup selections, whose children are the file entries. It exposes
 * those children as table rows through the row-collection methods, supplies one lazily built
 * Transferable that lists them, and has helpers that find Exchange-specific entries and gather
 * selection names. Add, refresh and browse actions are handed to an OperationDelegate.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

import vrts.LocalizedConstants;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.AbstractListTransferable;
import vrts.nbu.admin.policymgmt.common.node.model.FileNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.TemplatesList;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;

public class FileCollection extends BackupPolicyTabPanelNode 
							implements DetailPanelTableSelector, PolicyTableRowCollection {

	private static final String nodeName = TREE_HEADER_SELECTIONS;
	public static Image smallImage;
	static Image largeImage;
	static Icon icon;
	static Icon largeIcon;
	/**
	 * Built on first call to getDisabledIcon.
	 */
	private static Icon disabledIcon = null;
	
	private static final boolean USE_EXCHANGE_FILE_DIALOG = false;
    /**
     * Created on first request and reused afterwards.
     */
    private Transferable fileListTransferable;

	static {
		smallImage = Util.getImage(URL_Gs_Files);
		largeImage	   = Util.getImage(URL_Gl_Files);
		icon = new ImageIcon(smallImage);
		largeIcon = new ImageIcon(largeImage);
	}	
	
	public FileCollection() {
		super(nodeName);
	}
    
    public void addNewChild(OperationDelegate del, BackupPoliciesView view) {
	    del.addNewChildNode(this, view);
    }
    public void refresh(OperationDelegate del, BackupPoliciesView view) {
	    del.refreshNode(this, view);
    }
    public void browseNAddNewChild(OperationDelegate del, BackupPoliciesView view) {
	    del.browseAddNewChildNode(this, view);
    }
	
    public Image getSmallImage() {
	    return smallImage;
	    
    }
	public Image getLargeImage() {
	    return largeImage;
    }
	public Icon getSmallIcon() {
	    return icon;
	    
    }
	public Icon getLargeIcon() {
	    return largeIcon;
    }
    
	static Icon getDisabledIcon() {
		if (disabledIcon == null) {
			// Needs smallImage, which the static block sets when the class loads.
			disabledIcon = createDisabledIcon(smallImage);
		}
		return disabledIcon;
	}

    /**
	 * implementation of the PolicyTableRowCollection interface method
	 *
	 */
	public int getSize() {
		// Zero when the node has no child vector.
		int ret = 0;
		Vector children = getChildVectorRef();
		if (children != null) {
			ret = children.size();
		}
		return ret;
	}

	public PolicyTableRow getRow(int row) {
		PolicyTableRow ret = null;
		Vector children = getChildVectorRef();
		if (children != null) {
			// No bounds check; a row outside the vector makes elementAt throw.
			ret = (PolicyTableRow)children.elementAt(row);
		}
		return ret;
	}

	/**
	 * indicate whether this collection contains the given row
	 *
	 * @param row row to check
	 * @return boolean true if the collection contains the row
	 */
	public boolean contains(PolicyTableRow row) {
		boolean ret = false;
		Vector children = getChildVectorRef();
		if (children != null) {
			ret = children.contains(row);
		}
		return ret;
	}
	
    public String getTableTitle(int policyType, int selectionType){
		// Title format receives the policy type, the class name and the selection type.
		return format(SELECTIONS_TABLE_TITLE, new Object[]{new Integer(policyType), getClassName(), new Integer(selectionType)});
	}
    
	/*
	 * @see vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector#isMultipleSelectionAllowed()
	 */
	public boolean isMultipleSelectionAllowed() {
		return true;
	}

	
	public boolean useExchangeFileDialog() {
		boolean ret = false;
		int classType = this.getClassType();
		// Only class type 16 can use the Exchange dialog, and only when the templates list is
		// missing or has no file templates for that type.
		if (classType == 16) {
			// Use the Exchange dialog when no file templates exist for this policy type.
			TemplatesList list = (TemplatesList)getPolicyResources().get("server.templates.list");
			if (list == null || !list.fileTemplatesExist(classType)) {
				ret = true;
			}
		}
		return ret;
	}
	
	/** This routine returns the FileNode for the Exchange InformationStore,
	 *   or null if it is missing.
	 */
	public FileNode getExchangeInformationStoreNode() {
		return(getExchangeFileNode("Microsoft Exchange Server:\\Information Store"));
	}
	
	/** This routine returns the FileNode for the Exchange Directory,
	 *   or null if it is missing.
	 */
	public FileNode getExchangeDirectoryNode() {
		return(getExchangeFileNode("Microsoft Exchange Server:\\Directory"));
	}
	
	private FileNode getExchangeFileNode(String init_name) {
		FileNode ret = null;
		BackupPolicyNode[] bpn_list = getChildren();
		String match_name = init_name;
		// Both sides get a trailing backslash before a case-insensitive compare, so a child named
		// "...\directory" matches the directory target.
		if (!init_name.endsWith("\\")) {
		    match_name += "\\";
		}
				
		for (int i=0; i<bpn_list.length; i++) {
			String fn = bpn_list[i].toString();
			if (!fn.endsWith("\\")) {
				fn += "\\";
			}
			if (fn.equalsIgnoreCase(match_name)) {
				// Throws ClassCastException if the matching child is not a FileNode.
				ret = (FileNode)bpn_list[i];
				break;
			}
		}
		return ret;
	}
	
	public PolicyTableKey getPolicyTableToShow(){
		return PolicyTableKey.BACKUP_SELECTIONS_TABLE;
	}
	public int getTabType(){
		return 1;
	}
	
	Transferable getChildListTransferable() {
        if (fileListTransferable == null)
            fileListTransferable = new FileListTransferable();
        return fileListTransferable;
	}
	
    class FileListTransferable extends AbstractListTransferable {
        /**
         * Points at the live child vector only during getTransferData, so the superclass sees
         * current children and no reference is held afterwards.
         */
        Vector files;
        public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
            files = FileCollection.this.getChildVectorRef();
            Object data = super.getTransferData(flavor);
            files = null;
            return data;
        }
        
        public JComponent getFilterEditorComponent() {return null;}
        public String getTitle() {
	      StringBuffer title = new StringBuffer(Util.format(LocalizedConstants.FMT_Label, LocalizedString.TREE_HEADER_SELECTIONS));
          // Outside getTransferData files is null, so the size is zero and the "none defined" line
          // is appended.
          if (getSize() == 0) {
              title.append("\n\n  ");
              title.append(LocalizedString.NONE_DEFINED_LABEL);
          } 
            return title.toString();
        }
        public int getSize() {
            return files != null ? files.size() : 0;
        }
        public String getStringElementAt(int idx) {
            return files.elementAt(idx).toString();
        }
        public int[] getSelectedIndices() {
            return null;
        }
    }

	public ArrayList<String> getSelectedFiles() {
		ArrayList list = new ArrayList();
		BackupPolicyNode[] children = getChildren();
		FileNode node = null;
		String fileName = null;
		for(int i=0; i<children.length; i++) {
			// Children that are not FileNode are skipped; each model must be a FileNodeInfoModel
			// or the cast fails.
			if( children[i] instanceof FileNode ) {
				node = (FileNode) children[i];
				FileNodeInfoModel model = (FileNodeInfoModel)node.getModel();
				fileName = model.getSelectionName();
				list.add(fileName);
			}
		}
		list.trimToSize();
		
		return list;
	}
	
}
