package vrts.nbu.admin.config;

/**
 * A retention period as a cell of the host properties tables; see the reports' RetPeriodCell,
 * whose order and text it shares.
 */
public class RetPeriodCell extends vrts.nbu.admin.reports2.RetPeriodCell
{
    public RetPeriodCell(int value, int unit)
    {
        super(value, unit);
    }
}
