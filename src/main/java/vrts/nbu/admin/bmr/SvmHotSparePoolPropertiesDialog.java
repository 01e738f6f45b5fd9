/*
 * Shows a read-only properties dialog for one SVM hot spare pool. initialize takes the hot spare
 * usage object from the properties arguments and finds its pool by looking up the usage's pool id
 * in the BMR pool list. getEntityName and getPropertiesPanel both read that pool, so initialize
 * has to run before either of them. The panel uses a GridBagLayout with a non-editable disk set
 * name field and a volumes list in column 0, and a slices list in column 1.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;

import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmHotSparePool;
import vrts.nbu.admin.bmr.db.SvmHotSpareUsage;

/**
 * 
 *	Class represents SVM Hot Spare Pool properties dialog in BMR UI.
 *
 */
public class SvmHotSparePoolPropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants
{

	/** Hot spare pool usage we are showing */
	private SvmHotSpareUsage m_svmHotSpareUsage = null;

	/** Hot spare pool we are showing */
	private SvmHotSparePool m_svmHotSparePool = null;

	/**
	 * {@inheritDoc}
	 */
	SvmHotSparePoolPropertiesDialog(DDRPropertiesArgsSupplier propArgs)
	{
		super(propArgs);
	}

	/**
	 * Initializes dialog.
	 */
	protected void initialize()
	{
		// The properties arguments are expected to carry a SvmHotSpareUsage here; any other type
		// fails the cast. The pool is then found through the usage's pool id, not taken from the
		// arguments directly.
		m_svmHotSpareUsage = (SvmHotSpareUsage) m_propArgs.bmrObject;
		m_svmHotSparePool = (SvmHotSparePool)Bmr.getObjectById(m_propArgs.bmr.m_vSvmHotSparePool,
				m_svmHotSpareUsage.getSvmHotSparePoolId());

		m_DG_Title = DG_Hot_Spare_Pool_Properties;
	}

	/**
	 * {@inheritDoc}
	 */
	protected String getEntityName()
	{
		// Reads the pool found in initialize. If that id lookup found no pool, the field is null
		// and this call fails.
		return (m_svmHotSparePool.getName());
	}

	/**
	 * {@inheritDoc}
	 */
	protected URL getIconURL()
	{
		return (URL_GF_Volumes);
	}

	/**
	 * {@inheritDoc}
	 */
	protected void showHelpTopic()
	{
		Util.showHelpTopic("Bmr", "BMRSvmHotSpareProperties", Util.getWindow(this));
	}

