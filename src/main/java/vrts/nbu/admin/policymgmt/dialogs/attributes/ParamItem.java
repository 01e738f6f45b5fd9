package vrts.nbu.admin.policymgmt.dialogs.attributes;

/**
 * One value a snapshot method parameter may take: the value the server stores, the text the
 * server gives for it, a translated text when the server names one by id, and the parameter's
 * default.
 */
public class ParamItem {

	private String value = null;
	private String defaultValue = null;
	private String displayName = null;
	private String localizedId = null;
	private String localizedName = null;

	public ParamItem() {
	}

	public ParamItem(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * The text shown for the value: the translated name, else the server's text; null for an item
	 * the server names no choice for (a server list or a number).
	 */
	public String getDisplayName() {
		if (localizedName != null) {
			return localizedName;
		}
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setLocalizedId(String localizedId) {
		this.localizedId = localizedId;
	}

	public void setLocalizedName(String localizedName) {
		this.localizedName = localizedName;
	}

	/** The display name, else the value. */
	public String toString() {
		return (getDisplayName() != null) ? getDisplayName() : value;
	}
}
