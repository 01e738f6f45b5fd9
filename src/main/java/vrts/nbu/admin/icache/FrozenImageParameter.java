/*
 * Holds one frozen-image parameter as four public strings; two instances are equal when key and
 * type match, regardless of alias and value.
 */
package vrts.nbu.admin.icache;

import vrts.common.utilities.framework.BaseInfo;

public class FrozenImageParameter extends BaseInfo
{
	public String key;
	public String type;
	public String alias;
	public String value;

	public FrozenImageParameter
	(
		String key,
		String type,
		String alias,
		String value
	)
	{
		this.key = key;
		this.type = type;
		this.alias = alias;
		this.value = value;
	}
	
	/**
	 * Copies the four references; the strings are immutable, so the copy's fields can be
	 * reassigned independently.
	 */
	public FrozenImageParameter
	(
		FrozenImageParameter model
	)
	{
		this.key = model.key;
		this.type = model.type;
		this.alias = model.alias;
		this.value = model.value;
	}

	public boolean equals
	(BaseInfo obj)
	{
		if (this == obj)
			return true;
		
		if (!(obj instanceof FrozenImageParameter))
			return false;
		
		FrozenImageParameter fip = (FrozenImageParameter) obj;
		
		// This instance's key and type must be non-null, or equals throws NullPointerException.
		return this.key.equals(fip.key)
			&& this.type.equals(fip.type);
	}
	/**Determines if passed in object is equals to this one */
	 public boolean equals(Object obj)
	 {
	 	if (this == obj)
	 		return true;
	 	
	 	if (!(obj instanceof FrozenImageParameter))
	 		return false;
	 	
	 	FrozenImageParameter fip = (FrozenImageParameter) obj;

		return this.key.equals(fip.key)
			&& this.type.equals(fip.type);
	 }
	 
	public String getKey(){return null;}
}
