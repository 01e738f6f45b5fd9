/*
 * Collects virtual hard disk settings: a size, a disk type (dynamically expanding or fixed), and
 * whether to delete the disk on failure. The size is either a custom amount in MB or GB, or
 * DEFAULT_SIZE when the backup size option is chosen. init builds and wires the controls and must
 * run before any getter, because every control field stays null until then. On OK,
 * okButton_clicked checks first for empty custom text and then for range through validateRange and
 * getDiskSize, and it fires the "OK" action only when both pass. Callers then read getvhdType,
 * getDiskSize and getDeleteonFailure.
 */
package vrts.nbu.client.JBP;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;

/**
 * Labels such as LAB_DIALOG_VHD and error texts such as ERR_VHD_SIZE come from the implemented
 * LocalizedConstants interface.
 */
public class VhdPropertiesDialog extends CommonBaseDialog implements LocalizedConstants 
{
	private CommonRadioButton _useBackupSize = null;
	
	private CommonRadioButton _useCustomSize = null;
	
	private CommonRadioButton _dynamicExpanding = null;
	
	private CommonRadioButton _fixedSize = null;
	
	/**
	 * Each group makes its two radio buttons mutually exclusive, so exactly one size choice and
	 * one type choice can be selected at a time.
	 */
	private ButtonGroup _sizegroup = null;

	private ButtonGroup _typegroup = null;
	
	private CommonCheckBox _deleteVirtualDisk = null;
	
	private MultilineLabel _dynamicText = null;
	
	private MultilineLabel _fixedText = null;
	
	private CommonTextField _sizeValue = null;
	
	private JComboBox _sizeType = null;
	
	/**
	 * This is the starting custom size text; with GB selected in init, getDiskSize gives 2040 *
	 * 1024 * 1048576 = 2190433320960, the same value as DEFAULT_SIZE.
	 */
	private String _defaultUserSize = "2040";
	
	/**
	 * Constructor for VhdPropertiesDialog
	 * 
	 * @param parentui parent dialog
	 * @param modal
	 */
	public VhdPropertiesDialog(JDialog parentui, boolean modal) 
	{
		super(parentui, LAB_DIALOG_VHD, modal, null);
	}

