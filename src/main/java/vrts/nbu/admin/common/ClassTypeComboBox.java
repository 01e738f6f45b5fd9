/*
 * Combo box of class type strings loaded from a ClassAttributeRules, taking either the wizard list
 * or the full list depending on a flag fixed at construction.
 */
package vrts.nbu.admin.common;

import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.common.utilities.VectorComboBox;

public class ClassTypeComboBox extends VectorComboBox {
    private boolean wizard = false;

    public ClassTypeComboBox(ActionListener listener) {
        this(listener, false);
    }

    public ClassTypeComboBox(ActionListener listener, boolean wizard) {
        super(listener);
        this.wizard = wizard;
    }

    public void changeSelection(String string, boolean notify) {
        setSelectedItem(string, notify);
    }

    /**
     * A null rules object loads an empty Vector, which clears the items instead of failing.
     */
    public void changeData(ClassAttributeRules carRules, boolean notify) {
        changeData((carRules != null) ? carRules.getClassTypeList(wizard) : 
                new Vector(1), notify);
    }
}
