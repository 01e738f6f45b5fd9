/*
 * Turns a server reply into a UserCredentialData by reading the first eight lines of its
 * dataFromServer array by position.
 */
package vrts.nbu.admin.icache.accessmgmt.parser;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.accessmgmt.dto.UserCredentialData;

public class UserCredentialDataParser extends AbstractCommandParser {

    // Creates a UserCredentialData object and populates its fields
    // from the lines returned by the server, in fixed order.
    public static UserCredentialData parseUserCredentialData(ServerRequestPacket srp) {

        // Each index maps to one field, so the server must send the lines in exactly this order; a
        // reply with fewer than eight lines throws ArrayIndexOutOfBoundsException before anything
        // is returned.
        UserCredentialData usercred = new UserCredentialData();
        usercred.setUserName(srp.dataFromServer[0]);
        usercred.setDomainName(srp.dataFromServer[1]);
        usercred.setIssuedBy(srp.dataFromServer[2]);
        usercred.setExpirationDate(srp.dataFromServer[3]);
        // Index 4 carries the localized domain type and index 7 the plain one; both are kept, in
        // separate fields.
        usercred.setLocalizedDomainType(srp.dataFromServer[4]);
        usercred.setBrokerName(srp.dataFromServer[5]);
        usercred.setBrokerPort(srp.dataFromServer[6]);
        usercred.setDomainType(srp.dataFromServer[7]);

        return usercred;
    }

}
