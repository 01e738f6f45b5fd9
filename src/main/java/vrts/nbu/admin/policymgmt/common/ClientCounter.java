package vrts.nbu.admin.policymgmt.common;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.icache.GlobalAttrInfo;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * This class is used to determine how many clients have been
 * added or to be added during the currently active configuration session.
 * The master server and any of its aliases (with respect to
 * different media servers) are also included in the count.
 */
public class ClientCounter implements NBUConstants, LocalizedString {

    /**
     * 0x7FFFFFFF (Integer.MAX_VALUE) means no limit. While it holds, initialize builds no lists
     * and every add, change and delete returns at once.
     */
    long maxClients = 0x7FFFFFFF; //Default
    UniqueClientListProvider provider;
    BackupPoliciesView view;       
    
    ClassCollection classCollection;

    /**
     * Filled only by initialize, and element 0 is always the master server. It never shrinks,
     * because deleteClient only searches additionalClients.
     */
    Vector preexistingClients; // included in ClientCounter.initialize
    Vector additionalClients;  // clients added during the current session
    
    /**
     * Constructor
     *
     * Reads the client limit from the global attributes, if available.
     */
    public ClientCounter(ClassCollection classCol, UniqueClientListProvider provider, BackupPoliciesView view) {
	this.provider = provider;
	this.view = view;
        this.classCollection = classCol; 

	// Without global attributes the count stays unlimited.
	GlobalAttrInfo attrInfo = ((DefaultPolicyResources) classCol.getPolicyResources()).getGlobalAttributes();
	if (attrInfo != null) {
	    maxClients = attrInfo.maxClients;
	}
    }
	

    /**
     * Initialize Client Counter.
     * Adds master server and any of its aliases.
     */
    public void initialize() {        
        //Even though the variable has a long, 
        //client count should not exceed the integer limit
        if (maxClients != 0x7FFFFFFF) {
            Collection clients = provider.getUniqueClientList(classCollection, view);

            //The only reason for this estimate is to avoid unnecessary resizing
            //which of course would happen anyway..so it is not very important
            int size = (int) maxClients + 1;
	    size = Math.max(clients.size(), size);
            
            //Include master server in the list.
            preexistingClients = new Vector(size);
            String masterServerName = (String) 
                classCollection.getPolicyResources().get("server.name");
	    
            // The master entry goes in first, so any client that resolves to the same address
            // becomes one of its aliases instead of a separate entry.
            ClientListElement pair = 
                new ClientListElement(new ClientNode(masterServerName.trim()));
            preexistingClients.addElement(pair);

            // Assumption maxClients is far less than Integer.MAX_VALUE
            additionalClients = new Vector((int)maxClients);

            Iterator iter = clients.iterator();
            
            while (iter.hasNext()) {
                
                ClientNode client = (ClientNode) iter.next();

                String clientName = client.toString();

                // Only addresses are compared here, not names. A client whose name does not
                // resolve never matches and gets an entry of its own.
                if (!inetAddrExists(preexistingClients, clientName)) {
                    pair = new ClientListElement(client);
                    preexistingClients.addElement(pair);
                }
            }
        }
    }

    /**
     * Determine the existence of a client name in the counted lists.
     */
    private boolean nameExists(String clientName) {

        // An exact, case-sensitive match against every alias needs no host lookup, so it is tried
        // before the address check.
        if (nameExists(preexistingClients, clientName))
            return true;

        return nameExists(additionalClients, clientName);
    }

    /**
     * Returns true if clientName matches one of the aliases
     * of any element in the given list.
     */
    private boolean nameExists(Vector clients, String clientName) {
        int size = clients.size();

        for (int index = 0; index < size; index++) {
            ClientListElement pair = (ClientListElement) clients.elementAt(index);
        
            int alsize = pair.aliases.size();

            for (int aindex = 0; aindex < alsize; aindex++) {
                if (clientName.equals((String) pair.aliases.elementAt(aindex))) 
                    return true;
            }
        }

        return false;

    }        

    /**
     * Determine the existence of a client based on the InetAddress.
     */
    private boolean inetAddrExists(InetAddress addr, String clientName) {

        if (inetAddrExists(preexistingClients, addr, clientName))
            return true;

        return inetAddrExists(additionalClients, addr, clientName);

    }

