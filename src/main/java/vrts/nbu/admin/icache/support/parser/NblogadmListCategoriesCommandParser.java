/*
 * Turns the lines printed by a category-listing command into a ProblemCategory array. The lines
 * are joined into one JSON string, bound to ProblemCategoryList through JSONUtil, and its
 * categories list is copied into a typed array. Empty or unparsable output yields an empty array
 * rather than null.
 */
package vrts.nbu.admin.icache.support.parser;

import java.util.List;

import vrts.common.utilities.JSONException;
import vrts.common.utilities.JSONUtil;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.support.dto.ProblemCategory;
import vrts.nbu.admin.icache.support.dto.ProblemCategoryList;

public class NblogadmListCategoriesCommandParser extends AbstractCommandParser {

    /**
     * Joined to messages with no separator, so a log line reads as the class name run straight
     * into the message text.
     */
    private static String logPrefix = "NblogadmListCategoriesCommandParser";

    /**
     * Never returns null, so callers can loop over the result without checking.
     */
    public static ProblemCategory[] parseNblogadmListCategoriesCommandOutput(String[] in) {

        return parseListCategoriesJSONOutput(in);

    }

    private static ProblemCategory[] parseListCategoriesJSONOutput(String[] in) {
        ProblemCategory[] finalArrayList;

        ProblemCategoryList categoryList = null;

        List arraylist = null;
        {
            StringBuilder jsonContent = new StringBuilder();
            for (int i = 0; i < in.length; i++) {
                jsonContent.append(in[i]);
            }
            String responseJSONString = jsonContent.toString();
            if (responseJSONString != null && !"".equals(responseJSONString)) {
                try {
                    categoryList = (ProblemCategoryList) JSONUtil.getJSONObject(responseJSONString,
                            ProblemCategoryList.class);
                    debugPrint(logPrefix + "completed json output parsing successfully. ");
                } catch (JSONException ex) {
                    System.out.println(logPrefix
                            + "JSONOutput ERROR while parsing JSON output for listcases");
                    ex.printStackTrace();
                }
            }
        }

        // A null list object, whether from empty text or a swallowed parse error, becomes a
        // zero-length array.
        if (categoryList == null) {
            debugPrint("parseListCategoriesJSONOutput - no cases found");
            finalArrayList = new ProblemCategory[0];
        } else {
            arraylist = categoryList.getCategories();
            finalArrayList = new ProblemCategory[arraylist.size()];

            for (int i = 0; i < arraylist.size(); i++) {
                // Each raw element is cast on copy, so an element of another type throws
                // ClassCastException here.
                finalArrayList[i] = (ProblemCategory) arraylist.get(i);

            }
        }

        return finalArrayList;
    }

}
