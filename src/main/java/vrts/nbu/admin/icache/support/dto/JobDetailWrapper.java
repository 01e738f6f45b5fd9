/*
 * Unwraps a reply whose job status sits under "jobdetail", binding it to a JobDetail; other
 * top-level keys are skipped.
 */
package vrts.nbu.admin.icache.support.dto;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * DTO wrapper
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JobDetailWrapper {

    @JsonProperty("jobdetail")
    JobDetail jobDetail;

    // job details
    public JobDetail getJobDetail() {
        return this.jobDetail;
    }

    public void setJobDetail(JobDetail jobDetail) {
        this.jobDetail = jobDetail;
    }

}
