/*
 * Builds the input panel for the disk group status report: a labelled combo box whose first entry
 * stands for all disk groups, followed by one entry per disk group from the report data manager's
 * disk group generator. updateDiskGroups rebuilds the entries and keeps the earlier choice.
 * getSelectedDGName turns the current choice into the value the report uses, which is "0" for all.
 * createDGPanel must run before either method, since both use the combo box it creates.
 */
package vrts.nbu.admin.reports2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;

/**
 * Creates and manages the disk group status report input panel
 */
public class DGStatusReportQueryPanel extends QueryPaneTemplate implements vrts.nbu.admin.icache.LocalizedConstants {
    private RunnableReport m_report = null;
    private ReportsManager m_reportManager = null;
    /**
     * Taken from the reports manager in the constructor; it is the source of all disk group data
     * for this panel.
     */
    private ReportsDataManager rdm = null;
    /**
     * Holds the last fetched disk groups; both refreshModels and updateDiskGroups replace it.
     */
    private NBDiskGroupInfo[] diskGroups;
    private LightComboBox m_diskGroupCombo = null;

    public DGStatusReportQueryPanel(RunnableReport report, ReportsManager rManager) {
        super(report, rManager);
        m_report = report;
        m_reportManager = rManager;
        rdm = rManager.getRDM();
    }

    protected JPanel createInnerQueryPane() {
        return createDGPanel();
    }

    protected void saveRunParameters() {
    }

    public boolean validateInputs() {
        return false;
    }

    /**
     * Index 0 is the All entry that updateDiskGroups adds first, so it maps to the string "0". Any
     * other index returns the display text built from the name and server type, not the bare group
     * name.
     */
    public String getSelectedDGName() {
        if (m_diskGroupCombo.getSelectedIndex() == 0) {
            return String.valueOf(0);
        } else {
            return (String) m_diskGroupCombo.getSelectedItem();
        }
    }

    public void refreshModels() {
        // Puts the selected report's view into its busy state and disables its Run button before
        // fetching; neither is restored here.
        m_reportManager.getSelectedReport().getUIComponent().showBusyAnimation();
        m_reportManager.getSelectedReport().qp.jvbRun.setEnabled(false);
        diskGroups = rdm.getDGDataGen().getDiskPoolsAndStu(false);
    }

    private JPanel createDGPanel() {
        JPanel mainPanel = new JPanel();
        JPanel tupanel = new JPanel();

        mainPanel.setLayout(new GridBagLayout());
        m_diskGroupCombo = new LightComboBox();
        JVLabel diskGrpLbl = new JVLabel();
        diskGrpLbl.setText(LB_DiskGroupColon);
        diskGrpLbl.setLabelFor(m_diskGroupCombo);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new java.awt.Insets(0, 0, 5, 0);
        mainPanel.add(diskGrpLbl, gbc);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 4;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        // The combo takes 0.3 of the spare width and the empty filler panel in column 4 takes 0.7,
        // so the combo does not stretch across the whole row.
        gbc.weightx = 0.3;
        gbc.insets = new java.awt.Insets(0, 0, 5, 0);
        mainPanel.add(m_diskGroupCombo, gbc);

        tupanel.setLayout(null);

        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 0.7;
        mainPanel.add(tupanel, gbc);

        return mainPanel;
    }

    public void updateDiskGroups() {
        diskGroups = rdm.getDGDataGen().getDiskGroups();
        // The selection is read before removeAllItems clears it, so it can be restored after the
        // rebuild.
        Object selectedDisk = m_diskGroupCombo.getSelectedItem();
        m_diskGroupCombo.removeAllItems();
        // All is always added first, so index 0 always means all groups, as getSelectedDGName
        // expects.
        m_diskGroupCombo.addItem(vrts.nbu.admin.icache.LocalizedConstants.LB_All);
        if (diskGroups != null) {
            for (int i = 0; i < diskGroups.length; i++) {
                NBDiskGroupInfo dgInfo = diskGroups[i];
                String serverTypeInfo =
                        Util.format(vrts.nbe.LocalizedConstants.FMT_Server_Name_Type, new String[] { dgInfo.getName(),
                                dgInfo.getServerType() });
                m_diskGroupCombo.addItem(serverTypeInfo);
            }
            // Restores the earlier choice by its display text; with no earlier choice, All is
            // selected.
            if (selectedDisk != null)
                m_diskGroupCombo.setSelectedItem(selectedDisk);
            else
                m_diskGroupCombo.setSelectedIndex(0);
        } else {
            // With no disk groups returned, only the All entry remains and it is selected.
            m_diskGroupCombo.setSelectedIndex(0);
        }
    }
}
