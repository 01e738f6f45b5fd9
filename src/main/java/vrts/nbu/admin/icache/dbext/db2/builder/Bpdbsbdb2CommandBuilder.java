package vrts.nbu.admin.icache.dbext.db2.builder;

import vrts.nbu.admin.icache.AbstractBuilder;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.dbext.db2.dto.IDB2Template;

/** This class builds calls to the 'bpdbsbdb2' nbu command */
public class Bpdbsbdb2CommandBuilder extends AbstractCommandBuilder {
    /** The name of the command that this class will build */
    public static final String DB2_DBSB_CMD = "bpdbsbdb2";

    /**
     * Gets the path for the bpdbsbdb2 command.
     * 
     * @return a String representing the path to the bpdbsbdb2 command
     */
    public static String getCommandPath() {
        StringBuffer path = new StringBuffer();

        path.append(getQuoteString());
        path.append(getNbBinPath());
        path.append(DB2_DBSB_CMD);

        if (isPC()) {
            path.append(".exe");
        }

        path.append(getQuoteString());
        path.append(" ");

        return path.toString();
    }

    /**
     * Builds the bpdbsbdb2 command used to rename a template.
     * 
     * @param oldName
     * @param newName
     * @param masterServer
     * @param client
     * @param instance
     * @return the bpdbsbdb2 command as a String
     */
    public static String buildRenameTemplateCommand(String oldName, String newName, String masterServer, String client, String instance) {
        String delimiter = AbstractCommandBuilder.getQuoteString();
        StringBuffer command = new StringBuffer(128);

        command.append(getCommandPath());

        command.append("-mv ");
        command.append(delimiter);
        command.append(oldName);
        command.append(delimiter);
        command.append(" ");
        command.append(delimiter);
        command.append(newName);
        command.append(delimiter);
        command.append(" -S ");
        command.append(masterServer);
        command.append(" -C ");
        command.append(client);
        command.append(" -U ");
        command.append(instance);

        return command.toString();
    }

    /**
     * Builds the bpdbsbdb2 command which will delete a template.
     * 
     * @param template
     * @param masterServer
     * @param client
     * @param instance
     * @return the bpdbsbdb2 command as a StringBuffer
     */
    public static StringBuffer buildDeleteTemplateCommand(String template, String masterServer, String client, String instance) {
        StringBuffer command = new StringBuffer(128);

        command.append(getCommandPath());

        command.append("-rm ");
        command.append(AbstractCommandBuilder.getQuoteString());
        command.append(template);
        command.append(AbstractCommandBuilder.getQuoteString());
        command.append(" -S ");
        command.append(masterServer);
        command.append(" -C ");
        command.append(client);
        command.append(" -U ");
        command.append(instance);

        return command;
    }

    /**
     * Builds the bpdbsbdb2 command which runs an original template.
     * 
     * @param jobName
     * @param traceFileName
     *            the log file name without extension, or null for no log
     * @param internalName
     * @param masterServer
     * @param client
     * @param instance
     * @return the bpdbsbdb2 command as a String
     */
    public static String buildRunTemplateCommand(String jobName, String traceFileName, String internalName, String masterServer,
            String client, String instance) {
        StringBuffer command = new StringBuffer(128);
        String delimiter = AbstractBuilder.getQuoteString();

        command.append(getCommandPath());

        command.append("-backup ");
        command.append(" -R ");
        command.append(" -S ");
        command.append(masterServer);
        command.append(" -C ");
        command.append(client);
        command.append(" -U ");
        command.append(instance);
        command.append(" -i ");
        command.append(delimiter);
        command.append(internalName);
        command.append(delimiter);
        command.append(" -t ");
        command.append(delimiter);
        command.append(jobName);
        command.append(delimiter);

        if (traceFileName != null) {
            command.append(" -L ");
            command.append(delimiter);
            command.append(traceFileName + ".log");
            command.append(delimiter);
        }

        return command.toString();
    }

    /**
     * Builds the bpdbsbdb2 command which will need to be run in order to get a
     * summary of an original template.
     * 
     * @param jobName
     * @param internalName
     * @param masterServer
     * @param client
     * @return the bpdbsbdb2 command a String
     */
    public static String buildSummarizeTemplateCommand(String jobName, String internalName, String masterServer, String client) {
        StringBuffer command = new StringBuffer(128);
        String delimiter = AbstractBuilder.getQuoteString();

        command.append(getCommandPath());

        command.append("-backup ");
        command.append("-m ");
        command.append(" -S ");
        command.append(masterServer);
        command.append(" -C ");
        command.append(client);
        command.append(" -t ");
        command.append(delimiter);
        command.append(jobName);
        command.append(delimiter);
        command.append(" -i ");
        command.append(delimiter);
        command.append(internalName);
        command.append(delimiter);

        return command.toString();
    }

    /**
     * Builds the bpdbsbdb2 command which will be run to fetch the settings for
     * an original template.
     * 
     * @param jobName
     * @param masterServer
     * @param client
     * @param instance
     * @return the bpdbsbdb2 command as a String
     */
    public static String buildLoadTemplateCommand(String jobName, String masterServer, String client, String instance) {
        StringBuffer command = new StringBuffer(512);

        command.append(getCommandPath());

        command.append("-backup ");

        command.append("-l ");

        if (0 < jobName.length()) {
            command.append("-t ");
            command.append(AbstractBuilder.getQuoteString());
            command.append(jobName);
            command.append(AbstractBuilder.getQuoteString());
        }
        command.append(" -S ");
        command.append(masterServer);
        command.append(" -C ");
        command.append(client);
        command.append(" -U ");
        command.append(instance);

        return command.toString();
    }