	/**
	 * Create hot spare pool properties panel.
	 * 
	 * @return Hot spare pool properties panel
	 */
	protected JPanel getPropertiesPanel()
	{
		int gridxCurrent = 0;
		int gridyCurrent = 0;

		// These values are reused for every cell. Insets(10, 0, 0, 0) puts a 10-pixel gap above
		// each label. noInsets lets each text field or list sit directly under its label.
		int defaultAlignment = GridBagConstraints.WEST;
		int preferredDoubleUsage01 = 1;
		Insets topInsets = new Insets(10, 0, 0, 0);
		Insets noInsets = new Insets(0, 0, 0, 0);

		double doubleUsageZero = 0.0;
		double doubleUsageOne = 1.0;

		// Create main panel for properties
		JPanel propertiesPanel = new JPanel();
		GridBagLayout gbl = new GridBagLayout();
        propertiesPanel.setLayout(gbl);

        // Create label for disk set
        CommonLabel diskSetLabel = new CommonLabel(LBc_DiskSet);
        // The label's preferred size is copied and only the width is set, to 250. The label keeps
        // its natural height and widens column 0 to at least 250 pixels.
        Dimension minDim = new Dimension(diskSetLabel.getPreferredSize());
		minDim.width = 250;
		diskSetLabel.setPreferredSize(minDim);

        Utilities.constrain(
        		diskSetLabel,
        propertiesPanel, 
        		gridxCurrent, 
        		gridyCurrent, 
        defaultAlignment,
        		GridBagConstraints.NONE, 
        		topInsets, 
        		doubleUsageZero,
				doubleUsageZero, 
				preferredDoubleUsage01, 
				preferredDoubleUsage01);

        // Get name of disk set
        String diskSetName = LB_None;
        // The disk set is looked up by the pool's disk set id. When nothing matches, the field
        // shows LB_None instead of a name.
        Object diskSet = Bmr.getObjectById(m_propArgs.bmr.m_vSvmDiskSet, m_svmHotSparePool.getSvmDiskSetId());
    	if(diskSet != null)
    	{
    		diskSetName = ((SvmDiskSet)diskSet).getName();
    	}
        
        // Create text fields for disk set name
        DefaultTextField diskSetText = new DefaultTextField(diskSetName);
        diskSetText.setEditable(false);

        // Column 0 fills rows in this order: disk set label in row 0, name field in row 1, volumes
        // label in row 2, volumes pane in row 3.
        gridyCurrent++;
        Utilities.constrain(
                diskSetText, 
                propertiesPanel, 
                gridxCurrent, 
                gridyCurrent, 
                defaultAlignment,
                GridBagConstraints.HORIZONTAL, 
                noInsets, 
                doubleUsageOne, 
                doubleUsageZero,
                2, 
                preferredDoubleUsage01);

        // Create label for list of volumes
        CommonLabel volumeLabel = new CommonLabel(LBc_Volumes);

        gridyCurrent++;
        Utilities.constrain(
                volumeLabel, propertiesPanel,
                gridxCurrent, 
                gridyCurrent, 
                defaultAlignment, 
                GridBagConstraints.NONE, 
                topInsets,
                doubleUsageZero, 
                doubleUsageZero, 
                preferredDoubleUsage01, 
                preferredDoubleUsage01);

        // Create list with volumes using hot spare pool
        DefaultListModel volumeListModel = new DefaultListModel();
        JVList volumeList = new JVList(volumeListModel);
        volumeList.setVisibleRowCount(7);
        JVScrollPane volumePane = new JVScrollPane(volumeList);

        // Fill list of volumes
        Vector volumes = null;
        if (volumes != null)
		{
                for (int i = 0; i < volumes.size(); i++)
                {
                        Utilities.insertSortedInListModel(volumeListModel, volumes.get(i));
                }
        }

        gridyCurrent++;
        // GridBagConstraints.BOTH lets the volumes pane stretch in both directions when the dialog
        // is resized.
        Utilities.constrain(
                volumePane, 
                propertiesPanel, 
                gridxCurrent, 
                gridyCurrent,
                defaultAlignment,
                GridBagConstraints.BOTH, 
                noInsets,
                doubleUsageOne, 
                doubleUsageOne, 
                preferredDoubleUsage01,
                preferredDoubleUsage01);

        // Reset x/y variables
        gridxCurrent = 1;
        // With gridxCurrent set to 1, row 2 puts the slices label beside the volumes label. The
        // increment before the slices pane then places it in row 3, beside the volumes pane.
        gridyCurrent = 2;

        // Create list of slices used in hot spare pool

        Insets tempTopInset = new Insets(10, 20, 0, 0);
        // The 20-pixel left inset keeps column 1 apart from column 0. The top inset of 10 on the
        // label matches the spacing of the column 0 labels.
        Insets tempInset = new Insets(0, 20, 0, 0);

        // Create label for list of slices
        CommonLabel sliceLabel = new CommonLabel(LBc_Slices);

        Utilities.constrain(
                sliceLabel, 
                propertiesPanel, 
                gridxCurrent,
                gridyCurrent, 
                defaultAlignment, 
                GridBagConstraints.NONE,
                tempTopInset, 
                doubleUsageZero, 
                doubleUsageZero, 
                preferredDoubleUsage01,
                preferredDoubleUsage01);

        // Create list with solaris slice names
        DefaultListModel sliceListModel = new DefaultListModel();
        JVList sliceList = new JVList(sliceListModel);
        sliceList.setVisibleRowCount(7);
        JVScrollPane slicePane = new JVScrollPane(sliceList);
        
        // Each element returned for this pool is added through Utilities.insertSortedInListModel.
        // A null result leaves the slices list empty.
        Vector slices = VolFind.findHotSpareSlices(m_propArgs.bmr, m_svmHotSparePool);
        if (slices != null)
		{
                for (int i = 0; i < slices.size(); i++)  //here we want to display names of slices
                {
                        Utilities.insertSortedInListModel(sliceListModel, slices.get(i));
                }
        }

        gridyCurrent++;
        // The pane uses tempInset, which has no top gap, so it sits directly under its label, like
        // the volumes pane in column 0.
        Utilities.constrain(
                slicePane, 
                propertiesPanel, 
                gridxCurrent,
                gridyCurrent, 
                defaultAlignment, 
                GridBagConstraints.BOTH, 
                tempInset,
                doubleUsageOne, 
                doubleUsageOne, 
                preferredDoubleUsage01,
                preferredDoubleUsage01);

        return (propertiesPanel);
	}
}
