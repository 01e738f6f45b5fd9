/*
 * Host-properties page that shows a SharePointHostPanel table and saves its rows as the
 * SPS_REDIRECT_ALLOWED property of every host. getMyDisplayComponent must run before refreshPanel
 * or updateChangedProperties, which use the panel it creates, and setBtnsState keeps the defaults
 * button disabled.
 */
package vrts.nbu.admin.config;

import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class SharePointConfigObject extends ConfigObject
{
	private SharePointHostPanel sharePointHostPanel;

	private HPD hostPropertiesDialog;

	public SharePointConfigObject(HPD parent)
	{
		super(parent);
		hostPropertiesDialog = parent;
	}

	protected JPanel getMyDisplayComponent()
	{
		sharePointHostPanel = new SharePointHostPanel(hostPropertiesDialog);
		return sharePointHostPanel;
	}

	protected int getNodeID()
	{
		return 12;
	}

	protected void refreshPanel(boolean force)
	{
		sharePointHostPanel.refreshPanel();
	}

	protected void setBtnsState()
	{
		btn_defaults.setEnabled(false);
	}

	String updateChangedProperties()
	{
		// Columns 0 and 1 of each row are joined by a space and the rows by tabs, so rows (a,b)
		// and (c,d) give "a b\tc d". Every host receives the same string, and an empty table
		// writes an empty value.
		StringBuffer sbAdaptMapping = new StringBuffer("");
		SharePointHostTableModel sharePointHostTableModel = sharePointHostPanel
				.getTableModel();

		Enumeration enum_ = pm.getHostNamesEnum();
		while (enum_.hasMoreElements())
		{
			String hName = (String) enum_.nextElement();
			sbAdaptMapping.setLength(0);
			for (int i = 0; i < sharePointHostTableModel.getRowCount(); i++)
			{
				String gt = sharePointHostTableModel.getValueAt(i, 0).toString();
				String gc = sharePointHostTableModel.getValueAt(i, 1)
						.toString();
				if (sbAdaptMapping.length() != 0)
				{
					sbAdaptMapping.append("\t");
				}
				sbAdaptMapping.append(gt).append(" ").append(gc);
			}
			pm.setProperty(hName + "." + "SPS_REDIRECT_ALLOWED",
					sbAdaptMapping.toString());
		}
		return null;
	}

	String getDisplayName()
	{
		return SS_DISTRIBUTED_APP_MAPPING;
	}

	ImageIcon getImageIcon()
	{
		return new ImageIcon(URL_GF_Distributed_Application_Mapping);
	}
}
