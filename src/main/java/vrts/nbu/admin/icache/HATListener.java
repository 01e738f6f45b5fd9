/*
 * Single-method callback that receives each HATEvent passed to complete.
 */
package vrts.nbu.admin.icache;

public interface HATListener
{
	public void complete( HATEvent hatEvent );
}
