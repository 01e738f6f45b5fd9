/*
 * Holds one backup image's report fields, namely client, backup ID, policy and schedule with their
 * numeric types, file count, and hold and indexing flags; clear does nothing.
 */
package vrts.nbu.admin.icache.reports;

class ImageInfo
{
    protected String m_clientName;
    protected String m_backupID;
    protected String m_policy;
    protected int m_policyType;
    protected String m_schedule;
    protected int m_scheduleType;
    protected int m_numberOfFiles;
    protected int m_compressed;
    protected int m_encrypted;
    protected boolean m_hold;
    protected boolean m_indexing;

    public ImageInfo()
    {
    }

    public
    void clear()
    {
    }

}
