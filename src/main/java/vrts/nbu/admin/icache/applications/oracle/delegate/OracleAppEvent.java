/*
 * Carries the results of an Oracle operation to listeners as an EventObject. It holds a source
 * object plus optional payloads: instance lists, group lists, a result record, credentials,
 * tablespaces, datafiles and auto-registration info. Each payload has a plain setter and getter
 * that store and return the reference itself, with no copying or checks. Any payload that is never
 * set stays null.
 */
package vrts.nbu.admin.icache.applications.oracle.delegate;

import java.util.ArrayList;
import java.util.EventObject;

import vrts.nbu.admin.icache.applications.oracle.dto.OracleAutoRegInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleCredentialInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDatafilesInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleTablespaceInfo;

public class OracleAppEvent extends EventObject {
	/**
	 * Payload fields start null, so a receiver must check for null on any field the sender may not
	 * have filled.
	 */
	private ArrayList<OracleInstanceInfo> m_arrInstances;
	private ArrayList<OracleInstanceGroupsInfo> m_arrInstanceGroups;
	/**
	 * Despite its name, this field holds the operation's result record, which
	 * getOracleResultRecord returns.
	 */
	private OracleResultRecord m_errRecord;
	private OracleCredentialInfo m_instanceCredentialInfo;
	private ArrayList<OracleTablespaceInfo> m_instanceTablespace;
	private ArrayList<OracleDatafilesInfo> m_instanceDatafiles;
	private OracleAutoRegInfo m_autoRegInfo;

	public void setAutoRegInfo(OracleAutoRegInfo m_autoRegInfo) {
		this.m_autoRegInfo = m_autoRegInfo;
	}

	public OracleAutoRegInfo getAutoRegInfo() {
		return m_autoRegInfo;
	}

	/**
	 * The source is passed to EventObject, which throws IllegalArgumentException for a null
	 * source.
	 */
	public OracleAppEvent(Object source) {
		super(source);

	}

	/**
	 * Stores the caller's list itself, so later changes to that list are seen by anyone holding
	 * this event.
	 */
	public void setInstancesInfo(ArrayList<OracleInstanceInfo> arrInstances) {

		this.m_arrInstances = arrInstances;
	}

	public ArrayList<OracleInstanceInfo> getInstancesInfo() {

		return this.m_arrInstances;
	}

	public void setInstanceGroupsInfo(
			ArrayList<OracleInstanceGroupsInfo> arrInstanceGroups) {
		this.m_arrInstanceGroups = arrInstanceGroups;

	}

	public ArrayList<OracleInstanceGroupsInfo> getInstanceGroupsInfo() {
		return this.m_arrInstanceGroups;

	}

    public void setOracleResultRecord(OracleResultRecord errRec) {
		this.m_errRecord = errRec;

	}

	public OracleResultRecord getOracleResultRecord() {
		return this.m_errRecord;
	}

	public void setCredentialsInfo(OracleCredentialInfo instanceCredentialInfo) {
		this.m_instanceCredentialInfo = instanceCredentialInfo;

	}

	public OracleCredentialInfo getCredentialsInfo() {
		return this.m_instanceCredentialInfo;
	}

	public ArrayList<OracleTablespaceInfo> getInstanceTablespace() {
		return m_instanceTablespace;
	}

	public void setInstanceTablespace(
			ArrayList<OracleTablespaceInfo> instanceTablespace) {
		this.m_instanceTablespace = instanceTablespace;
	}

	public ArrayList<OracleDatafilesInfo> getInstanceDatafiles() {
		return m_instanceDatafiles;
	}

	public void setInstanceDatafiles(
			ArrayList<OracleDatafilesInfo> instanceDatafileList) {
		this.m_instanceDatafiles = instanceDatafileList;
	}

}
