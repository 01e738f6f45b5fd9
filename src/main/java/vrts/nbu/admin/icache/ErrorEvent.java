package vrts.nbu.admin.icache;

import java.util.EventObject;

/**
 * Fired by ErrorInterceptor when a reply carries error details from the server.
 */
public class ErrorEvent extends EventObject {

    private ErrorInfo errorInfo_;

    public ErrorEvent(ErrorInterceptor source, ErrorInfo errorInfo) {
        super(source);
        errorInfo_ = errorInfo;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo_;
    }
}
