package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNodeHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceDestTreeNode;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceDestTreeNodeHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * This class implements ValueFactory to deserialize StorageServiceDestTreeNode
 * and its parent class StorageServiceDestTreeNode objects when they are passed
 * as generic Serializable using CORBA passByValue feature.
 */
public class StorageServiceDestTreeNodeValueFactoryImpl implements ValueFactory {

     /**
      * This is the repository id the factory was created for, and it chooses which of four types
      * read_value builds.
      */
     private String interFaceID;

     /**
      * interfaceID must not be null, since read_value calls equals on it. The unversioned,
      * NBU_7_0_2 and NBU_7_6 types share simple names, so each branch qualifies its package. An
      * unrecognised id gives null without reading the stream.
      */
     public StorageServiceDestTreeNodeValueFactoryImpl(String interFaceID)
          {
          this.interFaceID = interFaceID;
          }

     DriveInfoValueFactoryImpl dr = null;

     // This read_value method reads the incoming JavaValue
     public Serializable read_value( InputStream is )
     {

          // read the value into the type matching the interface id
          if (interFaceID.equals(StorageServiceDestTreeNodeHelper.id()))
               return is.read_value( new StorageServiceDestTreeNode(){});
          else if (interFaceID.equals(Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNodeHelper.id()))
          return is.read_value( new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode() {} );
          else if (interFaceID.equals(Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNodeHelper.id()))
               return is.read_value(new  Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode() {});
          else if(interFaceID.equals(StorageServiceInfoTreeNodeHelper.id()))
               return is.read_value(new  Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode() {});
          else
               return null;

     }

} // StorageServiceDestTreeNodeValueFactoryImpl
