package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.common.MediaServersCheckBoxList;

/**
* Implements the Add Media Server dialog for a disk group.
*/
public class AddMediaServerDialog extends BaseDialog implements
   vrts.nbu.admin.devicemgmt.LocalizedConstants{

   private CommonLabel m_lblSelectDG = new CommonLabel(LB_SelectDGFromList);
   private MediaServersCheckBoxList m_mediaServersList = null;
   /**
    * One Insets instance is shared by all three constraints.
    */
   final Insets insets = new Insets(5, 5, 1, 5);

  /**
   * Constructor.
   *
   * @param d parent Dialog
   */
   public AddMediaServerDialog(Dialog d){
      // Modal, so setVisible(true) in packAndShow blocks until the dialog closes.
      super(d, DG_Add_Media_Server, true, null);
      initialize();
   }

  /**
   * The add media server dialog is packed and set to visible.
   */
   public void packAndShow()
   {
    // Components are added and packed here, not in the constructor, so names should be set
    // beforehand to size the list.
    addComponents();
   	pack();
	setVisible(true);
   }

   /**
    * This method blocks or allows input and sets the busy cursor.
    *
    * @param dialogBusy <code>boolean</code> value true or false.
    */
    
   public void setDialogBusy(boolean dialogBusy){
	  if (dialogBusy)
	     blockInput(true);
	  else
	     allowInput();
	  this.setWaitCursor(dialogBusy);
   }
    
    /**
     * This method creates the media servers list and sets the
     * default button.
     */
   private void initialize(){
   	  m_mediaServersList = new MediaServersCheckBoxList();
   	    // set the default button
	  setDefaultButton(getButton("OK"));
   }
   
   /**
    * This method is  used to set the MediaServer names 
    * in MediaServersList.
    * <br>PRE: list of media server names.
    * <br>POST: List of MediaServers are set.
    *
    * @param MediaServerList <code>String[]</code>
    */
   
   public void setMediaServersNameList(String[] MediaServerList){
   	   m_mediaServersList.addToTable(MediaServerList);
   }
   
   public String[] getSelectedMediaServers()
   {
       ArrayList selectedServers = m_mediaServersList.getSelectedServers();
       // With an array of exactly the right size, toArray fills it and returns it. An empty
       // selection gives an empty array.
       return (String[])selectedServers.toArray(new String[selectedServers.size()]);
   }
   
   /**
    * This method adds the components of the dialog.
    */
   private void addComponents(){
   	  Container contentPane = this.getContentPane();
   	  contentPane.setLayout(new GridBagLayout()); 
	  // Post-increment places the label, list and buttons in rows 0, 1 and 2.
	  int noLines=0;
	   GUIHelper.addTo (contentPane, m_lblSelectDG, 
	                        0, noLines++, 1, 1, 1.0, 0.0, 
	                        GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, insets, 0,0);
	   GUIHelper.addTo(contentPane, m_mediaServersList, 
	                        0, noLines++, 1, 1, 1.0, 1.0,
	                        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
	                        insets, 0,0);
	   GUIHelper.addTo (contentPane, createButtonPanel(false,false), 
	                        0, noLines++, 1, 1, 1.0, 0.0, 
	                        GridBagConstraints.LAST_LINE_END,GridBagConstraints.HORIZONTAL, insets, 0,0);     
   }
   
   /**
    * This method implements the OK button.
    */
   public void okButton_clicked(){
       fireActionPerformed( "OK" );
   }

  
}
