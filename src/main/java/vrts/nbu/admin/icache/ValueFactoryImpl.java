/*
 * Unmarshals CORBA valuetypes for one repository id that is fixed when the factory is built.
 * read_value compares that id with each known helper's id in turn. On the first match, it has the
 * CORBA 2.3 input stream fill a fresh anonymous subclass of the matching value class and returns
 * it. An id that matches none of them yields null rather than an exception. One factory instance
 * serves exactly one id.
 */
package vrts.nbu.admin.icache;

import Symantec.NetBackup.SL.HPMgmt.SPSCredentials;
import Symantec.NetBackup.SL.HPMgmt.SPSCredentialsHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfoHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo_in;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo_inHelper;
import Symantec.NetBackup.TL.Framework.Message;
import Symantec.NetBackup.TL.Framework.MessageHelper;
import Symantec.NetBackup.TL.Framework.MessageItem;
import Symantec.NetBackup.TL.Framework.MessageItemHelper;
import Symantec.NetBackup.TL.Framework.ServiceExceptionDetails;
import Symantec.NetBackup.TL.Framework.ServiceExceptionDetailsHelper;
import Symantec.NetBackup.TL.Framework.StringMessageItem;
import Symantec.NetBackup.TL.Framework.StringMessageItemHelper;

import Veritas.NetBackup.HostSessionInfo;
import Veritas.NetBackup.HostSessionInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Implementation for ValueFactory.
 */
public class ValueFactoryImpl implements ValueFactory {
    
    /**
     * Repository id this factory answers for. read_value calls equals on it, so it must be
     * non-null or a NullPointerException is thrown on the first read.
     */
    private String interFaceID;
    
    /**
     * Constructor 
     * @param interFaceID interface id.
     */
    public ValueFactoryImpl(String interFaceID){ 
	
        this.interFaceID = interFaceID;
    }

    /**
     * This is interface implementation method for ValueFactory.
     * @param inStream input stream to read the value from.
     * @return serializable object, or null for an unknown interface id.
     */
    public Serializable read_value(InputStream inStream) {
        
        // Each branch passes a new instance with an empty anonymous body {}, which gives a
        // concrete object even when the value class cannot be instantiated directly;
        // read_value(Serializable) fills its state from the stream and returns it.
        if (interFaceID.equals(VolumePoolInfoHelper.id())) {
             
            return inStream.read_value(new Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo() {});
            
        } else if (interFaceID.equals(VolumePoolInfo_inHelper.id())) {
             
            return inStream.read_value(new VolumePoolInfo_in() {});
            
        } else if (interFaceID.equals(ServiceExceptionDetailsHelper.id())) {
            
            return inStream.read_value(new ServiceExceptionDetails() {});
            
        } else if (interFaceID.equals(MessageHelper.id())) {
            
            return inStream.read_value(new Message() {});
            
        } else if (interFaceID.equals(MessageItemHelper.id())) {
            
            return inStream.read_value(new MessageItem() {});
            
        } else if (interFaceID.equals(StringMessageItemHelper.id())) {
            
            return inStream.read_value(new StringMessageItem() {});
            
        } else if (interFaceID.equals(SPSCredentialsHelper.id())) {
            
            return inStream.read_value(new SPSCredentials() {});
            
        } else if (interFaceID.equals(HostSessionInfoHelper.id())) {
            
            return inStream.read_value(new HostSessionInfo() {});
            
        } else if (interFaceID.equals(Veritas.NetBackup.NBU_7_1.HostSessionInfoHelper.id())) {
            
            return inStream.read_value(new Veritas.NetBackup.NBU_7_1.HostSessionInfo() {});
            
        } else {
        
            // Any id not in the chain ends here: the stream is left unread and null is returned.
            return null;
            
        }
        
    }
    
}
