/*
 * Carries the fourteen constructor arguments for a restore command in one mutable object. These
 * are overwrite, root-user and isVhd flags, a keyword, a priority, source and destination client
 * names, a client type, a server name, a redirect log file name and four VHD strings. Each getter
 * returns the stored value and each setter replaces it, with no checks or copies, so nulls and any
 * int values are kept as given.
 */
package vrts.nbu.admin.icache.bar.dto;

public class BpRestoreEVCommandParams
{
	private boolean overwrite;
	private String keyword;
	private int priority;
	private String client;
	private int typeOfClient;
	private String serverName;
	private boolean isRootUser;
	private String destClient;
	private String redirectLogFileName;
	private String vhdPath;
    private String vhdSize;
    private String vhdType;
    /**
     * Held as a String, not a boolean; this class never parses it.
     */
    private String delOnFailure;
    /**
     * Unlike the other fields this one has package access, so classes in
     * vrts.nbu.admin.icache.bar.dto can read or write it directly as well as through isVhd and
     * setVhd.
     */
    boolean isVhd;
    

	/**
	 * Arguments are positional, and several neighbours share a type, such as client and serverName
	 * or the four VHD strings. Swapping two of them still compiles and stores each value under the
	 * wrong name.
	 */
	public BpRestoreEVCommandParams(boolean overwrite, String keyword, int priority,
			String client, int typeOfClient, String serverName, boolean isRootUser,
			String destClient, String redirectLogFileName, String vhdPath, String vhdSize,
            String vhdType, String delOnFailure, boolean isVhd)
    {
		super();
		this.overwrite = overwrite;
		this.keyword = keyword;
		// Stored without a range check; zero or negative values are kept.
		this.priority = priority;
		this.client = client;
		this.typeOfClient = typeOfClient;
		this.serverName = serverName;
		this.isRootUser = isRootUser;
		this.destClient = destClient;
		this.redirectLogFileName = redirectLogFileName;
        this.vhdPath = vhdPath;
        this.vhdSize = vhdSize;
        this.vhdType = vhdType;
        this.delOnFailure = delOnFailure;
        this.isVhd = isVhd;
    }

	public boolean isOverwrite() {
		return overwrite;
	}

	public void setOverwrite(boolean overwrite) {
		this.overwrite = overwrite;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public int getTypeOfClient() {
		return typeOfClient;
	}

	public void setTypeOfClient(int typeOfClient) {
		this.typeOfClient = typeOfClient;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public boolean isRootUser() {
		return isRootUser;
	}

	public void setRootUser(boolean isRootUser) {
		// The setter drops the is prefix, so bean tools see the property as rootUser.
		this.isRootUser = isRootUser;
	}

	public String getDestClient() {
		return destClient;
	}

	public void setDestClient(String destClient) {
		this.destClient = destClient;
	}

	public String getRedirectLogFileName() {
		return redirectLogFileName;
	}

	public void setRedirectLogFileName(String redirectLogFileName) {
		this.redirectLogFileName = redirectLogFileName;
	}
    
    /**
     * @return Returns the delOnFailure.
     */
    public String getDelOnFailure()
    {
        return this.delOnFailure;
    }

    /**
     * @param delOnFailure The delOnFailure to set.
     */
    public void setDelOnFailure(String delOnFailure)
    {
        this.delOnFailure = delOnFailure;
    }

    /**
     * @return Returns the isVhd.
     */
    public boolean isVhd()
    {
        return this.isVhd;
    }

    /**
     * @param isVhd The isVhd to set.
     */
    public void setVhd(boolean isVhd)
    {
        this.isVhd = isVhd;
    }

    /**
     * @return Returns the vhdPath.
     */
    public String getVhdPath()
    {
        return this.vhdPath;
    }

    /**
     * @param vhdPath The vhdPath to set.
     */
    public void setVhdPath(String vhdPath)
    {
        this.vhdPath = vhdPath;
    }

    /**
     * @return Returns the vhdSize.
     */
    public String getVhdSize()
    {
        return this.vhdSize;
    }

    /**
     * @param vhdSize The vhdSize to set.
     */
    public void setVhdSize(String vhdSize)
    {
        this.vhdSize = vhdSize;
    }

    /**
     * @return Returns the vhdType.
     */
    public String getVhdType()
    {
        return this.vhdType;
    }

    /**
     * @param vhdType The vhdType to set.
     */
    public void setVhdType(String vhdType)
    {
        this.vhdType = vhdType;
    }

}
