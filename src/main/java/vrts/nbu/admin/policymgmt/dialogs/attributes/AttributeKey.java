/*
 * Fixed set of keys for the policy attributes whose editors depend on each other. The constructor
 * is private, so the constants below are the only instances and keys can be compared with == or
 * used as map keys.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

/**
 * The policy attributes whose editors depend on each other (see AttributeDependencies).
 */
public final class AttributeKey {

	/**
	 * Each constant is the one instance for its attribute; its string is what toString returns.
	 */
	public static final AttributeKey ACTIVE = new AttributeKey("ACTIVE");
	public static final AttributeKey BLI = new AttributeKey("BLI");
	public static final AttributeKey BMR = new AttributeKey("BMR");
	public static final AttributeKey CHECKPOINT_RESTART = new AttributeKey("CHECKPOINT_RESTART");
	public static final AttributeKey CLIENT_DIRECT = new AttributeKey("CLIENT_DIRECT");
	public static final AttributeKey DATA_MOVER = new AttributeKey("DATA_MOVER");
	public static final AttributeKey ENABLE_ACCELERATOR = new AttributeKey("ENABLE_ACCELERATOR");
	public static final AttributeKey ENCRYPTION = new AttributeKey("ENCRYPTION");
	public static final AttributeKey FROZEN_IMAGE = new AttributeKey("FROZEN_IMAGE");
	public static final AttributeKey GRANULAR_RESTORE = new AttributeKey("GRANULAR_RESTORE");
	public static final AttributeKey HYPER_V = new AttributeKey("HYPER_V");
	public static final AttributeKey INDEXING = new AttributeKey("INDEXING");
	public static final AttributeKey MULTISTREAM = new AttributeKey("MULTISTREAM");
	public static final AttributeKey OFFHOST_BACKUP_OPTION = new AttributeKey("OFFHOST_BACKUP_OPTION");
	public static final AttributeKey PERFORM_OFFHOST_BACKUP = new AttributeKey("PERFORM_OFFHOST_BACKUP");
	public static final AttributeKey RETAIN_SNAPSHOTS = new AttributeKey("RETAIN_SNAPSHOTS");
	public static final AttributeKey TIR = new AttributeKey("TIR");
	public static final AttributeKey USE_RD = new AttributeKey("USE_RD");
	public static final AttributeKey VM_PROXY = new AttributeKey("VM_PROXY");

	/**
	 * The constant's own name as declared above, kept only for toString.
	 */
	private final String name;

	/**
	 * Private, so no keys exist beyond the constants declared here.
	 */
	private AttributeKey(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
