/*
 * Lets the user edit the maximum network connections value held in a CloudStorageServerWizardInfo,
 * through a non-modal dialog. The constructor builds the layout once, and initialize must run
 * before each showing. It disables the dialog behind a busy animation and copies the stored value
 * into the text field. It then either finishes at once or asks the storage server adapter for the
 * media server's config properties; the listener fills the field and calls finishInitialize. OK
 * validates the value and writes it back to the shared info object, and both OK and Cancel hide
 * the dialog and bring the parent forward. Key and focus listeners enable OK when the field has
 * text and disable it when it is blank.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;

public class AdvancedPlatformDialog extends NonModalDialog implements LocalizedConstants {
    /**
     * Wraps the main panel as the content pane so a busy animation can cover the form while
     * properties are fetched.
     */
    private UIComponent       animationPanel_ = null;
    private CommonTextField   txtMaximumConnections;
    private JVLabel lblMaximumConnections, lblHelpText1, lblHelpText2;
    /**
     * Shared with the opener: read by initialize and written only by OK, so an accepted value is
     * seen by whoever holds the same info object.
     */
    private CloudStorageServerWizardInfo m_storageServerInfo;
    private JDialog parent_ = null;
    
    public AdvancedPlatformDialog(CloudStorageServerWizardInfo storageServerInfo, JDialog parent) {
        super(null, parent, Advanced_Server_Configuration, true);
        m_storageServerInfo = storageServerInfo;
        parent_ = parent;

        JPanel jPanel = createMainPanel();
        
        animationPanel_ = new UIComponent();
        animationPanel_.setContent(jPanel);
        setContentPane(animationPanel_);
        // Created once here and passed to every fetch, so both fetch outcomes end in
        // finishInitialize on this dialog.
        propertiesListener = new StorageServerPropertyListener();
    }
    
    public void initialize() {
       
        // Input stays blocked until finishInitialize runs, either directly below or from one of
        // the listener callbacks.
        animationPanel_.showBusyAnimation();
        setEnabled(false);	
        // Reloading from the info on each showing discards any unaccepted text left from an
        // earlier Cancel.
        txtMaximumConnections.setText(m_storageServerInfo.getMaximumConnections());
        pack();
        setResizable(false);
        
        // Without a value yet, load the server's default from its config properties
        if (m_storageServerInfo.getMaximumConnections() == null ||
                m_storageServerInfo.getMaximumConnections().trim().length() == 0) {
        // In this branch initialize does not end the busy state; the listener's portalException or
        // stsPropertiesFetched must call finishInitialize.
        m_storageServerInfo.getStorageServerAdapter()
                .fetchConfigProperties(
                        new String[] { m_storageServerInfo.getMediaServerName() }, propertiesListener);
        } else {
            finishInitialize();
        }
   
      }
    
    /**
     * Undoes the busy state set in initialize; it must run once per initialize or the dialog stays
     * disabled.
     */
    public void finishInitialize() {
        animationPanel_.hideBusyAnimation();
        setEnabled(true);
        
    }
    
    private JPanel createMainPanel()
    {
        JPanel       panel, networkConnectionsPanel;
        
        panel = new JPanel(new GridBagLayout());
        networkConnectionsPanel = new JPanel(new GridBagLayout());
        networkConnectionsPanel.setToolTipText(LB_NetworkConnectionsHelpText);
        
        GUIHelper.addTo(panel, networkConnectionsPanel, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
                new Insets(0, 5, 15, 5), 0.0, 0.0, 2, 1);
        
        lblHelpText1  = new JVLabel(LB_DefaultNetworkConnections);
        ImageIcon icon = new ImageIcon(Util.getImage(URL_GF_warning));
        lblHelpText2  = new JVLabel(LB_GlobalNetworkConnections, icon, SwingConstants.LEFT);
        // Both help labels take a plain variant of the first label's font so they match.
        Font f =  lblHelpText1.getFont();
        lblHelpText1.setFont(f.deriveFont(Font.PLAIN));
        lblHelpText2.setFont(f.deriveFont(Font.PLAIN));
        GUIHelper.addTo(networkConnectionsPanel, lblHelpText1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 0), 0.0, 0.0, 2, 1);
        
        lblMaximumConnections  = new JVLabel(LB_CTS_Wizard_MaximumConnections);
         
        GUIHelper.addTo(networkConnectionsPanel, lblMaximumConnections, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 5, 0, 0), 0.0, 0.0, 1, 1);
        
        txtMaximumConnections = new CommonTextField();
        txtMaximumConnections.allowPositiveNumericOnly(true);

        // Copies the preferred size so only the width is fixed at 100 while the height stays the
        // field's own.
        Dimension dim = new Dimension(txtMaximumConnections.getPreferredSize());
        dim.width = 100;
        txtMaximumConnections.setPreferredSize(dim);
        // Ties the label to the field, so the label's mnemonic and accessibility point at the text
        // field.
        lblMaximumConnections.setLabelFor(txtMaximumConnections);
        MyKeyAdapter keyAdapter = new MyKeyAdapter();
        txtMaximumConnections.addKeyListener(keyAdapter);
        TextFieldFocusListener textFieldFocusAdapter = new TextFieldFocusListener();
        txtMaximumConnections.addFocusListener(textFieldFocusAdapter);
        // The weightx of 1.0 gives column 1 the row's spare width, keeping the labels at their
        // preferred size on the left.
        GUIHelper.addTo(networkConnectionsPanel, txtMaximumConnections, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 5, 0, 10), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(networkConnectionsPanel, lblHelpText2, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 5, 10, 0), 0.0, 0.0, 2, 1); 
	
       // A null apply listener leaves out the Apply button, so the row holds OK, Cancel and Help,
       // and okButton_ is set for the key and focus listeners.
       GUIHelper.addTo(panel, createButtonPanel(new OkAction(), null, new CancelAction(), new HelpAction()),
                0, 5, GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(0, 10, 10, 10), 0.0, 0.0, GridBagConstraints.REMAINDER, 1);
		
		
        return panel;
    }	

    /**
     * Creates a button only for each non-null listener, in the order OK, Apply, Cancel, Help, and
     * stores it in the matching button field. The one-row GridLayout gives the buttons equal
     * widths with gaps of 10. The BorderLayout wrapper pins them to the right edge.
     */
    protected JPanel createButtonPanel(ActionListener okListener,
			     ActionListener applyListener,
			     ActionListener cancelListener,
			     ActionListener helpListener) {
	Vector<CommonImageButton> buttons = new Vector<CommonImageButton>();
	if (okListener != null) {
            okButton_ = new CommonImageButton(Btn_Ok);
            okButton_.addActionListener(okListener);	    
	    buttons.addElement(okButton_);
	}
	if (applyListener != null) {
            applyButton_ = new CommonImageButton(BT_Apply);
            applyButton_.addActionListener(applyListener);	    
	    buttons.addElement(applyButton_);
	}
	if (cancelListener != null) {
            cancelButton_ = new CommonImageButton(BT_Cancel);
            cancelButton_.addActionListener(cancelListener);	    
	    buttons.addElement(cancelButton_);
	}
	if (helpListener != null) {
            helpButton_ = new CommonImageButton(BT_Help);
            helpButton_.addActionListener(helpListener);	    
	    buttons.addElement(helpButton_);
	}
	int count = buttons.size();
	JPanel buttonPanel = new JPanel();
	// Zero columns with one row lets the grid take as many columns as there are buttons.
	buttonPanel.setLayout(new GridLayout(1, 0, 10, 0));	
	for (int i = 0; i < count; ++i) {
	    buttonPanel.add(buttons.elementAt(i));
	}
	JPanel panel = new JPanel(new BorderLayout());
	panel.add(buttonPanel, "East");
	return panel;
    }
        
    private void showErrorMessage(String errorMsg) {
        AttentionDialog.showMessageDialog(
                                          this,
                                          errorMsg,
                                          Advanced_Server_Configuration,
                                          JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Checks the trimmed text: "" shows the empty-value error, "0" parses to 0 and shows the limit
     * error, and "25" is stored and the dialog closes. On either error the dialog stays open with
     * the text unchanged.
     */
    private class OkAction implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            boolean isValid = true;
            
            if (txtMaximumConnections.getText().trim().length() == 0) {
                isValid = false;
                showErrorMessage(ERR_Select_MaximumConnections);
            }
            else if(Long.parseLong(txtMaximumConnections.getText().trim()) <= 0) {
                isValid = false;
                showErrorMessage(ERR_Select_MaximumConnectionsLimit);
            }
            if (isValid) {
           
                // The shared info is updated only after both checks pass, so a rejected entry
                // leaves the earlier value in place.
                m_storageServerInfo.setMaximumConnections(txtMaximumConnections.getText());
                
                setVisible(false);
                // Raising the parent returns the user to the wizard window that opened this
                // dialog.
                parent_.toFront();
                
            }		
        }
    } 
    
    /**
     * Hides without writing to the info, so the next initialize shows the last accepted value
     * again.
     */
    private class CancelAction implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            setVisible(false);
            parent_.toFront();
            
        } 
    }
    
    private class HelpAction implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            Util.showHelpTopic("Cloud", "HZLIDD_ADV_SVR_CONFIG", getOwner());

        } 
    }
    private StorageServerPropertyListener propertiesListener;
    class StorageServerPropertyListener implements ISTSPropertiesActionListener {
        /**
         * When the fetch fails, the field gets the LB_Ten value and the busy state still ends, so
         * the user can edit or accept it.
         */
        public void portalException(PortalExceptionEvent exception) {

            txtMaximumConnections.setText(LB_Ten);
            finishInitialize();
        }
        public void stsPropertiesFetched(STSCredentialActionEvent event) { 
           
            // The map holds an entry per requested server; since initialize asks for one media
            // server, only the first entry's ConfigProperty array is read.
            HashMap map = (HashMap)event.getData();
            if(map.size() > 0) {
                Map.Entry e = (Map.Entry)map.entrySet().iterator().next();
                ConfigProperty[] properties = (ConfigProperty[]) e.getValue();
                for (ConfigProperty property : properties) {
                    // The name is matched case-insensitively and the first match wins. With an
                    // empty map or no match, the field keeps the text set by initialize.
                    if(property.name.equalsIgnoreCase("THR:DEFAULT_MAX_CONNECTIONS")){
                        txtMaximumConnections.setText(property.value.toString());
                        break;
                    }   
                }
            }
            finishInitialize();
        }

        /**
         * This dialog never saves properties through the adapter, so the save callback has nothing
         * to do.
         */
        public void stsPropertiesSaved(STSCredentialActionEvent ce) {
        }
    }
    
    class MyKeyAdapter extends KeyAdapter {

        /**
         * Runs after every key release: "  " trims to empty and disables OK, while "5" enables it.
         */
        public void keyReleased(KeyEvent e) {
            if (txtMaximumConnections.getText().trim().length() > 0 )
                okButton_.setEnabled(true);
            else
                okButton_.setEnabled(false);
        }
    }

    class TextFieldFocusListener extends FocusAdapter {

        /**
         * Applies the same rule when the field loses focus; with text present it also moves focus
         * to OK so Enter or Space can confirm.
         */
        public void focusLost(FocusEvent fe) {

            if (txtMaximumConnections.getText().trim().length() > 0) {
                okButton_.setEnabled(true);
                if (fe.getSource().equals(txtMaximumConnections))
                    okButton_.requestFocus();
            }
            else
                okButton_.setEnabled(false);
        }

    }
    
}
