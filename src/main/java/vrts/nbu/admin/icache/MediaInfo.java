/*
 * Holds the details of one media record as plain strings, set one by one through setters after the
 * id and server name are given. No value is parsed or checked, so counts, sizes and times are kept
 * exactly as text, such as "12" for an image count. The class overrides neither equals nor
 * hashCode, so two instances with the same id are still distinct objects.
 */
package vrts.nbu.admin.icache;

public class MediaInfo {

	/*
	 * Details of the media - media id, server name, partner id, density, 
	 * time allocated, expiration time, image count, unexpired image count,
	 * retention level, volume pool, restore count, status, hsize, ssize,
	 * lastwrittentime, lastreadtime, l_offset, reserved
	 * 
	 */
	
	private String id;
	/**
	 * Together with id this names which server the media record belongs to; both can be changed
	 * later through setters.
	 */
	private String serverName;
	
	private String partnerId;
	private String version;
	private String density;
	private String timeAllocated;
	private String lastWrittenTime;
	private String expirationTime;
	private String lastReadTime;
	/**
	 * Exposed as getKBytes and setKBytes, whose parameter is named bytes.
	 */
	private String kBytes;
	
	/**
	 * Counts are stored as given text, so any arithmetic needs the caller to parse them first.
	 */
	private String imageCount;
	private String unexpiredImageCount;
	
	private String retentionLevel;
	private String volumePool;
	private String restoreCount;
	private String status;
	
	private String hsize;
	private String ssize;
	private String l_offset;
	private String reserved;
	private String psize;
	
	/**
	 * Plain holders with no use inside this class; they are only read and written through their
	 * accessors.
	 */
	private String reservedField1;
	private String reservedField2;
	private String reservedField3;
	private String reservedField4;
	
	
	/**
	 * Leaves every field null, including id, until the setters are called.
	 */
	public MediaInfo()
	{
		
	}
	
	/**
	 * The server name comes first and the id second, the reverse of the field order, so callers
	 * must pass them in this order.
	 */
	public MediaInfo(String serverName, String id)
	{
		this.id = id;	
		this.serverName = serverName;
	}
	public String getId() {
		return id;
	}
	public String getServerName() {
		return serverName;
	}
	
	
	public String getDensity() {
		return density;
	}
	public void setDensity(String density) {
		this.density = density;
	}
	public String getExpirationTime() {
		return expirationTime;
	}
	public void setExpirationTime(String expirationTime) {
		this.expirationTime = expirationTime;
	}
	public String getHsize() {
		return hsize;
	}
	public void setHsize(String hsize) {
		this.hsize = hsize;
	}
	public String getImageCount() {
		return imageCount;
	}
	public void setImageCount(String imageCount) {
		this.imageCount = imageCount;
	}
	public String getKBytes() {
		return kBytes;
	}
	public void setKBytes(String bytes) {
		kBytes = bytes;
	}
	public String getL_offset() {
		return l_offset;
	}
	public void setL_offset(String loffset) {
		l_offset = loffset;
	}
	public String getLastReadTime() {
		return lastReadTime;
	}
	public void setLastReadTime(String lastReadTime) {
		this.lastReadTime = lastReadTime;
	}
	public String getLastWrittenTime() {
		return lastWrittenTime;
	}
	public void setLastWrittenTime(String lastWrittenTime) {
		this.lastWrittenTime = lastWrittenTime;
	}
	public String getPartnerId() {
		return partnerId;
	}
	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}
	public String getPsize() {
		return psize;
	}
	public void setPsize(String psize) {
		this.psize = psize;
	}
	public String getReserved() {
		return reserved;
	}
	public void setReserved(String reserved) {
		this.reserved = reserved;
	}
	public String getReservedField1() {
		return reservedField1;
	}
	public void setReservedField1(String reservedField1) {
		this.reservedField1 = reservedField1;
	}
	public String getReservedField2() {
		return reservedField2;
	}
	public void setReservedField2(String reservedField2) {
		this.reservedField2 = reservedField2;
	}
	public String getReservedField3() {
		return reservedField3;
	}
	public void setReservedField3(String reservedField3) {
		this.reservedField3 = reservedField3;
	}
	public String getReservedField4() {
		return reservedField4;
	}
	public void setReservedField4(String reservedField4) {
		this.reservedField4 = reservedField4;
	}
	public String getRestoreCount() {
		return restoreCount;
	}
	public void setRestoreCount(String restoreCount) {
		this.restoreCount = restoreCount;
	}
	public String getRetentionLevel() {
		return retentionLevel;
	}
	public void setRetentionLevel(String retentionLevel) {
		this.retentionLevel = retentionLevel;
	}
	public String getSsize() {
		return ssize;
	}
	public void setSsize(String ssize) {
		this.ssize = ssize;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTimeAllocated() {
		return timeAllocated;
	}
	public void setTimeAllocated(String timeAllocated) {
		this.timeAllocated = timeAllocated;
	}
	public String getUnexpiredImageCount() {
		return unexpiredImageCount;
	}
	public void setUnexpiredImageCount(String unexpiredImageCount) {
		this.unexpiredImageCount = unexpiredImageCount;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getVolumePool() {
		return volumePool;
	}
	public void setVolumePool(String volumePool) {
		this.volumePool = volumePool;
	}

	/**
	 * The id can be replaced after construction, which also changes what toString returns.
	 */
	public void setId(String id) {
		
		this.id = id;
	}
	
	public void setServerName(String serverName) {
	
		this.serverName = serverName;
	}
	
	/**
	 * Shows only the id, so a record built with the no-arg constructor and no setId call prints as
	 * null.
	 */
	public String toString() {
		return id;
	}
	
}
