package vrts.common.server;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Locale;

import vrts.common.utilities.Interruptible;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * A logged-on connection to the master server's command channel. Every request is one exchange of
 * the line protocol that the stand-in server's standin.server.Protocol documents: the request word
 * and its arguments go out, the status, error message, aux data and output lines come back as a
 * ServerRequestPacket. One request runs at a time on a connection; ServerRequestPool hands out
 * further connections of the same session.
 */
public class ServerRequest implements Constants {

	/** Key the logon password is mangled with; the salt is new for every logon. */
	static final String LOGON_KEY = "vrts.common.server.logon";

	/** Positions of the logon facts the server answers to LOGON_INFO. */
	static final int NB_BASE_PATH = 0;
	static final int USER_HOME = 1;
	static final int FILE_SEPARATOR = 2;
	static final int INSTALL_PATH = 3;
	static final int IS_PC = 4;
	static final int MASTER_NAME = 5;
	static final int NB_BIN_PATH = 6;
	static final int NB_ADMINCMD_PATH = 7;
	static final int VOLMGR_BIN_PATH = 8;
	static final int NB_LOG_PATH = 9;

	private static final int CONNECT_TIMEOUT_MSECS = 30000;

	private static final String ERR_Unknown_host = ResourceTranslator.translateDefaultBundle(
			"JcSrvERUnknown_host", "Unknown host {0}.");
	private static final String ERR_Cannot_connect = ResourceTranslator.translateDefaultBundle(
			"JcSrvERCannot_connect", "Cannot connect to {0} on port {1}: {2}");
	private static final String ERR_Connection_lost = ResourceTranslator.translateDefaultBundle(
			"JcSrvERConnection_lost", "The connection to {0} was lost: {1}");
	private static final String ERR_Request_stopped = ResourceTranslator.translateDefaultBundle(
			"JcSrvERRequest_stopped", "The request to the server was stopped.");
	static final String ERR_Not_logged_on = ResourceTranslator.translateDefaultBundle(
			"JcSrvERNot_logged_on", "Not logged on to the server.");

	private static String localeSentToBpjava_ = null;

	private final String host_;
	private final int port_;
	private String user_ = null;
	private String session_ = null;
	private volatile String[] logonData_ = null;
	private volatile Socket socket_ = null;
	private BufferedReader in_ = null;
	private Writer out_ = null;
	private volatile boolean stopped_ = false;

	/**
	 * Connects to the command channel of host and logs on. A refused logon throws with the
	 * server's status (STATUS_NO_SUCH_USER, STATUS_BAD_PASSWORD) and message; a failed connection
	 * with STATUS_CONNECTION_FAILED.
	 */
	public ServerRequest(String host, int port, String user, String password) throws ServerException {
		host_ = host;
		port_ = port;
		connect();
		byte[] random = new byte[8];
		new SecureRandom().nextBytes(random);
		StringBuffer salt = new StringBuffer();
		for (int i = 0; i < random.length; i++) {
			salt.append(Character.forDigit((random[i] >> 4) & 0xf, 16)).append(Character.forDigit(random[i] & 0xf, 16));
		}
		ServerRequestPacket p = request("LOGON", new String[] {
				user, VMangle.mangle(LOGON_KEY, salt.toString(), password), salt.toString(), getLocaleSentToBpjava()});
		if (p.statusCode != 0) {
			close();
			throw new ServerException(p.statusCode, p.errorMessage);
		}
		user_ = user;
		session_ = p.dataFromServer[0];
		ServerRequestPacket info = Logon(true);
		if (info.statusCode != 0) {
			close();
			throw new ServerException(info.statusCode, info.errorMessage);
		}
	}

	/**
	 * Opens a further connection that joins the logged-on session of another request.
	 */
	ServerRequest(ServerRequest session) throws ServerException {
		host_ = session.host_;
		port_ = session.port_;
		user_ = session.user_;
		session_ = session.session_;
		logonData_ = session.logonData_;
		connect();
		ServerRequestPacket p = request("ATTACH", new String[] {session_});
		if (p.statusCode != 0) {
			close();
			throw new ServerException(p.statusCode, p.errorMessage);
		}
	}

	private void connect() throws ServerException {
		Exception failure = null;
		InetAddress[] addresses;
		try {
			addresses = InetAddress.getAllByName(host_);
		} catch (UnknownHostException e) {
			throw new ServerException(STATUS_CONNECTION_FAILED, Util.format(ERR_Unknown_host, host_));
		}
		for (int i = 0; i < addresses.length; i++) {
			Socket s = new Socket();
			try {
				s.connect(new InetSocketAddress(addresses[i], port_), CONNECT_TIMEOUT_MSECS);
				socket_ = s;
				in_ = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
				out_ = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
				return;
			} catch (IOException e) {
				failure = e;
				try {
					s.close();
				} catch (IOException ce) {
				}
			}
		}
		throw new ServerException(STATUS_CONNECTION_FAILED, Util.format(ERR_Cannot_connect,
				new String[] {host_, String.valueOf(port_), String.valueOf(failure.getMessage())}));
	}

