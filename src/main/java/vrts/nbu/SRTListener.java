/*
 * Callbacks that receive a ServerRequestThread when it starts, appends string data, and is done.
 */
package vrts.nbu;

public interface SRTListener {
    public void Starting(ServerRequestThread srt);
    public void AppendData(ServerRequestThread srt, String data);
    public void Done(ServerRequestThread srt);
}
