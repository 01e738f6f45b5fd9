/*
 * Pairs a Subject and server name with a ServerPortal, and keeps a reference count that callers
 * raise and lower under its own lock.
 */
package vrts.nbu.admin.icache;

import javax.security.auth.Subject;

// Encapsulates the necessary information for the CombineServerPortal
class ServerPortalEntry {
    Subject subject_;
    String serverName_;
    int refCount_ = 0;
    /**
     * Every count change locks this object rather than the entry itself.
     */
    Object refCountLock_ = new Object();
    ServerPortal serverPortal_;
    
    protected ServerPortalEntry(Subject subject, String serverName,
    ServerPortal serverPortal) {
        subject_ = subject;
        serverName_ = serverName;
        serverPortal_ = serverPortal;
        // The creator counts as the first reference, so the count is 1 after construction.
        synchronized (refCountLock_) {
            ++refCount_;
        }
    }
    
    protected Subject getSubject() {
        return subject_;
    }
    
    protected String getServerName() {
        return serverName_;
    }
    
    protected ServerPortal getServerPortal() {
        return serverPortal_;
    }
    
    protected void incrementRefCount() {
        synchronized (refCountLock_) {
            ++refCount_;
        }
    }
    
    protected int decrementRefCount() {
        synchronized (refCountLock_) {
            // Returns the count after decrementing; for example, one increment after construction
            // gives 2, then two decrements return 1 and then 0.
            return --refCount_;
        }
    }
}