	/**
	 * One exchange: sends the request word with its arguments and reads the reply. Any failure of
	 * the connection closes it and throws.
	 */
	private synchronized ServerRequestPacket request(String verb, String[] args) throws ServerException {
		if (stopped_ || socket_ == null) {
			throw new ServerException(STATUS_CONNECTION_FAILED, ERR_Request_stopped);
		}
		try {
			StringBuffer message = new StringBuffer();
			message.append(verb).append(' ').append(args.length).append('\n');
			for (int i = 0; i < args.length; i++) {
				message.append(args[i] == null ? "" : "=" + URLEncoder.encode(args[i], StandardCharsets.UTF_8)).append('\n');
			}
			out_.write(message.toString());
			out_.flush();

			String[] header = readLine().split(" ");
			String[] values = new String[Integer.parseInt(header[2])];
			for (int i = 0; i < values.length; i++) {
				String line = readLine();
				values[i] = line.length() == 0 ? null : URLDecoder.decode(line.substring(1), StandardCharsets.UTF_8);
			}
			ServerRequestPacket packet = new ServerRequestPacket();
			packet.statusCode = Integer.parseInt(header[1]);
			packet.errorMessage = values[0];
			if (values[1] != null) {
				byte[] bytes = Base64.getDecoder().decode(values[1]);
				Byte[] aux = new Byte[bytes.length];
				for (int i = 0; i < bytes.length; i++) {
					aux[i] = Byte.valueOf(bytes[i]);
				}
				packet.auxData = aux;
			}
			packet.dataFromServer = new String[values.length - 2];
			System.arraycopy(values, 2, packet.dataFromServer, 0, packet.dataFromServer.length);
			return packet;
		} catch (IOException | RuntimeException e) {
			close();
			throw new ServerException(STATUS_CONNECTION_FAILED, stopped_ ? ERR_Request_stopped
					: Util.format(ERR_Connection_lost, new String[] {host_, String.valueOf(e.getMessage())}));
		}
	}

	private String readLine() throws IOException {
		String line = in_.readLine();
		if (line == null) {
			throw new EOFException("end of stream");
		}
		return line;
	}

	private static String flag(boolean value) {
		return value ? "1" : "0";
	}

	private static String[] join(String[] first, String[] rest) {
		String[] all = new String[first.length + (rest == null ? 0 : rest.length)];
		System.arraycopy(first, 0, all, 0, first.length);
		if (rest != null) {
			System.arraycopy(rest, 0, all, first.length, rest.length);
		}
		return all;
	}

