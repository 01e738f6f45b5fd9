/*
 * Builds a dialog that shows one support case's record id, whether its debug logs are enabled, and
 * a read-only, scrollable text of its host and process selections. The constructor calls createUI,
 * which gets the labels and text area from getPropertiesPanel and lays them out above an OK
 * button. Only after that does it call populateValues, which writes into those fields; calling it
 * earlier would dereference null components. Both OK and the window's close button only hide the
 * dialog.
 */
package vrts.nbu.admin.support;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.HostProcessSelectionInfo;
import vrts.nbu.admin.support.common.ProblemCategoryProcessObject;

public class EnableLogDetailsDialog extends CommonDialog implements LocalizedConstants
{
    private SupportCaseDetail caseDetail;
    
    private ProblemCategoryProcessObject problemCategoryProcessObject;
    
    private CommonLabel lbRecId, lbDebugLogEnabled, lbMessage;
    
    private MultilineLabel lbRecIdVal, lbDebugLogEnabledVal;
    
    private JTextArea m_textPane;
    
    private CommonImageButton btnOK;
    
    /**
     * Padding in pixels, applied to all four sides of every grid cell in the properties panel.
     */
    private int INSET2 = 5;
    
    private Dialog m_parent;
    
    /**
     * With a null caseDetail, the value labels and text area stay empty. With a non-null case but
     * a null problemCategoryProcessObject, the text area shows the fixed error message from
     * getHostProcessDetails.
     */
    EnableLogDetailsDialog(Dialog parent, SupportCaseDetail caseDetail, ProblemCategoryProcessObject problemCategoryProcessObject)
    {
        super(parent, DG_View_Enable_Log_Details, true);
        m_parent = parent;
        this.caseDetail = caseDetail;
        this.problemCategoryProcessObject = problemCategoryProcessObject;
        createUI();
        populateValues();
    }
    
    /**
     * Returns Host, Process details in a string.
     */
    private String getHostProcessDetails()
    {
        // This fallback is returned when either input is null. Otherwise HostProcessSelectionInfo
        // builds the text from both objects.
        String retVal = "Error while getting case details. Cannot display host & process selections.";
        if ( caseDetail != null && problemCategoryProcessObject != null )
        {
            HostProcessSelectionInfo hps = new HostProcessSelectionInfo(caseDetail, problemCategoryProcessObject);
            retVal = hps.getHostProcessDetails();
        }
        return retVal;
    }
    
    private void populateValues()
    {
        // set Support case record id and if it has debugLogEnabled .
        if ( caseDetail != null )
        {
            lbRecIdVal.setText(caseDetail.getSupportCaseID());
            // The boolean flag is shown as the localized yes or no text rather than true or false.
            if ( caseDetail.getLogsEnabled() )
                lbDebugLogEnabledVal.setText(LB_Yes);
            else
                lbDebugLogEnabledVal.setText(LB_No);
                
            m_textPane.setText(getHostProcessDetails());
            // Moving the caret back to the start keeps the scroll pane at the top of the text
            // after setText.
            m_textPane.setCaretPosition(0);
        }
        
    }
    
    private void createUI()
    {
        getContentPane().setLayout(new BorderLayout()); // For the display panel
        JPanel dispPan = getPropertiesPanel();
        dispPan.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        
        JPanel btnPan = new JPanel();
        btnOK = new CommonImageButton(BT_OK);
        btnOK.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                setVisible(false);
            }
        });
        setDefaultButton(btnOK);
        btnPan.add(btnOK);
        btnPan.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, -5));
        
        //Put up the display panel above the button panel.
        getContentPane().add(dispPan, BorderLayout.CENTER);
        getContentPane().add(btnPan, BorderLayout.SOUTH);
        
        // pack runs after every component is added, so the dialog size comes from their preferred
        // sizes, mainly the 500 by 500 scroll pane. The dialog is then placed relative to the
        // parent.
        pack();
        setLocationRelativeTo(m_parent);
        // Closing the window hides the dialog, the same as OK, rather than running any other close
        // handling.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                setVisible(false);
            }
        });
    }
    
    private JPanel getPropertiesPanel()
    {
        JPanel propPan = null;
        
        lbRecId = new CommonLabel(LBc_Support_Valet_Record_Id);
        lbRecIdVal = new MultilineLabel();
        
        lbDebugLogEnabled = new CommonLabel(LBc_DebugLogsEnabled);
        lbDebugLogEnabledVal = new MultilineLabel();
        
        lbMessage = new CommonLabel(LBc_EnableLogMessage);
        
        m_textPane = new JTextArea()
        {
            // The area tracks the viewport width only while it is narrower, so it is stretched to
            // fill. Once it is wider, the scroll pane shows a horizontal bar instead. For example,
            // in a 480 pixel viewport, text 300 wide returns true and is stretched, while text 700
            // wide returns false and scrolls.
            public boolean getScrollableTracksViewportWidth()
            {
                // return true if the view is narrower than the parent
                return (getSize().width < getParent().getSize().width);
            }
            
            public void setSize(Dimension d)
            {
                // Any requested width below the parent's is raised to the parent's width, so the
                // area's background fills the viewport. For example, a width of 300 in a 480 wide
                // parent becomes 480. The passed Dimension itself is changed.
                if ( d.width < getParent().getSize().width )
                {
                    d.width = getParent().getSize().width;
                }
                super.setSize(d);
            }
            
        }
        ;
        
        m_textPane.setEditable(false);
        
        // Scroll pane for Text Pane
        JVScrollPane verticalScrollPane = new JVScrollPane(m_textPane);
        
        verticalScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        verticalScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        
        // This preferred size sets the initial size of the scrolling area when the dialog is
        // packed.
        verticalScrollPane.setPreferredSize(new Dimension(500, 500));
        
        // The grid has two columns. Rows 0 and 1 hold label and value pairs, and the value cells
        // have weightx 1.0 so they take the spare width. The message on row 2 and the scroll pane
        // on row 3 span both columns. Only the scroll pane has weighty 1.0, so it alone grows
        // vertically when the dialog is resized.
        propPan = new JPanel(new GridBagLayout());
        // Add label Support Valet record Id and corresponding value label.
        int row = 0;
        GUIHelper.addTo(propPan, lbRecId, 0, row, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(INSET2, INSET2, INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(propPan, lbRecIdVal, 1, row++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(INSET2, INSET2, INSET2, INSET2), 1.0, 0.0, 1, 1);
        
        // Add label Is Debug Log Enabled and corresponding value label. 
        GUIHelper.addTo(propPan, lbDebugLogEnabled, 0, row, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(INSET2, INSET2, INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(propPan, lbDebugLogEnabledVal, 1, row++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(INSET2, INSET2, INSET2, INSET2), 1.0, 0.0, 1, 1);
        
        // Add Label for Message.
        GUIHelper.addTo(propPan, lbMessage, 0, row++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(INSET2, INSET2, INSET2, INSET2), 1.0, 0.0, 2, 1);
                        
        // Add scrollpane containing details of selected host & process for which logs have been enabled.
        GUIHelper.addTo(propPan, verticalScrollPane, 0, row++, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                        new Insets(INSET2, INSET2, INSET2, INSET2), 1.0, 1.0, 2, 1);
        return propPan;
    }
}
