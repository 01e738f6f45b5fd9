package vrts.nbu.admin.reports2;

import vrts.common.utilities.CollatableString;

/**
 * The sortable cell values the report tables share: yes/no answers, the true image restore states
 * and the media types.
 */
public interface ReportsConstants
{
  CollatableString COLL_STR_YES             = new CollatableString(vrts.LocalizedConstants.LB_Yes);
  CollatableString COLL_STR_NO              = new CollatableString(vrts.LocalizedConstants.LB_No);
  CollatableString COLL_STR_YES_ON_DISK     = new CollatableString(LocalizedConstants.LB_Yes_On_Disk);
  CollatableString COLL_STR_YES_NOT_ON_DISK = new CollatableString(LocalizedConstants.LB_Yes_Not_On_Disk);
  CollatableString COLL_STR_YES_UNKNOWN     = new CollatableString(LocalizedConstants.LB_Yes_Unknown);
  CollatableString COLL_STR_MTYPE_DISK      = new CollatableString(LocalizedConstants.LB_Media_Type_Disk);
  CollatableString COLL_STR_MTYPE_RMED      = new CollatableString(LocalizedConstants.LB_Media_Type_Removable);
  CollatableString EMPTY_COLLATABLE_STRING  = new CollatableString("");
}
