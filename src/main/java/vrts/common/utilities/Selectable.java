package vrts.common.utilities;

/**
 * Marks the types whose objects the user can select in the backup and restore trees and tables.
 */
public interface Selectable {
}
