package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * 
 * Title: BpclntCommandBuilder
 * Description: builds commands that can be used to launch bpclntcmd
 * 
 */
public class BpclntCommandBuilder
extends AbstractCommandBuilder {

    /**
     * This function returns a bpclntcmd command to the requester.
     * bpclntcmd -hn host_name -get_pbx_port host_name
     * @param machineName the host to query
     * @return StringBuffer bpclntcmd command
     */
    public static StringBuffer buildGetPBXPortCommand(String machineName){
        StringBuffer getPBXPort = new StringBuffer(200);

        getPBXPort.append("\"");
        getPBXPort.append(getNbBinPath());
        getPBXPort.append("bpclntcmd\" ");

        getPBXPort.append(" -hn ");
        getPBXPort.append(machineName);
        getPBXPort.append(" -get_pbx_port ");
        getPBXPort.append(machineName);
		return getPBXPort;
    }

}
