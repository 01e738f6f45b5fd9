/*
 * Holds one snapshot method name together with its FrozenImageParameter array and an optional
 * FrozenImageCapabilities object. The constructor and setParameters replace a null array with an
 * empty one, so getParameters never returns null. Equality compares the method name and each
 * parameter in order and ignores capabilities. clone builds new parameter and capability objects
 * through their copy constructors, so the copy shares none of those objects or the array with the
 * source.
 */
package vrts.nbu.admin.icache;

import vrts.common.utilities.framework.BaseInfo;

public class SnapshotInfo extends BaseInfo
{
	
    private String method_ = null;
    private FrozenImageParameter[] parameters_ = null;
    private FrozenImageCapabilities capabilities_ = null;

    /**
     * The capabilities field starts as null; callers set it separately through setCapabilities.
     */
    public SnapshotInfo(String method, FrozenImageParameter[] params)
    {
         method_ = method;
         
         if (params == null)
         {
             params = new FrozenImageParameter[0];
         }
         
         parameters_ = params;
    }


    public String getMethod()
    {
         return method_;
    }
    
    public void setMethod(String name)
    {
         method_ = name;
    }
    
    
    public FrozenImageParameter[] getParameters()
    {
         return parameters_;
    }
    
    public void setParameters(FrozenImageParameter[] params)
    {
        if (params == null)
        {
            parameters_ = new FrozenImageParameter[0];
        }
        else
        {
            parameters_ = params;
        }
    }
    
    /**
     * An index outside 0 to length-1 is ignored without an error. For example, with three
     * parameters, index 3 or -1 changes nothing.
     */
    public void setParameter(int index, FrozenImageParameter param)
    {
        
        if (index >= 0 && index < parameters_.length)
        {
            parameters_[index] = param;
        }
    }
    
    public FrozenImageCapabilities getCapabilities()
    {
         return capabilities_;
    }

    public void setCapabilities(FrozenImageCapabilities capabilities)
    {
         capabilities_ = capabilities;
    }

    /**
     * This overload is chosen over equals(Object) whenever the argument's static type is BaseInfo;
     * both bodies apply the same rules. The method names are compared with method_.equals, so a
     * null method on this object would throw.
     */
    public boolean equals(BaseInfo obj) {
        if (this == obj) {
            return true;
        }
        
        if (!(obj instanceof SnapshotInfo)) {
            return false;
        }
        
        SnapshotInfo other = 
        	(SnapshotInfo)obj;
        
        if (!method_.equals(other.method_)) {
            return false;
        }
        
        if ((parameters_ == null) && (other.parameters_ == null)) {
            return true;
        }
        
        if ((parameters_ == null) || (other.parameters_ == null) ||
                (parameters_.length != other.parameters_.length)) {
            return false;
        }
        
        // Lengths already match here, so each parameter is compared with the one at the same
        // index; order matters, and capabilities are not part of the comparison.
        for (int index = 0; index < parameters_.length; index++) {
            if (!parameters_[index].equals(other.parameters_[index])) {
                return false;
            }            
        }
        
        return true;
    }
    
    /**
     * Matches the BaseInfo overload exactly, so the two equality paths agree. No hashCode is
     * defined alongside it in this class.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        
        if (!(obj instanceof SnapshotInfo)) {
            return false;
        }
        
        SnapshotInfo other = 
        	(SnapshotInfo)obj;
        
        if (!method_.equals(other.method_)) {
            return false;
        }
        
        if ((parameters_ == null) && (other.parameters_ == null)) {
            return true;
        }
        
        if ((parameters_ == null) || (other.parameters_ == null) ||
                (parameters_.length != other.parameters_.length)) {
            return false;
        }
        
        for (int index = 0; index < parameters_.length; index++) {
            if (!parameters_[index].equals(other.parameters_[index])) {
                return false;
            }            
        }
        
        return true;
    }
    
    /**
     * Returns only the method name, so it can be null if a null name was set.
     */
    public String toString() {
        return method_;
    }
    
    
    //implementation of BaseInfo
    public java.lang.String getKey()
    {
    	// Returns null for every instance, so no key distinguishes one SnapshotInfo from another.
    	return null;
    }
    
	public Object clone()
    {
    	// Passing null here gives the copy an empty array first; the loop below then replaces it
    	// with copies of the parameters.
    	SnapshotInfo cloneSnapshotInfo = new SnapshotInfo(getMethod(), null);		    	
		
		if (getCapabilities() != null)
		{
			cloneSnapshotInfo.setCapabilities(new FrozenImageCapabilities(getCapabilities()));
		}		
    	
    	if (getParameters() != null)
    	{
    		FrozenImageParameter[] cloneParameters = new FrozenImageParameter[getParameters().length];
    		
    		for (int index = 0; index < getParameters().length; index++)
    		{
    			cloneParameters[index] =
    				new FrozenImageParameter(getParameters()[index]);
    		}
    		
    		cloneSnapshotInfo.setParameters(cloneParameters);
    	}
    	
    	return cloneSnapshotInfo;
    }
}
