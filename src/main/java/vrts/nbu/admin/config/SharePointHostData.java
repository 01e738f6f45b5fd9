/*
 * Holds a pair of front-end and component host names.
 */
package vrts.nbu.admin.config;

class SharePointHostData
{
	private String farmFrontEndHost, farmComponentHost;

	public void setFarmFrontEndHost(String host)
	{
		farmFrontEndHost = host;
	}

	public void setFarmComponentHost(String host)
	{
		farmComponentHost = host;
	}

	public String getFarmFrontEndHost()
	{
		return farmFrontEndHost;
	}

	public String getFarmComponentHost()
	{
		return farmComponentHost;
	}

	public boolean equals(Object object)
	{
		// Equal only to an object whose class name matches and whose component and front-end hosts
		// are equal, so an instance of a subclass never compares equal.
		if (object == null || !object.getClass().getName().equals(this.getClass().getName()))
		{
			return false;
		}

		SharePointHostData sharePointHostData = (SharePointHostData) object;
		if (!(sharePointHostData.farmComponentHost.equals(this.farmComponentHost) && sharePointHostData.farmFrontEndHost
				.equals(this.farmFrontEndHost)))
		{
			return false;
		}
		return true;
	}
}