    /**
     * Builds the command which will run a template.
     * 
     * @param template
     *            The template the user selected in the drop down box on the
     *            'Run Template' panel
     * @param traceFileName
     *            the log file name without extension, or null for no log
     * @param jobName
     * @param masterServer
     * @param client
     * @param instance
     * @return the bpdbsbdb2 command as a String
     */
    public static String buildRunTemplateCommand(IDB2Template template, String traceFileName, String jobName, String masterServer,
            String client, String instance) {
        StringBuffer command = new StringBuffer(128);
        String delimiter = AbstractBuilder.getQuoteString();

        command.append(getCommandPath());

        if (template.isDoingBackup()) {
            command.append("-backup ");
        } else if (template.isDoingRollback()) {
            command.append("-rollback ");
        } else { // doing restore
            command.append("-restore ");
        }

        command.append("-R ");

        if (0 < jobName.length()) {
            command.append(" -t ");
            command.append(delimiter);
            command.append(jobName);
            command.append(delimiter);
        }

        command.append(" -i ");
        command.append(delimiter);
        command.append(template.getInternalTemplateName());
        command.append(delimiter);

        command.append(" -S ");
        command.append(delimiter);
        command.append(masterServer);
        command.append(delimiter);

        command.append(" -C ");
        command.append(delimiter);
        command.append(client);
        command.append(delimiter);

        command.append(" -U ");
        command.append(delimiter);
        command.append(instance);
        command.append(delimiter);

        if (traceFileName != null) {
            command.append(" -L ");
            command.append(delimiter);
            command.append(traceFileName + ".log");
            command.append(delimiter);
        }

        return command.toString();
    }

    /**
     * Builds the bpdbsbdb2 command which will save a template.
     * 
     * @param template
     * @param isSave
     * @param db
     * @param masterServer
     * @param client
     * @param instance
     * @return the bpdbsbdb2 command as a StringBuffer
     */
    public static StringBuffer buildSaveTemplateCommand(IDB2Template template, boolean isSave, String db, String masterServer,
            String client, String instance) {
        String delimiter = AbstractBuilder.getQuoteString();
        StringBuffer command = new StringBuffer(128);

        command.append(getCommandPath());

        if (template.isDoingBackup()) {
            command.append("-backup ");
        } else if (template.isDoingRollback()) {
            command.append("-rollback ");
        } else { // doing restore
            command.append("-restore ");
        }

        if (isSave) {
            command.append("-so ");
        } else {
            command.append("-s ");
        }

        command.append(delimiter);
        command.append(template.getTemplateName());
        command.append(delimiter);

        if (null != template.getTemplateDescriptor() && 0 < template.getTemplateDescriptor().length()) {
            command.append(" -d ");
            command.append(delimiter);
            command.append(template.getTemplateDescriptor().replace(delimiter, isPC() ? delimiter + delimiter : "'\"'\"'"));
            command.append(delimiter);
        }

        if (0 < db.length()) {
            command.append(" -t ");
            command.append(delimiter);
            command.append(db);
            command.append(delimiter);
        }

        command.append(" -i ");
        command.append(delimiter);
        command.append(template.getInternalTemplateName());
        command.append(delimiter);
        command.append(" -S ");
        command.append(masterServer);
        command.append(" -C ");
        command.append(client);
        command.append(" -U ");
        command.append(instance);

        return command;
    }

    /**
     * Builds the bpdbsbdb2 command which will be run the produce a summary file
     * for a template.
     * 
     * @param template
     * @param internalName
     * @param jobName
     * @param masterServer
     * @param client
     * @param instance
     * @return the bpdbsbdb2 command as a String
     */
    public static String buildTemplateSummaryCommand(IDB2Template template, String internalName, String jobName, String masterServer,
            String client, String instance) {
        StringBuffer command = new StringBuffer(128);
        String delimiter = AbstractBuilder.getQuoteString();

        command.append(getCommandPath());

        if (template.isDoingBackup()) {
            command.append("-backup ");
        } else if (template.isDoingRollback()) {
            command.append("-rollback ");
        } else { // doing restore
            command.append("-restore ");
        }

        command.append("-m ");

        if (0 < jobName.length()) {
            command.append("-t ");
            command.append(delimiter);
            command.append(jobName);
            command.append(delimiter);
        }

        command.append(" -i ");
        command.append(delimiter);
        command.append(internalName);
        command.append(delimiter);
        command.append(" -S ");
        command.append(masterServer);
        command.append(" -C ");
        command.append(client);
        command.append(" -U ");
        command.append(instance);

        return command.toString();
    }

    /**
     * Builds the bpdbsbdb2 command to list the db2 templates.
     * 
     * @param masterServer
     * @param client
     * @param instance
     * @return the bpdbsbdb2 command as a String
     */
    public static String buildListTemplatesCommand(String masterServer, String client, String instance) {
        StringBuffer command = new StringBuffer(128);

        command.append(getCommandPath());

        command.append("-z ");

        command.append("-S ");
        command.append(masterServer);
        command.append(" -C ");
        command.append(client);
        command.append(" -U ");
        command.append(instance);

        return command.toString();
    }
}
