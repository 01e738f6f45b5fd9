/*
 * Holds the translated strings and image URLs used by the common Swing widgets. Each constant is
 * computed once, when the interface is first initialized, by passing a bundle key and English text
 * to ResourceTranslator.translateDefaultBundle. Being static final fields, the values stay fixed
 * afterward and do not follow a later locale change. Any class that implements the interface can
 * use the names without qualification. The key prefixes (BT, TI, ST, MN, LB, GF) match the
 * prefixes of the constant names.
 */
package vrts.common.swing;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Text and images of the common Swing widgets.
 */
public interface LocalizedConstants {

    // Buttons
    public static final String BT_Cancel_Work = ResourceTranslator.translateDefaultBundle("JcSwgBT0002", "Cancel");
    /**
     * Yes and No label the buttons of the delete confirmation below.
     */
    public static final String BT_Yes = ResourceTranslator.translateDefaultBundle("JcSwgBT0003", "Yes");
    public static final String BT_No = ResourceTranslator.translateDefaultBundle("JcSwgBT0004", "No");

    // Delete confirmation
    public static final String TI_Delete_Confirm = ResourceTranslator.translateDefaultBundle("JcSwgTI0001", "Confirm Delete");
    /**
     * Question shown above the list of items about to be deleted, under the TI_Delete_Confirm
     * title.
     */
    public static final String ST_do_you_want_to_delete = ResourceTranslator.translateDefaultBundle("JcSwgST0001",
            "Do you want to delete the following?");

    // Table view menus
    public static final String MN_Find = ResourceTranslator.translateDefaultBundle("JcSwgMN0001", "Find...");
    public static final String MN_Sort = ResourceTranslator.translateDefaultBundle("JcSwgMN0002", "Sort...");
    public static final String MN_Filter = ResourceTranslator.translateDefaultBundle("JcSwgMN0003", "Filter...");
    public static final String MN_Columns = ResourceTranslator.translateDefaultBundle("JcSwgMN0004", "Columns...");
    public static final String MN_Details = ResourceTranslator.translateDefaultBundle("JcSwgMN0005", "Details");
    public static final String MN_List = ResourceTranslator.translateDefaultBundle("JcSwgMN0006", "List");
    public static final String MN_Large_Icons = ResourceTranslator.translateDefaultBundle("JcSwgMN0007", "Large Icons");
    /**
     * Cut, Copy and Paste name the clipboard actions that VTransferHandler hands out.
     */
    public static final String MN_Cut = ResourceTranslator.translateDefaultBundle("JcSwgMN0008", "Cut");
    public static final String MN_Copy = ResourceTranslator.translateDefaultBundle("JcSwgMN0009", "Copy");
    public static final String MN_Paste = ResourceTranslator.translateDefaultBundle("JcSwgMN0010", "Paste");

    // Find, sort, filter and column layout dialogs
    public static final String LB_Find_What = ResourceTranslator.translateDefaultBundle("JcSwgLB0001", "Find rows containing:");
    /**
     * Shown when a find runs over all rows without a match.
     */
    public static final String ST_No_Match = ResourceTranslator.translateDefaultBundle("JcSwgST0002", "No matching rows were found.");
    public static final String LB_Sort_By = ResourceTranslator.translateDefaultBundle("JcSwgLB0002", "Sort by:");
    public static final String LB_Order = ResourceTranslator.translateDefaultBundle("JcSwgLB0003", "Order:");
    public static final String LB_Ascending = ResourceTranslator.translateDefaultBundle("JcSwgLB0004", "Ascending");
    public static final String LB_Descending = ResourceTranslator.translateDefaultBundle("JcSwgLB0005", "Descending");
    /**
     * Choice that applies a filter condition to every column rather than to one.
     */
    public static final String LB_Any_Column = ResourceTranslator.translateDefaultBundle("JcSwgLB0006", "Any column");
    /**
     * The four condition words (contains, does not contain, equals, starts with) name how a filter
     * compares a column's text.
     */
    public static final String LB_Contains = ResourceTranslator.translateDefaultBundle("JcSwgLB0007", "contains");
    public static final String LB_Does_Not_Contain = ResourceTranslator.translateDefaultBundle("JcSwgLB0008", "does not contain");
    public static final String LB_Equals = ResourceTranslator.translateDefaultBundle("JcSwgLB0009", "equals");
    public static final String LB_Starts_With = ResourceTranslator.translateDefaultBundle("JcSwgLB0010", "starts with");
    /**
     * Buttons that reorder the columns in the column layout dialog.
     */
    public static final String LB_Move_Up = ResourceTranslator.translateDefaultBundle("JcSwgLB0011", "Move Up");
    public static final String LB_Move_Down = ResourceTranslator.translateDefaultBundle("JcSwgLB0012", "Move Down");

    // Graphics
    public static final URL URL_GF_warning = Util.getURL(
            ResourceTranslator.translateDefaultBundle("JcSwgGF0001", "vrts/images/warning.gif"));
    public static final URL URL_GF_large_info = Util.getURL(
            ResourceTranslator.translateDefaultBundle("JcSwgGF0002", "vrts/images/info_32.gif"));
}
