/*
 * Event carrying the full disk group model and, optionally, the disk groups that changed. The
 * single-group constructor wraps its argument in a one-element array, while the model-only
 * constructor leaves the changed list null. getOpenStorageDGList derives the open storage subset
 * of the model and caches it.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import java.util.ArrayList;
import java.util.EventObject;

import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;

public class NBDGModelEvent extends EventObject {
    
    private NBDiskGroupInfo[] m_NBDGModel;
    
    private NBDiskGroupInfo[] m_changedDGs;
    
    private NBDiskGroupInfo[] m_arrayDiskDGList;
    
    private NBDiskGroupInfo[] m_openStorageDGList;
    
    private boolean m_mediaServerListChanged;
    
    public NBDGModelEvent(Object source, NBDiskGroupInfo changedDG,
            NBDiskGroupInfo[] model) {
        super(source);
        this.m_changedDGs = new NBDiskGroupInfo[1];
        // A null changedDG still yields a one-element array holding null.
        this.m_changedDGs[0] = changedDG;
        this.m_NBDGModel = model;
    }
    
    public NBDGModelEvent(Object source, NBDiskGroupInfo[] changedDGs,
            NBDiskGroupInfo[] model) {
        super(source);
        this.m_changedDGs = changedDGs;
        this.m_NBDGModel = model;
    }

    public NBDGModelEvent(Object source, NBDiskGroupInfo[] model) {
        super(source);
        this.m_NBDGModel = model;
    }

    public NBDiskGroupInfo[] getChangedDGs() {
        return this.m_changedDGs;
    }
    
    public NBDiskGroupInfo[] getNBDGModel() {
        return this.m_NBDGModel;
    }
    
    public NBDiskGroupInfo[] getOpenStorageDGList() {
        // Filters only once and then reuses the cached result, which stays valid because the model
        // is never reassigned after construction. A null model gives null, and an empty model
        // gives an empty array. Every model element must be non-null, because isOpenStorageType is
        // called on each. Example: three groups, two of them open storage, yield those two in
        // model order.
        if ((this.m_openStorageDGList == null) && (this.m_NBDGModel != null)) {
            ArrayList arraylist = new ArrayList();
            for (int i = 0; i < this.m_NBDGModel.length; i++) {
                if (this.m_NBDGModel[i].isOpenStorageType()) {
                    arraylist.add(this.m_NBDGModel[i]);
                }
            }
            this.m_openStorageDGList = (NBDiskGroupInfo[]) arraylist
                    .toArray(new NBDiskGroupInfo[0]);
        }
        return this.m_openStorageDGList;
    }
    
    public boolean isMediaServerListChanged() {
        return this.m_mediaServerListChanged;
    }
    
    public void setMediaServerListChanged(boolean newState) {
        this.m_mediaServerListChanged = newState;
    }
}
