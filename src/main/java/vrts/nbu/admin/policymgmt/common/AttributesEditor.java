/*
 * Declares what a policy-attributes editor must offer on top of ClassVariableEditor. It is loaded
 * with an AttributesNode, can report whether its edits differ from a node, and exposes one getter
 * per policy setting. Its owner supplies volume pools, list-type codes, the class id,
 * data-classification and indexing-server providers, and storage-service residence.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.Date;
import java.util.List;
import java.util.Properties;

import vrts.nbu.admin.policymgmt.common.node.AttributesNode;

public interface AttributesEditor extends ClassVariableEditor {
    void setClassVariables(AttributesNode classVariables);

    AttributesNode getAttributesNode();

    boolean haveAttributesChanged();

    /**
     * Overload that takes an explicit AttributesNode, unlike the no-argument form, so a caller can
     * name the node the edits are checked against.
     */
    boolean haveAttributesChanged(AttributesNode attributes);

    int getClassType();

    void setVolumePools(String[] pools);

    boolean getCheckpointRestart();

    int getCheckpointRestartInterval();

    int getPriority();

    int getMaxJobsPerClass();

    String getKeywordPhrase();

    boolean getActive();

    boolean getCompression();

    boolean getFollowNFS();

    boolean getCrossMountPoints();

    boolean getTrueImageRecovery();

    boolean getTIRMoveDetection();

    boolean getIFRFR();

    int getEncryption();

    boolean getBlockLevelIncr();

    boolean getConcurrentDataStreams();

    boolean getBareMetalRestore();
    
    boolean isGranularRestore();
    
    boolean isEnableAccelerator();

    boolean getFrozenImage();

    Date getEffectiveDate();

    boolean getOffhostBackup();

    boolean getRetainSnapshots();

    boolean getUseAlternateClient();

    boolean isUseVirtualMachine();
    
    boolean isUseHyperVMachine();

    String getHyperVMachineName();
  
    String getVMProxyServerName();

    boolean getUseDataMover();

    int getDataMoverType();

    String getAlternateClient();

    String getSnapshotMethod();

    Properties getSnapshotMethodArgs();

    List getSecondarySnapshotMethods();

    int getApplicationConsistent();

    boolean getApplicationDiscovery();

    String getDataClassification();

    int getExchangeDatabaseBackupSrc();

    String[] getExchangePreferredServers();

    boolean isResidenceSS();

    void setDataClassification(String dataClassification);

    void setResidenceIsStorageService(boolean isSSS);

    /**
     * The setter spells Id and the getter ID, so implementations must declare both names exactly
     * as written here.
     */
    public void setClassId(String classId);

    public String getClassID();

    public void setDataClassificationProvider(
            IDataClassificationListProvider dataClassificationProvider);

    public void setIndexingServerProvider(
            IIndexingServerProvider indexingServerProvider);

    boolean getIgnoreClientDirect();

    boolean isIndexing();

    String getIndexingServer();
    
    String[] getApplicationProtectionAttrs();

    String getOraBkupDataFileNameFmt();

    String getOraBkupArchFileNameFmt();

    String getOraBkupCtrlFileNameFmt();

    String getOraBkupFraFileNameFmt();

    String getOraBkupSetId();

    Properties getOraBkupDataFileArgs();

    Properties getOraBkupArchLogArgs();

    int getClientListType();

    /**
     * List-type codes are plain ints and this contract sets no range, so the valid values are
     * fixed by the implementations.
     */
    void setClientListType(int val);

    void setFileListType(int val);

    int getFileListType();

	boolean isOptimizedBackup();
}
