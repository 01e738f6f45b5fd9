/*
 * Wraps a Date so driver dates compare chronologically and display via
 * ResourceTranslator.formatDate. The raw compareTo(Object) casts and delegates, so comparing with
 * anything but a DriverDate throws ClassCastException.
 */
package vrts.nbu.admin.bmr;

import java.util.Date;

import vrts.common.utilities.ResourceTranslator;

class DriverDate implements Comparable {
   Date date;

   public DriverDate(long millis) {
      this.date = new Date(millis);
   }

   public Date getDate() {
      return this.date;
   }

   public int compareTo(DriverDate other) {
      return this.date.compareTo(other.getDate());
   }

   public int compareTo(Object other) {
      return this.compareTo((DriverDate)other);
   }

   public String toString() {
      return ResourceTranslator.formatDate(this.date);
   }
}
