package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.TriStateTextArea;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.TriStateTextField;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.loginbanner.ILoginBannerListener;
import vrts.nbu.admin.icache.loginbanner.LoginBannerInfo;
import vrts.nbu.admin.icache.loginbanner.adapter.LoginBannerAdapter;

/** 
* Configuration node for the login banner: its heading, its text
* and whether the agreement buttons are shown.
*/

public class LoginBannerConfigNode extends ConfigObject
{

private JVLabel m_clLegalAgreementHeader1;
private JVLabel m_clLegalAgreementFooter;
private MultilineLabel m_clLegalAgreementHeader2;
private TriStateTextField m_txtAgreementHeading;
private TriStateTextArea m_txtAgreementText;
private TriStateCheckBox m_agreeBtnsShowChkBox;
/**
 * Maps host name to LoginBannerInfo and is replaced by each asynchronous read.
 */
private HashMap mapLoginBannerConfigOnHosts; 

private JPanel m_mainPanel;

/**
 * Receives the adapter's callbacks; each one stops the animation and clears the status text
 * started in refreshPanel or updateChangedProperties.
 */
private LoginBannerConfigListener			listener							= new LoginBannerConfigListener();
	
	private class LoginBannerConfigListener implements ILoginBannerListener 
  {

		
		public void portalException(PortalExceptionEvent event) 
	  {
			debugPrint(4, event.getPortalException().getMessage());
			hpd.stopAnimation();
			hpd.setStatusText("");
		}
    public void reportException(String cause)	
    {
			debugPrint(4, cause);
			AttentionDialog ad = new AttentionDialog(hpd, cause, LocalizedConstants.DG_Login_Banner_Validation);
			ad.setVisible(true);
			ad.dispose();
			hpd.stopAnimation();
			hpd.setStatusText("");		
		}
		
		public void notifyReadComplete(HashMap result) 
		{
			
			hpd.stopAnimation();
			hpd.setStatusText("");
			// The node and the property store share this same map.
			mapLoginBannerConfigOnHosts = result;
			// set data into property store
	  	pm.setLoginBannerConfiguration(mapLoginBannerConfigOnHosts);
			populateData(mapLoginBannerConfigOnHosts);			
		}
		
