package vrts.nbu.admin.icache;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;

/**
 * A pending mount request or operator action, from a device monitor line (vmoprcmd -devmon). The
 * line starts with PENDING_REQUEST, PENDING_ACTION or "OPR_DISP60 REQUEST"; the fields follow,
 * "-" for an empty field and "~" for a blank inside a field: request ID, recorded media ID,
 * external media ID, density, mode (R/W), user, time, barcode, message, device host (the host
 * the request waits on).
 */
public class RequestInfo extends BaseInfo {

    private static final int FIELDS = 10;

    private String hostname_;
    private boolean action_ = false;
    private String requestID_ = "";
    private String rvsn_ = "";
    private String evsn_ = "";
    private String density_ = "";
    private String mode_ = "";
    private String user_ = "";
    private String time_ = "";
    private String barcode_ = "";
    private String message_ = "";
    private String volumeDescription_ = "";

    /**
     * @param hostname the host the line was read from; the line names the request's own host
     * @param line a request line of the device monitor output
     */
    public RequestInfo(String hostname, String line) {
        debugHeader_ = "ICACHE.RequestInfo-> ";
        hostname_ = Util.nullToEmptyString(hostname);
        String[] tokens = tokenize(line);
        int first = (tokens.length > 1 && tokens[0].equals("OPR_DISP60")) ? 2 : 1;
        action_ = tokens.length > 0 && tokens[0].equals("PENDING_ACTION");
        if (tokens.length - first < FIELDS) {
            errorPrint("not enough fields in request line: " + line);
            return;
        }
        String[] f = new String[FIELDS];
        for (int i = 0; i < FIELDS; i++) {
            f[i] = stripTilde(dashToEmptyString(tokens[first + i]));
        }
        requestID_ = f[0];
        rvsn_ = f[1];
        evsn_ = f[2];
        density_ = f[3];
        mode_ = f[4];
        user_ = f[5];
        time_ = f[6];
        barcode_ = f[7];
        message_ = f[8];
        hostname_ = f[9];
    }

    public String getKey() {
        return requestID_ + "@" + hostname_;
    }

    public String getRvsn() {
        return rvsn_;
    }

    public String getHostname() {
        return hostname_;
    }

    /** True for a pending action (PENDING_ACTION), false for a mount request. */
    public boolean isAction() {
        return action_;
    }

    public String getRequestID() {
        return requestID_;
    }

    public String getEvsn() {
        return evsn_;
    }

    public String getDensity() {
        return density_;
    }

    public String getMode() {
        return mode_;
    }

    public String getUser() {
        return user_;
    }

    public String getTime() {
        return time_;
    }

    public String getBarcode() {
        return barcode_;
    }

    public String getMessage() {
        return message_;
    }

    public String getVolumeDescription() {
        return volumeDescription_;
    }

    public void setVolumeDescription(String description) {
        volumeDescription_ = Util.nullToEmptyString(description);
    }

    public String toString() {
        return (action_ ? "Action " : "Request ") + requestID_ + " on " + hostname_ + ": rvsn=" + rvsn_
            + " evsn=" + evsn_ + " density=" + density_ + " mode=" + mode_ + " user=" + user_ + " time=" + time_
            + " barcode=" + barcode_ + " message=" + message_ + " description=" + volumeDescription_;
    }
}
