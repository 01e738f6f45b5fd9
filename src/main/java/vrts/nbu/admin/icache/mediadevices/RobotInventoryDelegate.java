/*
 * Wraps a RobotInventoryAgent and passes most robot inventory, barcode rule, media generation rule
 * and media ID prefix calls straight to it. Barcode rules get one extra step: before an add or
 * update is sent, and after rules are fetched, each rule's media type and media type identifier
 * are looked up through a HostAttrDelegate and set on the rule. The agent and the host attribute
 * delegate are both built from the same subject and login server name.
 */
package vrts.nbu.admin.icache.mediadevices;

import javax.security.auth.Subject;

import vrts.common.utilities.Util;
import vrts.nbu.SRTListener;
import vrts.nbu.admin.common.UpdateOptions;
import vrts.nbu.admin.icache.BarcodeRuleInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.HostAttrDelegate;
import vrts.nbu.admin.icache.intf.IRobotInventoryDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;

public class RobotInventoryDelegate implements IRobotInventoryDelegate {

    /**
     * Does all server work; status and messages from each call stay in this agent's state between
     * calls.
     */
    private final RobotInventoryAgent agent;

    /**
     * Used only to resolve a barcode rule's display name and host into a MediaType.
     */
    private final HostAttrDelegate hostAttrDelegate;

    public RobotInventoryDelegate(Subject subject, String loginServerName) {
        this.agent = new RobotInventoryAgent(subject, loginServerName);
        this.hostAttrDelegate = new HostAttrDelegate(subject, loginServerName);
    }

    @Override
    public String[] addBarcodeRule(BarcodeRuleInfo rulesInfo) {

        // The single rule is wrapped in a one-element array so it can share the fetch path's
        // resolution step; element 0 is the same object, now carrying its media type and
        // identifier.
        return agent.addBarcodeRule(populateBarCodeRuleInfo(new BarcodeRuleInfo[] {
            rulesInfo
        })[0]);
    }

    @Override
    public String[] addMediaGenRule(int ruleNumber, int status, String barcodeRuleId) throws PortalException {

        return agent.addMediaGenRule(ruleNumber, status, barcodeRuleId);
    }

    @Override
    public int addMediaIdPrefix(String mediaIdPrefix) throws IllegalArgumentException, PortalException {

        return agent.addMediaIdPrefix(mediaIdPrefix);
    }

    @Override
    public String[] updateBarcodeRule(BarcodeRuleInfo rulesInfo) {

        return agent.updateBarcodeRule(populateBarCodeRuleInfo(new BarcodeRuleInfo[] {
            rulesInfo
        })[0]);
    }

    @Override
    public String[] updateMediaGenRule(int ruleNumber, int status, String barcodeRuleId) throws PortalException {

        return agent.updateMediaGenRule(ruleNumber, status, barcodeRuleId);
    }

    @Override
    public int compareRobotContents(MediaManagerInfo masterServer, RobotInfo robotInfo, SRTListener listener) {

        return agent.compareRobotContents(masterServer, robotInfo, listener);
    }

    @Override
    public String[] deleteBarcodeRules(BarcodeRuleInfo[] rules) {

        // Rules are deleted by tag without media type resolution; the agent returns null when
        // every delete succeeds, otherwise a tag line followed by that rule's messages for each
        // failed rule.
        return agent.deleteBarcodeRules(rules);
    }

    @Override
    public String[] deleteMediaGenRule(String[][] selectedMediaGenRules) throws PortalException {

        return agent.deleteMediaGenRule(selectedMediaGenRules);
    }

    @Override
    public int deleteMediaIdPrefix(String mediaIdPrefix) throws IllegalArgumentException, PortalException {

        return agent.deleteMediaIdPrefix(mediaIdPrefix);
    }

    @Override
    public BarcodeRuleInfo[] fetchBarcodeRules() throws PortalException {

        // The agent fetches from its own server name; the array it returns, or null, is resolved
        // in place.
        return populateBarCodeRuleInfo(agent.fetchBarCodeRules());
    }