	public void init() 
	{
		this.setLayout(new GridBagLayout());
		JPanel sizePanel = new JPanel();
		sizePanel.setBorder(new TitledBorder(LAB_VHDDISKSIZE));
		sizePanel.setLayout(new GridBagLayout());
		
		JPanel typePanel = new JPanel();
		typePanel.setBorder(new TitledBorder(LAB_VHDDISKTYPE));
		typePanel.setLayout(new GridBagLayout());
		
		_sizegroup = new ButtonGroup();

		_useBackupSize = new CommonRadioButton(LAB_USEBK);
		_sizegroup.add(_useBackupSize);
		
		_useCustomSize = new CommonRadioButton(LAB_USECUSTOMSIZE);
		_sizegroup.add(_useCustomSize);
		// The button is selected before its item listener is attached, so the listener does not
		// run for this selection and the size field and unit box keep their initial enabled state.
		_useCustomSize.setSelected(true);
		
		_dynamicExpanding = new CommonRadioButton(LAB_DYNAMICEXPANDING);
		_fixedSize = new CommonRadioButton(LAB_FIXEDSIZE);
		
		_typegroup = new ButtonGroup();
		_typegroup.add(_dynamicExpanding);
		_typegroup.add(_fixedSize);
		_dynamicExpanding.setSelected(true);
		
		_dynamicText = new MultilineLabel(LAB_DYNAMICEXPANDINGTEXT);
		
		_fixedText = new MultilineLabel(LAB_FIXEDSIZETEXT);
		
		_deleteVirtualDisk = new CommonCheckBox(LAB_DELETEVHD);		
		
		_sizeType = new JComboBox();
		_sizeType.addItem("MB");
		_sizeType.addItem("GB");
		
		_sizeValue = new CommonTextField(5);
		// The validator is given only the ten digit characters, so the text that reaches
		// Long.parseLong in getDiskSize is expected to hold digits only.
		_sizeValue.addValidator(new CharValidator("0123456789"));
		_sizeValue.setText(_defaultUserSize);
		
		// GB is picked explicitly after both items are added; otherwise MB, the first item added,
		// would stay selected.
		_sizeType.setSelectedItem("GB");
		_sizeType.setPreferredSize(new Dimension(50, 20));
		
		// Size panel
		// Use Custom Size
		_useCustomSize.addItemListener(new ItemListener() 
		{
			// Item events fire on both selection and deselection, so choosing the backup size
			// option deselects this button and disables the size text and unit box.
			public void itemStateChanged(ItemEvent event) 
			{
				if(_useCustomSize.isSelected())
				{
					_sizeType.setEnabled(true);
					_sizeValue.setEnabled(true);
				}
				else
				{
					_sizeType.setEnabled(false);
					_sizeValue.setEnabled(false);
				}
				
			}
		});
		GUIHelper.addTo(sizePanel, _useCustomSize, 0, 0, 1, 1, 0.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.NONE	, new Insets(0, 0, 0, 0), 0, 0);
		// Custome size text box		
		GUIHelper.addTo(sizePanel, _sizeValue, 1, 0, 1, 1, 0.0, 0.0,	GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0);
		
		// Custome size combo dropdown
		GUIHelper.addTo(sizePanel, _sizeType, 2, 0, 1, 1, 0.8, 0.0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0);
		// Use Backup Size
		GUIHelper.addTo(sizePanel, _useBackupSize, 0, 1, 3, 1, 0.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
				
		// Disk Type
		
		GUIHelper.addTo(typePanel, _dynamicExpanding, 1, 0, 1, 1, 1,1,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
		// The 20-pixel left inset indents each description under its radio button.
		GUIHelper.addTo(typePanel, _dynamicText, 1, 1, 1, 1, 1,1,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 20, 0, 0), 0, 0);
		GUIHelper.addTo(typePanel, _fixedSize, 1, 2, 1, 1, 1,1,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
		GUIHelper.addTo(typePanel, _fixedText, 1, 3, 1, 1, 1,1,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 20, 0, 0), 0, 0);
		
		JPanel centerpanel = new JPanel();
		centerpanel.setLayout(new GridBagLayout());
		centerpanel.setBorder(BorderFactory.createEtchedBorder());
		GUIHelper.addTo(centerpanel, sizePanel, 0, 0, 1, 1, 1.0, 1.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);
		GUIHelper.addTo(centerpanel, typePanel, 0, 1, 1, 1, 1,1,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);
		
		GUIHelper.addTo(this, centerpanel, 0, 0, 1, 1, 1.0, 1.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
		
		// Buttons
		GUIHelper.addTo(this, createButtonPanel(false, false), 0, 1, 2, 1,1,0,GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

		this.setSize(500, 350);

	}

	// 1 = fixed size, 2 = dynamically expanding
	public int getvhdType() 
	{
		// Any state other than fixed, including the default dynamic selection, yields 2.
		if(_fixedSize.isSelected())
			return 1;
		else
			return 2;
	}
	
	/**
	 * Returns a byte count: custom MB text times 1048576, custom GB text times 1024 * 1048576,
	 * otherwise DEFAULT_SIZE. For example, "500" with MB gives 524288000, and "3" with GB gives
	 * 3221225472.
	 */
	public long getDiskSize() 
	{
		long DEFAULT_SIZE = 2190433320960L;
		//In a case when "Use custom size" is selected
		if(_useCustomSize.isSelected())
		{
			String sizeinserted = _sizeValue.getText();
			//check what kind of Custom size we have
			if(_sizeType.getSelectedItem().equals("MB"))
			{
				// Empty MB text falls back to DEFAULT_SIZE, but the GB branch parses without this
				// test, so the text must be non-empty before a GB size is read, as
				// okButton_clicked ensures.
				if((sizeinserted == null)|| sizeinserted.equals(""))
					return DEFAULT_SIZE;
				else
					return 1048576 * Long.parseLong(sizeinserted);
			}
			else if(_sizeType.getSelectedItem().equals("GB"))
			{
				// 1024*1048576 is computed in int as 1073741824, which still fits, and is widened
				// to long for the multiply by the parsed value.
				return 1024*1048576* Long.parseLong(sizeinserted);
				
			}
		}
		//in a case of Backup size selected
		return DEFAULT_SIZE;
	}
	
	
	/**
	 * Accepts sizes from 6291456 (6 * 1048576, which is "6" in MB) up to 2190433320960, both
	 * inclusive. The backup size option always passes, because DEFAULT_SIZE equals the upper
	 * bound. For example, "5" with MB gives 5242880 and fails.
	 */
	private boolean validateRange() 
	{
		boolean result = true;
		long sizeVal = getDiskSize();
		long MIN = 6291456;
		long MAX = 2190433320960L;
		if((sizeVal<MIN) ||(sizeVal>MAX) )
			result = false;
		return result;
		
	}

	// 1 = delete the virtual disk on failure, 0 = keep it
	public int getDeleteonFailure() 
	{
		if(_deleteVirtualDisk.isSelected())
			return 1;
		else
			return 0;
	}

	protected void okButton_clicked() 
	{
		// The empty-text test runs first, so validateRange, which calls getDiskSize, only ever
		// parses non-empty custom text. When backup size is selected, the text is not examined at
		// all.
		if(_useCustomSize.isSelected() && ((_sizeValue.getText() == null) || 
				(_sizeValue.getText() != null && _sizeValue.getText().equals("")))) 
		{
			AttentionDialog dialog = new AttentionDialog(Util.getFrame(this),
					ERR_VHD_SIZE);
			dialog.setVisible(true);
		}
		else if(!validateRange())
		{
			AttentionDialog dialog = new AttentionDialog(Util.getFrame(this),
					ERR_VHD_SIZE_RANGE);
			dialog.setVisible(true);
		}
		else
			this.fireActionPerformed("OK");
	}
	
	

}
