package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.swing.JDialog;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudConnectConfigFile;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * Performs the Create Volume action by opening the cloud provider's volume dialog.
 */
public class CreateVolumeAction implements ActionListener {
    private ServerPortal serverPortal_ = null;
    private JDialog parent_ = null;
    private Object createVolumeDialog_ = null;
    private DiskVolumeInfo[] existingVolumeList_ = null;
    private StorageServerInfo storageServerInfo_ = null;
    private CloudConnectConfigFile cfile = null;

    /**
     * Constructor.
     *
     * @param serverPortal serverPortal
     * @param parent       parent dialog
     */
    public CreateVolumeAction(ServerPortal serverPortal,
                              JDialog parent) {
        this.serverPortal_ = serverPortal;
        this.parent_ = parent;
        try {
            // If the config file cannot be loaded, the exception is logged and cfile stays null.
            cfile = new CloudConnectConfigFile("cloudstorejava.conf");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Constructor.
     *
     * @param serverPortal       serverPortal
     * @param parent             parent dialog
     * @param existingVolumeList existing volume list
     * @param storageServerInfo  storage server info
     */
    public CreateVolumeAction(ServerPortal serverPortal,
                              JDialog parent,
                              DiskVolumeInfo[] existingVolumeList,
                              StorageServerInfo storageServerInfo) {
        this.serverPortal_ = serverPortal;
        this.parent_ = parent;
        this.existingVolumeList_ = existingVolumeList;
        this.storageServerInfo_ = storageServerInfo;
        try {
            cfile = new CloudConnectConfigFile("cloudstorejava.conf");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return storage server info
     */
    public StorageServerInfo getStorageServerInfo_() {
        return this.storageServerInfo_;
    }

    /**
     * set storage server info
     *
     * @param storageServerInfo_ storage server info
     */
    public void setStorageServerInfo_(StorageServerInfo storageServerInfo_) {
        this.storageServerInfo_ = storageServerInfo_;
    }

    /**
     * @return existing volume list
     */
    public DiskVolumeInfo[] getExistingVolumeList_() {
        return this.existingVolumeList_;
    }

    /**
     * set existing volume list
     *
     * @param existingVolumeList_ existing volume list
     */
    public void setExistingVolumeList_(DiskVolumeInfo[] existingVolumeList_) {
        this.existingVolumeList_ = existingVolumeList_;
    }

    /**
     * Looks up the volume panel class of the storage server's cloud provider
     * and shows its dialog if it is not already visible.
     *
     * @param e action event.
     */
    public void actionPerformed(ActionEvent e) {
        String longCPName = "";
        if (cfile == null) {
            return;
        }
        // Needs cfile and storageServerInfo_ to be set. The two-argument constructor leaves the
        // server info null until setStorageServerInfo_ is called.
        ArrayList sectionNames = (ArrayList) cfile.getSections();
        String propValue = "";
        String sectionName = null;
        // The first section whose CLOUD_PROVIDER_NAME matches the provider, ignoring case, wins.
        // If none matches, longCPName keeps its initial value, the class lookup below fails, and
        // no dialog opens.
        for (int i = 0; i < sectionNames.size(); i++) {
            sectionName = (String) sectionNames.get(i);
            propValue = cfile.get(sectionName, "CLOUD_PROVIDER_NAME");
            if ((propValue.equalsIgnoreCase(storageServerInfo_.getCloudProviderName()))) {
                longCPName = cfile.get(sectionName, "VOLUME_PANEL_CLASS");
                break;
            }
        }
        try {
            Class vClass = Class.forName(longCPName);
            Constructor[] constructorList = vClass.getDeclaredConstructors();
            // The dialog is cached and rebuilt only when the provider's panel class changes. A
            // reused dialog keeps the volume list and server info it was built with, so later
            // setter calls do not reach it.
            if (createVolumeDialog_ == null || !vClass.isInstance(createVolumeDialog_)) {
                Object[] vConArgs = new Object[4];
                vConArgs[0] = serverPortal_;
                vConArgs[1] = parent_;
                vConArgs[2] = existingVolumeList_;
                vConArgs[3] = storageServerInfo_;
                // The panel class's first declared constructor must take (ServerPortal, JDialog,
                // DiskVolumeInfo[], StorageServerInfo) in this order.
                createVolumeDialog_ = constructorList[0].newInstance(vConArgs);
            }
            Method m = vClass.getMethod("isVisible", null);
            Boolean result = (Boolean) m.invoke(createVolumeDialog_, null);
            Debug.println((result.booleanValue()));
            // An already visible dialog is left alone. A hidden one is re-initialized each time
            // before it is shown.
            if (!result.booleanValue()) {
                m = vClass.getMethod("initialize", null);
                m.invoke(createVolumeDialog_, null);
                Class[] argClasses = new Class[1];
                argClasses[0] = Boolean.TYPE;
                m = vClass.getMethod("setVisible", argClasses);
                Object[] mArgs = new Object[1];
                mArgs[0] = Boolean.TRUE;
                m.invoke(createVolumeDialog_, mArgs);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
