package vrts.nbu.admin.policymgmt.common.querybuilder;

/**
 * One rule of a query: its join with the rule before (blank, NOT, AND, OR, AND NOT, OR NOT),
 * field, operator and value, and the rule's text "field operator value".
 */
public class QueryRuleObject {

    private String connector = "";
    private String field = null;
    private String operator = null;
    private String value = null;
    private String expression = null;

    public String getConnector() {
        return connector;
    }

    public void setConnector(String connector) {
        this.connector = connector;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }
}
