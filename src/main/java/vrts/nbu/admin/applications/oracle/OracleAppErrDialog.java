/*
 * Builds a table dialog that reports Oracle results: validation outcomes for instances, or
 * failures for instances or instance groups. A constructor stores the report kind, the parent
 * window and the result record, then builds the dialog right away. The dialog is not shown until
 * show() is called. The report kind picks the title, the summary message, the column headers and
 * the row layout. The rows come from the record's result sequence.
 */
package vrts.nbu.admin.applications.oracle;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.TableDialog;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord;

public class OracleAppErrDialog implements vrts.nbu.admin.applications.LocalizedConstants, java.awt.event.ActionListener, IOracleAppConstants {

    private vrts.common.utilities.TableDialog m_Dialog;
    /**
     * This default title is kept only for VALIDATE_REPORT; the two failure kinds replace it in
     * showDialog.
     */
    private String title = DLG_Validation_report;
    //NB:TODO, Need a more generic solution for Column headers
    private String[] instance_columnHeaders = {CH_Instance_Name, CH_Host, CH_OS_Type,
        CH_Oracle_Home, CH_Error_Details};

    private String[] instancegrp_columnHeaders = {CH_Instance_Group, CH_Error_Details};

    /**
     * Holds one of the IOracleAppConstants report codes. Any value other than VALIDATE_REPORT or
     * INSTANCE_FAILURE_REPORT is treated as a group report.
     */
    private int which_one;
    /**
     * Only one of fparent and dparent is set, depending on which constructor ran; showDialog
     * checks fparent to pick the parent.
     */
    private java.awt.Frame fparent;
    private OracleResultRecord oracleResults;
    private java.awt.Dialog dparent;

    public OracleAppErrDialog(int which, java.awt.Frame parent, OracleResultRecord record) {
        which_one = which;
        fparent = parent;
        oracleResults = record;
        showDialog();

    }

    public OracleAppErrDialog(int which, java.awt.Dialog parent, OracleResultRecord record) {
        which_one = which;
        dparent = parent;
        oracleResults = record;
        showDialog();
    }

    /**
     * Builds the dialog and fills it, but does not display it. For a validation report, the
     * message joins a completion line with three counts, for example 10 total, 8 succeeded and 2
     * failed. The failure reports leave the message empty.
     */
    private void showDialog() {
        long total_instances, success_instances, failed_instances;
        java.lang.StringBuilder message = new StringBuilder();
        String failure_message = LB_Validate_Failure_Msg;
        String columnHeaders[];

        if (which_one == VALIDATE_REPORT) {
            message.append(LB_Validation_Complete_Msg);
            total_instances = oracleResults.getTotalInstances();
            success_instances = oracleResults.getNoSuccessEntities();
            failed_instances = oracleResults.getNoFailedEntities();
            message.append(Util.format(LB_Total_Selected_Instances_Msg, new java.lang.Long(total_instances)));
            message.append(Util.format(LB_Validate_Success_Msg, new java.lang.Long(success_instances)));
            message.append(Util.format(LB_Validate_Failed_Msg, new java.lang.Long(failed_instances)));
            columnHeaders = instance_columnHeaders;
        } else {
            title = DLG_Failure_report;
            failure_message = LB_Operation_Failure_Msg;
            if (which_one == INSTANCE_FAILURE_REPORT) {
                columnHeaders = instance_columnHeaders;
            } else {
                columnHeaders = instancegrp_columnHeaders;
            }
        }


        if (fparent != null) {
            m_Dialog = new TableDialog(fparent,
                    title,
                    null,
                    message.toString(),
                    columnHeaders,
                    false,
                    null,
                    false,
                    failure_message,
                    false);
        } else {
            m_Dialog = new TableDialog(dparent,
                    title,
                    null,
                    message.toString(),
                    columnHeaders,
                    false,
                    null,
                    false,
                    failure_message,
                    false);
        }

        // Drops are turned off on this dialog, so nothing can be dragged into it.
        m_Dialog.setDropTarget(null);
        setHelpID();
        String row[];
        // An empty result array leaves the table with only its headers.
        OracleResultRecord.OracleResultSequence oracleResult[] = oracleResults.getOracleResult();
        int size = oracleResult.length;
        for (int i = 0; i < size; i++) {
            // The row width must match the chosen headers: five cells for the instance layouts and
            // two for the group layout. The branch uses the same test as the header choice, so the
            // two stay in step.
            if (which_one == VALIDATE_REPORT || which_one == INSTANCE_FAILURE_REPORT) {
                row = new String[5];
                row[0] = oracleResult[i].getOracleInstanceInfo().getInstanceName();
                row[1] = oracleResult[i].getOracleInstanceInfo().getHost();
                row[2] = oracleResult[i].getOracleInstanceInfo().getOSTypeValue();
                row[3] = oracleResult[i].getOracleInstanceInfo().getOracleHome();
                row[4] = oracleResult[i].getLocalizedErrMsg();
                m_Dialog.addRow(row);
            } else {
                row = new String[2];
                row[0] = oracleResult[i].getOracleInstanceGroupsInfo().getGroupName();
                row[1] = oracleResult[i].getLocalizedErrMsg();
                m_Dialog.addRow(row);
            }
        }
        // The dialog is centred on whichever parent the constructor was given.
        if (fparent != null) {
            m_Dialog.setLocationRelativeTo(fparent);
        } else {
            m_Dialog.setLocationRelativeTo(dparent);
        }
    }

    /**
     * Every report kind shares this one help topic, including the failure reports.
     */
    private void setHelpID() {
        HelpTopicInfo Oracle_Validation_Report_ht = new HelpTopicInfo("Main", "HSIDD_APP_ORACLE_VALIDATION_REPORT");
        m_Dialog.setHelpTopicInfo(Oracle_Validation_Report_ht);
    }

    /**
     * Any action event closes and disposes the dialog. After that, show() should not be called on
     * it.
     */
    public void actionPerformed(java.awt.event.ActionEvent ae) {
        m_Dialog.dispose();
    }

    /**
     * Must be called after construction, since building the dialog does not display it.
     */
    public void show() {
        m_Dialog.show();
    }

    //NB:TODO, Need to implement the refresh functionality of the Dialog

    public class OracleErrInfos {

        /**
         * A plain holder of one instance's error details, with one field per instance column. It
         * is not used in building the rows above.
         */
        private String instanceName;
        private String host;
        private String osType;
        private String oracleHome;
        private String errDetails;

        /**
         * @return the instanceName
         */
        public String getInstanceName() {
            return instanceName;
        }

        /**
         * @param instanceName the instanceName to set
         */
        public void setInstanceName(String instanceName) {
            this.instanceName = instanceName;
        }

        /**
         * @return the host
         */
        public String getHost() {
            return host;
        }

        /**
         * @param host the host to set
         */
        public void setHost(String host) {
            this.host = host;
        }

        /**
         * @return the osType
         */
        public String getOsType() {
            return osType;
        }

        /**
         * @param osType the osType to set
         */
        public void setOsType(String osType) {
            this.osType = osType;
        }

        /**
         * @return the oracleHome
         */
        public String getOracleHome() {
            return oracleHome;
        }

        /**
         * @param oracleHome the oracleHome to set
         */
        public void setOracleHome(String oracleHome) {
            this.oracleHome = oracleHome;
        }

        /**
         * @return the errDetails
         */
        public String getErrDetails() {
            return errDetails;
        }

        /**
         * @param errDetails the errDetails to set
         */
        public void setErrDetails(String errDetails) {
            this.errDetails = errDetails;
        }
    }
}
