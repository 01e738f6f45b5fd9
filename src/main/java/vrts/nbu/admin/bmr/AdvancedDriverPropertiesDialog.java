/*
 * Shows a driver package's properties within a configuration: read-only name, description, date,
 * version and architecture, and checkboxes for force-install and, for scsiadapter or hdc device
 * classes, bootable in text mode. On OK, if a checkbox differs from the stored ConfigPackage, the
 * dialog blocks input and starts the button-panel animation. It then registers a
 * PackageChangeListener on the client configuration portal and asks the portal to change the
 * package. The listener closes the dialog when a change event for this package arrives; on a
 * portal error it reports the error and re-enables input. Unchanged values or Cancel just dispose.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.WindowConstants;

import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.ConfigPackage;
import vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;

public class AdvancedDriverPropertiesDialog
    extends CommonDialog
    implements LocalizedConstants
{
    /**
     * Configuration that owns the package; it is passed to changePackage along with m_package.
     */
    protected Config m_config;
    protected vrts.nbu.admin.bmr.db.Package m_package;
    /**
     * Per-configuration settings that seed the checkboxes and are compared in isPropertyChanged;
     * may be null, which leaves the boxes unchecked and makes OK a plain close.
     */
    protected ConfigPackage m_configPackage;
    /**
     * Created only when allowEditingBootable is true; readers go through
     * isBootablePropertySelected, which treats null as unchecked.
     */
    private CommonCheckBox m_chkBootable;
    private CommonCheckBox m_chkUseBMRDiscovered;
    /**
     * Created lazily by getClientConfigPortal and reused, so the listener is added to and removed
     * from the same portal object.
     */
    private BMRClientConfigurationPortal m_bmrClientConfigPortal;
    private PackageChangeListener m_packageChangeListener;
    private AnimationStatusButtonPanel m_animationButtonPanel;
    private CommandActionListener m_commandActionListener;
    private UIArgumentSupplier m_uiArgSup;

    public AdvancedDriverPropertiesDialog(EditConfigurationDialog md_client, vrts.nbu.admin.bmr.db.Package pkg, ConfigPackage configPackage)
    {
        super(md_client, true);
        // All fields must be set before constructDialog, since both panels read m_package and
        // m_configPackage.
        m_uiArgSup = md_client.getArgSup();
        m_config = md_client.getConfig();
        m_package = pkg;
        m_configPackage = configPackage;
        constructDialog();
        pack();
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    private void constructDialog()
    {
        setTitle(Util.format(DG_DriverProperties, m_package.getName()));
        setLayout(new BorderLayout());
        JPanel propertiesPanel = new JPanel(new GridBagLayout());
        int i = 0;
        // i++ places the read-only panel in row 0 and the editable panel in row 1.
        Utilities.constrain(getReadOnlyPropertiesPanel(), propertiesPanel, 0, i++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0D, 1.0D, 0, 1);
        Utilities.constrain(getEditablePropertiesPanel(), propertiesPanel, 0, i++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0D, 1.0D, 0, 1);
        m_animationButtonPanel = new AnimationStatusButtonPanel();
        m_commandActionListener = new CommandActionListener();
        m_animationButtonPanel.addActionListener(m_commandActionListener);
        setDefaultButton(m_animationButtonPanel.getButtonReference(AnimationStatusButtonPanel.OK_BUTTON));
        getContentPane().add(propertiesPanel, "Center");
        getContentPane().add(m_animationButtonPanel, "South");
    }

    private JPanel getReadOnlyPropertiesPanel()
    {
        Insets insetsForLabel = new Insets(10, 20, 2, 10);
        Insets insetsForField = new Insets(0, 20, 0, 30);
        JPanel jpanel = new JPanel();
        jpanel.setLayout(new GridBagLayout());
        int i = 0;
        Utilities.constrain(new CommonLabel(LBc_Name), jpanel, 0, i, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsForLabel, 1.0D, 1.0D, 1, 1);
        DefaultTextField nameField = new DefaultTextField(m_package.getName());
        nameField.setEditable(false);
        Utilities.constrain(nameField, jpanel, 0, ++i, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsForField, 1.0D, 1.0D, 1, 1);
        Utilities.constrain(new CommonLabel(LBc_Description), jpanel, 0, ++i, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsForLabel, 1.0D, 1.0D, 1, 1);
        DefaultTextField descriptionField = new DefaultTextField(m_package.getDescription());
        descriptionField.setEditable(false);
        Utilities.constrain(descriptionField, jpanel, 0, ++i, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsForField, 1.0D, 1.0D, 1, 1);
        Utilities.constrain(new CommonLabel(LBc_Date), jpanel, 0, ++i, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsForLabel, 1.0D, 1.0D, 1, 1);
        String s = null;
        // The driver date is held in seconds and Date takes milliseconds, so 1000 becomes 1000000;
        // zero means no date and leaves s null.
        if(m_package.getDriverDate() != 0L)
            s = ResourceTranslator.formatDate(new Date(m_package.getDriverDate() * 1000L));
        DefaultTextField dateField = new DefaultTextField(s);
        dateField.setEditable(false);
        Utilities.constrain(dateField, jpanel, 0, ++i, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsForField, 1.0D, 1.0D, 1, 1);
        Utilities.constrain(new CommonLabel(LBc_Version), jpanel, 0, ++i, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsForLabel, 1.0D, 1.0D, 1, 1);
        DefaultTextField versionField = new DefaultTextField(m_package.getVersion());
        versionField.setEditable(false);
        Utilities.constrain(versionField, jpanel, 0, ++i, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsForField, 1.0D, 1.0D, 1, 1);
        Utilities.constrain(new CommonLabel(LBc_Architecture), jpanel, 0, ++i, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsForLabel, 1.0D, 1.0D, 1, 1);
        DefaultTextField architectureField = new DefaultTextField(m_package.getArchitecture());
        architectureField.setEditable(false);
        Utilities.constrain(architectureField, jpanel, 0, ++i, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsForField, 1.0D, 1.0D, 1, 1);
        return jpanel;
    }

    protected JPanel getEditablePropertiesPanel()
    {
        JPanel jpanel = new JPanel(new GridBagLayout());
        int i = 0;
        if(allowEditingUseBmrDiscovered())
        {
            m_chkUseBMRDiscovered = new CommonCheckBox(RB_ForceInstallDriver);
            if(m_configPackage != null)
                m_chkUseBMRDiscovered.setSelected(m_configPackage.getUseBmrDiscovered());
            Utilities.constrain(m_chkUseBMRDiscovered, jpanel, 0, ++i, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(20, 20, 0, 30), 1.0D, 1.0D, 0, 1);
        }
        if(allowEditingBootable())
        {
            m_chkBootable = new CommonCheckBox(RB_BootableDriverTextMode);
            // Bootable is shown as the inverse of skip-text-mode: stored false shows checked.
            if(m_configPackage != null)
                m_chkBootable.setSelected(!m_configPackage.getSkipTextMode());
            Utilities.constrain(m_chkBootable, jpanel, 0, ++i, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 5, 30), 1.0D, 1.0D, 0, 1);
        }
        return jpanel;
    }

    protected boolean allowEditingBootable()
    {
        // Case is ignored, so SCSIAdapter or HDC also qualify; getDeviceClass must not return null
        // here.
        if(m_package.getDeviceClass().equalsIgnoreCase("scsiadapter") || m_package.getDeviceClass().equalsIgnoreCase("hdc"))
            return true;
        return false;
    }

    /**
     * Also gates creation of m_chkUseBMRDiscovered, so isPropertyChanged relies on this answering
     * the same as when the panel was built.
     */
    protected boolean allowEditingUseBmrDiscovered()
    {
        return true;
    }

    protected final boolean isBootablePropertySelected()
    {
        if(m_chkBootable != null)
            return m_chkBootable.isSelected();
        return false;
    }

    protected final boolean isUseBmrDiscoveredPropertySelected()
    {
        if(m_chkUseBMRDiscovered != null)
            return m_chkUseBMRDiscovered.isSelected();
        return false;
    }

    protected BMRClientConfigurationPortal getClientConfigPortal()
    {
        // Created on first use from the server portal for this dialog's argument supplier, then
        // cached.
        if(m_bmrClientConfigPortal == null)
        {
            m_bmrClientConfigPortal = PortalControl.getServerPortal(m_uiArgSup).getBMRClientConfigurationPortal();
        }
        return m_bmrClientConfigPortal;
    }

    protected PackageChangeListener getPackageChangeListener()
    {
        if(m_packageChangeListener == null)
            m_packageChangeListener = new PackageChangeListener();
        return m_packageChangeListener;
    }

    private void changeProperties()
    {
        // The listener is registered before the request so the reply event can reach it;
        // getPackageChangeListener hands back the same instance each time.
        getClientConfigPortal().addClientConfigurationModelListener(getPackageChangeListener());
        triggerChange();
    }

    protected void triggerChange()
    {
        // Stays null when the device class does not allow bootable editing; the force-install flag
        // is always sent. Bootable checked gives skipTextMode false.
        Boolean skipTextMode = null;
        if(allowEditingBootable())
            skipTextMode = new Boolean(!isBootablePropertySelected());
        getClientConfigPortal().changePackage(m_config, m_package, skipTextMode, new Boolean(isUseBmrDiscoveredPropertySelected()), getPackageChangeListener());
    }

    /**
     * Returns true as soon as one editable checkbox differs from the stored value; e.g. stored
     * skipTextMode true with bootable checked compares equal, so it counts as a change. The
     * force-install check runs only if bootable showed no change.
     */
    protected boolean isPropertyChanged()
    {
        boolean flag = false;
        if(m_configPackage != null)
        {
            // the bootable check box shows the inverse of skip-text-mode
            if(allowEditingBootable())
                flag = m_configPackage.getSkipTextMode() == m_chkBootable.isSelected();
            if(!flag && allowEditingUseBmrDiscovered())
                flag = m_configPackage.getUseBmrDiscovered() != m_chkUseBMRDiscovered.isSelected();
        } else
        {
            Debug.println("AdvancedDriverPropertiesDialog: isPropertyChanged(): m_configPackage is null");
        }
        return flag;
    }

    /**
     * Paired with stopProgressStatus, which the listener calls on success or error to undo both
     * steps.
     */
    private void startProgressStatus()
    {
        blockInput(true);
        m_animationButtonPanel.start();
    }

    private void stopProgressStatus()
    {
        allowInput();
        m_animationButtonPanel.stop();
    }

    private CommonDialog getDialog()
    {
        return this;
    }

    public void dispose()
    {
        // getClientConfigPortal creates the portal if it does not exist yet, even on Cancel;
        // m_packageChangeListener is still null if no change was ever requested.
        if(getClientConfigPortal() != null)
            m_bmrClientConfigPortal.removeClientConfigurationModelListener(m_packageChangeListener);
        super.dispose();
    }

    protected void okClicked()
    {
        // With no difference, or no stored ConfigPackage, no portal request is made and the dialog
        // closes at once.
        if(isPropertyChanged())
        {
            startProgressStatus();
            changeProperties();
        } else
        {
            dispose();
        }
    }

    protected void helpClicked()
    {
        Util.showHelpTopic("Bmr", "BMRAdvancedMSDDriverDialog", getDialog());
    }

    protected void cancelClicked()
    {
        dispose();
    }

    private class CommandActionListener
        implements ActionListener
    {

        public void actionPerformed(ActionEvent e)
        {
            // Commands are matched against the localized button labels; any other command is
            // ignored.
            if(e.getActionCommand().equals(vrts.LocalizedConstants.BT_OK))
                okClicked();
            else
            if(e.getActionCommand().equals(vrts.LocalizedConstants.BT_Cancel))
                cancelClicked();
            else
            if(e.getActionCommand().equals(vrts.LocalizedConstants.BT_Help))
                helpClicked();
        }
    }

    private class PackageChangeListener extends BMRClientConfigurationModelAdapter
    {

        public void clientConfigChanged(BMRConfigChangeModelEvent event)
        {
            // Reference comparison: only events whose trigger is this exact package object close
            // the dialog, so events for other packages on the shared portal are ignored.
            if(event.getTrigger() == m_package)
            {
                stopProgressStatus();
                AdvancedDriverPropertiesDialog.this.dispose();
            }
        }

        /**
         * The dialog stays open after an error, with input and the default cursor restored, so the
         * user can retry or cancel.
         */
        public void portalException(PortalExceptionEvent event)
        {
            Utilities.handlePortalException(event, getDialog());
            stopProgressStatus();
            AdvancedDriverPropertiesDialog.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

        public PackageChangeListener()
        {
        }
    }

}
