package vrts.nbu.admin.icache;

/**
 * Constants the portals and their callers share.
 */
public interface PortalConstants {
}
