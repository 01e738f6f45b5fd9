/*
 * Validates destination parameters by type, using the codes below, and reports a configuration
 * error message.
 */
package vrts.nbu.admin;

public interface BackupCopyDestinationValidator
{

    public final static int STORAGE_UNIT = 0;
    public final static int VOLUME_POOL = 1;


    public boolean isParameterValid(int parameter, int type);


    public String getConfigurationError();

} //class BackupCopyDestinationValidator
