/*
 * Deserializes CORBA value types for an ORB value factory. The interface id given at construction
 * decides which value type read_value fills from the stream. Each branch passes an empty anonymous
 * subclass instance to read_value, which reads the stream into that instance and returns it. An id
 * that matches no branch yields null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.StorageServiceMgmt.SLPValidationInfo;
import Symantec.NetBackup.SL.StorageServiceMgmt.SLPValidationInfoHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.SSPolicyImpactErrorInfo;
import Symantec.NetBackup.SL.StorageServiceMgmt.SSPolicyImpactErrorInfoHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.SSPolicyImpactInfo;
import Symantec.NetBackup.SL.StorageServiceMgmt.SSPolicyImpactInfoHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceInfoTreeNodeHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * This class implements ValueFactory to deserialize StorageServiceInfoTreeNode
 * and its parent class StorageServiceInfoTreeNode objects when they are passed
 * as generic Serializable using CORBA passByValue feature
 */
public class StorageServiceInfoTreeNode implements ValueFactory

{

     /**
      * Compared with each helper id in turn; a null id makes read_value throw
      * NullPointerException.
      */
     private String interFaceID;

     public StorageServiceInfoTreeNode(String interfaceID)
     {
          interFaceID = interfaceID;
     }

     DriveInfoValueFactoryImpl dr = null;

     // This read_value method reads the incoming JavaValue
     public Serializable read_value( InputStream is )
     {

          // read the value into the type matching the interface id
          if (interFaceID.equals(StorageServiceInfoTreeNodeHelper.id()))
          {

               return is.read_value( new Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceInfoTreeNode(){} );
          }
          else if (interFaceID.equals(SSPolicyImpactInfoHelper.id()))
          {
               return is.read_value( new SSPolicyImpactInfo(){} );
          }
          else if (interFaceID.equals(SSPolicyImpactErrorInfoHelper.id()))
          {
               return is.read_value( new SSPolicyImpactErrorInfo(){} );
          }
          else if (interFaceID.equals(Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNodeHelper.id()))
          {
               // This is the node type from the NBU_7_0_2 package, which is matched by its own
               // helper id and is separate from the first branch.
               return is.read_value( new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode() {} );
          }
          else if (interFaceID.equals(SLPValidationInfoHelper.id()))
          {
               return is.read_value( new SLPValidationInfo() {} );
          }
          else
          {
               // An unknown id returns null instead of throwing, so callers must handle a null
               // value.
               return null;
          }

     }

} // StorageServiceInfoTreeNode
