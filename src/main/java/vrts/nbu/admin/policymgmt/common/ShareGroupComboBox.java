package vrts.nbu.admin.policymgmt.common;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.AttributeChange;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;

/**
 * This class maintains the share group combo box.
 */
public class ShareGroupComboBox extends LightComboBox implements AttributeChange, PopupMenuListener {
    /**
     * Hold the share group list provider instance
     */
    private IShareGroupListProvider m_sgListProvider = null;

    /**
     * Constructor
     */
    public ShareGroupComboBox() {
        // updateShareGroupList casts the model to DefaultVectorComboBoxModel, so the model must
        // stay of that type.
        super(new DefaultVectorComboBoxModel());
        setEditable(false);
        addPopupMenuListener(this);
    }

    /**
     * populate the share group combo box and set stored selection, before it becomes
     * visible
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // "*ANY*" is used when nothing was selected; setSelectedItem turns it into the localized
        // Any label.
        String selection = "*ANY*";

        // Remember the current selection so it can be restored after the list is refreshed.
        Object obj_select = getSelectedItem();
        updateShareGroupList();
        if (obj_select != null) {
            selection = obj_select.toString();
        }
        // Goes through the override below, so a stored token such as "*NONE*" is shown as its
        // localized label again.
        setSelectedItem(selection);
    }

    /**
     * Nothing to do when the popup menu becomes invisible
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    /**
     * Nothing to do when the popup menu is cancelled
     */
    public void popupMenuCanceled(PopupMenuEvent e) {
    }

    /**
     * Update share group name list in share group combo box
     */
    public void updateShareGroupList() {
        DefaultVectorComboBoxModel model = (DefaultVectorComboBoxModel)getModel();
        // Without a provider the list is left as it is.
        if (m_sgListProvider != null) {
            model.changeModel(m_sgListProvider.provideShareGroupList());
        }
    }

    /**
     * Sets the selected item in the combo box display area to the object in the
     * argument.
     * 
     * @param anObject The object to select; null clears the selection
     * @see ComboBoxModel#setSelectedItem
     */
    public void setSelectedItem(Object anObject) {
        Object objectToSelect = anObject;
        // Maps stored tokens to display text: null or "*NULL*" becomes an empty string, and
        // "*ANY*" and "*NONE*" become localized labels. Matching is exact and case-sensitive; any
        // other object is selected unchanged.
        if (anObject == null || anObject.equals("*NULL*")) {
            objectToSelect = "";
        } else if (anObject.equals("*ANY*")) {
            objectToSelect = LocalizedConstants.ANY_STRING;
        } else if (anObject.equals("*NONE*")) {
            objectToSelect = LocalizedConstants.NONE_STRING;
        }
        super.setSelectedItem(objectToSelect);
    }

    /**
     * Add attribute change listener
     * 
     * @param listener listener for attribute change
     */
    public void addAttributeChangeListener(AttributeChangeListener listener) {
        // Attribute listeners are registered as plain action listeners on this combo box.
        addActionListener(listener);
    }

    /**
     * Set the share group list provider instance
     * 
     * @param listProvider List Provider instance for this share group combo box
     */
    public void setShareGroupListProvider(IShareGroupListProvider listProvider) {
        m_sgListProvider = listProvider;
    }
}
