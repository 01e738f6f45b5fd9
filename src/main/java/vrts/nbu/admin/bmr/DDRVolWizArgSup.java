package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Config;

// This class represents the Argument Supplier of the volume, partition and pool mapping wizards:
// what the wizard pages chose, read back when the bmrconfig map command is built.

public class DDRVolWizArgSup
{
	private Object	m_resource = null;		// resource to be mapped
	private String	m_resourceLabel = null;		// its bmrconfig resource label
	private Config	m_editableConfig = null;	// current configuration object
	private String	m_disk_VolGroupName = null;	// disk group the volume goes to
	private Vector	m_selDisks = new Vector();	// disks the resource is mapped to
	private Vector	m_spareDisks = new Vector();
	private Vector	m_cacheDisks = new Vector();
	private Vector	m_logDisks = new Vector();
	private long	m_creationSize = 0;
	private int	m_selFSOption = BMRConstants.CREATE_RESTORE_FS;
	private String	m_layoutString = null;
	private int	m_columns = 0;			// 0 sends no column count
	private int	m_stripeWidth = 0;		// 0 sends no stripe width
	private int	m_copies = 0;			// 0 sends no copy count
	private boolean	m_enableLogs = false;
	private boolean	m_passLoggingAttribInCommand = false;
	private boolean	m_listDisk = false;		// ask for the disks instead of mapping
	private boolean	m_listLayouts = false;		// ask for the layouts instead of mapping
	private int	m_partid = 0;
	private int	m_percent = 0;

	public DDRVolWizArgSup() { }

	public Object getResource() { return m_resource; }
	public void setResource(Object resource) { m_resource = resource; }

	public String getResourceLabel() { return m_resourceLabel; }
	public void setResourceLabel(String label) { m_resourceLabel = label; }

	public Config getEditableConfigObj() { return m_editableConfig; }
	public void setEditableConfigObj(Config config) { m_editableConfig = config; }

	public String getDisk_VolGroupName() { return m_disk_VolGroupName; }
	public void setDisk_VolGroupName(String name) { m_disk_VolGroupName = name; }

	public Vector getSelDisks() { return m_selDisks; }
	public void setSelDisks(Vector disks) { m_selDisks = disks; }

	public Vector getSpareDisks() { return m_spareDisks; }
	public void setSpareDisks(Vector disks) { m_spareDisks = disks; }

	public Vector getCacheDisks() { return m_cacheDisks; }
	public void setCacheDisks(Vector disks) { m_cacheDisks = disks; }

	public Vector getLogDisks() { return m_logDisks; }
	public void setLogDisks(Vector disks) { m_logDisks = disks; }

	public long getCreationSize() { return m_creationSize; }
	public void setCreationSize(long size) { m_creationSize = size; }

	public int getSelFSOption() { return m_selFSOption; }
	public void setSelFSOption(int option) { m_selFSOption = option; }

	public String getLayoutString() { return m_layoutString; }
	public void setLayoutString(String layout) { m_layoutString = layout; }

	public int getColumns() { return m_columns; }
	public void setColumns(int columns) { m_columns = columns; }

	public int getStripeWidth() { return m_stripeWidth; }
	public void setStripeWidth(int width) { m_stripeWidth = width; }

	public int getCopies() { return m_copies; }
	public void setCopies(int copies) { m_copies = copies; }

	public boolean getEnableLogs() { return m_enableLogs; }
	public void setEnableLogs(boolean enable) { m_enableLogs = enable; }

	public boolean getPassLoggingAttribInCommand() { return m_passLoggingAttribInCommand; }
	public void setPassLoggingAttribInCommand(boolean pass) { m_passLoggingAttribInCommand = pass; }

	public boolean getListDisk() { return m_listDisk; }
	public void setListDisk(boolean list) { m_listDisk = list; }

	public boolean getListLayouts() { return m_listLayouts; }
	public void setListLayouts(boolean list) { m_listLayouts = list; }

	public int getPartid() { return m_partid; }
	public void setPartid(int partid) { m_partid = partid; }

	// share of the disk the partition takes; the map command sends the size, not this
	public void setPercent(int percent) { m_percent = percent; }
}
