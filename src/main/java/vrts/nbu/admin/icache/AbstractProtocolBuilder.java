/*
 * Empty subclass of AbstractBuilder that inherits its platform, quoting and debug helpers.
 */
package vrts.nbu.admin.icache;

public class AbstractProtocolBuilder extends AbstractBuilder {
}
