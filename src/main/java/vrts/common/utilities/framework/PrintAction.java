/*
 * Prints the target's object on a printer the user picks. updateEnabledState and actionPerformed
 * share getPrintCapable, so both apply the same test. actionPerformed finds the printers that
 * accept the object's doc flavor, shows the print dialog near the owner window, then asks the
 * object for its print data in the default page format and sends it to the chosen printer.
 */
package vrts.common.utilities.framework;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUI;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Prints the target's object, when it is PrintCapable, on a printer the user chooses.
 */
public class PrintAction extends AbstractAction {

    private static final String MNe_Print = ResourceTranslator.translateDefaultBundle("JcUfwMN002", "Print...");
    private static final String DG_Print = ResourceTranslator.translateDefaultBundle("JcUfwDG002", "Print");
    private static final String ST_No_Printer = ResourceTranslator.translateDefaultBundle("JcUfwST001",
            "No printer can print this.");
    private static final String FMT_Print_Failed = ResourceTranslator.translateDefaultBundle("JcUfwFM003",
            "Could not print: {0}");

    private final ActionTarget target_;
    private final Window owner_;

    public PrintAction(ActionTarget target, Window owner) {
        super(MNe_Print);
        target_ = target;
        owner_ = owner;
    }

    /**
     * Enables the action exactly when the target has something to print.
     */
    public void updateEnabledState() {
        setEnabled(getPrintCapable() != null);
    }

    private PrintCapable getPrintCapable() {
        // A null target fails the instanceof test, so it gives null.
        Object target = target_.getTarget();
        if (target instanceof PrintCapable && ((PrintCapable) target).isPrintCapable()) {
            return (PrintCapable) target;
        }
        return null;
    }

    public void actionPerformed(ActionEvent e) {
        // Tested again because the target may have changed since the enabled state was last set.
        PrintCapable printCapable = getPrintCapable();
        if (printCapable == null) {
            return;
        }
        DocFlavor flavor = printCapable.getDocFlavor();
        // One attribute set serves the lookup, the dialog and the job, so choices made in the
        // dialog reach the print job.
        PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
        PrintService[] services = PrintServiceLookup.lookupPrintServices(flavor, attributes);
        // Stops here rather than open a dialog with no printer to choose.
        if (services.length == 0) {
            AttentionDialog.showMessageDialog(owner_, ST_No_Printer, DG_Print, JOptionPane.ERROR_MESSAGE);
            return;
        }
        PrintService defaultService = PrintServiceLookup.lookupDefaultPrintService();
        // The dialog opens 50 pixels right of and below the owner's top-left corner: an owner at
        // (200, 100) gives (250, 150); with no owner it opens at (50, 50).
        int x = owner_ == null ? 50 : owner_.getX() + 50;
        int y = owner_ == null ? 50 : owner_.getY() + 50;
        PrintService service = ServiceUI.printDialog(owner_ == null ? null : owner_.getGraphicsConfiguration(), x, y,
                services, defaultService, flavor, attributes);
        // Null means the user cancelled the dialog.
        if (service == null) {
            return;
        }
        // The default page of a new PrinterJob gives the page size and margins handed to
        // getPrintData.
        PageFormat pageFormat = PrinterJob.getPrinterJob().defaultPage();
        Object data = printCapable.getPrintData(pageFormat);
        try {
            DocPrintJob job = service.createPrintJob();
            // SimpleDoc throws IllegalArgumentException when the data is not of the flavor's
            // representation class, so that is caught here beside PrintException.
            job.print(new SimpleDoc(data, flavor, null), attributes);
        } catch (PrintException | IllegalArgumentException ex) {
            AttentionDialog.showMessageDialog(owner_, Util.format(FMT_Print_Failed, ex.getMessage()), DG_Print,
                    JOptionPane.ERROR_MESSAGE);
        }
    }
}
