package vrts.nbu.admin.bmr;

/**
 * A user-defined property of a ZFS file system or volume as the properties dialogs show and edit
 * it: the property's name and its value (the ZfsUserProperty rows hold them as Property and
 * Value).
 */
public class ZfsUserDefinedProperty {

    private String m_name;
    private String m_value;

    public ZfsUserDefinedProperty(String name, String value) {
        m_name = name;
        m_value = value;
    }

    public String getName() {
        return m_name;
    }

    public String getValue() {
        return m_value;
    }

    public void setValue(String value) {
        m_value = value;
    }
}
