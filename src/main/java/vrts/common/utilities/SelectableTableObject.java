package vrts.common.utilities;

import java.text.CollationKey;

import javax.swing.ImageIcon;

/**
 * A row of a backup or restore selection table: an object the user can select, fully or in
 * part, that may stand for a node of the selection tree. Versions of the same object are
 * chained from the first to the next.
 */
public interface SelectableTableObject extends SortKey {

    int UNSELECTED = 0;
    int PARTIALLY_SELECTED = 1;
    int SELECTED = 2;

    String getDisplayName();

    int getSelectionState();

    void setSelectionState(int selectionState);

    boolean isSelectable();

    void setSelectable(boolean selectable);

    boolean isContainer();

    SelectableTreeNode getTreeNode();

    void setTreeNode(SelectableTreeNode node);

    SelectableTableObject getFirst();

    SelectableTableObject getNext();

    CollationKey getKey();

    ImageIcon getImage();

    void setImage(ImageIcon image);
}
