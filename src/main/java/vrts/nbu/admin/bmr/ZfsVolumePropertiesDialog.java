/*
 * Shows a ZFS volume's properties in a two-tab dialog and turns the user's edits into a list of
 * quoted attribute strings for a change request. initialize() prepares everything the other
 * methods read: it resolves the volume and its storage pool, fills the user-defined properties
 * table and creates the reservation and size SizeInUnits. When the dialog is editable, it also
 * creates the size text fields and unit combos, whose listeners write back into those SizeInUnits.
 * getPropertiesPanel() then builds both tabs from that state. validateOnFinish() checks
 * reservation against size, and getDDRChangePropertiesArgSupplier() compares each control with the
 * stored volume and emits only the changed attributes, or a "map" request when the dialog is used
 * for mapping.
 */
package vrts.nbu.admin.bmr;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ZFS_COMPRESSION_TYPE;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.bmr.db.ZfsVolume;

public class ZfsVolumePropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants {
	/**
	 * Set in initialize() from the inherited argument supplier's bmrObject; every tab and the
	 * change builder read its stored values as the baseline.
	 */
	private ZfsVolume m_ZfsVolume;
	/**
	 * Looked up by the volume's pool id in initialize(); stays null when no pool matches, and its
	 * name is shown on the general tab and sent as the target pool when mapping.
	 */
	private ZfsStoragePool storagePool;
	/** The property tabbed pane */
	private CommonTabbedPane propertiesTabbedPane;

	/**
	 * The constant to represent the index to General Properties View in the
	 * tabbed pane. (0 based Index)
	 */
	private final static int INDEX_GENERAL_PROPERTIES_VIEW = 0;
	/**
	 * The constant to represent the index to Other Properties View in the
	 * tabbed pane. (0 based Index)
	 */
	private final static int INDEX_OTHER_PROPERTIES_VIEW = 1;

	/**
	 * The three option combos are created only in editable mode, inside
	 * getOtherPropertiesViewPane(), so they are null in read-only mode; the change builder checks
	 * each for null before comparing.
	 */
	LightComboBox cmbChecksum;
	LightComboBox cmbCompression;

	LightComboBox cmbReadonly;

	/**
	 * The reservation and size fields and their unit combos are created in initialize() only when
	 * editable, so their listeners are attached before the tabs place them.
	 */
	CommonTextField txtReservation;
	LightComboBox cmbReservation;
	CommonTextField txtSize;
	/**
	 * Built on the other-properties tab; the tab change listener rewrites its text with the
	 * current size.
	 */
	CommonLabel lblReservationMax;
	LightComboBox cmbSize;

	/**
	 * Working values edited through the text fields and unit combos; they are compared with each
	 * other on finish and with the stored values when building changes.
	 */
	private SizeInUnits reservation, size;

	private ZfsUserDefinedPropertiesPanel propertiesPanel;

	/**
	 * Chooses the dialog title and, when true, makes the change request a "map" operation that
	 * carries the storage pool name.
	 */
	private boolean isToMap = false;

	ZfsVolumePropertiesDialog(DDRPropertiesArgsSupplier propArgs, boolean isToMap) {
		super(propArgs);
		this.isToMap = isToMap;
	}

