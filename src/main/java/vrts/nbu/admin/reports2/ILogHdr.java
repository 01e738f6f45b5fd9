/*
 * Holds the twelve cells of one log report row in package-visible fields: a Date, two Integers, a
 * plain String description and eight CollatableString cells.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;

import vrts.common.utilities.CollatableString;

/**
 * The cells of one log report row, the log counterpart of IMediaHdr.
 */
class ILogHdr
{
  Date             date;
  CollatableString host;
  CollatableString client;
  Integer          jobID;
  CollatableString severity;
  String           desc;
  CollatableString policy;
  CollatableString schedule;
  Integer          status;
  CollatableString process;
  CollatableString type;
  CollatableString disktype;

  /**
   * Sets all twelve fields back to null, so nothing from an earlier row remains in the instance.
   */
  public void clear()
  {
    date = null;
    host = null;
    client = null;
    jobID = null;
    severity = null;
    desc = null;
    policy = null;
    schedule = null;
    status = null;
    process = null;
    type = null;
    disktype = null;
  }
}
