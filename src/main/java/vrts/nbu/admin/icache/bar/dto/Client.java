package vrts.nbu.admin.icache.bar.dto;

/**
 * Class to hold the information about the Clients
 */
public class Client
{
	/**
	 * userDefined can only be set at construction; there is no setter for it.
	 */
	private boolean userDefined = false;
	private String name = null;
	private boolean current = false;

	public Client(String name)
	{
		this.name = name;
	}

	public Client(String name, boolean userDefined)
	{
		this.name = name;
		this.userDefined = userDefined;
	}

	public boolean isCurrent()
	{
		return current;
	}

	public void setCurrent(boolean current)
	{
		this.current = current;
	}

	public boolean isUserDefined()
	{
		return userDefined;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Equal when the other object's string form matches the name, ignoring case
	 */
	public boolean equals(Object obj)
	{
		// A Client also equals any object, such as a String, whose text matches the name. A null
		// name never matches.
		if(obj == null)
			return false;
		else
			return (obj.toString().equalsIgnoreCase(name));
	}

	/**
	 * Hash code consistent with the case-insensitive name comparison in equals
	 */
	public int hashCode()
	{
		if(name == null)
			return 0;
		int h = 0;
		for(int i = 0; i < name.length(); i++)
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
		return h;
	}

	/**
	 * toString method for client 
	 */
	public String toString()
	{
		return getName();
	}

}
