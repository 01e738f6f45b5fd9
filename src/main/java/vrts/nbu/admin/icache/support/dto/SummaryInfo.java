/*
 * Holds the selections submitted for a support case as a plain bean: an id plus three groups of
 * fields, one per prefix (ms_, mes_, client_). Each group has the same shape: selected hosts,
 * categories with processes, and category keys as arrays, one string of additional processes, and
 * a log flag. The class does no parsing or checks itself. The public no-arg constructor and
 * matching get/set pairs let a caller fill it field by field and read it back in any order.
 */
package vrts.nbu.admin.icache.support.dto;

/**
 * This is data transfer class to parse the POST request of submit support case
 * in JSON format which has list of parameters for selected categories & hosts
 * for master, media and client
 * 
 */
public class SummaryInfo {

  /**
   * Stays null until setId is called; nothing here checks it for uniqueness or format.
   */
  private String id;

  /**
   * The arrays in this group and the matching ones in the other two groups may each be null when
   * never set, so readers must check before iterating.
   */
  private String[] ms_selHost;
  private String[] ms_selCategoryWithProcess;
  private String[] ms_SelCategoryKey;
  /**
   * Held as one string rather than an array, unlike the neighbouring selections; no splitting into
   * separate process names happens in this class.
   */
  private String ms_selAddnProcesses;
  /**
   * Primitive flag, so it reads false when never set rather than null, and a missing value cannot
   * be told apart from an explicit false.
   */
  private boolean master_enableLog;
  
  private String[] mes_selHost;
  private String[] mes_selCategoryWithProcess;
  private String[] mes_SelCategoryKey;
  private String mes_selAddnProcesses;
  private boolean media_enableLog;
  
  private String[] client_selHost;
  private String[] client_selCategoryWithProcess;
  private String[] client_SelCategoryKey;
  private String client_selAddnProcesses;
  private boolean client_enableLog;  
  
  /**
   * Leaves every reference field null and every flag false until the setters run.
   */
  public SummaryInfo()
  {
    
  }
  
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * Returns the stored array itself, so a caller writing into it changes this object's state.
   */
  public String[] getMs_selHost() {
    return ms_selHost;
  }

  /**
   * Stores the given array itself, not a copy; later changes to it by the caller show through the
   * getter, and the same holds for every array setter here.
   */
  public void setMs_selHost(String[] ms_selHost) {
    this.ms_selHost = ms_selHost;
  }

  public String[] getMs_selCategoryWithProcess() {
    return ms_selCategoryWithProcess;
  }

  public void setMs_selCategoryWithProcess(String[] ms_selCategoryWithProcess) {
    this.ms_selCategoryWithProcess = ms_selCategoryWithProcess;
  }

  public String[] getMs_SelCategoryKey() {
    return ms_SelCategoryKey;
  }

  public void setMs_SelCategoryKey(String[] ms_SelCategoryKey) {
    this.ms_SelCategoryKey = ms_SelCategoryKey;
  }

  public String getMs_selAddnProcesses() {
    return ms_selAddnProcesses;
  }

  public void setMs_selAddnProcesses(String ms_selAddnProcesses) {
    this.ms_selAddnProcesses = ms_selAddnProcesses;
  }

  public String[] getMes_selHost() {
    return mes_selHost;
  }

  public void setMes_selHost(String[] mes_selHost) {
    this.mes_selHost = mes_selHost;
  }

  public String[] getMes_selCategoryWithProcess() {
    return mes_selCategoryWithProcess;
  }

  public void setMes_selCategoryWithProcess(String[] mes_selCategoryWithProcess) {
    this.mes_selCategoryWithProcess = mes_selCategoryWithProcess;
  }

  public String getMes_selAddnProcesses() {
    return mes_selAddnProcesses;
  }

  public void setMes_selAddnProcesses(String mes_selAddnProcesses) {
    this.mes_selAddnProcesses = mes_selAddnProcesses;
  }

  public String[] getMes_SelCategoryKey() {
    return mes_SelCategoryKey;
  }

  public void setMes_SelCategoryKey(String[] mes_SelCategoryKey) {
    this.mes_SelCategoryKey = mes_SelCategoryKey;
  }

  public String[] getClient_selHost() {
    return client_selHost;
  }

  public void setClient_selHost(String[] client_selHost) {
    this.client_selHost = client_selHost;
  }

  public String[] getClient_selCategoryWithProcess() {
    return client_selCategoryWithProcess;
  }

  public void setClient_selCategoryWithProcess(
      String[] client_selCategoryWithProcess) {
    this.client_selCategoryWithProcess = client_selCategoryWithProcess;
  }

  public String getClient_selAddnProcesses() {
    return client_selAddnProcesses;
  }

  public void setClient_selAddnProcesses(String client_selAddnProcesses) {
    this.client_selAddnProcesses = client_selAddnProcesses;
  }

  public String[] getClient_SelCategoryKey() {
    return client_SelCategoryKey;
  }

  public void setClient_SelCategoryKey(String[] client_SelCategoryKey) {
    this.client_SelCategoryKey = client_SelCategoryKey;
  }

  /**
   * The boolean accessors use the is prefix, while every other accessor in the class uses get.
   */
  public boolean isMaster_enableLog() {
    return master_enableLog;
  }

  public void setMaster_enableLog(boolean master_enableLog) {
    this.master_enableLog = master_enableLog;
  }

  public boolean isMedia_enableLog() {
    return media_enableLog;
  }

  public void setMedia_enableLog(boolean media_enableLog) {
    this.media_enableLog = media_enableLog;
  }

  public boolean isClient_enableLog() {
    return client_enableLog;
  }

  public void setClient_enableLog(boolean client_enableLog) {
    this.client_enableLog = client_enableLog;
  }

}
