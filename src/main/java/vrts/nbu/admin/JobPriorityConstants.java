/*
 * Defines the job type codes as strings of consecutive decimal numbers, from "0" for backup up to
 * "17" for inventory, plus an integer spinner step size.
 */
package vrts.nbu.admin;

public interface JobPriorityConstants {
    /**
     * The codes are String constants, not ints, so compare them with equals rather than ==.
     */
    public String JOB_TYPE_BACKUP = "0";
    public String JOB_TYPE_CATALOGBKUP = "1";
    public String JOB_TYPE_RESTORE = "2";
    public String JOB_TYPE_CATALOGRECOV = "3";
    public String JOB_TYPE_STAGING = "4";
    public String JOB_TYPE_VAULT = "5";
    public String JOB_TYPE_IMAGECLEANUP = "6";
    public String JOB_TYPE_IMPORT = "7";
    public String JOB_TYPE_TAPEREQ = "8";
    public String JOB_TYPE_CLEANING = "9";
    public String JOB_TYPE_TAPEFORMATTING = "10";
    public String JOB_TYPE_DEVICEDIAG = "11";
    public String JOB_TYPE_VERIFY = "12";
    public String JOB_TYPE_MEDIACONTENTS = "13";
    public String JOB_TYPE_LABEL = "14";
    public String JOB_TYPE_ERASE = "15";
    public String JOB_TYPE_DUPLICATION = "16";
    public String JOB_TYPE_INVENTORY = "17";
    /**
     * Unlike the codes above, this constant is an int.
     */
    public int SPINNER_STEP_SIZE = 1;
    
}
