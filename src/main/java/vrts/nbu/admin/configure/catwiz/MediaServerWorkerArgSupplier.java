/*
 * Interface that supplies the server info and parent frame or dialog that a media server worker
 * needs.
 */
package vrts.nbu.admin.configure.catwiz;

import java.awt.Dialog;
import java.awt.Frame;

import vrts.nbu.admin.configure.ServerInfo;

interface MediaServerWorkerArgSupplier {                                                                             
    ServerInfo getServerInfo();
    Frame getFrame();
    Dialog getDialog();
}
