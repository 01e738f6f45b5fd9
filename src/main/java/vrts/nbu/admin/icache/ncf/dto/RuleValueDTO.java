package vrts.nbu.admin.icache.ncf.dto;

/**
 * The values a query field may take, as the server found them. A restricted field takes only
 * these values; otherwise they are suggestions.
 */
public class RuleValueDTO {

    private String[] values_;
    private String timeout_;
    private boolean restricted_;

    /**
     * @param values the values found
     * @param timeout how long the server looked for them
     * @param restricted whether only these values are allowed
     */
    public RuleValueDTO(String[] values, String timeout, boolean restricted) {
        values_ = (values == null) ? new String[0] : values;
        timeout_ = timeout;
        restricted_ = restricted;
    }

    public String[] getValues() {
        return values_;
    }

    public String getTimeout() {
        return timeout_;
    }

    public boolean isRestricted() {
        return restricted_;
    }
}
