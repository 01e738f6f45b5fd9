/*
 * Builds the properties dialog for an SVM volume as a two-column grid panel. The panel shows the
 * volume's disk set, copies, layout, interlace size, size and free space, file system and mount
 * point, and its mirror read and write policies. The policies are combo boxes only when the dialog
 * is editable and the volume has more than one copy; otherwise they are read-only text fields. On
 * commit, getDDRChangePropertiesArgSupplier compares the combo selections with the volume's stored
 * options, records in shared fields which ones differ, and packages those changes as quoted
 * attribute strings. updateCache then copies the recorded values into the volume, so it relies on
 * the supplier method having run first.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmMountPoint;
import vrts.nbu.admin.bmr.db.SvmVolume;

public class SvmVolumePropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants
{
	/**
	 * The volume being shown, taken from the bmrObject of the argument supplier in initialize;
	 * every other method reads it, so initialize must run before them.
	 */
	private SvmVolume						m_svmVol;
    /**
     * Both combo models stay null unless the panel was built editable with more than one copy;
     * getDDRChangePropertiesArgSupplier uses that null to skip the matching policy.
     */
    private DefaultVectorComboBoxModel 	    m_mirrWrtPolicyModel;
    private DefaultVectorComboBoxModel	    m_mirrReadPolicyModel;
    /**
     * Set by getDDRChangePropertiesArgSupplier only when a selection differs from the stored
     * option, and read by updateCache; nothing here resets them to false.
     */
    private boolean							m_boolReadOptionChanged = false;
    private boolean							m_boolWriteOptionChanged = false;
    /**
     * Integer option codes converted from the selected combo labels, held until updateCache writes
     * them back.
     */
    private int								m_selReadOption;
    private int								m_selWriteOption;

	SvmVolumePropertiesDialog(DDRPropertiesArgsSupplier args_supplier)
	{
	    super(args_supplier);
	}

	protected void initialize()
	{
		m_svmVol  = (SvmVolume)m_propArgs.bmrObject;
		m_DG_Title = DG_Volume_Properties;
	}

    protected String getEntityName()
    {
    	return m_svmVol.getName();
    }

    protected URL getIconURL()
    {
		// On pane 0 the icon is grayed when the volume's id has a mapped target among the SVM
		// volumes of the parent's Bmr object; this casts the parent to EditConfigurationDialog, so
		// when pane is 0 the parent must be one.
		if(m_propArgs.pane == 0)
		{
			Object targetSvmVol =
				VolFind.findMappedTarget(m_svmVol.getId(),
				((EditConfigurationDialog)m_propArgs.parent).getBmrObject().m_vSvmVolume);
			if (targetSvmVol != null)
			{
				return URL_GF_VolumeGray;
			}
		}
		return URL_GF_Volumes;
    }

    protected void showHelpTopic()
    {
        Util.showHelpTopic("Bmr", "BMRSvmVolumeProperties", Util.getWindow(this));
    }

	protected JPanel getPropertiesPanel()
	{
		JPanel panel = new JPanel();
		GridBagLayout gridBag = new GridBagLayout();
		panel.setLayout(gridBag);

		// Column 0 holds the left labels and fields; each label/field pair takes two consecutive
		// grid rows, so rows 0 to 6 here line up with rows 0 to 6 of column 1 below.
		Insets labelInsetsLeft = new Insets(10, 0, 2, 0);	// top, left, bottom, right
		Insets componentInsetsLeft = new Insets(0, 0, 0, 0);
		int tempGridX=0;
		int tempGridY=0;
		double labelWeightX=1.0;
		double labelWeightY=1.0;
		double componentWeightX=1.0;
		double componentWeightY=1.0;
		int width = 1;
		int height = 1;
		Dimension size;

		//0, 1st row, diskset
		final CommonLabel label_Disk_Set = new CommonLabel(LBc_DiskSet);
		// Only the width is fixed at 250; the label's preferred height is kept.
		size=new Dimension(label_Disk_Set.getPreferredSize());
		size.width=250;
		label_Disk_Set.setPreferredSize(size);
		Utilities.constrain(label_Disk_Set, panel, tempGridX, tempGridY,
							GridBagConstraints.WEST, GridBagConstraints.NONE,labelInsetsLeft,
							labelWeightX, labelWeightY, width, height);
		String displayString = LB_None;
		// If no disk set in the Bmr matches the volume's disk set id, the field keeps showing
		// LB_None.
		Object obj = Bmr.getObjectById(m_propArgs.bmr.m_vSvmDiskSet, m_svmVol.getSvmDiskSetId());

		if (obj != null)
		{
			displayString = ((SvmDiskSet)obj).getName();
		}
		final DefaultTextField comboLabData_Disk_Set = new DefaultTextField(displayString);
		comboLabData_Disk_Set.setEditable(false);
		++tempGridY;
		Utilities.constrain(comboLabData_Disk_Set, panel, tempGridX, tempGridY,
							GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, componentInsetsLeft,
							componentWeightX, componentWeightY, width, height);

		//1, 2nd row, copies
		final CommonLabel label_Copies = new CommonLabel(LBc_Copies);
		++tempGridY;
		Utilities.constrain(label_Copies, panel, tempGridX, tempGridY,
							GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsetsLeft,
							labelWeightX, labelWeightY, width, height);
		final DefaultTextField comboLabData_copies = new DefaultTextField(new Integer(m_svmVol.getCopies()).toString());
		comboLabData_copies.setEditable(false);
		++tempGridY;
		Utilities.constrain(comboLabData_copies, panel, tempGridX, tempGridY,
							GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, componentInsetsLeft,
							componentWeightX, componentWeightY, width, height);

		//2, 3rd row: mirror write policy
		CommonLabel label_MirrorWrite = new CommonLabel();
		++tempGridY;
		Utilities.constrain(label_MirrorWrite, panel, tempGridX, tempGridY,
							GridBagConstraints.WEST, GridBagConstraints.NONE,labelInsetsLeft,
							1.0, 1.0, width, height);

		// Editing is offered only for mirrored volumes: with copies of 1 or less, or a
		// non-editable dialog, the else branch shows a read-only field and the model field stays
		// null.
		if (m_propArgs.editable && enableMirror())
		{
			m_mirrWrtPolicyModel = new DefaultVectorComboBoxModel();
			LightComboBox mirrorWritePolicy = new LightComboBox(m_mirrWrtPolicyModel);
			label_MirrorWrite.setText(LBc_MirrorWritePolicyW);
			label_MirrorWrite.setLabelFor(mirrorWritePolicy);
			// Two visible rows match the two write options added by setMirrorWritePolicyCombo.
			mirrorWritePolicy.setMaximumRowCount(2);
			mirrorWritePolicy.setUsingSteppedPopup(true);
			mirrorWritePolicy.setEnabled(true);
			size=new Dimension(mirrorWritePolicy.getPreferredSize());
			size.width=250;
			mirrorWritePolicy.setPreferredSize(size);
			setMirrorWritePolicyCombo();
			// The model must be filled before selecting, so the stored option can be matched to
			// one of its labels.
			m_mirrWrtPolicyModel.setSelectedItem(BMRConstants.getMirrorWriteOptionString(m_svmVol.getWriteOption()));
			++tempGridY;
			Utilities.constrain(mirrorWritePolicy, panel, tempGridX, tempGridY,
								GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, componentInsetsLeft,
								1.0, 1.0, width, height);
		}
		else
		{
			label_MirrorWrite.setText(LBc_MirrorWritePolicy);

			// In the read-only branch the label is also grayed when the volume is not mirrored.
			if (!enableMirror())
			{
				label_MirrorWrite.setEnabled(false);
			}
			DefaultTextField mirrorPane_textfield_mirr_rw_policy = new DefaultTextField();
			if(m_svmVol != null)
				mirrorPane_textfield_mirr_rw_policy.setText(BMRConstants.getMirrorWriteOptionString(m_svmVol.getWriteOption()));
			mirrorPane_textfield_mirr_rw_policy.setEditable(false);
			++tempGridY;
			Utilities.constrain(mirrorPane_textfield_mirr_rw_policy, panel, tempGridX, tempGridY,
								GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, componentInsetsLeft,
								1.0, 1.0, width, height);
		}

		//3, 4th row, size and free space
		JPanel sizePanel =
			getSizeFreeSpacePanel(m_svmVol.getLength(),
							VolCalculations.getFreeSpaceInVolume(m_propArgs.bmr, m_svmVol));
		// Size comes from the volume length, while free space is computed by VolCalculations
		// against the whole Bmr.
		++tempGridY;
		Utilities.constrain(sizePanel, panel, tempGridX, tempGridY,
							GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, componentInsetsLeft,
							componentWeightX, componentWeightY, width, height);

		//1, 0th row Layout
		tempGridX=1;
		// Restart at row 0 in column 1, with a 20-pixel left inset to separate it from column 0.
		tempGridY=0;
		labelInsetsLeft = new Insets(10, 20, 2, 0);	// top, left, bottom, right
		componentInsetsLeft = new Insets(0, 20, 0, 0);
		final CommonLabel label_Layout = new CommonLabel(LBc_Layout);
		size=new Dimension(label_Layout.getPreferredSize());
		size.width=250;
		label_Layout.setPreferredSize(size);
		Utilities.constrain(label_Layout, panel, tempGridX, tempGridY,
							GridBagConstraints.WEST, GridBagConstraints.NONE,labelInsetsLeft,
							componentWeightX, componentWeightY, width, height);
		final DefaultTextField comboLabData_Layout = new DefaultTextField(BMRConstants.getVolumeLayoutString(m_svmVol.getLayout()));
		comboLabData_Layout.setEditable(false);
		++tempGridY;
		Utilities.constrain(comboLabData_Layout, panel, tempGridX, tempGridY,
							GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, componentInsetsLeft,
							componentWeightX, componentWeightY, width, height);

		//1, 1st row, InterlaceSize
		final CommonLabel label_InterlaceSize = new CommonLabel(LBc_InterlaceSize);
		++tempGridY;
		Utilities.constrain(label_InterlaceSize, panel, tempGridX, tempGridY,
							GridBagConstraints.WEST, GridBagConstraints.NONE,labelInsetsLeft,
							1.0, 1.0, width, height);
		// The interlace size shown is the volume's stripe width, formatted by
		// Utilities.sizeToString.
		final DefaultTextField comboLabData_Interlace_Size = new DefaultTextField(Utilities.sizeToString(m_svmVol.getStripeWidth()));
		comboLabData_Interlace_Size.setEditable(false);
		++tempGridY;
		Utilities.constrain(comboLabData_Interlace_Size, panel, tempGridX, tempGridY,
							GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, componentInsetsLeft,
							1.0, 1.0, width, height);

	    //1, 2nd row mirror read policy
		CommonLabel label_MirrorRead = new CommonLabel();
		++tempGridY;
		Utilities.constrain(label_MirrorRead, panel, tempGridX, tempGridY,
							GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsetsLeft,
							1.0, 1.0, width, height);

		if (m_propArgs.editable && enableMirror())
		{
			m_mirrReadPolicyModel = new DefaultVectorComboBoxModel();
			LightComboBox mirrorReadPolicy = new LightComboBox(m_mirrReadPolicyModel);
			label_MirrorRead.setText(LBc_MirrorReadPolicyR);
			label_MirrorRead.setLabelFor(mirrorReadPolicy);
			// Three visible rows match the three read options added by setMirrorReadPolicyCombo.
			mirrorReadPolicy.setMaximumRowCount(3);
			mirrorReadPolicy.setUsingSteppedPopup(true);
			mirrorReadPolicy.setEnabled(true);
			size=new Dimension(mirrorReadPolicy.getPreferredSize());
			size.width=250;
			mirrorReadPolicy.setPreferredSize(size);
			setMirrorReadPolicyCombo();
			m_mirrReadPolicyModel.setSelectedItem(BMRConstants.getMirrorReadOptionString(m_svmVol.getReadOption()));

			++tempGridY;
			Utilities.constrain(mirrorReadPolicy, panel, tempGridX, tempGridY,
								GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, componentInsetsLeft,
								1.0, 1.0, width, height);
		}
		else
		{
			label_MirrorRead.setText(LBc_MirrorReadPolicy);
			if (!enableMirror())
			{
				label_MirrorRead.setEnabled(false);
			}
			DefaultTextField mirrorPane_textfield_mirr_rd_policy = new DefaultTextField();
			if(m_svmVol != null)
				mirrorPane_textfield_mirr_rd_policy.setText(BMRConstants.getMirrorReadOptionString(m_svmVol.getReadOption()));
			mirrorPane_textfield_mirr_rd_policy.setEditable(false);
			++tempGridY;
			Utilities.constrain(mirrorPane_textfield_mirr_rd_policy, panel, tempGridX, tempGridY,
								GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, componentInsetsLeft,
								1.0, 1.0, width, height);
		}

		//// Volume properties: add FSpanel
		JPanel fsPanel = getFSMountPointPanel(
			VolFind.findSvmFileSystem(m_propArgs.bmr.m_vSvmFileSystem, m_svmVol.getId()),
			(SvmMountPoint)VolFind.findMountPointByVolumeId(
				m_propArgs.bmr.m_vSvmMountPoint, m_svmVol.getId()));
		// The file system and mount point are looked up by volume id and placed in row 6 of column
		// 1, beside the size panel.
		++tempGridY;
		Utilities.constrain(fsPanel, panel, tempGridX, tempGridY,
							GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, componentInsetsLeft,
							componentWeightX, componentWeightY, width, height);

		return panel;
	}

	/**
	 * A volume counts as mirrored when it has more than one copy; e.g. copies 2 gives true, copies
	 * 1 gives false.
	 */
	private boolean enableMirror()
	{
		return (m_svmVol.getCopies() > 1);
	}

	/**
	 * Offers only the labels stored under keys 1 and 2 of the write option table, in that order.
	 */
	private void setMirrorWritePolicyCombo()
	{
		Hashtable writeOptionsHt = BMRConstants.getMirrorWriteOptionHashtable();
		Vector writeoptionsVec = new Vector();
		writeoptionsVec.add((String)writeOptionsHt.get(new Integer(1)));
		writeoptionsVec.add((String)writeOptionsHt.get(new Integer(2)));
		m_mirrWrtPolicyModel.changeModel(writeoptionsVec);
	}

	/**
	 * Offers the labels stored under keys 1, 2 and 3 of the read option table, in that order.
	 */
	private void setMirrorReadPolicyCombo()
	{
		Hashtable readOptionsHt = BMRConstants.getMirrorReadOptionHashtable();
		Vector readoptionsVec = new Vector();
		readoptionsVec.add((String)readOptionsHt.get(new Integer(1)));
		readoptionsVec.add((String)readOptionsHt.get(new Integer(2)));
		readoptionsVec.add((String)readOptionsHt.get(new Integer(3)));
		m_mirrReadPolicyModel.changeModel(readoptionsVec);
	}

	/**
	 * Returns null when nothing changed, including when neither combo exists. Each changed option
	 * adds one string made of a space, a quote, name=label, a quote and a space; e.g. a read label
	 * X gives "readoption=X" wrapped in those spaces.
	 */
	protected DDRChangePropertiesArgSupplier getDDRChangePropertiesArgSupplier()
	{
		Vector attributes=new Vector();

		if(m_mirrReadPolicyModel!=null && (m_mirrReadPolicyModel.getSelectedItem() != null))
		{
			m_selReadOption = BMRConstants.getMirrorReadOptionIntValue((String)m_mirrReadPolicyModel.getSelectedItem());
			// Converting the label back to its int code lets it be compared with the stored
			// option; reselecting the current value adds nothing.
			if(m_selReadOption != m_svmVol.getReadOption())
			{
				m_boolReadOptionChanged = true;
				attributes.add(new String(" \""+"readoption"+"="+(String)m_mirrReadPolicyModel.getSelectedItem()+"\" "));
			}
		}
		if(m_mirrWrtPolicyModel!=null && (m_mirrWrtPolicyModel.getSelectedItem() != null))
		{
			m_selWriteOption = BMRConstants.getMirrorWriteOptionIntValue((String)m_mirrWrtPolicyModel.getSelectedItem());
			if(m_selWriteOption != m_svmVol.getWriteOption())
			{
				m_boolWriteOptionChanged = true;
				attributes.add(new String(" \""+"writeoption"+"="+(String)m_mirrWrtPolicyModel.getSelectedItem()+"\" "));
			}
		}

		if (attributes.isEmpty())
		{
			return null;
		}
		else
		{

			DDRChangePropertiesArgSupplier supplier = new DDRChangePropertiesArgSupplier();
			supplier.setAttributes(attributes);
			// The parent is cast to EditConfigurationDialog to obtain the configuration being
			// edited.
			supplier.setEditableConfig(((EditConfigurationDialog)m_propArgs.parent).getConfig());
			supplier.setResource(m_svmVol);
			supplier.setResourceName(m_svmVol.getName());
			supplier.setResourceType(DDRWizardHelper.getResourceLabel(m_svmVol, null));
			return supplier;
		}
	}

	/**
	 * Writes the selections into the cached volume only for options that
	 * getDDRChangePropertiesArgSupplier found changed; without a prior call both flags are false
	 * and nothing changes.
	 */
	protected void updateCache()
	{
		if(m_boolReadOptionChanged)
		{
			m_svmVol.setReadOption(m_selReadOption);
		}
		if(m_boolWriteOptionChanged)
		{
			m_svmVol.setWriteOption(m_selWriteOption);
		}
	}
}
