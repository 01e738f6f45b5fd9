package vrts.nbu.admin.icache.ncf.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.ncf.dto.RuleValueDTO;

/**
 * NCFRefreshOperandValuesEvent
 *
 * <p>This class represents a <CODE>java.util.EventObject</CODE> for
 * refresh rules wizard operand values event notification.
 */
public class NCFRefreshOperandValuesEvent extends EventObject {

    /**
     * Null when the portal lookup returned null. NCFDelegate still fires the event in that case.
     */
    private RuleValueDTO valueDTO;

    /**
     * constructor event
     */
    public NCFRefreshOperandValuesEvent(Object source, RuleValueDTO valueDTO) {
        super(source);
        this.valueDTO = valueDTO;
    }

    /**
     * @return operand values, may be null
     */
    public RuleValueDTO getOperandValues() {
        return valueDTO;
    }

}
