/*
 * Rename dialog variant that swaps the inherited source field for one that shows a multi-line
 * tooltip, and replaces the inherited buttons with its own OK and Cancel. Any text change in
 * either field rebuilds the tooltip from the source path and calls updateDefaultButton. OK reads
 * both paths and hands them to doOK. Success hides the dialog, and failure returns focus to the
 * source field.
 */
package vrts.nbu.client.JBP;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JToolTip;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.MultiLineToolTip;

/**
 *	Subclass of rename dialog used by EVAgents
 */
public class EVAgentRenameDialog extends RenameDialog implements LocalizedConstants, TextListener {
    /**
     * doOK calls changeDestination on this when renameType is 0, so the caller must assign it
     * before OK can be pressed in that mode.
     */
    RestoreEVAgentGeneralPanel restoreDlg = null;
    public EVAgentRenameDialog(Frame parent) {
	super(parent);
	// The inherited field is taken out of panel1 first so that grid cell 0,1 holds only the
	// replacement added below.
	panel1.remove(sourceTF);
	sourceTF = new CommonTextField() {
	    // Returning a MultiLineToolTip lets the newline-separated text from multiLineTooltipText
	    // show as several lines.
	    public JToolTip createToolTip() {
		MultiLineToolTip tip = new MultiLineToolTip();
		tip.setComponent(this);
		return tip;
	    }
	};

	sourceTF.addTextListener(this);
	destinationTF.addTextListener(this);

	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 1;
	gbc.weightx = 1.0;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.insets = new Insets(0, 10, 0, 10); // top, left, bottom, and right pad 
	((GridBagLayout)panel1.getLayout()).setConstraints( sourceTF, gbc );
	panel1.add( sourceTF );
	// validate and repaint are needed because components were swapped in panels that were already
	// laid out.
	panel1.validate();
	panel1.repaint();
	panel3.removeAll();
	// Assigning new buttons to the inherited fields keeps the identity checks in SymAction
	// matching the buttons actually shown in panel3.
	m_OKButton = new JVButton(BT_OK);
	m_cancelButton = new JVButton(BT_Cancel);
	SymAction lSymAction = new SymAction();
	m_OKButton.addActionListener(lSymAction);
	m_cancelButton.addActionListener(lSymAction);
	panel3.add(m_OKButton);
	panel3.add(m_cancelButton);
	panel3.validate();
	panel3.repaint();
    }

    public EVAgentRenameDialog(Frame parent, boolean modal) {
	this(parent);
	setModal(modal);
    }

    public EVAgentRenameDialog(Frame parent, String title, boolean modal) {
	this(parent, modal);
	setTitle(title);
    }

    class SymAction implements ActionListener {
	public void actionPerformed(ActionEvent event) {
	    Object object = event.getSource();
	    if (object == m_cancelButton) {
		setVisible(false);
	    } else  if(object == m_OKButton) {
		String source;
		String destination;

		source = getSourcePath();
		destination = getDestinationPath();
		if(doOK(source, destination)) {
		    setVisible(false);
		} else {
		    sourceTF.requestFocus();
		}
	    }
	}
    }

    public void setDestinationPath( String destinationText) {
	destinationTF.setText("");
	return;
    }

    public void setSourceEnabled(boolean state) {
	sourceTF.setEnabled(state);
    }

    public void setSourceEditable(boolean state) {
	sourceTF.setEditable(state);
    }
    /** A key press updates the tooltip and the default button. */
    public void textValueChanged(TextEvent event) {
	sourceTF.setToolTipText( multiLineTooltipText(sourceTF.getText()));
	updateDefaultButton();
    }
    /**
      * A long path name tends to extend beyond the right edge of the window.
      * This method creates a multi-line tooltip for the user
      */
    private String multiLineTooltipText(String txt) {
	// The text is cut into 50-character chunks, each followed by a newline. For example, 120
	// characters give chunks 0-50, 50-100 and 100-120. Exactly 50 characters give one chunk, and
	// an empty string gives "".
	int maxLength = 50;
	int i = 0;
	String msg = "";

	int len = txt.length();

	while (i < len) {
	    String str = "";
	    if (i + maxLength < len) {
		str = txt.substring(i, i + maxLength); i += maxLength;
	    } else {
		str = txt.substring(i, len); i = len;
	    }

	    msg += str;
	    msg += "\n";
	}
	return msg;
    }
    private boolean doOK(String source,
			 String dest) {
	boolean isOK = true;
	// Types other than 0 are accepted without any check.
	if (renameType == 0) {
	    isOK = restoreDlg.changeDestination( source, dest, false);
	} else {
	    isOK = true;
		}

	return isOK;
    }

}
