package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;

/**
 * Builds a fresh panel for each cell: a label of spaces for indentation, then the default label.
 * The default label is trimmed and given the icon mapped to its Holder's name.
 */
public class IconListRenderer extends DefaultListCellRenderer 
{

	/**
	 * Keyed by Holder name, and the values must be Icons. Non-Holder cells and unmapped names get
	 * no icon. A null map throws on the first Holder cell.
	 */
	private Map icons = null;
	
	/**
	 * Constructor for IconListRenderer.
	 */
	public IconListRenderer(Map icons) 
	{
		super();
		this.icons = icons;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(JList, Object, int, boolean, boolean)
	 */
	public Component getListCellRendererComponent(
		JList list,
		Object value,
		int index,
		boolean isSelected,
		boolean cellHasFocus) 
	{	
			JLabel lbl =
				(
					(JLabel) super.getListCellRendererComponent(
						list,
						value,
						index,
						isSelected,
						cellHasFocus));
		
		 Icon icon = null;
		 if(value instanceof Holder)
		 {
		 	icon = (Icon)icons.get(((Holder)value).getName());
		 }
		lbl.setIcon(icon);		
		
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout()); 
		
		
		int parentcount = 0;
		String indentStr = ""; 
		
		// one indentation space for every leading space in the label text
		String s = lbl.getText();
		// Only leading spaces count. For example, "  Disk 1" gives two spaces of
		// indentation and the label "Disk 1".
		for(int i=0; i<s.length() && s.charAt(i) == ' '; i++)
		{
			if(s.charAt(i) == ' ')
			indentStr+=" ";
		}
		
		lbl.setText(lbl.getText().trim());
        
        GUIHelper.addTo(panel, 
        			    // identation
        				new JLabel(indentStr),
						0,
						0,
						1,
						1,
						0,
						0,
						GridBagConstraints.NORTHWEST,
						GridBagConstraints.NONE,
						new Insets(0,0,0,0),
						0,
						0);
				GUIHelper.addTo(panel, 
						// rest of the tree
							lbl,
						1,
						0,
						1,
						1,
						1,
						1,
						GridBagConstraints.NORTHWEST,
						GridBagConstraints.HORIZONTAL,
						new Insets(0,0,0,0),
						0,
						0);
		return panel; 
	}

}
