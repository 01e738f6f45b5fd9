/*
 * Connects the Enterprise Vault host table to the host properties configuration through the given
 * HPD. getMyDisplayComponent builds an EnterpriseVaultHostPanel and keeps it in a field.
 * refreshPanel reloads that panel, and updateChangedProperties turns its table rows back into
 * property values. Both of those use the panel field, which only getMyDisplayComponent assigns, so
 * getMyDisplayComponent has to run first.
 */
package vrts.nbu.admin.config;

import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class EnterpriseVaultConfigObject extends ConfigObject
{
     public EnterpriseVaultConfigObject( HPD hpd)
     {
	  super(hpd);
	  m_hpd = hpd;
     }

     protected JPanel getMyDisplayComponent()
     {
	  // A new panel replaces any earlier one, so later refreshes and saves read only the newest
	  // panel's table.
	  m_SHPanel = new EnterpriseVaultHostPanel( m_hpd);
	  return m_SHPanel;
     }

     protected int getNodeID()
     {
	  return 53;
     }

     protected void refreshPanel( boolean refreshList)
     {
	  m_SHPanel.refreshPanel();
     }

     protected void setBtnsState()
     {
	  // The defaults button is always disabled for this node.
	  btn_defaults.setEnabled( false );
     }

     /**
      * Every host name gets the same value: each row's two cells joined by a space, rows joined by
      * tabs, for example rows (a,b),(c,d) give "a b\tc d". An empty table writes an empty string.
      * The result is always null.
      */
     String updateChangedProperties()
     {
	  StringBuffer newValue = new StringBuffer("");
	  EnterpriseVaultTableModel m_EnterpriseVaultTableModel = m_SHPanel.getTableModel();
	  Enumeration hostsEnum = pm.getHostNamesEnum();
	  while(hostsEnum.hasMoreElements())
	  {
	       String host = (String)hostsEnum.nextElement();
	       // Clears the buffer for each host; without this, values for later hosts would repeat
	       // earlier rows.
	       newValue.setLength( 0);
	       for ( int i = 0; i < m_EnterpriseVaultTableModel.getRowCount(); i++)
	       {
		    String frontEndHost = m_EnterpriseVaultTableModel.getValueAt(i,0).toString();
		    String componentHost = m_EnterpriseVaultTableModel.getValueAt(i,1).toString();
		    if(  newValue.length() != 0)
		    {
			 newValue.append( "\t");
		    }
		    newValue.append( frontEndHost).append( " ").append( componentHost);
	       }
	       pm.setProperty( host + "." + "ENTERPRISE_VAULT_REDIRECT_ALLOWED", newValue.toString());
	  }
	  return null;
     }

     ///////////////////////////////
     // Private Variables
     ///////////////////////////////

     private EnterpriseVaultHostPanel m_SHPanel;
     private HPD m_hpd;

    /**
     * This method returns the Display name of this object
     */
    String getDisplayName()
    {
        return SS_ENTERPRISEVAULT_HOST;
    }
    /**
     * This method returns the icon associated with this object
     */
    ImageIcon getImageIcon()
    {
        return new ImageIcon(URL_GF_EnterpriseVault);
    }
}
