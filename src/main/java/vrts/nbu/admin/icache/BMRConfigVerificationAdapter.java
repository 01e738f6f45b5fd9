/*
 * The empty clientConfigVerified body lets subclasses override only what they need.
 */
package vrts.nbu.admin.icache;

public abstract class BMRConfigVerificationAdapter implements BMRConfigVerificationListener
{
  public void clientConfigVerified(BMRConfigVerifiedEvent configModelEvent) {
  }
}
