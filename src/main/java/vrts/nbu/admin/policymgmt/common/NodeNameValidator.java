/*
 * Checks a proposed node name in up to three passes: trailing whitespace and a final period, then
 * the first non-space character for a dash or period, then the remaining characters through a
 * shared DefaultLabelValidator. Subclasses switch passes on or off by overriding the two check
 * methods or by implementing the period interfaces, and they supply the message texts. Each
 * failure throws a NodeNameException that carries the error range within the name.
 */
package vrts.nbu.admin.policymgmt.common;

import java.text.ParsePosition;
import java.text.StringCharacterIterator;

import vrts.common.utilities.DefaultLabelValidator;
import vrts.nbu.admin.policymgmt.util.BackupPolicyObject;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Validates node names. 
 *
 */
public abstract class NodeNameValidator extends BackupPolicyObject implements LocalizedString {
    
    private static final DefaultLabelValidator charValidator = new DefaultLabelValidator();

    public void validate(String newNameStr) throws NodeNameException {       
        String editString = newNameStr;
        char ch = ' ';

        // Null, empty or all-whitespace names fail first; a null name gives the range 0 to 0.
        if (newNameStr == null || newNameStr.trim().length() == 0) {
            throw createException(newNameStr, getBlankNameMsg());
        }
        
        boolean validateChars = checkForInvalidCharacters();
        // The trailing scan also runs when character checking is on, because it produces the
        // trimmed editString that the later passes read.
        boolean validateEnd = validateChars 
            || this instanceof EndingPeriodValidator;            
        
        ParsePosition parseIdx = new ParsePosition(0);
        ParsePosition finalParseIdx = null;        
        // Check characters starting at the end of the string for invalid chars and trim whitespace.
        if ( validateEnd ){
            // Set to position of last character.
            parseIdx.setIndex(newNameStr.length() - 1);
            StringCharacterIterator sci = new StringCharacterIterator(newNameStr);                                  
            ch = sci.last();        
                        
            // Example: "abc  " starts at index 4, skips two spaces and stops at 'c' with index 2,
            // so editString becomes "abc". The loop always stops on a non-space character, because
            // the blank check above guarantees there is one.
            while (ch  != sci.DONE) {
                
                if (Character.isSpace(ch)) {
                    
                    ch = sci.previous();
                    parseIdx.setIndex(parseIdx.getIndex() - 1);
                    continue;
                    
                } else if (this instanceof EndingPeriodValidator && ch == '.') {
                    // A period just before trailing spaces still counts as the ending, so "ab. "
                    // fails at index 2.
                    throw createException(newNameStr, ((EndingPeriodValidator)this).getInvalidEndingPeriodMsg(), parseIdx.getIndex());                    
                    
                } else {
                    break;
                }                
            }
            
            editString = newNameStr.substring(0, parseIdx.getIndex() + 1);
        }
        
        boolean validateDash = checkForStartingDash();
        boolean validateBeginning = validateDash ||
                this instanceof StartingPeriodValidator;
        
        // Also runs for character checking, because it finds the first non-space index where the
        // remaining check starts.
        if ( validateChars || validateBeginning){
            // Set to position of first character.
            parseIdx.setIndex(0);
            // Indices here match newNameStr, because editString is a prefix of it.
            StringCharacterIterator sci = new StringCharacterIterator(editString);
            ch = sci.first();
                        
            while (ch  != sci.DONE) {
                
                if (Character.isSpace(ch)) {
                    
                    ch = sci.next();
                    parseIdx.setIndex(parseIdx.getIndex() + 1);
                    
                } else {
                    
                    // Aliases parseIdx, so later reads see the same position object.
                    finalParseIdx = parseIdx;
                    
                    if ( validateDash && ch == '-') {
                        // For "  -x" the dash is reported at index 2, after the leading spaces.
                        throw createException(newNameStr, getInvalidDashInNameMsg(), finalParseIdx.getIndex());
                    }    
                    
                    if ( this instanceof StartingPeriodValidator && ch == '.') {
                        throw createException(newNameStr, 
                            ((StartingPeriodValidator)this).getInvalidStartingPeriodMsg(), finalParseIdx.getIndex());
                    }
                    break;
                }                
            }
        }
        
        // Validate any remaining characters that are not at the ends.
        if ( validateChars){
            if (finalParseIdx != null) {
                parseIdx = finalParseIdx;
            }            
            
            // Scanning starts at the first non-space character, and the error names the character
            // at whatever index parseIdx holds after isValid returns.
            if (! charValidator.isValid(editString, parseIdx) ) {
                throw createException(newNameStr, parseIdx);
            }
        }
    }
    
    /**
     * @return true if name should be checked for proper beginning characters.
     */
    protected boolean checkForStartingDash(){
        return true;
    }
    
    /**
     * @return true if name should be checked for invalid characters.
     */
    protected boolean checkForInvalidCharacters(){
        return true;
    }
    
    NodeNameException createException(String newNameStr, ParsePosition pos){
        String errmsg = null;        
        int idx = pos.getIndex();            
        // The message names the single character at idx, and the exception marks idx to idx+1.
        errmsg = getInvalidCharInNameMsg(newNameStr.substring(idx, idx+1), newNameStr);
        return createException(newNameStr, errmsg, idx);
    }
    
    NodeNameException createException(String newNameStr, String errmsg, String bad){
        // Formats errmsg with the bad text, then marks the whole name as the error range.
        errmsg = format(errmsg, bad); 
        return createException(newNameStr, errmsg);
    }
    
    NodeNameException createException(String newNameStr, String errmsg, int invalidCharIdx){
        // The name is not used here; the range covers exactly one character.
        return new NodeNameException(errmsg, invalidCharIdx,  invalidCharIdx + 1);  
    }
    
    NodeNameException createException(String newNameStr, String errmsg){
        int finalIdx = 0;
        if (newNameStr != null){
            finalIdx  = newNameStr.length();
        }
        // Covers the whole name, for messages that point at no single character.
        return  new NodeNameException(errmsg, 0, finalIdx);           
    }
    
    protected abstract String getInvalidCharInNameMsg(String character, String nodeName);
    
    protected abstract String getInvalidDashInNameMsg();
    
    protected abstract String getBlankNameMsg();
    
    /**
     * Interface used to indicate that a string may not start with a period.
     */
    interface StartingPeriodValidator {
        
        /**
         * Read only when a subclass implements this interface, which validate detects with
         * instanceof.
         */
        String getInvalidStartingPeriodMsg();
    }
    
    /**
     * Interface used to indicate that a string may not end with a period.
     */
    interface EndingPeriodValidator {
        
        /**
         * Implementing this also turns on the trailing scan when character checking is off.
         */
        String getInvalidEndingPeriodMsg();
    }
}
