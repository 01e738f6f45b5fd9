package vrts.common.swing;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * A menu action that does the work of another action, the one of the view that was last shown
 * or last had the focus. It is enabled exactly when that action is.
 */
abstract class DelegatingAction extends AbstractAction implements PropertyChangeListener {

    private Action delegate_ = null;

    DelegatingAction(String name) {
        super(name);
        setEnabled(false);
    }

    Action getDelegate() {
        return delegate_;
    }

    void setDelegate(Action delegate) {
        if (delegate_ != null) {
            delegate_.removePropertyChangeListener(this);
        }
        delegate_ = delegate;
        if (delegate_ != null) {
            delegate_.addPropertyChangeListener(this);
        }
        setEnabled(delegate_ != null && delegate_.isEnabled());
    }

    public void propertyChange(PropertyChangeEvent e) {
        if ("enabled".equals(e.getPropertyName())) {
            setEnabled(delegate_.isEnabled());
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (delegate_ != null && delegate_.isEnabled()) {
            delegate_.actionPerformed(e);
        }
    }
}
