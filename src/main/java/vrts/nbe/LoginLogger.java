/*
 * Forwards login status text to a JavaPresentationLayer; with a null layer, as the no-argument
 * constructor gives, both log methods do nothing.
 */
package vrts.nbe;

public class LoginLogger
{
    private JavaPresentationLayer logger_;

    public LoginLogger(JavaPresentationLayer logger)
    {
        logger_ = logger;
    }

    public LoginLogger()
    {
        this(null);
    }

    public void log(String info)
    {
        if (logger_ != null)
            logger_.showLoginStatus(info);
    }

    public void log(String info,int msec)
    {
        if (logger_ != null)
        {
            logger_.showLoginStatus(info);
            try
            {
                // Blocks the caller msec milliseconds after showing the text; an interruption ends
                // the wait early and is swallowed.
                Thread.currentThread().sleep(msec);
            }
            catch(InterruptedException ie)
            {
            }
        }
    }
}
