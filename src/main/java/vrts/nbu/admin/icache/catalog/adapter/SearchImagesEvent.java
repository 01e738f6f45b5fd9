/*
 * Carries an array of image metadata from a search, together with its source object, to event
 * receivers.
 */
package vrts.nbu.admin.icache.catalog.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;

public class SearchImagesEvent extends EventObject
{
    /**
     * Stays null when the one-argument constructor is used, so the getter can return null.
     */
    ImageMetadataInfo[] imageMetaDataInfo = null;
    public SearchImagesEvent(Object source) { super( source ); }    
    public SearchImagesEvent( Object source, ImageMetadataInfo[] imageMetaDataInfo )
    {
    	super( source );
    	this.imageMetaDataInfo = imageMetaDataInfo;
    }
   
    public ImageMetadataInfo[] getSearchImageMetadata()
    {
        return imageMetaDataInfo;
    }    
}
