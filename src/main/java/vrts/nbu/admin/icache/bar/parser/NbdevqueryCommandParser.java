package vrts.nbu.admin.icache.bar.parser;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.AbstractCommandParser;

/**
 * Finds the mount server names common to every line of nbdevquery output.
 */
public class NbdevqueryCommandParser extends AbstractCommandParser {


    /** Default media server name count token */
    private static final int MEDIA_SERVER_COUNT_TOKEN = 14;

    /**
     * This method will parse the incoming string array and collect the mount server
     * names that appear on every line.
     *
     * @param strArray - input data
     *
     * @return  String list with qualifying mount server names, or null if there is no data
     */
    public static List<String> parseNbdevqueryOutput(String[] strArray) {

        List<String> candidateMountServerNames = new ArrayList<String>();

        // if the incoming array is empty or the first element is null
        if (strArray == null || strArray.length < 1 || strArray[0] == null) {
            Debug.println("parseNbdevqueryOutput(): WARNING - packet contains no output data; returning packet status code");
            return null;
        }

        for (int i = 0; i < strArray.length; i++) {

            List<String> pcknetMSTemp = new ArrayList<String>();

            final String token = strArray[i];
            // Token 14 holds the name count and the names start at token 15. A count of 2 reads
            // tokens 15 and 16, since the loop ends at 14 + 2.
            StringTokenizer stoken = new StringTokenizer(token, " ");
            List<String> pcknetMSIntermediate = new ArrayList<String>();

            while (stoken.hasMoreTokens()) {
                pcknetMSIntermediate.add(stoken.nextToken());
            }

            final int MEDIA_SERVER_TOKEN_COUNT = 14;
            final int MEDIA_SERVER_FIRST_ELEMENT_TOKEN_COUNT = 15;

            int tokenCount = 0;

            // If the count token is missing or not a number, tokenCount stays 0 and the line adds
            // no names.
            try {
                tokenCount = Integer.parseInt(pcknetMSIntermediate.get(MEDIA_SERVER_COUNT_TOKEN));
            } catch (Exception e) {
                System.out.println("Invalid token error: " + e.getLocalizedMessage());
            }

            // The line must hold tokenCount names after the count, or get(j) throws
            // IndexOutOfBoundsException.
            for(int j = MEDIA_SERVER_FIRST_ELEMENT_TOKEN_COUNT; j <= MEDIA_SERVER_TOKEN_COUNT + tokenCount; j++) {
                // The first line seeds the candidates. Each later line's distinct names narrow
                // them by intersection.
                if(i == 0) {
                    if(!candidateMountServerNames.contains(pcknetMSIntermediate.get(j))) {
                        candidateMountServerNames.add(pcknetMSIntermediate.get(j));
                    }
                } else {
                    if (!pcknetMSTemp.contains(pcknetMSIntermediate.get(j))) {
                        pcknetMSTemp.add(pcknetMSIntermediate.get(j));
                    }
                }
            }

            // A line that yields no names leaves the candidates as they are instead of emptying
            // them.
            if(pcknetMSTemp.size() > 0) {
                candidateMountServerNames.retainAll(pcknetMSTemp);
            }

        }

        return candidateMountServerNames;
    }
}
