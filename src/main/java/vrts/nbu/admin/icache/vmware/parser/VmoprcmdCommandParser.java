package vrts.nbu.admin.icache.vmware.parser;

import java.util.ArrayList;
import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.vmware.dto.IVMServerType;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;
import vrts.nbu.admin.icache.vmware.dto.VMServerType;

public class VmoprcmdCommandParser extends AbstractCommandParser {

    // parse the vm servers as Arraylist<VMServerHostInfo>, one per line
    public static ArrayList parseVmServerHostInfo(String[] fields, boolean winPlatform) {
        // Yields one VMServerHostInfo per line, in input order. An empty array yields an empty
        // list.
        ArrayList vmHostNames = new ArrayList(fields.length);

        for (int i = 0; i < fields.length; i++) {
            vmHostNames.add(parseVmServerHostInfo(fields[i], winPlatform));
        }

        return vmHostNames;
    }

    // parse the vm server as VMServerHostInfo
    // The host name is the third token, the VM Server Type id the fourth,
    // followed by the user name and the port number.

    private static VMServerHostInfo parseVmServerHostInfo(String field, boolean winPlatform) {
        // Splits on whitespace. A line with too few tokens throws NoSuchElementException, and a
        // non-numeric type or port throws NumberFormatException.
        StringTokenizer st = new StringTokenizer(field);
        VMServerHostInfo vmServerHostInfo = new VMServerHostInfo();

        // The first two tokens are not used.
        st.nextToken();
        st.nextToken();

        vmServerHostInfo.setHostName(st.nextToken());

        IVMServerType vmServerType = VMServerType.from_VMServerType(Integer.parseInt(st.nextToken()));
        vmServerHostInfo.setVMServerType(vmServerType);

        // on windows, skip one token and then a field that ends with a quote
        if (winPlatform) {
            st.nextToken();
            String tk = st.nextToken();
            // The token right after the skipped one may itself end the run. If no token ends with
            // a quote, nextToken throws.
            while (!tk.endsWith("\"")) {
                tk = st.nextToken();
            }
        }
        // Without winPlatform, the user name comes right after the type id.
        vmServerHostInfo.setUserName(st.nextToken());

        vmServerHostInfo.setPortNumber(Integer.parseInt(st.nextToken()));

        return vmServerHostInfo;
    }

}
