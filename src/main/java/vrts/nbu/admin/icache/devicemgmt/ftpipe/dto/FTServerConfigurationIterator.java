package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AbstractIterator;

/**
 * This is a concrete iterator class over FTServerConfigurationInfo objects.
 * This iterator is used by the
 * command classes to store or move FTServerConfigurationInfo object across 
 * different layers for rendering data to the UI.
 */

public class FTServerConfigurationIterator extends AbstractIterator 
{ 
    public FTServerConfigurationIterator(){} 

    /**
    * C'tor with object ArrayList of FTServerConfigurationInfo objects.
    * @param serverConfInfoArray ArrayList holding FTServerConfigurationInfo objects.
    */  
    public FTServerConfigurationIterator(ArrayList serverConfInfoArray) 
    { super(serverConfInfoArray); }       
                                     
    /**
    * C'tor with object array of FTServerConfigurationInfo objects.
    * @param serverConfInfoArray object array holding FTServerConfigurationInfo 
    *   objects.
    */          
    public FTServerConfigurationIterator(Object[] serverConfInfoArray) 
    { super(serverConfInfoArray); }
    
    /**
    * Returns the next FTServerConfigurationInfo object from the collection.
    * @return FTServerConfigurationInfo object.
    */
    public FTServerConfigurationInfo nextFTServerConfInfo()
    {
        // The cast throws ClassCastException if the backing collection holds anything else, so
        // fill it only with FTServerConfigurationInfo objects.
        return (FTServerConfigurationInfo) next();      
    }
}
