package vrts.nbu.admin.config;

/**
 * The access control settings of the hosts. The domains the hosts may authenticate in are listed
 * as LookupDomainTableEntry rows.
 */
public class NBACv71
{
    /**
     * An authentication domain: its name, mechanism, broker and broker port; onAllHosts tells
     * whether every host of the dialog has it.
     */
    public static class LookupDomainTableEntry
    {
        public String  dName;
        public String  mechanism;
        public String  broker;
        public String  port;
        public boolean onAllHosts = false;

        public LookupDomainTableEntry(String dName, String mechanism, String broker, String port)
        {
            this.dName = dName;
            this.mechanism = mechanism;
            this.broker = broker;
            this.port = port;
        }

        public void setObjectOnAllHosts()
        {
            onAllHosts = true;
        }
    }
}
