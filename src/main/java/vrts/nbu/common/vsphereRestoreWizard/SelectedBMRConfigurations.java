/*
 * A mutable holder for bare-metal restore choices: client, configuration, storage destination
 * names, and system and boot disks. Both lists start empty. Getters return the stored list itself,
 * so callers can change it in place.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.util.ArrayList;
import java.util.List;

public class SelectedBMRConfigurations {

	private List<String> storageDestinationNames = new ArrayList<String>();

	private String selectedClient;
	private String selectedConfiguration;

	private List<String> systemAndBootDisks = new ArrayList<String>();

	public List<String> getStorageDestinationNames() {
		return this.storageDestinationNames;
	}

	/**
	 * Stores the given reference as is, so passing null makes the getter return null.
	 */
	public void setStorageDestinationNames(List<String> storageDestinationNames) {
		this.storageDestinationNames = storageDestinationNames;
	}

	public String getSelectedClient() {
		return selectedClient;
	}

	public void setSelectedClient(String selectedClient) {
		this.selectedClient = selectedClient;
	}

	public String getSelectedConfiguration() {
		return selectedConfiguration;
	}

	public void setSelectedConfiguration(String selectedConfiguration) {
		this.selectedConfiguration = selectedConfiguration;
	}

	public List<String> getSystemAndBootDisks() {
		return systemAndBootDisks;
	}

	public void setSystemAndBootDisks(List<String> systemAndBootDisks) {
		this.systemAndBootDisks = systemAndBootDisks;
	}

}
