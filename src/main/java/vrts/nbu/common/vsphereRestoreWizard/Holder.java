package vrts.nbu.common.vsphereRestoreWizard;

/**
 * One entry of the resource pool list: the shown name (indented by its depth), the entry's type
 * (resource pool or vApp) and its inventory path.
 */
public class Holder
{
    private String name_;
    private String type_;
    private String path_;

    public Holder(String name, String type, String path)
    {
        name_ = name;
        type_ = type;
        path_ = path;
    }

    public String getName()
    {
        return name_;
    }

    public String getType()
    {
        return type_;
    }

    public void setType(String type)
    {
        type_ = type;
    }

    public String getPath()
    {
        return path_;
    }

    /**
     * The list shows the name, indent included.
     */
    public String toString()
    {
        return name_;
    }
}
