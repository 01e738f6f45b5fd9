/*
 * Represents one file entry from a backup browse listing as a leaf row for the file table. It
 * holds the name, size, raw modification time, path, selection state, a sort key, and a file type
 * and icon that are derived lazily. The main constructor resets every field through init, then
 * copies the BackupFileInfo values in processTokens, and marks the object valid only at the end.
 * The file type comes from the mode string where possible; otherwise FileListParser works it out
 * from the name on the first getFileType call, and getImage builds and caches the icon from that
 * type.
 */
package vrts.nbu.client.JBP;

import java.text.CollationKey;
import java.text.Collator;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.swing.IconProvider;
import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.bar.dto.BackupFileInfo;
import vrts.nbu.admin.icache.bar.parser.FileListParser;

// ----------------------------------------------------------------------------
//
// Purpose:
//
//      This class defines a selectable file object in the directory to be used
// in the JTable.
//
// ----------------------------------------------------------------------------

public class BackupFileObject implements ClientConstants, SelectableTableObject, IconProvider {
	/**
	 * One collator shared by every instance; processTokens takes each name's collation key from
	 * it, so objects sort by the collator's locale rules rather than by raw character codes.
	 */
	protected final static Collator collator = Collator.getInstance();
	public final static Long defMod = new Long(0);

	public String m_fileName;
	public Long m_fileSize;
	public Long m_rawModified;
	public String m_path;
	public int m_fileType;
	public int m_selectionState;
	public boolean m_valid;
	protected ImageIcon image = null;
	/**
	 * Sort key returned by getKey; only processTokens sets it, so it stays null for objects built
	 * with the no-argument constructor.
	 */
	CollationKey		m_colKey;

	//
	// This is the object we serve the JTable model.
	//
	Object[]		rowObjs = null;

	// ------------------------------------------------------------------------

	public BackupFileObject(BackupFileInfo fileInfo, int selectionState) {
		init();
		processTokens(fileInfo, selectionState);
	}

	public BackupFileObject() {
		init();
	}

	private void processTokens(BackupFileInfo fileInfo, int selectionState) {
		String mode = fileInfo.getMode();

		// determine the file type (link, unreadable file)
		if (mode != null) {
			// A mode starting with "l" gives type 8, and one with no "r" gives type 7; any other
			// mode, such as "-rw-r--r--", or a null mode leaves -1, so the type is looked up by
			// name further down.
			if (mode.startsWith("l"))
				m_fileType = 8;
			else if (mode.indexOf("r") == -1)
				m_fileType = 7;
		}

		// get the file size
		m_fileSize = fileInfo.getFileSize();

		// get the raw modified time
		m_rawModified = fileInfo.getRawModified();

		// get the file name with extension
		m_fileName = fileInfo.getFileName();
		// The key is taken once here; setDisplayName later changes m_fileName but not this key.
		m_colKey = collator.getCollationKey(m_fileName);

		// store the path for each file in the directory
		m_path = fileInfo.getPath();

		// if the file is selected, make a note of it!
		if (selectionState == SELECTED) {
			m_selectionState = selectionState;
		}

		getFileType();

		m_valid = true;

	} // processTokens()

	// ------------------------------------------------------------------------

	protected void init() {
		m_fileType = -1;
		m_fileName = "";
		m_fileSize = defMod;
		m_rawModified = defMod;
		m_path = "";
		m_selectionState = UNSELECTED;
		m_valid = false;
	}

	// SelectableTableObject Interface -----------------------------------

	public String toString() {
		return m_fileName;
	}

	public CollationKey getKey() {
		return m_colKey;
	}

	public int getSelectionState() {
		return m_selectionState;
	}

	public void setSelectionState(int selectionState) {
		m_selectionState = selectionState;
	}

	public void setFileType(int fileType) {
		m_fileType = fileType;
	}

	/**
	 * -1 means unresolved: the first call asks FileListParser using the name and caches the
	 * answer, and setFileType(-1) makes the next call resolve it again.
	 */
	public int getFileType() {
		if (m_fileType == -1)
			m_fileType = FileListParser.getFileType(m_fileName);
		return m_fileType;
	}

	public boolean isSelectable() {
		return true;
	}

	public void setSelectable(boolean selectable) {
	}

	public boolean isContainer() {
		return false;
	}

	public SelectableTableObject getFirst() {
		return this;
	}

	public SelectableTableObject getNext() {
		return null;
	}

	public String getDisplayName() {
		return m_fileName;
	}

	public void setDisplayName(String dn) {
		m_fileName = dn;
	}

	public SelectableTreeNode getTreeNode() {
		return null;
	}

	public void setTreeNode(SelectableTreeNode s) {
	}

	public RowHandle getRowHandle() {
		return null;
	}

	public void setRowHandle(RowHandle s) {
	}

	/**
	 * The refresh flag is ignored; the three-slot array is built on the first call and reused, so
	 * it keeps the size and time objects held at that moment. Slot 0 is the object itself, which
	 * toString shows as the file name.
	 */
	public Object[] getRowObjects(boolean refresh) {
		if (rowObjs == null) {
			rowObjs = new Object[3];
			rowObjs[0] = this;
			rowObjs[1] = m_fileSize;
			rowObjs[2] = m_rawModified;
		}
		return rowObjs;
	}

	// Icon Provider --------------------------------------------
	public ImageIcon getImage() {
		if (image == null) {
			image = FileUtil.getImageForFileType(getFileType());
		}
		return image;
	}

	public void setImage(ImageIcon image) {
		this.image = image;
	}

	public Icon getSmallIcon() {
		return getImage();
	}

	public Icon getLargeIcon() {
		return getSmallIcon();
	}

} // class BackupFileObject
