package vrts.nbu.admin.icache;

import Symantec.NetBackup.SL.ErrorRecord;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.NBSLOpExceptionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;
import org.omg.PortableInterceptor.ClientRequestInfo;
import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.SUCCESSFUL;
import org.omg.PortableInterceptor.SYSTEM_EXCEPTION;
import org.omg.PortableInterceptor.USER_EXCEPTION;

import vrts.common.utilities.Debug;

/**
 * Client-side interceptor that times each CORBA request and writes a summary to the debug log when
 * the reply, exception or other outcome arrives.
 */
public class ORBLogger extends LocalObject implements
      ClientRequestInterceptor
{
   private String serverName_;
   /**
    * Keyed by request id. Entries are added on send_request or send_poll and looked up when the
    * reply arrives.
    */
   private Map logInfos = Collections.synchronizedMap(new HashMap());
   private static final int DEBUG_LEVEL = 262144;
   private String debugHeader_ = "(ObjSvc)";

   public ORBLogger(String serverName)
   {
      serverName_ = serverName;
   }

   public void destroy()
   {
      // Nothing to do
   }

   public String name()
   {
      return "NBORBLogger";
   }

   //
   // Interceptor Implementation Methods
   //

   public void send_request(ClientRequestInfo ri)
   {
      if(!isTrackable(ri))
      {
         return;
      }
      long requestStartTime = System.currentTimeMillis();
      // Create ORBLogInfo, save starttime and add to collection
      ORBLogInfo logInfo = createORBLogInfo(ri, false);
      logInfo.setRequestStartTime(requestStartTime);
   }

   public void send_poll(ClientRequestInfo ri)
   {
      if(!isTrackable(ri))
      {
         return;
      }

      long requestStartTime = System.currentTimeMillis();
      // Create OrbLogInfo, save starttime and add to collection
      ORBLogInfo logInfo = createORBLogInfo(ri, true);
      logInfo.setRequestStartTime(requestStartTime);
   }

   public void receive_reply(ClientRequestInfo ri)
   {
      if(!isTrackable(ri))
      {
         return;
      }

      long requestEndTime = System.currentTimeMillis();
      // Get OrbLogInfo, save endtime, save reply status and retrieve all info
      ORBLogInfo logInfo = getORBLogInfo(ri);
      logInfo.setRequestEndTime(requestEndTime);
      logInfo.setReplyStatus(ri.reply_status());
      // Get all info based on reply status
      short replyStatus = ri.reply_status();
      if(replyStatus == SUCCESSFUL.value)
      {
         // Nothing extra to record for a successful reply
      }
      else
      {
         logInfo.setInfo("Unknown reply status for receive_reply: "
               + replyStatus);
      }
      // Print
      debugPrint(logInfo.toString());
   }

   public void receive_exception(ClientRequestInfo ri)
   {
      if(!isTrackable(ri))
      {
         return;
      }

      long requestEndTime = System.currentTimeMillis();
      // Get OrbLogInfo, save endtime, save reply status and retrieve all info
      ORBLogInfo logInfo = getORBLogInfo(ri);
      logInfo.setRequestEndTime(requestEndTime);
      logInfo.setReplyStatus(ri.reply_status());

      // Get all info based on reply status
      short replyStatus = ri.reply_status();
      if(replyStatus == SYSTEM_EXCEPTION.value)
      {
         String exId = ri.received_exception_id();
         // Attempt to strip IDL and convert to dot notation
         String simpleStuff = stripIDLIntfDef(exId);
         // Ids that are not in the "IDL:...:1.0" form are logged unchanged.
         logInfo.setSystemExceptionType(simpleStuff == null ? exId : simpleStuff);
      }
      else if(replyStatus == USER_EXCEPTION.value)
      {
         String exId = stripIDLIntfDef(ri.received_exception_id());
         // Attempt to parse IDL for simplicity
         if(exId != null)
         {
            // Set exception
            logInfo.setUserExceptionType(exId);
            // Need special handling if nbsl exception
            if(exId.indexOf("NBSLOpException") != -1)
            {
               // Extract NBSLOpException from Any, set messages_
               Any ex = ri.received_exception();
               try
               {
                  logInfo.setNBSLOpException(NBSLOpExceptionHelper.extract(ex));
               } catch(Exception e)
               {
                  logInfo.setInfo("Unable to parse NBSLOpException");
               }
            }
         }
         else
         {
            logInfo.setUserExceptionType(ri.received_exception_id());
         }
      }
      else
      {
         logInfo.setInfo("Unknown reply status for receive_exception: "
               + replyStatus);
      }
      // Print
      debugPrint(logInfo.toString());
   }

   public void receive_other(ClientRequestInfo ri)
   {
      if(!isTrackable(ri))
      {
         return;
      }

      long requestEndTime = System.currentTimeMillis();
      // Get OrbLogInfo, save endtime, save reply status and retrieve all info
      ORBLogInfo logInfo = getORBLogInfo(ri);
      logInfo.setRequestEndTime(requestEndTime);
      logInfo.setReplyStatus(ri.reply_status());

      // Print
      debugPrint(logInfo.toString());
   }

   //
   // Helper methods
   //
   private boolean isTrackable(ClientRequestInfo ri)
   {
      String op = ri.operation();
      // Don't want to track internal calls
      if(op.equals("_interface"))
         return false;
      return true;
   }

   /**
    * Also stores the new entry in logInfos, replacing any earlier entry with the same request id.
    */
   private ORBLogInfo createORBLogInfo(ClientRequestInfo ri, boolean isPolling)
   {
      int requestId = ri.request_id();
      ORBLogInfo tempInfo = new ORBLogInfo();
      tempInfo.setServerName(serverName_);
      tempInfo.setObjectType(getObjectType(ri.effective_target()));

      tempInfo.setOperationName(ri.operation());
      tempInfo.setRequestId(requestId);

      tempInfo.setPolling(isPolling);
      // Add new ORBLogInfo
      logInfos.put(new Integer(requestId), tempInfo);
      return tempInfo;
   }

   private ORBLogInfo getORBLogInfo(ClientRequestInfo ri)
   {
      int requestId = ri.request_id();
      Integer requestIDKey = new Integer(requestId);
      return (ORBLogInfo)logInfos.remove(requestIDKey);
   }

   private String getObjectType(org.omg.CORBA.Object objInstance)
   {
      String objectCLassName = null;
      String properScannedName = convertStubName((objInstance.getClass().getName()));
      if(properScannedName != null)
         objectCLassName = properScannedName;
      else
         objectCLassName = objInstance.getClass().getName();
   	
      return objectCLassName;
   }
   /**
    * converts a stub class name to the proper CORBA name (removing the leading underscore and the Stub suffix)
    *
    * For example. org.omg.CORBA._ObjectStub is converted to org.omg.CORBA.Object.
    *
    * @param value
    *            The name to be converted.
    * @return The converted name or null if the name is not in right format.
    */
   private String convertStubName(String value)
   {
      // find last period '.' and Stub name
      int lastIndexPeriod = value.lastIndexOf('.');

      // find last underscore
      int lastIndexUnderscore = value.lastIndexOf('_');

      // determine whether it is expecting an underscore at the
      // that position and it is a package (or void)
      if((lastIndexUnderscore == -1)
            || ((lastIndexPeriod != -1) && (lastIndexUnderscore != (lastIndexPeriod + 1))) || ((lastIndexPeriod == -1) && (lastIndexUnderscore != 0)))
         return null;

      // the next pattern expected is "Stub" type
      int lastIndexStub = value.lastIndexOf("Stub");

      // if not there or if not last in string, unrecognized ending
      if((lastIndexStub == -1) || (lastIndexStub != (value.length() - 4)))
         return null;

      // convert the first section before Stub
      StringBuffer buffer = new StringBuffer(value);
      // remove underscore
      buffer.deleteCharAt(lastIndexUnderscore);
      // delete Stub type
      buffer.delete((lastIndexStub - 1), (buffer.length()));
      // name converted
      return buffer.toString();
   }

   // Strips the IDL: prefix and :1.0 suffix from an exception id, converting '/' separators to '.'
   private String stripIDLIntfDef(String id)
   {
      // Verify start and end are as expected
      if(id.startsWith("IDL:") && id.endsWith(":1.0"))
      {
         // Drops the 4-character "IDL:" prefix and ":1.0" suffix. For example
         // "IDL:omg.org/CORBA/TRANSIENT:1.0" becomes "org.omg.CORBA.TRANSIENT".
         String idlIntfDef = id.substring(4, id.length() - 4);
         // Check if omg.org needs to be converted to org.omg
         if(idlIntfDef.startsWith("omg.org"))
         {
            // Replaces the 7-character "omg.org" prefix with the Java package order.
            idlIntfDef = "org.omg" + idlIntfDef.substring(7);
         }
         // return with / -> .
         return idlIntfDef.replace('/', '.');
      }
      // Give up
      return null;
   }

   private void debugPrint(String s)
   {
      Debug.println(DEBUG_LEVEL, (debugHeader_ + s), false);
   }

   //
   // Inner Class used to store info about request (invocation)
   //
   private static class ORBLogInfo
   {
      private String serverName_ = null;
      private String objectType_ = null;
      private String operationName_ = null;
      private int requestId_;
      private Boolean polling_ = null;
      private long requestStartTime_;
      private long requestEndTime_;
      private long requestTimeTaken_;
      private Boolean completed_ = null;
      private String systemExceptionType_ = null;
      private String userExceptionType_ = null;
      private String info_ = null;
      private String[] messages_ = new String[0];
      private String replyStatus_ = null;

      public ORBLogInfo()
      {}

      public String toString()
      {
         StringBuffer sb = new StringBuffer();
         sb.append(objectType_).append(".").append(operationName_).append("\n");
         sb.append("    Request ID: ").append(requestId_).append("\n");
         sb.append("    Server: ").append(serverName_).append("\n");
         // Print polling if it's polling
         if(polling_)
            sb.append("    Polling: ").append(polling_).append("\n");
         sb.append("    Time Taken: ").append(requestTimeTaken_).append("ms\n")
           .append("    Successful: ").append("\n");
         if(info_ != null)
            sb.append("    Status Info: ").append(info_).append("\n");
         if(completed_ != null)
            sb.append("    Completed: ").append(completed_).append("\n");
         if(replyStatus_ != null)
            sb.append("    Reply Status: ").append(replyStatus_).append("\n");
         if(systemExceptionType_ != null)
            sb.append("    SystemException: ").append(systemExceptionType_).append("\n");
         if(userExceptionType_ != null)
            sb.append("    UserException: ").append(userExceptionType_).append("\n");
         if(messages_.length > 0)
         {
            for(int i = 0; i < messages_.length; i++)
            {
               sb.append("    Data[").append(i).append("]: ").append(messages_[i]);
            }
         }
         return sb.toString();
      }

      public void setServerName(String serverName)
      {
         serverName_ = serverName;
      }

      public void setObjectType(String objectType)
      {
         objectType_ = objectType;
      }

      public void setOperationName(String operationName)
      {
         operationName_ = operationName;
      }

      public void setRequestId(int requestId)
      {
         requestId_ = requestId;
      }

      public void setPolling(boolean polling)
      {
         polling_ = polling ? Boolean.TRUE : Boolean.FALSE;
      }

      public void setRequestStartTime(long requestStartTime)
      {
         requestStartTime_ = requestStartTime;
      }

      /**
       * setRequestStartTime must be called first, or time taken counts from zero.
       */
      public void setRequestEndTime(long requestEndTime)
      {
         requestEndTime_ = requestEndTime;
         // Set time taken as well
         setRequestTimeTaken(requestEndTime_ - requestStartTime_);
      }

      public void setRequestTimeTaken(long requestTimeTaken)
      {
         requestTimeTaken_ = requestTimeTaken;
      }

      public void setCompleted(boolean completed)
      {
         completed_ = completed ? Boolean.TRUE : Boolean.FALSE;
      }

      public void setSystemExceptionType(String name)
      {
         systemExceptionType_ = name;
      }

      public void setUserExceptionType(String name)
      {
         userExceptionType_ = name;
      }

      public void setInfo(String message)
      {
         info_ = message;
      }

      public void setMessages(String[] messages)
      {
         messages_ = messages;
      }

      /**
       * A null record sequence leaves the previous messages as they were. Otherwise there is one
       * line per error record.
       */
      public void setNBSLOpException(NBSLOpException ex)
      {
         // Get params
         ErrorRecord[] errors = ex.errRecSeq;
         if(errors != null)
         {
            List values = new ArrayList();
            for(int i = 0; i < errors.length; i++)
            {
               StringBuffer sb = new StringBuffer();
               sb.append("Host: ").append(ex.hostName).append(" Error Code: ").append(errors[i].errorCode);
               // Only grab some of the message types
               try
               {
                  sb.append(" Error Msg: ").append(errors[i].localizedMsg)
                    .append(" Additional Info: ").append(errors[i].additionalMsg);
               } catch(Exception e)
               { /* ignore for now */
               }
               values.add(sb.toString());
            }
            // Set message
            messages_ = new String[values.size()];
            values.toArray(messages_);
         }
      }

      /**
       * The values match PortableInterceptor's SUCCESSFUL (0), LOCATION_FORWARD (3) and
       * TRANSPORT_RETRY (4). Every other status, the exception ones included, is shown as
       * "Unknown".
       */
      public void setReplyStatus(short replyStatus)
      {
         switch(replyStatus)
         {
         case 0:
         {
            replyStatus_ = "Successful";
            break;
         }
         case 3:
         {
            replyStatus_ = "Location Forward";
            break;
         }
         case 4:
         {
            replyStatus_ = "Transport Retry";
            break;
         }
         default:
         {
            replyStatus_ = "Unknown";
            break;
         }
         }
      }
   } // End - ORBLogInfo inner class

}
