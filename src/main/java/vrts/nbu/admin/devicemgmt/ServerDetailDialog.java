/*
 * Shows the details of one server in a server group: its name and type in read-only text fields
 * and its remaining attributes in a table. The constructor builds the fields and the table through
 * initilize. The setters fill them, and packAndShow then lays everything out and shows it. Close
 * and the OK hook dispose the dialog, and Help opens a help topic.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;

public class ServerDetailDialog extends BaseDialog implements LocalizedConstants,ActionListener 
{

	private CommonTextField m_txtServerName;
	private CommonTextField m_txtServerType;
	private ServerTableModel m_ServerTableModel = null;
	private JVTable m_ServerTable = null;
	private JVTablePane m_ServerPane = null;
	
	public ServerDetailDialog(Frame parent)
	{
		super(parent,FMT_Server_Group_Details,true,null);
		initilize();
    }

	/**
	 * Call once per dialog, after the setters: addComponents adds a new set of panels to the
	 * content pane on every call.
	 */
	public void packAndShow() 
	{
        addComponents();
        pack();
        setVisible(true);
	}

	public void setServerName(String serverName) 
	{
		m_txtServerName.setText(serverName);
	}

	public void setServerType(String serverType) 
	{
		m_txtServerType.setText(serverType);
	}

	/**
	 * The model is updated before the first row is selected, so the selection refers to the new
	 * rows. A null or empty array leaves nothing selected.
	 */
	public void setServerDetails(ServerGroupServerInfo[] serverDetails) 
	{
		m_ServerTableModel.setData(serverDetails);
		if(null != serverDetails && serverDetails.length > 0)
		{
			m_ServerTable.setSelectedViewRows(new int[]{0});
		}
	}

	private void initilize() 
	{
		m_txtServerName = new CommonTextField();
		m_txtServerName.setEditable(false);
		m_txtServerType = new CommonTextField();
		m_txtServerType.setEditable(false);
		m_ServerTableModel = new ServerTableModel();
		m_ServerPane = new JVTablePane(m_ServerTableModel);
		m_ServerTable = m_ServerPane.getTable();
		// The name and type columns are shown in the text fields instead
		TableColumn name = m_ServerTable.getColumn("CH_Server_Name");
		m_ServerTable.removeColumn(name);
		TableColumn type = m_ServerTable.getColumn("CH_Server_Type");
		m_ServerTable.removeColumn(type);
	}
	
	private void addComponents() 
	{
		Container panel = getContentPane();
		panel.setLayout(new GridBagLayout());

		// Only the table panel gets weight 1.0 in both directions and BOTH fill, so it takes any
		// extra space while the fields and buttons keep their size.
		GUIHelper.addTo( panel, 
			             GUIHelper.createLabelWidgetPanel(LBc_Server_Name,
                                                          m_txtServerName),
			             0, 0, 8, 2, 0.0, 0.0,
                         GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			             new Insets(5, 15, 0, 5), 0, 0 );

		GUIHelper.addTo( panel, 
                         GUIHelper.createLabelWidgetPanel(LBc_Server_Type,
                                                          m_txtServerType),
			             0, 2, 8, 2, 0.5, 0.0,
		                 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
	                     new Insets(5, 15, 0, 5), 0, 0 );

		GUIHelper.addTo( panel, createTable(),
                     0, 4, 10, 3, 1.0, 1.0, 
					 GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
					 new Insets(5, 15, 0, 5), 0, 0 );

		GUIHelper.addTo( panel, getButtonPanel(),
                     0, 7, 10, 1, 0.0, 0.0,
					 GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					 new Insets(5, 15, 0, 5), 0, 0 );
	}


  	private JPanel createTable() 
	{
  		JPanel m_ServerTableWrapper = new JPanel (new BorderLayout());
  		m_ServerTable.getTableHeader().setReorderingAllowed(false);
  		m_ServerTable.setAutoResizeMode(JVTable.AUTO_RESIZE_ALL_COLUMNS);
  		m_ServerTableWrapper.add (m_ServerPane,BorderLayout.CENTER);
  		// The computed preferred size is replaced by a fixed 500 by 250, so pack sizes the table
  		// area to that rather than to the row count.
  		Dimension size = m_ServerTableWrapper.getPreferredSize();
  		size.height = 250;
  		size.width = 500;
  		m_ServerTableWrapper.setPreferredSize(size);

  		return m_ServerTableWrapper;
  	}


   	private JPanel  getButtonPanel() 
   	{
		// A sub panel to control the justification and spacing of the
	    // buttons
		JPanel buttons = new JPanel( new GridLayout(1, 2, 3, 3));
	    
		// The two buttons share a one-row grid and get equal widths; putting that grid at EAST of
		// the sub panel right-aligns them.
		JPanel subPanel = new JPanel( new BorderLayout() );
	    
		//put the close and help buttons there
		CommonImageButton button = new CommonImageButton(BT_Close);
		button.setActionCommand(  BT_Close);
		button.addActionListener(this);

		CommonImageButton button2 = new CommonImageButton(BT_Help);
		button2.setActionCommand(  BT_Help);
		button2.addActionListener(this);

	  	buttons.add(button);
		buttons.add(button2);
		setDefaultButton( button );

	  	subPanel.add(buttons, BorderLayout.EAST);
	  	return subPanel;
    }
	
	/**
	 * Close disposes the dialog and Help opens the server group details topic with this dialog's
	 * window as owner. Any other command is ignored.
	 */
	public void actionPerformed(java.awt.event.ActionEvent event) 
	{
		if (	event.getActionCommand().equals(BT_Close))
        {
            dispose();
        }		
		else if (event.getActionCommand().equals(BT_Help))
		{
           Util.showHelpTopic( "Main","H8IDD_SERVER_GROUP_SERVER_DETAILS" ,Util.getWindow(this));
        }
        
     }

	/**
	 * Disposes the dialog, the same as pressing Close.
	 */
	protected void  okButton_clicked() 
	{
		dispose();
	}
}
