/*
 * Lists what a credential panel must provide: building its component, checking its input into a
 * string, summary entries, its values as Properties, and whether a storage pool name was fetched.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JPanel;

public interface ICredentialPanel {
	
	public Component createCredentialPanel(int configuration, int nwidth, JPanel thisPanel);
	public String validateCredentialPanel();
	public ArrayList getCredentialSummaryList();
	public Properties getCredentialPanelValues();
	public boolean IsStoragePoolNameFetched();

}
