package vrts.nbu.admin.policymgmt.common;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVTable;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/** This class implements ItemListner so that when check boxes are checked on JVTable,
 * an listener can perform action on itemStateChanged() method/event.
 */
public class ClientRowSelectionListner  implements ItemListener, ListSelectionListener {
  private OperationDelegate manager = null;
  private BackupPoliciesView activeView = null;
  private Object[] selectedObjects = null;
                                            
   /** Creates a new instance of ClientRowSelectionListner.
   */
  public ClientRowSelectionListner(OperationDelegate manager, BackupPoliciesView activeView) {
    this.manager = manager;
    this.activeView = activeView;
  }
    
  /** Method which gets invoked when JVTable checkbox row selection state changes.
   * @param e Item event.
   */
  public void itemStateChanged(ItemEvent e) {
    // The item carried by the event is taken to be the table itself.
    JVTable table = (JVTable)e.getItem();
    if(table != null) {
          selectedObjects = table.getSelectedRowObjects();
    }
     
    // Only a change to SELECTED triggers a fetch. Deselecting just refreshes selectedObjects.
    if(e.getID() == ItemEvent.ITEM_STATE_CHANGED && e.getStateChange() == ItemEvent.SELECTED) {
      performOperation();
    }
  }
  
  /** Method which gets invoked when JVTable row selection state changes.
   * @param e ListSelection event.
   */
  public void valueChanged(ListSelectionEvent e) {
    JVTable table = (JVTable)e.getSource();   
    if(table != null) {
          selectedObjects = table.getSelectedRowObjects();
    }
     // A mouse press and its release are one selection: only the settled selection fetches.
     if(!e.getValueIsAdjusting()) {
       performOperation();
     }
  }
  
  /** This method collects the selected clients that have no resiliency info yet
   * and passes them to the manager object (OperationDelegate) to fetch it.
   */
  private void performOperation() {
      final Object[] selectedObjects = this.selectedObjects;
      SwingWorker worker = new SwingWorker() {
        
        public Object construct() {
          // construct runs on the worker thread. finished clears the busy state afterwards, even
          // when nothing was fetched.
          activeView.showBusy(true);
        
          // Only a selection of 1 to 20 rows is queried. A larger selection fetches nothing.
          if (selectedObjects != null && selectedObjects.length>0 && selectedObjects.length<21) {
            // Only the first element's type is checked, but every element is cast to ClientNode,
            // so the selection must hold clients only.
            if(selectedObjects[0] instanceof vrts.nbu.admin.policymgmt.common.node.ClientNode) {
              ArrayList clients = new ArrayList(selectedObjects.length);
              ClientNode tempClientNode = null;
              //check if client has resiliency info and if not add to list to fetch it from server
              for (int i=0; i<selectedObjects.length; i++) {
                tempClientNode = (ClientNode)selectedObjects[i];
                // A negative resiliency marks a client whose info has not been fetched yet.
                if(tempClientNode.getResiliency() < 0)
                    clients.add(tempClientNode);
              }
              //Query the server for reslilency info
              if(clients.size() > 0)
                manager.fetchClientResiliency((ClientNode[])clients.toArray(new ClientNode[clients.size()]));
            }
          }
          
          return null;
        }

        /** notify that the call to construct has returned */
        public void finished() {
          activeView.showBusy(false);
        }
      };
      
      worker.start();
  }
}
