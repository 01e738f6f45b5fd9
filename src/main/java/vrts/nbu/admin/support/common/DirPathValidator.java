/*
 * Checks directory path text. The allowed characters go to the parent validator, and validPathname
 * adds a per-platform shape test.
 */
package vrts.nbu.admin.support.common;

import vrts.common.utilities.CharValidator;

public class DirPathValidator extends CharValidator 
{
	private boolean isPC = false;

	private static final String VALID_LABEL_CHARS = 
		"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789 +-_.:/\\";

	public DirPathValidator() 
	{
		super(VALID_LABEL_CHARS);
	}

	

	/**
	 * A null path counts as valid. Otherwise the trimmed path must be non-empty and pass isValid,
	 * then have ':' at index 1 on PC ("C:\temp" passes) or start with '/' elsewhere.
	 */
	public boolean validPathname(String path, boolean p_isPC) 
	{
		boolean retVal = true;
		if (path != null) 
		{
			String trimPath = path.trim();
			if ((trimPath.length() > 0) && isValid(trimPath)) 
			{
				if (p_isPC) 
				{
					retVal = (trimPath.indexOf(":") == 1);
				} 
				else 
				{
					retVal = trimPath.indexOf("/") == 0;
				}
			} 
			else 
			{
				retVal = false;
			}
		}
		return retVal;
	}
}
