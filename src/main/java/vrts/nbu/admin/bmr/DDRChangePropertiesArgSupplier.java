/*
 * Mutable holder for the arguments of a change-properties operation: operation name, editable
 * config, resource object with its type and name, an attribute vector and a force flag. It has no
 * logic; each getter returns exactly what its setter stored, and force defaults to false.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Config;

public class DDRChangePropertiesArgSupplier
{	
	private String m_operation = null;
	private Config 	m_editableConf = null;
	private Object 	m_resource = null;
	private String	m_resourceType = null;
	private String  m_resourceName = null;
	private Vector	m_attributes = null;
	private boolean m_force = false;

	public void setOperation( String op)
	{
		m_operation = op;
	}

	public void setEditableConfig (Config c )
	{
		this.m_editableConf = c;
	}

	public void setResourceType (String r)
	{
		this.m_resourceType = r;
	}

	public void setResourceName (String rn)
	{
		this.m_resourceName = rn;
	}

	public void setResource (Object r)
	{
		m_resource = r;
	}

	public void setAttributes (Vector attrs)
	{
		m_attributes = attrs;
	}

    public String getOperation()
	{
		return m_operation;
	}

	public Config getEditableConfig( )
	{
		return m_editableConf;
	}

	public String getResourceType ( )
	{
		return m_resourceType;
	}

	public String getResourceName ( )
	{
		return m_resourceName;
	}

	public Object getResource ( )
	{
		return m_resource;
	}

	public Vector getAttributes ( )
	{
		return m_attributes;
	}
	public boolean getForceNeeded()
	{
		return m_force;
	}

	public void setForceNeeded(boolean force)
	{
		m_force = force;
	}
}
