/*
 * Holds the list of case summaries under the property name listcases, which comes from the
 * accessor names since the field has no annotation; unknown keys are ignored.
 */
package vrts.nbu.admin.icache.support.dto;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class SupportCasesInfoList
{
    /**
     * Null until set; the list is stored and returned as given, not copied.
     */
    List<SupportCasesInfo> listcases;
    
    public List<SupportCasesInfo> getListcases()
    {
        return listcases;
    }

    
    public void setListcases( List<SupportCasesInfo> listcases)
    {
        this.listcases = listcases;
    }
}