		public void notifyWriteComplete() 
		{
			debugPrint(4, "LoginBannerConfigListener::notifyWriteComplete");
			hpd.stopAnimation();
			hpd.setStatusText("");		
		}

  }

private LoginBannerAdapter	m_loginBannerAdapter;


/** Constructs a LoginBannerConfigNode ConfigObject. */
public	LoginBannerConfigNode(HPD hpd)
	{
	super(hpd);
	mapLoginBannerConfigOnHosts = new HashMap();
	}

protected void getTransferable() {
		
		// This fetch is synchronous, and its result goes only to the property store, not to this
		// node's map or fields.
		getLoginBannerConfiguration(false);		
	}

private void getLoginBannerConfiguration(boolean async) {
		
		LoginBannerAdapter lba = getLoginBannerAdapter();
		// The array is sized from getHostCount, so the enumeration must yield exactly that many
		// names.
		String serverList [] =  new String[pm.getHostCount()];
		int i = 0;
		for (Enumeration list = pm.getHostNamesEnum(); list.hasMoreElements(); ) {
			serverList[i++] = (String)list.nextElement();
		}			  	
	
		if (async) {
			// Results arrive later through listener.notifyReadComplete.
			lba.fetchLoginBannerConfiguration(serverList, listener);
		} else {
			HashMap result = lba.fetchLoginBannerConfiguration(serverList, null, false);
			pm.setLoginBannerConfiguration(result);
		}
	}

/** 
* Constructs the component that will be added to the HPD splitter pane.
* @return JPanel on which the gui components will be added.
*/
protected JPanel getMyDisplayComponent()
	{
	m_mainPanel = new JPanel(new GridBagLayout());
	
	m_clLegalAgreementHeader1 = new JVLabel(LBc_LegalAgreement_Heading1);
	// should wrap
    m_clLegalAgreementHeader2 = new MultilineLabel(LBc_LegalAgreement_Heading2);
    // Vertical order comes from the grid row, not the order of adding: header1 is row 0, the
    // heading field 1, header2 2, the text 3, the check box 4 and the footer 5.
    GUIHelper.addTo(m_mainPanel, m_clLegalAgreementHeader2, 0, 2, 9, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,  
		GridBagConstraints.HORIZONTAL, new Insets(20, 25, 5, 25), 0, 0);
        GUIHelper.addTo(m_mainPanel, m_clLegalAgreementHeader1, 0, 0, 9, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,  
		GridBagConstraints.HORIZONTAL, new Insets(10, 25, 5, 25), 0, 0);
	//single line
	m_txtAgreementHeading = new TriStateTextField();
	m_txtAgreementHeading.setAllowedBlank(true);
    m_txtAgreementHeading.setMaximumLength(250);
	GUIHelper.addTo(m_mainPanel, m_txtAgreementHeading, 0, 1, 9, 1, 0.0, 0.0, 
		GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, 
		new Insets(5, 25, 5, 25), 0, 0);
		
	//long multiple lines
	m_txtAgreementText = new TriStateTextArea();
	m_txtAgreementText.setAllowedBlank(true);
	m_txtAgreementText.setLineWrap(true);
	m_txtAgreementText.setWrapStyleWord(true);
   JVScrollPane txtAgreementTextScrollingTextArea = new JVScrollPane(m_txtAgreementText);
    txtAgreementTextScrollingTextArea.setHorizontalScrollBarPolicy(JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    txtAgreementTextScrollingTextArea.setVerticalScrollBarPolicy(JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    FocusedLineBorder focusedLineBorder = new FocusedLineBorder(txtAgreementTextScrollingTextArea.getBackground(), m_txtAgreementText, txtAgreementTextScrollingTextArea);
	javax.swing.border.Border compoundBorder = new CompoundBorder(focusedLineBorder, txtAgreementTextScrollingTextArea.getBorder());
    txtAgreementTextScrollingTextArea.setBorder(compoundBorder);

    // Only the text area and the footer take extra height (weight .25 each), and only the text
    // area fills both ways.
    GUIHelper.addTo(m_mainPanel, txtAgreementTextScrollingTextArea, 0, 3, 9, 1, .5, .25, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
		new Insets(5, 25, 5, 25), 0, 0);
	m_agreeBtnsShowChkBox = new TriStateCheckBox(LBc_LegalAgreement_Heading3);
    m_agreeBtnsShowChkBox.setTriStateBehavior(false);
	GUIHelper.addTo(m_mainPanel, m_agreeBtnsShowChkBox, 0, 4, 9, 1,0.0, 0.0,
		GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
		new Insets(20, 25, 5, 25), 0, 0);

	m_clLegalAgreementFooter = new JVLabel(LBc_LegalAgreement_Footer);

    GUIHelper.addTo(m_mainPanel, m_clLegalAgreementFooter, 0, 5, 9, 1, 0.0, .25, 
		GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, 
		new Insets(0, 45, 5, 25), 0, 0);
		
	// The panel stays hidden until the first read completes and populateData shows it.
	setComponentsVisibility(false);
	
	m_txtAgreementHeading.requestFocusInWindow();

  return m_mainPanel;

	}

private void setComponentsVisibility(boolean visibility){
		
		m_mainPanel.setVisible(visibility);
	}


/** Returns the nodeID of this node.*/
protected int getNodeID()
	{
	return(54);
	}

/**
 * Only a reload fetches; with false nothing happens. The animation is stopped in the listener.
 */
protected void refreshPanel( boolean reload)
	{if (reload) 
	{
		hpd.startAnimation();
		hpd.setStatusText(LB_Loading_Login_Banner);
		getLoginBannerConfiguration(true);
	}
	}

  /**
   * Values come from whichever entry the HashMap yields first, so they are applied only to fields
   * that match on every host. A field that differs is switched to tri-state mode and its text is
   * left as is. With an empty map the panel is shown and the fields are untouched.
   */
  private void populateData(HashMap mapLoginBannerConfig) {
		
		setComponentsVisibility(true);
		  
		if (mapLoginBannerConfig.size() > 0) {
			  
			Iterator iter = mapLoginBannerConfig.entrySet().iterator();
			LoginBannerInfo lbinfo = (LoginBannerInfo)((Map.Entry)iter.next()).getValue();
			
			if (isPropertySame("BannerText")) {
				m_txtAgreementText.setTriStateBehavior(false);
				m_txtAgreementText.setText(lbinfo.getLoginBannerText());
			} else {
				m_txtAgreementText.setTriStateBehavior(true);
			}
			
			if (isPropertySame("Heading")) {
				m_txtAgreementHeading.setTriStateBehavior(false);
				m_txtAgreementHeading.setText(lbinfo.getLoginBannerHeading());
			} else {
				m_txtAgreementHeading.setTriStateBehavior(true);
			}
		if (isPropertySame("IsChkBoxReq")) {
			m_agreeBtnsShowChkBox.setTriStateBehavior(false);
			m_agreeBtnsShowChkBox.setState(lbinfo.shouldLegalBtnsBeDisplayed() ? 2 : 0);
			} else {
				m_agreeBtnsShowChkBox.setTriStateBehavior(true);
			}
		  
		}
	}

 
/**
 * Compares every pair of hosts for the named property. "Heading" and "BannerText" compare text
 * exactly, so "Notice" and "NOTICE" count as different; any other name compares the button flag.
 * With zero or one host the result is true. The break leaves only the inner loop, but allSame
 * never returns to true.
 */
private boolean isPropertySame(String add) {
		
		boolean allSame = true;		
		
		if (mapLoginBannerConfigOnHosts.size() <= 1) {
			return allSame;
		}
		
		Collection values1 = mapLoginBannerConfigOnHosts.values();
		Collection values2 = mapLoginBannerConfigOnHosts.values();
		
		Iterator iter1 = values1.iterator();
		while (iter1.hasNext()) {
			Iterator iter2 = values2.iterator();
			LoginBannerInfo lbInfo1 = (LoginBannerInfo)iter1.next();
			while (iter2.hasNext()) {
				LoginBannerInfo lbInfo2 = (LoginBannerInfo)iter2.next();
				if (add.equalsIgnoreCase("Heading")) {
					if (!(lbInfo2.getLoginBannerHeading().equals(lbInfo1.getLoginBannerHeading()))) {
						allSame = false;
						break;
					}
				} else if (add.equalsIgnoreCase("BannerText")) {
					if (!(lbInfo2.getLoginBannerText().equals(lbInfo1.getLoginBannerText()))) {
						allSame = false; 
						break;
					}
				} else {
					if (!(lbInfo2.shouldLegalBtnsBeDisplayed() == lbInfo1.shouldLegalBtnsBeDisplayed())) {
						allSame = false;
						break;
					}
				}
			}
		}
		return allSame;
	}

/**
 * The banner the page gives the host: every host gets the same trimmed values from the fields,
 * but a field in the tri-state leaves each host its own value.
 */
private LoginBannerInfo getLoginBannerFromPage(String hostName) {
		LoginBannerInfo lbinfo = new LoginBannerInfo();
		LoginBannerInfo lbinfoFromPropertyStore = (LoginBannerInfo)mapLoginBannerConfigOnHosts.get(hostName);
		boolean keepHeading = m_txtAgreementHeading.isTriState() && lbinfoFromPropertyStore != null;
		boolean keepText = m_txtAgreementText.isTriState() && lbinfoFromPropertyStore != null;
		boolean keepBtns = m_agreeBtnsShowChkBox.isTriState() && lbinfoFromPropertyStore != null;
		lbinfo.setLoginBannerHeading(keepHeading ? lbinfoFromPropertyStore.getLoginBannerHeading() : (m_txtAgreementHeading.getText()).trim());
		lbinfo.setLoginBannerText(keepText ? lbinfoFromPropertyStore.getLoginBannerText() : (m_txtAgreementText.getText().trim()));
		lbinfo.setShouldLegalBtnsBeDisplayed(keepBtns ? lbinfoFromPropertyStore.shouldLegalBtnsBeDisplayed() : m_agreeBtnsShowChkBox.isSelected());
		return lbinfo;
	}

protected String updateChangedProperties()
	{
  // The animation is stopped by the listener callbacks.
  hpd.startAnimation();
  HashMap newMapLoginBannerProperties = new HashMap();
  Enumeration list = pm.getHostNamesEnum();
  while(list.hasMoreElements()) 
	{	
  			String masterServerName = (String)list.nextElement();
			
	   LoginBannerInfo lbinfo = getLoginBannerFromPage(masterServerName);
						LoginBannerInfo lbinfoFromPropertyStore = (LoginBannerInfo)mapLoginBannerConfigOnHosts.get(masterServerName);
						// check if master server property is same
						// if same then do not insert property in newMapLoginBannerProperties
						if (lbinfoFromPropertyStore != null) {
							// A known host is sent only when compareTo returns exactly -1, while a
							// host with no stored entry is always sent.
							if (lbinfo.compareTo(lbinfoFromPropertyStore) == -1) {	
								newMapLoginBannerProperties.put(masterServerName, lbinfo);
							}
						} else {
							// nothing known for this server: insert whatever is on gui
							newMapLoginBannerProperties.put(masterServerName, lbinfo);
						}

		
		}// end: while(list.hasMoreElements())

  LoginBannerAdapter lba = getLoginBannerAdapter();
  if (lba != null) {
	  lba.updateLoginBannerConfiguration(newMapLoginBannerProperties, listener);
		  }
	// Always returns null.
	return (null);
	}


/** Returns the name to be assigned to this node in the navigation pane.*/
protected String getDisplayName()
	{
	return(SS_LegalAgreement);
	}

/** Returns the ImageIcon to be assigned to this node in the navigation pane.*/
protected ImageIcon getImageIcon()
	{
	return(new ImageIcon(URL_GF_LOGIN_BANNER_CONFIG));
	}

/* set button state for Login Banner */
protected void setBtnsState() {
	
	// Resetting to defaults is not offered on this node.
	btn_defaults.setEnabled(false);	
}

private LoginBannerAdapter getLoginBannerAdapter() {
			
		// Created on first use and reused afterwards.
		if (m_loginBannerAdapter == null) {
			m_loginBannerAdapter = new LoginBannerAdapter(HPDManager.getUIArgumentSupplier().getSubject(), HPDManager.getUIArgumentSupplier().getServerName());
		}
		return m_loginBannerAdapter;
	}

protected boolean onValidatePage() {

		boolean result = true;
		boolean headingOnly = false;
		boolean textOnly = false;
		// Heading and text must be both filled or both blank after trimming, on every host the page
		// writes; for example, heading "Notice" with blank text fails here, and so does a heading
		// typed for several hosts whose text is "Multiple" when one of them has no text.
		for (Enumeration list = pm.getHostNamesEnum(); list.hasMoreElements(); ) {
			LoginBannerInfo lbinfo = getLoginBannerFromPage((String)list.nextElement());
			boolean heading = lbinfo.getLoginBannerHeading().trim().length() > 0;
			boolean text = lbinfo.getLoginBannerText().trim().length() > 0;
			headingOnly |= heading && !text;
			textOnly |= text && !heading;
		}
				
		if (headingOnly) {
			//Atleast Text has to be provided if heading is filled
			AttentionDialog ad = 
	   			new AttentionDialog(hpd, ERROR_Login_Banner_Validation2,DG_Login_Banner_Validation);
			ad.setVisible(true);
			ad.dispose();				
			result = false;			
			
			
		} else if (textOnly) {
			//Heading has to be provided if text is filled
			AttentionDialog ad = 
	   			new AttentionDialog(hpd, ERROR_Login_Banner_Validation1,DG_Login_Banner_Validation);
			ad.setVisible(true);
			ad.dispose();			
			result = false;
			
		}

		// Rejects any line over 5000 characters. The text is split only when its whole length
		// exceeds 5000, since no line can be longer than the text. This length counts the
		// untrimmed text, including spaces and line breaks.
		if ((m_txtAgreementText.getText()).length() > 5000) {
			String textAgreement = (m_txtAgreementText.getText());
			StringTokenizer st = new StringTokenizer(textAgreement, "\n");
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				if (token.length() > 5000) {
					AttentionDialog ad = 
	   					new AttentionDialog(hpd, ERROR_Login_Banner_Validation3,DG_Login_Banner_Validation);
					ad.setVisible(true);
					ad.dispose();					    	
					result = false;
					break;
				}
			}
		}

	return result;
	
	}
   
}
