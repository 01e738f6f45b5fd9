/*
 * Maps a reply whose "categories" key holds a list of ProblemCategory entries; the list is null
 * when the key is absent and unknown keys are skipped.
 */
package vrts.nbu.admin.icache.support.dto;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProblemCategoryList {

    @JsonProperty("categories")
    List<ProblemCategory> categories;

    // list of categories
    public List<ProblemCategory> getCategories() {
        return this.categories;
    }

    public void setCategories(List<ProblemCategory> categories) {
        this.categories = categories;
    }
}
