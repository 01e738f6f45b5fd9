/*
 * Builds vlteject command lines for bpcd execution: one for a real eject, and one for a preview
 * that also yields a display title. Both start from getNbBinPathForBpcdExecCmd and add either a
 * -vault clause alone or a -vault plus -sessionid clause. In the session case the vault comes from
 * the second token of the profile triplet, and the session ID is cut at its first parenthesis. All
 * methods are static and stateless.
 */
package vrts.nbu.admin.icache.vault.builder;

import java.util.StringTokenizer;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bpvault.VaultConstants;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.vault.constants.LocalizedConstants;
import vrts.nbu.admin.icache.vault.dto.EjectCommandParameter;
import vrts.nbu.admin.icache.vault.dto.PreviewCommandOutput;

public class VaultBpcdCommandBuilder extends AbstractCommandBuilder implements
        VaultConstants, LocalizedConstants {

    public static String buildVaultBpcdEjectCommand(EjectCommandParameter ejectCommandParameter) {
        String command = "";
        String commBuildVaultEjectCmd = "";
        String commVaultEjectCmd = getNbBinPathForBpcdExecCmd() + "vlteject";
        StringBuffer vltEjectCmdBody = new StringBuffer();
        vltEjectCmdBody.setLength(0);

        // -report is appended to the body first, so it precedes -vault in the final command.
        if (ejectCommandParameter.isGenerateReports()) {
            vltEjectCmdBody.append(" -report");
        }

        // If both flags are set, the vault eject wins because of the else-if.
        if (ejectCommandParameter.isEjectAVault()) {
            vltEjectCmdBody.append(" -vault ");
            commBuildVaultEjectCmd = ejectCommandParameter.getVaultName().trim();
            vltEjectCmdBody.append(commBuildVaultEjectCmd);
        } else if (ejectCommandParameter.isEjectASession()) {
            vltEjectCmdBody.append(" -vault ");
            commBuildVaultEjectCmd = ejectCommandParameter.getProfileName().trim();
            commBuildVaultEjectCmd = getVaultNameFromTriplet(commBuildVaultEjectCmd);
            vltEjectCmdBody.append(commBuildVaultEjectCmd);
            vltEjectCmdBody.append(" -sessionid ");
            commBuildVaultEjectCmd = ejectCommandParameter.getSessionID().trim();
            int index = commBuildVaultEjectCmd.indexOf("(");

            // This strips a trailing parenthesised part, so "42 (x)" becomes "42". A '(' at
            // position 0 leaves the ID untouched because the index is not above 0.
            if (index > 0) {
                commBuildVaultEjectCmd = commBuildVaultEjectCmd.substring(0, index).trim();
            }

            vltEjectCmdBody.append(commBuildVaultEjectCmd);
        }

        commBuildVaultEjectCmd = vltEjectCmdBody.toString();
        // The fixed options come before the body. For example, reports on and vault "V1" give
        // <bin>vlteject -eject -auto y -report -vault V1.
        command = commVaultEjectCmd + " -eject -auto y" + commBuildVaultEjectCmd;
        return command;
    }

    public static String getVaultNameFromTriplet(String triplet) {
        // Splits on '/', space and backslash, skips the first token and returns the second, so
        // "A/B/C" and "A B C" both give "B". Fewer than two tokens throws NoSuchElementException.
        StringTokenizer token = new StringTokenizer(triplet, "/ \\");
        token.nextToken();
        return token.nextToken();
    }

    public static PreviewCommandOutput buildVaultBpcdPreviewCommand(
            EjectCommandParameter ejectCommandParameter) {
        String command = "";
        StringBuffer vltEjectCmdBody = new StringBuffer();
        String commVaultEjectCmd = getNbBinPathForBpcdExecCmd() + "vlteject";
        // The title stays this generic label when neither a vault nor a session eject is chosen.
        String previewTitle = LBc_EJECT_PREVIEW;

        if (ejectCommandParameter.isEjectAVault()) {
            vltEjectCmdBody.append(" -vault ");
            previewTitle = ejectCommandParameter.getVaultName().trim();
            vltEjectCmdBody.append(previewTitle);
            previewTitle = Util.format(FMT_EJECT_PREVIEW_TITLE_VAULT,
                    previewTitle);
        } else if (ejectCommandParameter.isEjectASession()) {
            vltEjectCmdBody.append(" -vault ");
            String profileName = ejectCommandParameter.getProfileName().trim();
            vltEjectCmdBody.append(getVaultNameFromTriplet(profileName));
            String sessionID = "";
            vltEjectCmdBody.append(" -sessionid ");
            sessionID = ejectCommandParameter.getSessionID().trim();
            int index = sessionID.indexOf("(");

            if (index > 0) {
                sessionID = sessionID.substring(0, index).trim();
            }

            vltEjectCmdBody.append(sessionID);
            // The title shows the whole trimmed triplet, while the command gets only its vault
            // token.
            previewTitle = Util.format(FMT_EJECT_PREVIEW_TITLE_SESSION,
                    new String[] {profileName, sessionID});
        }

        // No -report is added for a preview, even when reports were requested.
        command = commVaultEjectCmd + " -preview_ff" + vltEjectCmdBody.toString();
        return new PreviewCommandOutput(command, previewTitle);
    }
}
