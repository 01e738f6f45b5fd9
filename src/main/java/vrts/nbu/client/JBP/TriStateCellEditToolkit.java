package vrts.nbu.client.JBP;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.TableMap;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.CompositeIcon;
import vrts.common.utilities.Debug;
import vrts.common.utilities.SelectableTableObject;

/**
 * This toolkit is used for editing and rendering cells whose data model
 * implements the SelectableTableObject interface.  Select, unselected, and part-
 * select modes are implemented.
 *
 */
public class TriStateCellEditToolkit implements TableCellRenderer, LocalizedConstants
{
	private TriStateEditor editor_;
	private static final int TRI_STATE_INSET = 3;
	private static final int HEADER_ROW = -1;
	protected int triStateIconSize = 10;

    /**
     * Bound to the space key by install. Each selected view row is converted to its model row,
     * since sorting can reorder them, and column 0's value is written back unchanged; any state
     * change comes from the model's setValueAt. It always acts on column 0, whatever column
     * install was given.
     */
    private class ToggleAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();
            if (source instanceof JVTable) {
                JVTable table = (JVTable) source;
                TableModel model = table.getDataModel();
                if (model != null) {
                    int col = 0;
                    int[] rows = table.getSelectedRows();
                    if (rows != null && rows.length > 0) {
                        int row = 0;
                        for (int i = 0; i < rows.length; i++) {
                            row = table.convertRowIndexToTableModel(rows[i]);
                            if (model.isCellEditable(row, col)) {
                                Object value = model.getValueAt(row, col);
                                model.setValueAt(value, row, col);
                            }
                        }
                    }
                }
            }
        }
    }

    public void install(JVTable table) {
        int col = 0;
        install(table, col);
    }
 
    /**
     * Registers the editor for every Object-typed column, but the tri-state renderer only for col.
     * Each install replaces editor_.
     */
    public void install(JVTable table, int col) {
        editor_ = createTableCellEditor();
        table.setDefaultEditor(java.lang.Object.class, editor_);  //<-- editor for whole table

        // use cell renderer to render and handle events for this cell
        table.setColumnCellRenderer(col, editor_.renderer);
        table.bindSpaceKeyAction(new ToggleAction());
    }

    /**
     * The header cell and the column's cells share one editor and its renderer.
     */
    public void install(JTableHeader header, int col)
    {
       editor_ = createTableCellEditor();
       header.getColumnModel().getColumn(col).setHeaderRenderer(editor_.renderer);
       header.getColumnModel().getColumn(col).setCellEditor(editor_);

    }

    public class TriStateEditor extends AbstractCellEditor implements TableCellEditor
    {
		/**
		 * These shadow the outer fields of the same name, and hit-testing in isWithinTriStateBox
		 * uses these.
		 */
		private static final int TRI_STATE_INSET = 3;
		protected int triStateIconSize = 10;
		protected int clickCountToStart = 1;
		protected Object value_ = null;
		TriStateRenderer renderer  = new TriStateRenderer();

		public TriStateEditor()
		{
			super();
			// the editing will stop immediately when the component
			// is pressed on.

            renderer.addMouseListener
			(
				new MouseAdapter()
				{
					public void mousePressed( MouseEvent e )
					{
						// be sure not to edit when it is not supposed to
						final Runnable doStop = new Runnable()
						{
							public void run()
							{
								fireEditingStopped();
							}
						};
						CommonUtil.invokeLater( doStop );						
					}
				}
			);
		}
		
		public java.awt.Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) 
		{
            if ( value instanceof SelectableTableObject )
            {
			   // Header clicks flip state 2 to 0, and any other state, including part-selected 1,
			   // to 2.
			   if(row == -1)  //check to see if this is a table header
			   {
			      // If row is the header row, then toggle table object between
			      //   selected (2) and unselected (0).  This is for selecting
			      //   all in a column
			      if( ( (SelectableTableObject) value).getSelectionState() == SelectableTableObject.SELECTED)
			      {
				     (( SelectableTableObject) value).setSelectionState( SelectableTableObject.UNSELECTED );
			      }
			      else
			      {
				     (( SelectableTableObject) value).setSelectionState( SelectableTableObject.SELECTED );
			      }
			   }
            }

			return renderer.getTableCellRendererComponent(table, value, isSelected, false, row, column);
		}

		/**
		 * Returns whatever SelectableTableObject this renderer drew last, not value_.
		 */
		public Object getCellEditorValue()
		{
			return renderer.getSTO();
		}

		public void setCellEditorValue( Object newValue )
		{
			value_ = newValue;
		}

		/**
		 * Mouse events are editable only inside the icon box, and only when the source is a
		 * JTable; other events keep the default answer.
		 */
		public boolean isCellEditable( EventObject e )
		{
			boolean retValue = super.isCellEditable( e );

			//if the event happened within the tri-state icon's box
			// then it's ok to edit.

			if ( retValue && (e instanceof MouseEvent))
			{
				retValue = false;
				MouseEvent me = (MouseEvent)e;
				Point pt = me.getPoint();
				Object eo = e.getSource();
				if ( eo instanceof JTable )
				{
					JTable tbl = (JTable)eo;
					int ri = tbl.rowAtPoint( pt );
					int ci = tbl.columnAtPoint( pt );
					Rectangle rct = tbl.getCellRect( ri, ci, false );
					retValue = isWithinTriStateBox( pt, rct );
				}
			}//endif event is mouse event
			return retValue;
		}
		
		/**
		 * The box starts TRI_STATE_INSET pixels from the cell's left edge and is centred
		 * vertically. For a cell at x=0, y=20, height 16 with a 10-pixel icon, hits run x 3..12
		 * and y 23..32.
		 */
		boolean isWithinTriStateBox(Point pt, Rectangle r)
		{	
			int x = pt.x - r.x - TRI_STATE_INSET;
			int y = pt.y - r.y - (r.height - triStateIconSize) / 2;
			return ((( x >=0) &&  (x < triStateIconSize) && ( y >= 0) && (y < triStateIconSize)));
		}
	}//end of inner class

    public static class TriStateRenderer extends DefaultVTableCellRenderer implements vrts.nbu.LocalizedConstants
    {
		// selection state icons
		protected static ImageIcon[] selIcons = new ImageIcon[ 3 ];
		protected static ImageIcon[] unselIcons = new ImageIcon[ 3 ];

		/**
		 * One icon per renderer, mutated on every call, so a returned component's icon reflects
		 * only the latest render.
		 */
		CompositeIcon reusableIcon = new CompositeIcon();

		SelectableTableObject sto_ = null;

		private Color selectionBackground = null; 
		private Color selectionForeground = null;
	
		/**
		 * Both arrays are indexed by selection state 0, 1, 2 (unmarked, part-marked, marked);
		 * unselIcons serve objects that are not selectable. Any other state throws
		 * ArrayIndexOutOfBoundsException when rendering.
		 */
		static
		{
		    try 
		    {
				selIcons[0] = new ImageIcon(URL_GF_UNMARK);			
				selIcons[1] = new ImageIcon(URL_GF_PARTMARK);
				selIcons[2] = new ImageIcon(URL_GF_MARK);

				unselIcons[0] = new ImageIcon(URL_GF_NOSEL_UNMARK);			
				unselIcons[1] = new ImageIcon(URL_GF_NOSEL_PARTMARK);
				unselIcons[2] = new ImageIcon(URL_GF_NOSEL_MARK);
		    } 
		    catch(Exception e) {}
		}

		public SelectableTableObject getSTO()
		{
			return sto_;
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			// determine if this is the selected row and then pass the colors
			// we are supposed to use back into the default renderer

			Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			if(isSelected == true) 
			{
				comp.setForeground(table.getSelectionForeground());
				comp.setBackground(table.getSelectionBackground());
			}
			else
			{
			     comp.setForeground(table.getForeground());
			}

			if ( value != null )
			{
				if ( value instanceof SelectableTableObject )
				{
					sto_ = (SelectableTableObject)value;
					setText( sto_.getDisplayName() );

					int overlayIndex = sto_.getSelectionState();
					
					if(sto_.isSelectable()) 
					    reusableIcon.setFirstIcon( selIcons[sto_.getSelectionState()] );
				    else
					    reusableIcon.setFirstIcon( unselIcons[sto_.getSelectionState()]);
					
					if(row == -1)
					{  // set the background, border and the icon.
					
					    ((JLabel)comp).setBackground(DEFAULT_BACKGROUND2);
					    Border bd = BorderFactory.createRaisedBevelBorder();
					    ((JLabel)comp).setBorder(bd);
					    reusableIcon.setSecondIcon("");
					    ((JLabel)comp).setIcon(reusableIcon);
					}
					else
					{
					    reusableIcon.setSecondIcon( sto_.getImage() );
					}


					// determine if the label can handle the name of this item.
					if(column == 0)
					{
					    Font curFont = ((JLabel)comp).getFont();
					    // canDisplayUpTo returns -1 when every character is displayable. Otherwise
					    // the first font on the system that can show the whole name is used, at
					    // 12-point plain.
					    if((curFont == null) || (curFont.canDisplayUpTo(sto_.getDisplayName()) == -1))
					    {
					        //don't need to change the font, just set the icon and continue.
					    }
					    else
					    {
						GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment(); 
                        
						Font[] fontList = ge.getAllFonts();
						int i = 0;
						int winner = -1;

                       	while(i < fontList.length)
						{
						    int x  = fontList[i].canDisplayUpTo(sto_.getDisplayName());

						    if( x == -1)
						    { 
								Debug.println( "--------------------------------" );
								Debug.println( "Font number = " + i);
								Debug.println( "Font found Name:" + fontList[i].getFontName());
								Debug.println( "Font found Size:" + fontList[i].getSize());
								Debug.println( "Font found Size(getSize2D):" + fontList[i].getSize2D());
								Debug.println( "Font found Style:" + fontList[i].getStyle());
								Debug.println( "--------------------------------" );								
							
						       winner = i;
						       break;    //break out of while loop
						    }
					
						    i++;
						}
						 
						if((winner != -1) && (fontList[winner] != null))
						{
						    Font newFont = new Font(fontList[winner].getFontName(), Font.PLAIN, 12);
						    (((JLabel)comp)).setFont(newFont);
						}
						else
						{
							Debug.println( "Matching font not found for " + sto_.getDisplayName());
						}
					   }//endif special characters found in name
					}//endif column = 0 --> first column

					((JLabel)comp).setIcon( reusableIcon );
				}//endif value\sto type
			}//endif value not null	
		
			return comp;
		} //end of customized table renderer

    }//end of inner class

	protected TriStateEditor createTableCellEditor() {
		return( new TriStateEditor());
	}

	protected TriStateRenderer createTableCellRenderer() {
		return( new TriStateRenderer());
	}
	
	/**
	 * Draws through the editor, creating it here when install was never called.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if ( editor_ == null )
			editor_ = createTableCellEditor();
		
		return editor_.getTableCellEditorComponent( table, value, isSelected, row, column );
	}

     /**
      * Unwraps nested TableMap models until a RestoreTableModel is found; returns null when the
      * chain ends at any other model.
      */
     private RestoreTableModel findRestoreTableModel(JTable p_table)
    {
      Object tableModel = p_table.getModel();
      RestoreTableModel returnVal = null;

      while(tableModel instanceof TableMap)
      {
         if(!(tableModel instanceof RestoreTableModel))
         {
            tableModel = ((TableMap) tableModel).getModel();
         }
         else
         {
            break;
         }
      }
         
      //Cast tableModel to RestoreTableModel (or null) and return the result
      return ((tableModel instanceof RestoreTableModel) ? (RestoreTableModel) tableModel : null);
      
    }
}//end of TriStateCellEditToolKit
