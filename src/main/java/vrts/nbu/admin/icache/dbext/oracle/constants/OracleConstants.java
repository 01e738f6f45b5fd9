/*
 * Holds shared constants for the Oracle extension: integer counts, template type codes, job type
 * codes, string keys for template attributes, and long identifiers. As interface fields they are
 * implicitly public, static and final. BpdbsboraCommandBuilder.buildListTemplatesCommand uses the
 * template type codes as switch case labels, so those must stay constant expressions.
 */
package vrts.nbu.admin.icache.dbext.oracle.constants;

public interface OracleConstants {

    /**
     * These are compile-time constants, so Java inlines their values into the classes that use
     * them. Changing a value takes effect only after those classes are recompiled.
     */
    final int SID_COUNT = 9;
    final int TABLESPACE_DATA_COUNT = 5;
    final int SID_DATA_COUNT = 3;
    final int DATAFILES_DATA_COUNT = 6;
    final int ARCHIVE_LOGS_DATA_COUNT = 6;
    final int USER_DATA_COUNT = 3;
    final int OBJECT_DATA_COUNT = 6;

    // Template types
    final int ALL_TEMPLATES = 0;
    /**
     * BACKUP_TEMPLATES (1) and EXPORT_TEMPLATES (2) select -backup and -export in the list
     * command. ALL_TEMPLATES (0) matches no case there, so no type flag is written. The values
     * must stay distinct, because duplicate case labels do not compile.
     */
    final int BACKUP_TEMPLATES = 1;
    final int EXPORT_TEMPLATES = 2;

    // Available Template attributes
    final String JOB_TYPE_KEY = "job_type";
    final String OBJECT_TYPE_KEY = "obj_type";
    final String TEMPLATE_ID1_KEY = "template_id1";
    final String TEMPLATE_ID2_KEY = "template_id2";
    final String SYS_LOGIN_KEY = "oper_sys_login";
    final String SYS_PASSWORD_KEY = "oper_sys_passwd";

    // Job types
    final int ORACLE_BACKUP_JOB = 0x01;
    /**
     * The job type codes run from 0x01 to 0x05, each with its own value.
     */
    final int ORACLE_RESTORE_JOB = 0x02;
    final int ORACLE_XML_EXPORT_JOB = 0x03;
    final int ORACLE_XML_IMPORT_JOB = 0x04;
    final int ORACLE_ROLLBACK_JOB = 0x05;

    final String VERSION_KEY = "version";
    final String API_VERSION_KEY = "apiversion";
    final String ORACLE_SID_KEY = "oracle_sid";
    final String ORACLE_HOME_KEY = "oracle_home";
    final String ORACLE_VERSION_KEY = "oracle_version";
    final String ORA_PFILE_KEY = "ora_pfile";
    final String DATAFILE_KEY = "datafile";
    final String TABLESPACE_KEY = "tablespace";
    final String OS_AUTHENTICATED_KEY = "OS_authenticated";
    final String TARGET_DB_USERNAME_KEY = "targetdb_login";
    final String TARGET_DB_PASSWORD_KEY = "targetdb_passwd";
    final String TARGET_DB_TNSNAME_KEY = "targetdb_tnsname";
    final String RECOVERY_USERNAME_KEY = "recovery_login";
    final String RECOVERY_PASSWORD_KEY = "recovery_passwd";
    final String RECOVERY_TNSNAME_KEY = "recovery_tnsname";
    final String BACKUP_ARCHLOGS_KEY = "backup_archlogs";
    final String RANGE_FROM_KEY = "range_from";
    final String RANGE_UNTIL_KEY = "range_until";
    final String AUTO_ARCH_DELETE_KEY = "auto_archdelete";
    final String BFS_FORMAT_KEY = "bfs_format";
    final String BK_SET_ID_KEY = "bk_set_id";

    final String OFFLINE_BEFORE_BACKUP_KEY = "offline_before_backup";
    final String ONLINE_AFTER_BACKUP_KEY = "online_after_backup";
    final String BK_METHOD_KEY = "bk_method";
    final String CLASS_NAME_KEY = "classname";
    final String SCHEDULE_KEY = "schedule";

    final String CLIENT_KEY = "client";
    final String SERVER_KEY = "server";
    final String MAX_READ_RATE_KEY = "max_rrate";
    final String MAX_BFS_SIZE_KEY = "max_bfssize";
    final String MAX_OPEN_FILES_KEY = "max_openfiles";
    final String MAX_FILES_PER_SET_KEY = "max_filesperset";
    final String MAX_BK_SET_SIZE_KEY = "max_bksetsz";
    final String MAX_ARCH_BK_SET_SIZE_KEY = "max_archbksetsz";
    final String NUM_CHANNEL_KEY = "num_channels";
    final String PC_FILES_SYSTEMS_KEY = "pc_filesystems";
    final String PC_STREAMS_KEY = "pc_streams";

    final String TEMPLATE_NAME_KEY = "template_name";
    final String TEMPLATE_DESCRIPTION_KEY = "template_description";
    final String SOURCE_TEMPLATE_NAME_KEY = "source_template_name";
    final String BACKUP_USERNAME_KEY = "run_as_user";
    final String RMAN_DEFAULTS_KEY = "rman_defaults";
    final String OTA_RUN_KEY = "ota_run";

