package vrts.common.utilities;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Reads JSON text, such as the output of the support commands, into objects.
 */
public class JSONUtil {

    private static final ObjectMapper mapper_ = new ObjectMapper();

    private JSONUtil() {
    }

    /**
     * @return a new object of the class with the fields of the JSON text
     * @throws JSONException when the text is no JSON or does not fit the class
     */
    public static Object getJSONObject(String json, Class type) throws JSONException {
        try {
            return mapper_.readValue(json, type);
        } catch (IOException e) {
            throw new JSONException("Cannot read " + type.getName() + " from JSON: " + e.getMessage(), e);
        }
    }
}
