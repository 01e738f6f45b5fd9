/*
 * Holds one file entry's attributes as a mutable bean: most values are kept as unparsed strings,
 * two timestamps as longs and three values as ints, each read and written only through its own
 * getter and setter with no validation or conversion.
 */
package vrts.nbu.admin.icache.bar.dto;

public class RestoreFileInfo {
	/**
	 * Sizes, lengths and numbers are kept as text exactly as given, so callers must parse them
	 * themselves; any field never set stays null.
	 */
	private String fullPath = null, inImageValue = null,  permissions = null, lengthField = null, gbMaskField = null;
	private String rawPartField = null, gbShiftField = null, fileSize = null, fileNum = null, blkNum = null;
	private String deviceNum = null, pathLengthField = null, scheduleField = null, policyLength = null, policy = null;
	/**
	 * Both times stay 0 until set, and no unit conversion is done, so the unit is whatever the
	 * caller of the setter supplies.
	 */
	private long modifiedTime = 0l, backupTime = 0l;
	/**
	 * These take Java's default of 0, so an unset value cannot be told apart from an explicit 0.
	 */
	private int dataFormat, imageProperty;
	private int quisced;
	/**
	 * Returns null if setFullPath was never called.
	 */
	public String getFullPath() {
		return fullPath;
	}

	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
	}

	public String getInImageValue() {
		return inImageValue;
	}

	public void setInImageValue(String inImageValue) {
		this.inImageValue = inImageValue;
	}

	public String getPermissions() {
		return permissions;
	}

	public void setPermissions(String permissions) {
		this.permissions = permissions;
	}

	public String getLengthField() {
		return lengthField;
	}

	public void setLengthField(String lengthField) {
		this.lengthField = lengthField;
	}

	public String getGbMaskField() {
		return gbMaskField;
	}

	public void setGbMaskField(String gbMaskField) {
		this.gbMaskField = gbMaskField;
	}

	public String getRawPartField() {
		return rawPartField;
	}

	public void setRawPartField(String rawPartField) {
		this.rawPartField = rawPartField;
	}

	public String getGbShiftField() {
		return gbShiftField;
	}

	public void setGbShiftField(String gbShiftField) {
		this.gbShiftField = gbShiftField;
	}

	public String getFileSize() {
		return fileSize;
	}

	/**
	 * Stored as given; nothing checks that the text is numeric.
	 */
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getFileNum() {
		return fileNum;
	}

	public void setFileNum(String fileNum) {
		this.fileNum = fileNum;
	}

	public String getBlkNum() {
		return blkNum;
	}

	public void setBlkNum(String blkNum) {
		this.blkNum = blkNum;
	}

	public String getDeviceNum() {
		return deviceNum;
	}

	public void setDeviceNum(String deviceNum) {
		this.deviceNum = deviceNum;
	}

	public String getPathLengthField() {
		return pathLengthField;
	}

	public void setPathLengthField(String pathLengthField) {
		this.pathLengthField = pathLengthField;
	}

	public String getScheduleField() {
		return scheduleField;
	}

	public void setScheduleField(String scheduleField) {
		this.scheduleField = scheduleField;
	}

	public String getPolicyLength() {
		return policyLength;
	}

	public void setPolicyLength(String policyLength) {
		this.policyLength = policyLength;
	}

	public String getPolicy() {
		return policy;
	}

	public void setPolicy(String policy) {
		this.policy = policy;
	}

	public long getModifiedTime() {
		return modifiedTime;
	}

	public void setModifiedTime(long modifiedTime) {
		this.modifiedTime = modifiedTime;
	}

	public long getBackupTime() {
		return backupTime;
	}

	public void setBackupTime(long backupTime) {
		this.backupTime = backupTime;
	}

	public int getDataFormat() {
		return dataFormat;
	}

	public int getImageProperty() {
		return imageProperty;
	}

	public void setDataFormat(int dataFormat) {
		this.dataFormat = dataFormat;
	}

	public void setImageProperty(int imageProperty) {
		this.imageProperty = imageProperty;
	}

	public int getQuisced() {
		return quisced;
	}

	public void setQuisced(int quisced) {
		this.quisced = quisced;
	}
}
