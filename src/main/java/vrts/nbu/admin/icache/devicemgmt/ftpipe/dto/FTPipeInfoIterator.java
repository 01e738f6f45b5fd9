package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AbstractIterator;

/**
 * This is a concrete iterator class over FTPipeInfo objects.
 * This iterator is used by the
 * command classes to store or move FTPipeInfo object across 
 * different layers for rendering data to the UI.
 */

public class FTPipeInfoIterator extends AbstractIterator 
{ 
    public FTPipeInfoIterator(){} 

    /**
    * C'tor with object ArrayList of FTPipeInfo objects.
    * @param pipeInfoArray ArrayList holding FTPipeInfo objects.
    */  
    public FTPipeInfoIterator(ArrayList pipeInfoArray) 
    { super(pipeInfoArray); }       
                                     
    /**
    * C'tor with object array of FTPipeInfo objects.
    * @param pipeInfoArray object array holding FTPipeInfo 
    *   objects.
    */          
    public FTPipeInfoIterator(Object[] pipeInfoArray) 
    { super(pipeInfoArray); }
    
    /**
    * Returns the next FTPipeInfo object from the collection.
    * @return FTPipeInfo object.
    */
    public FTPipeInfo nextFTPipeInfo()
    {
        // The cast throws ClassCastException if the backing collection holds anything else, so
        // fill it only with FTPipeInfo objects.
        return (FTPipeInfo) next();      
    }
}
