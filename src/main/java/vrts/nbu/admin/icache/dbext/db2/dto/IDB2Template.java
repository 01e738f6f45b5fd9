package vrts.nbu.admin.icache.dbext.db2.dto;

import java.util.Vector;

/**
 * This interface describes a template defined in a Helper Template INI file.
 */
public interface IDB2Template {
    
    /**
     * Set Helper INI file internal template name
     * @param pName -- Template Name
     */
    void setInternalTemplateName(String pName);
    
    /**
     * Get Helper INI file internal template name
     * @return internal template name
     */    
    String getInternalTemplateName();

    /**
     * Set Helper INI file template name
     * @param pName -- Template Name
     */
    void setTemplateName(String pName);
    
    /**
     * Get Helper INI file template name
     * @return template name
     */    
    String getTemplateName();
    
    /**
     * Set Helper INI file template descriptor property
     * 
     * @param pTemplateDescriptor
     */
    void setTemplateDescriptor(String pTemplateDescriptor);

    /**
     * Get Helper INI file template descriptor property
     * 
     * @return template desciptor
     */
    String getTemplateDescriptor();
    
    /**
     * Implementations decide how this flag follows from the template's data; the interface fixes
     * no default.
     */
    boolean isDoingBackup();
    
    /**
     * This is a separate method from isDoingBackup, so a template may report both flags or
     * neither.
     */
    boolean isDoingRollback();

    /**
     * Return Helper INI file's data list
     * @return data list
     */
    Vector getDataList();
    
}
