/*
 * Holds one restore-options record as plain fields and moves it to and from XML. Each c_ constant
 * is a table-qualified column name, one per field. Setters assign a field and raise m_dirty, so
 * callers can tell an edited object from a new one. readXml assigns fields directly and leaves
 * that flag as it is. writeXml and readXml use the same child tag names, so an element written by
 * one can be read back by the other, whatever the order of its children.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

/**
 * Subclassed by RestoreTask, which redeclares the constants and the two flag fields below.
 */
public class RestoreOptions implements IDbId{

	/**
	 * Table name that every c_ constant below starts with. A subclass that redeclares these
	 * constants hides them rather than replacing them, so the value seen depends on the class
	 * named in the reference.
	 */
	static final public String m_TableName = "BmrDba.BMR_RestoreOptions";
	
	/**
	 * Column names are written out in full rather than built from m_TableName, so renaming the
	 * table means editing each one.
	 */
	static final public String c_Id = "BmrDba.BMR_RestoreOptions.Id";
	static final public String c_ClientName = "BmrDba.BMR_RestoreOptions.ClientName";
	static final public String c_ConfigName = "BmrDba.BMR_RestoreOptions.ConfigName";
	static final public String c_Logging = "BmrDba.BMR_RestoreOptions.Logging";
	static final public String c_QuickFormat = "BmrDba.BMR_RestoreOptions.QuickFormat";
	static final public String c_Ddr = "BmrDba.BMR_RestoreOptions.Ddr";
	static final public String c_SaveVendor = "BmrDba.BMR_RestoreOptions.SaveVendor";
	static final public String c_ActiveDirectory = "BmrDba.BMR_RestoreOptions.ActiveDirectory";
	static final public String c_CachedCatalogs = "BmrDba.BMR_RestoreOptions.CachedCatalogs";
	static final public String c_RunEp = "BmrDba.BMR_RestoreOptions.RunEp";
	static final public String c_SystemOnly = "BmrDba.BMR_RestoreOptions.SystemOnly";
	static final public String c_ImportVgs = "BmrDba.BMR_RestoreOptions.ImportVgs";
	static final public String c_EndDate = "BmrDba.BMR_RestoreOptions.EndDate";
	static final public String c_CreateTime = "BmrDba.BMR_RestoreOptions.CreateTime";
	static final public String c_SrtName = "BmrDba.BMR_RestoreOptions.SrtName";
	static final public String c_WfpName = "BmrDba.BMR_RestoreOptions.WfpName";

	/**
	 * Each field below follows the same pattern: a protected value, a getter that returns it, and
	 * a setter that stores the argument and sets m_dirty to true, even when the new value equals
	 * the old one.
	 */
	protected long m_Id;
	public long getId ( ) {
		return m_Id; 
	}  
	public void setId (long m_Id ) {
		this.m_Id  =  m_Id;
		m_dirty = true;
	} 
	
	protected String m_ClientName;
	public String getClientName ( ) {
		return m_ClientName; 
	}  
	public void setClientName (String m_ClientName ) {
		this.m_ClientName  =  m_ClientName;
		m_dirty = true;
	} 
	
	protected String m_ConfigName;
	public String getConfigName ( ) {
		return m_ConfigName; 
	}  
	public void setConfigName (String m_ConfigName ) {
		this.m_ConfigName  =  m_ConfigName;
		m_dirty = true;
	} 
	
	protected boolean m_Logging;
	public boolean getLogging ( ) {
		return m_Logging; 
	}  
	public void setLogging (boolean m_Logging ) {
		this.m_Logging  =  m_Logging;
		m_dirty = true;
	} 
	
	protected boolean m_QuickFormat;
	public boolean getQuickFormat ( ) {
		return m_QuickFormat; 
	}  
	public void setQuickFormat (boolean m_QuickFormat ) {
		this.m_QuickFormat  =  m_QuickFormat;
		m_dirty = true;
	} 
	
	protected boolean m_Ddr;
	public boolean getDdr ( ) {
		return m_Ddr; 
	}  
	public void setDdr (boolean m_Ddr ) {
		this.m_Ddr  =  m_Ddr;
		m_dirty = true;
	} 
	
