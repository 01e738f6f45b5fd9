/*
 * Holds a named resource with its limit and an array of nested entries, built either from a
 * NamedResource or by copying another instance. Conversion from NamedResource reads only one level
 * of children, and those children get a null nested array. The copy constructor, which clone uses,
 * recurses through the nested entries so the copy shares no NamedResourceInfo objects with its
 * source. equals and hashCode both compare name, limit and nested entries, but equals skips the
 * nested entries when either side lacks them.
 */
package vrts.nbu.admin.icache.hostproperties.dto;

import Symantec.NetBackup.SL.HPMgmt.NamedResource;

import java.util.ArrayList;
import java.util.Arrays;

public class NamedResourceInfo
{

    private String resourceName;

    /**
     * Null for entries made by the private constructor; an empty array for entries converted from
     * a NamedResource that has no children.
     */
    private NamedResourceInfo[] nameResourceInfo;

    private int resourceLimit;

    public NamedResourceInfo( NamedResource namedResource )
    {
        // A null namedResource throws NullPointerException at this first field access.
        setResourceName( namedResource.name );
        setResourceLimit( namedResource.limit );
        setNamedResourceInfo( convertResourceInfo( namedResource ) );
    }

    /**
     * Creates a child entry without nested resources.
     */
    private NamedResourceInfo( String name, int limit )
    {

        // No nested array is set, so getNamedResourceInfo returns null for entries made this way.
        setResourceName( name );
        setResourceLimit( limit );

    }

    /**
     * Copy constructor; nested resources are copied as well.
     */
    public NamedResourceInfo( NamedResourceInfo resourceInfo )
    {
        setResourceName( resourceInfo.resourceName );
        setResourceLimit( resourceInfo.resourceLimit );
        // Each nested entry is copied recursively. A source whose nested array is null ends up
        // with an empty array in the copy instead.
        setNamedResourceInfo( convertResourceInfo( resourceInfo ) );
    }

    /**
     * @param namedResource
     * @return result
     */
    private NamedResourceInfo[] convertResourceInfo( NamedResource namedResource )
    {
        // 50 is only the initial capacity; the list grows to hold any number of children.
        ArrayList arrayList = new ArrayList( 50 );
        if( namedResource.children != null )
        {
            for( int i = 0; i < namedResource.children.length; i++ )
            {

                // The children's own children are not read, so the tree built here is at most two
                // levels deep.
                arrayList.add( new NamedResourceInfo(
                        namedResource.children[i].name,
                        namedResource.children[i].limit ) );
            }
        }
        // Returns an empty array, not null, when children is null or has no elements.
        return (NamedResourceInfo[]) arrayList
                .toArray( new NamedResourceInfo[arrayList.size()] );

    }

    private NamedResourceInfo[] convertResourceInfo( NamedResourceInfo resourceInfo )
    {
        ArrayList arrayList = new ArrayList( 50 );
        if( resourceInfo.nameResourceInfo != null )
        {
            for( int i = 0; i < resourceInfo.nameResourceInfo.length; i++ )
            {
                // Recurses through the copy constructor, so the copy's depth matches the source
                // tree's depth.
                arrayList.add( new NamedResourceInfo( resourceInfo.nameResourceInfo[i] ) );
            }
        }
        return (NamedResourceInfo[]) arrayList
                .toArray( new NamedResourceInfo[arrayList.size()] );

    }

    @Override
    public Object clone()
    {

        // Returns a fresh deep copy; only the immutable name String is shared with this instance.
        return new NamedResourceInfo( this );
    }

    /**
     * @return String
     */
    public String getKey()
    {
        return null;
    }

    /**
     * 
     * @param name
     */
    public void setResourceName( String name )
    {
        this.resourceName = name;

    }

    /**
     * 
     * @return the resourceName
     */
    public String getResourceName()
    {

        return this.resourceName;

    }

    /**
     * @param nameResourceInfo
     *            the nameResourceInfo to set
     */
    public void setNamedResourceInfo( NamedResourceInfo[] nameResourceInfo )
    {
        this.nameResourceInfo = nameResourceInfo;
    }

    /**
     * @return the nameResourceInfo
     */
    public NamedResourceInfo[] getNamedResourceInfo()
    {
        return nameResourceInfo;
    }

    /**
     * @return the resourceLimit
     */
    public int getResourceLimit()
    {
        return resourceLimit;
    }

    /**
     * @param resourceLimit
     *            the resourceLimit to set
     */
    public void setResourceLimit( int resourceLimit )
    {
        this.resourceLimit = resourceLimit;
    }

    /**
     * @param obj
     * @return hash of the array elements, 0 for null
     */
    private static int hashCode( Object[] obj )
    {
        final int prime = 31;
        if( obj == null )
        {
            return 0;
        }
        int hashCode = 1;
        for( int i = 0; i < obj.length; i++ )
        {
            // Uses the same formula as Arrays.hashCode. For example, element hashes 5 and 7 give
            // 31*1+5=36, then 31*36+7=1123, and int overflow wraps silently.
            hashCode = prime * hashCode + ( obj[i] == null ? 0 : obj[i].hashCode() );
        }

        return hashCode;
    }

    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Combines the nested-array hash, the limit and the name in this fixed order; a null array
        // or null name contributes 0.
        result = prime * result + hashCode( nameResourceInfo );
        result = prime * result + resourceLimit;
        result = prime * result + ( resourceName == null ? 0 : resourceName.hashCode() );
        return result;
    }

    /**
     * Nested resources are only compared when both sides have them.
     */
    public boolean equals( Object obj )
    {
        if( this == obj )
            return true;
        if( obj == null )
            return false;
        if( !( obj instanceof NamedResourceInfo ) )
            return false;
        NamedResourceInfo other = (NamedResourceInfo) obj;
        // When either side's nested array is null, the nested entries are skipped, so an entry
        // with no nested array can equal one that has children. Arrays.equals compares the
        // elements through this same equals.
        if( nameResourceInfo != null && other.nameResourceInfo != null
                && !Arrays.equals( nameResourceInfo, other.nameResourceInfo ) )
            return false;
        if( resourceLimit != other.resourceLimit )
            return false;
        if( resourceName == null )
        {
            if( other.resourceName != null )
                return false;
        }
        else if( !resourceName.equals( other.resourceName ) )
            return false;
        return true;
    }

}
