/*
 * Builds the reports step of the profile dialog and turns its state back into a
 * ProfileReportsInfo. The constructor chooses the table's starting rows: the profile's own reports
 * when it has info that does not use the global distribution, otherwise the reports of the vault
 * preferences fetched through the portal. A failed fetch leaves the table empty and clears the
 * flag that isDataValid returns. The use-global box disables the table while it is checked.
 * isPanelValid checks destinations only for the profile's own list, and getProfileReportsInfo
 * carries over the mode, IM file and header of the original info.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.ProfileReportsInfo;
import vrts.nbu.admin.icache.vault.dto.ReportInfo;

/**
 * The reports step of a profile: which reports it generates and where they go. By default the
 * report distribution of the vault properties applies; unchecking that edits the profile's own,
 * starting from the vault properties' one.
 */
class ReportsPanel extends JPanel implements VaultConstants, LocalizedConstants {

    private final ProfileDialog parentDialog_;
    private final ProfileReportsInfo info_;
    private final ReportTablePanel table_;
    private final JCheckBox useGlobal_ = new JCheckBox(CB_USE_GLOBAL_REPORTS, true);
    /**
     * Becomes false only when the vault preferences could not be fetched in the constructor;
     * nothing sets it back.
     */
    private boolean bDataValid_ = true;

    ReportsPanel(ProfileDialog parentDialog, VaultBaseMgmt vaultBaseMgmt, ProfileReportsInfo info) {
        parentDialog_ = parentDialog;
        info_ = info;
        table_ = new ReportTablePanel(vaultBaseMgmt);
        ReportInfo[] reports;
        // A null info, which a new profile gives, is treated like a profile using the global
        // distribution: both start from the vault preferences' reports, so unchecking the box
        // edits a copy of them.
        if (info_ != null && !info_.useGlobalReportDist()) {
            reports = info_.getReportInfo();
            useGlobal_.setSelected(false);
        } else {
            try {
                reports = vaultBaseMgmt.getVaultPortal().fetchVaultPreferences().getReportInfo();
            } catch (PortalException e) {
                bDataValid_ = false;
                reports = null;
            }
        }
        if (reports != null) {
            table_.initialize(reports);
        }
        useGlobal_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                table_.enableReportTable(!useGlobal_.isSelected());
            }
        });
        // Sets the table to match the box's starting state, since the listener reacts only to
        // later clicks.
        table_.enableReportTable(!useGlobal_.isSelected());

        JPanel top = new JPanel(new BorderLayout());
        top.add(new CommonLabel(LB_PROFILE_REPORTS_MSG), BorderLayout.NORTH);
        top.add(useGlobal_, BorderLayout.SOUTH);
        setLayout(new BorderLayout(0, 6));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(top, BorderLayout.NORTH);
        add(table_, BorderLayout.CENTER);
    }

    boolean isDataValid() {
        return bDataValid_;
    }

    /** Each report the profile generates needs a destination. */
    boolean isPanelValid() {
        // While the global distribution is used the table is not checked at all, so an incomplete
        // table does not block saving.
        if (!useGlobal_.isSelected() && !table_.isReportsDataValid()) {
            parentDialog_.displayErrorMessage(ST_SPECIFY_DESTINATION);
            return false;
        }
        return true;
    }

    ProfileReportsInfo getProfileReportsInfo() {
        // For a new profile the mode is 0 and the IM file and header are two empty strings; an
        // existing profile keeps its values.
        int mode = (info_ == null) ? 0 : info_.getMode();
        String[] imFileHeader = (info_ == null) ? new String[] { "", "" }
                                                : new String[] { info_.getIMFile(), info_.getReportHeader() };
        // With the global distribution chosen, null is passed for the reports instead of the table
        // contents.
        return new ProfileReportsInfo(useGlobal_.isSelected(), mode, imFileHeader,
                                      useGlobal_.isSelected() ? null : table_.getReports());
    }
}
