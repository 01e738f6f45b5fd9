package vrts.nbu;

/**
 * Names shared by the backup-management parts (policy types, job priorities, list entries).
 * Each area adds the names its classes use.
 */
public interface NBUConstants extends LocalizedConstants
{
}
