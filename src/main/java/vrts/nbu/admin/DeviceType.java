/*
 * Pairs a localized label with an integer device type code; toString returns the label, so list
 * widgets display it.
 */
package vrts.nbu.admin;

public class DeviceType implements LocalizedConstants {

	String localizedName;
	int deviceType;

	public DeviceType(String lName, int deviceType) {
		localizedName = lName;
		this.deviceType = deviceType;
	}

	public String toString() {
		return localizedName;
	}

	public int getDeviceType() {
		return this.deviceType;
	}

	public void setDeviceType(int devType) {
		this.deviceType = devType;
	}
}
