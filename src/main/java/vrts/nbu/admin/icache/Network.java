/*
 * Models a network as a base address plus a mask and tests whether an address belongs to it.
 * Helpers convert IPv4 addresses to and from big-endian ints. When no mask is given, computeMask
 * infers one from the trailing zero bits of the network address, using ipv4AddressToInt and
 * intToIPv4Address. contains compares bytes under the mask. The static helpers derive a network
 * address from a host name and an int mask, or print each local interface with its addresses.
 */
package vrts.nbu.admin.icache;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class Network
{
    private final InetAddress network;
    private final InetAddress netmask;

    public Network(InetAddress network, InetAddress netmask)
    {
        this.network = network;
        this.netmask = netmask;
    }

    /**
     * Infers the mask from the address itself, so the address must be IPv4 (IPv6 throws
     * IllegalArgumentException), and a zero address leaves netmask null.
     */
    public Network(InetAddress address)
    {
        this.network = address;
        this.netmask = computeMask(address);
    }

    private static InetAddress intToIPv4Address(int i)
    {
        byte address[] = new byte[4];
        address[0] = (byte)(i >> 24 & 255);
        address[1] = (byte)(i >> 16 & 255);
        address[2] = (byte)(i >> 8 & 255);
        address[3] = (byte)(i & 255);

        InetAddress result = null;
        try
        {
            result = InetAddress.getByAddress(address);
        }
        catch(UnknownHostException e) { }
        return result;
    }


    /**
     * Packs the four bytes big-endian, masking each with 255 so that negative byte values do not
     * spread sign bits into the higher bytes.
     */
    private static int ipv4AddressToInt(InetAddress address)
    {
        if(address instanceof Inet6Address)
        {
            throw new IllegalArgumentException("IPv6 address used in IPv4 context");
        } else
        {
            byte bytes[] = address.getAddress();
            return (bytes[0] & 255) << 24 | (bytes[1] & 255) << 16 | (bytes[2] & 255) << 8 | bytes[3] & 255;
        }
    }

    private static InetAddress computeMask(InetAddress address)
    {
        int mask = ipv4AddressToInt(address);
        if(mask != 0)
        {
            int full = -1;
            for(int mask_inc = 255 | mask; (mask ^ mask_inc) == 255; mask_inc = 255 | mask)
            {
                mask >>= 8;
                full <<= 8;
            }

            for(int mask_inc = 1 | mask; (mask ^ mask_inc) == 1; mask_inc = 1 | mask)
            {
                mask >>= 1;
                full <<= 1;
            }

            return intToIPv4Address(full);
        } else
        {
            return null;
        }
    }

    public boolean contains(InetAddress address)
    {
        byte netAddr[] = network.getAddress();
        byte maskAddr[] = netmask.getAddress();
        byte otherAddr[] = address.getAddress();
        // An IPv4 and an IPv6 address differ in byte count, so they are never reported as being in
        // the same network.
        if(netAddr.length != maskAddr.length || maskAddr.length != otherAddr.length)
            return false;
        for(int i = 0; i < maskAddr.length; i++)
        {
            int mask = maskAddr[i] & 255;
            if((netAddr[i] & mask) != (otherAddr[i] & mask))
                return false;
        }

        return true;
    }


    public static InetAddress getLocalNetwork(String localHost, int mask)
    {
        byte hostAddr[] = null;
        InetAddress host = null;
        try
        {
            host = InetAddress.getByName(localHost);
            hostAddr = host.getAddress();
            byte maskAddr[] = intToIPv4Address(mask).getAddress();
            // An IPv6 host yields 16 bytes against the 4-byte mask, so null is returned.
            if(hostAddr.length != maskAddr.length)
                return null;
            byte networkAddr[] = new byte[hostAddr.length];
            for(int i = 0; i < hostAddr.length; i++)
                networkAddr[i] = (byte)(hostAddr[i] & maskAddr[i]);

            return InetAddress.getByAddress(networkAddr);
        }
        catch(UnknownHostException e)
        {
            // A resolution failure is printed and falls through to the null return.
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Writes each interface's names and addresses to standard output; a SocketException during
     * enumeration is printed and ends the listing.
     */
    public static void printLocalNetworks()
    {
        try
        {
            for(Enumeration nei = NetworkInterface.getNetworkInterfaces(); nei.hasMoreElements(); )
            {
                NetworkInterface ni = (NetworkInterface)nei.nextElement();
                toString(ni);
            }

        }
        catch(SocketException e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Turns "a.b.c.d/n" into the dotted network address; text without a slash is returned
     * unchanged.
     */
    private static String parseIP(String netStr)
    {
        if(netStr.indexOf('/') == -1)
            return netStr;
        
        int mask_bits = Integer.parseInt(netStr.substring(netStr.indexOf('/') + 1));
        String ip = netStr.substring(0, netStr.indexOf('/'));
        int ip_numeric[] = new int[4];
        String s[] = ip.split("\\.");
        for(int i = 0; i < s.length; i++)
            ip_numeric[i] = Integer.parseInt(s[i]);

        long ip2 = (long)ip_numeric[0] << 24 | (long)ip_numeric[1] << 16 | (long)ip_numeric[2] << 8 | (long)ip_numeric[3];
        long pow = (long)Math.pow(2D, mask_bits + 1) - 1L << 32 - mask_bits;
        long net_id = ip2 & pow;
        return (new StringBuilder()).append("").append(net_id >> 24 & 255L).append(".").append(net_id >> 16 & 255L).append(".").append(net_id >> 8 & 255L).append(".").append(net_id & 255L).toString();
    }

    /**
     * Prints the display name, the name and one line per bound address, then the string "\n",
     * which println follows with a second line break.
     */
    private static void toString(NetworkInterface ni)
    {
        System.out.println((new StringBuilder()).append("Display name: ").append(ni.getDisplayName()).toString());
        System.out.println((new StringBuilder()).append("Name: ").append(ni.getName()).toString());
        Enumeration inetAddresses = ni.getInetAddresses();
        while(inetAddresses.hasMoreElements()) 
        {
            InetAddress ia = (InetAddress)inetAddresses.nextElement();
            System.out.println((new StringBuilder()).append("InetAddress: ").append(ia).toString());
        }
        System.out.println("\n");
    }
}
