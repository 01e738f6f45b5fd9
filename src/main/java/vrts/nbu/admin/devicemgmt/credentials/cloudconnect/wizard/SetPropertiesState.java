/*
 * Configures the properties of a newly created cloud storage server as one step of the wizard's
 * progress sequence. beginState builds a readable list of the settings being applied, takes a
 * fresh operation id, fills the storage server info with type, cloud flag, provider and a single
 * media server, and asks the adapter to fetch the current properties. The inner listener answers
 * that fetch by editing or adding properties and sending them back through the same listener. When
 * the save is reported it posts a success status and schedules FinishState; on a portal exception
 * it posts a failure and schedules CreateStorageServerState as the rollback.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.util.ArrayList;

import vrts.NbjConfig;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerProperty;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;

public class SetPropertiesState implements CSProgressHelperState,
		LocalizedConstants {

	public SetPropertiesState(CSWizardHelper wizardHelper,
			CloudStorageServerWizard wizard, IProgressStateListener listener) {
		this.wizardHelper = wizardHelper;
		this.wizard = wizard;
		this.listener = listener;
		wizardInfo = this.wizard.getStorageServerWizardInfo();
		propertiesListener = new StorageServerPropertyListener();

	}

	@Override
	public void beginState() {
		// Builds the label list in append, e.g. pool and max connections only gives pool + And +
		// max; all four gives "pool, max, dedup" + And + KMS, so only the last item is joined with
		// the And label.
		if (wizardInfo.getStoragePoolName() != null) {
			append = LB_STS_Wizard_CloudStoragePool;
		}
		if (wizardInfo.getMaximumConnections() != null) {
			if (!"".equals(append)) {
				// Uses ", " rather than And when a dedup or KMS item will still follow, so And
				// lands before the final item only.
				if (wizardInfo.getKmsServerName() == null && wizardInfo.getDeduplicationServerName() == null) {
					append += LB_STS_Wizard_And;
				} else {
					append += ", ";
				}
			}
			append += LB_STS_Wizard_MaxConnections;
		}
		if (wizardInfo.getDeduplicationServerName() != null) {
			if (!"".equals(append)) {
				if (wizardInfo.getKmsServerName() != null) {
					append += ", ";
				} else {
					append += LB_STS_Wizard_And;
				}
			}
			append += LB_CTS_Wizard_DeduplicationServerName_ProgressPanel;
		}
		if (wizardInfo.getKmsServerName() != null) {
			if (!"".equals(append)) {
				append += LB_STS_Wizard_And;
			}
			append += LB_STS_Wizard_KMSServer;

		}
		// The same formatted description is rebuilt in both callbacks so the final status matches
		// what was shown when the step began.
		wizardHelper.setOperationDescription(Util.format(
				LB_STS_Wizard_ConfigProperties, new String[] { append, wizardInfo.getStorageServerName() }));
		// Stored in a field so the success or failure event reported later carries the id of this
		// operation.
		operationID = CSProgressReporterPanel.getNextOperationId();
		wizardInfo.getStorageServerInfo().setStsType(
				wizardInfo.getStorageServerType());
		wizardInfo.getStorageServerInfo().setCloudEnabled(true);
		wizardInfo.getStorageServerInfo().setCloudProviderName(
				wizardInfo.getCloudProvider());
		// The wizard handles one media server, so a one-element list is stored on both the wizard
		// info and the storage server info.
		String mediaServerList[] = new String[1];
		mediaServerList[0] = wizardInfo.getMediaServerName();
		wizardInfo.setMediaServerList(mediaServerList);
		wizardInfo.getStorageServerInfo().setMediaServerList(mediaServerList);
		// The result arrives in stsPropertiesFetched; the same listener is later passed to the
		// update, so it also receives stsPropertiesSaved.
		wizardInfo.getStorageServerAdapter().fetchStorageServerProperties(
				wizardInfo.getStorageServerInfo(), propertiesListener);
	}

	/**
	 * Nothing is undone here; on failure, portalException schedules CreateStorageServerState as
	 * the rollback.
	 */
	@Override
	public void rollbackState() {

	}

	class StorageServerPropertyListener implements
			ISTSPropertiesActionListener {

		@Override
		public void stsPropertiesFetched(STSCredentialActionEvent stse) {
			CloudStorageServerWizardInfo wizardInfo = wizard.getStorageServerWizardInfo();
			StorageServerProperty propertyList[] = (StorageServerProperty[]) stse.getData();
			int size = propertyList.length;
			ArrayList modifiedPropList = new ArrayList();

			for (int i = 0; i < size; i++) {
				StorageServerProperty property = propertyList[i];

				// Matches by substring, so any property whose name contains the provider prefix
				// plus STORAGE_POOL_NAME takes the wizard's pool name, and only when one was
				// entered.
				if (property.getName().indexOf(wizardInfo.getCloudProviderPrefix().trim() + "STORAGE_POOL_NAME") >= 0) {
					if (wizardInfo.getStoragePoolName() != null) {
						property.setValue(wizardInfo.getStoragePoolName());
						propertyList[i] = property;
					}
				} else if (property.getName().indexOf("CRYPT:KMS_SERVER") >= 0) {
					if (wizardInfo.getKmsServerName() != null) {
						property.setValue(wizardInfo.getKmsServerName());
						propertyList[i] = property;
					}
				}
				// Every fetched property is copied, changed or not, so the update resends the full
				// set.
				modifiedPropList.add(propertyList[i]);
			}

			if (wizardInfo.getDeduplicationServerName() != null) {
				StorageServerProperty property = new StorageServerProperty();
				// Key is KEY_DEDUP_SERVER + "/" + trimmed server name; the value joins the dedup
				// server name and the configured port with ":".
				property.setName(KEY_DEDUP_SERVER + "/" + wizardInfo.getStorageServerName().trim());
				property.setValue(wizardInfo.getDeduplicationServerName() + DELIMETER + NbjConfig.getInstance().getNbsdsPort());
				property.setIntDataType(StorageServerProperty.CDT_STRING);
				property.setReadOnly(false);
				modifiedPropList.add(property);
			}

			if (wizardInfo.getMaximumConnections() != null) {
				StorageServerProperty property = new StorageServerProperty();
				// Max connections is sent as an integer property keyed "THR:" plus the trimmed
				// server name.
				property.setName("THR:" + wizardInfo.getStorageServerName().trim());
				property.setValue(wizardInfo.getMaximumConnections());
				property.setIntDataType(StorageServerProperty.CDT_INTEGER);
				property.setReadOnly(false);
				property.setDescription(LB_MaxConnectionDesc + wizardInfo.getStorageServerName().trim());
				modifiedPropList.add(property);
			}

			// When nothing was added the original array is sent, which holds the same elements as
			// the list.
			if (wizardInfo.getDeduplicationServerName() != null || wizardInfo.getMaximumConnections() != null) {
				wizardInfo.getStorageServerAdapter()
						.updateStorageServerProperties(
								(StorageServerProperty[]) modifiedPropList.toArray(new StorageServerProperty[0]),
								wizardInfo.getStorageServerInfo(), propertiesListener);
			} else {
				wizardInfo.getStorageServerAdapter().updateStorageServerProperties(propertyList,
						wizardInfo.getStorageServerInfo(), propertiesListener);
			}
		}

		@Override
		public void stsPropertiesSaved(STSCredentialActionEvent stse) {
			CSOperationStatusEvent statusEvent = new CSOperationStatusEvent();
			statusEvent.setSuccess(true);
			statusEvent.setOperationId(operationID);
			statusEvent.setOperationDescription(Util.format(
					LB_STS_Wizard_ConfigProperties, new String[] { append, wizardInfo.getStorageServerName() }));
			listener.setPropertiesStatus(statusEvent);
			// Success moves the wizard on to FinishState after the status has been reported.
			FinishState finishState = new FinishState(wizardHelper, true);
			wizardHelper.runStateLater(finishState);
		}

		@Override
		public void portalException(PortalExceptionEvent pee) {
			CSOperationStatusEvent statusEvent = new CSOperationStatusEvent();
			statusEvent.setSuccess(false);
			statusEvent.setOperationId(operationID);
			statusEvent.setOperationDescription(Util.format(
					LB_STS_Wizard_ConfigProperties, new String[] { append, wizardInfo.getStorageServerName() }));
			statusEvent.setErrorMessage(pee.getPortalException().getLocalizedMessage());
			// The rollback is scheduled before the failure status reaches the listener.
			CreateStorageServerState rollBackState = new CreateStorageServerState(wizardHelper, wizard, listener);
			wizardHelper.rollBackStateLater(rollBackState);
			listener.setPropertiesStatus(statusEvent);
		}
	}

	private CSWizardHelper wizardHelper;
	private CloudStorageServerWizard wizard;
	private IProgressStateListener listener;
	private StorageServerPropertyListener propertiesListener;
	/**
	 * Set in beginState; read by both callbacks.
	 */
	private int operationID;
	private CloudStorageServerWizardInfo wizardInfo;
	/**
	 * Built once in beginState and reused in every status description.
	 */
	private String append = "";
	private static final String DELIMETER = ":";
	private static final String SLASH = "/";
}
