/*
 * An Operation with fixed flags: it is enabled when it is supported and either multiple selection
 * is allowed or the context does not report a multiple selection.
 */
package vrts.nbu.admin.policymgmt.util.operation;

public class DefaultOperation implements Operation {

    private boolean supported_;
    private boolean multipleSelectionAllowed_;
    private boolean allowIfDisabled_;

    public DefaultOperation(boolean supported) {
        this(supported, false);
    }

    public DefaultOperation(boolean supported, boolean multipleSelectionAllowed) {
        this(supported, multipleSelectionAllowed, false);
    }

    public DefaultOperation(boolean supported,
                            boolean multipleSelectionAllowed,
                            boolean allowIfDisabled) {
        supported_ = supported;
        multipleSelectionAllowed_ = multipleSelectionAllowed;
        allowIfDisabled_ = allowIfDisabled;
    }

    protected boolean isSupported() {
        return supported_;
    }

    protected boolean isMultipleSelectionAllowed() {
        return multipleSelectionAllowed_;
    }

    /**
     * isEnabled does not consult this flag; subclasses can read it only through this accessor.
     */
    protected boolean isAllowIfDisabled() {
        return allowIfDisabled_;
    }

    /**
     * For example, (true, false) with two nodes selected gives false, and (true, true) gives true;
     * an unsupported operation always gives false.
     */
    public boolean isEnabled(OperationContext opContext) {
        return supported_ && (multipleSelectionAllowed_ || !opContext.isMultipleSelection());
    }

}
