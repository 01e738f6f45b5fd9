/*
 * Maps one row of the BmrDba.BMR_WinPeCompatibilityRule table onto an object and converts it to
 * and from an XML element through XmlParser. It has eleven columns, and the column-name constants,
 * fields and XML child names all share one order from Id to RuleDescription. Unlike VxvmSubDisk it
 * has no superclass, so every value it writes or reads is declared here. Setters mark the object
 * changed in m_dirty; writeXml and readXml move values directly and leave that flag alone.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class WinPeCompatibilityRule  implements vrts.nbu.admin.bmr.db.IDbId
{
	// database table name
	public static final String m_TableName = "BmrDba.BMR_WinPeCompatibilityRule";
	// define column names
	public static final String c_Id = "BmrDba.BMR_WinPeCompatibilityRule.Id";
	/**
	 * Every column constant is the table name plus a dot and the column name, giving fully
	 * qualified column references.
	 */
	public static final String c_DeviceId = "BmrDba.BMR_WinPeCompatibilityRule.DeviceId";
	public static final String c_Architecture = "BmrDba.BMR_WinPeCompatibilityRule.Architecture";
	public static final String c_PackageOsLevel = "BmrDba.BMR_WinPeCompatibilityRule.PackageOsLevel";
	public static final String c_DeviceClass = "BmrDba.BMR_WinPeCompatibilityRule.DeviceClass";
	public static final String c_MinPackageVersion = "BmrDba.BMR_WinPeCompatibilityRule.MinPackageVersion";
	public static final String c_MaxPackageVersion = "BmrDba.BMR_WinPeCompatibilityRule.MaxPackageVersion";
	public static final String c_WinPeOsFlags = "BmrDba.BMR_WinPeCompatibilityRule.WinPeOsFlags";
	public static final String c_PackageServiceBinary = "BmrDba.BMR_WinPeCompatibilityRule.PackageServiceBinary";
	public static final String c_PackageAvailabilityFlags = "BmrDba.BMR_WinPeCompatibilityRule.PackageAvailabilityFlags";
	public static final String c_RuleDescription = "BmrDba.BMR_WinPeCompatibilityRule.RuleDescription";
	// database fields
	protected long m_Id = 0;
	/**
	 * Strings default to null and the two flag fields and Id to 0; readXml changes only the fields
	 * whose child element is present.
	 */
	protected String m_DeviceId = null;
	protected String m_Architecture = null;
	protected String m_PackageOsLevel = null;
	protected String m_DeviceClass = null;
	protected String m_MinPackageVersion = null;
	protected String m_MaxPackageVersion = null;
	protected long m_WinPeOsFlags = 0;
	protected String m_PackageServiceBinary = null;
	protected long m_PackageAvailabilityFlags = 0;
	protected String m_RuleDescription = null;
	// get/set methods
	public long getId(){return m_Id;}
	/**
	 * Each setter marks the object dirty, even if the value does not change.
	 */
	public void setId(long value){m_Id = value;m_dirty = true;}
	public String getDeviceId(){return m_DeviceId;}
	public void setDeviceId(String value){m_DeviceId = value;m_dirty = true;}
	public String getArchitecture(){return m_Architecture;}
	public void setArchitecture(String value){m_Architecture = value;m_dirty = true;}
	public String getPackageOsLevel(){return m_PackageOsLevel;}
	public void setPackageOsLevel(String value){m_PackageOsLevel = value;m_dirty = true;}
	public String getDeviceClass(){return m_DeviceClass;}
	public void setDeviceClass(String value){m_DeviceClass = value;m_dirty = true;}
	public String getMinPackageVersion(){return m_MinPackageVersion;}
	public void setMinPackageVersion(String value){m_MinPackageVersion = value;m_dirty = true;}
	public String getMaxPackageVersion(){return m_MaxPackageVersion;}
	public void setMaxPackageVersion(String value){m_MaxPackageVersion = value;m_dirty = true;}
	public long getWinPeOsFlags(){return m_WinPeOsFlags;}
	public void setWinPeOsFlags(long value){m_WinPeOsFlags = value;m_dirty = true;}
	public String getPackageServiceBinary(){return m_PackageServiceBinary;}
	public void setPackageServiceBinary(String value){m_PackageServiceBinary = value;m_dirty = true;}
	public long getPackageAvailabilityFlags(){return m_PackageAvailabilityFlags;}
	public void setPackageAvailabilityFlags(long value){m_PackageAvailabilityFlags = value;m_dirty = true;}
	public String getRuleDescription(){return m_RuleDescription;}
	public void setRuleDescription(String value){m_RuleDescription = value;m_dirty = true;}
	
	protected  boolean m_idFromDB = false;		
	/**
	 * Set only by the setters; the XML methods neither set nor clear it.
	 */
	protected	boolean m_dirty = false;

	/**
	 * Appends a WinPeCompatibilityRule element under the parser's current element with eleven
	 * child values, one per field; the result is always 0.
	 */
	protected int writeXml(XmlParser xp)
	{
		Element parent = xp.getElement();
		Element me = xp.appendElement(parent,new String("WinPeCompatibilityRule"));
		// write out nodes
		xp.appendValue(me, new String("Id"), m_Id);
		xp.appendValue(me, new String("DeviceId"), m_DeviceId);
		xp.appendValue(me, new String("Architecture"), m_Architecture);
		xp.appendValue(me, new String("PackageOsLevel"), m_PackageOsLevel);
		xp.appendValue(me, new String("DeviceClass"), m_DeviceClass);
		xp.appendValue(me, new String("MinPackageVersion"), m_MinPackageVersion);
		xp.appendValue(me, new String("MaxPackageVersion"), m_MaxPackageVersion);
		// WinPeOsFlags and PackageAvailabilityFlags are longs and go through the numeric
		// appendValue overload like Id.
		xp.appendValue(me, new String("WinPeOsFlags"), m_WinPeOsFlags);
		xp.appendValue(me, new String("PackageServiceBinary"), m_PackageServiceBinary);
		xp.appendValue(me, new String("PackageAvailabilityFlags"), m_PackageAvailabilityFlags);
		xp.appendValue(me, new String("RuleDescription"), m_RuleDescription);
		return 0;
	}
	/**
	 * Fills fields from the children of e by name, in any order, and always returns 0; a null e
	 * leaves the object unchanged.
	 */
	protected int readXml(Element e,XmlParser xp)
	{
		Iterator iterator = null;
		Element me = null;
	
		if (null != (me = e))
		{
			iterator = me.getChildren().listIterator();
			while (iterator.hasNext()) 
			{
				// With duplicate child names the last one wins, since each match simply overwrites
				// the field.
				me = (Element)iterator.next();
				// Direct field assignment here means parsing never sets m_dirty; only Id and the
				// two flag fields are converted to long, and the rest are kept as strings.
				if (me.getName().equals("Id"))m_Id = xp.copyNodeValueTolong(me);
				else if (me.getName().equals("DeviceId"))m_DeviceId = xp.copyNodeValueToString(me);
				else if (me.getName().equals("Architecture"))m_Architecture = xp.copyNodeValueToString(me);
				else if (me.getName().equals("PackageOsLevel"))m_PackageOsLevel = xp.copyNodeValueToString(me);
				else if (me.getName().equals("DeviceClass"))m_DeviceClass = xp.copyNodeValueToString(me);
				else if (me.getName().equals("MinPackageVersion"))m_MinPackageVersion = xp.copyNodeValueToString(me);
				else if (me.getName().equals("MaxPackageVersion"))m_MaxPackageVersion = xp.copyNodeValueToString(me);
				else if (me.getName().equals("WinPeOsFlags"))m_WinPeOsFlags = xp.copyNodeValueTolong(me);
				else if (me.getName().equals("PackageServiceBinary"))m_PackageServiceBinary = xp.copyNodeValueToString(me);
				else if (me.getName().equals("PackageAvailabilityFlags"))m_PackageAvailabilityFlags = xp.copyNodeValueTolong(me);
				else if (me.getName().equals("RuleDescription"))m_RuleDescription = xp.copyNodeValueToString(me);
				else
				{
					// An unrecognised child name is reported on standard error and skipped, so
					// unknown elements never stop the parse.
					java.lang.System.err.println("Unknown node type " + me.getName());
					continue;
				}
			}
		}
		return 0;
	}
}
