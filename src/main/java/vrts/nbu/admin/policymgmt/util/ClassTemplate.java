/*
 * Holds a policy template: a name, a policy type number and its own list of backup selection
 * strings, which addFile extends and getFiles and getFileCount read.
 */
package vrts.nbu.admin.policymgmt.util;

import java.util.Enumeration;
import java.util.Vector;

public class ClassTemplate {
	// =================================================================
	//
	// State Variables

	private String policyTemplateName_ = "";
	private Vector backupSelections_ = new Vector();
	private int policyType_;

	// =================================================================
	//
	// Constructor

	public ClassTemplate(String policyTemplateName, Vector backupSelections,
			int type) {
		// The selections are cloned below, so later changes to the caller's vector don't reach
		// this template, though the strings are shared; a null vector throws NullPointerException.
		policyTemplateName_ = policyTemplateName;

		// Save a copy of the backup selections...
		backupSelections_ = (Vector) backupSelections.clone();
		policyType_ = type;
	}

	// =================================================================
	//
	// Accessors

	int getClassType() {
		return policyType_;
	}

	public String getName() {
		return policyTemplateName_;
	}

	/**
	 * String conversion yields the bare template name, the same value getName and getClassName
	 * return.
	 */
	public String toString() {
		return policyTemplateName_;
	}

	public String getClassName() {
		return policyTemplateName_;
	}

	void addFile(String file) {
		backupSelections_.addElement(file);
	}

	Enumeration getFiles() {
		return backupSelections_.elements();
	}

	public int getFileCount() {
		return backupSelections_.size();
	}
}
