/*
 * Mutable holder for one row of four strings: source storage, destination storage, SLP name and
 * operation.
 */
package vrts.nbu.admin.icache.slp.dto;

public class StorageServiceWindowImpactReportInfo {
   /**
    * With only the default constructor and plain setters, every field stays null until set, and
    * any value, null included, is stored unchecked.
    */
   private String sourceStorage;
   private String destinationStorage;
   private String slpName;
   private String operation;

   public String getSourceStorage() {
      return sourceStorage;
   }

   public void setSourceStorage(String sourceStorage) {
      this.sourceStorage = sourceStorage;
   }

   public String getDestinationStorage() {
      return destinationStorage;
   }

   public void setDestinationStorage(String destinationStorage) {
      this.destinationStorage = destinationStorage;
   }

   public String getSlpName() {
      return slpName;
   }

   public void setSlpName(String slpName) {
      this.slpName = slpName;
   }

   public String getOperation() {
      return operation;
   }

   public void setOperation(String operation) {
      this.operation = operation;
   }
}
