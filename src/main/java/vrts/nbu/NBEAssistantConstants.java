package vrts.nbu;

/**
 * Marks the constants of the console's assistant wizards; the wizards' own constant interfaces
 * extend it.
 */
public interface NBEAssistantConstants {
}
