/*
 * Builds and runs a Swing settings page for logging verbosity that edits one or more selected
 * hosts at once through the property manager pm. refreshPanel first shows or hides controls by
 * host type and by the lowest release among the hosts. It then loads each value from the first
 * host, or shows a blank item when the hosts disagree. updateChangedProperties calls savePanelFor
 * once per host, which writes back every control not left blank, so one choice is copied to all
 * hosts. Three integer encodings are used (global, override and IRM), and each combo box must be
 * read and written with the pair of methods that matches its option list. Vault controls are
 * enabled by enableLicensedFeatures, and that enabled state decides whether vault values are
 * refreshed, saved or reset.
 */
package vrts.nbu.admin.config;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusListener;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.framework.FrameworkConstants;

/**
 * Every control is created in getMyDisplayComponent, so refreshPanel, savePanelFor,
 * resetToDefaults and enableLicensedFeatures all need it to have run first.
 */
class Logging_v75 extends ConfigObject
    implements LocalizedConstants, FocusListener, FrameworkConstants
{

    JPanel displayComponent;

    JPanel jpIRM;

    CommonLabel clBPRD;

    CommonLabel clBPDBM;

    CommonLabel clBPSCHED;

    CommonLabel clBPBRM;

    CommonLabel clBPTM;

    CommonLabel clBPDM;

    CommonLabel clBPVAULT;

    CommonLabel clLoggingLevel;

    CommonLabel clSelHost;

    CommonLabel clDATABASE;

    CommonLabel clPEM_VERBOSE;

    CommonLabel clRB_VERBOSE;

    CommonLabel clJM_VERBOSE;

    CommonLabel clBPJOBD;

    LightComboBox lcLoggingLevel;

    LightComboBox lcBPSCHED;

    LightComboBox lcBPBRM;

    LightComboBox lcBPTM;

    LightComboBox lcBPDM;

    LightComboBox lcBPRD;

    LightComboBox lcBPDBM;


    LightComboBox lcBPVAULT;

    LightComboBox lcDATABASE;

    LightComboBox lcPEM_VERBOSE;

    LightComboBox lcRB_VERBOSE;

    LightComboBox lcJM_VERBOSE;

    LightComboBox lcBPJOBD;

    /**
     * Tri-state is switched on only while the hosts disagree on ENABLE_ROBUST_LOGGING;
     * savePanelFor writes nothing while it is on.
     */
    TriStateCheckBox tcbEnableRobustLogging;

    /**
     * The index is the stored global VERBOSE value, 0 through 5, so the global mapping needs no
     * arithmetic; refresh may append a blank item at index 6.
     */
    String optionsGlobal[] = {
		 LB_VERBOSE_MIN, "1", "2", "3", "4", LB_VERBOSE_MAX
    };

    /**
     * Index 0 stores 0, index 1 stores -1, and indexes 2 to 6 store 1 to 5; selectOverrideValue
     * and getOverrideValue convert between the two.
     */
    String optionsOverride[] = {
	 LB_VERBOSE_GLOBAL, LB_VERBOSE_MIN, "1", "2", "3", "4", LB_VERBOSE_MAX
    };

    /**
     * Index 0 stores -2, index 1 stores 0, index 2 stores -1, and indexes 3 to 7 store 1 to 5; the
     * BPDBM and BPJOBD boxes in the override panel also use this list and its mapping.
     */
    String irmOptions[] = {
		LB_NoLogging, LB_VERBOSE_GLOBAL, LB_VERBOSE_MIN, "1", "2", "3", "4", LB_VERBOSE_MAX
    };

    /**
     * Panel for per-daemon overrides; it is also nested into the page returned by
     * getMyDisplayComponent.
     */
    JPanel jp;

    // value used when the property differs between the selected hosts; shown as an empty item
    private static int TRISTATE = 6;

    String title;

    Logging_v75(HPD hpd)
    {
	super(hpd);
	title = LB_Logging;
    }

	@Override
    String getDisplayName()
    {
	return title;
    }

	@Override
    ImageIcon getImageIcon()
    {
	return new ImageIcon(URL_GF_Logging);
    }

	@Override
    protected JPanel getMyDisplayComponent()
    {
		// Tri-state starts off; refreshPanel turns it on when the selected hosts hold different
		// values.
		tcbEnableRobustLogging = new TriStateCheckBox(BT_EnableRobustLogging);
		tcbEnableRobustLogging.setTriStateBehavior(false);
        clLoggingLevel = new CommonLabel(LB_VerboseLogging_Level);
		clBPSCHED = new CommonLabel(LB_BPSCHED);
		clBPBRM = new CommonLabel(LB_BPBRM);
		clBPTM = new CommonLabel(LB_BPTM);
		clBPDM = new CommonLabel(LB_BPDM);
        clBPRD = new CommonLabel(LB_BPRDLL);
	clBPDBM = new CommonLabel(LB_BPDBM);
        clBPVAULT = new CommonLabel(LB_BPVAULT);
        clDATABASE = new CommonLabel(LB_DATABASE);
        clPEM_VERBOSE = new CommonLabel(LBc_PEMLogState);
        clRB_VERBOSE = new CommonLabel(LBc_RBLogState);
        clJM_VERBOSE = new CommonLabel(LBc_JMLogState);
	clBPJOBD = new CommonLabel(LB_BPJOBD);


        // The list a box is built from fixes its encoding: swapping a box to another list without
        // changing its select and get calls would shift every saved value.
        lcLoggingLevel = new LightComboBox(optionsGlobal);
        lcBPSCHED = new LightComboBox(optionsOverride);
		lcBPBRM = new LightComboBox(optionsOverride);
		lcBPTM = new LightComboBox(optionsOverride);
		lcBPDM = new LightComboBox(optionsOverride);
		lcBPRD = new LightComboBox(optionsOverride);
		lcBPDBM = new LightComboBox(irmOptions);
		lcBPVAULT = new LightComboBox(optionsOverride);
		lcDATABASE = new LightComboBox(optionsOverride);
		lcPEM_VERBOSE = new LightComboBox(irmOptions);
		lcRB_VERBOSE = new LightComboBox(irmOptions);
		lcJM_VERBOSE = new LightComboBox(irmOptions);
		lcBPJOBD = new LightComboBox(irmOptions);

	clLoggingLevel.setLabelFor(lcLoggingLevel);
	clBPSCHED.setLabelFor(lcBPSCHED);
	clBPBRM.setLabelFor(lcBPBRM);
	clBPTM.setLabelFor(lcBPTM);
	clBPDM.setLabelFor(lcBPDM);
	clBPRD.setLabelFor(lcBPRD);
	clBPDBM.setLabelFor(lcBPDBM);
	clBPVAULT.setLabelFor(lcBPVAULT);
	clDATABASE.setLabelFor(lcDATABASE);
	clPEM_VERBOSE.setLabelFor(lcPEM_VERBOSE);
	clJM_VERBOSE.setLabelFor(lcJM_VERBOSE);
	clRB_VERBOSE.setLabelFor(lcRB_VERBOSE);
	clBPJOBD.setLabelFor(lcBPJOBD);

	// Labels use the first insets set and their combo boxes the second, so the spacing differs
	// between the two members of each pair.
	Insets oCILOInsets = new Insets(8, 10, 0, 15);
	Insets oCILOInsetsC = new Insets(0, 10, 8, 5);

	TitledBorder tbOverride = new TitledBorder(LB_Override);
	jp = new JPanel(new GridBagLayout());
	jp.setBorder(tbOverride);
        // maxColCount and counter are the two grid coordinates passed to GUIHelper.addTo; each
        // label takes one maxColCount value and its combo box the next, at the same counter, so
        // every label lines up with its own control.
        int maxColCount = 0;
	int counter = 0;

    GUIHelper.addTo(jp, clBPBRM, counter, maxColCount, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        oCILOInsets, 0, 0);
	GUIHelper.addTo(jp, clBPDBM, ++counter, maxColCount, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        oCILOInsets, 0, 0);
	GUIHelper.addTo(jp, clBPJOBD, ++counter, maxColCount, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        oCILOInsets, 0, 0);
	counter = 0;
	maxColCount++;
	GUIHelper.addTo(jp, lcBPBRM, counter, maxColCount, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        oCILOInsetsC, 0, 0);
	GUIHelper.addTo(jp, lcBPDBM, ++counter, maxColCount, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        oCILOInsetsC, 0, 0);
	GUIHelper.addTo(jp, lcBPJOBD, ++counter, maxColCount, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        oCILOInsetsC, 0, 0);

	counter = 0;
	maxColCount++;
    GUIHelper.addTo(jp, clBPTM, counter, maxColCount, 1, 1, 0.0D, 0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        oCILOInsets, 0, 0);
	GUIHelper.addTo(jp, clBPVAULT, ++counter, maxColCount, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        oCILOInsets, 0, 0);
	counter = 0;
	maxColCount++;
	GUIHelper.addTo(jp, lcBPTM, counter, maxColCount, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        oCILOInsetsC, 0, 0);
	GUIHelper.addTo(jp, lcBPVAULT, ++counter, maxColCount, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        oCILOInsetsC, 0, 0);

	counter = 0;
	maxColCount++;
	GUIHelper.addTo(jp, clBPDM, counter, maxColCount, 1, 1, 0.0D, 0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        oCILOInsets, 0, 0);
	GUIHelper.addTo(jp, clBPRD, ++counter, maxColCount, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        oCILOInsets, 0, 0);
	counter = 0;
	maxColCount++;
	GUIHelper.addTo(jp, lcBPDM, counter, maxColCount, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        oCILOInsetsC, 0, 0);
        GUIHelper.addTo(jp, lcBPRD, ++counter, maxColCount, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        oCILOInsetsC, 0, 0);
	counter = 0;
	maxColCount++;
        // The database pair and the scheduler pair share this stretch of the grid; showHideFields
        // never shows both, since the database needs host type 3 or 4 and the scheduler needs type
        // 1.
        GUIHelper.addTo(jp, clDATABASE, counter, maxColCount, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(10, 20, 0, 20), 0, 0);
	GUIHelper.addTo(jp, clBPSCHED, ++counter, maxColCount, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        oCILOInsets, 0, 0);
	counter = 0;
	maxColCount++;
	GUIHelper.addTo(jp, lcDATABASE, counter, maxColCount, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 20, 8, 20), 0, 0);
	GUIHelper.addTo(jp, lcBPSCHED, ++counter, maxColCount, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        oCILOInsetsC, 0, 0);

	maxColCount = 0;
	counter = 0;
	jpIRM = new JPanel(new GridBagLayout());
    TitledBorder titledborder = new TitledBorder(LB_IRMServices);
    // TitledBorder.getMinimumSize gives the size the border needs to show its whole title; using
    // its width as the panel minimum keeps the title from being cut off when space is short, while
    // a zero height sets no limit.
    jpIRM.setMinimumSize(new Dimension((int)titledborder.getMinimumSize(jpIRM).getWidth(), 0));
	jpIRM.setBorder(new TitledBorder(LB_IRMServices));
    GUIHelper.addTo(jpIRM, clPEM_VERBOSE, counter, maxColCount, 1, 1, 0.0D, 0D, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, oCILOInsets, 0, 0);
    GUIHelper.addTo(jpIRM, clJM_VERBOSE, ++counter, maxColCount, 1, 1, 0.0D, 0.0D,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, oCILOInsets, 0, 0);
	maxColCount++;
	counter = 0;
    GUIHelper.addTo(jpIRM, lcPEM_VERBOSE, counter, maxColCount, 1, 1, 0.0D, 0D, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, oCILOInsetsC, 0, 0);
    GUIHelper.addTo(jpIRM, lcJM_VERBOSE, ++counter, maxColCount, 1, 1, 0.0D, 0.0D,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, oCILOInsetsC, 0, 0);
	maxColCount++;
	counter = 0;
    GUIHelper.addTo(jpIRM, clRB_VERBOSE, counter, maxColCount, 1, 1, 0.0D, 0D, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, oCILOInsets, 0, 0);
    // The RB box spans four cells and carries a wide right inset, unlike the other combo boxes in
    // this panel.
    GUIHelper.addTo(jpIRM, lcRB_VERBOSE, counter, ++maxColCount, 4, 1, 0.0D, 0.0D,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 8, 150), 0, 0);

	// In this outer panel the coordinates are passed in the other order, so maxColCount stays 0
	// while counter advances and the parts go into one line of cells.
	JPanel jp1 = new JPanel(new GridBagLayout());
	maxColCount = 0;
	counter = 0;
	GUIHelper.addTo(jp1, tcbEnableRobustLogging, maxColCount, counter, 1, 1,
			0.0D, 0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0);
	counter++;
	GUIHelper.addTo(jp1, clLoggingLevel, maxColCount, counter, 2, 1, 0.0D, 0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(20, 10, 0, 5), 0, 0);
	counter++;
    GUIHelper.addTo(jp1, lcLoggingLevel, maxColCount, counter, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, oCILOInsetsC, 0, 0);
	counter++;
	// counter is bumped twice, so index 3 is never used.
	counter++;
	GUIHelper.addTo(jp1, jp, maxColCount, counter, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    oCILOInsetsC, 25, 0);
	counter++;
    GUIHelper.addTo(jp1, jpIRM, maxColCount, counter, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    oCILOInsetsC, 25, 0);
	return jp1;
    }

    private void selectGlobalValue(int storedValue)
    {
	// Stored values 0 to 5 map straight to indexes. Any other value besides TRISTATE is logged and
	// falls back to index 0.
	if (storedValue >= 0 && storedValue <= 5)
	    lcLoggingLevel.setSelectedIndex(storedValue);
	else if (storedValue == TRISTATE)
	    lcLoggingLevel.setSelectedItem("");
	else
	{
	    hpd.debugPrint(4, "Invalid value for global verbose + value");
	    lcLoggingLevel.setSelectedIndex(0);
	}
    }

    /**
     * Appends the blank item that stands for differing values, unless an earlier refresh left it
     * there already.
     */
    private void addBlankItem(LightComboBox lightcombobox)
    {
	// Requires at least one item and a String in the last slot; the fixed option lists always meet
	// this.
	if (!((String)lightcombobox.getItemAt(lightcombobox.getItemCount() - 1)).trim().equals(""))
	    lightcombobox.addItem("");
    }

    private int getGlobalValue()
    {
	// The index is saved as is; the blank index 6 is never saved because savePanelFor checks for
	// the blank item first.
	return lcLoggingLevel.getSelectedIndex();
    }

    private void selectOverrideValue(LightComboBox lightcombobox, int storedValue)
    {
	// Example: a stored 3 selects index 5, the "3" entry, and -1 selects index 1. An invalid value
	// falls back to index 0, which saves back as 0.
	if (storedValue == 0)
	    lightcombobox.setSelectedIndex(0);
	else if (storedValue == -1)
	    lightcombobox.setSelectedIndex(1);
	else if (storedValue >= 1 && storedValue <= 5)
	    lightcombobox.setSelectedIndex(storedValue + 1);
	else if (storedValue == TRISTATE)
	    lightcombobox.setSelectedItem("");
	else
	{
	    hpd.debugPrint(4, "Invalid value for verbose override:" + storedValue);
	    lightcombobox.setSelectedIndex(0);
	}
    }


    private void selectIRMLoggingValue(LightComboBox lightcombobox, int storedValue)
    {
        // Example: a stored 4 selects index 6, the "4" entry, and -2 selects index 0. The
        // invalid-value fallback also picks index 0, so it saves back as -2.
        if (storedValue == -2)
        {
            lightcombobox.setSelectedIndex(0);
            return;
        }
        if (storedValue == 0)
        {
            lightcombobox.setSelectedIndex(1);
            return;
        }
        if (storedValue == -1)
        {
            lightcombobox.setSelectedIndex(2);
            return;
        }
        if (storedValue >= 1 && storedValue <= 5)
	{
            lightcombobox.setSelectedIndex(storedValue + 2);
	}
        else
	  if (storedValue == TRISTATE) {
		lightcombobox.setSelectedItem("");
	    } else {
		hpd.debugPrint(4, "Invalid value for verbose override:" + storedValue);
		lightcombobox.setSelectedIndex(0);
		}
    }

    private int getOverrideValue(LightComboBox lightcombobox)
    {
	// Inverse of selectOverrideValue: index 0 gives 0, index 1 gives -1, and index 5 gives 4.
	int i = lightcombobox.getSelectedIndex();
	if (i == 0)
	    return 0;
	if (i == 1)
	    return -1;
	else
	    return i - 1;
    }


    private int getIRMLoggingValue(LightComboBox lightcombobox)
    {
        // Inverse of selectIRMLoggingValue: index 0 gives -2, index 2 gives -1, and index 7 gives
        // 5.
        int i = lightcombobox.getSelectedIndex();
        if (i == 0)
            return -2;
        if (i == 1)
            return 0;
        if (i == 2)
            return -1;
        else
            return i - 2;
    }

	/**
	 * Host types 3 and 4 show only the database and global controls. Type 1 shows all daemon
	 * controls, and other types show only the BRM, TM and DM overrides. allAtRelease holds when every
	 * host is at or above the given release. It hides the scheduler override, shows robust
	 * logging, and gates the service panel.
	 */
	private void showHideFields(int hosttype)
	{
		boolean serverHost = hosttype != 3 && hosttype != 4;
		boolean masterHost = hosttype == 1;
		boolean mediaHost = hosttype == 2;
        // The result depends on the lowest release across all selected hosts, so one older host is
        // enough to keep the older layout.
        boolean allAtRelease = pm.getMinReleaseNumberOfAllHosts() >= 0x927c0;
        // The RB control needs a server host type, a true checkifEMMServer result and every host
        // at the release; the PEM and JM controls need host type 1 and every host at the release.
        boolean showRb = serverHost & pm.checkifEMMServer() & allAtRelease;
        boolean showPemJm = masterHost & allAtRelease;
        clBPSCHED.setVisible(masterHost & !allAtRelease);
		clBPRD.setVisible(masterHost);
		clBPBRM.setVisible(serverHost);
		clBPDBM.setVisible(masterHost);
		clBPTM.setVisible(serverHost);
		clBPVAULT.setVisible(masterHost);
		clBPDM.setVisible(serverHost);
		clBPJOBD.setVisible(masterHost);
        lcBPSCHED.setVisible(masterHost & !allAtRelease);
		lcBPRD.setVisible(masterHost);
		lcBPBRM.setVisible(serverHost);
		lcBPDBM.setVisible(masterHost);
		lcBPTM.setVisible(serverHost);
		lcBPVAULT.setVisible(masterHost);
		lcBPDM.setVisible(serverHost);
		lcBPJOBD.setVisible(masterHost);

	tcbEnableRobustLogging.setVisible(allAtRelease);
	jpIRM.setVisible(showRb | showPemJm);
	clPEM_VERBOSE.setVisible(showPemJm);
	clJM_VERBOSE.setVisible(showPemJm);
	clRB_VERBOSE.setVisible(showRb);
	lcPEM_VERBOSE.setVisible(showPemJm);
	lcJM_VERBOSE.setVisible(showPemJm);
	lcRB_VERBOSE.setVisible(showRb);

        // The database control is the only daemon control shown for host types 3 and 4.
        clDATABASE.setVisible(!serverHost);
	lcDATABASE.setVisible(!serverHost);
    }

    @Override
    protected void refreshPanel(boolean flag)
    {
		int i;
		// This prefix reads the first host's keys; a value is taken from it only when
		// isPropertySame reports that every host agrees.
		String s = pm.getFirstHostName() + ".";
		int j = hpd.getHostType();
		// Visibility is recomputed before values are loaded, since host type and host releases can
		// change between refreshes.
		showHideFields(j);
		// When flag is true every control is reloaded; otherwise only the control that lastFocus
		// refers to is reloaded.
		if (flag || lastFocus == tcbEnableRobustLogging)
        {
            if (pm.isPropertySame("ENABLE_ROBUST_LOGGING"))
            {
		// Only the exact string YES checks the box; any other value leaves it cleared.
		tcbEnableRobustLogging.setSelected(pm.getProperty(s + "ENABLE_ROBUST_LOGGING").equals("YES"));
		tcbEnableRobustLogging.setTriStateBehavior(false);
	    }
	    else
	    {
		    // The hosts disagree, so the box goes tri-state with state 1, and savePanelFor skips
		    // it until the user picks a value.
		    tcbEnableRobustLogging.setTriStateBehavior(true);
		    tcbEnableRobustLogging.setState(1);
	    }
        }
        // Host types 3 and 4 load only Debug_Database and VERBOSE; every other type loads the
        // daemon values.
        if (j != 3 && j != 4)
	{
		if (flag || lastFocus == lcBPSCHED)
		{
			try
            {
                if (pm.isPropertySame("BPSCHED_VERBOSE"))
                {
			// The hosts agree, so any blank item left by an earlier refresh in which they
			// disagreed is removed first; if parsing then fails, the default is shown without it.
			String lastItem = (String)lcBPSCHED.getItemAt(lcBPSCHED.getItemCount() - 1);
                if (lastItem.trim().equals(""))
                    lcBPSCHED.removeItem(lastItem);
                i = Integer.parseInt(pm.getProperty(s + "BPSCHED_VERBOSE"));
		}
                else
		{
                    // Differing values: the blank item is appended, and TRISTATE makes
                    // selectOverrideValue select it.
                    addBlankItem(lcBPSCHED);
                    i = TRISTATE;
                }
		}
		catch(NumberFormatException numberformatexception)
            {
			// A value that is not numeric is replaced by the default from HPDManager, parsed in
			// the same way.
			i = Integer.parseInt(HPDManager.getDefaultProperty("BPSCHED_VERBOSE"));
		}
            // Example: a shared value of "2" selects index 3 in the override list.
            selectOverrideValue(lcBPSCHED, i);
		}
		if(flag || lastFocus == lcBPBRM)
		{
			try
            {
                if (pm.isPropertySame("BPBRM_VERBOSE"))
                {
			String lastItem = (String)lcBPBRM.getItemAt(lcBPBRM.getItemCount() - 1);
                if (lastItem.trim().equals(""))
                    lcBPBRM.removeItem(lastItem);
                i = Integer.parseInt(pm.getProperty(s + "BPBRM_VERBOSE"));
		}
                else
		{
                    addBlankItem(lcBPBRM);
                    i = TRISTATE;
                }
		}
		catch(NumberFormatException numberformatexception)
            {
			i = Integer.parseInt(HPDManager.getDefaultProperty("BPBRM_VERBOSE"));
		}
            selectOverrideValue(lcBPBRM, i);
        }
		if(flag || lastFocus == lcBPTM)
		{
			try
            {
                if (pm.isPropertySame("BPTM_VERBOSE"))
                {
                    String lastItem = (String)lcBPTM.getItemAt(lcBPTM.getItemCount() - 1);
                if (lastItem.trim().equals(""))
                    lcBPTM.removeItem(lastItem);
                i = Integer.parseInt(pm.getProperty(s + "BPTM_VERBOSE"));
		}
                else
		{
                    addBlankItem(lcBPTM);
                    i = TRISTATE;
                }
		}
		catch(NumberFormatException numberformatexception)
            {
			i = Integer.parseInt(HPDManager.getDefaultProperty("BPTM_VERBOSE"));
		}
            selectOverrideValue(lcBPTM, i);
        }
		if(flag || lastFocus == lcBPDM)
		{
			try
            {
                if (pm.isPropertySame("BPDM_VERBOSE"))
                {
                    String lastItem = (String)lcBPDM.getItemAt(lcBPDM.getItemCount() - 1);
                if (lastItem.trim().equals(""))
                    lcBPDM.removeItem(lastItem);
                i = Integer.parseInt(pm.getProperty(s + "BPDM_VERBOSE"));
		}
                else
		{
                    addBlankItem(lcBPDM);
                    i = TRISTATE;
                }
		}
		catch(NumberFormatException numberformatexception)
            {
			i = Integer.parseInt(HPDManager.getDefaultProperty("BPDM_VERBOSE"));
		}
            selectOverrideValue(lcBPDM, i);
        }

		// PEM, JM and RB use the IRM mapping, so a shared "-2" selects index 0.
		if(flag || lastFocus == lcPEM_VERBOSE)
		{
			try
			{
				if (pm.isPropertySame("PEM_VERBOSE"))
				{
					String lastItem = (String)lcPEM_VERBOSE.getItemAt(lcPEM_VERBOSE.getItemCount() - 1);
					if (lastItem.trim().equals(""))
						lcPEM_VERBOSE.removeItem(lastItem);
					i = Integer.parseInt(pm.getProperty(s + "PEM_VERBOSE"));
				}
				else
				{
					addBlankItem(lcPEM_VERBOSE);
					i = TRISTATE;
				}
			}
			catch(NumberFormatException numberformatexception)
			{
				i = Integer.parseInt(HPDManager.getDefaultProperty("PEM_VERBOSE"));
			}
			selectIRMLoggingValue(lcPEM_VERBOSE, i);
		}

				if(flag || lastFocus == lcJM_VERBOSE)
		{
			try
			{
				if (pm.isPropertySame("JM_VERBOSE"))
				{
					String lastItem = (String)lcJM_VERBOSE.getItemAt(lcJM_VERBOSE.getItemCount() - 1);
					if (lastItem.trim().equals(""))
						lcJM_VERBOSE.removeItem(lastItem);
					i = Integer.parseInt(pm.getProperty(s + "JM_VERBOSE"));
				}
				else
				{
					addBlankItem(lcJM_VERBOSE);
					i = TRISTATE;
				}
			}
			catch(NumberFormatException numberformatexception)
			{
				i = Integer.parseInt(HPDManager.getDefaultProperty("JM_VERBOSE"));
			}
			selectIRMLoggingValue(lcJM_VERBOSE, i);
		}

				if(flag || lastFocus == lcRB_VERBOSE)
		{
			try
			{
				if (pm.isPropertySame("RB_VERBOSE"))
				{
					String lastItem = (String)lcRB_VERBOSE.getItemAt(lcRB_VERBOSE.getItemCount() - 1);
					if (lastItem.trim().equals(""))
						lcRB_VERBOSE.removeItem(lastItem);
					i = Integer.parseInt(pm.getProperty(s + "RB_VERBOSE"));
				}
				else
				{
					addBlankItem(lcRB_VERBOSE);
					i = TRISTATE;
				}
			}
			catch(NumberFormatException numberformatexception)
			{
				i = Integer.parseInt(HPDManager.getDefaultProperty("RB_VERBOSE"));
			}
			selectIRMLoggingValue(lcRB_VERBOSE, i);
		}


			// The remaining daemons are loaded only for host type 1, the one type that shows them.
			if(j == 1)
            {
			if(flag || lastFocus == lcBPRD)
			{
				try
                {
                    if (pm.isPropertySame("BPRD_VERBOSE"))
                    {
                    String lastItem = (String)lcBPRD.getItemAt(lcBPRD.getItemCount() - 1);
                    if (lastItem.trim().equals(""))
			lcBPRD.removeItem(lastItem);
                    i = Integer.parseInt(pm.getProperty(s + "BPRD_VERBOSE"));
                }
                    else
                    {
                        addBlankItem(lcBPRD);
                        i = TRISTATE;
                    }
                }
		catch(NumberFormatException numberformatexception)
		{
			i = Integer.parseInt(HPDManager.getDefaultProperty("BPRD_VERBOSE"));
		}
		selectOverrideValue(lcBPRD, i);
	    }

			    // BPJOBD sits in the override panel but is built from the IRM list, so it uses
			    // selectIRMLoggingValue.
			    if(flag || lastFocus == lcBPJOBD)
			    {
				    try
				    {
                        if (pm.isPropertySame("BPJOBD_VERBOSE"))
                        {
					    String lastItem = (String)lcBPJOBD.getItemAt(lcBPJOBD.getItemCount() - 1);
					    if (lastItem.trim().equals(""))
						    lcBPJOBD.removeItem(lastItem);
                            i = Integer.parseInt(pm.getProperty(s + "BPJOBD_VERBOSE"));
				    }
                        else
				    {
                            addBlankItem(lcBPJOBD);
                            i = TRISTATE;
                        }
				    }
				    catch(NumberFormatException numberformatexception)
				    {
					    i = Integer.parseInt(HPDManager.getDefaultProperty("BPJOBD_VERBOSE"));
				    }
				    selectIRMLoggingValue(lcBPJOBD, i);
			    }

			// A disabled vault box is not reloaded and keeps its earlier contents; savePanelFor
			// and resetToDefaults also skip it while disabled.
			if((flag || lastFocus == lcBPVAULT) && lcBPVAULT.isEnabled())
			{
				try
                {
                    if (pm.isPropertySame("VAULT_VERBOSE"))
                    {
                    String lastItem = (String)lcBPVAULT.getItemAt(lcBPVAULT.getItemCount() - 1);
                    if (lastItem.trim().equals(""))
                        lcBPVAULT.removeItem(lastItem);
                    i = Integer.parseInt(pm.getProperty(s + "VAULT_VERBOSE"));
		}
                    else
		    {
                        addBlankItem(lcBPVAULT);
                        i = TRISTATE;
                    }
		}
		catch(NumberFormatException numberformatexception)
		{
			i = Integer.parseInt(HPDManager.getDefaultProperty("VAULT_VERBOSE"));
		}
		selectOverrideValue(lcBPVAULT, i);
	    }

			    // BPDBM, like BPJOBD, uses the IRM encoding.
			    if(flag || lastFocus == lcBPDBM)
			    {
				    try
				    {
                        if (pm.isPropertySame("BPDBM_VERBOSE"))
                        {
					    String lastItem = (String)lcBPDBM.getItemAt(lcBPDBM.getItemCount() - 1);
					    if (lastItem.trim().equals(""))
						    lcBPDBM.removeItem(lastItem);
                            i = Integer.parseInt(pm.getProperty(s + "BPDBM_VERBOSE"));
				    }
                        else
				    {
                            addBlankItem(lcBPDBM);
                            i = TRISTATE;
                        }
				    }
				    catch(NumberFormatException numberformatexception)
				    {
					    i = Integer.parseInt(HPDManager.getDefaultProperty("BPDBM_VERBOSE"));
				    }
				    selectIRMLoggingValue(lcBPDBM, i);
			    }

	    }
        }
		else
		{
			// Host types 3 and 4 read Debug_Database with the override mapping.
			if(flag || lastFocus == lcDATABASE)
			{
				try
                {
                    if (pm.isPropertySame("Debug_Database"))
                    {
                    String lastItem = (String)lcDATABASE.getItemAt(lcDATABASE.getItemCount() - 1);
                    if (lastItem.trim().equals(""))
                        lcDATABASE.removeItem(lastItem);
                    i = Integer.parseInt(pm.getProperty(s + "Debug_Database"));
		}
                    else
		    {
                        addBlankItem(lcDATABASE);
                        i = TRISTATE;
                    }
		}
		catch(NumberFormatException numberformatexception)
		{
			i = Integer.parseInt(HPDManager.getDefaultProperty("Debug_Database"));
		}
		selectOverrideValue(lcDATABASE, i);
	    }
	}

        // The global level is loaded for every host type.
        if(flag || lastFocus == lcLoggingLevel)
        {
			try
            {
                if (pm.isPropertySame("VERBOSE"))
                {
                String lastItem = (String)lcLoggingLevel.getItemAt(lcLoggingLevel.getItemCount() - 1);
                if (lastItem.trim().equals(""))
                    lcLoggingLevel.removeItem(lastItem);
                i = Integer.parseInt(pm.getProperty(s + "VERBOSE"));
            }
                else
		{
                    addBlankItem(lcLoggingLevel);
                    i = TRISTATE;
                }
		}
		catch(NumberFormatException numberformatexception)
		{
			i = Integer.parseInt(HPDManager.getDefaultProperty("VERBOSE"));
		}
            // Example: a shared "4" selects index 4, and TRISTATE selects the blank item at index
            // 6.
            selectGlobalValue(i);
        }
    }

    /**
     * Writes the panel's choices into the properties of the one host named by s.
     */
    private void savePanelFor(String s)
    {
        int j = hpd.getHostType();
        String prefix = s + ".";

        // A hidden box or an unresolved tri-state leaves each host's own ENABLE_ROBUST_LOGGING
        // untouched.
        if (tcbEnableRobustLogging.isVisible() && (tcbEnableRobustLogging.isTriState() == false))
            pm.setProperty(prefix + "ENABLE_ROBUST_LOGGING", getYesNo(tcbEnableRobustLogging.isSelected()));


	if (j != 3 && j != 4) {
		// A blank selection means the hosts disagreed and nothing was chosen, so skipping it keeps
		// each host's own value. Visibility is not checked here, so a hidden daemon box still
		// writes its current selection for every host type other than 3 and 4.
		if (!((String)lcBPSCHED.getSelectedItem()).trim().equals(""))
			pm.setProperty(prefix + "BPSCHED_VERBOSE", getOverrideValue(lcBPSCHED) + "");
        if (!((String)lcBPBRM.getSelectedItem()).trim().equals(""))
			pm.setProperty(prefix + "BPBRM_VERBOSE", getOverrideValue(lcBPBRM) + "");
        if (!((String)lcBPTM.getSelectedItem()).trim().equals(""))
		    pm.setProperty(prefix + "BPTM_VERBOSE", getOverrideValue(lcBPTM) + "");
		if (!((String)lcBPDM.getSelectedItem()).trim().equals(""))
			pm.setProperty(prefix + "BPDM_VERBOSE", getOverrideValue(lcBPDM) + "");
		// These three are written with the IRM mapping, so "No logging" saves as -2.
		if (!((String)lcPEM_VERBOSE.getSelectedItem()).trim().equals(""))
			pm.setProperty(prefix + "PEM_VERBOSE", getIRMLoggingValue(lcPEM_VERBOSE) + "");
		if (!((String)lcJM_VERBOSE.getSelectedItem()).trim().equals(""))
			pm.setProperty(prefix + "JM_VERBOSE", getIRMLoggingValue(lcJM_VERBOSE) + "");
		if (!((String)lcRB_VERBOSE.getSelectedItem()).trim().equals(""))
			pm.setProperty(prefix + "RB_VERBOSE", getIRMLoggingValue(lcRB_VERBOSE) + "");

            // Only host type 1 writes these, and vault only while its box is enabled.
            if (j == 1)
            {
		    if (!((String)lcBPDBM.getSelectedItem()).trim().equals(""))
			    pm.setProperty(prefix + "BPDBM_VERBOSE", getIRMLoggingValue(lcBPDBM) + "");
            if (!((String)lcBPVAULT.getSelectedItem()).trim().equals("") && lcBPVAULT.isEnabled())
			pm.setProperty(prefix + "VAULT_VERBOSE", getOverrideValue(lcBPVAULT) + "");
            if (!((String)lcBPRD.getSelectedItem()).trim().equals(""))
			pm.setProperty(prefix + "BPRD_VERBOSE", getOverrideValue(lcBPRD) + "");
			if (!((String)lcBPJOBD.getSelectedItem()).trim().equals(""))
			pm.setProperty(prefix + "BPJOBD_VERBOSE", getIRMLoggingValue(lcBPJOBD) + "");
		}
	}
	else
	{
		// Host types 3 and 4 save only Debug_Database, with the override mapping.
		if (!((String)lcDATABASE.getSelectedItem()).trim().equals(""))
			pm.setProperty(prefix + "Debug_Database", getOverrideValue(lcDATABASE) + "");
	}


	    // The global level is written for every host type unless it is left blank.
	    if (!((String)lcLoggingLevel.getSelectedItem()).trim().equals(""))
            pm.setProperty(prefix + "VERBOSE", getGlobalValue() + "");
    }

    @Override
    String updateChangedProperties()
    {
	// Each host named by pm receives the same panel values. The method returns null on every path.
	Enumeration hostNamesEnumeration = pm.getHostNamesEnum();
	while (hostNamesEnumeration.hasMoreElements())
	    savePanelFor((String)hostNamesEnumeration.nextElement());
	return null;
    }

	@Override
    protected void resetToDefaults()
    {
        int i = hpd.getHostType();
        // The properties reset here follow the same host-type split as refreshPanel, except that
        // all daemon properties are reset for every host type other than 3 and 4.
        if (i != 3 && i != 4)
	{
		pm.resetToDefaultForAllHosts("BPSCHED_VERBOSE");
		pm.resetToDefaultForAllHosts("BPRD_VERBOSE");
		pm.resetToDefaultForAllHosts("BPBRM_VERBOSE");
		pm.resetToDefaultForAllHosts("BPDBM_VERBOSE");
		pm.resetToDefaultForAllHosts("BPTM_VERBOSE");
		pm.resetToDefaultForAllHosts("PEM_VERBOSE");
		pm.resetToDefaultForAllHosts("JM_VERBOSE");
		pm.resetToDefaultForAllHosts("RB_VERBOSE");
		pm.resetToDefaultForAllHosts("BPJOBD_VERBOSE");
		// Vault follows its enabled state, as in refresh and save.
		if (lcBPVAULT.isEnabled())
            pm.resetToDefaultForAllHosts("VAULT_VERBOSE");
        pm.resetToDefaultForAllHosts("BPDM_VERBOSE");
	}
        else
	{
            pm.resetToDefaultForAllHosts("Debug_Database");
	}
        // VERBOSE is reset for every host type.
        pm.resetToDefaultForAllHosts("VERBOSE");
    }

	@Override
    protected int getNodeID()
    {
        return 23;
    }

	@Override
	protected boolean isLicenseNeeded()
	{
		return true;
	}

	@Override
	protected void enableLicensedFeatures()
	{
		// Host types other than 1 and 2 keep the false value, so their vault controls are
		// disabled.
		boolean flag = false;
		// Type 1 needs feature 2 active on every selected host; type 2 checks it only on the
		// server named by the UI argument supplier.
		if(hpd.getHostType() == 1)
			flag = pm.isFeatureActiveForAllHosts(2);
		else
		if(hpd.getHostType() == 2)
			flag = pm.isFeatureActive(2, HPDManager.getUIArgumentSupplier().getServerName());
		// Because this enabled state gates vault refresh, save and reset, this method must run
		// before those calls for vault to take part.
		clBPVAULT.setEnabled(flag);
		lcBPVAULT.setEnabled(flag);
	}
}
