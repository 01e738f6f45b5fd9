package vrts.nbu.admin.icache.loginbanner;

/**
 * It should contain additional information for:
 * attributes LEGAL_AGREEMENT_OPTIONS, LEGAL_AGREEMENT_HEADING, LEGAL_AGREEMENT_TEXT
 */
public class LoginBannerInfo implements Comparable
{
    private String             loginBannerHeading				= null;
    /**
     * Contains the login banner text
     */
    private String             loginBannerText       			= null;
    
    private boolean 		   shouldLegalBtnsBeDisplayed        = false;
  
    /**
     * Resets every field to the same defaults as a newly constructed instance.
     */
    public void initialize()
    {
    	loginBannerHeading                  					= null;
    	loginBannerText             						= null;
    	shouldLegalBtnsBeDisplayed							= false;
    }

	/**
	 * @return the loginBannerHeading
	 */
	public String getLoginBannerHeading() 
	{
		return loginBannerHeading;
	}

	/**
	 * @return the loginBannerText
	 */
	public String getLoginBannerText() 
	{
		return loginBannerText;
	}

	/**
	 * @return the shouldLegalBtnsBeDisplayed
	 */
	public boolean shouldLegalBtnsBeDisplayed() 
	{
		return shouldLegalBtnsBeDisplayed;
	}

	/**
	 * @param loginBannerHeading the loginBannerHeading to set
	 */
	public void setLoginBannerHeading(String loginBannerHeading) 
	{
		this.loginBannerHeading = loginBannerHeading;
	}

	/**
	 * @param loginBannerText the loginBannerText to set
	 */
	public void setLoginBannerText(String loginBannerText) 
	{
		this.loginBannerText = loginBannerText;
	}

	/**
	 * @param shouldLegalBtnsBeDisplayed the shouldLegalBtnsBeDisplayed to set
	 */
	public void setShouldLegalBtnsBeDisplayed(boolean shouldLegalBtnsBeDisplayed) 
	{
		this.shouldLegalBtnsBeDisplayed = shouldLegalBtnsBeDisplayed;
	}

	/**
	 * Acts only as a changed/unchanged test. It returns 0 when equal and -1 otherwise, never a
	 * positive value, so it is not a sort order. Text fields are compared ignoring case, unlike
	 * equals. This object's heading and text must be non-null, while the other object's may be
	 * null.
	 */
	@Override
	public int compareTo( Object obj ) 
	{
		LoginBannerInfo loginBannerInfo = (LoginBannerInfo)obj; 
		
		//if any of the data for login banner has changed, return and say it is not equal.
		if ( getLoginBannerHeading().equalsIgnoreCase(loginBannerInfo.getLoginBannerHeading()) == false)
		{
			return -1;
		}
		
		if ( getLoginBannerText().equalsIgnoreCase(loginBannerInfo.getLoginBannerText()) == false)
		{
			return -1;
		}
		
		if ( shouldLegalBtnsBeDisplayed() != loginBannerInfo.shouldLegalBtnsBeDisplayed() )
		{
			return -1;
		}
		
		return 0;
	}
	
	@Override
    public int hashCode() 
    {
    	final int prime = 31;
    	int result = 1;
    	result                              = prime * result + ((loginBannerHeading == null) ? 0 : loginBannerHeading.hashCode());
    	result                              = prime * result + ((loginBannerText == null) ? 0 : loginBannerText.hashCode());    	
    	// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    	result                              = prime * result + ( (shouldLegalBtnsBeDisplayed) ? 1231 : 1237 );
    	return result;
    }

	
	/**
	 * Compares the same three fields as hashCode, case-sensitively and null-safely, so equal
	 * objects hash alike.
	 */
	@Override
    public boolean equals(Object obj) 
    {
    	if (this == obj)
    	{
    		return true;
    	}
    	if (obj == null)
    	{
    		return false;
    	}
    	if (getClass() != obj.getClass())
    	{
    		return false;
    	}
    	LoginBannerInfo other = (LoginBannerInfo) obj;
    	if (loginBannerHeading == null) 
    	{
    		if (other.loginBannerHeading != null)
    		{
    			return false;
    		}
    	} 
    	else if (!loginBannerHeading.equals(other.loginBannerHeading))
    	{
    		return false;
    	}
    	
    	if (loginBannerText == null) 
    	{
    		if (other.loginBannerText != null)
    		{
    			return false;
    		}
    	} 
    	else if (!loginBannerText.equals(other.loginBannerText))
    	{
    		return false;
    	}
    	
    	if ( shouldLegalBtnsBeDisplayed != other.shouldLegalBtnsBeDisplayed )
    	{
    		return false;
    	}
    	
    	//none of the checks above found a difference
    	return true; 
    }

}
