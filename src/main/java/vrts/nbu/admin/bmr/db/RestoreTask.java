/*
 * Extends the restore-options record with a task state, an operation code and two numeric ids, and
 * serializes the whole set under a RestoreTask element. The column constants are redeclared with
 * this table's prefix and hide the parent's, while the sixteen inherited fields are reused as they
 * are. writeXml and readXml override the parent's versions without calling them, so each one lists
 * every inherited tag again alongside the four new ones. State and Operation are held as ints but
 * cross XML as strings through TASK_STATE and OPERATIONAL_STATE.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class RestoreTask extends RestoreOptions implements IDbId{

	/**
	 * These have the same names as in RestoreOptions but a different table prefix, so
	 * RestoreTask.c_Id and RestoreOptions.c_Id are distinct constants.
	 */
	static final public String m_TableName = "BmrDba.BMR_RestoreTask";
	
	static final public String c_Id = "BmrDba.BMR_RestoreTask.Id";
	static final public String c_ClientName = "BmrDba.BMR_RestoreTask.ClientName";
	static final public String c_ConfigName = "BmrDba.BMR_RestoreTask.ConfigName";
	static final public String c_Logging = "BmrDba.BMR_RestoreTask.Logging";
	static final public String c_QuickFormat = "BmrDba.BMR_RestoreTask.QuickFormat";
	static final public String c_Ddr = "BmrDba.BMR_RestoreTask.Ddr";
	static final public String c_SaveVendor = "BmrDba.BMR_RestoreTask.SaveVendor";
	static final public String c_ActiveDirectory = "BmrDba.BMR_RestoreTask.ActiveDirectory";
	static final public String c_CachedCatalogs = "BmrDba.BMR_RestoreTask.CachedCatalogs";
	static final public String c_RunEp = "BmrDba.BMR_RestoreTask.RunEp";
	static final public String c_SystemOnly = "BmrDba.BMR_RestoreTask.SystemOnly";
	static final public String c_ImportVgs = "BmrDba.BMR_RestoreTask.ImportVgs";
	static final public String c_EndDate = "BmrDba.BMR_RestoreTask.EndDate";
	static final public String c_CreateTime = "BmrDba.BMR_RestoreTask.CreateTime";
	static final public String c_SrtName = "BmrDba.BMR_RestoreTask.SrtName";
	static final public String c_WfpName = "BmrDba.BMR_RestoreTask.WfpName";
	/**
	 * The last four constants have no counterpart in the parent and match the four fields declared
	 * below.
	 */
	static final public String c_State = "BmrDba.BMR_RestoreTask.State";
	static final public String c_Operation = "BmrDba.BMR_RestoreTask.Operation";
	static final public String c_ConfigId = "BmrDba.BMR_RestoreTask.ConfigId";
	static final public String c_SrtId = "BmrDba.BMR_RestoreTask.SrtId";

	
	/**
	 * The four setters below follow the parent's pattern, but they set the m_dirty declared in
	 * this class.
	 */
	protected int m_State;
	public int getState ( ) {
		return m_State; 
	}  
	public void setState (int m_State ) {
		this.m_State  =  m_State;
		m_dirty = true;
	} 
	
	protected int m_Operation;
	public int getOperation ( ) {
		return m_Operation; 
	}  
	public void setOperation (int m_Operation ) {
		this.m_Operation  =  m_Operation;
		m_dirty = true;
	} 
	
	protected long m_ConfigId;
	public long getConfigId ( ) {
		return m_ConfigId; 
	}  
	public void setConfigId (long m_ConfigId ) {
		this.m_ConfigId  =  m_ConfigId;
		m_dirty = true;
	} 
	
	protected long m_SrtId;
	public long getSrtId ( ) {
		return m_SrtId; 
	}  
	public void setSrtId (long m_SrtId ) {
		this.m_SrtId  =  m_SrtId;
		m_dirty = true;
	} 

	
	/**
	 * Redeclaring these fields hides the parent's fields of the same name. Setters inherited from
	 * RestoreOptions, such as setClientName, set the parent's m_dirty, while setState,
	 * setOperation, setConfigId and setSrtId set this one. Code that reads m_dirty through a
	 * RestoreTask reference sees only the second flag.
	 */
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

	/**
	 * Writes the sixteen inherited fields in the parent's order, then the four task fields, under
	 * an element named RestoreTask, and returns 0.
	 */
	protected int writeXml(XmlParser xml) {
	    org.jdom.Element parent =null,me =null;

	    parent = xml.getElement();
	
	    me = xml.appendElement(parent, new String("RestoreTask"));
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
	    // State and Operation are written as the strings that TASK_STATE.getStringVal and
	    // OPERATIONAL_STATE.getStringVal return for the stored ints, not as numbers. readXml
	    // reverses this with getIntVal, so the two methods must stay paired.
	    xml.appendValue(me,new String("State"), TASK_STATE.getStringVal(m_State));
	    xml.appendValue(me,new String("Operation"), OPERATIONAL_STATE.getStringVal(m_Operation));
	    xml.appendValue(me,new String("ConfigId"), m_ConfigId);
	    xml.appendValue(me,new String("SrtId"), m_SrtId);
	    
	    return 0;
	}


	/**
	 * Uses the same matching as the parent's readXml, extended with the four task tags. Reading an
	 * element written by RestoreOptions.writeXml sets the sixteen shared fields and leaves State,
	 * Operation, ConfigId and SrtId untouched, for example 0 on a new object.
	 */
	protected int readXml(final Element master,XmlParser xml) {
		java.util.Iterator ii=null;
	    final Element me =null;
	    final java.util.List m =null;
		
	    if ((null!=master))
	    {
	        for (ii=master.getChildren().listIterator(); ii.hasNext();) {
	            Element one = (Element) ii.next();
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
	            // The text is read as a String and turned into the int code by
	            // TASK_STATE.getIntVal; the Operation branch below does the same with
	            // OPERATIONAL_STATE.
	            if (one.getName().equals("State")) {
	                m_State = TASK_STATE.getIntVal(xml.copyNodeValueToString(one));
	                continue;
	            }            
	            if (one.getName().equals("Operation")) {
	                m_Operation = OPERATIONAL_STATE.getIntVal(xml.copyNodeValueToString(one));
	                continue;
	            }  
	            if (one.getName().equals("ConfigId")) {
	                m_ConfigId = xml.copyNodeValueTolong(one);
	                continue;
	            }
	            if (one.getName().equals("SrtId")) {
	                m_SrtId = xml.copyNodeValueTolong(one);
	                continue;
	            }
	            // Any other tag is printed to stderr and skipped, and the loop goes on to the next
	            // child.
	            java.lang.System.err.println("Unknown node type "+one.getName());
	        }
	    }
	    return 0 ;
	}	
	
	
}
