/*
 * Callback interface that receives a command's output lines when it is done.
 */
package vrts.nbu.admin.icache;

/**
 * CommandOutputListener
 *
 */
public interface CommandOutputListener {

    public void commandDone(String[] output);
}
