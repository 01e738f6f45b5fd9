package vrts.common.utilities;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

/**
 * The name=value parameters of one line of command output, such as the GLOBALS and Type= lines
 * of the policy validation command. Parameters are separated by blanks or by '|'; a word
 * without '=' (the line's tag) is not a parameter.
 */
public class ParameterList extends Properties {

    public ParameterList() {
        super();
    }

    /**
     * @throws IOException when the parameters cannot be read
     */
    public ParameterList(String line) throws IOException {
        StringBuilder lines = new StringBuilder();
        String[] words = line.trim().split("[|\\s]+");
        for (int i = 0; i < words.length; i++) {
            if (words[i].indexOf('=') > 0) {
                // Properties.load reads backslashes as escapes: keep them as they are.
                lines.append(words[i].replace("\\", "\\\\")).append('\n');
            }
        }
        load(new StringReader(lines.toString()));
    }

    public String getParameter(String name, String defaultValue) {
        return getProperty(name, defaultValue);
    }

    /**
     * @return the parameter as a number, or the default when it is missing or no number
     */
    public int getIntParameter(String name, int defaultValue) {
        String value = getProperty(name);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
