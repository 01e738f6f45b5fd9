/*
 * Abstract dialog that shows one edit panel inside the mainPanel it inherits from
 * BackupPolicyEditDialog. Every constructor passes parent, title, modality and mode upward along
 * with SOUTH_EAST and an empty string; setPanel then installs the content and sizes the dialog.
 */
package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JPanel;

import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;

/**
 * Dialog that shows a single edit panel.
 **/
public abstract class EditPanelDialog extends BackupPolicyEditDialog
{
    public EditPanelDialog( Frame parentFrame,
                            String title,
                            boolean modal, int mode)
    {
        super( parentFrame, title, modal, mode,
               SOUTH_EAST, "" );
    }

    public EditPanelDialog( Frame parentFrame, boolean modal, int mode)
    {
        // The title-less forms use a single space as the title.
        this(parentFrame, " ", modal, mode);
    }

    public EditPanelDialog( Dialog parentFrame,
                            String title,
                            boolean modal, int mode)
    {
        super( parentFrame, title, modal, mode,
               SOUTH_EAST, "" );
    }

    public EditPanelDialog( Dialog parentFrame, boolean modal, int mode)
    {
        this(parentFrame, " ", modal, mode);
    }

    public void setPanel( JPanel panel )
    {
        // BorderLayout is set before adding so that the "Center" constraint takes effect, and
        // pack() runs afterwards so the dialog is sized to the new panel.
        mainPanel.setLayout( new BorderLayout( 0, 0 ) );
        mainPanel.add( "Center", panel );

        // pack the dialog
        pack();
    }

}
