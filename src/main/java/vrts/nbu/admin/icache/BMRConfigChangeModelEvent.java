package vrts.nbu.admin.icache;

import java.util.EventObject;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;

/**
 * Describes a change to one configuration. It holds the requester as trigger, the Config, its
 * query tree and optional extra data. trigger and auxData are untyped, so listeners must cast
 * them.
 */
public class BMRConfigChangeModelEvent extends EventObject {
    Object trigger_ = null;
    Config conf_ = null;
    Bmr confTree_ = null;
    Object auxData_ = null;

    /**
     * Constructs a <code>BMRConfigChangeModelEvent</code> object.
     * @param source source of the event.
     * @param trigger trigger of the event.
     * @param conf said configuration.
     * @param configQueryTree query result for said configuration.
     */
    public BMRConfigChangeModelEvent(Object source, Object trigger,
        Config conf, Bmr configQueryTree) {
        // Delegates with auxData set to null, so getAuxData() returns null for events built this
        // way.
        this(source, trigger, conf, configQueryTree, null);
    }


    /**
     * Constructs a <code>BMRConfigChangeModelEvent</code> object.
     * @param source source of the event.
     * @param trigger trigger of the event.
     * @param conf said configuration.
     * @param configQueryTree query result for said configuration.
     * @param auxData any data of interest to interested listeners.
     */
    public BMRConfigChangeModelEvent(Object source, Object trigger,
        Config conf, Bmr configQueryTree, Object auxData) {
        super(source);
        trigger_ = trigger;
        conf_= conf;
        confTree_ = configQueryTree;
        auxData_ = auxData;
    }

    public Object getTrigger() {
        return trigger_;
    }

    public Config getConfigObject() {
        return conf_;
    }

    public Bmr getConfigQueryTree() {
        return confTree_;
    }

    public Object getAuxData() {
        return auxData_;
    }
}
