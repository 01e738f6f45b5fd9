/*
 * Debug level constants, each a distinct single bit (4, 8, 16).
 */
package vrts.nbe;

interface NBEConstants {
    public static final int DEBUG_LEVEL_LOW = 0x0004;
    public static final int DEBUG_LEVEL_MEDIUM = 0x0008;
    public static final int DEBUG_LEVEL_HIGH = 0x0010;    
}
