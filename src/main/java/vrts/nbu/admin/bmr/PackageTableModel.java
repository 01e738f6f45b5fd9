/*
 * Supplies the rows and columns of a Swing table that lists packages. Each row is a
 * vrts.nbu.admin.bmr.db.Package taken by index from m_label, and each column index selects one
 * property of it. The COL_PACKAGE_* indexes, the header order in s_columnNames and the identifiers
 * from getColumnIdentifier must stay aligned, because getValueAt, getColumnName and
 * getColumnIdentifier all read the same index. The date column is returned as a DriverDate, and
 * getColumnClass reports that type for it.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class PackageTableModel extends BMRBaseTableModel {
	
	/**
	 * Header order fixes the column indexes: position 0 is the name and position 7 the version.
	 * Reordering here without changing the COL_PACKAGE_* constants puts values under the wrong
	 * headers.
	 */
	private static final String[] s_columnNames = {
		CH_Name,
		CH_Description,
		CH_Client,
		CH_Type,
		CH_OperatingSystem,
		CH_Architecture,
		CH_Date,
		CH_Version
	};
	
	private static final int COL_PACKAGE_NAME = 0;
	private static final int COL_PACKAGE_DESCR = 1;
	private static final int COL_PACKAGE_CLIENT = 2;
	private static final int COL_PACKAGE_TYPE = 3;
	private static final int COL_PACKAGE_OS = 4;
	public static final int COL_PACKAGE_ARCH = 5;
	private static final int COL_PACKAGE_DATE = 6;
	private static final int COL_PACKAGE_VERSION = 7;
	
	
	private static final String COL_IDF_PACKAGE_NAME = "BMRPackageName";
	private static final String COL_IDF_PACKAGE_DESCR = "BMRPackageDescr";
    private static final String COL_IDF_PACKAGE_CLIENT = "BMRPackageClient";
    private static final String COL_IDF_PACKAGE_TYPE = "BMRPackageType";
    private static final String COL_IDF_PACKAGE_OS = "BMRPackageOS";
    private static final String COL_IDF_PACKAGE_DATE = "BMRPackageDate";
    private static final String COL_IDF_PACKAGE_VER = "BMRPackageClientVersion";
    private static final String COL_IDF_PACKAGE_ARCH = "BMRClientArchitecture";
    
    private static final String BMR_PACKAGE_TABLE_MODEL_IDENTIFIER = "BMRPackageTableModelIdentifier";

	
	public Object getValueAt(int row, int col) {
		// The row index is used directly on m_label, so it must be within the current row count.
		// Each element must be a Package or the cast fails.
		vrts.nbu.admin.bmr.db.Package pPkg = (vrts.nbu.admin.bmr.db.Package) m_label.elementAt(row);  
		
		switch(col) {
			case COL_PACKAGE_NAME:
				return pPkg.getName();
			
			case COL_PACKAGE_DESCR:
				return pPkg.getDescription();
				
			case COL_PACKAGE_CLIENT:
				return pPkg.getClientName();
				
			case COL_PACKAGE_TYPE:
				return BMRConstants.getPackageTypeString(pPkg.getDeviceClass(), pPkg.getType());
			
			case COL_PACKAGE_OS:
				return BMRConstants.getDisplayableOSValue(pPkg.getOs(), pPkg.getOsLevel(), null);
				
			case COL_PACKAGE_ARCH:
				return getCollatableString(pPkg.getArchitecture());
				
			case COL_PACKAGE_DATE:
				// A driver date of 0 means none is recorded. Returning null leaves the cell empty
				// instead of building a DriverDate from zero.
				if (pPkg.getDriverDate() == 0) return null;
				
				// The long literal makes the multiplication long arithmetic, so a large stored
				// value cannot overflow int; for example 1,700,000 becomes 1,700,000,000.
				return new DriverDate(pPkg.getDriverDate() * 1000l);
				
			case COL_PACKAGE_VERSION:
				return pPkg.getVersion();
				
			default:
				return null;
		}
	}
	
	public int getColumnCount() {
		return s_columnNames.length;
	}
    
	public String getColumnName(int column) {
		// Indexes outside 0..7 throw ArrayIndexOutOfBoundsException, while getValueAt and
		// getColumnIdentifier return null for them.
		return s_columnNames[column];
	}
    
    public Icon getSmallIcon(int row)
	{
	      return( new ImageIcon( URL_GF_Packages ));
	 } 
	
	public String getColumnIdentifier(int col) {
		switch(col) {
			case COL_PACKAGE_NAME:
				return COL_IDF_PACKAGE_NAME;
			
			case COL_PACKAGE_DESCR:
				return COL_IDF_PACKAGE_DESCR;
									
			case COL_PACKAGE_CLIENT:
				return COL_IDF_PACKAGE_CLIENT;
			
			case COL_PACKAGE_TYPE:
				return COL_IDF_PACKAGE_TYPE;
				
			case COL_PACKAGE_OS:
				return COL_IDF_PACKAGE_OS;
			
			case COL_PACKAGE_ARCH:
				return COL_IDF_PACKAGE_ARCH;
				
			case COL_PACKAGE_DATE:
				return COL_IDF_PACKAGE_DATE;
				
			case COL_PACKAGE_VERSION:
				return COL_IDF_PACKAGE_VER;
				
			default:
				return null; 
		}
	}
	
	 public Class getColumnClass(int column)
	  {
		 if(column == COL_PACKAGE_DATE)
			{
				return DriverDate.class;
			}
			
			// Every column other than the date keeps the base model's column type.
			return super.getColumnClass(column);
	  }

	public String getModelIdentifier()
	{
		return BMR_PACKAGE_TABLE_MODEL_IDENTIFIER;
	}
}
