package vrts.nbu.admin;

import java.util.Properties;

/**
 * The global options an options panel shows and edits, by name.
 */
public class GlobalOptions extends Properties {
}
