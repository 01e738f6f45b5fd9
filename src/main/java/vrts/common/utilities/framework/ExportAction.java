/*
 * Exports the provider's current selection to a text file the user picks. updateEnabledState and
 * actionPerformed both go through getExportable, so the enabled state and the export apply the
 * same test. actionPerformed asks for a file through chooseFile, reads the selection's
 * transferable as text and writes it out as UTF-8. Read and write failures end in an error dialog
 * owned by owner_.
 */
package vrts.common.utilities.framework;

import java.awt.Window;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Exports the provider's selection, when it is Exportable, as text to a file the user chooses.
 */
public class ExportAction extends AbstractAction {

    private static final String MNe_Export = ResourceTranslator.translateDefaultBundle("JcUfwMN001", "Export...");
    private static final String DG_Export = ResourceTranslator.translateDefaultBundle("JcUfwDG001", "Export");
    /**
     * {0} is the file's path and {1} the failure's message.
     */
    private static final String FMT_Export_Failed = ResourceTranslator.translateDefaultBundle("JcUfwFM001",
            "Could not export to {0}: {1}");
    private static final String FMT_Replace_File = ResourceTranslator.translateDefaultBundle("JcUfwFM002",
            "{0} already exists. Do you want to replace it?");

    private final ExportSelectionProvider provider_;
    private final Window owner_;
    /**
     * Created on first use and then kept, so each later export opens the chooser in the folder it
     * last showed.
     */
    private JFileChooser chooser_ = null;

    public ExportAction(ExportSelectionProvider provider, Window owner) {
        super(MNe_Export);
        provider_ = provider;
        owner_ = owner;
    }

    /**
     * Enables the action exactly when the provider has something to export.
     */
    public void updateEnabledState() {
        setEnabled(getExportable() != null);
    }

    /**
     * A null selection fails the instanceof test, so it gives null just like a selection that says
     * it is not exportable.
     */
    private Exportable getExportable() {
        Object selection = provider_.getExportSelection();
        if (selection instanceof Exportable && ((Exportable) selection).isExportable()) {
            return (Exportable) selection;
        }
        return null;
    }

    public void actionPerformed(ActionEvent e) {
        // Tested again because the selection may have changed since the enabled state was last
        // set.
        Exportable exportable = getExportable();
        if (exportable == null) {
            return;
        }
        File file = chooseFile();
        if (file == null) {
            return;
        }
        try {
            // The text is read before the file is opened, so a failed read leaves an existing file
            // as it was.
            String text = AbstractExportTransferable.readText(exportable.getTransferable());
            // The charset is given explicitly, so the file's bytes do not depend on the platform's
            // default encoding.
            Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
            try {
                writer.write(text);
            } finally {
                // The file is closed even when write throws; a failed close lands in the same
                // catch below.
                writer.close();
            }
        } catch (IOException | UnsupportedFlavorException ex) {
            AttentionDialog.showMessageDialog(owner_, Util.format(FMT_Export_Failed, new Object[] { file.getPath(),
                    ex.getMessage() }), DG_Export, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Asks the user for the file to export to; null when the user cancels.
     */
    protected File chooseFile() {
        if (chooser_ == null) {
            chooser_ = new JFileChooser();
            chooser_.setDialogTitle(DG_Export);
        }
        // The loop shows the dialog again when the user refuses to replace a file, so No means
        // choose again; Cancel or closing the dialog ends the loop with null.
        while (chooser_.showSaveDialog(owner_) == JFileChooser.APPROVE_OPTION) {
            File file = chooser_.getSelectedFile();
            // A new file is returned at once; an existing one only after the user answers Yes.
            if (!file.exists() || JOptionPane.showConfirmDialog(owner_, Util.format(FMT_Replace_File, file.getPath()),
                    DG_Export, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                return file;
            }
        }
        return null;
    }
}