	/**
	 * Builds the general tab. It shows the pool and volume names read-only, then the size, which
	 * is either the editable field with its unit combo or a read-only text of the formatted size.
	 * Below a separator it adds the user-defined properties table.
	 */
	private JPanel getGeneralPropertiesViewPane() {
		JPanel genViewPane = new JPanel();
		genViewPane.setLayout(new GridBagLayout());

		JPanel zfsDetailsPanel = new JPanel();
		// Three panels fill this 2x2 grid in row order: pool and volume name on the top row, size
		// at bottom left, leaving the last cell empty.
		zfsDetailsPanel.setLayout(new GridLayout(2, 2, 0, 0));

		JPanel zfsSizePanel = new JPanel();
		zfsSizePanel.setLayout(new GridBagLayout());

		JPanel zfsPoolNamePanel = new JPanel();
		zfsPoolNamePanel.setLayout(new GridBagLayout());

		JPanel zfsVolNamePanel = new JPanel();
		zfsVolNamePanel.setLayout(new GridBagLayout());

		JLabel label = new CommonLabel(ZFS_Pool_Name);
		Utilities.constrain(label, zfsPoolNamePanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
		JTextField poolName = new DefaultTextField(storagePool.getName());
		poolName.setEditable(false);
		Utilities.constrain(poolName, zfsPoolNamePanel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);

		label = new CommonLabel(ZFS_Volume_Name);
		Utilities.constrain(label, zfsVolNamePanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
		JTextField zfsVolName = new DefaultTextField(m_ZfsVolume.getName());
		zfsVolName.setEditable(false);
		Utilities.constrain(zfsVolName, zfsVolNamePanel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);
		label = new CommonLabel(LocalizedConstants.LBc_TotalSize);
		Utilities.constrain(label, zfsSizePanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 5, 0, 5), 0.0, 0.0, 1, 1);

		// Reuses the field and combo made in initialize(), so edits here reach the focus and
		// action listeners that update size.
		if (m_propArgs.editable) {
			txtSize.setEditable(true);
			label.setLabelFor(txtSize);
			Utilities.constrain(txtSize, zfsSizePanel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
					new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);
			Utilities.constrain(cmbSize, zfsSizePanel, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 1);
		} else {
			JTextField zfsVolFreeSpace = new DefaultTextField(size.toString());
			zfsVolFreeSpace.setEditable(false);
			label.setLabelFor(zfsVolFreeSpace);
			Utilities.constrain(zfsVolFreeSpace, zfsSizePanel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);
		}

		zfsDetailsPanel.add(zfsPoolNamePanel);
		zfsDetailsPanel.add(zfsVolNamePanel);
		zfsDetailsPanel.add(zfsSizePanel);

		Utilities.constrain(zfsDetailsPanel, genViewPane, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);
		JSeparator some = new JSeparator();
		Utilities.constrain(some, genViewPane, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 1);
		JLabel userDefinedLabel = new CommonLabel(ZFS_USER_DEFINED_PROPERTIES);
		Utilities.constrain(userDefinedLabel, genViewPane, 0, 2, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 15, 5, 5), 0.0, 0.0, 1, 1);

		// Spans two columns with both weights at 1.0, so the properties table takes all spare
		// width and height.
		Utilities.constrain(propertiesPanel, genViewPane, 0, 3, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 1.0,
				1.0, 2, 1);
		return genViewPane;
	}

	/**
	 * Builds the other-properties tab. Reservation, checksum, read-only and compression panels
	 * fill a 2x2 grid in row order, so reservation is top left and compression bottom right. Each
	 * setting shows a combo when editable and a non-editable text field otherwise.
	 */
	private JPanel getOtherPropertiesViewPane() {
		JPanel groupViewPane = new JPanel();
		groupViewPane.setLayout(new GridBagLayout());

		JPanel allDetailsPanel = new JPanel();
		allDetailsPanel.setLayout(new GridLayout(2, 2, 10, 0));

		JPanel reservationPanel = new JPanel();
		reservationPanel.setLayout(new GridBagLayout());

		JPanel csChecksumPanel = new JPanel();
		csChecksumPanel.setLayout(new GridBagLayout());

		JPanel csCompressionPanel = new JPanel();
		csCompressionPanel.setLayout(new GridBagLayout());

		JPanel csReadOnlyPanel = new JPanel();
		csReadOnlyPanel.setLayout(new GridBagLayout());

		Insets labelInsets = new Insets(7, 5, 0, 5);
		Insets textfieldInsets = new Insets(0, 5, 10, 5);

		JLabel label = null;
		// The post-increment puts the reservation field in column 0 and its unit combo in column 1
		// of the same row.
		int gridx = 0;

		label = new CommonLabel(ZFS_Reservation);
		Utilities.constrain(label, reservationPanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 0.0, 0.0, 1, 1);

		if (m_propArgs.editable) {
			txtReservation.setEditable(true);

			label.setLabelFor(txtReservation);
			Utilities.constrain(txtReservation, reservationPanel, gridx++, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
					new Insets(0, 3, 0, 0), 1.0, 0.0, 1, 1);
			Utilities.constrain(cmbReservation, reservationPanel, gridx, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					new Insets(0, 0, 0, 0), 0.0, 0.0, 1, 1);
		} else {

			JTextField zfsVolReservation = new DefaultTextField(new SizeInUnits(m_ZfsVolume.getReservation()).toString());
			zfsVolReservation.setEditable(false);
			label.setLabelFor(zfsVolReservation);
			Utilities.constrain(zfsVolReservation, reservationPanel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					new Insets(0, 0, 0, 0), 1.0, 0.0, 1, 1);
		}

		// Initially states the stored volume length as the reservation maximum; in editable mode,
		// selecting this tab replaces it with the current working size.
		lblReservationMax = new CommonLabel(Util.format(LocalizedConstants.ZFS_LblMaximum, new SizeInUnits(m_ZfsVolume.getLength()))
				.toString());
		Utilities.constrain(lblReservationMax, reservationPanel, 0, 2, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 3,
				20, 0), 0.0, 0.0, 2, 1);

