/*
 * Builds command lines for the bpdbsbora program, with one static method for each template
 * operation: summarize, run, rename, delete, list, load and save. Each method starts from
 * getCommandPath, which quotes the program path under the NetBackup bin directory and adds ".exe"
 * when isPC() is true. It then appends an operation flag and arguments such as -S, -C, -U, -i and
 * -t. The quote text comes from the inherited getQuoteString, so the same code serves both
 * platforms. Nothing is executed here and no state is kept between calls; callers get a String, or
 * for load and save a StringBuffer that stays mutable.
 */
package vrts.nbu.admin.icache.dbext.oracle.builder;

import vrts.nbu.admin.icache.AbstractBuilder;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.dbext.oracle.constants.OracleConstants;
import vrts.nbu.admin.icache.dbext.oracle.dto.IOracleRMANTemplate;

public class BpdbsboraCommandBuilder extends AbstractCommandBuilder {
    public static final String COMMAND_BPDBSBORA = "bpdbsbora";

    /**
     * The result always ends with a space, so callers append their first flag without a leading
     * blank. Nothing is inserted between getNbBinPath and the program name, so that path must
     * already end with a separator. For example, on PC with bin path B and quote text q the result
     * is qBbpdbsbora.exeq followed by a space.
     */
    private static String getCommandPath() {
        StringBuffer command_path = new StringBuffer();

        command_path.append(getQuoteString());
        command_path.append(getNbBinPath());
        command_path.append(COMMAND_BPDBSBORA);

        if (isPC()) {
            command_path.append(".exe");
        }

        command_path.append(getQuoteString());
        command_path.append(" ");

        return command_path.toString();
    }

    /**
     * Builds the summary (-m) command for a backup or export template. The server and client names
     * are appended bare, while the object type after -t and the template name after -i are quoted.
     * With isExport false, server srv, client cli, useForObj obj, name t1 and quote q, the tail
     * reads -backup -m  -S srv -C cli -t qobjq -i qt1q.
     */
    public static String buildSummarizedTemplateCommand(String useForObj, boolean isExport, String oraServer,
            String oraClient, String templateName) {
        StringBuffer command = new StringBuffer(128);
        String quoteStr = AbstractBuilder.getQuoteString();

        command.append(getCommandPath());

        // The boolean chooses only between -export and -backup; import and restore templates are
        // built by the template-based methods further down.
        if (isExport)
            command.append("-export ");
        else
            command.append("-backup ");

        command.append("-m ");

        command.append(" -S ");
        command.append(oraServer);
        command.append(" -C ");
        command.append(oraClient);

        command.append(" -t ");
        command.append(quoteStr);
        command.append(useForObj);
        command.append(quoteStr);

        command.append(" -i ");
        command.append(quoteStr);
        command.append(templateName);
        command.append(quoteStr);
        return command.toString();
    }

    /**
     * Runs a template with -R. The -U server is passed separately from the Oracle server and
     * client. Here -i comes before -t, the reverse of the summary command.
     */
    public static String buildRunTemplateCommand(String useForObj, boolean isExport, String logFileName, String server,
            String oraServer, String oraClient, String templateName) {
        String quoteStr = AbstractBuilder.getQuoteString();
        StringBuffer command = new StringBuffer(128);
        command.append(getCommandPath());

        if (isExport)
            command.append("-export ");
        else
            command.append("-backup ");

        command.append(" -R ");
        command.append(" -S ");
        command.append(oraServer);
        command.append(" -C ");
        command.append(oraClient);

        command.append(" -U ");
        command.append(server);

        command.append(" -i ");
        command.append(quoteStr);
        command.append(templateName);
        command.append(quoteStr);

        command.append(" -t ");
        command.append(quoteStr);
        command.append(useForObj);
        command.append(quoteStr);

        // A null log name leaves out -L completely. Otherwise ".log" is added inside the quotes,
        // so run1 becomes qrun1.logq.
        if (logFileName != null) {
            command.append(" -L ");
            command.append(quoteStr);
            command.append(logFileName + ".log");
            command.append(quoteStr);
        }

        return command.toString();
    }

    /**
     * Renames a stored template with -mv. The old and new names are each quoted and separated by
     * one space, while the -S, -C and -U values are appended without quotes.
     */
    public static String buildRenameTemplateCommand(String oldName, String newName, String oraServer, String oraClient,
            String server) {
        String quoteStr = AbstractBuilder.getQuoteString();
        StringBuffer command = new StringBuffer(128);

        command.append(getCommandPath());

        // rename template command
        command.append("-mv ");

        // old file name
        command.append(quoteStr);
        command.append(oldName);
        command.append(quoteStr);
        command.append(" ");

        // new file name
        command.append(quoteStr);
        command.append(newName);
        command.append(quoteStr);

        // oracle server name
        command.append(" -S ");
        command.append(oraServer);

        // oracle client name
        command.append(" -C ");
        command.append(oraClient);

        // NetBackup master server name (Unix) or NetBackup Client name (PC)
        command.append(" -U ");
        command.append(server);

        return command.toString();
    }

