package vrts.nbu.admin.bmr;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
  A document that takes no more than a given number of characters; text
  that would make it longer is refused whole.
*/
class MyTextFieldLimit extends PlainDocument {
	private int limit;

	public MyTextFieldLimit(int limit) {
		this.limit = limit;
	}

	public void insertString(int offset, String str, AttributeSet attr)
			throws BadLocationException {
		if (str != null && getLength() + str.length() <= limit) {
			super.insertString(offset, str, attr);
		}
	}
}
