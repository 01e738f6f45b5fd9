/*
 * Accepts every single character and rejects only strings longer than the limit, which is 256
 * unless the constructor sets another; a string of exactly the limit passes.
 */
package vrts.nbu.admin.support.common;

import vrts.common.utilities.InputTextValidator;

public class StringLengthCheckValidator implements InputTextValidator{
	
	protected int MAX_STRING_LENGTH = 256;
	
	public StringLengthCheckValidator(){
		
	}
	
	public StringLengthCheckValidator(int maxStringlength){
		MAX_STRING_LENGTH = maxStringlength;
	}

	public boolean isValid(char c) {
		return true;
	}

	public boolean isValid(String s) {
		if(s.length() > MAX_STRING_LENGTH){
			return false;
		} else{
			return true;
		}
	}
}
