package vrts.nbu.admin.policymgmt.command;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <b>For internal use only</b> 
 * <p>
 * A CommandOutput object that provides indexed access to tokens that appear
 * in command output. Useful for commands that return delimited data on
 * a single row. Such commands are more
 * easily parsed when the data can be accessed without using nextToken(), so
 * that data in specific fields can be easily accessed by using them as indices
 * into an array.
 * @see CommandOutput
 */
public class IndexedString extends CommandOutput {
	String [] array = null;
	
	/**
	 * Constructs a new object from a single String containing a data set
	 * on a single row.
	 */
	public IndexedString(String output) {
		super(output);
		Vector v = new Vector();
		// The default StringTokenizer delimiters are space, tab, newline, carriage return and form
		// feed; runs of separators yield no empty tokens, so an empty field shifts the indices of
		// later fields.
		StringTokenizer stok = new StringTokenizer(output);
		while (stok.hasMoreTokens()) {
			v.addElement(stok.nextToken());
		}
		array = new String[v.size()];
		v.copyInto(array);
	}
    
	/**
	* Constructs a new IndexedString from a range of the tokens of an existing
	* IndexedString, starting at <code>start</code> and taking
	* <code>length</code> tokens. Like the single argument constructor, this
	* only works on one line of data.
	*/
	public IndexedString(IndexedString data, int start, int length) {
		// The output text is rebuilt from the selected tokens after the loop, so the empty string
		// here is only temporary.
		super("");
		array = new String[length];
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < array.length; i++) {
			// Needs start + length <= data's token count, or ArrayIndexOutOfBoundsException is
			// thrown; e.g. tokens "a b c d" with start 1 and length 2 give "b c".
			array[i] = data.array[i+start];
			sb.append(array[i]);
			sb.append(" ");
		}
		//Remove trailing space char
		sb.setLength(Math.max(sb.length() - 1, 0));
		output = sb.toString();
	}

	/**
	 * Returns the token at the specified index. If the index is out of range,
	 * throws an ArrayIndexOutOfBoundsException.
	 */
	public String getStringAtIndex(int i) {
		return array[i];
	}
   
	/**
	 * Identical to getStringAtIndex, except that if i is out of range, returns
	 * default value.
	 */
	public String getStringAtIndex(int i, String defVal) {
		String retVal = defVal;
     
		try {
			retVal = getStringAtIndex(i);
		} catch (ArrayIndexOutOfBoundsException e) {
			// Negative and too-large indices both fall through to defVal.
			;
		}

		return retVal;
	}

	/**
	* Returns the number of tokens found in the String supplied at construction.
	*/
	public int getNumberOfElements() {
		int retVal = 0;

		if (array != null) {
			retVal = array.length;
		}
		
		return retVal;
	}
}
