package vrts.nbu.admin.devicemgmt;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemListener;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * The device host choice of the device dialogs: a label and a list of the device hosts of the
 * configuration the view has loaded. Item listeners are told the HostInfo selected.
 */
public class DeviceHostPanel extends JPanel implements LocalizedConstants {

    private final DeviceMgmtInf deviceMgmtInf_;
    private final CommonLabel hostLabel_ = new CommonLabel(LBc_Device_Host);
    private final LightComboBox hostComboBox_ = new LightComboBox();

    public DeviceHostPanel(DeviceMgmtInf deviceMgmtInf, ServerPortal serverPortal) {
        super(new GridBagLayout());
        deviceMgmtInf_ = deviceMgmtInf;
        hostComboBox_.setEditable(false);
        hostComboBox_.setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index,
                                                          boolean selected, boolean focus) {
                super.getListCellRendererComponent(list, value, index, selected, focus);
                if (value instanceof HostInfo) {
                    setText(((HostInfo) value).getHostname());
                }
                return this;
            }
        });
        hostLabel_.setLabelFor(hostComboBox_);
        GUIHelper.addTo(this, hostLabel_, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0.0, 0.0);
        GUIHelper.addTo(this, hostComboBox_, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0), 1.0, 0.0);
    }

    /**
     * Lists every device host of the configuration.
     */
    public void initialize(MediaManagerInfo configContext) {
        initialize(configContext, false);
    }

    /**
     * Lists the device hosts of the configuration, only the active ones when activeOnly; the
     * first is selected.
     *
     * @param configContext the media manager the configuration belongs to
     */
    public void initialize(MediaManagerInfo configContext, boolean activeOnly) {
        hostComboBox_.removeAllItems();
        GlobalInfo globalInfo = deviceMgmtInf_.getGlobalInfo(false);
        if (configContext == null || globalInfo == null || globalInfo.getHostInfo() == null) {
            return;
        }
        HostInfo[] hosts = globalInfo.getHostInfo();
        for (int i = 0; i < hosts.length; i++) {
            if (!activeOnly || hosts[i].isActive()) {
                hostComboBox_.addItem(hosts[i]);
            }
        }
    }

    /**
     * The device host selected; null when the list is empty.
     */
    public HostInfo getHostInfo() {
        return (HostInfo) hostComboBox_.getSelectedItem();
    }

    /**
     * Selects the host named hostname (as the same host, whatever its name form).
     */
    public void selectHost(String hostname) {
        for (int i = 0; i < hostComboBox_.getItemCount(); i++) {
            HostInfo host = (HostInfo) hostComboBox_.getItemAt(i);
            if (HostnameValidator.isSameHost(host.getHostname(), hostname)) {
                hostComboBox_.setSelectedIndex(i);
                return;
            }
        }
    }

    public void selectHostInfo(HostInfo hostInfo) {
        if (hostInfo != null) {
            selectHost(hostInfo.getHostname());
        }
    }

    public void addItemListener(ItemListener listener) {
        hostComboBox_.addItemListener(listener);
    }

    public void enabled(boolean enabled) {
        hostLabel_.setEnabled(enabled);
        hostComboBox_.setEnabled(enabled);
    }
}
