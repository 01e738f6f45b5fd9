/*
 * Shows the wizard's read-only summary page, which comes just before the progress page. Each
 * initialize rebuilds a styled text document from the wizard's storage server info, with bold
 * labels and plain, tab-separated values. It uses a short four-line layout when the device type
 * option is 0 and a longer cloud layout otherwise. getPreviousPanel goes back to whichever
 * configuration page the same info says was shown last, and Next always leads to the progress
 * page.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

public class CSSummaryPanel extends CloudStorageServerWizardPanel implements
		LocalizedConstants {

	private JTextPane m_textPane;

	public CSSummaryPanel(CloudStorageServerWizard parent,
			CloudStorageServerWizardInfo m_storageServerInfo) {
		super(CloudStorageServerWizardConstants.PANEL_SUMMARY_PAGE,
				parent, m_storageServerInfo, LB_SS_Summary_Header,
				LB_SS_Summary_SubHeader);
		setFooterText(LB_SS_Summary_Footer);

	}

	@Override
	protected Component createMainPanel() {

		JPanel panel = new JPanel(new GridBagLayout());

		Font font = panel.getFont();
		font = font.deriveFont(Font.PLAIN);

		JPanel summaryCriteriaPanel = getTextPanel(LB_SS_Wizard_SummaryText,
				45, font);

		JPanel summaryPanel = getDetailsPanel();

		GUIHelper.addTo(panel, summaryCriteriaPanel, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 0, 0, 0), 0.0, 0.0);

		GUIHelper.addTo(panel, summaryPanel, 0, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 10), 0.0,
				0.0, 2, 1);

		return panel;
	}

	private JPanel getDetailsPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		// The two overrides keep the pane at the viewport's width while its content fits, and let
		// it grow wider, with a horizontal scroll bar, when the content does not fit.
		m_textPane = new JTextPane() {
			@Override
			public boolean getScrollableTracksViewportWidth() {
				// Tracking the viewport width only while narrower than it lets long lines push the
				// pane wider instead of wrapping.
				return (getSize().width < getParent().getSize().width);
			}

			@Override
			public void setSize(Dimension d) {
				// A requested width below the parent's is raised to the parent's width, so 200
				// becomes 350 inside a 350 pixel viewport and no gap is left beside the text.
				if (d.width < getParent().getSize().width) {
					d.width = getParent().getSize().width;
				}
				super.setSize(d);
			}
		};
		// Read-only and left out of focus traversal, so the summary is display only.
		m_textPane.setEditable(false);
		m_textPane.setFocusable(false);

		JVScrollPane scrollPane = new JVScrollPane(m_textPane);
		scrollPane
				.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane
				.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setPreferredSize(new Dimension(300, 300));
		GUIHelper.addTo(panel, scrollPane, 0, 0, GridBagConstraints.NORTH,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0.0);

		return panel;
	}

	@Override
	public int getNextPanel() {
		return CloudStorageServerWizardConstants.PANEL_PROGRESS_PAGE;
	}public int getPreviousPanel() {
		// The checks run in this order and the first match wins. A device type option of 0 goes
		// back to the target device page; otherwise the encryption, deduplication and storage
		// platform pages are tried in turn, and the cloud server configuration page is the
		// fallback.
		if (m_storageServerInfo.getDeviceTypeOption() == 0) {
			return CloudStorageServerWizardConstants.PANEL_CONFIGURE_TARGET_DEVICE;
		}
		if (m_storageServerInfo.showEncryptionPanel()) {
			return CloudStorageServerWizardConstants.PANEL_ENCRYPTION;
		}
		if (m_storageServerInfo.isSupportsDeduplication()) {
			return CloudStorageServerWizardConstants.PANEL_DEDUPLICATION;
		}          
		if (m_storageServerInfo.isStoragePlatform()) {
                    return CloudStorageServerWizardConstants.PANEL_STORAGE_PLATFORM_CONFIGURATION;
		}
		return CloudStorageServerWizardConstants.PANEL_CLOUD_SERVER_CONFIGURATION;
                
	}

	@Override
	public void initialize(Object obj) {
		// The text is rebuilt on every visit, so changes made on earlier pages show when the user
		// comes back here.
		StyledDocument doc  = null;
		if(m_storageServerInfo.getDeviceTypeOption() == 0) {
			doc = createTargetSummary();
		} else {
			doc = createCloudStorageSummary();
		}

        m_textPane.setStyledDocument(doc);
		// Restores the standard Cancel and Next captions and enables all three buttons.
		cancelButton.setText(vrts.LocalizedConstants.BT_Cancel);
		nextButton.setText(vrts.LocalizedConstants.BTw_Next);
		cancelButton.setEnabled(true);
		nextButton.setEnabled(true);
		backButton.setEnabled(true);
	}

	/**
	 * Builds four label and value lines: type, storage server name, media server name and user
	 * name. Any exception while inserting is only logged, which leaves the lines added so far.
	 */
	private StyledDocument createTargetSummary() {
		StyledDocument doc = new DefaultStyledDocument();

		// "plain" copies the document's default style, and "bold" derives from the same style with
		// bold turned on.
		doc.addStyle("plain", doc.getStyle("default"));
		Style s = doc.addStyle("bold", doc.getStyle("default"));
		StyleConstants.setBold(s, true);
		Style plain = doc.getStyle("plain");
		Style bold = doc.getStyle("bold");
		try {
			doc.insertString(doc.getLength(), LB_SS_Storage_Server_Type, bold);
			doc.insertString(doc.getLength(), "\t" + "\t", plain);
			doc.insertString(doc.getLength(),
					m_storageServerInfo.getStorageServerType(), plain);
			doc.insertString(doc.getLength(), "\n", plain);
			doc.insertString(doc.getLength(), LB_SS_Storage_Server_Name_Summary,
					bold);
			doc.insertString(doc.getLength(), "\t" + "\t", plain);
			doc.insertString(doc.getLength(),
					m_storageServerInfo.getStorageServerName(), plain);
			doc.insertString(doc.getLength(), "\n", plain);
			doc.insertString(doc.getLength(), LB_SS_Media_Server_Name, bold);
			doc.insertString(doc.getLength(), "\t" + "\t", plain);
			doc.insertString(doc.getLength(),
					m_storageServerInfo.getMediaServerName(), plain);
			doc.insertString(doc.getLength(), "\n", plain);
			doc.insertString(doc.getLength(), LB_User_Name_Summary, bold);
			// The user name line uses four tabs where the other lines use two.
			doc.insertString(doc.getLength(),
					"\t" + "\t" + "\t" + "\t", plain);
			doc.insertString(doc.getLength(),
					m_storageServerInfo.getUserName(), plain);
		} catch (Exception exc) {
			Debug.print(exc.getMessage());
		}

		return doc;
	}

	/**
	 * Writes the same first two lines as the target summary, then the media servers, the
	 * credential pairs and each optional setting that is not null. Every later section starts with
	 * its own newline, so the text ends without one. An exception anywhere, including from a null
	 * media server list, stops the build and is only logged, returning what was inserted so far.
	 */
	private StyledDocument createCloudStorageSummary() {
		StyledDocument doc = new DefaultStyledDocument();

		doc.addStyle("plain", doc.getStyle("default"));
		Style s = doc.addStyle("bold", doc.getStyle("default"));
		StyleConstants.setBold(s, true);
		Style plain = doc.getStyle("plain");
		Style bold = doc.getStyle("bold");

		try {
			doc.insertString(doc.getLength(), LB_SS_Storage_Server_Type, bold);
			doc.insertString(doc.getLength(), "\t" + "\t", plain);
			doc.insertString(doc.getLength(),
					m_storageServerInfo.getStorageServerType(), plain);
			doc.insertString(doc.getLength(), "\n", plain);

			doc.insertString(doc.getLength(), LB_SS_Storage_Server_Name_Summary,
					bold);
			doc.insertString(doc.getLength(), "\t" + "\t", plain);
			doc.insertString(doc.getLength(),
					m_storageServerInfo.getStorageServerName(), plain);
			doc.insertString(doc.getLength(), "\n", plain);
			
			String[] mediaServerList = m_storageServerInfo.getMediaServerList();
			// More than one server switches to the plural label.
			if (mediaServerList.length > 1) {
				doc.insertString(doc.getLength(), LB_MediaServers, bold);
			} else {
				doc.insertString(doc.getLength(), LB_SS_Media_Server_Name, bold);

			}

			doc.insertString(doc.getLength(), "\t" + "\t", plain);

			// Joins the names with ", " and adds nothing after the last one, so {"a","b"} gives
			// "a, b"; an empty list writes only the label and the tabs.
			for (int i = 0; i < mediaServerList.length; i++) {
				if (i == mediaServerList.length - 1) {
					doc.insertString(doc.getLength(), mediaServerList[i], plain);
				} else {
					doc.insertString(doc.getLength(), mediaServerList[i] + ", ",
							plain);
				}
			}

			if (m_storageServerInfo.getCredentialSummaryList() != null) {
				ArrayList credentialInfo = m_storageServerInfo.getCredentialSummaryList();
				
				// entries come in label/value pairs
				for (int i = 0; i < credentialInfo.size(); i++) {
					doc.insertString(doc.getLength(), "\n", plain);
					// i advances twice per pass, once here and once in the loop header, so with
					// four entries the passes read indices 0 and 1, then 2 and 3. The list must
					// hold an even count: an odd one makes the last get throw, which the catch
					// logs, and every later section is skipped.
					doc.insertString(doc.getLength(),credentialInfo.get(i++).toString(),bold);
					doc.insertString(doc.getLength(),credentialInfo.get(i).toString(),plain);
				}
			}

			// Each optional setting from here on is added only when its value is non-null, as a
			// bold label and a plain value on a new line; maximum connections uses one tab and the
			// rest use two.
			if (m_storageServerInfo.getMaximumConnections() != null) {
				doc.insertString(doc.getLength(), "\n", plain);
				doc.insertString(doc.getLength(), LB_CTS_Wizard_MaximumConnections_Summary,bold);
				doc.insertString(doc.getLength(),"\t",plain);
				doc.insertString(doc.getLength(),m_storageServerInfo.getMaximumConnections(),plain);
			}
			
			if (m_storageServerInfo.getEncryptionEnabled() != null) {
				doc.insertString(doc.getLength(), "\n", plain);
				doc.insertString(doc.getLength(),LB_CTS_Wizard_EncryptionEnabled_Summary,bold);
				doc.insertString(doc.getLength(),"\t" + "\t",plain);
				doc.insertString(doc.getLength(),m_storageServerInfo.getEncryptionEnabled(),plain);
			}

			if (m_storageServerInfo.getKmsServerName() != null) {
				doc.insertString(doc.getLength(), "\n", plain);
				doc.insertString(doc.getLength(),LB_CTS_Wizard_KMSServerName_Summary,bold);
				doc.insertString(doc.getLength(),"\t"+"\t",plain);
				doc.insertString(doc.getLength(),m_storageServerInfo.getKmsServerName(),plain);
			}

			if (m_storageServerInfo.getHostMasterKeyID() != null) {
				doc.insertString(doc.getLength(), "\n", plain);
				doc.insertString(doc.getLength(),LB_CTS_Wizard_HostMasterKeyID_Summary,bold);
				doc.insertString(doc.getLength(),"\t"+"\t",plain);
				doc.insertString(doc.getLength(),m_storageServerInfo.getHostMasterKeyID(),plain);
			}
			
			if (m_storageServerInfo.getKeyProtectionKeyID() != null) {
				doc.insertString(doc.getLength(), "\n", plain);
				doc.insertString(doc.getLength(),LB_CTS_Wizard_KeyProtectionKeyID_Summary,bold);
				doc.insertString(doc.getLength(),"\t"+"\t",plain);
				doc.insertString(doc.getLength(),m_storageServerInfo.getKeyProtectionKeyID(),plain);
			}
		} catch (Exception exc) {
			Debug.print(exc.getMessage());
		}

		return doc;
	}

	/**
	 * Builds a fresh help topic on each call and caches it in the inherited field.
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		m_helpTopicInfo = new HelpTopicInfo("Cloud", "HZLIDD_SUMMARY_PAGE");
		return m_helpTopicInfo;

	}
}
