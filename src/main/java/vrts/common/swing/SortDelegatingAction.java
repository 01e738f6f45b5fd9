package vrts.common.swing;

/**
 * The menu entry for the sort command of table views: it runs the command of the
 * JVMultiViewPane that was last shown or last had the focus among the panes it was handed to.
 */
public class SortDelegatingAction extends DelegatingAction {

    public SortDelegatingAction() {
        super(LocalizedConstants.MN_Sort);
    }
}
