package vrts.common.utilities;

/**
 * An object that supplies the title of the window it is shown in.
 */
public interface WindowTitleProvider {

    String getWindowTitle();
}
