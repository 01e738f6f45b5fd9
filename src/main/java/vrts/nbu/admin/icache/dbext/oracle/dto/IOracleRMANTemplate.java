package vrts.nbu.admin.icache.dbext.oracle.dto;

import java.util.Vector;

/**
 * This Interface will be implemented by the templates
 */
public interface IOracleRMANTemplate {

	/**
	 * Sets internal template name.
	 *
	 * @param	internalName	internal Name to be set
	 */
	void setInternalTemplateName(String internalName);

	/**
	 * Returns internal template name.
	 *
	 * @return internal template name
	 */
	String getInternalTemplateName();

	/**
	 * Returns template name.
	 *
	 * @return template name
	 */
	String getTemplateName();

	/**
	 * Returns template descriptor.
	 *
	 * @return template descriptor
	 */
	String getTemplateDescriptor();

	/**
	 * Returns backup user name.
	 *
	 * @return backup user name
	 */
	String getBackupUsername();

	/**
	 * Sets backup user name.
	 *
	 * @param	userName	user name
	 */
	void setBackupUsername(String userName);

	/**
	 * Returns vector containing the template data class objects.
	 *
	 * @return vector containing the template data class objects
	 */
	Vector getDataList();

	/**
	 * Returns true if backup is being done.
	 *
	 * @return true if backup is being done
	 */
	boolean isDoingBackup();

	/**
	 * Returns true if archiving is being done.
	 *
	 * @return true if archiving is being done
	 */
	boolean isDoingArchiver();

	/**
	 * Returns true if rollback is being done.
	 *
	 * @return true if rollback is being done
	 */
	boolean isDoingRollback();
}
