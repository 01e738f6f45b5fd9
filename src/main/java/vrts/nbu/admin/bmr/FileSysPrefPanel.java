package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.Border;

import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.Debug;

/**
 * The GUI components to be used by its container.
 * This interface only shows the File System Preservation Policy panel.
 */
public class FileSysPrefPanel extends JPanel
                                implements LocalizedConstants
{

    /** The radio buttons to select the management of FS savings */
    private CommonRadioButton m_radCreateRestoreFS = null;
    private CommonRadioButton m_radCreateOnlyFS = null;
    private CommonRadioButton m_radCreateDoNotMountFS = null;
    private CommonRadioButton m_radNoCreateFS = null;
    private Insets m_zeroInsets = new Insets(0,0,0,0);

    /**
     * Option codes 0 to 3 follow the order in which the buttons are added, one per row.
     */
    FileSysPrefPanel()
    {
        // The group keeps at most one button selected.
        ButtonGroup buttonGroup = new ButtonGroup();

        int nextRow = 0;
        setLayout(new GridBagLayout());

        //define the first group of radio buttons
        m_radCreateRestoreFS = new CommonRadioButton(RB_CreateAndRestoreFileSystem, true);
        // This button starts selected, so getSelectedOption returns 0 before any user choice.
        buttonGroup.add(m_radCreateRestoreFS);
        Utilities.constrain(m_radCreateRestoreFS, this, 0, nextRow++,
            GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets,
            1.0, 1.0, 1, 1);

        m_radCreateOnlyFS = new CommonRadioButton(RB_CreateFileSystemButDoNotRestoreIt);
        buttonGroup.add(m_radCreateOnlyFS);
        Utilities.constrain(m_radCreateOnlyFS, this, 0, nextRow++,
            GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets,
            1.0, 1.0, 1, 1);

        m_radCreateDoNotMountFS = new CommonRadioButton(RB_CreateDoNotMountFileSystem);
        buttonGroup.add(m_radCreateDoNotMountFS);
        Utilities.constrain(m_radCreateDoNotMountFS, this, 0, nextRow++,
            GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets,
            1.0, 1.0, 1, 1);

        m_radNoCreateFS = new CommonRadioButton(RB_DoNotCreateFileSystem);
        buttonGroup.add(m_radNoCreateFS);
        Utilities.constrain(m_radNoCreateFS, this, 0, nextRow++,
            GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets,
            1.0, 1.0, 1, 1);

        // The empty border adds 10 pixels above and 20 below the titled etched frame.
        Border border = BorderFactory.createCompoundBorder(
                            BorderFactory.createEmptyBorder(10, 0, 20, 0),
                            BorderFactory.createTitledBorder(
                                BorderFactory.createEtchedBorder(),
                                LB_FileSystem )
                        );
        setBorder(border);
    }


    // add an action listener to all radio buttons in this panel
    public void addActionListener(ActionListener listener)
    {
        // The same listener is added to every button, so it fires for any option chosen.
        m_radCreateRestoreFS.addActionListener(listener);
        m_radCreateOnlyFS.addActionListener(listener);
        m_radCreateDoNotMountFS.addActionListener(listener);
        m_radNoCreateFS.addActionListener(listener);
    }

    /** Returns the display text of an option.
     *
     * @param option One of the following options
     *
     *         0 - create and restore the file system
     *         1 - create the file system but don't restore it
     *         2 - create the file system but don't mount it
     *         3 - don't create the file system
     * @return The display text of the option, or null if it is unknown
     */
    public static String getSelectedOptionString( int option )
    {
        // Unknown codes are only logged and give null.
        String result = null;
        switch( option )
        {
            case 0:
                result = ST_CreateAndRestoreFileSystem;
                break;
            case 1:
                result = ST_CreateFileSystemButDoNotRestoreIt;
                break;
            case 2:
                result = ST_CreateDoNotMountFileSystem;
                break;
            case 3:
                result = ST_DoNotCreateFileSystem;
                break;
            default:
            	Debug.println("FileSysPrefPanel, getSelectedOptionString() : Can't recognize option");
        }
        return result;
    }

    /** Returns the option selected in this panel.
     *
     * @return One of the following options
     *
     *         0 - create and restore the file system
     *         1 - create the file system but don't restore it
     *         2 - create the file system but don't mount it
     *         3 - don't create the file system
     */
    public int getSelectedOption()
    {
        // Buttons are tested in code order. Anything other than the first three, even no selection
        // at all, returns 3.
        if( m_radCreateRestoreFS.isSelected() )
            return 0;
        if( m_radCreateOnlyFS.isSelected() )
            return 1;
        if( m_radCreateDoNotMountFS.isSelected() )
            return 2;

        return 3;
    }

    /** Selects the radio button of an option.
     *
     * @param option One of the following options
     *
     *         0 - create and restore the file system
     *         1 - create the file system but don't restore it
     *         2 - create the file system but don't mount it
     *         3 - don't create the file system
     */
    public void setSelectedOption(int option)
    {
        // An unknown code is only logged, and the current selection is left unchanged.
        switch( option )
        {
            case 0:
                m_radCreateRestoreFS.setSelected(true);
                break;
            case 1:
                m_radCreateOnlyFS.setSelected(true);
                break;
            case 2:
                m_radCreateDoNotMountFS.setSelected(true);
                break;
            case 3:
                m_radNoCreateFS.setSelected(true);
                break;
            default:
            	Debug.println("FileSysPrefPanel, setSelectedOption() : Can't recognize option");
        }
    }

    /** Enable/disable one of the options.
     *
     * @param isEnabled true to enable the option, false to disable it.
     * @param option One of the following options
     *
     *         0 - create and restore the file system
     *         1 - create the file system but don't restore it
     *         2 - create the file system but don't mount it
     *         3 - don't create the file system
     */
    public void enableOption(int option, boolean isEnabled)
    {
        // Disabling a button does not clear its selection, so getSelectedOption can still return a
        // disabled option.
        switch( option )
        {
            case 0:
                m_radCreateRestoreFS.setEnabled(isEnabled);
                break;
            case 1:
                m_radCreateOnlyFS.setEnabled(isEnabled);
                break;
            case 2:
                m_radCreateDoNotMountFS.setEnabled(isEnabled);
                break;
            case 3:
                m_radNoCreateFS.setEnabled(isEnabled);
                break;
            default:
            	Debug.println("FileSysPrefPanel, enableOption() : Can't recognize option");
        }
    }
}
