/*
 * Wraps an off-host type code as a sortable table cell. The localized text is computed once in the
 * constructor and cached as a CollatableString, which serves both display and ordering.
 */
package vrts.nbu.admin.amtr2;

import vrts.common.utilities.CollatableString;

public class OffHostTypeCell implements Comparable, ActivityMonitorConstants
{
	private int        offHostValue     = -1;
        private CollatableString   collatableString = null;

        public OffHostTypeCell(int offHostValue) {
            this.offHostValue = offHostValue;
            // toString sees the null cache here and localizes; a null localization becomes an
            // empty string, so the cache is never built from null.
            this.collatableString = new CollatableString(toString());
        }

        public int getValue() {
            return offHostValue;
        }

        public CollatableString getCollatableString() {
            return collatableString;
        }

        /**
        * Override default toString method
        */
        public String toString() {
            String    msgString = null;
            if (collatableString == null) {
                msgString = StringLocalizer.localizeOffHostTypeText(offHostValue);
                return (msgString == null) ? "" : msgString;
            } else {
                return collatableString.toString();
            }
        }

        public int compareTo(OffHostTypeCell cell)
        {
            // Cells sort by their localized text, not by the code that getValue returns.
            return collatableString.compareTo(cell.getCollatableString());
        }

        public int compareTo(Object cell)
        {
            return compareTo((OffHostTypeCell)cell);
        }
}
