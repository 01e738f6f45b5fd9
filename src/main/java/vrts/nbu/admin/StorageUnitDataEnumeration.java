package vrts.nbu.admin;

import java.util.Enumeration;

import vrts.nbu.admin.icache.intf.IStorageUnitData;

/**
 * An enumeration of storage units and storage unit groups.
 */
public abstract class StorageUnitDataEnumeration implements Enumeration {

    public abstract boolean hasMoreElements();

    public abstract IStorageUnitData nextElement();
}