		label = new CommonLabel(ZFS_Checksum);
		Utilities.constrain(label, csChecksumPanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 0.0, 0.0, 1, 1);

		Component checksumComponent = null;
		// The five choices come from checksum codes 1 to 5; the selected string itself is later
		// sent as the checksum value.
		String[] checksumOptions = { BMRConstants.getZfsChecksumString(1),
				BMRConstants.getZfsChecksumString(2),
				BMRConstants.getZfsChecksumString(3),
				BMRConstants.getZfsChecksumString(4),
				BMRConstants.getZfsChecksumString(5) };
		if (m_propArgs.editable) {

			cmbChecksum = new LightComboBox(checksumOptions);
			checksumComponent = cmbChecksum;
			cmbChecksum.setSelectedItem(BMRConstants.getZfsChecksumString(m_ZfsVolume.getCheckSum()));
		} else {
			JTextField txtChecksum = new DefaultTextField(BMRConstants.getZfsChecksumString(m_ZfsVolume.getCheckSum()));
			txtChecksum.setEditable(false);
			checksumComponent = txtChecksum;
		}

		label.setLabelFor(checksumComponent);
		Utilities.constrain(checksumComponent, csChecksumPanel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 33, 0), 1.0, 0.0, 1, 1);

		label = new CommonLabel(ZFS_Readonly);
		Utilities.constrain(label, csReadOnlyPanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0.0,
				0.0, 1, 1);

		Component readonlyComponent = null;

		if (m_propArgs.editable) {
			String[] readonlyOptions = new String[] { LB_On, LB_Off };
			cmbReadonly = new LightComboBox(readonlyOptions);
			readonlyComponent = cmbReadonly;
			cmbReadonly.setSelectedItem(m_ZfsVolume.getReadOnly() ? LB_On : LB_Off);
		} else {
			JTextField txtReadonly = new DefaultTextField(m_ZfsVolume.getReadOnly() ? LB_On : LB_Off);
			txtReadonly.setEditable(false);
			readonlyComponent = txtReadonly;
		}

		label.setLabelFor(readonlyComponent);
		Utilities.constrain(readonlyComponent, csReadOnlyPanel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0,
				0, 0), 1.0, 0.0, 1, 1);

		MultilineLabel msg = new MultilineLabel(2, 8);
		msg.setText(ZFS_ReadonlyMessage);
		Utilities.constrain(msg, csReadOnlyPanel, 0, 2, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0.0,
				0.0, 1, 1);

		label = new CommonLabel(ZFS_Compression);
		Utilities.constrain(label, csCompressionPanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 1.0,
				0.0, 1, 1);
		Component zfsCompression = null;
		// The first entry comes from ZFS_COMPRESSION_TYPE and the rest from BMRConstants; on
		// finish the selected string is turned back into a number with
		// ZFS_COMPRESSION_TYPE.getIntVal, unlike checksum, which is sent as text.
		String[] compressionOptions = new String[] { ZFS_COMPRESSION_TYPE.getStringVal(1),
				BMRConstants.getZfsCompressionString(2),
				BMRConstants.getZfsCompressionString(3) };
		if (m_propArgs.editable) {
			cmbCompression = new LightComboBox(compressionOptions);
			cmbCompression.setSelectedItem(BMRConstants.getZfsCompressionString(m_ZfsVolume.getCompression()));
			zfsCompression = cmbCompression;
		} else {
			JTextField txtCompression = new DefaultTextField(BMRConstants.getZfsCompressionString(m_ZfsVolume.getCompression()));
			txtCompression.setEditable(false);
			zfsCompression = txtCompression;
		}

		label.setLabelFor(zfsCompression);
		Utilities.constrain(zfsCompression, csCompressionPanel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0,
				31, 0), 1.0, 0.0, 1, 1);

		allDetailsPanel.add(reservationPanel);
		allDetailsPanel.add(csChecksumPanel);
		allDetailsPanel.add(csReadOnlyPanel);
		allDetailsPanel.add(csCompressionPanel);

		Utilities.constrain(allDetailsPanel, groupViewPane, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, labelInsets, 1.0, 0.0, 1, 1);
		JLabel filler = new CommonLabel("");
		// An empty label with vertical weight 1.0 soaks up extra height, keeping the settings grid
		// at the top of the tab.
		Utilities.constrain(filler, groupViewPane, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, labelInsets, 1.0, 1.0, 1, 1);

		return groupViewPane;
	}

	/**
	 * Prepares the state the tab builders rely on; getPropertiesPanel() uses the tabbed pane, pool
	 * and SizeInUnits created here. The volume must be assigned first because every later step
	 * reads its id, pool id, reservation or length.
	 */
	@Override
	protected void initialize() {

		m_ZfsVolume = (ZfsVolume) m_propArgs.bmrObject;

		Object o = Bmr.getObjectById(m_propArgs.bmr.m_vZfsStoragePool, m_ZfsVolume.getZfsStoragePoolId());
		if (o != null) {
			storagePool = (ZfsStoragePool) o;
		}
		propertiesPanel = new ZfsUserDefinedPropertiesPanel();
		// The same lookup is repeated in the change builder, so the table and that baseline list
		// come from the same source and order.
		Vector vProperties = VolFind.findUserproperitesByZfsVolumeId(m_propArgs.bmr, m_ZfsVolume.getId());

		propertiesPanel.updatePropertiesTable(vProperties, m_propArgs.editable);
		reservation = new SizeInUnits(m_ZfsVolume.getReservation());
		size = new SizeInUnits(m_ZfsVolume.getLength());

		propertiesTabbedPane = new CommonTabbedPane();

		if (m_propArgs.editable) {
			// The field shows the numeric part of the stored reservation, and the combo selects
			// the unit index that SizeInUnits chose for it.
			txtReservation = new CommonTextField(String.valueOf(reservation.getUnitSize().doubleValue()));
			txtReservation.addValidator(Utilities.getFloatValidator());
			cmbReservation = new LightComboBox(Util.getSizeUnits());
			cmbReservation.setSelectedIndex(reservation.getUnitIndex());

			txtSize = new CommonTextField(String.valueOf(size.getUnitSize().doubleValue()));
			txtSize.addValidator(Utilities.getFloatValidator());
			cmbSize = new LightComboBox(Util.getSizeUnits());
			cmbSize.setSelectedIndex(size.getUnitIndex());

			// Passes only the newly selected unit index to the working reservation; the number in
			// the text field is left as typed.
			cmbReservation.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					reservation.setUnitIndex(((JComboBox) e.getSource()).getSelectedIndex());
				}
			});

			txtReservation.addFocusListener(new FocusListener() {

				// Parses the text only when focus leaves the field; blank text keeps the previous
				// working value. A float validator is attached to the field above.
				public void focusLost(FocusEvent e) {
					if (txtReservation.getText() != null && txtReservation.getText().trim().length() != 0)
						reservation.setUnitSize(Double.valueOf(txtReservation.getText()));
				}

				public void focusGained(FocusEvent e) {

				}
			});

			cmbSize.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					size.setUnitIndex(((JComboBox) e.getSource()).getSelectedIndex());
				}
			});

			txtSize.addFocusListener(new FocusListener() {

				public void focusLost(FocusEvent e) {
					if (txtSize.getText() != null && txtSize.getText().trim().length() != 0)
						size.setUnitSize(Double.valueOf(txtSize.getText()));
				}

				public void focusGained(FocusEvent e) {

				}
			});

			// Refresh the reservation maximum with the current size when the other properties tab is shown
			propertiesTabbedPane.addChangeListener(new ChangeListener() {

				public void stateChanged(ChangeEvent e) {
					CommonTabbedPane selectedTab = ((CommonTabbedPane) e.getSource());
					if (selectedTab.getSelectedIndex() == INDEX_OTHER_PROPERTIES_VIEW) {
						lblReservationMax.setText(Util.format(LocalizedConstants.ZFS_LblMaximum, size.toString()));
						lblReservationMax.revalidate();
					}

				}
			});
		}
		// The same dialog serves plain property editing and ZFS volume mapping; only the title and
		// the request built on finish differ.
		if (!isToMap) {
			m_DG_Title = DG_ZFS_Volume_Properties;
		} else {
			m_DG_Title = ZFS_ZfsVolumeMappingWizard;
		}

	}

	@Override
	protected boolean isConfigRefreshNeeded() {
		return true;
	}

	@Override
	protected String getEntityName() {
		return m_ZfsVolume.getName();
	}

	@Override
	protected URL getIconURL() {
		return URL_GF_Disk;
	}

	@Override
	protected void showHelpTopic() {
		Util.showHelpTopic("Bmr", "BMRDialogForZfsPoolProperties", Util.getWindow(this));
	}

	/**
	 * Returns null instead of building an icon and heading panel for this dialog.
	 */
	@Override
	protected JPanel getTopIconPanel(URL iconUrl, String heading) {
		return null;
	}

	/**
	 * Adds the tabbed pane first and then fills it. The general tab must be inserted before index
	 * 1 exists, otherwise insertTab would be out of range. The indices match the constants that
	 * the tab listener and validateOnFinish() use.
	 */
	@Override
	protected JPanel getPropertiesPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		Utilities.constrain(propertiesTabbedPane, panel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);
		propertiesTabbedPane.insertTab(ZFS_General_Properties, getGeneralPropertiesViewPane(), null,
				INDEX_GENERAL_PROPERTIES_VIEW);

		propertiesTabbedPane.insertTab(ZFS_Other_Properties, getOtherPropertiesViewPane(), null, INDEX_OTHER_PROPERTIES_VIEW);

		return panel;
	}

	@Override
	protected boolean validateOnFinish() {
		// For example, a working reservation larger than the working size switches to the
		// reservation's tab, shows an error and returns false, so finishing does not go ahead.
		if (reservation.compareTo(size) > 0) {
			propertiesTabbedPane.setSelectedIndex(INDEX_OTHER_PROPERTIES_VIEW);
			AttentionDialog.showMessageDialog(getDialog(), ZFS_VolumeResrvation_Information, DG_BMRMgt,
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	@Override
	protected DDRChangePropertiesArgSupplier getDDRChangePropertiesArgSupplier() {

		// Collect only the attributes that differ from the stored volume
		Vector attrs = new Vector();
		// Pairs the table row at each index with the stored property at the same index, so it
		// relies on the table keeping the stored count and order. It compares only values, and the
		// name comes from the edited row.
		if (propertiesPanel.getProperties() != null && propertiesPanel.getProperties().size() > 0) {
			for (int counter = 0; counter < propertiesPanel.getProperties().size(); counter++) {

				Vector vProperties = VolFind.findUserproperitesByZfsVolumeId(m_propArgs.bmr, m_ZfsVolume.getId());

				ZfsUserDefinedProperty newProperty = (ZfsUserDefinedProperty) propertiesPanel.getProperties().get(counter);
				ZfsUserDefinedProperty oldProperty = (ZfsUserDefinedProperty) vProperties.get(counter);

				if (!newProperty.getValue().equals(oldProperty.getValue())) {
					// A property named n whose value changed to v is added as the quoted text
					// userproperty = n=v, padded by spaces.
					attrs.add(new String(" \"userproperty = " + newProperty.getName() + "=" + newProperty.getValue() + "\" "));
				}

			}
		}

		if (this.cmbChecksum != null
				&& !((String) cmbChecksum.getSelectedItem()).equals(BMRConstants.getZfsChecksumString(m_ZfsVolume.getCheckSum()))) {
			attrs.add(new String(" \"checksum=" + (String) cmbChecksum.getSelectedItem() + "\" "));
		}

		if (cmbCompression != null
				&& !((String) cmbCompression.getSelectedItem()).equals(BMRConstants.getZfsCompressionString(m_ZfsVolume
						.getCompression()))) {
			attrs.add(new String(" \"compression=" + ZFS_COMPRESSION_TYPE.getIntVal((String) cmbCompression.getSelectedItem())
					+ "\" "));
		}

		if (cmbReadonly != null) {
			// Selecting the On label means read-only true; an attribute is added only when this
			// differs from the stored flag.
			boolean readOnlyChange = ((String) cmbReadonly.getSelectedItem()).equals(LB_On) ? true : false;
			if (readOnlyChange != m_ZfsVolume.getReadOnly()) {
				attrs.add(new String(" \"readonly =" + readOnlyChange + "\" "));
			}
		}

		if (txtReservation.getText() != null && txtReservation.getText().length() != 0) {
			SizeInUnits sReservation = new SizeInUnits(m_ZfsVolume.getReservation());
			// Compares the stored reservation, wrapped as SizeInUnits, with the working one; when
			// they differ, the working number and unit index are converted back to a byte count
			// for the attribute.
			if (sReservation.compareTo(reservation) != 0) {
				long lng = Util.convertSizeToBytes(reservation.getUnitSize(), reservation.getUnitIndex());
				attrs.add(new String(" \"reservation=" + lng + "\" "));
			}
		}

		if (txtSize.getText() != null && txtSize.getText().length() != 0) {

			SizeInUnits sZfsSize = new SizeInUnits(m_ZfsVolume.getLength());
			// The size is handled the same way and sent as the length attribute in bytes.
			if (sZfsSize.compareTo(size) != 0) {

				long lng = Util.convertSizeToBytes(size.getUnitSize(), size.getUnitIndex());
				attrs.add(new String(" \"length=" + lng + "\" "));
			}
		}

		DDRChangePropertiesArgSupplier sup = new DDRChangePropertiesArgSupplier();
		// Mapping always returns a request and appends the target pool, even with no edits;
		// otherwise an empty list returns null, meaning there is nothing to change.
		if (isToMap) {
			sup.setOperation("map");
			attrs.add(new String(" \"storagepool=" + storagePool.getName() + "\" "));

		} else if (attrs.isEmpty())
			return null;
		// Casts the parent to EditConfigurationDialog to take the configuration being edited, then
		// attaches the volume, its name, its resource label and the collected attributes.
		sup.setEditableConfig(((EditConfigurationDialog) m_propArgs.parent).getConfig());
		sup.setResource(m_ZfsVolume);
		sup.setResourceName(getEntityName());
		sup.setResourceType(DDRWizardHelper.getResourceLabel(m_ZfsVolume, null));
		sup.setAttributes(attrs);
		return sup;
	}

}
