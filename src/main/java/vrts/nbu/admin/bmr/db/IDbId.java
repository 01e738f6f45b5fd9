package vrts.nbu.admin.bmr.db;

/**
 * Interface for insuring that objects implementing the interface have getId() and setId() methods.
 *
 */
public interface IDbId {
    /**
     * Every row class here exposes its key as a long.
     */
    public long getId();
    public void setId(long id);
}
