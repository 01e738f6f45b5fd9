package vrts.nbu.admin.policymgmt.command;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Debug;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.StorageUnitDataEnumeration;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.icache.AnyAvailableStorageUnitData;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IStorageUnitAgent;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;

/**
 * Command to fetch the storage unit list.
 *
 *	The command fetches the storage units defined in the configuration
 * and adds an "any available" entry.
 */
public class ListStorageUnitsCommand
	extends Command
	implements Cloneable, StorageUnitDataProvider {

    /**
     * Storage unit list filled by execCommand; processResults does nothing here.
     */
    private IStorageUnitAgent agent;

    private Vector unitsList;
    private Hashtable unitInfoHash;

    public void processResults() throws CommandOutputException {
    } // can't do anything when there is no parameter

    // accessor functions
    public int getStorageUnitCount() {
        // Zero until execCommand has loaded the list.
        return unitsList != null ? unitsList.size() : 0;
    }

    /**
     * Get the type of the storage unit.
     */
    public int getStorageUnitType(String sUnitName) {
        // Throws NullPointerException for an unknown name or before the list is loaded.
        return getStorageUnitInfo(sUnitName).getSUDataTypeID();
    }

    private IStorageUnitData getStorageUnitInfo(String sUnitName) {
        if(unitInfoHash != null) {
            // default unit is stored under "any available" and under this object's reference
			Object o = (sUnitName != null) ? (Object) sUnitName : (Object) this;
            return (IStorageUnitData)unitInfoHash.get(o);
        }
        return null;
    }

    public StorageUnitDataEnumeration getStorageUnitEnumeration() {
        // Throws NullPointerException before execCommand; enumerateStorageUnits turns that into an
        // empty enumeration.
        final Enumeration elements = unitsList.elements();
        return new StorageUnitDataEnumeration() {
            public boolean hasMoreElements() {
                // NullPointer caught in caller
                return elements.hasMoreElements();
            }

            public IStorageUnitData nextElement() throws NoSuchElementException {
                // NullPointer caught in caller
                // the getStorageUnitInfo(String) handles the null group name
                return getStorageUnitInfo((String) elements.nextElement());
            }
        };
    }

    // cloning (shallow)
    protected Object clone() throws CloneNotSupportedException {
        // Shallow copy: the clone shares agent, unitsList and unitInfoHash with the original.
        Object copy = super.clone();

        return copy;
    }

	String getCommandDirectory(ServerRequest pReq) 
	{ return ""; }

    /** Function to get the fully qualified command */
    public String buildactivateDeactivateBuilder(ServerRequest pReq) 
    {
	return "";
    }

    /**
     * Executes the command.
     */
    public void execCommand(ServerPortal serverPortal) {
        if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
            debugPrintln(TIMING_DEBUG_LEVEL, "execCommand(): start");
        }

        if (Debug.doDebug(HI_PRI_DEBUG_LEVEL)) {
            debugPrintln(HI_PRI_DEBUG_LEVEL, "library call is: BPCD_GET_STUNIT_LIST");
        }
        
		agent = serverPortal.getStorageUnitAgent();
        IStorageUnitData[] dataList = null;

		try {
			// On PortalException the list is not rebuilt and commandErrorMessage carries the
			// message.
			dataList = agent.fetchStorageUnitDataList(false);
            initializeList(dataList);
		} catch (PortalException pe) {
			debugPrintln(HI_PRI_DEBUG_LEVEL, "execCommand(): detected error status code " +
												pe.getStatusCode());
            commandErrorMessage = pe.getMessage();
		}

        if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
            debugPrintln(TIMING_DEBUG_LEVEL, "execCommand(): end");
        }
    }

    // initialize the list of storage units
    private void initializeList(IStorageUnitData[] dataList) {
        // Capacity is at least 1 even when no data came back.
        unitsList = new Vector(dataList != null ? dataList.length : 1);
        unitInfoHash = new Hashtable();

        // define default group for all storage units
        // use this object to signify the "any available" group
        AnyAvailableStorageUnitData anyAvailable =
        new AnyAvailableStorageUnitData(getServerName());
        
		// The "any available" entry is reachable by a null name and by its well-known string, but
		// it is never in unitsList, so enumerations leave it out.
		unitInfoHash.put(this, anyAvailable);
        
		// copy it to the well-known id
		unitInfoHash.put(LocalizedConstants.ANY_AVAILABLE_STRING, anyAvailable);

        // Real units are added only when returnCode is 0; otherwise only the "any available"
        // entries exist.
        if (returnCode == 0 && dataList != null) {
            for (int i = 0; i < dataList.length; i++) {
                IStorageUnitData sUnit = dataList[i];
                String sUnitName = sUnit.getLabel();
                unitsList.addElement(sUnitName);
                unitInfoHash.put(sUnitName, sUnit);
            }
        }
    }      //initializeList

	/**
	 * Get the storage unit identified by the name;
	 * @param name the name of the storage unit
	 *
	 * @return the storage unit data
	 *
	 */
	public IStorageUnitData getStorageUnit(String name) {
		return getStorageUnitInfo(name);
	}

	/**
	 * Enumerate storage units
	 *
	 * @return enumeration of storage units' data
	 */
	public StorageUnitDataEnumeration enumerateStorageUnits() {
		try {
			return getStorageUnitEnumeration();
		} catch (NullPointerException npe) {
			return new StorageUnitDataEnumeration() {
				public boolean hasMoreElements() {
					return false;
				}

				public IStorageUnitData nextElement() throws NoSuchElementException {
					throw new NoSuchElementException();
				}
			};
		}
	}
}
