/*
 * Holds the outcome of an Oracle operation over several instances: three counters for totals,
 * failures and successes, plus an array of per-entry results. Each entry carries an error code,
 * two error messages and the instance or instance-group data it refers to. Every value is set and
 * read through plain accessors. Nothing here checks that the counters agree with each other or
 * with the array length.
 */
package vrts.nbu.admin.icache.applications.oracle.dto;

public class OracleResultRecord {

	private long totalInstances;
	private long noFailedEntities;
	private long noSuccessEntities;
	private OracleResultSequence oracleResult[];

	/**
	 * An inner (non-static) class, so each entry has to be created through an enclosing record, as
	 * record.new OracleResultSequence().
	 */
	public class OracleResultSequence {

		private String additionalErrMsg;
		private String localizedErrMsg;
		private long errorCode;
		private OracleInstanceInfo oracleInstanceInfo;
		private OracleInstanceGroupsInfo oracleInstanceGroupInfo;

		public OracleResultSequence() {}

		public String getAdditionalErrMsg() {
			return additionalErrMsg;
		}

		public void setAdditionalErrMsg(String additionalErrMsg) {
			this.additionalErrMsg = additionalErrMsg;
		}

		public String getLocalizedErrMsg() {
			return localizedErrMsg;
		}

		public void setLocalizedErrMsg(String localizedErrMsg) {
			this.localizedErrMsg = localizedErrMsg;
		}

		public long getErrorCode() {
			return errorCode;
		}

		public void setErrorCode(long errorCode) {
			this.errorCode = errorCode;
		}

		public OracleInstanceInfo getOracleInstanceInfo() {
			return oracleInstanceInfo;
		}

		public void setOracleInstanceInfo(OracleInstanceInfo oracleInstanceInfo) {
			this.oracleInstanceInfo = oracleInstanceInfo;
		}

		/**
		 * The setter is spelled with GroupInfo while the getter below uses GroupsInfo; both act on
		 * the same field, so code that looks them up by name must use each spelling.
		 */
		public void setOracleInstanceGroupInfo(
				OracleInstanceGroupsInfo oracleInstanceGroupInfo) {
			this.oracleInstanceGroupInfo = oracleInstanceGroupInfo;
		}

		public OracleInstanceGroupsInfo getOracleInstanceGroupsInfo() {
			return oracleInstanceGroupInfo;
		}

	}

	public long getNoFailedEntities() {
		return noFailedEntities;
	}

	public void setNoFailedEntities(long noFailedEntities) {
		this.noFailedEntities = noFailedEntities;
	}

	public long getNoSuccessEntities() {
		return noSuccessEntities;
	}

	public void setNoSuccessEntities(long noSuccessEntities) {
		this.noSuccessEntities = noSuccessEntities;
	}

	/**
	 * Returns the stored array itself, so changes to its elements are seen by the record; it stays
	 * null until setOracleResult is called.
	 */
	public OracleResultSequence[] getOracleResult() {
		return oracleResult;
	}

	public void setOracleResult(OracleResultSequence[] oracleResult) {
		this.oracleResult = oracleResult;
	}

	public long getTotalInstances() {
		return totalInstances;
	}

	public void setTotalInstances(long totalInstances) {
		this.totalInstances = totalInstances;
	}

}
