package vrts.nbu.admin.icache.vault.parser;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.icache.vault.dto.PreviewOutputParamData;
import vrts.nbu.admin.icache.vault.dto.PreviewOutputParameter;

/**
 * <p>Description: This parses out the vault preview command output<p>
 */
public class VaultBpcdOutputParser {
    /**
     * This parses out the vault preview command output, returning an object
     * containing infomation about all of the vault profiles to run as well as all
     * of the medias to be involved.
     * 
     * @param serverRequestPkt
     * @return the parsed output, or null if the server returned no lines
     */    
    public static PreviewOutputParameter parseVaultPreviewCommandOutput(ServerRequestPacket serverRequestPkt) {
        // Stays null when the server sent zero lines, so callers get null rather than an empty
        // result.
        PreviewOutputParameter previewOutput = null;
        String[] outputStr = serverRequestPkt.dataFromServer; // output
        if (outputStr.length > 0) {
        	Vector<PreviewOutputParamData> paramDataVector = new Vector<PreviewOutputParamData>();
        	Vector<String> allMediaVector = new Vector<String>();
            for (int iCtr = 0; iCtr < outputStr.length; iCtr++) {
                String currentLine = outputStr[iCtr].trim();
                if (currentLine.length() > 0) {
                    // Spaces and colons both split tokens, so the fourth token becomes the session
                    // id. For example, "Profile a b 7" gives profile a and session 7.
                    StringTokenizer st = new StringTokenizer(currentLine, " :");
                    // Lines whose first token is not Profile are skipped, including Media lines
                    // that do not follow a profile.
                    if (st.nextToken().equals("Profile")) {
                        String profileName = st.nextToken();
                        st.nextToken(); // Triplet parameter we don't need
                        String sessionId = st.nextToken();
                        Vector<String> currentMediaVector = new Vector<String>();
                        // If the Profile line is the last line, currentLine still holds it. Since
                        // it does not start with Media, the profile ends up with zero media.
                        if ( (iCtr + 1) < outputStr.length) {
                            currentLine = outputStr[iCtr + 1].trim();
                        }
                        while (currentLine.startsWith("Media")) {
                            StringTokenizer mediaTokens = new StringTokenizer(currentLine, " :");
                            mediaTokens.nextToken(); // skip over "Media" keyword
                            String mediaId = mediaTokens.nextToken();
                            currentMediaVector.add(mediaId);

							// allMediaVector keeps each media id once across all profiles, in
							// first-seen order. currentMediaVector keeps any repeats within a
							// single profile.
							if (!allMediaVector.contains(mediaId)) {
								allMediaVector.add(mediaId);
							}

                            // Advancing iCtr consumes this Media line, so the outer loop resumes
                            // after the last one. The loop breaks when there is no next line left
                            // to read.
                            iCtr++; // Next line of output
                            if ( (iCtr + 1) < outputStr.length) {
                                currentLine = outputStr[iCtr + 1].trim();
                            } else {
                                break;
                            }
                        }
                        // Construct PreviewOutputParamData object about the current profile
                        // that we are looking at
                        int noOfMediaInvolved = currentMediaVector.size();
                        // The vector holds the profile name, session id and media count, in that
                        // order.
                        Vector<Object> parameterDataObjVector = new Vector<Object>();
                        parameterDataObjVector.add(profileName);
                        parameterDataObjVector.add(sessionId);
                        parameterDataObjVector.add(new Integer(noOfMediaInvolved));
                        PreviewOutputParamData paramDataObject = new PreviewOutputParamData(parameterDataObjVector,
                                currentMediaVector);
                        paramDataVector.add(paramDataObject);
                    }
                }
            }
            // Construct PreviewOutputParameter object to hold information about all profiles
            // and involved media volumes
            previewOutput = new PreviewOutputParameter(paramDataVector, allMediaVector);
        }
        
        return previewOutput;
    }    
}
