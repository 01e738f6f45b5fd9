package vrts.nbu.admin.common;

import vrts.common.utilities.ResourceTranslator;

/**
 * Constants of the storage unit classes and of the views that choose storage.
 */
public interface StorageUnitConstants
{
    /** Shown where an operation has no storage of its own. */
    public static final String NO_STORAGE_STRING = ResourceTranslator.translateDefaultBundle("JnBsucLC0001", "No storage");
}