	protected boolean m_SaveVendor;
	public boolean getSaveVendor ( ) {
		return m_SaveVendor; 
	}  
	public void setSaveVendor (boolean m_SaveVendor ) {
		this.m_SaveVendor  =  m_SaveVendor;
		m_dirty = true;
	} 
	
	protected boolean m_ActiveDirectory;
	public boolean getActiveDirectory ( ) {
		return m_ActiveDirectory; 
	}  
	public void setActiveDirectory (boolean m_ActiveDirectory ) {
		this.m_ActiveDirectory  =  m_ActiveDirectory;
		m_dirty = true;
	} 
	
	protected boolean m_CachedCatalogs;
	public boolean getCachedCatalogs ( ) {
		return m_CachedCatalogs; 
	}  
	public void setCachedCatalogs (boolean m_CachedCatalogs ) {
		this.m_CachedCatalogs  =  m_CachedCatalogs;
		m_dirty = true;
	} 
	
	protected boolean m_RunEp;
	public boolean getRunEp ( ) {
		return m_RunEp; 
	}  
	public void setRunEp (boolean m_RunEp ) {
		this.m_RunEp  =  m_RunEp;
		m_dirty = true;
	} 
	
	protected boolean m_SystemOnly;
	public boolean getSystemOnly ( ) {
		return m_SystemOnly; 
	}  
	public void setSystemOnly (boolean m_SystemOnly ) {
		this.m_SystemOnly  =  m_SystemOnly;
		m_dirty = true;
	} 
	
	protected boolean m_ImportVgs;
	public boolean getImportVgs ( ) {
		return m_ImportVgs; 
	}  
	public void setImportVgs (boolean m_ImportVgs ) {
		this.m_ImportVgs  =  m_ImportVgs;
		m_dirty = true;
	} 
	
	/**
	 * EndDate and CreateTime are plain longs with no conversion here; readXml reads them through
	 * copyNodeValueTolong and writeXml passes them as longs.
	 */
	protected long m_EndDate;
	public long getEndDate ( ) {
		return m_EndDate; 
	}  
	public void setEndDate (long m_EndDate ) {
		this.m_EndDate  =  m_EndDate;
		m_dirty = true;
	} 
	
	protected long m_CreateTime;
	public long getCreateTime ( ) {
		return m_CreateTime; 
	}  
	public void setCreateTime (long m_CreateTime ) {
		this.m_CreateTime  =  m_CreateTime;
		m_dirty = true;
	} 
	
	/**
	 * SrtName and WfpName start as null on a new object and stay null unless set or read from XML;
	 * writeXml passes them as they are.
	 */
	protected String m_SrtName;
	public String getSrtName ( ) {
		return m_SrtName; 
	}  
	public void setSrtName (String m_SrtName ) {
		this.m_SrtName  =  m_SrtName;
		m_dirty = true;
	} 
	
	protected String m_WfpName;
	public String getWfpName ( ) {
		return m_WfpName; 
	}  
	public void setWfpName (String m_WfpName ) {
		this.m_WfpName  =  m_WfpName;
		m_dirty = true;
	} 

	
	/**
	 * m_dirty starts false and only the setters change it, always to true; nothing here clears it,
	 * and readXml does not touch it.
	 */
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

	/**
	 * Appends one element named RestoreOptions under the element that xml.getElement() returns,
	 * with one child per field in declaration order, and always returns 0.
	 */
	protected int writeXml(XmlParser xml) {
	    org.jdom.Element parent =null,me =null;

	    parent = xml.getElement();
	
	    me = xml.appendElement(parent, new String("RestoreOptions"));
	    xml.appendValue(me,new String("Id"), m_Id);
	    xml.appendValue(me,new String("ClientName"), m_ClientName);
	    xml.appendValue(me,new String("ConfigName"), m_ConfigName);
	    xml.appendValue(me,new String("Logging"), m_Logging);
	    xml.appendValue(me,new String("QuickFormat"), m_QuickFormat);
	    xml.appendValue(me,new String("Ddr"), m_Ddr);
	    xml.appendValue(me,new String("SaveVendor"), m_SaveVendor);
	    xml.appendValue(me,new String("ActiveDirectory"), m_ActiveDirectory);
	    xml.appendValue(me,new String("CachedCatalogs"), m_CachedCatalogs);
	    xml.appendValue(me,new String("RunEp"), m_RunEp);
	    xml.appendValue(me,new String("SystemOnly"), m_SystemOnly);
	    xml.appendValue(me,new String("ImportVgs"), m_ImportVgs);
	    xml.appendValue(me,new String("EndDate"), m_EndDate);
	    xml.appendValue(me,new String("CreateTime"), m_CreateTime);
	    xml.appendValue(me,new String("SrtName"), m_SrtName);
	    xml.appendValue(me,new String("WfpName"), m_WfpName);
	    
	    return 0;
	}


