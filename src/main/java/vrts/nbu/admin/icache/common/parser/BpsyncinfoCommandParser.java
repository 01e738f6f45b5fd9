package vrts.nbu.admin.icache.common.parser;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.configure.NBSyncData;

public class BpsyncinfoCommandParser
{
    /**
     *  Parse the raw output of a bpsyncinfo command - minimally, any output
     *  that was intended for retrieving catalog backup stuff (NBSyncData objects).
     *
     *  @param  serverName    The MASTER server for which we are reading config.
     *  @param  cdp           The vrts.common.server.ServerRequestPacket
     *                        representation of the server response.
     *  @return               An NBSyncData object with fields initialized as
     *                        indicated by the server response.
     */
    public static NBSyncData processSyncData (String serverName, ServerRequestPacket cdp)
    {
        // Only the first four tokens of line one are read. Index 0 must be SYNC, index 2 is
        // backupWhen, index 3 is job priority, and index 1 is skipped.
        final int NUM_MEDIA_FIELDS = 4;
        // Line two has a fixed layout of 21 field indexes. Indexes 8, 9 and 15 to 20 are read but
        // not stored. Anything past them is include paths.
        final int NUM_MEDIA_TOKENS = 21;  // truly the number of tokens expected
        final String EMPTY = "";
        final String SYNC_TOKEN = "SYNC";

        NBSyncData data = new NBSyncData(serverName);
        data.copyPacket(cdp);

        boolean s1IdPresent = true;
        boolean s2IdPresent = true;

        // parse raw response packet cdp...
        data.setSyncDataRetrieved( true );  /* innocent until proven guilty */
        // A nonzero status marks the data as not retrieved, and no line is parsed. The include
        // paths are then not assigned by this method.
        data.statusCode = data. getTempStatusCode();
        data.statusString = data.getTempStatusString();

        if( data.statusCode != 0 )
            /* can't be sure data is even retrieved; compensate */
            data.setSyncDataRetrieved( false );
        else
        {
            String temp;

            /* gather sync data entry #1 */
            StringTokenizer token = new StringTokenizer( data.getDataFromServer()[0] );

            for (int index = 0; index < NUM_MEDIA_FIELDS && token.hasMoreTokens(); index++)
            {
                temp = token.nextToken();

                if ((0 == index) && (temp.compareTo( SYNC_TOKEN ) != 0))
                {
                    // not much to do here except stop processing the stuff...
                    Debug.println("BUG: getSyncData(): " + SYNC_TOKEN + " token missing!");
                    // This early return leaves syncDataRetrieved true and does not touch the
                    // include paths.
                    return data;
                }

                if (2 == index)
                    data.setBackupWhen( Integer.parseInt(temp) );

                if (3 == index)
                    data.setJobPriority( Integer.parseInt(temp) );
            }



            token = new StringTokenizer( data.getDataFromServer()[1] );
            // This counts raw whitespace-separated words. A quoted ID with internal spaces counts
            // once per word here, although it fills only one field index below.
            int numTokens = token.countTokens();

            for (int index = 0; index < NUM_MEDIA_TOKENS && token.hasMoreTokens(); index ++)
            {
                temp = token.nextToken();

                switch (index)
                {
                    case 0: /* SYNCSERV */
                        // If the SYNCSERV token is missing, parsing stops with only the line-one
                        // fields set.
                        if (temp.compareTo("SYNCSERV") != 0)
                        {
                            // not much to do here except stop processing the stuff...
                            return data;
                        }
                        break;

                    case 1: /* media server */
                        data.setMediaServer( temp );
                        // the sync data file doesn't have the resolved name; just use the config name.
                        data.setOriginalMediaServer( data.getMediaServer() );
                        break;

                    case 2: /* lastID */
                        // "*NULL*" marks an absent ID. For lastID it becomes the localized "none"
                        // text rather than an empty string.
                        if (temp.compareTo("*NULL*") == 0)
                            temp = LocalizedStrings.MEDIA_NONE_TEXT;
                        else if (temp.startsWith("\""))
                        {
                            // lastID and/or s1ID and/or s2ID may have been quoted and internal spaces could be present;
                            // find the next item ending with a quote character and retrieve this fully qualified ID.
                            String tempTokenText = temp.substring(1);
                            // Example: `"ab cd"` arrives as `"ab`. Then nextToken("\"") returns "
                            // cd", giving "ab cd". Then nextToken(" ") switches back to spaces and
                            // swallows the lone closing quote. A one-word `"abc"` is simply
                            // stripped to abc.
                            if (!tempTokenText.endsWith("\""))
                            {
                                temp = tempTokenText;
                                temp += token.nextToken("\"");

                                // consume the closing quote token
                                token.nextToken(" ");
                            }
                            else
                                temp = tempTokenText.substring(0,tempTokenText.length()-1);
                        }

                        data.setLastID( temp );
                        break;

                    case 3: /* s1ID */
                        if (temp.compareTo("*NULL*") == 0)
                        {
                            temp = EMPTY;
                            // This flag is read by the media type adjustment at index 4.
                            s1IdPresent = false;
                        }
                        else if (temp.startsWith("\""))
                        {
                            // lastID and/or s1ID and/or s2ID may have been quoted and internal spaces could be present;
                            // find the next item ending with a quote character and retrieve this fully qualified ID.
                            String tempTokenText = temp.substring(1);
                            if (!tempTokenText.endsWith("\""))
                            {
                                temp = tempTokenText;
                                temp += token.nextToken("\"");

                                // consume the closing quote token
                                token.nextToken(" ");
                            }
                            else
                                temp = tempTokenText.substring(0,tempTokenText.length()-1);
                        }

                        data.setS1ID( temp );
                        data.setS1OriginalID( data.getS1ID() );
                        break;

                    case 4: /* s1 mediaType */
                        data.setS1MediaType( Integer.parseInt(temp) );

                        // media types below 2 that come with an s1ID, and the GENERIC
                        // media type (integer -1), are incremented by one.
                        if ( ((data.getS1MediaType() < 2) && s1IdPresent) ||
                             (data.getS1MediaType() == -1) )
                            data.setS1MediaType( data.getS1MediaType()+ 1);

                        // The original media type is captured after the adjustment, so it holds
                        // the adjusted value.
                        data.setS1OriginalMediaType( data.getS1MediaType() );
                        break;

                    case 5: /* s1 unitID */
                        data.setS1Density( Integer.parseInt(temp) );
                        break;

                    case 6: /* time last written */
                        data.setS1TimeStamp( Integer.parseInt(temp) );
                        break;

                    case 7: /* tlr */
                        data.setS1TimeAllocated( Integer.parseInt(temp) );
                        break;

                    // Indexes 8 and 9 fall through the switch unstored.
                    case 10: /* s2ID */
                        if (temp.compareTo("*NULL*") == 0)
                        {
                            temp = EMPTY;
                            // This flag is read by the media type adjustment at index 11.
                            s2IdPresent = false;
                        }
                        else if (temp.startsWith("\""))
                        {
                            // lastID and/or s1ID and/or s2ID may have been quoted and internal spaces could be present;
                            // find the next item ending with a quote character and retrieve this fully qualified ID.
                            String tempTokenText = temp.substring(1);
                            if (!tempTokenText.endsWith("\""))
                            {
                                temp = tempTokenText;
                                temp += token.nextToken("\"");

                                // consume the closing quote token
                                token.nextToken(" ");
                            }
                            else
                                temp = tempTokenText.substring(0,tempTokenText.length()-1);
                        }

                        data.setS2ID( temp );
                        data.setS2OriginalID( data.getS2ID() );
                        break;

                    case 11: /* s2 mediaType */
                        data.setS2MediaType( Integer.parseInt(temp) );

                        // media types below 2 that come with an s2ID, and the GENERIC
                        // media type (integer -1), are incremented by one.
                        if ( ((data.getS2MediaType() < 2) && s2IdPresent) ||
                             (data.getS2MediaType() == -1) )
                            data.setS2MediaType( data.getS2MediaType() + 1 );

                        data.setS2OriginalMediaType( data.getS2MediaType() );
                        break;

                    case 12: /* s2 unitID */
                        data.setS2Density( Integer.parseInt(temp) );
                        break;

                    case 13: /* time last written */
                        data.setS2TimeStamp( Integer.parseInt(temp) );
                        break;

                    case 14: /* tlr */
                        data.setS2TimeAllocated( Integer.parseInt(temp) );
                        break;

                } // end of the switch statement...
            } // end of the for loop...to count number of tokens in this medium


            // any tokens beyond the media fields are include paths; parse the
            // remainder of the response for these.
            if (numTokens > NUM_MEDIA_TOKENS && token.hasMoreTokens())
            {
                // an empty delimiter string returns the rest of the line as one token
                temp = token.nextToken("");

                // return the space delimiters as tokens so quoted (internally white-spaced) "words" can be found
                token = new StringTokenizer( temp, " ", true /* returnDelims */);
                // The capacity is the count of raw extra words; trimToSize drops the unused slots.
                // Example: /a "/b  c" /d yields "/a", "/b  c" and "/d".
                Vector includePaths = new Vector( numTokens - NUM_MEDIA_TOKENS );
                int pathCount = 0;
                boolean inQuote = false;
                StringBuffer quotedItem = null;
                while(token.hasMoreTokens())
                {
                    temp = token.nextToken();


                    if (!inQuote && temp.startsWith("\""))
                    {
                        // quoted paths may contain spaces; collect tokens up to
                        // the one ending with a quote character.
                        quotedItem = new StringBuffer(256);

                        // Because delimiters are returned as tokens, each space inside quotes
                        // comes back as a " " token and is appended. Runs of spaces inside a path
                        // are therefore kept exactly.
                        if (!temp.endsWith("\""))
                        {
                            quotedItem.append(temp.substring(1));
                            inQuote = true;
                            continue;
                        }
                        else
                            quotedItem.append(temp.substring(1,temp.length()-1));

                        inQuote = false;
                        includePaths.addElement(quotedItem.toString());
                        pathCount++;
                        continue;

                    }
                    else if (inQuote)
                    {
                        if (temp.endsWith("\""))
                        {
                            inQuote = false;
                            quotedItem.append(temp.substring(0,temp.length()-1));
                            includePaths.addElement(quotedItem.toString());
                            pathCount ++;
                            Debug.println(16, "setting includePaths["+(pathCount-1)+"] to "+quotedItem.toString());

                            continue;
                        }

                        quotedItem.append( temp );

                        continue;
                    }
                    // Outside quotes, space tokens are dropped, so consecutive spaces never
                    // produce empty paths.
                    if (!temp.equals(" "))
                    {
                        includePaths.addElement(temp);

                        pathCount ++;
                        Debug.println(16, "setting includePaths["+(pathCount-1)+"] to "+temp);
                    }
                }
                // A path whose opening quote is never closed is never added to the list.
                includePaths.trimToSize();
                // now we can allocate the includePaths array
                data.setIncludePaths( new String[includePaths.size()] );
                includePaths.copyInto( data.getIncludePaths() );
            }
            else
            {
                // the include paths member should be an empty list (never null)
                data.setIncludePaths( new String[0] );
            }
        }

        return data;
    }

    /**
     *  Parse the raw output of a bpsyncinfo command for catalog paths info
     *  we care about.
     *
     *  @param  serverName    The MASTER server for which we are reading config.
     *  @param  cdp           The vrts.common.server.ServerRequestPacket
     *                        representation of the server response.
     *  @return               an array of client paths for which catalog data
     *                        currently exists.
     */
    public static String[] parseCatalogPathOutput (String serverName, ServerRequestPacket cdp)
    {
       // Only the include paths are returned. A nonzero status leaves them as processSyncData
       // found them, and so does a missing SYNC or SYNCSERV token.
       return processSyncData( serverName, cdp ).getIncludePaths();
    }
}
