package vrts.nbu.admin.icache;

/**
 * What a caller may ask of a master server's information.
 */
public interface MasterServerInterface {

    public String getServerName();
}
