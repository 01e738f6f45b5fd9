/*
 * Exercises three parsers of server output. OutputTokenizer splits at blanks but keeps
 * double-quoted fields whole and unescapes quotes inside them. InputStringParser hands out leading
 * tokens and then the unparsed rest of the line. ParameterList reads name=value pairs separated by
 * blanks or bars, and returns the caller's default when a name is absent.
 */
package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;

class TokenizingTest {

    @Test
    void outputTokenizerKeepsQuotedFieldsWhole() {
        // A run of blanks counts as one separator, a backslash before a quote inside quotes gives
        // a literal quote, and a pair of quotes is an empty token rather than nothing.
        OutputTokenizer tok = new OutputTokenizer("IMAGE  \"my client\" 12 \"a \\\"q\\\"\" \"\"");
        assertEquals("IMAGE", tok.nextToken());
        assertEquals("my client", tok.nextToken());
        assertEquals("12", tok.nextToken());
        assertEquals("a \"q\"", tok.nextToken());
        assertEquals("", tok.nextToken());
        assertFalse(tok.hasMoreTokens());
        assertThrows(NoSuchElementException.class, tok::nextToken);
    }

    @Test
    void inputStringParserLeavesTheRemainder() {
        InputStringParser parser = new InputStringParser("VOLUME3.2 A00001  - my tape  description ");
        assertEquals("VOLUME3.2", parser.nextToken());
        assertEquals("A00001", parser.nextToken());
        assertEquals("-", parser.nextToken());
        // The remainder keeps the inner double blank, so it is the raw text after the last token
        // taken; once it has been taken, no tokens are left.
        assertEquals("my tape  description", parser.getRemainder().trim());
        assertThrows(NoSuchElementException.class, parser::nextToken);
    }

    @Test
    void parameterListReadsBlankAndBarSeparatedLines() throws Exception {
        // A value keeps its backslash, and a name absent from the line yields the default passed
        // in.
        ParameterList globals = new ParameterList("GLOBALS ndmp_allowed=1 max_clients=50 soft_exp=C:\\x");
        assertEquals("1", globals.getParameter("ndmp_allowed", "0"));
        assertEquals("C:\\x", globals.getParameter("soft_exp", null));
        assertEquals("0", globals.getParameter("bmr_allowed", "0"));

        // Bars separate the pairs here and commas stay inside a value; getIntParameter returns -1
        // for a missing name.
        ParameterList rule = new ParameterList("Type=13|y-act=1|r-freq=1,2,3");
        assertEquals(13, rule.getIntParameter("Type", -1));
        assertEquals(-1, rule.getIntParameter("y-act-missing", -1));
        assertEquals("1,2,3", rule.getParameter("r-freq", null));
    }
}
