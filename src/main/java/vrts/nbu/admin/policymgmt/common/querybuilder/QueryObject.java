package vrts.nbu.admin.policymgmt.common.querybuilder;

/**
 * A virtual machine selection query, encoded as a URI, with whether the server found it valid.
 */
public class QueryObject {

    private final String queryURI;
    private final boolean validURI;

    public QueryObject(String queryURI, boolean validURI) {
        this.queryURI = queryURI;
        this.validURI = validURI;
    }

    public String getQueryURI() {
        return queryURI;
    }

    public boolean isValidURI() {
        return validURI;
    }
}
