package vrts.common.swing;

import javax.swing.Icon;

/**
 * An object that supplies its own icons; JVTree and the icon views of JVMultiViewPane draw them.
 */
public interface IconProvider {

    Icon getSmallIcon();

    Icon getLargeIcon();
}
