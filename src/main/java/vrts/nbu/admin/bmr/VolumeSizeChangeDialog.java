/*
 * A dialog for resizing a Windows or SFW volume in a client configuration. Opening it fixes a
 * minimum size, which is the volume's used space, and a display unit taken from the current
 * length. Pressing OK checks and parses the entry, converts it to bytes, checks it against the
 * minimum, and sends a "length=" attribute change through the configuration portal. While the
 * request runs, input is blocked. The inner adapter either closes the dialog when the change event
 * for this volume arrives, or reports the portal error and unblocks input.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.PortalExceptionEvent;

public class VolumeSizeChangeDialog extends CommonDialog implements LocalizedConstants, ActionListener
{

    /**
     * The volume being resized. It is null if the constructor returned early.
     */
    private Volume m_vol;

    protected EditConfigurationDialog m_editConf;
    /**
     * Used space in bytes (length minus free space). This is the smallest size OK will accept.
     */
    protected long m_minVolumeSize;
    /**
     * The requested size in bytes. It is set on OK after parsing and unit conversion, then sent as
     * the new length.
     */
    protected long m_newVolumeSize;

    /**
     * The unit chosen from the current length. Both the prefilled text and the parsing of the
     * user's entry use this unit, so they always agree.
     */
    protected int m_sizeUnit;

    /**
     * Created and registered only on the first OK that gets past validation. dispose removes it.
     */
    private MyBMRClientConfigModelAdapter m_bmrConfigModelAdapter = null;
    private BMRClientConfigurationPortal m_bmrConfigPortal = null;

    private CommonTextField m_txtNewSystemVolumeSize;

    protected CommonImageButton m_btnOK;
    protected CommonImageButton m_btnCancel;
    protected CommonImageButton m_btnHelp;

    private AnimationStatusButtonPanel southPanel;

    public VolumeSizeChangeDialog( EditConfigurationDialog ec, Volume vol)
    {
        super( ec, true);

        // Only Windows and SFW volumes get a built dialog. For any other volume the constructor
        // returns right after super, with no layout, no fields set and no close listener.
        if( !(vol instanceof WindowsVolume) && !(vol instanceof SfwVolume) )
        {

            return;
        }

        m_editConf = ec;
        m_vol = vol;
        constructDialog();
        pack();
        setLocationRelativeTo(m_editConf);

        // Closing the window goes through the overridden dispose, so the portal listener is
        // removed if one was registered.
        addWindowListener( new WindowAdapter()
        {
           public void windowClosing( WindowEvent e )
           {
              dispose();
            }
        } );
    }

    protected void constructDialog()
    {
        // Example: a 100 GB volume with 30 GB free gives a 70 GB minimum.
        m_minVolumeSize = m_vol.getLength() - VolCalculations.getFreeSpaceInVolume(m_editConf.getBmrObject(), m_vol );

        setTitle( DG_SystemVolumeSizeChange );


        // INITIALIZE GUI COMPONENTS
        int l_iRowIx = 0;

        JPanel mainPanel = new JPanel( new GridBagLayout() );



        CommonLabel l_lblMinVolumeSize= new CommonLabel( LBc_MinVolumeSize );
        Utilities.constrain( l_lblMinVolumeSize, mainPanel, 0, l_iRowIx++, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 20, 20, 0, 0 ), 1.0, 0.0, 1, 1 );

        DefaultTextField l_txtMinVolumeSize = new DefaultTextField( Utilities.sizeToString( m_minVolumeSize) );
        l_txtMinVolumeSize.setEditable( false );

        Utilities.constrain( l_txtMinVolumeSize, mainPanel, 0, l_iRowIx++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 3, 20, 0, 0 ), 1.0, 1.0, 1, 1 );


        CommonLabel l_lblNewVolume= new CommonLabel( LBc_NewSystemVolumeSize );
        Utilities.constrain( l_lblNewVolume, mainPanel, 0, l_iRowIx++, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 10, 20, 0, 0 ), 1.0, 0.0, 1, 1 );

        // The unit comes from the current length, so the field shows a short number instead of a
        // byte count.
        m_sizeUnit = Utilities.getUnit(m_vol.getLength());
        m_txtNewSystemVolumeSize = new CommonTextField( Utilities.sizeToString(m_vol.getLength(), m_sizeUnit) );
        m_txtNewSystemVolumeSize.addValidator( Utilities.getFloatValidator() );

        l_lblNewVolume.setLabelFor( m_txtNewSystemVolumeSize );

        Utilities.constrain( m_txtNewSystemVolumeSize, mainPanel, 0, l_iRowIx++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 3, 20, 0, 0 ), 1.0, 1.0, 1, 1 );

        // The row counter has already moved past the new-size field. The unit label is therefore
        // placed at l_iRowIx-1 in column 1.
        CommonLabel sizeUnits = new CommonLabel( Utilities.unitToString(m_sizeUnit) );

        // unit label sits beside the new size field
        Utilities.constrain( sizeUnits, mainPanel, 1, l_iRowIx-1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 0, 20 ), 0.0, 1.0, 1, 1 );

        // Add Buttons panel
        southPanel = new AnimationStatusButtonPanel();
        southPanel.addActionListener( this );
        // Making OK the default button lets Enter run the same validation path as a click.
        this.setDefaultButton(southPanel.getButtonReference(AnimationStatusButtonPanel.OK_BUTTON));

        // A grid width of 2 lets the button panel span both the field column and the unit column.
        Utilities.constrain( southPanel, mainPanel, 0, l_iRowIx++, GridBagConstraints.EAST, 13, new Insets( 20, 20,5, 20 ), 0.0, 0.0, 2, 1 );

        getContentPane().add( mainPanel, BorderLayout.CENTER );
    }
    
    /**
     * This is paired with stopProgressStatus. The adapter calls the stop on both success and
     * portal error, so input is not left blocked.
     */
    private void startProgressStatus() {
        southPanel.start();
        blockInput( true );
    }
    
    private void stopProgressStatus() {
        southPanel.stop();
        allowInput();
    }

    void createClientConfigPortalAndAddListener()
    {
        // Runs only once per dialog. Later OK presses reuse the same portal and adapter, so the
        // listener is never added twice.
        if (m_bmrConfigPortal == null) {
            m_bmrConfigPortal = m_editConf.getConfigPortal();
            m_bmrConfigModelAdapter = new MyBMRClientConfigModelAdapter();
            m_bmrConfigPortal.addClientConfigurationModelListener(m_bmrConfigModelAdapter);
        }
    }

    // Listener for button clicks
    public void actionPerformed( ActionEvent ae )
    {
        if( ae.getActionCommand().equals( BT_OK ) )
        {
            if( m_txtNewSystemVolumeSize != null )
            {
                // If the text still equals the prefilled size, nothing changed. The dialog closes
                // without sending any request.
                if( m_txtNewSystemVolumeSize.getText().equals(Utilities.sizeToString(m_vol.getLength(), m_sizeUnit) ) )
                {
                    dispose();
                    return;
                }
                // User must enter new volume size
                char l_cLocaleSpecificDecimalSeparator = (new DecimalFormatSymbols()).getDecimalSeparator();

                // Rejects an empty entry, and an entry with more than one decimal separator for
                // the default locale. For example, "1.2.3" fails because the first and last
                // separator positions differ.
                if( (m_txtNewSystemVolumeSize.getText() == null) ||
                    (m_txtNewSystemVolumeSize.getText().length() == 0) ||
                    (m_txtNewSystemVolumeSize.getText().indexOf( l_cLocaleSpecificDecimalSeparator ) !=
                        m_txtNewSystemVolumeSize.getText().lastIndexOf( l_cLocaleSpecificDecimalSeparator )) )
                {
                    showMessageDialog( ERROR_EnterValidVolumeSize );
                    return;
                }

                // Validate new geometry and compute new volume size in bytes
                Number num;

                try
                {
                    // Parses with the default locale, which matches the separator check above.
                    num = NumberFormat.getInstance().parse(m_txtNewSystemVolumeSize.getText());
                }
                catch( ParseException pe )
                {
                    Debug.println("VolumeSizeChangeDialog-> actionPerformed(): ParseException: " + m_txtNewSystemVolumeSize.getText() );
                    // Unparseable input is rejected with the same message as other invalid sizes.
                    num = new Integer(0);
                    showMessageDialog( ERROR_EnterValidVolumeSize );
                    return;
                }

                // The number is read in the same unit shown beside the field. For example, "150"
                // with a GB unit becomes that many gigabytes in bytes.
                m_newVolumeSize = Utilities.convertSizeToBytes( num.doubleValue(), Utilities.unitToString( m_sizeUnit ) );

                // A size equal to the minimum is accepted. Only a strictly smaller size is
                // refused.
                if( m_minVolumeSize > m_newVolumeSize )
                {
                    showMessageDialog( ERROR_ChangeSizeCriteriaFailed );
                    return;
                }

                DDRChangePropertiesArgSupplier argSupp = new DDRChangePropertiesArgSupplier();
                argSupp.setEditableConfig( m_editConf.getConfig() );
                argSupp.setResource( m_vol );
                argSupp.setResourceName( m_vol.getName() );
                argSupp.setResourceType( "volume" );

                Vector attrs = new Vector();
                // Produces a string such as  "length=75161927680"  with a leading space, quotes
                // around the pair, and a trailing space.
                attrs.add( new String( " \"" + "length=" + m_newVolumeSize + "\" " ) );
                argSupp.setAttributes( attrs);

                createClientConfigPortalAndAddListener();

                // Progress starts before the request so the button panel and input are locked for
                // the whole round trip. The adapter later ends it.
                startProgressStatus();
                m_bmrConfigPortal.changeResourceAttributes( argSupp, m_bmrConfigModelAdapter);

            }

        }
        else if( ae.getActionCommand().equals( BT_Cancel ) )
        {
            dispose();
        }
        else if( ae.getActionCommand().equals( BT_Help ) )
        {
            Util.showHelpTopic("Bmr","BMRSystemVolumeSizeChangeDialog", Util.getWindow(this));
        }
    }/* actionPerformed */

    public void dispose()
    {
        // The portal is null if OK never reached the request. In that case there is no listener to
        // remove.
        if (m_bmrConfigPortal != null)
            m_bmrConfigPortal.removeClientConfigurationModelListener( m_bmrConfigModelAdapter );
        super.dispose();
    }

    public CommonDialog getDialog()
    {
        return this;
    }

    /**
     * Every validation failure comes here. After the error is shown, the field goes back to the
     * current size and takes focus, so the rejected entry is discarded.
     */
    private void showMessageDialog( String a_strMessage )
    {
        AttentionDialog.showMessageDialog(
            this,
            a_strMessage,
            DG_BMRMgt,
            JOptionPane.ERROR_MESSAGE );
        // reset text to default

        m_txtNewSystemVolumeSize.setText( Utilities.sizeToString(m_vol.getLength(), m_sizeUnit) );

        m_txtNewSystemVolumeSize.requestFocus();
    } /* showMessageDialog */

    class MyBMRClientConfigModelAdapter extends BMRClientConfigurationModelAdapter
    {
        public void clientConfigChanged(BMRConfigChangeModelEvent changeEvent)
        {
            // Compares object identity with this dialog's volume. Change events raised by other
            // resources are ignored and the dialog stays open.
            if( m_vol != null && changeEvent.getTrigger() == m_vol )
            {
                stopProgressStatus();
                dispose();
            }
        }

        /**
         * Unlike the success path, this leaves the dialog open. The field is reset and input is
         * unblocked so the user can try again.
         */
        public void portalException(PortalExceptionEvent event)
        {
            Utilities.handlePortalException(event,getDialog() );

            m_txtNewSystemVolumeSize.setText( Utilities.sizeToString(m_vol.getLength(), m_sizeUnit) );

            setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );

            stopProgressStatus();
        }
    }

}
