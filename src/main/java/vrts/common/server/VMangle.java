package vrts.common.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Obfuscates passwords before they are sent to the server: the UTF-8 bytes of the text are XOR-ed
 * with a key stream made of SHA-256 digests of the key, the salt and a block number, and written
 * as hex digits. The server, knowing key and salt, reverses it.
 */
public class VMangle {

	private static MessageDigest digest_ = null;

	/**
	 * Prepares the digest the mangling uses; fails when the Java runtime has no SHA-256.
	 */
	public static synchronized void init() {
		if (digest_ == null) {
			try {
				digest_ = MessageDigest.getInstance("SHA-256");
			} catch (NoSuchAlgorithmException e) {
				throw new IllegalStateException("SHA-256 is not available: " + e.getMessage());
			}
		}
	}

	/**
	 * Returns the text mangled with key and salt as lower-case hex digits; null for null text.
	 */
	public static String mangle(String key, String salt, String text) {
		if (text == null) {
			return null;
		}
		MessageDigest digest;
		synchronized (VMangle.class) {
			init();
			try {
				digest = (MessageDigest) digest_.clone();
			} catch (CloneNotSupportedException e) {
				throw new IllegalStateException(e.getMessage());
			}
		}
		byte[] data = text.getBytes(StandardCharsets.UTF_8);
		StringBuffer out = new StringBuffer(data.length * 2);
		byte[] block = null;
		for (int i = 0; i < data.length; i++) {
			if (i % 32 == 0) {
				block = digest.digest((key + "\0" + salt + "\0" + (i / 32)).getBytes(StandardCharsets.UTF_8));
			}
			int b = (data[i] ^ block[i % 32]) & 0xff;
			out.append(Character.forDigit(b >> 4, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return out.toString();
	}
}
