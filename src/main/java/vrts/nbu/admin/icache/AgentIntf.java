/*
 * Contract with a single no-argument, no-result method, reconnect().
 */
package vrts.nbu.admin.icache;

public interface AgentIntf {
    public void reconnect();
}