    /**
     * Deletes a template with -rm, using the same argument layout as rename but with a single
     * quoted name.
     */
    public static String buildDeleteTemplateCommand(String templateName, String oraServer, String oraClient,
            String server) {
        StringBuffer command = new StringBuffer(128);

        command.append(getCommandPath());

        // delete template command
        command.append("-rm ");

        command.append(AbstractBuilder.getQuoteString());
        command.append(templateName);
        command.append(AbstractBuilder.getQuoteString());

        // oracle server name
        command.append(" -S ");
        command.append(oraServer);

        // oracle client name
        command.append(" -C ");
        command.append(oraClient);

        // NetBackup master server name (Unix) or NetBackup Client name (PC)
        command.append(" -U ");
        command.append(server);

        return command.toString();
    }

    /**
     * Lists stored templates with -z. The template type decides which type flag, if any, comes
     * before it.
     */
    public static String buildListTemplatesCommand(int templateType, String oraServer, String oraClient, String server) {
        StringBuffer command = new StringBuffer(128);

        command.append(getCommandPath());
        // BACKUP_TEMPLATES adds -backup and EXPORT_TEMPLATES adds -export. ALL_TEMPLATES, or any
        // other value, falls into the empty default and writes no type flag at all.
        switch (templateType) {
        case OracleConstants.BACKUP_TEMPLATES:
            command.append(" -backup ");
            break;

        case OracleConstants.EXPORT_TEMPLATES:
            command.append(" -export ");
            break;

        default:
        }

        command.append("-z ");

        // oracle server name
        command.append(" -S ");
        command.append(oraServer);
        // oracle client name
        command.append(" -C ");
        command.append(oraClient);

        // NetBackup master server name (Unix) or NetBackup Client name (PC)
        command.append(" -U ");
        command.append(server);

        return command.toString();
    }

    /**
     * Loads a template from the master server with -l. It returns the StringBuffer itself, created
     * with a capacity of 512.
     */
    public static StringBuffer buildLoadTemplateCommand(String templateName, boolean isExport, String oraServer,
            String oraClient, String server) {
        StringBuffer command = new StringBuffer(512);

        command.append(getCommandPath());

        if (isExport)
            command.append("-export ");
        else
            command.append("-backup ");

        // load a template from a master server
        command.append("-l ");

        // template files for oracle client
        if (templateName.length() > 0) {
            // Reached only for a non-empty name. templateName must be non-null because length() is
            // called on it. An empty name leaves -l followed directly by -S.
            command.append("-t ");
            command.append(AbstractBuilder.getQuoteString());
            command.append(templateName);
            command.append(AbstractBuilder.getQuoteString());
        }

        // oracle server name
        command.append(" -S ");
        command.append(oraServer);
        // oracle client name
        command.append(" -C ");
        command.append(oraClient);

        // NetBackup master server name (Unix) or NetBackup Client name (PC)
        command.append(" -U ");
        command.append(server);

        return command;
    }

    /**
     * Saves a template to the master server with -s. The mode flag, name, description and internal
     * name all come from the template object.
     */
    public static StringBuffer buildSaveTemplateCommand(IOracleRMANTemplate template, String subTemplateName,
            String server, String oraServer, String oraClient) {
        String quoteStr = AbstractBuilder.getQuoteString();
        StringBuffer command = new StringBuffer(128);

        command.append(getCommandPath());

        // isDoingBackup selects the backup side and isDoingArchiver selects the archive form. Both
        // true gives -export, backup only gives -backup, archiver only gives -import, and neither
        // gives -restore.
        if (template.isDoingBackup()) {
            if (template.isDoingArchiver()) {
                // export template
                command.append("-export ");
            } else {
                // backup template
                command.append("-backup ");
            }
        } else {
            if (template.isDoingArchiver()) {
                // import template
                command.append("-import ");
            } else {
                // restore template
                command.append("-restore ");
            }
        }

        // save template to a master server
        command.append("-s ");

        // template name
        command.append(quoteStr);
        // The display name follows -s, and the internal name goes after -i further down; both are
        // quoted.
        command.append(template.getTemplateName());
        command.append(quoteStr);

        // template description
        if (template.getTemplateDescriptor() != null && template.getTemplateDescriptor().length() > 0) {
            // -d is written only for a non-null, non-empty description; otherwise it is left out.
            command.append(" -d ");
            command.append(quoteStr);
            // Every occurrence of the quote text in the description is replaced before wrapping,
            // so an embedded quote does not end the argument early. On PC the quote is doubled,
            // and elsewhere it becomes the sequence '"'"'. For example, on PC the description xqy
            // becomes xqqy.
            command.append(template.getTemplateDescriptor().replace(quoteStr, isPC() ? quoteStr + quoteStr : "'\"'\"'"));
            command.append(quoteStr);
        }

        // subtemplate name
        if (subTemplateName.length() > 0) {
            // subTemplateName must be non-null because length() is called on it. An empty value
            // leaves out -t.
            command.append(" -t ");
            command.append(quoteStr);
            command.append(subTemplateName);
            command.append(quoteStr);
        }

        // file name for oracle client
        command.append(" -i ");
        command.append(quoteStr);
        command.append(template.getInternalTemplateName());
        command.append(quoteStr);

        // oracle server name
        command.append(" -S ");
        command.append(oraServer);
        // oracle client name
        command.append(" -C ");
        command.append(oraClient);

        // NetBackup master server name (Unix) or NetBackup Client name (PC)
        command.append(" -U ");
        command.append(server);

        return command;
    }

