/*
 * Shows the properties of one ZFS storage pool as a read-only dialog with two tabs, "general" and
 * "storage", built on BaseDDRPropertiesDialog. initialize() takes the pool from the dialog
 * arguments and sets the title. getPropertiesPanel() then builds the tabbed pane, filling each tab
 * from getters on that pool and, for the layout text, from the configuration's device-to-pool
 * mapping. Each text field is set non-editable, and the change-request hook builds an empty
 * attribute list, so it returns null.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JSeparator;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.ZFS_HEALTH_TYPE;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;

/**
 * An instance of this class is used to show Properties of a particular ZFS Storage
 * Pool.
 *
 */

public class ZfsStoragePoolPropertiesDialog extends BaseDDRPropertiesDialog {

	/**
	 * Created in getPropertiesPanel and holds the general tab at index 0 and the storage tab at
	 * index 1.
	 */
	private CommonTabbedPane propertiesTabbedPane;
	/**
	 * Set by initialize from the arguments' bmrObject; both tab builders and getEntityName
	 * dereference it, so initialize must run before any of them.
	 */
	private ZfsStoragePool m_zfsStoragePool;

	/**
	 * Tab positions passed to insertTab; the general tab must go in first, because
	 * JTabbedPane.insertTab rejects an index larger than the current tab count, so inserting at 1
	 * into an empty pane would throw.
	 */
	private final static int INDEX_GENERAL_PROPERTIES_VIEW = 0;
	private final static int INDEX_STORAGE_PROPERTIES_VIEW = 1;

	ZfsStoragePoolPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
		super (propArgs);
	}

	/**
	 * Lays each label in its own row with its field in the row below: row 0 is a nested name line
	 * spanning both columns, row 1 a separator, rows 2–3 hold layout (column 0) beside health
	 * (column 1), and rows 4–5 hold boot file system beside copies.
	 */
	private JPanel getGeneralPropertiesViewPane() {
		JPanel generalPropertiesPanel = new JPanel();
		generalPropertiesPanel.setLayout(new GridBagLayout());
		JPanel specificPropertiesPanel = new JPanel();
		specificPropertiesPanel.setLayout(new GridBagLayout());
		Utilities.constrain(new CommonLabel(ZFS_Pool_Name), specificPropertiesPanel, 0, 0,
				GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(5,0,5,5), 0.0, 0.0, 1, 1);
		DefaultTextField zfsName = new DefaultTextField(m_zfsStoragePool.getName());
		zfsName.setEditable(false);
		Utilities.constrain(zfsName, specificPropertiesPanel, 1, 0,
				GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, new Insets(5,0,5,5), 1.0, 0.0, 1, 1);
		// The nested panel lets the label-plus-field name line stretch across the full width,
		// independent of the two-column grid beneath it.
		Utilities.constrain(specificPropertiesPanel, generalPropertiesPanel, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 1.0, 0.0, 2, 1);
		Utilities.constrain(new JSeparator(), generalPropertiesPanel, 0, 1,
				GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 0.0, 0.0, 2, 1);

		Utilities.constrain(new CommonLabel(ZFS_Layout), generalPropertiesPanel, 0, 2,
				GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(5,5,5,5), 0.0, 0.0, 1, 1);
		// The layout text is worked out from the whole configuration's device-to-pool mapping,
		// matched on this pool's id, not from the pool object alone.
		String zfsLayout = VolCalculations.findZFSLayout(m_propArgs.bmr.m_vZfsDeviceToStoragePool,
				m_zfsStoragePool.getId());
		DefaultTextField zfsLayoutField = new DefaultTextField(zfsLayout);
		zfsLayoutField.setEditable(false);
		Utilities.constrain(zfsLayoutField, generalPropertiesPanel, 0, 3,
				GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 1.0, 0.0, 1, 1);

		Utilities.constrain(new CommonLabel(ZFS_Health), generalPropertiesPanel,
				1, 2, GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(5,5,5,5), 0.0, 0.0, 1, 1);
		// The pool holds health as a code; ZFS_HEALTH_TYPE turns it into display text before
		// String.valueOf makes it a field value.
		DefaultTextField healthField = new DefaultTextField(
				String.valueOf(ZFS_HEALTH_TYPE.getStringVal(m_zfsStoragePool.getHealth())));
		healthField.setEditable(false);
		Utilities.constrain(healthField, generalPropertiesPanel, 1, 3,
				GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 1.0, 0.0, 1, 1);

		Utilities.constrain(new CommonLabel(ZFS_Bootfs), generalPropertiesPanel,
				0, 4, GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(5,5,5,5), 0.0, 0.0, 1, 1);
		DefaultTextField bootFSField = new DefaultTextField(m_zfsStoragePool.getBootfs());
		bootFSField.setEditable(false);
		Utilities.constrain(bootFSField, generalPropertiesPanel, 0, 5,
				GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 1.0, 0.0, 1, 1);

		Utilities.constrain(new CommonLabel(ZFS_Copies), generalPropertiesPanel,
				1, 4, GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(5,5,5,5), 0.0, 0.0, 1, 1);
		DefaultTextField copiesField = new DefaultTextField(String.valueOf(m_zfsStoragePool.getCopies()));
		copiesField.setEditable(false);
		Utilities.constrain(copiesField, generalPropertiesPanel, 1, 5,
				GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 1.0, 0.0, 1, 1);

		// A fixed preferred size of 300 by 200 pixels keeps the general tab from sizing itself to
		// the longest field text.
		generalPropertiesPanel.setPreferredSize(new Dimension(300,200));
		return generalPropertiesPanel;
	}

	/**
	 * Used space sits in column 0 and total size in column 1 across rows 0–1, with available space
	 * below in column 0, rows 2–3.
	 */
	private JPanel getStoragePropertiesViewPane() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		Utilities.constrain(new CommonLabel(LBc_UsedSpace), panel, 0, 0,
				GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(5,5,5,5), 0.0, 0.0, 1, 1);
		// Used and available go through SizeInUnits, while total size uses Utilities.sizeToString,
		// so the same byte count can be formatted differently across fields.
		DefaultTextField usedSpaceField = new DefaultTextField((new SizeInUnits(m_zfsStoragePool.getUsed()).toString()));
		usedSpaceField.setEditable(false);
		Utilities.constrain(usedSpaceField , panel, 0, 1,
				GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 1.0, 0.0, 1, 1);

		Utilities.constrain(new CommonLabel(LBc_TotalSize), panel, 1, 0,
				GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(5,5,5,5), 0.0, 0.0, 1, 1);
		DefaultTextField totalSizeField = new DefaultTextField(Utilities.sizeToString(m_zfsStoragePool.getLength()));
		totalSizeField.setEditable(false);
		Utilities.constrain(totalSizeField , panel, 1, 1,
				GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 1.0, 0.0, 1, 1);

		Utilities.constrain(new CommonLabel(LBc_AvailableSpace), panel, 0, 2,
				GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(5,5,5,5), 0.0, 0.0, 1, 1);
		DefaultTextField availSpaceField = new DefaultTextField((new SizeInUnits(m_zfsStoragePool.getAvailable()).toString()));
		availSpaceField.setEditable(false);
		Utilities.constrain(availSpaceField, panel, 0, 3,
				GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 1.0, 0.0, 1, 1);
		return panel;
	}

	protected String getEntityName() {
		return m_zfsStoragePool.getName();
	}

	protected URL getIconURL() {
		return URL_GF_Disk;
	}

	/**
	 * Returns null rather than building a panel from the given icon and name.
	 */
	protected JPanel getTopIconPanel(URL iconURL, String name) {
		return null;
	}

	protected void showHelpTopic() {
		// Opens the help topic "BMRDialogForZfsPoolProperties" from the "Bmr" help set, owned by
		// the window that contains this dialog.
		Util.showHelpTopic("Bmr", "BMRDialogForZfsPoolProperties", Util.getWindow(this));
	}

	protected JPanel getPropertiesPanel() {
		JPanel propertiesPanel = new JPanel();
		propertiesPanel.setLayout(new GridBagLayout());
		propertiesTabbedPane = new CommonTabbedPane();
		// Weights of 1.0 in both directions with BOTH fill let the tabbed pane grow with the
		// dialog.
		Utilities.constrain(propertiesTabbedPane, propertiesPanel, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

		propertiesTabbedPane.insertTab(ZFS_General_Properties, this.getGeneralPropertiesViewPane(), null,
                INDEX_GENERAL_PROPERTIES_VIEW);
		propertiesTabbedPane.insertTab(ZFS_Storage_Properties, this.getStoragePropertiesViewPane(), null,
                INDEX_STORAGE_PROPERTIES_VIEW);
		return propertiesPanel;
	}

	void initialize() {
		// The cast throws ClassCastException if the supplied object is not a ZfsStoragePool.
		m_zfsStoragePool = (ZfsStoragePool) m_propArgs.bmrObject;
		m_DG_Title = DG_ZFS_Pool_Properties;

	}

	/**
	 * The vector is created empty right here, so isEmpty is true and the method returns null on
	 * every call; null is how it reports "no change".
	 */
	protected DDRChangePropertiesArgSupplier getDDRChangePropertiesArgSupplier() {
		// ZFS Storage Pool isn't editable, so no attributes are ever collected.
		Vector attributes = new Vector();
		if(attributes.isEmpty()) { // if nothing has changed
			return null;
		}

		DDRChangePropertiesArgSupplier argSupplier = new DDRChangePropertiesArgSupplier();
		// Building the request needs the parent to be an EditConfigurationDialog, since the cast
		// fails otherwise.
		argSupplier.setEditableConfig(((EditConfigurationDialog)m_propArgs.parent).getConfig());
		argSupplier.setResource(m_zfsStoragePool);
		argSupplier.setResourceName(getEntityName());
		argSupplier.setResourceType(DDRWizardHelper.getResourceLabel(m_zfsStoragePool, null));
		argSupplier.setAttributes(attributes);
		return argSupplier;
	}

}
