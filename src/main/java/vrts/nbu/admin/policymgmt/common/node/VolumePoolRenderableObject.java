package vrts.nbu.admin.policymgmt.common.node;

import java.text.CollationKey;

/**
 * Basic interface implemented by all objects that can be rendered by the
 * table-cell renderer on a Volume Pool within a target table model.
 *
 */
public interface VolumePoolRenderableObject {

     /**
      * Get the display string for the Volume Pool object to be displayed
      * in the target table.
      * @return String describing the Volume Pool .
      *
      */
     public String getVolumePoolDisplayString();

     /**
      * Get the collation key of the Volume Pool object to be used
      * to compare another target object.
      * @return  CollationKey used to compare another Volume Pool object.
      */
     public CollationKey getVolumePoolCollationKey();
}
