package vrts.common.utilities.framework;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.MessageFormat;

import javax.swing.JTable;

/**
 * Prints a table, scaled to the page width, with a title above it and page numbers below, on
 * pages of the given format.
 */
public class PrintJTable implements Printable, Pageable {

    private final Printable tablePrintable_;
    private final PageFormat pageFormat_;

    public PrintJTable(JTable table, PageFormat pageFormat, String title) {
        pageFormat_ = pageFormat;
        tablePrintable_ = table.getPrintable(JTable.PrintMode.FIT_WIDTH,
                title == null || title.length() == 0 ? null : new MessageFormat(quote(title)), new MessageFormat("- {0} -"));
    }

    /**
     * The title as a MessageFormat pattern that prints it unchanged.
     */
    private static String quote(String text) {
        return "'" + text.replace("'", "''") + "'";
    }

    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
        return tablePrintable_.print(graphics, pageFormat, pageIndex);
    }

    /**
     * The pages are counted while printing.
     */
    public int getNumberOfPages() {
        return Pageable.UNKNOWN_NUMBER_OF_PAGES;
    }

    public PageFormat getPageFormat(int pageIndex) {
        return pageFormat_;
    }

    public Printable getPrintable(int pageIndex) {
        return this;
    }
}
