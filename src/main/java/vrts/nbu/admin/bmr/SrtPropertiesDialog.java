/*
 * Shows the read-only properties of one SRT (name, BMR version, boot server, path, OS,
 * architecture, state, type and description) above a table of its installed software, which is
 * filled in asynchronously. The constructor gets a server portal, creating one if the lookup
 * throws, and registers the inner listener with the BMR resource portal. It then builds the layout
 * and asks the portal for this SRT's package info while the wait cursor shows. The listener fills
 * the table when package info for this SRT's id arrives, and closes the dialog when a delete or
 * refresh event shows the SRT is gone. dispose unregisters the listener and drops the dialog from
 * SrtPropertiesDialogManager, keyed by server name followed by SRT name.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Srt;
import vrts.nbu.admin.icache.BMRResourcePortal;
import vrts.nbu.admin.icache.BMRSRTModelEvent;
import vrts.nbu.admin.icache.BMRSRTModelListener;
import vrts.nbu.admin.icache.BMRSrtPackageModelEvent;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * Displays information regarding the SRT
 * @see         CommonDialog
 */

public class SrtPropertiesDialog
    extends    CommonDialog
    implements LocalizedConstants,
               ActionListener
{
    /**
     * The SRT being shown; its id is matched against every incoming portal event, and its name
     * forms half of the registry key removed in dispose.
     */
    private Srt                         m_srt = null;

    /* Used to hold the  BMRResourcePortal object which
     * will used to talk to the server.
     */
    private BMRResourcePortal           m_bmrResourcePortal     = null;

    /**
     * Registered with the portal in the constructor and removed in dispose; it is also passed to
     * refreshSrtPackageInfo as the receiver of the reply.
     */
    private MyBMRSRTModelAdapter        m_bmrSRTModelAdapter    = null;
    private JVTablePane                 m_mvpInstSoftware       = null;
    /**
     * Stays empty until srtPackageInfoRetrieved hands it the package info for this SRT.
     */
    private SrtSoftwareTableModel       m_instSoftwareTableModel= null;
    private UIArgumentSupplier          m_uiArgSup              = null;
    /**
     * Boot server name shown in its own field; it comes from the caller, not from the SRT object.
     */
    private String                      m_bsName                = null;

    /**
     *  Constructor
     */
    public SrtPropertiesDialog(
        UIArgumentSupplier      uiArgSup,
        boolean                 isModal,
        Srt                     srt,
        String                  bsName )
    {
        // uiArgSup must not be null, because its frame is read before any field is set.
        super( uiArgSup.getFrame(), isModal );
        m_uiArgSup = uiArgSup;
        m_srt = srt;
        m_bsName = bsName;
        ServerPortal serverPortal;
        // If getServerPortal throws a RuntimeException, a new portal is built from the supplier's
        // subject and server name, so the dialog goes on with a portal either way.
        try{
            serverPortal = PortalControl.getServerPortal(m_uiArgSup);
        }
        catch (RuntimeException r)
        {
            serverPortal = PortalControl.createServerPortal(m_uiArgSup,
                m_uiArgSup.getSubject(),
                m_uiArgSup.getServerName());
        }

        m_bmrResourcePortal = serverPortal.getBMRResourcePortal();
        m_bmrSRTModelAdapter = new MyBMRSRTModelAdapter();
        // Registered before the refresh request at the end of the constructor, so the listener is
        // in place when package info is delivered.
        m_bmrResourcePortal.addSRTModelListener(m_bmrSRTModelAdapter);

        // Window closing goes through the overridden dispose, so closing the window runs the same
        // listener and registry cleanup as the Close button.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                dispose();
            }
        });
        constructDialog();

        pack();
        // The wait cursor stays until srtPackageInfoRetrieved sees this SRT's id or
        // portalException resets it.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // The reply does not come back here; it arrives through m_bmrSRTModelAdapter, which
        // filters it by SRT id.
        m_bmrResourcePortal
            .refreshSrtPackageInfo(m_srt.getId(), m_bmrSRTModelAdapter);
    }

    /**
     * Lays out two side-by-side grids of label/field pairs, then stacks that block, the
     * description, the software table and the buttons in one column of contentPane.
     */
    private void constructDialog()
    {
        // Labels get a 10-pixel top inset to space the pairs apart; fields get none, so each sits
        // right under its label.
        Insets              insetsTL10LR20 = new Insets(10, 20, 0, 20);
        Insets              insetsTLR20 = new Insets(0, 20, 0, 20);
        JPanel              labelsPanel = null;
        JPanel              fieldsPanel = null;
        int                 y = 0;

        setLayout(new BorderLayout());
        labelsPanel = new JPanel();
        labelsPanel.setLayout(new GridBagLayout());

        fieldsPanel = new JPanel();
        fieldsPanel.setLayout(new GridBagLayout());

        // y counts grid rows and each label/field pair uses two, so the four pairs in labelsPanel
        // fill rows 0 to 7.
        y = 0;
        Utilities.constrain((Component) new CommonLabel(LBc_Name),
            labelsPanel, 0, y++, GridBagConstraints.WEST,
            GridBagConstraints.NONE, insetsTL10LR20, 1.0, 1.0, 1, 1);
        DefaultTextField _nameField = new DefaultTextField(m_srt.getName());
        _nameField.setEditable(false);
        Utilities.constrain(_nameField, labelsPanel, 0, y++,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            insetsTLR20, 1.0, 1.0, 1, 1);

        Utilities.constrain((Component) new CommonLabel(
            LBc_BareMetalRestoreVersion), labelsPanel, 0, y++,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            insetsTL10LR20, 1.0, 1.0, 1, 1);
        DefaultTextField _bmrVersionField = new DefaultTextField(
            m_srt.getBmrVersion());
        _bmrVersionField.setEditable(false);
        Utilities.constrain(_bmrVersionField, labelsPanel, 0, y++,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            insetsTLR20, 1.0, 1.0, 1, 1);

        Utilities.constrain((Component) new CommonLabel(LBc_BootServer),
            labelsPanel, 0, y++, GridBagConstraints.WEST,
            GridBagConstraints.NONE, insetsTL10LR20, 1.0, 1.0, 1, 1);
        DefaultTextField _bootServerField = new DefaultTextField(m_bsName);
        _bootServerField.setEditable(false);
        Utilities.constrain(_bootServerField, labelsPanel, 0, y++,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            insetsTLR20, 1.0, 1.0, 1, 1);

        Utilities.constrain((Component) new CommonLabel(LBc_Path),
            labelsPanel, 0, y++, GridBagConstraints.WEST,
            GridBagConstraints.NONE, insetsTL10LR20, 1.0, 1.0, 1, 1);
        DefaultTextField _pathField = new DefaultTextField(m_srt.getPath());
        _pathField.setEditable(false);
        Utilities.constrain(_pathField, labelsPanel, 0, y++,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            insetsTLR20, 1.0, 1.0, 1, 1);

        // Reset because fieldsPanel is a separate grid; its four pairs also fill rows 0 to 7,
        // which keeps the two columns level.
        y = 0;
        Utilities.constrain( (Component) new CommonLabel(LBc_OperatingSystem),
            fieldsPanel, 0, y++, GridBagConstraints.WEST,
            GridBagConstraints.NONE, insetsTL10LR20, 1.0, 1.0, 1, 1);
        // The OS text is put together from OS, level and qualifier by BMRConstants, not taken from
        // a single SRT field.
        DefaultTextField _osField = new DefaultTextField(BMRConstants
            .getDisplayableOSValue(m_srt.getOs(), m_srt.getOsLevel(),
            m_srt.getOsQualifier()));
        _osField.setEditable(false);
        Utilities.constrain(_osField, fieldsPanel, 0, y++,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            insetsTLR20, 1.0, 1.0, 1, 1);

        Utilities.constrain( (Component) new CommonLabel(LBc_Architecture),
            fieldsPanel, 0, y++, GridBagConstraints.WEST,
            GridBagConstraints.NONE, insetsTL10LR20, 1.0, 1.0, 1, 1);
        DefaultTextField _archField = new DefaultTextField(
            m_srt.getArchitecture());
        _archField.setEditable(false);
        Utilities.constrain(_archField, fieldsPanel, 0, y++,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            insetsTLR20, 1.0, 1.0, 1, 1);

        Utilities.constrain((Component) new CommonLabel(LBc_State),
            fieldsPanel, 0, y++, GridBagConstraints.WEST,
            GridBagConstraints.NONE, insetsTL10LR20, 1.0, 1.0, 1, 1);
        DefaultTextField _stateField = new DefaultTextField(BMRConstants
            .getSRTStateString(m_srt.getState()));
        _stateField.setEditable(false);
        Utilities.constrain(_stateField, fieldsPanel, 0, y++,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            insetsTLR20, 1.0, 1.0, 1, 1);

        Utilities.constrain((Component) new CommonLabel(LBc_Type),
            fieldsPanel, 0, y++, GridBagConstraints.WEST,
            GridBagConstraints.NONE, insetsTL10LR20, 1.0, 1.0, 1, 1);
        DefaultTextField _typeField = new DefaultTextField(BMRConstants
            .getSRTTypeString(m_srt));
        _typeField.setEditable(false);
        Utilities.constrain(_typeField, fieldsPanel, 0, y++,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            insetsTLR20, 1.0, 1.0, 1, 1);

        // GridLayout(1, 2) gives the two grids equal-width columns.
        JPanel fieldsPane = new JPanel();
        fieldsPane.setLayout(new GridLayout(1, 2));
        fieldsPane.add(labelsPanel);
        fieldsPane.add(fieldsPanel);

        JPanel contentPane = new JPanel(new GridBagLayout());
        y = 0;
        // weighty 0.0 keeps the field block from growing when the dialog is resized; spare height
        // goes to the table, which has weight 1.0.
        Utilities.constrain(fieldsPane, contentPane, 0, y++,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 1.0, 0.0, 1, 1);

        Utilities.constrain( (Component) new CommonLabel(LB_Description),
            contentPane, 0, y++, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, insetsTL10LR20, 1.0, 0.0, 1, 1);
        DefaultTextField _descField = new DefaultTextField(m_srt
            .getDescription());
        _descField.setEditable(false);
        Utilities.constrain(_descField, contentPane, 0, y++,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 20, 10, 20), 1.0, 0.0, 1, 1);

        // The list of software installed
        m_instSoftwareTableModel = new SrtSoftwareTableModel();
        m_mvpInstSoftware = new JVTablePane(m_instSoftwareTableModel);
        JVTable table = m_mvpInstSoftware.getTable();
        // Selection and focus are turned off because the table is for display only.
        table.setMultipleSelectionAllowed(false);
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setShowGrid(false);
        table.setFocusable(false);
        m_mvpInstSoftware.setTableTitleText(TA_InstalledSoftware);
        
        Utilities.constrain(m_mvpInstSoftware, contentPane, 0, y++,
            GridBagConstraints.WEST, GridBagConstraints.BOTH,
            insetsTL10LR20, 1.0, 1.0, 1, 1);

        //Button panel at the bottom of the dialog
        Utilities.constrain(getButtonPanel(), contentPane, 0, y++,
            GridBagConstraints.EAST, GridBagConstraints.NONE,
            new Insets(20, 0, 10, 20), 1.0, 0.0, 1, 1);
        getContentPane().add(contentPane, BorderLayout.CENTER);
        // This pack works out preferred sizes, so the next statement can give the table the field
        // block's preferred height and keep its own width; the constructor packs again to apply
        // it.
        pack();
        m_mvpInstSoftware.setPreferredSize(new Dimension(
            m_mvpInstSoftware.getPreferredSize().width,
            fieldsPane.getPreferredSize().height));
    }

    /** Generate a panel containing Close and help buttons */
    private JPanel getButtonPanel()
    {
        // The 1x2 grid with 3-pixel gaps gives Close and Help the same size, and placing it EAST
        // in retPanel right-aligns them.
        JPanel buttonsPanel = new JPanel(new GridLayout(1, 2, 3, 3));
        JPanel retPanel = new JPanel(new BorderLayout());
        CommonImageButton _okButton = new CommonImageButton(BT_Close);
        _okButton.setActionCommand(BT_Close);
        _okButton.addActionListener(this);
        CommonImageButton _helpButton = new CommonImageButton(BT_Help);
        _helpButton.setActionCommand(BT_Help);
        _helpButton.addActionListener(this);
        buttonsPanel.add(_okButton);
        buttonsPanel.add(_helpButton);
        // Close is the default button, so Enter closes the dialog.
        setDefaultButton(_okButton);
        retPanel.add(buttonsPanel, BorderLayout.EAST);
        return retPanel;
    }

    /**
     * Dispatches on the action commands set in getButtonPanel; any other command does nothing.
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getActionCommand().equals(BT_Close))
        {
            dispose();
        }
        else if (e.getActionCommand().equals(BT_Help))
        {
            Util.showHelpTopic("Bmr", "BMRPropertiesDialogForSrts", Util
                .getWindow(this));
        }
    }

    /**
     *  Overridden Dialog's dispose method, to do necessary cleanup
     */
    public void dispose()
    {
        // The listener is removed first so no later portal event reaches this dialog. The registry
        // key must be built the same way it was added: server name with SRT name appended.
        m_bmrResourcePortal.removeSRTModelListener(m_bmrSRTModelAdapter);
        SrtPropertiesDialogManager.removeSrtPropertiesDialog(m_uiArgSup
            .getServerName()
            + m_srt.getName());
        super.dispose();
    }

    /**
     * Lets the inner listener pass the outer dialog, since inside it "this" refers to the
     * listener.
     */
    private CommonDialog getDialog()
    {
        return this;
    }

    /**
     * An inner class, so the portal callbacks can read m_srt and the table model and can call the
     * dialog's dispose.
     */
    class MyBMRSRTModelAdapter
        implements BMRSRTModelListener
    {

        /**
          * Method called when the SRT is deleted sucessfully
          * @param  evt  BMRSRTModelEvent passed from the backend.
          */
        public void srtDeleted( BMRSRTModelEvent evt )
        {
            // Scans the deleted SRTs for this one's id and stops at the first match; an empty
            // array leaves the dialog open.
            Srt[] deletedSrts = evt.getChangedSRTInfo();
            boolean closeThisWindow = false;
            for (int i = 0; i < deletedSrts.length; i ++ )
            {
                if (deletedSrts[i].getId() == m_srt.getId())
                {
                    closeThisWindow = true;
                    break;
                }
            }
            if (closeThisWindow)
            {
                dispose();
            }
        }

        public void srtCopied( BMRSRTModelEvent evt )
        {
            // No feasible implementation here..
        }

        /**
         * SRTs are refreshed. Check if this dialog belongs to
         * any deleted SRT and close the dialog if found so.
         * @param evt Event
         */
        public void srtRefreshed( BMRSRTModelEvent evt )
        {
            // A null lookup means the full refreshed list no longer holds this SRT's id, so the
            // dialog closes.
            if (Utilities.getObjectById(evt.getCompleteSRTInfo(),
                m_srt.getId()) == null)
            {
                dispose();
            }
        }


        /**
         * Package info is retrieved. Display it in the dialog.
         * @param evt Event
         */
        public void srtPackageInfoRetrieved( BMRSrtPackageModelEvent evt )
        {
            // Package-info events are filtered by SRT id; only a match fills the table and clears
            // the wait cursor, so data for other SRTs leaves the dialog waiting.
            if (evt.getSrtId() == m_srt.getId())
            {
                m_instSoftwareTableModel.updateModel(evt.getPackageInfo());
                setCursor(
                    Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }

        public void portalException( PortalExceptionEvent evt )
        {
            // After the error is reported, the wait cursor is cleared on both the owner frame and
            // the dialog, and the dialog is shown and brought forward.
            Utilities.handlePortalException( evt, getDialog() );
            m_uiArgSup.getFrame().setCursor(
                    Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR ));
            setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            setVisible(true);
            toFront();
        }
    }
}
