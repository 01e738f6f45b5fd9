package vrts.nbu.admin.policymgmt.util.table;

/**
 * Used to index into the policy grid for a given policy to choose which policy grid will be
 * displayed.
 * 
 */
public class PolicyTableKey {
  /**
   * Fixed set of keys. The private constructor allows no other instances, so keys compare by
   * identity.
   */
  public static final PolicyTableKey ATTRIBUTES_TABLE = new PolicyTableKey();
  public static final PolicyTableKey CLIENTS_TABLE = new PolicyTableKey();
  public static final PolicyTableKey SCHEDULES_TABLE = new PolicyTableKey();
  public static final PolicyTableKey BACKUP_SELECTIONS_TABLE = new PolicyTableKey();
  public static final PolicyTableKey ORACLE_INSTANCES_TABLE = new PolicyTableKey();
  public static final PolicyTableKey ORACLE_INSTANCE_GROUPS_TABLE = new PolicyTableKey();

  private PolicyTableKey() {}
}
