/*
 * Wraps a single SupportCaseDetail under the JSON key casedetail, skipping any other keys; the
 * accessors read and replace that one nested object.
 */
package vrts.nbu.admin.icache.support.dto;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class SupportCaseDetailWrapper {
    
    @JsonProperty("casedetail")
    SupportCaseDetail caseDetail;

    public SupportCaseDetailWrapper() {
    }

    public SupportCaseDetail getSupportCaseDetail() {
        return caseDetail;
    }

    public void setSupportCaseDetail(SupportCaseDetail caseDetail) {
        this.caseDetail = caseDetail;
    }
}
