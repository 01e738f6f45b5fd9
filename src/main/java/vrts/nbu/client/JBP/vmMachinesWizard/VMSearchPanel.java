/*
 * Builds the VM search page of a wizard as two cards: a basic card whose single term is matched
 * against several VM attributes, and an advanced card of up to eight condition lines, each pairing
 * a field, an operator and a value, joined by AND/OR. Opening the advanced card fetches the
 * filterable fields from the server once through the request delegate. Picking a field on a line
 * then fetches that field's operators, or reuses ones cached per field name, with a busy overlay
 * while a request is pending. Each line's widgets sit at the same index in seven parallel vectors,
 * so adding and deleting must keep them in step. On leaving the page, validatePage checks the
 * visible card and getNextArgument turns it into a query string stored on the shared wizard info.
 */
package vrts.nbu.client.JBP.vmMachinesWizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListDataListener;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CalendarDlg;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;

/**
 * <p>Title: VMmachinesWizard</p>
 * <p>Description: Search panel</p>
 * 
 */
public class VMSearchPanel extends VmMachinesWizardPanel implements vrts.common.swing.LocalizedConstants,
        VmMachinesWizardConstants
{
    // The panel whose card layout decides which search card is displayed
    JPanel cards;
    // The names associated to the cards
    final static String BASIC_SEARCH = "BasicSearch";
    final static String ADVANCED_SEARCH = "AdvancedSearch";

    /**
     * Single busy overlay, non-null only while a request is in progress, so showBusy and
     * showNotBusy use it as the busy flag.
     */
    private BusyAnimation busyAnimation_ = null;

    private VmMachinesWizardInfo m_VMMachinesWizardInfo;

    /**
     * Issues the field and operator requests; built once in the constructor from the session
     * subject and server name held by the wizard info.
     */
    private BpVMReqDelegate bpVMReqDelegate;

    /**
     * Created lazily on the first switch to the advanced card and kept, because it is the callback
     * that receives the field list.
     */
    private BpVMReqProvider bpVMReqProvider;
    private CommonTextField vmSearchTextField;
    /**
     * Element i of each of these seven vectors belongs to search line i, in display order; every
     * add and remove must touch all of them at the same position, or lookups by index would mix
     * widgets of different lines.
     */
    private Vector<LightComboBox> operationCombos;
    private Vector<LightComboBox> typeCombos;
    private Vector<LightComboBox> connectorCombos;
    private Vector<JTextField> valueTextFields;
    private Vector<JPanel> linePanels;
    private Vector<CommonImageButton> deleteButtons;
    private Vector<CommonImageButton> launchButtons;
    private JPanel advancedSearchPanel;
    private JVLabel advanceSearch;
    private JVLabel basicSearch;
    private CommonImageButton addButton;
    
    /**
     * Sorted fields from the server, null until the first field list arrives; every new line's
     * type combo is filled from it, so no line can be built before then.
     */
    private Field[] type;
    /**
     * Operators already fetched, keyed by field name and shared by all lines, so choosing a field
     * a second time needs no server request.
     */
    private Map<String, List<Operator>> typeConnectors;

    /**
     * Holds one of the two card names and is read by initialize, validatePage and getNextArgument
     * to decide which card's input counts.
     */
    private String searchType = BASIC_SEARCH;

    public VMSearchPanel(VmMachinesWizardInfo vmMachinesWizardInfo)
    {
        super(1, vmMachinesWizardInfo, VmMachines_WizardTitle, null);
        m_VMMachinesWizardInfo = vmMachinesWizardInfo;
        bpVMReqDelegate = new BpVMReqDelegate(m_VMMachinesWizardInfo.getUIargs().getSubject(), m_VMMachinesWizardInfo
                .getUIargs().getServerName());
    }

    /**
     * Runs each time the page is shown: Cancel is live and Finish is off, and the card recorded in
     * searchType is shown again, so coming back keeps the mode last used.
     */
    public void initialize(Object arg)
    {
        cancelButton.setText(BT_Cancel);
        cancelButton.setEnabled(true);
        finishButton.setEnabled(false);
        setFooterText("");
        setEnabled(8104, false);
        setFirstTimeShown(false);

        CardLayout cl = (CardLayout)(cards.getLayout());
        cl.show(cards, searchType);

    }

    /**
     * Create the main panel for this page
     */

    protected Component createMainPanel()
    {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBorder(BorderFactory.createTitledBorder(VmMachine_Search_Label));

        // basic search panel

        JPanel basicSearchPanel = new JPanel(new GridBagLayout());

        vmSearchTextField = new CommonTextField(25);

        // The label is styled as an underlined blue link; the mouse listener below supplies the
        // hand cursor and the click action.
        advanceSearch = new JVLabel("<html><u><font color=blue>" + VmMachine_AdvancedSearchLabel + "</font></u></html>");
        advanceSearch.setAlignmentX(Component.RIGHT_ALIGNMENT);
        advanceSearch.addMouseListener(new MouseAdapter()
        {
            public void mouseEntered(MouseEvent e)
            {
                if (advanceSearch != null)
                {
                    advanceSearch.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                }
            }

            public void mouseExited(MouseEvent e)
            {
                if (advanceSearch != null)
                {
                    advanceSearch.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }

            // Switches to the advanced card and records the mode; the field list is requested only
            // while type is still null, so later switches reuse both the fields and the lines
            // already built.
            public void mouseClicked(MouseEvent e)
            {

                CardLayout cl = (CardLayout)(cards.getLayout());
                searchType = ADVANCED_SEARCH;
                cl.show(cards, ADVANCED_SEARCH);
                if(bpVMReqProvider == null)
                    bpVMReqProvider = new BpVMReqProvider();
                if(type == null)
                	bpVMReqProvider.fetchFilterList();
            }
        });

        // y counts grid rows: the help text, then the text field beside the advanced link, then a
        // filler.
        int y = 0;
        GUIHelper.addTo(basicSearchPanel, new JVLabel(VmMachine_SearchHelp_Label), 0, y++, 1, 1, 1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0);

        GUIHelper.addTo(basicSearchPanel, vmSearchTextField, 0, y, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);

        GUIHelper.addTo(basicSearchPanel, advanceSearch, 1, y++, 1, 1, 0, 0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(5, 0, 5, 5), 0, 0);

        GUIHelper.addTo(basicSearchPanel, new JVLabel(""), 0, y++, 3, 1, 1, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);

        // advanced Search panel
        typeCombos = new Vector<LightComboBox>();
        connectorCombos = new Vector<LightComboBox>();
        operationCombos = new Vector<LightComboBox>();
        valueTextFields = new Vector<JTextField>();
        linePanels = new Vector<JPanel>();
        deleteButtons = new Vector<CommonImageButton>();
        launchButtons = new Vector<CommonImageButton>();
        JPanel advSearchPanel = new JPanel(new GridBagLayout());
        // Each press adds one condition line; createSearchLinePanel disables it once eight lines
        // exist and deleteSearchLinePanel enables it again.
        addButton = new CommonImageButton(Util.getURL("vrts/nbu/images/add.gif"));
        addButton.setText("ADD");
        addButton.setVerticalTextPosition(SwingConstants.CENTER);
        addButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        addButton.addActionListener(new ActionListener(){

        	public void actionPerformed(ActionEvent e) {
        		
        		createSearchLinePanel();
        		
        	}
        	
        });

        // Holds only the condition lines, one per grid row, so deleting can clear and refill it
        // without touching the add button or the basic link.
        advancedSearchPanel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(advSearchPanel, advancedSearchPanel, 0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);
        
        GUIHelper.addTo(advSearchPanel,new JSeparator(SwingConstants.HORIZONTAL),0,1,1,1,1,0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(5,5,0,5),0,0);
        
        JPanel addBasicPanel = new JPanel(new GridBagLayout());
        
        basicSearch = new JVLabel("<html><u><font color=blue>" + VmMachine_BasicSearchLabel + "</font></u></html>");
        basicSearch.setAlignmentX(Component.RIGHT_ALIGNMENT);
        basicSearch.addMouseListener(new MouseAdapter()
        {
            public void mouseEntered(MouseEvent e)
            {
                if (basicSearch != null)
                {
                    basicSearch.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                }
            }

            public void mouseExited(MouseEvent e)
            {
                if (basicSearch != null)
                {
                    basicSearch.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }

            // Going back to the basic card leaves the advanced lines in place, so switching back
            // shows them unchanged.
            public void mouseClicked(MouseEvent e)
            {

                CardLayout cl = (CardLayout)(cards.getLayout());
                searchType = BASIC_SEARCH;
                cl.show(cards, BASIC_SEARCH);
            }
        });
        
        GUIHelper.addTo(addBasicPanel, addButton, 0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0);
        GUIHelper.addTo(addBasicPanel, basicSearch, 2, 0, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0);
                
        GUIHelper.addTo(advSearchPanel, addBasicPanel, 0, 2, 0, 1, 1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0);
        
        GUIHelper.addTo(advSearchPanel, new JVLabel(), 0, 3, 0, 1, 1, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
        

        // Create the panel that contains the "cards".

        cards = new JPanel(new CardLayout());
        // The card names double as the values of searchType, so showing a card and recording the
        // mode use the same string.
        cards.add(basicSearchPanel, BASIC_SEARCH);
        cards.add(advSearchPanel, ADVANCED_SEARCH);

        GUIHelper.addTo(mainPanel, cards, 0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(5, 5, 5, 5), 0, 0);
        return mainPanel;
    }

    /**
     * Builds one line, appends it to linePanels and lays it out in the next free row, which is the
     * count minus one, so the third line goes to row 2; after the eighth line the add button is
     * turned off.
     */
    private void createSearchLinePanel() {
		JPanel searchLine = getSearchLine();
		linePanels.add(searchLine);
		GUIHelper.addTo(advancedSearchPanel, searchLine, 0, linePanels.size() - 1, 1, 1, 1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(7, 0, 0, 0), 0, 0);
		advancedSearchPanel.revalidate();
		advancedSearchPanel.repaint();
		if(linePanels.size() == 8){
			addButton.setEnabled(false);
		}
	}

    /**
     * Removes the line whose delete button carries the given 1-based index from all seven vectors,
     * re-lays the remaining lines in rows 0 to n-1, and renumbers delete buttons so each still
     * names its own position.
     */
    private void deleteSearchLinePanel(int index){
    	if(index > linePanels.size()){
    		index = linePanels.size();
    	}
    	// The panel is cleared and refilled rather than having one row removed, because the
    	// remaining lines must move up to close the gap in row numbers.
    	advancedSearchPanel.removeAll();
    	
    	linePanels.removeElementAt(index - 1);
    	operationCombos.removeElementAt(index - 1);
    	typeCombos.removeElementAt(index - 1);
    	valueTextFields.removeElementAt(index - 1);
    	connectorCombos.removeElementAt(index - 1);
    	deleteButtons.removeElementAt(index - 1);
    	launchButtons.removeElementAt(index - 1);
    	
    	for(int i = 0; i < linePanels.size(); i++){
    		JPanel panel = linePanels.get(i);
    		GUIHelper.addTo(advancedSearchPanel, panel, 0, i, 1, 1, 1, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);
    	}
    	
    	// renumber the delete buttons of the lines that moved up
    	for(int i = index - 1; i <deleteButtons.size(); i++){
    		CommonImageButton btn = deleteButtons.get(i);
    		btn.setActionCommand(String.valueOf(i + 1));
    	}
    	advancedSearchPanel.revalidate();
		advancedSearchPanel.repaint();
		// There is now at least one line fewer than the limit, so adding is allowed again.
		if(addButton.isEnabled() == false){
			addButton.setEnabled(true);
		}
    }
    
	/**
	 * Creates the widgets of one condition line, registers them in the parallel vectors and wires
	 * their listeners; the type listener finds its line by the combo's current position, since
	 * deletions shift positions.
	 */
	private JPanel getSearchLine() {
		
		JPanel panel = new JPanel(new GridBagLayout());
		String[] connectorNames = { "AND", "OR"};
		
		// Type combo panel
		final LightComboBox typeCombo = new LightComboBox(new DefaultComboBoxModel(type));
		// Starts empty; its operator model is set by the type combo listener once the operators
		// for the chosen field are known.
		final LightComboBox connectorCombo = new LightComboBox();
		final JTextField valueTextField = new WhiteTextField();
		// Opens a keyword picker or a calendar for fields of value type 0 or 1, and is hidden for
		// other types.
		final CommonImageButton launchButton = new CommonImageButton("...");

		typeCombo.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ev)
			{
				// Position of this line now, found by identity among the type combos; it indexes
				// the connector and value vectors below.
				final int lineIndex = getSearchLineIndex((LightComboBox)ev.getSource());
				final Field selectedType = (Field)typeCombo.getSelectedItem();
				if (null != selectedType)
				{
					// Cached path: the line is set up at once from typeConnectors without a server
					// request.
					if (null != typeConnectors)
					{ /*
                         * This is because if we have fetched all types till now we may have their operators as well, which should be
                         * used instead
                         */
						List checkOperator = typeConnectors.get(selectedType.toString());
						if (null != checkOperator)
						{

                            LightComboBox connector = connectorCombos.get(lineIndex);
                            connector.setEnabled(true);
                            JTextField valueFld = valueTextFields.get(lineIndex);
                            valueFld.setEnabled(true);
                            connector.setModel(new DefaultComboBoxModel(checkOperator.toArray(new Operator[0])));
                            // Value types 0 and 1 are filled through the launch button, so the
                            // text field is read-only; values for other types are typed directly.
                            switch (selectedType.getValueType())
                            {

                            case 0: // keywords
                            case 1: // date
                                launchButton.setVisible(true);
                                valueTextField.setEditable(false);
                                launchButton.setEnabled(true);
                                break;
                            default:
                                launchButton.setVisible(false);
                                valueTextField.setEditable(true);
                                break;
                            }
                            // Clearing the value stops text chosen for the previous field, such as
                            // a keyword or a date, from being sent with the new one.
                            valueFld.setText("");
                            return;
						}
					}
					
                    // Uncached path: the overlay stays until one of the two callbacks below calls
                    // showNotBusy.
                    showBusy(LocalizedConstants.QUERYBUILDER_FETCH_OPERATORS_PROGRESSMSG);
                    bpVMReqDelegate.fetchOperationList(m_VMMachinesWizardInfo.getSelectedServer(), selectedType
                            .toString(), new IBpVMReqAdapter()
                    {
                        public void filterOperationsListUpdated(BpVMReqEvent e)
                        {
                            // The reply maps an operator attribute to the operator names having
                            // it; e.g. {2:[A], 0:[C, B]} gives Operator(A,2), Operator(C,0) and
                            // Operator(B,0), which the sort below orders A, B, C by name.
                            Map checkOpMap = (Map)e.getReturnValue();
                            List checkOperator = new ArrayList();
                            Iterator checkIter = checkOpMap.keySet().iterator();
                            while (checkIter.hasNext())
                            {
                                Integer checkType = (Integer)checkIter.next();
                                Iterator checkIter2 = ((List)checkOpMap.get(checkType)).iterator();
                                while (checkIter2.hasNext())
                                {
                                    String checkValue = (String)checkIter2.next();
                                    checkOperator.add(new Operator(checkValue, checkType.intValue()));
                                }

                            }

                            Collections.sort(checkOperator);
                            if (null == typeConnectors)
                            {
                                typeConnectors = new HashMap<String, List<Operator>>();
                            }
                            // Cached under the field name, so the next line or a later selection
                            // of the same field takes the fast path.
                            typeConnectors.put(selectedType.toString(), checkOperator);

                            // lineIndex was taken when the field was chosen, and the reply is
                            // applied to the connector at that position.
                            LightComboBox connector = connectorCombos.get(lineIndex);
                            connector.setEnabled(true);
                            connector.setModel(new DefaultComboBoxModel(checkOperator.toArray(new Operator[0])));
                            showNotBusy();

                        }

                        // On failure the overlay is removed and the server's message is shown; the
                        // connector's model is left unchanged.
                        public void portalException(PortalExceptionEvent exception)
                        {
                            showNotBusy();
                            AttentionDialog.showMessageDialog(m_VMMachinesWizardInfo.getWizard(), exception
                                    .getPortalException().getMessage(),
                                    vrts.nbu.client.JBP.LocalizedConstants.Vsphere_popupDialogTitle, 64);
                            setEnabled(8102, false);
                        }
                    });

                    // The value field state is set right away, without waiting for the operators
                    // to arrive.
                    switch (selectedType.getValueType())
                    {
                    case 0: // keywords
                    case 1: // date
                        launchButton.setVisible(true);
                        valueTextField.setEditable(false);
                        valueTextField.setEnabled(true);
                        launchButton.setEnabled(true);
                        break;
                    default:
                        launchButton.setVisible(false);
                        valueTextField.setEditable(true);
                        valueTextField.setEnabled(true);
                        break;
                    }
                } 
                valueTextField.setText("");
			}
		});

		connectorCombo.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				// Operators with attribute value 2 take no value, so the value field and any
				// visible launch button are disabled and the text is cleared; any other operator
				// enables them again. validatePage skips disabled value fields, so such a line
				// needs no value.
				Operator connector = (Operator)connectorCombo.getSelectedItem();
                Field selectedField = (Field)typeCombo.getSelectedItem();
                if (null != selectedField)
                {
                	// operator that takes no value
                	if (connector.getAttributeValue() == 2)
                    {
                    	valueTextField.setEnabled(false);
                    	if(launchButton.isVisible())
                    	   launchButton.setEnabled(false);
                    	valueTextField.setText("");
                    }
                    else 
                    {
                    	if(launchButton.isVisible())
                    		launchButton.setEnabled(true);
                    	valueTextField.setEnabled(true);
                    }
                } 
			}
			
		});
		
		// The AND/OR choice joining this line to the one before; it is only placed on screen for
		// the second and later lines.
		final LightComboBox operationCombo = new LightComboBox(new DefaultComboBoxModel(connectorNames));
		// These are appended before the type combo is selected at the end of this method, because
		// that selection runs the type listener, which looks the line up in these vectors.
		operationCombos.add(operationCombo);
		typeCombos.add(typeCombo);
		connectorCombos.add(connectorCombo);
		valueTextFields.add(valueTextField);
		launchButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				Field selectedField = (Field)typeCombo.getSelectedItem();
				if (null != selectedField)
				{
					switch (selectedField.getValueType())
					{

					case 0: // keywords
						// Keys are the keyword names shown in the dialog; values are the numbers
						// getNextArgument sends in their place.
						Map keywordsMap = selectedField.getKeywords();
						KeywordsDialog keywordsDlg = new KeywordsDialog(m_VMMachinesWizardInfo.getWizard(), keywordsMap
								.keySet().toArray());
						keywordsDlg.setVisible(true);
						// The dialog is modal, so this runs after it closes; Cancel gives null and
						// clears the value.
						if(null != keywordsDlg.getSelectedKeyWords())
						{    
							// The dialog allows one selection, so a choice of On prints as "[On]"
							// and the brackets are cut to leave "On"; OK with nothing selected
							// gives "[]" and an empty value.
							String keywordsStr = Arrays.toString(keywordsDlg.getSelectedKeyWords());
							valueTextField.setText(keywordsStr.substring(1,keywordsStr.length() - 1));
						}else{
						    valueTextField.setText("");	
						}
						break;
					case 1: // date
						try
						{
							CalendarDlg dlg = null;

							dlg = new CalendarDlg((Dialog)Util.getWindow(m_VMMachinesWizardInfo.getWizard()));

							// The calendar opens on today at 23:59:59, with no upper limit set.
							Calendar maxCal = GregorianCalendar.getInstance();
							maxCal.setTime(new Date());
							maxCal.set(Calendar.HOUR_OF_DAY, 23);
							maxCal.set(Calendar.MINUTE, 59);
							maxCal.set(Calendar.SECOND, 59);

							dlg.setDate(maxCal.getTime());
							dlg.setUpperLimit(null);
							dlg.setTitle(vrts.LocalizedConstants.TT_SetDateTime);
							dlg.setVisible(true);
							// Only a return of 0 stores a date; otherwise the value field keeps
							// what it had.
							if (0 == dlg.getReturn())
							{
								// One Field array backs every line's type combo, so the date is
								// also kept on this line's value field, where getNextArgument
								// reads it back.
								selectedField.setSelectedDate(dlg.getDateTime());
								valueTextField.putClientProperty("selectedDate", dlg.getDateTime());
								valueTextField.setText(ResourceTranslator.formatDateTime(dlg
										.getDateTime()));
							}

						} catch (Exception ex)
						{
							// Suppress
						}

						break;
					}
				}
			}

		});
		launchButtons.add(launchButton);
		// Its action command holds the line's 1-based position, which is read back as the index to
		// delete.
		CommonImageButton deleteButton = new CommonImageButton(Util.getURL("vrts/nbu/images/cancel.gif"));
		deleteButtons.add(deleteButton);
		// The first line's delete button is disabled, and renumbering never gives another button
		// the index 1, so the first line cannot be removed once built.
		if(deleteButtons.size() ==1){
			deleteButtons.get(0).setEnabled(false);
		}
		deleteButton.setActionCommand(String.valueOf(valueTextFields.size()));
		deleteButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				CommonImageButton cancel = (CommonImageButton) e.getSource();
				deleteSearchLinePanel(Integer.parseInt(cancel.getActionCommand()));
			}
		});
		
		// operation combo panel
		if(operationCombos.size() > 1){
			// Lines after the first show the AND/OR combo in column 0.
			GUIHelper.addTo(panel, operationCombo, 0, 0, 1, 1, 0, 0, 
	                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(2, 0, 2, 2), 0, 0);
		}
		else{
			// The first line has no link to a previous line; an empty label with a wide left inset
			// takes the combo's place in column 0.
			JVLabel fillerField = new JVLabel();
			GUIHelper.addTo(panel, fillerField, 0, 0, 1, 1, 0, 0, 
	                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(2, 52, 2, 2), 0, 0);
		}

		// A one-row grid gives the field and operator combos equal widths.
		JPanel comboPanel =new JPanel(new GridLayout(1, 2, 5, 2));
		comboPanel.add(typeCombo);
		comboPanel.add(connectorCombo);
		GUIHelper.addTo(panel, comboPanel, 1, 0, 1, 1, 0, 0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(2, 5, 2, 5), 0, 0);
		GUIHelper.addTo(panel, valueTextField, 2, 0, 1, 1, 1, 0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(2, 5, 2, 5), 0, 0);
		GUIHelper.addTo(panel, launchButton, 3, 0, 1, 1, 0, 0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(2, 2, 2, 5), 0, 0);
		GUIHelper.addTo(panel, deleteButton, 4, 0, 1, 1, 0, 0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(2, 2, 2, 5), 0, 0);
		
		// Calling setSelectedItem on a combo fires its action listeners, so this runs the type
		// listener for the new line, which loads its operators and sets up its value field.
		typeCombo.setSelectedItem(typeCombo.getModel().getElementAt(0));
		return panel;
	}

	/**
	 * Returns the position of the given combo, compared by reference, or -1 if it is not in the
	 * list.
	 */
	private int getSearchLineIndex(LightComboBox typeCombo) {
		for(int i = 0; i < typeCombos.size(); i++){
			if(typeCombo == typeCombos.get(i)){
				return i++;
			}
		}
		return -1;
	}

	public int getNextPanel()
    {
		return 2;
    }

    public int getPreviousPanel()
    {
        return 0;
    }

    /**
     * Save information from this page and return it
     */
    public Object getNextArgument()
    {
        // Basic search
        if(searchType.equals(BASIC_SEARCH)){
        	// Basic mode: the escaped term is tested with Contains against seven attributes joined
        	// by OR; e.g. web yields "VMHostName Contains 'web' OR VMDisplayName Contains 'web' OR
        	// ... OR vCDvApp Contains 'web'".
        	String criteria = "";
        	String vmkey = Util.escapeCharacters(vmSearchTextField.getText().trim());
        	criteria = "VMHostName Contains \'"+vmkey+"\' OR VMDisplayName Contains \'"+vmkey+"\' " +
        			"OR InstanceUUID Contains \'"+vmkey+"\'" +
        			" OR BiosUUID Contains \'"+vmkey+"\'" +
        			" OR IPAddress Contains \'"+vmkey+"\'" +
        			" OR VMDNSName Contains \'"+vmkey+"\'" +
        			" OR vCDvApp Contains \'"+vmkey+"\'";
        	m_VMMachinesWizardInfo.setSearchString(criteria);
        }
        // Advanced search
        else {
        	
        	// Advanced mode: each line adds "field operator value", and each line after the first
        	// is preceded by its AND/OR; e.g. lines (Name, Contains, db) and (OR, Tag, X, "a, b"),
        	// with X of attribute 7, give "Name Contains 'db' OR Tag X 'a','b'".
        	StringBuffer criteria = new StringBuffer();
            for (int i = 0; i < operationCombos.size(); i++)
            {
                // Selections are read from the models in the vectors, so the line order in the
                // query is the display order.
                String checkOperation = (String)operationCombos.get(i).getModel().getSelectedItem();
                Field type = (Field)typeCombos.get(i).getModel().getSelectedItem();
                Operator connector = (Operator)connectorCombos.get(i).getModel().getSelectedItem();
                String value =  valueTextFields.get(i).getText();
                if(i > 0){
                	criteria.append(" ").append(checkOperation).append(" ");
                }
                criteria.append(type).append(" ");
                criteria.append(connector);
                // operators of type 2 take no value
                if(connector.getAttributeValue() != 2){
                	String checkValue = "";
                	// operators of type 7 take a comma separated list of values
                	if(connector.getAttributeValue() == 7){
                		// A list of values: "a, b" becomes 'a','b' after each token is trimmed and
                		// escaped; a value without a comma, or one made only of commas such as
                		// ",", is quoted whole.
                		if(value.contains(",") && new StringTokenizer(value, ",").hasMoreTokens()){
                			StringTokenizer st = new StringTokenizer(value, ",");
                			while(st.hasMoreElements()){
                				checkValue += "\'"+Util.escapeCharacters(st.nextToken().trim())+"\'"+",";
                			}
                			// Drops the comma left after the last quoted token.
                			checkValue = checkValue.substring(0,checkValue.length() - 1);
                			criteria.append(" ").append(checkValue);
                		}
                		else{
                			checkValue = Util.escapeCharacters(value.trim());
                			criteria.append(" ").append("\'").append(checkValue).append("\'");
                		}
                	}
                	else{
	                	// Keyword fields send the number mapped to the chosen keyword, e.g. On
	                	// mapped to 1 is sent as '1'.
	                	if(type.getValueType() == 0){
	                		checkValue = Integer.toString(type.getKeywords().get(value.trim()));
	                	}
	                	else if(type.getValueType() == 1){
	                		// Date fields send whole seconds since the epoch, taken from the date
	                		// kept on this line's value field: 1,000,000,500 ms becomes '1000000'.
	                		checkValue = Long.toString(((Date)valueTextFields.get(i).getClientProperty("selectedDate")).getTime()/1000);
	                	}
	                	else{
	                		checkValue = Util.escapeCharacters(value.trim());;
	                	}
	                	criteria.append(" ").append("\'").append(checkValue).append("\'");
                	}
                }
            }
            m_VMMachinesWizardInfo.setSearchString(criteria.toString().trim());
        }
        return m_VMMachinesWizardInfo;
    }

    /**
     * Identify error and issue a message
     */
    protected boolean validatePage()
    {
    	 // Basic mode rejects a blank term. Advanced mode checks every line and shows one message
    	 // if any enabled value field is blank. The base class check runs only when these pass.
    	 if (searchType.equals(BASIC_SEARCH)){
    		 if ((vmSearchTextField.getText() == null)
                     || (vmSearchTextField.getText().trim().length() <= 0)) {
                 AttentionDialog.showMessageDialog(m_VMMachinesWizardInfo.getWizard(), Vsphere_SearchErrorMessage,
                         Vsphere_popupDialogTitle, JOptionPane.INFORMATION_MESSAGE);
                 return false;
             }
         }
         else {
        	 boolean advSearchError = false;
        	 int i = 0;
             while( i < valueTextFields.size()){
            	 // Disabled fields belong to operators that take no value, so they are not
            	 // required.
            	 if ((valueTextFields.get(i).isEnabled())&&((valueTextFields.get(i).getText() == null)
                         || (valueTextFields.get(i).getText().trim().length() <= 0))) {
                	 advSearchError = true;
                 }
            	 i++;
             }
         
        	 if (advSearchError) {
        		 AttentionDialog.showMessageDialog(m_VMMachinesWizardInfo.getWizard(), Vsphere_AdvSearchErrorMessage,
                     Vsphere_popupDialogTitle, JOptionPane.INFORMATION_MESSAGE);
                 return false;
             }
         }
         
        

        return super.validatePage();
    }

    /**
     * Reset the page to the basic search
     */
    protected void resetPage()
    {
    	 // Returns to the basic card and restores the white background of its text field; the
    	 // advanced lines and fetched fields are kept.
    	 CardLayout cl = (CardLayout)(cards.getLayout());
    	 searchType = BASIC_SEARCH;
         cl.show(cards, BASIC_SEARCH);
         vmSearchTextField.setBackground(Color.WHITE);
    }

    /**
     * Get the help info
     * 
     * @return help topic for the search mode shown when it is first requested
     */
    public HelpTopicInfo getHelpTopicInfo()
    {
    	String CONTEXT = "Client";
        String helpId;

        if (m_helpTopicInfo == null)
        {
        	// Comparing by reference works here because searchType is only ever assigned one of
        	// the two constants.
        	if(searchType == BASIC_SEARCH){
        		helpId = "VM_BASIC_SEARCH_PANEL";
        	}
        	else{
        		helpId = "VM_ADVANCED_SEARCH_PANEL";
        	}
        	m_helpTopicInfo = new HelpTopicInfo(CONTEXT, helpId);
        }

        return m_helpTopicInfo;
    }
    
    /**
     * Requests the field list and receives it as the delegate callback; on success it builds the
     * sorted type array and the first search line.
     */
    private class BpVMReqProvider extends IBpVMReqAdapter
    {
    	public void fetchFilterList(){
    		showBusy(LocalizedConstants.QUERYBUILDER_FETCH_FIELDS_PROGRESSMSG);
            bpVMReqDelegate.fetchFilterList(m_VMMachinesWizardInfo.getSelectedServer(),
                    this);
    	}
    		

        public void filterFeildsListUpdated(BpVMReqEvent ev)
        {

            // The reply maps a value type to the field strings of that type; a field string that
            // carries parentheses also lists keywords.
            Map checkTypeMap = (Map)ev.getReturnValue();

            List checkType = new ArrayList();
            Iterator checkIter = checkTypeMap.keySet().iterator();
            while (checkIter.hasNext())
            {
                Integer checkValue = (Integer)checkIter.next();
                Iterator checkKeyWordIter = ((List)checkTypeMap.get(checkValue)).iterator();
                while (checkKeyWordIter.hasNext())
                {
                    String typeString = (String)checkKeyWordIter.next();
                    // fields with keywords come as name(value:keyword,value:keyword,...)
                    if(typeString.indexOf('(') != -1){
                       String keyWords = typeString.substring(typeString.indexOf('(') + 1, typeString.lastIndexOf(')'));
                       StringTokenizer stk = new StringTokenizer(keyWords, ",");
                       Map keyWordsMap = new HashMap();
                       while(stk.hasMoreElements()){
                   		String checkKey = stk.nextToken();
                   		StringTokenizer stkKeyWord = new StringTokenizer(checkKey, ":");
                   		while(stkKeyWord.hasMoreElements()){
                   			// Each token is value:keyword, e.g. "Power(1:On,0:Off)" gives the
                   			// field Power with the map {On=1, Off=0}.
                   			String Keyword = stkKeyWord.nextToken();
                   			String key = stkKeyWord.nextToken();
                   			keyWordsMap.put(key, Integer.parseInt(Keyword));
                   		}
                   	  }
                       String typeStr = typeString.substring(0, typeString.indexOf('('));
                       checkType.add(new Field(typeStr,checkValue.intValue(), keyWordsMap));
                    }
                    else{
                        checkType.add(new Field(typeString,checkValue.intValue(), null));
                    }
                }
            }
            // Sorted by name, so every type combo lists fields in String order, where upper case
            // comes before lower case.
            Collections.sort(checkType);
            type = (Field[])(checkType.toArray(new Field[0]));
            showNotBusy();
            // A line can only be built once the fields are known, so the first line is added here.
            createSearchLinePanel();
        }

        /**
         * On failure the overlay is removed and the server's message is shown; type stays null, so
         * the next switch to the advanced card requests the list again.
         */
        public void portalException(PortalExceptionEvent ev)
        {
            showNotBusy();
            AttentionDialog.showMessageDialog(m_VMMachinesWizardInfo.getWizard(), ev.getPortalException()
                    .getMessage(), vrts.nbu.client.JBP.LocalizedConstants.Vsphere_popupDialogTitle, 64);
            setEnabled(8102, false);

        }
    };
    
    /**
     * Sets the wait cursor; a second call while busy keeps the existing overlay and its first
     * message.
     */
    private void showBusy(String busyText)
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (busyAnimation_ == null)
        {
            busyAnimation_ = new BusyAnimation();
            busyAnimation_.setText(busyText);
            busyAnimation_.showPane(m_VMMachinesWizardInfo.getWizard());
        }
    }

    /**
     * Restores the cursor and removes the overlay, if any, so a later showBusy creates a new one.
     */
    private void showNotBusy()
    {
        setCursor(Cursor.getDefaultCursor());
        if (busyAnimation_ != null)
        {
            busyAnimation_.hidePane();
            busyAnimation_ = null;
        }
    }

    /**
     * A searchable field: its name is both the text shown in the combo and the text written into
     * the query.
     */
    private class Field implements Comparable
    {
        private String name;

        /**
         * 0 for keyword fields and 1 for date fields; any other value means typed text, going by
         * how the listeners and getNextArgument branch on it.
         */
        private int valueType;

        /**
         * Keyword name to the number sent in the query; null for fields without keywords.
         */
        Map<String, Integer> keywords;

        /**
         * Shared by every line showing this field, since all lines hold the same Field objects.
         */
        Date selectedDate = null;

        public Field(String name, int valueType, Map<String, Integer> keywords)
        {
            this.name = name;
            this.valueType = valueType;
            this.keywords = keywords;
        }

        public String getName()
        {
            return name;
        }

        public int getValueType()
        {
            return valueType;
        }

        public Map<String, Integer> getKeywords()
        {
            return keywords;
        }

        public Date getSelectedDate()
        {
            return selectedDate;
        }
        public void setSelectedDate(Date date)
        {
            selectedDate = date;
        }

        /**
         * Orders fields by name using case-sensitive String order.
         */
        public int compareTo(Object arg0)
        {
            return name.compareTo(((Field)arg0).getName());
        }

        public String toString()
        {
            return name;
        }

    }
    
    /**
     * A comparison operator for a field; its name is written into the query as it is.
     */
    private class Operator implements Comparable
    {
        private String name;

        /**
         * 2 marks an operator that takes no value and 7 one that takes a comma-separated list; any
         * other value takes a single quoted value.
         */
        private int attributeValue;

        public Operator(String name, int attributeValue)
        {
            this.name = name;
            this.attributeValue = attributeValue;
        }

        public String getName()
        {
            return name;
        }

        public int getAttributeValue()
        {
            return attributeValue;
        }

        public int compareTo(Object arg0)
        {
            return name.compareTo(((Operator)arg0).getName());
        }

        public String toString()
        {
            return name;
        }
    }
    
    /**
     * Modal picker that lists a keyword field's names sorted and allows one to be chosen; the
     * caller reads the choice with getSelectedKeyWords after setVisible returns.
     */
    class KeywordsDialog extends JDialog implements vrts.common.swing.LocalizedConstants
    {
        private JVList namesList_ = null;

        private JVScrollPane namesScrollPane_ = null;

        private static final int INSET = 8;

        private JVButton yesButton_ = new JVButton(BT_OK);

        private JVButton noButton_ = new JVButton(BT_Cancel);

        /**
         * Set by OK to the selected values, possibly none, and by Cancel to null.
         */
        Object[] selectedKeyWords = null;

        public KeywordsDialog(JDialog dialog, Object[] keywords)
        {
            super(dialog, "Select KeyWords", true);
            initialize(keywords);
            setLocationRelativeTo(dialog);
        }

        /*
         * Build the dialog's UI.
         */
        private void initialize(Object[] keywords)
        {
            // Sorts the given array in place before it backs the list.
            Arrays.sort(keywords);
            namesList_ = new JVList(new ObjectListModel(keywords));
            namesList_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            namesScrollPane_ = new JVScrollPane(namesList_);
            namesScrollPane_.setMinimumSize(new Dimension(250, 100));
            namesScrollPane_.setRequestFocusEnabled(false);
            new FocusedLineBorder(getBackground(), namesList_, namesScrollPane_);

            JPanel backPanel = new JPanel(new BorderLayout(INSET, INSET));
            backPanel.setBorder(new EmptyBorder(INSET, INSET, INSET, INSET));
            backPanel.add(namesScrollPane_, BorderLayout.CENTER);

            JPanel panel = new JPanel();
            panel.setLayout(new GridLayout(1, 0, 10, 0));
            panel.add(yesButton_);
            panel.add(noButton_);

            JPanel panel2 = new JPanel(new BorderLayout());
            panel2.add(panel, BorderLayout.EAST);
            backPanel.add(panel2, BorderLayout.SOUTH);

            // Pressing Enter in the dialog triggers OK.
            JRootPane rootPane = getRootPane();
            if (rootPane != null)
            {
                rootPane.setDefaultButton(yesButton_);
            }

            yesButton_.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // With single selection this yields at most one element.
                    selectedKeyWords = namesList_.getSelectedValues();
                    dispose();
                }
            });

            noButton_.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    selectedKeyWords = null;
                    dispose();
                }
            });

            setContentPane(backPanel);
            pack();
        }

        public Object[] getSelectedKeyWords()
        {

            return selectedKeyWords;
        }

        /*
         * Manage a list of objects.
         */
        class ObjectListModel implements ListModel
        {
            /**
             * The backing array is fixed at construction, so the model has no change events to
             * send.
             */
            Object[] names_;

            ObjectListModel(Object[] strings)
            {
                names_ = strings;
            }

            public Object getElementAt(int i)
            {
                return names_[i];
            }

            public int getSize()
            {
                return names_.length;
            }

            /**
             * Listeners are not kept, as the contents never change.
             */
            public void addListDataListener(ListDataListener l)
            {
            }

            public void removeListDataListener(ListDataListener l)
            {
            }
        }

    }
    
    /**
     * Text field whose colours do not follow its editable state.
     */
    class WhiteTextField extends JTextField {

		public void setEditable(boolean editable) {
			super.setEditable(editable);
			// Keeps the normal text field colours whether or not the field is editable, so
			// read-only keyword and date values look like ordinary input; disabled text also keeps
			// the normal foreground.
			setBackground(UIManager.getColor("TextField.background"));
			setDisabledTextColor(UIManager.getColor("TextField.foreground"));
		}
}


}
