package vrts.nbu.client.JBP;

import java.util.Vector;

/**
 * Interface defines if backup operation is provided.
 */
public interface BackupActions
{
	/**
	 * Implementations receive the collected entries in files, and interpret type themselves.
	 */
	public String doBackup(Vector files, int type);
	public String getBackupType();
}
