/*
 * Keeps a shared registry of open wizards, each stored with the server name and Subject it was
 * opened for, so callers can find or reuse a wizard of a given class for the same host and login.
 * Every public method is static and synchronized on the class, so the shared list is only read or
 * changed under that lock; the private index lookups rely on the caller holding it. Registering a
 * new instance replaces an earlier entry with the same class, subject and host.
 */
package vrts.nbu.admin.policymgmt.wizard;

import java.util.ArrayList;

import javax.security.auth.Subject;

import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.LightWizard;

/**
 * Keeps track of open wizards belonging to NetBackup
 *
 */
public class WizardDialogManager {

	/**
	 * Raw list of WizardEntry objects shared by every caller; the capacity of 5 only sizes the
	 * initial backing array.
	 */
	private static ArrayList wizardList = new ArrayList(5);

	private static class WizardEntry {
		private LightWizard wizard_;
		private String serverName_;
		private Subject subject_;

		public WizardEntry(LightWizard wizard, String serverName, Subject subject) {
			wizard_ = wizard;
			serverName_ = serverName;
			subject_ = subject;
		}

		public LightWizard getWizard() {
			return wizard_;
		}

		/**
		 * Determine whether this WizardEntry matches the specified LightWizard
		 * object.
		 */
		public boolean matches(LightWizard wizard) {
			// Identity comparison, so a different wizard object never matches, even one of the
			// same class for the same server.
			return wizard_ == wizard;
		}

		/**
		 * Determine whether this WizardEntry matches the specified wizard
		 * parameters.
		 */
		public boolean matches(Class wizardClass, String serverName, Subject subject) {
			// Hosts are compared through HostnameValidator.isSameHost rather than string equality,
			// so two names for the same host can match; the stored subject is dereferenced, so
			// entries need a non-null Subject.
			return wizard_.getClass().equals(wizardClass) && subject_.equals(subject)
					&& HostnameValidator.isSameHost(serverName_, serverName);
		}
	}

	public static synchronized void addWizard(LightWizard wizard, String serverName, Subject subject) {
		// The instance check comes first, so registering the same object twice leaves the list and
		// its order unchanged.
		if (getWizardIndex(wizard) != -1)
			return; // Instance has already been registered

		WizardEntry wizardEntry = new WizardEntry(wizard, serverName, subject);
		// A different instance with the same class, subject and host is dropped, and the new entry
		// is appended at the end in its place.
		int index = getWizardIndex(wizard.getClass(), serverName, subject);
		if (index != -1)
			wizardList.remove(index);

		wizardList.add(wizardEntry);
	}

	public static synchronized void removeWizard(LightWizard wizard) {
		int index = getWizardIndex(wizard);
		if (index >= 0)
			wizardList.remove(index);
	}

	public static synchronized void removeWizard(Class wizardClass, String serverName, Subject subject) {
		int index = getWizardIndex(wizardClass, serverName, subject);
		if (index >= 0)
			wizardList.remove(index);
	}

	public static synchronized boolean wizardExists(Class wizardClass, String serverName, Subject subject) {
		return getWizardIndex(wizardClass, serverName, subject) != -1;
	}

	/**
	 * Returns null when no entry matches.
	 */
	public static synchronized LightWizard getWizard(Class wizardClass, String serverName, Subject subject) {
		int index = getWizardIndex(wizardClass, serverName, subject);
		LightWizard wizard = null;

		if (index >= 0) {
			WizardEntry entry = (WizardEntry) wizardList.get(index);
			wizard = entry.getWizard();
		}

		return wizard;
	}

	/**
	 * Linear scan that stops at the first match and returns -1 when none is found.
	 */
	private static int getWizardIndex(LightWizard wizard) {
		int len = wizardList.size();
		int index = -1;

		for (int i = 0; i < len && index == -1; ++i) {
			WizardEntry entry = (WizardEntry) wizardList.get(i);
			if (entry.matches(wizard))
				index = i;
		}

		return index;
	}

	/**
	 * Same scan as the instance lookup, but matching on class, subject and host.
	 */
	private static int getWizardIndex(Class wizardClass, String serverName, Subject subject) {
		int len = wizardList.size();
		int index = -1;

		for (int i = 0; i < len && index == -1; ++i) {
			WizardEntry entry = (WizardEntry) wizardList.get(i);
			if (entry.matches(wizardClass, serverName, subject))
				index = i;
		}

		return index;
	}
}
