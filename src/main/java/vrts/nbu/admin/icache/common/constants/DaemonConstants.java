/*
 * Holds shared constants: integer action codes that command builders such as
 * VmoprcmdCommandBuilder branch on, bare daemon and service process names, and numeric error codes
 * tied to ltid and vmd operations.
 */
package vrts.nbu.admin.icache.common.constants;

public class DaemonConstants {

	/**
	 * Action codes are compared with ==, so each value must stay distinct; VmoprcmdCommandBuilder
	 * handles START, STOP and PING but has no branch for RESTART.
	 */
	public static final int START = 1;
	public static final int STOP = 2;
	public static final int RESTART = 3;
	public static final int PING = 4;

	/**
	 * Each value is a bare process name, with no directory or file extension.
	 */
	public static final String DAEMON_BPDBM = "bpdbm";
	public static final String DAEMON_BPRD = "bprd";
	public static final String DAEMON_LTID = "ltid";
	public static final String DAEMON_VMD = "vmd";
	public static final String DAEMON_EVTMGR = "nbevtmgr";
	public static final String DAEMON_SL = "nbsl";
	public static final String DAEMON_VLT = "nbvault";
	public static final String DAEMON_PEM = "nbpem";
	public static final String DAEMON_JM = "nbjm";
	public static final String DAEMON_RB = "nbrb";
	public static final String DAEMON_EMM = "nbemm";
	public static final String DAEMON_DBMS = "NB_dbsrv";
	public static final String DAEMON_DBMS_WIN = "dbsrv12";
	public static final String DAEMON_BMR = "bmrd";
	public static final String DAEMON_BPCOMPATD = "bpcompatd";
	public static final String DAEMON_NBRMMS = "nbrmms";
	public static final String DAEMON_NBSTSERV = "nbstserv";
	public static final String DAEMON_NBSVCMON = "nbsvcmon";
	public static final String DAEMON_NBKMS = "nbkms";
	public static final String DAEMON_SPOOLD = "spoold";
	public static final String DAEMON_SPAD = "spad";
	public static final String DAEMON_NBARS = "nbars";
	public static final String DAEMON_NBAUDIT = "nbaudit";
	public static final String DAEMON_NBIM = "nbim";
	public static final String DAEMON_NBAUTHENTICATION = "nbatd";
	public static final String DAEMON_NBAUTHORIZATION = "nbazd";
	public static final String DAEMON_NBCSSC = "nbcssc";
	public static final String DAEMON_NBFTSRVR = "nbftsrvr";
	public static final String DAEMON_NBFDRV64 = "nbfdrv64";
	public static final String DAEMON_NBWMC = "nbwmc";

	/**
	 * The error codes are not in numeric order or grouped by range, so compare against them by
	 * exact value.
	 */
	public static final int ERROR_LTID_DAEMON_DOWN = 7;
	public static final int ERROR_CANNOT_CONNECT = 70;
	public static final int ERROR_LTID_DAEMON_ALREADY_STOPPED = 21;
	public static final int ERROR_UNABLE_TO_START_LTID = 96;
	public static final int ERROR_NOT_AUTHORIZED_TO_CONNECT_TO_VMD = 126;
}