	/**
	 * Closes the connection; later requests on it throw. Not synchronized, so that it ends a
	 * request blocked on the server's answer.
	 */
	void close() {
		Socket s = socket_;
		if (s != null) {
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}

	/** True while the connection is open and has not been stopped. */
	boolean isUsable() {
		return !stopped_ && socket_ != null && !socket_.isClosed();
	}

	/** True when this request is a connection of the same logged-on session as other. */
	boolean isSameSession(ServerRequest other) {
		return other != null && session_ != null && session_.equals(other.session_);
	}

	/** One of the logon facts (positions above); null before logon. */
	String getLogonFact(int index) {
		String[] data = logonData_;
		return data == null || index >= data.length ? null : data[index];
	}

	// ------------------------------------------------------------------ commands

	/**
	 * Runs a command line on the master server and waits for it. With keepData false the output
	 * lines are not sent back.
	 */
	public ServerRequestPacket execCommand(String command, boolean keepData) throws ServerException {
		return request("EXEC", new String[] {"", flag(keepData), "0", command});
	}

	/**
	 * Runs several command lines one after another and stops at the first that fails. The packet
	 * is that of the last line run, with the output of all of them.
	 */
	public ServerRequestPacket execCommand(String[] commands, boolean keepData) throws ServerException {
		ServerRequestPacket packet = new ServerRequestPacket();
		java.util.List<String> output = new java.util.ArrayList<String>();
		for (String command : commands) {
			packet = execCommand(command, keepData);
			if (packet.dataFromServer != null) {
				output.addAll(java.util.Arrays.asList(packet.dataFromServer));
			}
			if (packet.statusCode != 0) {
				break;
			}
		}
		packet.dataFromServer = output.toArray(new String[0]);
		return packet;
	}

	/**
	 * Starts a command line and returns at once; the outcome arrives on the request's own thread
	 * through the callback. With noCharTranslation the output also comes back untranslated, as the
	 * bytes in auxData. Interrupting the returned handle stops the request, and the callback gets
	 * returnInterrupted.
	 */
	public Interruptible execCommand(final String command, final boolean keepData, final boolean noCharTranslation,
			final RequestCallbackIntf callback, final Object userObject) throws ServerException {
		if (!isUsable()) {
			throw new ServerException(STATUS_CONNECTION_FAILED, ERR_Request_stopped);
		}
		final Thread worker = new Thread("ServerRequest: " + command) {
			public void run() {
				try {
					ServerRequestPacket packet = request("EXEC",
							new String[] {"", flag(keepData), flag(noCharTranslation), command});
					callback.returnSRPacket(packet, userObject);
				} catch (ServerException e) {
					if (stopped_ || isInterrupted()) {
						callback.returnInterrupted(new InterruptedException(e.getErrorMsg()), userObject);
					} else {
						callback.returnException(e, userObject);
					}
				}
			}
		};
		worker.setDaemon(true);
		worker.start();
		return new Interruptible() {
			public void interrupt() {
				worker.interrupt();
				StopServerIntf();
			}
		};
	}

	/**
	 * Starts a command line on the server and answers at once, without its output.
	 */
	public ServerRequestPacket execInBackground(String command) throws ServerException {
		return request("BACKGROUND", new String[] {"", command});
	}

	/**
	 * Runs one command line given in pieces (the program, then its arguments); the server joins
	 * them and does not filter the output.
	 */
	public ServerRequestPacket execBypassSanityCheckCommand(String[] argv) throws ServerException {
		return request("EXECV", join(new String[] {"", flag(true)}, argv));
	}

	/** Runs bplist from the server's bin folder with the given arguments. */
	public ServerRequestPacket execCommandBpList(String arguments) throws ServerException {
		return execCommand("\"" + getNBBinPath() + "bplist\" " + arguments, true);
	}

	/** Runs bplist like execCommandBpList; the whole channel carries UTF-8. */
	public ServerRequestPacket execCommandBpListUTF8(String arguments) throws ServerException {
		return execCommandBpList(arguments);
	}

	/** Runs bprestore from the server's bin folder with the given arguments. */
	public ServerRequestPacket execCommandBpRestore(String arguments) throws ServerException {
		return execCommand("\"" + getNBBinPath() + "bprestore\" " + arguments, true);
	}

	/**
	 * Runs a policy-attribute command with its further arguments appended.
	 */
	public ServerRequestPacket execModifyPolicyAttributesCommand(String command, String otherArguments,
			boolean keepData) throws ServerException {
		return execCommand(otherArguments == null ? command : command + " " + otherArguments, keepData);
	}

	/**
	 * Runs a command line on another host through the master (credentials: unused, null); in the
	 * background it is only started, otherwise its output comes back.
	 */
	public ServerRequestPacket bpcdExecuteCommand(Object credentials, String host, String command,
			boolean inBackground) throws ServerException {
		if (inBackground) {
			return request("BACKGROUND", new String[] {host, command});
		}
		return request("EXEC", new String[] {host, "1", "0", command});
	}

	// ------------------------------------------------------------------ files

	public ServerRequestPacket readFile(String path) throws ServerException {
		return request("READ", new String[] {"", path, "1", "0"});
	}

	/** Reads a file of another host. */
	public ServerRequestPacket readFile(String path, String host) throws ServerException {
		return request("READ", new String[] {host, path, "1", "0"});
	}

	/** Reads count lines from line first (1-based) on. */
	public ServerRequestPacket readFile(String path, int first, int count) throws ServerException {
		return request("READ", new String[] {"", path, String.valueOf(first), String.valueOf(count)});
	}

	public ServerRequestPacket readLargeFileUTF8(String path) throws ServerException {
		return readFile(path);
	}

	/**
	 * Writes the lines to a new temporary file on the server; dataFromServer[0] is its path.
	 */
	public ServerRequestPacket writeFile(String[] lines) throws ServerException {
		return request("WRITE_TEMP", join(new String[] {"UTF-8"}, lines));
	}

	public ServerRequestPacket writeFileUTF8(String[] lines) throws ServerException {
		return writeFile(lines);
	}

	public ServerRequestPacket writeFile(String path, String[] lines) throws ServerException {
		return request("WRITE", join(new String[] {"", path, "UTF-8"}, lines));
	}

	/** Writes the lines one byte per character (ISO-8859-1). */
	public ServerRequestPacket writeFileInBinary(String path, String[] lines) throws ServerException {
		return request("WRITE", join(new String[] {"", path, "ISO-8859-1"}, lines));
	}

	/**
	 * Writes a file on another host (credentials, mode and flags: unused, null).
	 */
	public ServerRequestPacket bpcdWriteFileWithModeFlags(Object credentials, String host, String path,
			Object mode, Object flags, String[] lines) throws ServerException {
		return request("WRITE", join(new String[] {host, path, "UTF-8"}, lines));
	}

	/**
	 * dataFromServer[0] is "mode links owner,group size mtime atime", times in milliseconds.
	 */
	public ServerRequestPacket getFileAttr(String path) throws ServerException {
		return request("ATTR", new String[] {path});
	}

	/**
	 * One line per entry: "mode links owner,group size mtime name".
	 */
	public ServerRequestPacket getDirectoryList(String directory, boolean recursive) throws ServerException {
		return request("LIST", new String[] {directory, flag(recursive)});
	}

	public ServerRequestPacket getRealDirName(String path) throws ServerException {
		return request("REALDIR", new String[] {path});
	}

	// ------------------------------------------------------------------ hosts and data

	/** The host's configuration as KEY = value lines (status 227 when it has none). */
	public ServerRequestPacket getHostConfig(String host) throws ServerException {
		return request("GET_CONFIG", new String[] {host});
	}

	/** Sets the keys named in the KEY = value lines in the host's configuration. */
	public ServerRequestPacket updateHostConfig(String host, String[] values) throws ServerException {
		return request("UPDATE_CONFIG", join(new String[] {host}, values));
	}

	/** The configuration of the server itself. */
	public ServerRequestPacket getLocalHostConfig() throws ServerException {
		return getHostConfig("");
	}

	public ServerRequestPacket bpcdGetNBHostInfo(String host) throws ServerException {
		return request("HOST_INFO", new String[] {host});
	}

	public ServerRequestPacket getStUnitAndGroupList(Object server) throws ServerException {
		return request("REQUEST", new String[] {"getStUnitAndGroupList", String.valueOf(server)});
	}

	public ServerRequestPacket getVaultsProfiles(String server, Object vault) throws ServerException {
		return request("REQUEST", vault == null ? new String[] {"getVaultsProfiles", server}
				: new String[] {"getVaultsProfiles", server, vault.toString()});
	}

	public ServerRequestPacket getVmPoolListFromSU(String storageUnit, String server) throws ServerException {
		return request("REQUEST", new String[] {"getVmPoolListFromSU", storageUnit, server});
	}

	/**
	 * The access-control credentials of the logged-on user: user, domain, issuer, expiry, domain
	 * type text, broker, broker port, domain type. Status 106 when access control is not in use.
	 */
	public ServerRequestPacket getUserCredentialData() throws ServerException {
		return request("CREDENTIALS", new String[0]);
	}

	// ------------------------------------------------------------------ session

	/** Status 0 when the logged-on user may use the application (e.g. "Admin", "JBP"). */
	public ServerRequestPacket getAuthorization(String application, String subApplication) throws ServerException {
		return request("AUTHORIZE", new String[] {application, subApplication});
	}

	/**
	 * The logon facts: [base path, user home, file separator, install path, "true"/"false" for a
	 * Windows server, master name, bin path, admincmd path, volmgr bin path, log path]. With
	 * refresh they are asked for again, otherwise those of the logon are returned.
	 */
	public ServerRequestPacket Logon(boolean refresh) throws ServerException {
		if (refresh || logonData_ == null) {
			ServerRequestPacket p = request("LOGON_INFO", new String[0]);
			if (p.statusCode != 0) {
				return p;
			}
			logonData_ = p.dataFromServer;
		}
		ServerRequestPacket packet = new ServerRequestPacket();
		packet.dataFromServer = logonData_.clone();
		return packet;
	}

	/** True when the server runs Windows. */
	public boolean getPC() {
		return "true".equals(getLogonFact(IS_PC));
	}

	/** The host name this request connected to. */
	public String getHost() {
		return host_;
	}

	public String getUser() {
		return user_;
	}

	public String getNbLogPath() throws ServerException {
		String path = getLogonFact(NB_LOG_PATH);
		if (path == null) {
			throw new ServerException(STATUS_NOT_LOGGED_ON, ERR_Not_logged_on);
		}
		return path;
	}

	public String getNBBinPath() {
		return getLogonFact(NB_BIN_PATH);
	}

	public String getNBAdmincmdPath() {
		return getLogonFact(NB_ADMINCMD_PATH);
	}

	public String getVolmgrBinPath() {
		return getLogonFact(VOLMGR_BIN_PATH);
	}

	/**
	 * Stops the request running on this connection (from another thread): the connection is
	 * closed, the running call throws ServerException, and the pool drops the request.
	 */
	public void StopServerIntf() {
		stopped_ = true;
		close();
	}

	/**
	 * The locale the console sends to the server when it logs on, e.g. "en_US".
	 */
	public static synchronized String getLocaleSentToBpjava() {
		if (localeSentToBpjava_ == null) {
			localeSentToBpjava_ = Locale.getDefault().toString();
		}
		return localeSentToBpjava_;
	}
}
