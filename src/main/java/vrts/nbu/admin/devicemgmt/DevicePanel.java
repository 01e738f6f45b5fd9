/*
 * Shows a one-column device list inside a multi-view table pane. setDevices feeds UIObjects to the
 * DeviceTableModel. When the table fires an action, the object in the first selected row is
 * selected in the UIContext, under its parent node.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;

public class DevicePanel extends JPanel implements ActionListener {
  private UIArgumentSupplier uiArg;
  private UIObject[] devices = null;

  private DeviceTableModel deviceTableModel = null;
  private JVMultiViewPane deviceJVTablePane = null;
  private JVTable deviceJVTable = null;

  public DevicePanel(UIArgumentSupplier uiArg) {
    this.uiArg = uiArg;

    setLayout(new BorderLayout());

    deviceTableModel = new DeviceTableModel();
    try {
      deviceJVTablePane = new JVMultiViewPane(deviceTableModel);
      deviceJVTable = deviceJVTablePane.getTable();
      deviceJVTable.addActionListener(this);
    }
    catch (Exception exc) {
      System.out.println(exc);
      exc.printStackTrace();
    }

    deviceJVTablePane.setTableTitleText(LocalizedConstants.LB_Devices);

    add(deviceJVTablePane, BorderLayout.CENTER);
  }

  /**
   * A null array is stored but not passed to the model, so the table keeps showing the previous
   * devices.
   */
  public void setDevices(UIObject[] devices) {
    this.devices = devices;
    if (devices != null)
      deviceTableModel.setData(devices);
  }

  /**
   * Uses only the first selected row and assumes at least one row is selected. The data-model row
   * index is mapped back to its UIObject, whose parent must be a UIParentNode.
   */
  public void actionPerformed(ActionEvent ae) {
    UIContext uiContext = uiArg.getUIContext();

    UIObject devObj =
              (UIObject) deviceTableModel.getRowObject(deviceJVTable.getSelectedDataModelRows()[0]);
    uiContext.select((UIParentNode)devObj.getParent(), devObj);
  }

}
