/*
 * Checks CommonTextField's input rules: a length cap that binds typing but not setText, positive
 * and signed numeric modes, whole-text validators that can be removed, and text listeners. Each
 * test types through the helper, which inserts one character at a time at the document's end, so
 * every character is accepted or refused on its own.
 */
package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.junit.jupiter.api.Test;

class CommonTextFieldTest {

    /** Types text at the end of the field, as the user does. */
    private static void type(CommonTextField field, String text) throws BadLocationException {
        Document doc = field.getDocument();
        for (char ch : text.toCharArray()) {
            // One insert per character, always at the end, so a refused character is skipped and
            // the next one is still tried.
            doc.insertString(doc.getLength(), String.valueOf(ch), null);
        }
    }

    @Test
    void typingStopsAtTheMaximumLengthButTheProgramMaySetMore() throws Exception {
        CommonTextField field = new CommonTextField();
        field.setMaximumLength(5);
        type(field, "abcdefg");
        assertEquals("abcde", field.getText());
        // setText is expected to get past the cap: all 18 characters stay although the limit is 5.
        field.setText("loaded-from-server");
        assertEquals("loaded-from-server", field.getText());
    }

    @Test
    void numericModesRefuseWhatIsNotANumberOfThatKind() throws Exception {
        CommonTextField positive = new CommonTextField();
        positive.allowPositiveNumericOnly(true);
        type(positive, "-1x2");
        assertEquals("12", positive.getText());

        CommonTextField signed = new CommonTextField();
        signed.allowNumericOnly(true);
        // Only a leading minus is kept: "-1-2a" loses the second '-' and the 'a', leaving "-12".
        type(signed, "-1-2a");
        assertEquals("-12", signed.getText());
    }

    @Test
    void validatorsSeeTheWholeTextAndCanBeRemoved() throws Exception {
        CommonTextField field = new CommonTextField();
        InputTextValidator atMostThree = text -> text.length() <= 3;
        field.addValidator(atMostThree);
        // The validator is handed the text as it would become, so the fourth insert, giving "abcd"
        // of length 4, is refused.
        type(field, "abcd");
        assertEquals("abc", field.getText());
        field.removeValidator(atMostThree);
        type(field, "d");
        assertEquals("abcd", field.getText());
    }

    @Test
    void textListenersHearEachChange() throws Exception {
        CommonTextField field = new CommonTextField();
        AtomicInteger changes = new AtomicInteger();
        field.addTextListener(e -> changes.incrementAndGet());
        type(field, "ab");
        // Two single-character inserts give two notifications.
        assertEquals(2, changes.get());
    }
}
