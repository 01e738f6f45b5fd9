package vrts.nbu.admin.common;

import java.awt.Frame;

import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;

/**
 * What the device and media actions and dialogs need from the view that starts them: its frame,
 * its selection, its busy state and the device configuration it has loaded.
 */
public interface DeviceMgmtInf extends CommonBaseMgmtInf {

    public Frame getFrame();

    /**
     * The objects selected in the current view; an empty array when nothing is selected.
     */
    public Object[] getSelectedObjects();

    /**
     * The first selected object, or null.
     */
    public Object getSelectedObject();

    public void showBusyAnimation();

    /**
     * Shows (true) or hides (false) that an operation started from the view is running.
     */
    public void showBusyExecuting(boolean executing);

    public void setWaitCursor(boolean wait);

    /**
     * The device configuration of the master's domain; when refresh is true, or nothing is loaded
     * yet, it is read from the server first. Null when it cannot be read (the error is shown).
     */
    public GlobalInfo getGlobalInfo(boolean refresh);

    /**
     * The media manager of the master (its volume pools and groups); null when it cannot be read.
     */
    public MediaManagerInfo getMediaManagerInfo(boolean refresh);

    /**
     * The device host hostname of the loaded configuration, read again first when refresh is true;
     * null when the configuration holds no such host.
     */
    public HostInfo getHostInfo(String hostname, boolean refresh);

    /**
     * Reads the configuration again so that the entries of hostname are complete.
     */
    public void setCompleteHostInfo(String hostname, boolean showErrors);
}
