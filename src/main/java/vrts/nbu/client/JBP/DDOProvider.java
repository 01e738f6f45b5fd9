/*
 * Supplies a DirectoryDateObject to callers through one getter method.
 */
package vrts.nbu.client.JBP;

public interface DDOProvider {
    DirectoryDateObject getDDO();
}
