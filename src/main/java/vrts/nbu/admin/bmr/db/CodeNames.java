package vrts.nbu.admin.bmr.db;

import java.util.HashMap;
import java.util.Map;

/**
 * The two-way table behind the lookup classes (OS_TYPE, VOLUME_LAYOUT, ...): an enum-typed column
 * is an int in its row class and travels in XML as the name of its code.
 */
class CodeNames {

    private final Map<Integer, String> m_names = new HashMap<Integer, String>();
    private final Map<String, Integer> m_codes = new HashMap<String, Integer>();

    /**
     * @param names the name of code first, first + 1, ...; null for a code without a name
     */
    CodeNames(int first, String... names) {
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null) {
                m_names.put(first + i, names[i]);
                m_codes.put(names[i].toLowerCase(), first + i);
            }
        }
    }

    /**
     * The code of a name, compared without regard to case; 0 for null or an unknown name.
     */
    int getIntVal(String name) {
        Integer code = (name == null) ? null : m_codes.get(name.trim().toLowerCase());
        return (code == null) ? 0 : code.intValue();
    }

    /**
     * The name of a code; null for a code without a name, so writeXml leaves the column out.
     */
    String getStringVal(int code) {
        return m_names.get(code);
    }
}
