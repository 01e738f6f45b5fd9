package vrts.common.utilities;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Checks host names and IP addresses. As a text validator it accepts partial input, an empty
 * text included, as long as every character can be part of a host name.
 */
public class HostnameValidator implements InputTextValidator {

    static final String ERR_Invalid_Host = ResourceTranslator.translateDefaultBundle(
        "JcUtilHV0001", "''{0}'' is not a valid host name, IP address or network.");

    public HostnameValidator() {
    }

    public boolean isValid(String value) {
        if (value == null) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!isValid(value.charAt(i), i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks a character at a position of a host name: a name does not start with a minus or a
     * period.
     */
    public boolean isValid(char c, int index) {
        if (index == 0 && (c == '-' || c == '.')) {
            return false;
        }
        return isValid(c);
    }

    /**
     * @return whether the character can be part of a host name or of an IPv4 or IPv6 address
     */
    public boolean isValid(char c) {
        return (c < 128 && Character.isLetterOrDigit(c)) || c == '-' || c == '.' || c == '_' || c == ':';
    }

    /**
     * @return whether the text is a complete host name or IP address
     */
    public static boolean isValidHost(String host) {
        return !Util.isBlank(host) && new HostnameValidator().isValid(host.trim());
    }

    /**
     * @return null when the text is a host name, an IP address or a network given as
     *         address/prefix length; otherwise the message to show
     */
    public static String validateHost(String host) {
        String address = (host == null ? "" : host.trim());
        int slash = address.indexOf('/');
        if (slash >= 0) {
            String prefix = address.substring(slash + 1);
            address = address.substring(0, slash);
            if (!prefix.matches("\\d{1,3}") || Integer.parseInt(prefix) > (address.indexOf(':') >= 0 ? 128 : 32)) {
                return Util.format(ERR_Invalid_Host, host);
            }
        }
        if (!isValidHost(address)) {
            return Util.format(ERR_Invalid_Host, host);
        }
        return null;
    }

    /**
     * @return whether the text is an IPv4 address in dotted decimal form
     */
    public static boolean isValidIPAddress(String address) {
        try {
            IPToArray(address);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * @return the four parts of an IPv4 address in dotted decimal form
     * @throws NumberFormatException when the text is no such address
     */
    public static int[] IPToArray(String address) throws NumberFormatException {
        String[] parts = (address == null ? new String[0] : address.trim().split("\\.", -1));
        if (parts.length != 4) {
            throw new NumberFormatException("not an IPv4 address: " + address);
        }
        int[] ip = new int[4];
        for (int i = 0; i < 4; i++) {
            if (!parts[i].matches("\\d{1,3}")) {
                throw new NumberFormatException("not an IPv4 address: " + address);
            }
            ip[i] = Integer.parseInt(parts[i]);
            if (ip[i] > 255) {
                throw new NumberFormatException("not an IPv4 address: " + address);
            }
        }
        return ip;
    }

    /**
     * Two names stand for the same host when they are equal apart from case, or when one is a
     * short name equal to the first label of the other, as "alpha" and "alpha.example.com".
     */
    public static boolean isSameHost(String host1, String host2) {
        if (host1 == null || host2 == null) {
            return false;
        }
        String a = host1.trim();
        String b = host2.trim();
        if (a.equalsIgnoreCase(b)) {
            return true;
        }
        if (a.length() == 0 || b.length() == 0 || isValidIPAddress(a) || isValidIPAddress(b)) {
            return false;
        }
        int dotA = a.indexOf('.');
        int dotB = b.indexOf('.');
        if ((dotA < 0) == (dotB < 0)) {
            return false;
        }
        String shortA = (dotA < 0 ? a : a.substring(0, dotA));
        String shortB = (dotB < 0 ? b : b.substring(0, dotB));
        return shortA.equalsIgnoreCase(shortB);
    }

    /**
     * @return whether the host is this machine
     * @throws UnknownHostException when the name cannot be resolved
     */
    public static boolean isLocalHost(String host) throws UnknownHostException {
        InetAddress address = InetAddress.getByName(host);
        if (address.isLoopbackAddress() || address.isAnyLocalAddress()) {
            return true;
        }
        try {
            return NetworkInterface.getByInetAddress(address) != null;
        } catch (SocketException e) {
            return false;
        }
    }
}
