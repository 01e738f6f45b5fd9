package vrts.nbu.admin;

import java.util.Enumeration;

import vrts.common.utilities.LightComboBox;

/**
 * A combo box of the retention levels of a master server, showing each level's text.
 */
public class RetentionLevelComboBox extends LightComboBox {

    public RetentionLevelComboBox() {
        super();
    }

    /**
     * Shows the levels of list instead of the earlier ones, keeping the selected level when the
     * new list has it. A null list (it could not be read) empties the box.
     */
    public void changeRetentionLevelList(RetentionLevelList list) {
        int selected = getSelectedRetentionLevel();
        removeAllItems();
        if (list != null) {
            for (Enumeration e = list.listRetentionLevelItems(); e.hasMoreElements();) {
                addItem(e.nextElement());
            }
        }
        if (selected >= 0) {
            setRetentionLevel(selected);
        }
    }

    /**
     * Selects level; nothing is selected when the box does not list it.
     */
    public void setRetentionLevel(int level) {
        for (int i = 0; i < getItemCount(); i++) {
            Object item = getItemAt(i);
            if (item instanceof RetentionLevelListItem && ((RetentionLevelListItem) item).retLevel == level) {
                setSelectedIndex(i);
                return;
            }
        }
        setSelectedIndex(-1);
    }

    /**
     * The selected level; -1 when none is selected.
     */
    public int getSelectedRetentionLevel() {
        Object item = getSelectedItem();
        return (item instanceof RetentionLevelListItem) ? ((RetentionLevelListItem) item).retLevel : -1;
    }
}
