/*
 * Holds one redirect pair as two strings: a farm front-end host and a farm component host. Value
 * equality is what the table model uses to reject duplicate pairs.
 */
package vrts.nbu.admin.config;

class EnterpriseVaultHostData
{
    ///////////////////////////////
    // Private Data Members
    ///////////////////////////////

    private String farmFrontEndHost;
    private String farmComponentHost;

    ///////////////////////////////
    // public Methods
    ///////////////////////////////

    public void setFarmFrontEndHost(String farmFrontEndHost)
    {
	this.farmFrontEndHost = farmFrontEndHost;
    }

    public void setFarmComponentHost(String farmComponentHost)
    {
	this.farmComponentHost = farmComponentHost;
    }

    public String getFarmFrontEndHost()
    {
	return farmFrontEndHost;
    }

    public String getFarmComponentHost()
    {
	return farmComponentHost;
    }

    /**
     * Two objects are equal only if they have the same runtime class name and both host strings
     * match exactly, which is case-sensitive. For example, (a,b) and (a,B) are not equal.
     */
    public boolean equals( Object obj)
    {
        if( !obj.getClass().getName().equals( this.getClass().getName()))
        {
           return false;
        }
        EnterpriseVaultHostData hostData = (EnterpriseVaultHostData)obj;
        if( hostData.farmComponentHost.equals( this.farmComponentHost)
                && hostData.farmFrontEndHost.equals( this.farmFrontEndHost))
        {
           return true;
        }
        return false;
     }
}
