/*
 * Shows the properties of one drive in a frame that holds a details panel above a right-aligned
 * Close button. The constructor wires the panel to a shared DriveDetailsModel and to the host
 * attribute portal of the supplier's server. Callers then push data through setDriveDetailsInfo,
 * and the model passes it on to its listeners; setSharingHostsStatus refreshes only the
 * sharing-host table of the details already loaded. Close only hides the frame, so the same
 * instance can be filled and shown again.
 */
package vrts.nbu.admin.dmtr2;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;

public class DriveDetailsDialog extends CommonFrame
                                implements vrts.nbu.admin.common.LocalizedConstants
{

    /**
     * Null until setDriveDetailsInfo is called; getDriveName and getDriveInfo dereference it
     * without a check.
     */
    DriveDetailsInfo details = null;
    DriveDetailsModel detailsModel = null;
    DriveDetailsPanel detailsPanel = null;


    /**
     * The supplier has to resolve to a server portal, because its host attribute portal and server
     * name are passed to the panel when it is built.
     */
    public DriveDetailsDialog(UIArgumentSupplier objSupplier)
    {
        super(DG_Drive_Details);        
        setLayout(new GridBagLayout());

        HostAttrPortal portal = 
                PortalControl.getServerPortal(objSupplier)
                                            .getHostAttrPortal();
        detailsModel = new DriveDetailsModel();
        detailsPanel = new DriveDetailsPanel(portal,
                                            objSupplier.getServerName(),
                                            detailsModel);

        // The panel sits in grid row 0 and takes all horizontal extra space but no vertical
        // weight; the button row below takes the vertical weight.
        Insets compInsets = new Insets(14, 10, 10, 10);
        GUIHelper.addTo(this, detailsPanel, 
                        0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, compInsets,
                        1.0, 0.0);

        CommonImageButton closeButton = new CommonImageButton(BT_Close);
        JPanel bPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        bPanel.add( closeButton);
        compInsets = new Insets(3, 0, 10, 10);
        GUIHelper.addTo(this, bPanel, 
                        0, 1, GridBagConstraints.EAST, GridBagConstraints.BOTH, compInsets, 
                        1.0, 1.0);

        // Hiding rather than disposing keeps the model and panel alive so the frame can be reused.
        closeButton.addActionListener (new ActionListener() {
            public void actionPerformed(ActionEvent aEvent) {
                DriveDetailsDialog.this.setVisible(false);
            }
        });
        
        setDefaultButton(closeButton);
        pack();
    }
    

    public DriveDetailsInfo getDetails()
    {
        return details;
    }
    
    public String getDriveName()
    {
        return details.getDriveName();
    }
    
    public DriveInfo getDriveInfo()
    {
        return details.getDriveInfo();
    }

    /**
     * The model fires detailsChanged to its listeners, and pack then resizes the frame to fit
     * whatever the new data changed in the layout.
     */
    public void setDriveDetailsInfo(DriveDetailsInfo details)
    {
        this.details = details;
        detailsModel.setData(details);
        pack();
    }
    
    /**
     * With no details loaded, the status is dropped and the frame is only repacked. Otherwise the
     * same object is set again so that the model fires a change.
     */
    public void setSharingHostsStatus(String[][] statData)
    {
        if (details != null)
        {
            details.setSharingHostsStatus(statData);
            setDriveDetailsInfo(details);
        }
        pack();
    }    
}