    /**
     * Determine if a given clientName is one of the client's
     * aliases or names under a media server.
     */ 
    private boolean inetAddrExists(Vector clients, String clientName) {
        // An unresolvable name leaves addr null, and a null address matches nothing.
        InetAddress addr = null; 

        try {   
            addr = InetAddress.getByName(clientName);
        } catch (UnknownHostException e) {
            //do nothing
        }
        
        return inetAddrExists(clients, addr, clientName);
    }


    
    /**
     * Another clientName is found with the same inetAddr. 
     * If so add the new clientName as it's alias
     */
    private boolean inetAddrExists(Vector clients, InetAddress addr, String clientName) {
        
        // Side effect: on a match clientName is recorded as another alias of that element, so
        // later name checks find it without resolving it again.
        int size = clients.size();
        
        for (int index = 0; index < size; index++) {
             
            ClientListElement pair =  (ClientListElement) clients.elementAt(index);
            
            if ((addr != null && pair.inetAddr != null)) {
                
                if (addr.equals(pair.inetAddr)) { 
                    pair.aliases.addElement(clientName);
                    return true;
                }
            }
        } 

        return false;
    }
 
    /**
     * Add client unless the client (or associated aliases)
     * are already in the list.
     */
    public void addClient(String clientName) throws NodeNameException {
    
        if (unlimitedCount() == true) {
            return;
        }
       
        clientName = clientName.trim();

        if (!nameExists(clientName)) {
            InetAddress inetAddr = null;
     
            try {
                inetAddr = InetAddress.getByName(clientName);
            } catch (UnknownHostException e) {
            //  do nothing
            }
            // Example with maxClients 2: master plus c1 is 2 entries, so c2 is added (2 < 3) and
            // c3 throws (3 >= 3). The master never uses up a client slot. A name that matches an
            // existing entry by name or by address is never counted.
            if (!inetAddrExists(inetAddr, clientName)) {
                //maxClients is far less than Integer.MAX_VALUE
                if (preexistingClients.size() + additionalClients.size() >= (maxClients + 1))
                    throw new NodeNameException(Util.format(CLIENT_LIMIT_EXCEEDED_MSG, 
                                String.valueOf(maxClients)));
                additionalClients.addElement(new ClientListElement(clientName, inetAddr));
            }
        }
    }
    
    /**
     * Change a Client name.
     * The old name is deleted from the clients added during this
     * session and the new name is then added.
     */
    public void changeClient(ClientNode node, String newName)
            throws NodeNameException {
    
        if (unlimitedCount() == true) {
            return;
        }

        // Deleting first frees the renamed client's slot for the limit check. If addClient then
        // throws, the old entry stays removed.
        deleteClient(node.toString().trim());
        addClient(newName); // will check for duplicates etc
    }

        
    /**
     * Remove a client.
     */
    public void deleteClient(String clientName) {
        
        if (unlimitedCount() == true) {
            return;
        }
        
        clientName = clientName.trim();
        int size = additionalClients.size();

        for (int index = 0; index < size; index++) {
             
            ClientListElement pair =  (ClientListElement) additionalClients.elementAt(index);
            int countSize = pair.aliases.size();

            for (int inner = 0; inner < countSize; inner++) {
                String aliasName = (String) pair.aliases.elementAt(inner);
                
                // Matching any alias removes the whole element with all its aliases. The method
                // returns at once because size would be stale after the removal.
                if (clientName.equals(aliasName)) {
                    pair.aliases.removeAllElements();
                    additionalClients.removeElementAt(index);
                    return;
                }
            }
        }

    }

    private boolean unlimitedCount() {
        if (maxClients == 0x7FFFFFFF)
            return true;
        else
            return false;
    }
                                
    class ClientListElement {
        InetAddress inetAddr;
        // Problem: unlimited aliases allowed..maybe we
        // can define a threshold and if crossed use a Set.
        Vector aliases = new Vector(5);

        public ClientListElement(ClientNode aClient) {
            this(aClient.toString(), aClient.getInetAddr());
        }

        public ClientListElement(String clientName, InetAddress address) {

            inetAddr = address;
            // Resolve only when the caller gave no address. If it fails, inetAddr stays null and
            // the element can only be matched by its alias names.
            if (inetAddr == null) {
                try {
                    inetAddr = InetAddress.getByName(clientName);
                } catch (UnknownHostException e) {
                    //do nothing, do not make a big deal
                }
            }
                aliases.addElement(clientName);    
            }            
      }
}
