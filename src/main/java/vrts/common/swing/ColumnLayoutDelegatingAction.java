package vrts.common.swing;

/**
 * The menu entry for the column layout command of table views: it runs the command of the
 * JVMultiViewPane that was last shown or last had the focus among the panes it was handed to.
 */
public class ColumnLayoutDelegatingAction extends DelegatingAction {

    public ColumnLayoutDelegatingAction() {
        super(LocalizedConstants.MN_Columns);
    }
}
