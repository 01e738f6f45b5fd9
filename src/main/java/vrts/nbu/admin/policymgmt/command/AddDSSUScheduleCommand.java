/*
 * Schedule-add variant that runs bpschedule instead of bpplsched. It empties the base class hooks
 * for the class name, type, synthetic, retention and MPX options, so those options are dropped. It
 * fills the two hooks the base leaves empty, adding a stage priority and, when set, an alternate
 * read host.
 */
package vrts.nbu.admin.policymgmt.command;

public class AddDSSUScheduleCommand extends AddScheduleCommand 
     implements EditDSSUScheduleCommandI  {
  
  public static final String COMMAND = "bpschedule";
  
  public AddDSSUScheduleCommand() {
    super(COMMAND);
  }
  
  /**
   * An empty string leaves the class name out of the command line.
   */
  String getClassNameOption() {
    return "";
  }
  
  void appendScheduleTypeOption(StringBuffer codeBuilder) {
  }
  
  void appendSyntheticBackupOption(StringBuffer codeBuilder) {
  }
  
  void appendRetentionLevelOption(StringBuffer codeBuilder) {
  }
  
  void appendMPXOption(StringBuffer codeBuilder) {
  }
  
  
  /**
   * Duplication priority.
   */
  protected void appendStagePriorityOption(StringBuffer codeBuilder) {
    // This option is always emitted; with no priority set it reads " -stage_priority 0".
    codeBuilder.append(" -stage_priority ");
    codeBuilder.append(duplicationPriority_);
  }

  protected void appendAlternateReadServerOption(StringBuffer codeBuilder) {
    // A null server leaves out the whole -altreadhost option.
    if (alternateReadServer_ != null) {
      codeBuilder.append(" -altreadhost ");
      codeBuilder.append(alternateReadServer_);
    }
  }


  private int duplicationPriority_ = 0;

  public void setDuplicationPriority(int duplicationPriority) {
    duplicationPriority_ = duplicationPriority;
  }

  public int getDuplicationPriority() {
      return duplicationPriority_;
  }

  private String alternateReadServer_ = null;
  
  public void setAlternateReadServer(String alternateReadServer) {
    alternateReadServer_ = alternateReadServer;
  }

  public String getAlternateReadServer() {
    return alternateReadServer_;
  }

}
