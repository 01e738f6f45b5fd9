/*
 * Provides a one-column table model whose rows are UIObject resource types, each shown by its
 * display name. Icons are chosen by comparing that name with localized constants.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.CollatableString;
import vrts.common.utilities.framework.UIObject;

public class ResourceTypeTableModel extends BMRBaseTableModel
{

	private static final String[] s_columnNames = { BMRBaseTableModel.CH_ResourceType };

	private static final String COL_IDF_RESOURCE_TYPE = "BMRResourceTypeColumn";
	private static final String BMR_RESOURCE_TYPE_TABLE_MODEL_IDENTIFIER = "BMRResourceTypeTableModelIdentifier";

	public Object getValueAt( int row, int col )
	{
		// The display name is wrapped in a CollatableString and not returned as a plain String.
		// Each call reads the row's UIObject afresh.
		return new CollatableString( ((UIObject)m_label.elementAt( row )).getDisplayName( ) );
	}//getValueAt

	public int getColumnCount( )
	{
		return s_columnNames.length;
	}//getColumnCount

	public String getColumnName( int col )
	{
		return s_columnNames[col];
	}//getColumnName


	

	/**
	 * Names are compared in order against the SRT, Packages and archived boot floppies constants.
	 * Any other name, including a fourth type, gets the discovered-configurations icon, and a new
	 * ImageIcon is built on each call.
	 */
	public Icon getSmallIcon( int row )
	{
		UIObject o = (UIObject)getRowObject( row );
		if(o.getDisplayName( ).equals( vrts.nbe.LocalizedConstants.TR_BMR_SRT ))
		{
			return new ImageIcon( URL_GF_SRT);
		}    

		else if (o.getDisplayName( ).equals( vrts.nbe.LocalizedConstants.TR_BMR_Packages))
		{
			return new ImageIcon(URL_GF_Packages);
		}

		else if(o.getDisplayName( ).equals( vrts.nbe.LocalizedConstants.TR_BMR_ArchivedBootFloppies ))
		{
			return new ImageIcon( URL_GF_ArchivedBootFloppies);
		}
		else  
		{
		return new ImageIcon( URL_GF_DiscoveredConfigurations);
		}

		

	}//getSmallIcon

	public String getColumnIdentifier( int col )
	{
		// The model has a single column, so the same identifier is returned whatever col is.
		return COL_IDF_RESOURCE_TYPE;
	}

	public String getModelIdentifier( )
	{
		return BMR_RESOURCE_TYPE_TABLE_MODEL_IDENTIFIER;
	}

}// ResourceTypeTableModel
