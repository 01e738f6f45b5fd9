package vrts.nbu;

/**
 * Names shared by the media and device management parts (messages, dialog titles, sizes). Each
 * area adds the names its classes use.
 */
public interface VMConstants extends LocalizedConstants
{
}