	/**
	 * Fills fields from the children of master, matching each child's name against the tags
	 * writeXml produces. A null master leaves every field unchanged, and both paths return 0.
	 */
	protected int readXml(final Element master,XmlParser xml) {
		java.util.Iterator ii=null;
	    final Element me =null;
	    final java.util.List m =null;
		
	    if ((null!=master))
	    {
	        // Children are handled in document order, so if a tag appears twice the later value
	        // wins. A tag that is absent leaves its field at its current value, for example false
	        // or 0 on a new object.
	        for (ii=master.getChildren().listIterator(); ii.hasNext();) {
	            Element one = (Element) ii.next();
	            // Each branch ends in continue, so the unknown-tag message below is reached only
	            // when no name matched.
	            if (one.getName().equals("Id")) {
	                m_Id = xml.copyNodeValueTolong(one);
	                continue;
	            }
	            if (one.getName().equals("ClientName")) {
	                m_ClientName = xml.copyNodeValueToString(one);
	                continue;
	            }
	            if (one.getName().equals("ConfigName")) {
	                m_ConfigName = xml.copyNodeValueToString(one);
	                continue;
	            }
	            if (one.getName().equals("Logging")) {
	                m_Logging = xml.copyNodeValueToboolean(one);
	                continue;
	            }
	            if (one.getName().equals("QuickFormat")) {
	                m_QuickFormat = xml.copyNodeValueToboolean(one);
	                continue;
	            }
	            if (one.getName().equals("Ddr")) {
	                m_Ddr = xml.copyNodeValueToboolean(one);
	                continue;
	            }
	            if (one.getName().equals("SaveVendor")) {
	                m_SaveVendor = xml.copyNodeValueToboolean(one);
	                continue;
	            }
	            if (one.getName().equals("ActiveDirectory")) {
	                m_ActiveDirectory = xml.copyNodeValueToboolean(one);
	                continue;
	            }
	            if (one.getName().equals("CachedCatalogs")) {
	                m_CachedCatalogs = xml.copyNodeValueToboolean(one);
	                continue;
	            }
	            if (one.getName().equals("RunEp")) {
	                m_RunEp = xml.copyNodeValueToboolean(one);
	                continue;
	            }
	            if (one.getName().equals("SystemOnly")) {
	                m_SystemOnly = xml.copyNodeValueToboolean(one);
	                continue;
	            }
	            if (one.getName().equals("ImportVgs")) {
	                m_ImportVgs = xml.copyNodeValueToboolean(one);
	                continue;
	            }
	            if (one.getName().equals("EndDate")) {
	                m_EndDate = xml.copyNodeValueTolong(one);
	                continue;
	            }
	            if (one.getName().equals("CreateTime")) {
	                m_CreateTime = xml.copyNodeValueTolong(one);
	                continue;
	            }
	            if (one.getName().equals("SrtName")) {
	                m_SrtName = xml.copyNodeValueToString(one);
	                continue;
	            }
	            if (one.getName().equals("WfpName")) {
	                m_WfpName = xml.copyNodeValueToString(one);
	                continue;
	            }
	            // Unmatched children are reported on stderr and skipped. For example, passing this
	            // method an element written by RestoreTask.writeXml prints four lines, for State,
	            // Operation, ConfigId and SrtId, and still reads the other sixteen fields.
	            java.lang.System.err.println("Unknown node type "+one.getName());
	        }
	    }
	    return 0 ;
	}	

	/**
	 * Leaves every field at its Java default: strings null, booleans false, numbers 0, and m_dirty
	 * false.
	 */
	public RestoreOptions(){
	}
	
}
