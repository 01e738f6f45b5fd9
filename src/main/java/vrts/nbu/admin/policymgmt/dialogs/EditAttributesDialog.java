/*
 * Builds an EditAttributesPanel from the given view and providers and installs it as both the
 * delegate editor and the displayed panel, so every inherited AttributesEditor call reaches that
 * panel. The panel also answers the abstract hooks for frozen image validation, topology
 * validation and the help topic, while the minimum size getters return fixed values.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Frame;
import java.util.HashMap;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditAttributesPanel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 *         Policy Attributes Editor
 */
public class EditAttributesDialog extends AbstractAttributesEditorDialog {

	public static int DEBUG_LEVEL = 16;

	// component panel
	private EditAttributesPanel editAttributesPanel;

	// preferred sized

	private static int minimumWidth = 485;

	private static int minimumHeight = 400;

	public EditAttributesDialog(Frame ownerFrame
			,BackupPoliciesView view 
			,VolumePoolListProvider volumePoolProvider
			,PolicySnapshotMethodProvider snapShotMethodProvider
			,IStorageServiceListProvider storageServiceProvider
			,HashMap intelligentSnapshotConstraints) {
		super(ownerFrame, view, true, CHANGE_MODE);

		//
		// setup editor
		//
		editAttributesPanel = new EditAttributesPanel(view, volumePoolProvider, storageServiceProvider, snapShotMethodProvider,intelligentSnapshotConstraints);
		// setEditor must come before any inherited forwarding method runs, because the editor
		// field starts as null and each forwarding method calls through it.
		setEditor(editAttributesPanel);
		setPanel(editAttributesPanel);
	}

	/**
	 * getMinimumWidth
	 * 
	 */
	public int getMinimumWidth() {
		// The check skips building the log string when debugging at this level is off.
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "getMinimumWidth(): returning " + minimumWidth);
		}
		return minimumWidth;
	}

	/**
	 * getMinimumHeight
	 * 
	 */
	public int getMinimumHeight() {
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "getMinimumHeight(): returning " + minimumHeight);
		}
		return minimumHeight;
	}

	/**
	 * @see vrts.nbu.admin.policymgmt.dialogs.AbstractAttributesEditorDialog#isFrozenImageValidationIndicated()
	 */
	protected boolean isFrozenImageValidationIndicated() {
		// When this returns false, performPostValidation reports success to its listener at once
		// and no validator runs.
		return editAttributesPanel.isFrozenImageValidationIndicated();
	}

	
	/**
	 * @see vrts.nbu.admin.policymgmt.dialogs.AbstractAttributesEditorDialog#isSLPStorageIndicated()
	 */
	protected boolean isSLPStorageIndicated() {
		// When this returns true, performPostValidation first shows the topology validation level
		// chooser, then starts the asynchronous validation.
		return editAttributesPanel.isTopologyValidationRequired();
	}


	/** @see AbstractAttributesEditorDialog#getHelpID() */	
	public String getHelpID() {
		return editAttributesPanel.getHelpID();
	}
}
