/*
 * Maps a client type index and a component kind to a label or hint for the file-editing dialog;
 * the strings themselves are inherited from LocalizedString. There are four per-client tables of
 * 31 rows each. Each row holds either a direct label or a three-slot array of add and insert
 * variants. getEditFileDialogStrings picks the table by component type and indexes it by client
 * type; for the array tables it then indexes by entry type. Out-of-range client indexes and
 * unknown component types give an empty string.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Strings used in the EditFileDialog
 */
public class EditFileDialogStrings implements LocalizedString
{
      
    /**
     * Selectors for the componentType argument of getEditFileDialogStrings; its switch matches the
     * values 0 to 3.
     */
    public static final int HINT_STRING_TYPE = 0;
    public static final int DIRECTIVE_SET_LABEL_TYPE = 1;
    public static final int DIRECTIVE_LABEL_TYPE = 2;
    public static final int LIST_LABEL_TYPE = 3;
   
    /**
     * Slot 0 holds the add variant and slot 2 the insert variant; slot 1 is null, so an entryType
     * of 1 returns null rather than an empty string.
     */
    public static final String[] fileTemplateHintLabels = {
	ADD_FILES_DIRECTIVES_HINT_STRING,
	null,
	INSERT_FILES_DIRECTIVES_HINT_STRING
    };

    public static final String[] directivesHintLabels = {
	ADD_DIRECTIVES_HINT_STRING,
	null,
	INSERT_DIRECTIVES_HINT_STRING
    };

    public static final String[] scriptsHintLabels = {
	ADD_SCRIPTS_HINT_STRING,
	null,
	INSERT_SCRIPTS_HINT_STRING
    };

    public static final String[] scriptsTemplatesHintLabels = {
	ADD_SCRIPTS_TEMPLATES_HINT_STRING,
	null,
	INSERT_SCRIPTS_TEMPLATES_HINT_STRING
    };


    /**
     * Row i belongs to client type index i. Rows 4 and 18 use script template hints, rows 6, 7, 15
     * and 17 use script hints, and every other row uses file and directive hints.
     */
    public static
    final String[][] fileHintLabels = {
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	scriptsTemplatesHintLabels,
	fileTemplateHintLabels,
	scriptsHintLabels,
	scriptsHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	scriptsHintLabels,
	fileTemplateHintLabels,
	scriptsHintLabels,
	scriptsTemplatesHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels
    };    

    /**
     * Indexed by client type like fileHintLabels; its length is the bound checked for all four
     * tables, so every table must keep the same row count. For example, indexes 8, 16 and 25 give
     * DIRECTIVE_SET_LABEL.
     */
    public static 
    final String[] directiveSetComboBoxLabels = {
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	TEMPLATE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	SCRIPT_SET_LABEL,
	SCRIPT_SET_LABEL,
	DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	SCRIPT_SET_LABEL,
	DIRECTIVE_SET_LABEL,
	SCRIPT_SET_LABEL,
	TEMPLATE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL
    };    


    /**
     * Unlike the set labels, indexes 8, 16 and 25 give PATHNAME_OR_DIRECTIVE_LABEL here, while
     * indexes 4 and 18 give SCRIPT_TEMPLATE_LABEL.
     */
    public static 
    final String[] directiveComboBoxLabels = {
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	SCRIPT_TEMPLATE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	SCRIPT_LABEL,
	SCRIPT_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	SCRIPT_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	SCRIPT_LABEL,
	SCRIPT_TEMPLATE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL
    };    


    /**
     * Same three-slot layout as the hint arrays, with the null at slot 1.
     */
    public static
    final String[] fileTemplateListLabels = {
	LIST_OF_FILES_DIRECTIVES_TO_ADD_LABEL,
	null,
	LIST_OF_FILES_DIRECTIVES_TO_INSERT_LABEL
    };

    public static
    final String[] scriptTemplateListLabels = {
	LIST_OF_SCRIPTS_TEMPLATES_TO_ADD_LABEL,
	null,
	LIST_OF_SCRIPTS_TEMPLATES_TO_INSERT_LABEL
    };

    public static
    final String[] scriptListLabels = {
	LIST_OF_SCRIPTS_TO_ADD_LABEL,
	null,
	LIST_OF_SCRIPTS_TO_INSERT_LABEL
    };

    /**
     * Follows the same row pattern as fileHintLabels, so the hint and the list label for one
     * client type come from matching families.
     */
    public static 
    final String[][] fileListLabels = {
	fileTemplateListLabels,
	fileTemplateListLabels,
	fileTemplateListLabels,
	fileTemplateListLabels,
	scriptTemplateListLabels,
	fileTemplateListLabels,
	scriptListLabels,
	scriptListLabels,
	fileTemplateListLabels,
	fileTemplateListLabels,
	fileTemplateListLabels,
	fileTemplateListLabels,
	fileTemplateListLabels,
	fileTemplateListLabels,
	fileTemplateListLabels,
	scriptListLabels,
	fileTemplateListLabels,
	scriptListLabels,
	scriptTemplateListLabels,
	fileTemplateListLabels,
	fileTemplateListLabels,
	fileTemplateListLabels,
	fileTemplateListLabels,
	fileTemplateListLabels,
	fileTemplateListLabels,
	fileTemplateListLabels,
	fileTemplateListLabels,
	fileTemplateListLabels,
	fileTemplateListLabels,
	fileTemplateListLabels,
	fileTemplateListLabels
    };    

    /**
     * Retrieves the strings for the EditFileDialog, based on the component
     * type, client type index, and entry type.
     * 
     * @param componentType
     *            either HINT_STRING_TYPE, DIRECTIVE_SET_LABEL_TYPE,
     *            DIRECTIVE_LABEL_TYPE, or LIST_LABEL_TYPE.
     * @param clientTypeIndex
     *            the client type index
     * @param entryType
     *            the index within the hint or list labels; used only for
     *            HINT_STRING_TYPE and LIST_LABEL_TYPE
     * @return a String based on the componentType, clientTypeIndex, and
     *         entryType given, or an empty String if none applies.
     */
    public static String getEditFileDialogStrings(int componentType, 
					   int clientTypeIndex, int entryType) {
	// The empty string is the result when the client index is out of range or componentType is
	// none of the four selectors.
	String returnStr="";
	// Only the length of directiveSetComboBoxLabels is checked; the other three tables are indexed
	// with the same value.
	if(clientTypeIndex>=0 && 
	   clientTypeIndex < directiveSetComboBoxLabels.length){
	    String[] stringArr = null;
	    // Label types set the result directly; hint and list types pick an array that the
	    // entryType lookup below resolves. Example: HINT_STRING_TYPE with index 4 and entryType 2
	    // gives INSERT_SCRIPTS_TEMPLATES_HINT_STRING.
	    switch(componentType){
	    case HINT_STRING_TYPE:
		stringArr = fileHintLabels[clientTypeIndex];
		break;
	    case DIRECTIVE_SET_LABEL_TYPE:
		returnStr = directiveSetComboBoxLabels[clientTypeIndex];
		break;
	    case DIRECTIVE_LABEL_TYPE:
		returnStr = directiveComboBoxLabels[clientTypeIndex];
		break;
	    case LIST_LABEL_TYPE:
		stringArr = fileListLabels[clientTypeIndex];
		break;
	    default:
	    }
	    
	    // An entryType at or past the array length of 3 leaves the empty string in place.
	    if(stringArr != null && entryType<stringArr.length )
		returnStr = stringArr[entryType];
	}  
	return returnStr;
    }
}