    /**
     * Changes each rule in the given array and returns that same array; a null array is returned
     * unchanged.
     */
    private BarcodeRuleInfo[] populateBarCodeRuleInfo(BarcodeRuleInfo[] inputRules) {

        if (inputRules != null) {
            for (BarcodeRuleInfo barCodeRule : inputRules) {
                MediaType type = null;
                // Both setters run only after getMediaType returns, so a PortalException leaves
                // that rule's media type and identifier as they were while the loop goes on to the
                // next rule.
                try {
                    type = hostAttrDelegate.getMediaType(barCodeRule.getMediaManagerHostname(), barCodeRule.getMediaTypeDisplayName());
                    barCodeRule.setMediaType(type);
                    barCodeRule.setMediaTypeIdentifier(getMediaTypeIdentifier(barCodeRule.getMediaTypeDisplayName(),
                            barCodeRule.getMediaManagerHostname(), type));
                } catch (PortalException ignore) {
                    // in case of error proceed without Media Type resolution
                }
            }
        }
        return inputRules;
    }

    private String getMediaTypeIdentifier(String mediaTypeDisplayName, String hostname, MediaType mediaType) {

        // With no MediaType found, the identifier falls back to the display name, lowercased and
        // trimmed, so " HCART2 " gives "hcart2" and a null name gives an empty string.
        if (mediaType == null) {
            /**
             * If there is no mediaType for given mediaTypeDisplayName and hostname then instead of no media type identifier generate one from given mediaTypeDisplayName
             */
            return Util.nullToEmptyString(mediaTypeDisplayName).toLowerCase().trim();
        } else {
            return Util.nullToEmptyString(mediaType.getIdentifier());
        }
    }

    @Override
    public BarcodeRuleInfo[] fetchBarcodeRules(String server) throws PortalException {

        return populateBarCodeRuleInfo(agent.fetchBarcodeRules(server));
    }

    @Override
    public ServerPacket getBarcodeRules(String serverStr) throws PortalException {

        ServerPacket packet = agent.getBarcodeRules(serverStr);

        // The agent puts its parsed rules, or null on failure, into the packet's objects.
        BarcodeRuleInfo[] barcodeRules = (BarcodeRuleInfo[])packet.getObjects();

        // A new packet keeps the agent's status, exception and messages but carries the resolved
        // rules; on failure the rules stay null.
        return new ServerPacket(packet.getStatusCode(), packet.getException(), packet.getMessages(),
                populateBarCodeRuleInfo(barcodeRules));
    }

    @Override
    public String[][] fetchMediaGenRuleList() throws PortalException {

        return agent.fetchMediaGenRuleList();
    }

    @Override
    public String getLoginServerName() {

        return agent.getLoginServerName();
    }

    @Override
    public String[] fetchMediaIdPrefixes() throws PortalException {

        return agent.fetchMediaIdPrefixes();
    }

    @Override
    public int performUpdate(MediaManagerInfo masterServer, RobotInfo roboInfo, SRTListener listener, UpdateOptions updateOptions, String userMediaIdPrefix) {

        // The agent's five-argument form passes slot numbers 0 and 0 on to the full update.
        return agent.performUpdate(masterServer, roboInfo, listener, updateOptions, userMediaIdPrefix);
    }

    @Override
    public int previewUpdate(MediaManagerInfo masterServer, RobotInfo roboInfo, SRTListener listener, UpdateOptions updateOptions, String userMediaIdPrefix) {

        return agent.previewUpdate(masterServer, roboInfo, listener, updateOptions, userMediaIdPrefix);
    }

    @Override
    public int showRobotContents(MediaManagerInfo masterServer, RobotInfo robotInfo, SRTListener listener) {

        return agent.showRobotContents(masterServer, robotInfo, listener);
    }

    @Override
    public void stop() {

        // Cancels the agent's running inventory request, if any, and drops its reference so a
        // later stop does nothing.
        agent.stop();
    }

    @Override
    public int performUpdate(MediaManagerInfo masterServer, RobotInfo roboInfo, SRTListener listener, UpdateOptions updateOptions, String userMediaIdPrefix, int startSlotNumber, int endSlotNumber) {

        return agent.performUpdate(masterServer, roboInfo, listener, updateOptions, userMediaIdPrefix,
                startSlotNumber, endSlotNumber);
    }

    @Override
    public void reconnect() {

        agent.reconnect();
    }
}
