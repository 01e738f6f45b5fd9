package vrts.nbu.client.JBP;

import java.text.SimpleDateFormat;

import vrts.common.utilities.AbstractAdjustingDateFormat;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.TimeZoneListener;

/**
* Date format based on the date formatter of the resource translator.
*/
public class AdjustingDateFormat
    extends AbstractAdjustingDateFormat
{

    /**
     * Create an AdjustingDateFormat without a time zone listener.
     */
    public AdjustingDateFormat()
    {
        super();
    }

    /**
     *
     * Create an AdjustingDateFormat with the given time zone listener.
     *
     * @param listener vrts.common.utilities.TimeZoneListener time zone listener that gets notified of
     *        time zone change events.
     */
    public AdjustingDateFormat(TimeZoneListener listener)
    {
        super(listener);
    }

    /**
     * Returns the date formatter from the resource translator.
     */
    protected SimpleDateFormat getNewFormatter()
    {
        // The pattern comes from ResourceTranslator rather than being fixed in this class.
        return ResourceTranslator.getDateFormatter();
    }

}
