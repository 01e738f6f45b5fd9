package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

public class VmUpdateCommandBuilder extends AbstractCommandBuilder {

    public static String buildVmUpdatePerformUpdateCommand(String vmUpdate_con_name, int retries, int retry_wait, String args,
                                                            String byuser_extra_options, String callback_host) {

        final StringBuffer command = new StringBuffer(200);
        char quote = '\"';

        command.append(quote);                  // wrap the exe in quotes in case the MS Windows installation dir has spaces
        command.append( getNbVmAdminCmdPath() );     // get the absolute path from the neighbor class
        command.append("vmupdate");             // append the exe name
        command.append(quote);

        command.append(' ');
        command.append( args );                 // append the command args

        command.append(" -vh ");
        command.append( callback_host );        // this host has the vmgr running

        command.append(" -nostderr ");          // suppress the stderr output
        
        command.append( byuser_extra_options ); // append any other extra args
        command.append(' ');

        command.append( vmUpdate_con_name );         // name of the con file for the vmupdate cmd 

        if(0 < retries && 0 < retry_wait) {         // if the user wants retries/retry_wait
            command.append(" -retries ");           // append retry args
            command.append(retries);
            command.append(" -retry_delay ");
            command.append(retry_wait);
        }
        
        return  command.toString();
    }

    public static String buildVmUpdatePreviewUpdateCommand(String vmUpdate_con_name, String args, String byuser_extra_options, 
                                                            String callback_host) {

        final StringBuffer command = new StringBuffer(200);
        char quote = '\"';

        command.append(quote);                  // wrap the exe in quotes in case the MS Windows installation dir has spaces
        command.append( getNbVmAdminCmdPath() );     // get the absolute path from the neighbor class
        command.append("vmupdate");             // append the exe name
        command.append(quote);

        command.append(' ');
        command.append( args );                 // append the command args

        command.append(" -vh ");
        command.append( callback_host );        // this host has the vmgr running

        command.append(" -recommend");          // this is a preview

        command.append(" -nostderr ");          // suppress the stderr output
        
        command.append( byuser_extra_options ); // append any other extra args
        command.append(' ');

        command.append( vmUpdate_con_name );         // name of the con file
        
        return  command.toString();
    }

}
