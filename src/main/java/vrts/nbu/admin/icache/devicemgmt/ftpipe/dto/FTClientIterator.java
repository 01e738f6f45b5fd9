package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AbstractIterator;

/**
 * This is a concrete iterator class over FTClientInfo objects.
 * This iterator is used by the
 * command classes to store or move FTClientInfo object across 
 * different layers for rendering data to the UI.
 */

public class FTClientIterator extends AbstractIterator 
{ 
    public FTClientIterator(){} 

    /**
    * C'tor with object ArrayList of FTClientInfo objects.
    * @param clientArray ArrayList holding FTClientInfo objects.
    */  
    public FTClientIterator(ArrayList clientArray) 
    { super(clientArray); }       
                                     
    /**
    * C'tor with object array of FTClientInfo objects.
    * @param clientArray object array holding FTClientInfo 
    *   objects.
    */          
    public FTClientIterator(Object[] clientArray) 
    { super(clientArray); }
    
    /**
    * Returns the next FTClientInfo object from the collection.
    * @return FTClientInfo object.
    */
    public FTClientInfo nextFTClientInfo()
    {
        // The cast throws ClassCastException if the backing collection holds anything else, so
        // fill it only with FTClientInfo objects.
        return (FTClientInfo) next();      
    }
}
