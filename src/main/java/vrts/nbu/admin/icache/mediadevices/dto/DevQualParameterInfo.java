package vrts.nbu.admin.icache.mediadevices.dto;

/**
 * The tests a device qualification run may do and whether the run succeeded.
 */
public class DevQualParameterInfo {

    private final String[] tests_;
    private final boolean result_;

    public DevQualParameterInfo(String[] tests, boolean result) {
        tests_ = tests;
        result_ = result;
    }

    public String[] getTests() {
        return tests_;
    }

    public boolean getResult() {
        return result_;
    }

    public String toString() {
        return java.util.Arrays.toString(tests_);
    }
}
