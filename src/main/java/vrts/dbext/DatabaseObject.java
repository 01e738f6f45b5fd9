package vrts.dbext;

import vrts.nbu.client.JBP.BackupDirectoryObject;

/**
 * A table row of the client's databases: an instance, which opens as a tree node of its own, or
 * a database, with the details the table shows beside its name.
 */
public class DatabaseObject extends BackupDirectoryObject
{
    private final String[] details_;
    private final boolean container_;

    public DatabaseObject(String parentPath, String name, String[] details, boolean container)
    {
        super(parentPath, name);
        details_ = details;
        container_ = container;
        setSelectable(false);
    }

    /**
     * The detail shown in column i + 1; empty when there is none.
     */
    public String getDetail(int i)
    {
        return (i < details_.length && details_[i] != null) ? details_[i] : "";
    }

    public boolean isContainer()
    {
        return container_;
    }
}
