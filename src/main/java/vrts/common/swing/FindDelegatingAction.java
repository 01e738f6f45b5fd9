package vrts.common.swing;

/**
 * The menu entry for the find command of table views: it runs the command of the
 * JVMultiViewPane that was last shown or last had the focus among the panes it was handed to.
 */
public class FindDelegatingAction extends DelegatingAction {

    public FindDelegatingAction() {
        super(LocalizedConstants.MN_Find);
    }
}
