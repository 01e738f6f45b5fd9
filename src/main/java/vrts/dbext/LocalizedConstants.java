/*
 * Holds the labels of the database nodes and the column headers of their tables. Each value is a
 * string resolved once, when the interface is initialized, by passing a resource key and the
 * English text to ResourceTranslator. Because these are interface fields, they are implicitly
 * public, static and final, and every implementing class, such as OracleConfig, DB2Config and the
 * node classes, can use them unqualified.
 */
package vrts.dbext;

import vrts.common.utilities.ResourceTranslator;

/**
 * Texts of the client's database nodes and of the database request files. Inherits the texts of
 * the backup, archive and restore client.
 */
public interface LocalizedConstants extends vrts.nbu.client.JBP.LocalizedConstants
{
    public final static String LAB_ORACLE = ResourceTranslator
        .translateDefaultBundle("JdBxLAB0001", "Database SIDs");

    public final static String LAB_DB2 = ResourceTranslator
        .translateDefaultBundle("JdBxLAB0002", "Database Instances");

    public final static String LAB_ORACLE_BACKUP = ResourceTranslator
        .translateDefaultBundle("JdBxLAB0003", "Database Backup");

    public final static String LAB_ORACLE_RESTORE = ResourceTranslator
        .translateDefaultBundle("JdBxLAB0004", "Database Restore");

    public final static String LAB_ORACLE_EXPORT = ResourceTranslator
        .translateDefaultBundle("JdBxLAB0005", "Database Export");

    public final static String LAB_ORACLE_IMPORT = ResourceTranslator
        .translateDefaultBundle("JdBxLAB0006", "Database Import");

    /**
     * Shares its English text with LAB_ORACLE_BACKUP but has its own key, so the two can be
     * translated separately.
     */
    public final static String LAB_DB2_BACKUP = ResourceTranslator
        .translateDefaultBundle("JdBxLAB0007", "Database Backup");

    public final static String LAB_DB2_RECOVERY = ResourceTranslator
        .translateDefaultBundle("JdBxLAB0008", "Database Recovery");

    // Column headers of the database tables
    public final static String CH_DB_INSTANCE = ResourceTranslator
        .translateDefaultBundle("JdBxCH0001", "Instance");

    public final static String CH_DB_DATABASE = ResourceTranslator
        .translateDefaultBundle("JdBxCH0002", "Database");

    public final static String CH_DB_VERSION = ResourceTranslator
        .translateDefaultBundle("JdBxCH0003", "Version");

    public final static String CH_DB_HOME = ResourceTranslator
        .translateDefaultBundle("JdBxCH0004", "Home");

    public final static String CH_DB_HOST = ResourceTranslator
        .translateDefaultBundle("JdBxCH0005", "Host");

    public final static String CH_DB_ALIAS = ResourceTranslator
        .translateDefaultBundle("JdBxCH0006", "Alias");

    public final static String CH_DB_SERVER = ResourceTranslator
        .translateDefaultBundle("JdBxCH0007", "Server");

    public final static String CH_DB_NODES = ResourceTranslator
        .translateDefaultBundle("JdBxCH0008", "Nodes");
}
