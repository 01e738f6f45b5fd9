package vrts.common.swing;

/**
 * The menu entry for the filter command of table views: it runs the command of the
 * JVMultiViewPane that was last shown or last had the focus among the panes it was handed to.
 */
public class FilterDelegatingAction extends DelegatingAction {

    public FilterDelegatingAction() {
        super(LocalizedConstants.MN_Filter);
    }
}