    /**
     * Runs a template built from the object, with the same four-way mode choice as save. Here -U
     * carries the template's backup user name rather than a server. Unlike the other builders, the
     * -S, -C and -U values are all quoted in this method.
     */
    public static String buildRunTemplateCommand(IOracleRMANTemplate template, String logFileName, String subTemplateName,
            String oraServer, String oraClient) {
        String quoteStr = AbstractBuilder.getQuoteString();
        StringBuffer command = new StringBuffer(128);

        command.append(getCommandPath());

        if (template.isDoingBackup() == true) {
            if (template.isDoingArchiver() == true) {
                // export template
                command.append("-export ");
            } else {
                // backup template
                command.append("-backup ");
            }
        } else {
            if (template.isDoingArchiver() == true) {
                // import template
                command.append("-import ");
            } else {
                // restore template
                command.append("-restore ");
            }

        }

        // run template
        command.append("-R ");

        // subtemplate name
        if (subTemplateName.length() > 0) {
            command.append(" -t ");
            command.append(quoteStr);
            command.append(subTemplateName);
            command.append(quoteStr);
        }

        // file name for oracle client
        command.append(" -i ");
        command.append(quoteStr);
        command.append(template.getInternalTemplateName());
        command.append(quoteStr);

        // oracle server name
        command.append(" -S ");
        command.append(quoteStr);
        command.append(oraServer);
        command.append(quoteStr);

        // oracle client name
        command.append(" -C ");
        command.append(quoteStr);
        command.append(oraClient);
        command.append(quoteStr);

        // backup user name
        command.append(" -U ");
        command.append(quoteStr);
        command.append(template.getBackupUsername());
        command.append(quoteStr);

        // Log handling matches the other run method: null leaves out -L, otherwise ".log" is added
        // inside the quotes.
        if (logFileName != null) {
            command.append(" -L ");
            command.append(quoteStr);
            command.append(logFileName + ".log");
            command.append(quoteStr);
        }

        return command.toString();
    }

    /**
     * Builds the summary (-m) command for any of the four template kinds. The -i value is the
     * internalFileName argument, not the template's own internal name, and -U takes the server
     * argument.
     */
    public static String buildTemplateSummaryCommand(IOracleRMANTemplate template, String internalFileName,
            String subTemplateName, String oraServer, String oraClient, String server) {
        String quoteStr = AbstractBuilder.getQuoteString();
        StringBuffer command = new StringBuffer(128);

        command.append(getCommandPath());

        if (template.isDoingBackup()) {
            if (template.isDoingArchiver()) {
                // export template
                command.append("-export ");
            } else {
                // backup template
                command.append("-backup ");
            }
        } else {
            if (template.isDoingArchiver()) {
                // import template
                command.append("-import ");
            } else {
                // restore template
                command.append("-restore ");
            }
        }

        // template summary
        command.append("-m ");

        // subtemplate name
        if (subTemplateName.length() > 0) {
            // There is no leading space here because "-m " already ends with one. With an empty
            // subtemplate name, -m is followed by a double space before -i.
            command.append("-t ");
            command.append(quoteStr);
            command.append(subTemplateName);
            command.append(quoteStr);
        }

        // file name for oracle client
        command.append(" -i ");
        command.append(quoteStr);
        command.append(internalFileName);
        command.append(quoteStr);

        // oracle server name
        command.append(" -S ");
        command.append(oraServer);
        // oracle client name
        command.append(" -C ");
        command.append(oraClient);

        // NetBackup master server name (Unix) or NetBackup Client name (PC)
        command.append(" -U ");
        command.append(server);

        return command.toString();
    }
}
