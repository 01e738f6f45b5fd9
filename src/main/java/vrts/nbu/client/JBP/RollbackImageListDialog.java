/*
 * Shows a modal dialog that lists backup images in a single-selection table and lets the user
 * confirm which images bound a point-in-time rollback. Callers set the start and end dates first,
 * then pass images to setData, which preselects rows whose backup date falls within that inclusive
 * range and enables OK only when one matches. Pressing OK runs processSelections, which narrows
 * the start and end dates to the oldest and newest selected backup dates, and records OK as the
 * return code. After the dialog closes, callers read getReturn and the two dates; closing the
 * window or pressing Cancel leaves the return code unchanged from its CANCEL start.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.DefaultVTableDateTimeRenderer;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.bar.dto.BackupImage;

public class RollbackImageListDialog extends CommonDialog implements LocalizedConstants, ListSelectionListener {
   
   public final static int OK = 0;
   public final static int CANCEL = 1;
   private final static int NBR_INCRS = 10;   
   /**
    * Starts as CANCEL and only the OK button changes it, so a window close or Cancel leaves
    * callers seeing CANCEL.
    */
   private int iReturn = CANCEL;
   JVButton okBTN;
   JVButton cancelBTN;
   
   boolean m_archive = false;
   boolean m_tir = false;
   String m_keyword = null;
   /**
    * Inclusive range used by setInitialRowSelections to preselect rows; on OK it is overwritten
    * with the oldest and newest selected backup dates. Both must be set before setData, because
    * the range test calls compareTo on them.
    */
   Date m_startDate;
   Date m_endDate;

   private JVTable table_;
   private JVTablePane tablePane_;
   private ImageTableModel imageTableModel_;     

   public RollbackImageListDialog(Frame p) {
      // Modal dialog
      super(p, true);

      BorderLayout bl = new BorderLayout(10, 10);
      setLayout(bl);
      setVisible(false);
      // The 800 by 460 size is treated as the content area; addNotify later widens the window by
      // its insets.
      setSize(800, 460);
      
      JPanel contentPanel = new JPanel();
      GridBagLayout gbl = new GridBagLayout();
      contentPanel.setLayout(gbl);
      
      imageTableModel_ = new ImageTableModel();
      tablePane_ = new JVTablePane(imageTableModel_, false);
      tablePane_.setTableTitleText(LAB_ROLLBACK_IMAGE_TABLE_TITLE);
      table_ = tablePane_.getTable();
      table_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      // Column 1 holds the expiry date and is drawn with MyDateRenderer; the backup-date column 0
      // is not given this renderer here.
      table_.setColumnCellRenderer(1, new MyDateRenderer());
      table_.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
      table_.getColumnModel().getColumn(0).setMinWidth(120);
    
      GridBagConstraints pgbc = new GridBagConstraints();
      // weighty 1.0 gives the table row all spare vertical space so it grows with the dialog,
      // while the description in row 1 keeps its height.
      pgbc.gridx = 0; pgbc.gridy = 0; pgbc.weighty = 1.0;
      pgbc.anchor = GridBagConstraints.NORTHWEST;
      pgbc.fill = GridBagConstraints.BOTH;
      pgbc.insets = new Insets(10, 10, 10, 10);
      gbl.setConstraints(tablePane_, pgbc);
      contentPanel.add(tablePane_);

      MultilineLabel description = new MultilineLabel(LAB_POINT_IN_TIME_ROLLBACK_DIALOG_TEXT);      
      GridBagConstraints dgbc = new GridBagConstraints();
      dgbc.gridx = 0; dgbc.gridy = 1; dgbc.weighty = 0.0; dgbc.weightx = 1.0;
      dgbc.anchor = GridBagConstraints.NORTHWEST;
      dgbc.fill = GridBagConstraints.HORIZONTAL;
      dgbc.insets = new Insets(10, 10, 10, 10);
      gbl.setConstraints(description, dgbc);
      contentPanel.add(description);
      
      this.add("Center", contentPanel);
      
      JPanel buttonPanel = new JPanel();
      GridBagLayout gbl2 = new GridBagLayout();
      buttonPanel.setLayout(gbl2);
      this.add("South", buttonPanel);
      
      okBTN = new JVButton(BT_OK);
      GridBagConstraints okGBC = new GridBagConstraints();
      // weightx 1.0 lets the OK cell take the spare width, and SOUTHEAST anchoring pushes OK
      // right, next to the Cancel cell in column 1.
      okGBC.gridx = 0; okGBC.weightx = 1.0;
      okGBC.anchor = GridBagConstraints.SOUTHEAST;
      okGBC.fill = GridBagConstraints.NONE;
      okGBC.insets = new Insets(20, 10, 10, 10);
      ((GridBagLayout)  buttonPanel.getLayout()).setConstraints(okBTN, okGBC);
      buttonPanel.add(okBTN);
      this.setDefaultButton(okBTN);
      
      cancelBTN = new JVButton(BT_Cancel);
      GridBagConstraints calcelGBC = new GridBagConstraints();
      calcelGBC.gridx = 1;
      calcelGBC.anchor = GridBagConstraints.SOUTHEAST;
      calcelGBC.fill = GridBagConstraints.NONE;
      calcelGBC.insets = new Insets(20, 10, 10, 10);
      ((GridBagLayout)  buttonPanel.getLayout()).setConstraints(cancelBTN, calcelGBC);
      buttonPanel.add(cancelBTN);
      

      SymWindow aSymWindow = new SymWindow();
      this.addWindowListener(aSymWindow);
      
      SymAction lSymAction = new SymAction();
      okBTN.addActionListener(lSymAction);
      cancelBTN.addActionListener(lSymAction);

      // valueChanged keeps OK enabled only while a row is selected.
      table_.addListSelectionListener(this);

   }

   /**
    * Once the native peer exists, grows the dialog by its insets and shifts each child by the
    * top-left inset, so the constructor's size becomes the content area. For example, 800 by 460
    * with insets of 30 on top and 8 on the other sides becomes 816 by 498.
    */
   public void addNotify() {
      // Record the size of the window prior to calling parents addNotify.
      Dimension size = getSize();

      super.addNotify();

      // The flag limits the adjustment to the first addNotify; a later one, such as after
      // removeNotify, would otherwise grow the window again.
      if (fComponentsAdjusted)
         return;

      // Adjust components according to the insets
      Insets insets = getInsets();
      setSize(insets.left + insets.right + size.width, insets.top
            + insets.bottom + size.height);
      Component components[] = getComponents();
      for (int i = 0; i < components.length; i++) {
         Point p = components[i].getLocation();
         p.translate(insets.left, insets.top);
         components[i].setLocation(p);
      }
      fComponentsAdjusted = true;
   }

   // Used for addNotify check.
   boolean fComponentsAdjusted = false;

   public void setValues(boolean archive, boolean tir, String keyword) {
      m_archive = archive;
      m_tir = tir;
      m_keyword = keyword;
   }
   
   /**
    * Centers the dialog over its parent each time it is shown. For example, a parent at x 100 that
    * is 1000 wide, with an 800-wide dialog, gives x = 100 + (1000 - 800) / 2 = 200. The parent
    * must be non-null when showing.
    */
   public void setVisible(boolean b) {
      if (b) {
         Rectangle bounds = getParent().getBounds();
         Rectangle abounds = getBounds();
   
         setLocation(bounds.x + (bounds.width - abounds.width) / 2, 
                     bounds.y + (bounds.height - abounds.height) / 2);
      }
      super.setVisible(b);
   }

   /**
    * Routes window-closing events from this dialog to ImageListDlg_WindowClosing.
    */
   class SymWindow extends WindowAdapter {
      public void windowClosing(WindowEvent event) {
         Object object = event.getSource();
         if (object == RollbackImageListDialog.this)
            ImageListDlg_WindowClosing(event);
      }
   }

   /**
    * Only hides and leaves iReturn alone, so for callers a window close counts the same as Cancel.
    */
   void ImageListDlg_WindowClosing(WindowEvent event) {
      setVisible(false);
   }

   // -------------------------------------------------------------------------
   // Handles all the button clicks

   class SymAction implements ActionListener {
      public void actionPerformed(ActionEvent event) {
         Object object = event.getSource();
         // Dates are narrowed and iReturn set before hiding, because hiding the modal dialog
         // returns control to whoever called setVisible(true), and that caller then reads them.
         if ( object == okBTN ) {
            processSelections();
            iReturn = OK;
            setVisible(false);
        }
        else if ( object == cancelBTN) { 
           setVisible(false);
           }
      }
   }

   public int getReturn() {
      return iReturn;
   }
   
   public void setStartDate(Date date) { m_startDate = date; }
   public void setEndDate(Date date) { m_endDate = date; }

   public Date getStartDate() { return m_startDate; } 
   public Date getEndDate() { return m_endDate; }   
   
   /**
    * Replaces the table contents, then preselects rows; the start and end dates must already be
    * set.
    */
   public void setData( BackupImage[] images )   
   {
       imageTableModel_.setData(images);
       setInitialRowSelections();
   }
      

   private void setInitialRowSelections()
   {
      // select the images that lie within the start and end dates
      int startIdx = -1;
      int endIdx = -1;
      int numberOfImages = this.table_.getRowCount();
      Date startDate = this.getStartDate();
      Date endDate = this.getEndDate();
      
      for( int idx=0; idx < table_.getRowCount(); idx++ )
      {
        Date backupDate = (Date)this.table_.getModel().getValueAt( idx, 0 );
        // Inclusive on both ends, so a backup exactly at the start or end date matches.
        if ( startDate.compareTo(backupDate) <= 0 && backupDate.compareTo(endDate) <= 0 )
        {
           // startIdx keeps the first matching row and endIdx the last, in table order. For
           // example, matches at rows 2, 3 and 5 give an interval of 2 to 5, which also spans row
           // 4 even if row 4 does not match.
           if ( startIdx == -1 )
              startIdx = idx;
           endIdx = idx;
        }
      }
      if ( startIdx != -1 ) {
          // select the contiuous set of images
         table_.setRowSelectionInterval( startIdx, endIdx );
         // OK is enabled only when at least one image falls in the range.
         okBTN.setEnabled(true);
      } else 
         okBTN.setEnabled(false);
               
      // Cancel is enabled only when the table is empty; with any images, closing the window is the
      // only way out without OK.
      cancelBTN.setEnabled(numberOfImages == 0);      
   }
   
   private void processSelections()
   {
      // get the selected rows and determine
      // the oldest and newest date
      int rows[] = table_.getSelectedRows();
      
      if ( rows.length > 0 )
      {
         // These starting values make the first selected row replace both bounds. For example,
         // selected backups at times 300 and 100 end with a start of 100 and an end of 300. With
         // no selection, the stored dates are left untouched.
         Date minDate = new Date( Long.MAX_VALUE );
         Date maxDate = new Date( Long.MIN_VALUE );
         Date selectedDate = null;
         for( int idx=0; idx < rows.length; idx++ )
         {
           // Reads column 0, the backup date, from the model at the selected row index.
           Date backupDate = (Date)this.table_.getModel().getValueAt( rows[idx], 0 );
           if ( backupDate.after( maxDate  ))
              maxDate = backupDate;
           if ( backupDate.before( minDate ))
              minDate = backupDate;
         }
         this.setStartDate(minDate);
         this.setEndDate(maxDate);
      }
   }

      
   
   public void valueChanged( ListSelectionEvent evt ) {

     // Skips intermediate events while a selection is still being dragged and updates OK once it
     // settles.
     if( !evt.getValueIsAdjusting()) {
        boolean slctd = (table_.getSelectedRowCount() > 0);
        okBTN.setEnabled(slctd);
     }   
   }
   

   /**
    * Read-only model over a BackupImage array, one row per image and eight columns indexed by the
    * COL_ constants; columnHeaders and columnClasses follow the same order.
    */
   class ImageTableModel extends AbstractTableModel {

       /** Hold data in table. */
       private BackupImage[] images_;

       /**
        * The header for this table.
        */
       private String[] columnHeaders = {
           LAB_BDATE_C,
           CH_Expires,
           vrts.nbu.LocalizedConstants.CH_Files,
           CH_Size_KB,
           CH_Compressed,
           CH_Schedule_Type, 
           vrts.nbu.LocalizedConstants.CH_Class,
           vrts.nbu.LocalizedConstants.CH_Keyword_Phrase
       };

       /**
        * Column indexes and the number of columns in the table.
        */
       protected final static int COL_DATE = 0;
       protected final static int COL_EXPIRES = 1;
       protected final static int COL_FILES = 2;
       protected final static int COL_SIZE = 3;
       protected final static int COL_COMPRESSED = 4;
       protected final static int COL_SCHEDULE = 5;  
       protected final static int COL_POLICY = 6;
       protected final static int COL_KEYWORD = 7;
       protected final static int NUM_COLS = 8;

       /** Object classes for various columns */
       private Class[] columnClasses = new Class[NUM_COLS];

       /**
        * Constructs a table model with no images.
        */
      public ImageTableModel() {
         super( );
         // Starts with an empty array, so the table has zero rows before setData.
         images_ = new BackupImage[0];
         // Typing the date and count columns as Date and Long lets the table pick type-specific
         // renderers instead of treating them as strings.
         columnClasses[COL_DATE] = Date.class;
         columnClasses[COL_EXPIRES] = Date.class;
         columnClasses[COL_FILES] = Long.class;
         columnClasses[COL_SIZE] = Long.class;
         columnClasses[COL_COMPRESSED] = String.class;
         columnClasses[COL_SCHEDULE] = String.class;
         columnClasses[COL_POLICY] = String.class;
         columnClasses[COL_KEYWORD] = String.class;
      }

       /** get number of columns */
       public int getColumnCount() { return NUM_COLS; }

       /** get number of rows */
       public int getRowCount() { return images_.length; }

       /** Get name of specifc column */
       public String getColumnName(int columnIndex) { return columnHeaders[columnIndex]; }

       /**
        * Get Data structure for specific column and row element.
        */
       public Object getValueAt(int rowIndex, int columnIndex) {
           switch (columnIndex) {
           	   case COL_DATE: return images_[rowIndex].getBackupDate();
               case COL_EXPIRES: return images_[rowIndex].getExpireDate();
               case COL_FILES: return images_[rowIndex].getNumberOfFiles();
               case COL_SIZE: return images_[rowIndex].getSizeInKB();
               case COL_COMPRESSED: return images_[rowIndex].getCompressedString();
               case COL_SCHEDULE: return images_[rowIndex].getScheduleType();
               case COL_POLICY: return images_[rowIndex].getPolicyName();
               case COL_KEYWORD: return images_[rowIndex].getKeyword();
               // Any index past COL_KEYWORD yields an empty string.
               default: return "";
           }
       }

       /**
        * The model is not editable; only notifies listeners of the cell update.
        */
       public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
           // No value is stored; the cell is only announced as updated.
           fireTableCellUpdated(rowIndex, columnIndex);
       }

       /** Set data for table */
       public void setData(BackupImage[] elements) {
           // Keeps the array as given, and fireTableDataChanged makes the table re-read the row
           // count and values.
           this.images_ = elements;
           fireTableDataChanged();
           return;
       }
   
       /** Set icon for ImageTableModel specific row */
       public void setIconAt(Icon icon, int rowIndex) {
         ;
       }

       /** Return icon associated with specific row for ImageTableModel */
       public Icon getIcon(int rowIndex) {
           return null;
       }

       /** Return class of column */
       public Class getColumnClass(int columnIndex) {
          return columnClasses [columnIndex];
       }
       
       /* Can not edit ANY cells */
       public boolean isCellEditable(int rowIndex, int columnIndex ) { return false; }
       
       /** Return which row of data this is */
       public BackupImage getRowObject(int rowIndex) { 
          return images_[rowIndex]; 
       }

   }   
   
   /**
    * Formats the expiry column through AdjustingDateFormat instead of the base class's own
    * formatting.
    */
   class MyDateRenderer
        extends DefaultVTableDateTimeRenderer {
        private AdjustingDateFormat formatter;

        public 	MyDateRenderer() {
            super();
            formatter = new AdjustingDateFormat();
        }

        protected void setValue(Object value) {
            // Shows empty text for a null value, and also while the formatter is still null.
            setText((value == null || formatter == null) ? "" : formatter.format((Date)value));
        }
    }  
   
}
