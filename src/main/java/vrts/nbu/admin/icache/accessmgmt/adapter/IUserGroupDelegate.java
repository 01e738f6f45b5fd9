package vrts.nbu.admin.icache.accessmgmt.adapter;

/**
 * The user groups of the access control service.
 */
public interface IUserGroupDelegate {
}
