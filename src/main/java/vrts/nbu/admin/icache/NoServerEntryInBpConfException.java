/*
 * Wraps a CORBA NO_PERMISSION failure and replaces the inherited messages with a single localized
 * message that puts the host name into both placeholders.
 */
package vrts.nbu.admin.icache;

import org.omg.CORBA.NO_PERMISSION;

import vrts.common.utilities.Util;

public class NoServerEntryInBpConfException extends PortalException
{
   public NoServerEntryInBpConfException(String hostName, NO_PERMISSION exception)
   {
      super(exception);
      String message = Util.format(LocalizedConstants.ERRMSG_OBJSVC_NO_SRV_IN_BPCONF,
                                   new String[] { hostName, hostName });
      messages_ = new String[] { message };
   }
}
