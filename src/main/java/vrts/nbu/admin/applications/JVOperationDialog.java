package vrts.nbu.admin.applications;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListDataListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.ListNoSelectionModel;
import vrts.common.utilities.ObjectNameProvider;

/*  a javaview dialog to register user response to a proposed operation for a list of the
 *  names of objects to be operated upon.
 */
 
public class JVOperationDialog extends JDialog
	implements vrts.common.swing.LocalizedConstants
{
	/**
	 * Loaded once in the static block and shared by every dialog.
	 */
	private static ImageIcon warningImageIcon = null;
	private JVList namesList_ = null;
	private JVScrollPane namesScrollPane_ = null;
	private static final int INSET = 8;		// dialog padding
    private JVButton yesButton_ = new JVButton(BT_Yes);
    private JVButton noButton_	 = new JVButton(BT_No);
	private boolean choice_;
	private Window parent_ = null;
	
	static {
		warningImageIcon = new ImageIcon(URL_GF_warning);
	}

    	/**
	 * Construct a Dialog to get user response to question to be asked about
	 * an operation about to be performed, with a String message to go as a title,
	 * a parent Frame, and an array of the objects of interest as Object[].
	 */
    public JVOperationDialog(String message, Frame parent, Object[] objects){
    
		// The dialog is modal, so setVisible(true) blocks until Yes or No hides it. After that,
		// getOperationChoice returns the answer.
		super( parent, message, true);
		namesList_ = new JVList(new ObjectListModel(objects));
		parent_ = parent;
		initialize();
	}
    
    /**
     * Construct a dialog with the default title as a Delete Confirmation, and a parent Frame and an
     * Object array to quote to the user
     */
    public JVOperationDialog(Frame parent, Object[] objects){
    	super(parent, TI_Delete_Confirm, true);
		namesList_ = new JVList(new ObjectListModel(objects));
	    parent_ = parent;
		initialize();
    }
    
    /**
     * Construct a Delete Confirmation dialog with the default title as a Delete Confirmation, 
     * and a parent Frame and an ObjectNameProvider to get the objects' names from.
     */
    public JVOperationDialog(Frame parent, ObjectNameProvider onp){
    	super(parent, TI_Delete_Confirm, true);
		namesList_ = new JVList(new NameProviderModel(onp));
	    parent_ = parent;
		initialize();
    }
    
    /**
     * Construct a Delete Confirmation dialog
	 * with the default title as a Delete Confirmation, 
     * and a parent Dialog and an Object array to quote to the user
     */
    public JVOperationDialog(JDialog parent, Object[] objects){
    	super(parent, TI_Delete_Confirm, true);
		namesList_ = new JVList(new ObjectListModel(objects));
	    parent_ = parent;
		initialize();
    }
    
    /**
     * Construct a Delete Confirmation dialog
	 * with the default title as a Delete Confirmation, 
     * and a parent Dialog and an ObjectNameProvider to query the names for the
	 * objects from.
     */
    public JVOperationDialog(JDialog parent, ObjectNameProvider onp){
    	super(parent, TI_Delete_Confirm, true);
		namesList_ = new JVList(new NameProviderModel(onp));
	    parent_ = parent;
		initialize();
    }
    
    /**
	 * indicate  whether user has chosen "Yes" or "No" in the dialog.
	 */
    public boolean getOperationChoice(){
    	// Only the Yes button sets this to true. No, or closing the window, leaves it false.
    	return choice_;
    }
    	
    /**
     * set names of objects affected by operation to modify what is
     * being reported to the user
     * 
     * */
    public void setObjectNames(Object[] objects){
    	namesList_.setModel( new ObjectListModel(objects));
    	// Reset so that a reused dialog does not report the Yes from an earlier showing.
    	choice_ = false;
    }
    
    //*********************************************************
    //* set the provider of the names of objects affected by the operation.
    //*********************************************************
    public void setObjectNameProvider(ObjectNameProvider onp){
    	namesList_.setModel( new NameProviderModel(onp));
    	choice_ = false;
    }
    
    //*********************************************************
    //* override method to ensure dialog's location relative to parent.
    //*********************************************************
    public void setVisible(boolean state){
        if(state){
            // The dialog is repositioned on every showing. With a null parent Swing centres it on
            // the screen.
            setLocationRelativeTo(parent_); 
        }
        super.setVisible(state);
    }

	/**
	 * initialize calls this during construction, so an override in a subclass runs before that
	 * subclass's own fields are set.
	 */
	public String getWarningMsg(){
		return ST_do_you_want_to_delete;	
	}
	
	public ImageIcon getWarningIcon(){
		return warningImageIcon;
	}

	private void initialize(){
	    choice_ = false;
		// A no-selection model makes the list display-only.
		namesList_.setSelectionModel( new ListNoSelectionModel());
		JVLabel warningLabel = new JVLabel( getWarningMsg(), getWarningIcon(), SwingConstants.LEFT);
		int warningLabelPreferredWidth = (int)warningLabel.getPreferredSize().getWidth();
		// The label is at least 350 px wide and always 50 px high. For example, a preferred width
		// of 200 becomes 350, and 420 stays 420.
		if(warningLabelPreferredWidth < 350) {
			warningLabelPreferredWidth = 350;
		}	
		warningLabel.setPreferredSize(new Dimension(warningLabelPreferredWidth, 50));
		namesScrollPane_ = new JVScrollPane( namesList_);
		namesScrollPane_.setMinimumSize(new Dimension(350,150));
		// Focus goes to the list, not the scroll pane, so the focus border is drawn around the
		// list.
		namesScrollPane_.setRequestFocusEnabled(false);
		FocusedLineBorder focusedLineBorder = 
		    new FocusedLineBorder(getBackground(), namesList_, namesScrollPane_);
		    // since the list is within a scrollpane, it gets the focus rather than
		    // the scrollpane itself. Thus,  the focus border is on the actual list.
		JPanel dialogPanel = new JPanel( new BorderLayout(INSET, INSET));

		dialogPanel.setBorder( new EmptyBorder(INSET, INSET, INSET, INSET));
		dialogPanel.add( warningLabel, BorderLayout.NORTH);
		dialogPanel.add( namesScrollPane_, BorderLayout.CENTER);
		dialogPanel.add( getButtonPanel(), BorderLayout.SOUTH);
        // Yes is the initial default button, so Enter confirms the operation.
        setDefaultButton(yesButton_);
        yesButton_.addActionListener(new YesButtonListener());
        noButton_.addActionListener(new NoButtonListener());
        yesButton_.addFocusListener(new YesButtonFocusAdapter());
        noButton_.addFocusListener(new NoButtonFocusAdapter());
        setContentPane( dialogPanel);
		pack();
	}
	
	/**
	 * set the default button, which is encoded as "return" character.
	 */
	private void setDefaultButton(JVButton button){
		JRootPane rootPane = getRootPane();
		// This runs during construction, so the root pane is checked before use.
		if(rootPane != null){
			rootPane.setDefaultButton(button);
		}
	}
	
	private JPanel getButtonPanel(){
		JPanel buttonPanel = new JPanel();
		// One row of equal-width buttons with a 10 px gap, pushed to the right edge by
		// BorderLayout.EAST.
		buttonPanel.setLayout(new GridLayout(1,0,10,0));
		buttonPanel.add(yesButton_);
		buttonPanel.add(noButton_);
		JPanel buttonContainerPanel = new JPanel(new BorderLayout());
		buttonContainerPanel.add(buttonPanel, BorderLayout.EAST);
		return buttonContainerPanel;
	}

    class YesButtonListener implements ActionListener  {
            public void actionPerformed(ActionEvent ev) {
	   		    choice_ = true;
        		setVisible(false);
        	}
	}

    /**
     * register gaining keyboard focus to listen for the return key to execute the operation
     */
    class YesButtonFocusAdapter extends FocusAdapter {
		public void focusGained(FocusEvent e) {
		    setDefaultButton(yesButton_);
		}
    }
    
    class NoButtonListener implements ActionListener  {
            public void actionPerformed(ActionEvent ev) {
       		    choice_ = false;
        		setVisible(false);
        	}
	}

    /**
     * While No has focus, Enter answers No. When No loses focus, Yes becomes the default again.
     */
    class NoButtonFocusAdapter extends FocusAdapter {
		public void focusGained(FocusEvent e) {
		    setDefaultButton(noButton_);
		}
		public void focusLost(FocusEvent e) {
		    setDefaultButton(yesButton_);
		}
    }

	/**
	 * Both list models ignore listeners, so later changes to the provider or array are never
	 * announced. To change the contents, install a new model through setObjectNames or
	 * setObjectNameProvider.
	 */
	class NameProviderModel implements ListModel {
		
		ObjectNameProvider onp_;
		
		NameProviderModel(ObjectNameProvider onp){
			onp_ = onp;
		}
		
		void setModel(ObjectNameProvider onp){
			onp_ = onp;
		}
		
		public void addListDataListener(ListDataListener ldl) {
			return;
		}

		public Object getElementAt(int index) {
			return onp_.getNameAt(index);
		}

		public int getSize() {
			// The size and names are read from the provider each time the list asks, not cached.
			return onp_.getCount();
		}

		public void removeListDataListener(ListDataListener ldl) {
			return;
		}
    }
	
	class ObjectListModel implements ListModel {

		Object[] names_;

		void setModel( Object[] inNames){
			names_ = inNames;
		}
		
		ObjectListModel( Object[] inNames){
			names_ = inNames;
		}
		
		public void addListDataListener(ListDataListener ldl) {
			return;
		}

		public Object getElementAt(int index) {
			return names_[index];
		}

		public int getSize() {
			// objects must not be null, or this throws NullPointerException as soon as the list
			// asks for its size.
			return names_.length;
		}

		public void removeListDataListener(ListDataListener ldl) {
			return;
		}
	}

	/**
	 * Manual check: a dialog built from an array, then a dialog built from a provider and reused
	 * with new names through setObjectNames.
	 */
	static class Test {     

		void runTest(){
			
			String[] names = { "item 1", "item 2", "item 3" };
			JVOperationDialog dialog = new JVOperationDialog((Frame)null, names);
			dialog.setVisible(true);
			boolean choice = dialog.getOperationChoice();
			dialog.dispose();
	
			System.out.println( "user chose " + choice);
	
	
			dialog = new JVOperationDialog((Frame)null, new ONP());
			dialog.setVisible(true);
			choice = dialog.getOperationChoice();
	
			
			System.out.println( "user chose " + choice);
			
			String[] moreNames = { "x", "y", "z"};
			dialog.setObjectNames(moreNames);
			dialog.setVisible(true);
			choice = dialog.getOperationChoice();
			dialog.dispose();
			System.out.println( "user chose " + choice);
			System.exit(0);
		}
		
		class ONP implements ObjectNameProvider {
			
			private String[] names_ = {"foo1", "foo2", "foo3"};
			
			public ONP(){
			}
			
			public int getCount(){
				return names_.length;
			}
			
			public java.lang.String getNameAt( int posn){
				return names_[posn];
			}
			
		}
	}

    /**
     * Runs the manual test, which ends the JVM with System.exit(0).
     */
    public static void main( String[] args){
		(new Test()).runTest();
	}
}
