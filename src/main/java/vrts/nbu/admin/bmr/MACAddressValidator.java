/*
 * Checks text typed as a MAC address, using a separator and length limit chosen by an OS code.
 * Valid characters are the hex digits plus one separator, placed last in the valid-character array
 * so setOsValue can swap it when the OS changes. isValid checks characters and maximum length as
 * the user types, while checkMAC checks the finished structure.
 */
package vrts.nbu.admin.bmr;

import java.util.StringTokenizer;

import vrts.common.utilities.CharValidator;

public class MACAddressValidator extends CharValidator {

    // addr = End Node Address (MAC address)
    private static final int MAC_LENGTH = 17; // includes delimeter ':' - ff:11:fe:33:4a:0b
	private static final int MAC_LENGTH_FOR_HP = 12;
    private int m_os;

    public static String getValidCharsForMAC(int os) {
        return getValidFirstCharsForMAC() + getSeparator(os);
    }

    public static String getValidFirstCharsForMAC() {
        return "ABCDEFabcdef0123456789";
    }

    /**
     * Codes 2, 5 and any unknown code all use ':'; code 3 returns char 0, which acts as no
     * separator.
     */
    public static char getSeparator(int os) {
        switch (os) {
            case 1:
                return '-';
            case 2:
                return ':';
			case 3:
                // HP: no separator
                return 0;
            case 4:
                return '.';
            case 5:
                return ':';
            default:
                return ':';
        }
    }

    public MACAddressValidator (int os) {
        super(getValidCharsForMAC(os), getValidFirstCharsForMAC());
        m_os = os;
    }

    /**
     * Relies on the last valid character being the separator, as the constructor builds it; the
     * default case uses code 0, which gives ':'.
     */
    public void setOsValue(int os) {
        m_os = os;
        char chars[] = getValidChars();
        // the last valid character is the separator
        switch (m_os) {
            case 1:
                chars[chars.length - 1] = getSeparator(1);
                break;
            case 2:
                chars[chars.length - 1] = getSeparator(2);
                break;
			case 3:
                chars[chars.length - 1] = getSeparator(3);
                break;
            case 4:
                chars[chars.length - 1] = getSeparator(4);
                break;
            case 5:
                chars[chars.length - 1] = getSeparator(5);
                break;
            default:
                chars[chars.length - 1] = getSeparator(0);
        }
        setValidChars(chars);
    }


    /**
     * A candidate passes only if the base check accepts its characters and it fits the OS's
     * maximum length.
     */
    public boolean isValid(String candidateString) {
        if (m_os == 3) {
            if (super.isValid(candidateString) && candidateString.length() <= MAC_LENGTH_FOR_HP) {
				return true;
			} else {
				return false;
			}
        } else {
        	if (super.isValid(candidateString) && candidateString.length() <= MAC_LENGTH) {
            	return true;
        	} else {
            	return false;
       	 	}
        }
    }


    /**
     * For code 3, only the length is checked. Otherwise the address must split into exactly six
     * groups of one or two characters: "a:b:c:d:e:f" passes, "ff:11:fe:33:4a" (five groups) fails.
     * StringTokenizer skips empty groups between repeated separators, so "aa::bb" counts as two
     * groups.
     */
    public boolean checkMAC(String addr) {
        if (m_os == 3) {
            if (addr.length() <= MAC_LENGTH_FOR_HP) {
                return true;
            } else {
                return false;
            }
        } else {
            StringTokenizer strTok = new StringTokenizer(addr, (new Character(getSeparator(m_os))).toString());
            int count = strTok.countTokens();
            if (count != 6) {
                return false;
            }

            while (strTok.hasMoreTokens()) {
                String token = strTok.nextToken();
                int len = token.length();
                if (len > 2 || len < 1) {
                    return false;
                }
            }
            return true;
        }
    }
} // class MACAddressValidator
