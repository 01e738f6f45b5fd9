/*
 * Mutable holder for the arguments of a remove action: operation label, resource label, resource
 * and its name, an attribute vector, a force flag, the editable Config and Bmr objects, a disk
 * volume group name and a config refresh flag.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;

// This class represents the Argument Supplier of the DDRRemoveAction.

public class DDRRemoveActionArgSup 
{
	/**
	 * The defaults of "delete", force true and config refresh true apply whenever the no-argument
	 * constructor is used.
	 */
	private String 	m_operationLabel = "delete";	// operation to be performed.
	private String	m_resourceLabel = null;
	private Object 	m_resource = null;		// resource to be removed
	private String  m_resourceName = null;	// resource Name
	private Vector	m_vAttributes = null;
	private boolean m_force = true;			// force flag
	private Config 	m_editableConfig = null;// current configuration object
	private Bmr		m_bmrEditable = null;	// Bmr Object

	private boolean	m_configRefreshNeeded = true;

	private String	m_disk_VolGroupName   = null;

	public DDRRemoveActionArgSup() { }

	/**
	 * Sets seven fields; attributes, the disk volume group name and the refresh flag keep their
	 * defaults (null, null and true) and are set only through their setters.
	 */
	public DDRRemoveActionArgSup ( String opLabel,
								   String rLabel, 
								   Object resource, 
								   String rName, 
								   boolean force,
							   	   Config editableConfig,
								   Bmr bmrEditable )
	{
		m_operationLabel = opLabel;
		m_resourceLabel = rLabel;
		m_resource		= resource;
		m_resourceName  = rName;
		m_force			= force;
		m_editableConfig = editableConfig;
		m_bmrEditable	= bmrEditable;
	}

	public void setDisk_VolGroupName (String name)
	{
		m_disk_VolGroupName = name;
	}

	public String getDisk_VolGroupName( )  {  return m_disk_VolGroupName;  }

	public void setOperationLabel( String opLabel )
	{
		m_operationLabel = opLabel;
	}

	public String getOperationLabel( )
	{
		return m_operationLabel;
	}


	public void setResourceLabel( String rLabel)
	{	
		m_resourceLabel	= rLabel;
	}
	
	public String getResourceLabel()  {  return m_resourceLabel;  }
	
	public void setResource ( Object resource )
	{
		m_resource = resource;
	}
	
	public Object getResource() { return m_resource; }

	public void setResourceName( String name )
	{
		m_resourceName = name;
	}

	public String getResourceName() { return m_resourceName; }

	public Vector getAttributes() { return m_vAttributes; }

	public void setAttributes( Vector vAttributes )
	{
		m_vAttributes = vAttributes;
	}


	public void setForce( boolean force )
	{
		m_force = force;
	}

	public boolean getForce( ) { return m_force; }


	public void setEditableConfigObj(Config config) 
	{ 
		m_editableConfig=config; 
	}

	public Config getEditableConfigObj( ) 
	{
		return m_editableConfig;
	}

	public void setEditableConfigBmrObj(Bmr bmr) { m_bmrEditable = bmr; }

	public Bmr getEditableConfigBmrObj( ) { return m_bmrEditable; }


	/**
	 * true unless a caller has explicitly turned it off with setConfigRefreshNeeded(false).
	 */
	public boolean isConfigRefreshNeeded() {  return m_configRefreshNeeded;}

	public void setConfigRefreshNeeded(boolean refreshNow)
	{
		m_configRefreshNeeded = refreshNow;
	}
		
}
