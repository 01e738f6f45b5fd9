package vrts.nbu.admin;

import java.util.Hashtable;

import javax.security.auth.Subject;

import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.icache.GlobalAttrInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;

/**
 * The configurable attributes of a master server: its global attributes and its policy attribute
 * rules, read once per server from its policy portal and kept.
 */
public class NBAttributes {

    private static final Hashtable instances_ = new Hashtable();

    private final ClassAttributeRules rules_;

    private NBAttributes(ClassAttributeRules rules) {
        rules_ = rules;
    }

    /**
     * The kept attributes of host, read from the server the first time.
     */
    public static NBAttributes getInstance(Subject subject, String host)
        throws PortalException, CommandOutputException {
        NBAttributes attrs = (NBAttributes) instances_.get(host);
        return (attrs != null) ? attrs : refreshNBAttributes(subject, host);
    }

    /**
     * Reads the attributes of host again and keeps them.
     */
    public static NBAttributes refreshNBAttributes(Subject subject, String host)
        throws PortalException, CommandOutputException {
        NBAttributes attrs = new NBAttributes(
            PortalControl.getServerPortal(subject, host).getPolicyPortal().fetchClassAttributeRule());
        instances_.put(host, attrs);
        return attrs;
    }

    public GlobalAttrInfo getGlobals() {
        return rules_.getGlobals();
    }

    public ClassAttributeRules getRules() {
        return rules_;
    }
}
