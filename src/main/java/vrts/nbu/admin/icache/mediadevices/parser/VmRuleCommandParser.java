/*
 * Turns vmrule output lines into BarcodeRuleInfo objects tied to the given master server name.
 * parseGetBarCodeRulesCmdOutput skips the three header lines and passes each remaining non-null,
 * trimmed line to parseEachRuleOutput. That method signals a bad line with
 * IllegalArgumentException, so the caller can log it and drop only that line.
 */
package vrts.nbu.admin.icache.mediadevices.parser;

import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.BarcodeRuleInfo;

/**
 * Class contains parser methods specific to output(s) from the 
 *  NetBackup vmrule command.
 */

public class VmRuleCommandParser extends AbstractCommandParser {

    /**
     * Expected columns per rule line, in order: barcode prefix, media type, density, mount count
     * and cleaning.
     */
    public static final int NUM_VMRULE_TOKENS = 5 ;

    /**
     * Parses vmrule output; the first three lines are a header.
     */
    public static BarcodeRuleInfo[] parseGetBarCodeRulesCmdOutput(ServerRequestPacket response,
                                                                  String masterName) {

        String result = null;
        int numLines = response.dataFromServer.length ;
	int headerLen = 3 ;
	BarcodeRuleInfo [] rules = null ;
	Vector rulesVec = new Vector(30) ;

	// Indexes 0 to 2 are header and are never parsed. The method returns null, not an empty array,
	// when no rule line parses.
	for(int i = 0; i < numLines; i++) {
	    if(i >= headerLen) {
		result = response.dataFromServer[i] ;

		if(result != null) {
		    String trimmedResult = result.trim() ;
		
		    try {
			BarcodeRuleInfo rule = parseEachRuleOutput(masterName, 
								   trimmedResult) ;
			rulesVec.addElement(rule) ;
		    } catch(IllegalArgumentException iae) {
			// A rejected line is logged and skipped, and later lines are still parsed.
			Debug.println("Invalid line of barcode rule data: "+trimmedResult) ;
		    }
		}
	    }
	}

	if(rulesVec.size() > 0) {
	    rules = new BarcodeRuleInfo[rulesVec.size()] ;
	    rulesVec.copyInto(rules) ;
	}

        return ( rules ) ;
    }


    private static BarcodeRuleInfo parseEachRuleOutput(String master, 
						       String eachRuleOutput) {
	String tokens[] = parseStringIntoTokens(eachRuleOutput, 
						 NUM_VMRULE_TOKENS) ;

	if (tokens == null) {
	    String errStr = "vmrule_output does not tokenize." ;

	    debugPrint(errStr) ;
	    throw new IllegalArgumentException(errStr) ;
	}

	// numberFound walks the tokens in column order. If the array has fewer than five entries, the
	// index runs past its end and the catch below turns that into IllegalArgumentException.
	int numberFound = 0 ;

	try {
	    // Barcode or prefix 
	    String barCodePrefix = tokens[numberFound++];
	    barCodePrefix = Util.nullToEmptyString(barCodePrefix);
	    
	    // Media type
	    String mediaType = tokens[numberFound++];        
	    mediaType = dashToEmptyString(mediaType);
	    
	    // Density
	    String mediaDensity = tokens[numberFound++];
	    mediaDensity = dashToEmptyString(mediaDensity);
	    
	    // Mounts
	    int mountCount = 0;
	    String str = tokens[numberFound++] ;
	    try {
		// A non-numeric mount count is only logged. The count stays 0 and the rule is still built.
		mountCount = Integer.parseInt(str) ;
	    } catch(NumberFormatException e) {
		debugPrint("CONSTRUCTOR ERROR: "+
			   "WARNING - unable to parse "+
			   "NumMounts/Cleanings value "+
			   "(4th field) in input string: "+
			   eachRuleOutput) ;
	    }
	    
	    // cleaning
	    String cleaning = tokens[numberFound++];
	    cleaning = dashToEmptyString(cleaning).trim();
	    
	    BarcodeRuleInfo barCodeRuleInfo = 
		new BarcodeRuleInfo(master, barCodePrefix, mediaType,
				    mediaDensity, 
				    mountCount, cleaning);

	    return barCodeRuleInfo;
	    
        } catch (ArrayIndexOutOfBoundsException e) {
            String errStr = "CONSTRUCTOR ERROR - vmrule_output does not have " +
                "expected number of tokens.  #tokens=" +
                tokens.length + " #expected=" + NUM_VMRULE_TOKENS +
                " vmrule_output=" + eachRuleOutput ;
	    debugPrint(errStr) ;
	    throw new IllegalArgumentException(errStr) ;
	}        
    }

}
