/*
 * Callback for verification results, registered through addConfigVerificationListener on the
 * portal.
 */
package vrts.nbu.admin.icache;

public interface BMRConfigVerificationListener extends PortalExceptionListener
{
  public void clientConfigVerified(BMRConfigVerifiedEvent configModelEvent);
}
