package vrts.common.utilities.framework;

import java.awt.Frame;

/**
 * A management view; its actions parent their dialogs on its frame.
 */
public interface BaseMgmtInterface {

    Frame getFrame();
}
