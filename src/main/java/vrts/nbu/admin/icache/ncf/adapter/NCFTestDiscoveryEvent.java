package vrts.nbu.admin.icache.ncf.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.ncf.dto.DiscoveryQueryTestResult;

/**
 * NCFTestDiscoveryEvent
 *
 * <p>This class represents a <CODE>java.util.EventObject</CODE> for
 * Test Discovery operation event.
 *
 */
public class NCFTestDiscoveryEvent extends EventObject {

	/**
	 * Which field is set depends on the constructor. A started test carries only its id and a null
	 * result array. A results event keeps the default id of 0.
	 */
	private DiscoveryQueryTestResult[] discoveryResult;
	private int testID = 0;

    /**
     * constructor to pass the test id
     */
    public NCFTestDiscoveryEvent(Object source, int taskID) {
        super(source);
        this.testID = taskID;
    }

    /**
     * constructor to pass returned discovery results
     */
    public NCFTestDiscoveryEvent(Object source,
            DiscoveryQueryTestResult[] results) {
        super(source);
        this.discoveryResult = results;
    }

    /**
     * Getter method
     * 
     * @return
     */
    public DiscoveryQueryTestResult[] getDiscoveryResults() {
        return discoveryResult;
    }

    /**
     * Getter method
     * 
     * @return
     */
    public int getTestID() {
        return testID;
    }
}
