/*
 * Table model listing a Bmr configuration's driver packages in eight columns. updateModel skips
 * packages of type 3. It wraps each remaining package in an EditConfPackageRowObj, copying the
 * bootable and use-discovered settings from a matching ConfigPackage when one exists. getValueAt
 * returns a CollatableString for every column except date, which gives a DriverDate or null, and
 * getColumnClass mirrors that. All rows share one drivers icon loaded by the static initializer.
 */
package vrts.nbu.admin.bmr;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.CollatableString;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ConfigPackage;

public class DriverPackagesTableModel extends BMRBaseTableModel {
   /**
    * Instance-level column headers, set in the constructor in the same order as the COL_ indexes
    * below.
    */
   String[] m_columnNames;
   public static final int COL_CONFIG_PACKAGE_NAME = 0;
   public static final int COL_CONFIG_PACKAGE_DESCR = 1;
   public static final int COL_CONFIG_PACKAGE_DATE = 2;
   public static final int COL_CONFIG_PACKAGE_VERSION = 3;
   public static final int COL_CONFIG_PACKAGE_USE_BMR = 4;
   public static final int COL_CONFIG_PACKAGE_BOOTABLE = 5;
   public static final int COL_CONFIG_PACKAGE_TYPE = 6;
   public static final int COL_CLIENG_PACKAGE_CLIENT_ARCH = 7;
   private static final String COL_IDF_NAME = "BMRConfigPackageName";
   private static final String COL_IDF_DESCR = "BMRConfigPackageDescr";
   private static final String COL_IDF_DATE = "BMRConfigPackageDate";
   private static final String COL_IDF_VERSION = "BMRConfigPackageVersion";
   private static final String COL_IDF_BOOTABLE = "BMRConfigPackageBootable";
   private static final String COL_IDF_USE_BMR = "BMRConfigPackageUseBMRDiscovered";
   private static final String COL_IDF_PKG_TYPE = "BMRConfigPackageType";
   private static final String COL_IDF_CLIENT_ARCH = "BMRClientArchitecture";
   private static final ImageIcon m_icoDrivers;

   public DriverPackagesTableModel() {
      this.m_columnNames = new String[]{CH_Name, CH_Description, CH_Date, CH_Version, CH_ForceDriverUse, CH_Bootable, CH_Type, CH_Architecture};
   }

   public void updateModel(Bmr bmr) {
      // A null Bmr or package list clears the table rather than keeping the old rows.
      if (bmr != null && bmr.m_vPackage != null) {
         ArrayList rows = new ArrayList();

         for(int i = 0; i < bmr.m_vPackage.size(); ++i) {
            // Packages of type 3 are never listed.
            if (((vrts.nbu.admin.bmr.db.Package)bmr.m_vPackage.get(i)).getType() != 3) {
               rows.add(createEditConfPackageRowObj((vrts.nbu.admin.bmr.db.Package)bmr.m_vPackage.get(i), bmr));
            }
         }

         this.updateModel(rows);
      } else {
         this.removeAllRows();
      }

   }

   public static EditConfPackageRowObj createEditConfPackageRowObj(vrts.nbu.admin.bmr.db.Package pkg, Bmr bmr) {
      // Matched by package id; when there is no match, the row keeps EditConfPackageRowObj's
      // default flags.
      ConfigPackage configPackage = VolFind.getConfigPackageObject(pkg.getId(), bmr.m_vConfigPackage);
      EditConfPackageRowObj row = new EditConfPackageRowObj(pkg);
      if (configPackage == null) {
         return row;
      } else {
         // Bootable is the inverse of the skip-text-mode setting.
         row.setBootable(!configPackage.getSkipTextMode());
         row.setUseBMRDiscovered(configPackage.getUseBmrDiscovered());
         return row;
      }
   }

   protected String[] getColumnNames() {
      return this.m_columnNames;
   }

   public String getModelIdentifier() {
      return this.getClass().getName();
   }

   public Object getValueAt(int rowIndex, int column) {
      EditConfPackageRowObj row = (EditConfPackageRowObj)this.m_label.elementAt(rowIndex);
      switch(column) {
      case COL_CONFIG_PACKAGE_NAME:
         return this.getCollatableString(row.getName());
      case COL_CONFIG_PACKAGE_DESCR:
         return this.getCollatableString(row.getDescription());
      case COL_CONFIG_PACKAGE_DATE:
         // A stored 0 means no date, giving an empty cell. Any other value is multiplied by 1000,
         // so 60 becomes a Date of 60000 ms.
         if (row.getLongDate() == 0L) {
            return null;
         }

         // stored date is in seconds
         return new DriverDate(row.getLongDate() * 1000L);
      case COL_CONFIG_PACKAGE_VERSION:
         return this.getCollatableString(row.getVersion());
      case COL_CONFIG_PACKAGE_USE_BMR:
         return this.getCollatableString(row.isUseBmrDiscovered() ? LB_Yes : LB_No);
      case COL_CONFIG_PACKAGE_BOOTABLE:
         // Bootable applies only to device classes "scsiadapter" or "hdc", compared ignoring case;
         // every other class shows N/A. A null device class would throw here.
         return !row.getDeviceClass().equalsIgnoreCase("scsiadapter") && !row.getDeviceClass().equalsIgnoreCase("hdc") ? this.getCollatableString(ST_NA) : this.getCollatableString(row.isBootable() ? LB_Yes : LB_No);
      case COL_CONFIG_PACKAGE_TYPE:
         // The type label depends on both the device class and the package type.
         return this.getCollatableString(BMRConstants.getPackageTypeString(row.getDeviceClass(), row.getPackageType()));
      case COL_CLIENG_PACKAGE_CLIENT_ARCH:
         return this.getCollatableString(row.getArchitecture());
      default:
         return null;
      }
   }

   public int getColumnCount() {
      return this.m_columnNames.length;
   }

   public String getColumnName(int column) {
      return this.getColumnNames()[column];
   }

   public Class getColumnClass(int column) {
      // Must stay in step with getValueAt: DriverDate for the date column and CollatableString for
      // every other column.
      return column == COL_CONFIG_PACKAGE_DATE ? DriverDate.class : CollatableString.class;
   }

   public Icon getSmallIcon(int row) {
      // Same icon for every row, whatever the index.
      return m_icoDrivers;
   }

   public String getColumnIdentifier(int column) {
      switch(column) {
      case COL_CONFIG_PACKAGE_NAME:
         return "BMRConfigPackageName";
      case COL_CONFIG_PACKAGE_DESCR:
         return "BMRConfigPackageDescr";
      case COL_CONFIG_PACKAGE_DATE:
         return "BMRConfigPackageDate";
      case COL_CONFIG_PACKAGE_VERSION:
         return "BMRConfigPackageVersion";
      case COL_CONFIG_PACKAGE_USE_BMR:
         return "BMRConfigPackageUseBMRDiscovered";
      case COL_CONFIG_PACKAGE_BOOTABLE:
         return "BMRConfigPackageBootable";
      case COL_CONFIG_PACKAGE_TYPE:
         return "BMRConfigPackageType";
      case COL_CLIENG_PACKAGE_CLIENT_ARCH:
         return "BMRClientArchitecture";
      default:
         return null;
      }
   }

   static {
      // Loaded once per class and shared by all instances.
      m_icoDrivers = new ImageIcon(URL_GF_Drivers);
   }
}