    final String DO_RESTORE_KEY = "restore";
    final String OMIT_ROF_RESTORE_KEY = "restore_omit_readonly";
    final String NBR_STREAMS_KEY = "nbr_streams";
    final String DO_RECOVER_KEY = "recover";
    final String OMIT_ROF_RECOVER_KEY = "recover_omit_readonly";
    final String SUPPRESS_REDO_KEY = "incr_only";
    final String DELETE_LOGS_KEY = "delete_alogs";

    // Restore
    final String RESTORE_MOST_RECENT = "restore_most_recent";
    /**
     * The limit selectors are the strings "100", "101" and "102", so comparing them needs equals
     * rather than ==. The recover group below reuses the same three strings, so a selector value
     * alone does not show whether it belongs to restore_limited_by or recover_limited_by.
     */
    final String RESTORE_LIMITED_BY = "restore_limited_by";
    final String USE_BS_DATE_LIMIT = "100";
    final String BS_DATE_LIMIT = "restore_datetime";
    final String USE_BS_SCN_LIMIT = "101";
    final String BS_SCN_LIMIT = "restore_scn";
    final String USE_BS_LSN_LIMIT = "102";
    final String BS_LSN_LIMIT = "restore_lsn";
    final String BS_LSN_THREAD_LIMIT = "restore_thread";
    // Recover
    final String RECOVER_LAST_COMMIT = "recover_last_commit";
    /**
     * This group mirrors the restore limits: date, SCN and LSN each have a selector and a
     * recover_* value key, and the LSN limit also has a thread key.
     */
    final String RECOVER_LIMITED_BY = "recover_limited_by";
    final String USE_PIT_DATE_LIMIT = "100";
    final String PIT_DATE_LIMIT = "recover_datetime";
    final String USE_PIT_SCN_LIMIT = "101";
    final String PIT_SCN_LIMIT = "recover_scn";
    final String USE_PIT_LSN_LIMIT = "102";
    final String PIT_LSN_LIMIT = "recover_lsn";
    final String PIT_LSN_THREAD_LIMIT = "recover_thread";

    /**
     * The restore-side offline and online keys are "shutdown" and "startup", unlike the *_backup
     * pair above.
     */
    final String OFFLINE_BEFORE_RESTORE_KEY = "shutdown";
    final String ONLINE_AFTER_RESTORE_KEY = "startup";
    final String RESET_LOGS_KEY = "reset_logs";
    final String RESTORE_PRIORITY = "restore_priority";

    /**
     * Export keys share the bporaexp_ prefix and import keys share bporaimp_. For example,
     * ORAEXP_SERVER and ORAIMP_SERVER differ only in that prefix.
     */
    final String ORAEXP_CONSISTENT = "bporaexp_consistent";
    final String ORAEXP_LOG = "bporaexp_log";
    final String ORAEXP_NAME = "bporaexp_name";
    final String ORAEXP_QUERY = "bporaexp_query";
    final String ORAEXP_ROW_BUFFER = "bporaexp_row_buffer";
    final String ORAEXP_KEYWORD = "bporaexp_keyword";
    final String ORAEXP_SERVER = "bporaexp_nb_ora_serv";
    final String ORAEXP_CLIENT = "bporaexp_nb_ora_client";
    final String ORAEXP_POLICY = "bporaexp_nb_ora_policy";
    final String ORAEXP_SCHEDULE = "bporaexp_nb_ora_sched";

    final String ORAIMP_BFILE_DIR = "bporaimp_bfile_directory";
    final String ORAIMP_COMMIT = "bporaimp_commit";
    final String ORAIMP_IGNORE_ROWS = "bporaimp_ignore_rows";
    final String ORAIMP_LOG = "bporaimp_log";
    final String ORAIMP_NAME = "bporaimp_name";
    final String ORAIMP_ROW_BUFFER = "bporaimp_row_buffer";
    final String ORAIMP_ARCHIVE_FROM = "bporaimp_archive_date_from";
    final String ORAIMP_ARCHIVE_TO = "bporaimp_archive_date_to";
    final String ORAIMP_KEYWORD = "bporaimp_keyword";
    final String ORAIMP_SERVER = "bporaimp_nb_ora_serv";
    final String ORAIMP_CLIENT = "bporaimp_nb_ora_client";
    final String ORAIMP_SCHEMA_ONLY = "bporaimp_restore_schema_only";
    final String ORAIMP_TO_DIRECTORY = "bporaimp_restore_to_directory";

    /**
     * The long identifiers form two consecutive runs, 110001–110003 and 10110001–10110007, and no
     * two of them share a value. ORACLE_TABLESPACES_DATA (110002) and ORACLE_TABLESPACE_DATA
     * (10110002) differ by a single letter but belong to different runs.
     */
    final long ORACLE_DATAFILES_DATA = 110001;

    final long ORACLE_TABLESPACES_DATA = 110002;
    final long ORACLE_ARCHIVED_LOGS_DATA = 110003;

    final long ORACLE_SIDS = 10110001;
    final long ORACLE_TABLESPACE_DATA = 10110002;

    final long ORACLE_DATAFILES = 10110003;
    final long ORACLE_TABLESPACES = 10110004;
    final long ORACLE_ARCHIVED_LOGS = 10110005;
    final long ORACLE_USERS = 10110006;
    final long ORACLE_USERS_DATA = 10110007;

}
