package vrts.nbu.admin.common;

import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;

import vrts.common.utilities.framework.BaseMgmtInterface;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * Management interface adding error display in NBU and MM forms. Each takes a single message, a
 * message array or a server packet.
 */
public interface CommonBaseMgmtInf extends BaseMgmtInterface {
     /**
     * Display an error message with the condition (NBU versions).
     * @param caption the text to display in the title of the command window.
     * @param errorNum the error number as it was provided by the error return
     * @param msg the error message
     */
    public void displayNBUErrorMessage(
        String caption,
        int errorNum,
        String msg);

    /**
     * Display an error message (with date/time) (NBU versions).
     * @param caption the text to display in the title of the command window.
     * @param errorNum the error number as it was provided by the error return
     * @param msgs the date and error message.
     */
    public void displayNBUErrorMessage(
        String caption,
        int errorNum,
        String[] msgs);

     /**
     * Display an error message with the condition (MM versions).
     * @param caption the text to display in the title of the command window.
     * @param errorNum the error number as it was provided by the error return
     * @param msg the error message
     */
    public void displayMMErrorMessage(
        String caption,
        int errorNum,
        String msg);

    /**
     * Display an error message (with date/time) (MM versions).
     * @param caption the text to display in the title of the command window.
     * @param errorNum the error number as it was provided by the error return
     * @param msgs the date and error message.
     */
    public void displayMMErrorMessage(
        String caption,
        int errorNum,
        String[] msgs);


    /**
     * Display a warning message that was returned by the server.
     * @param warnText warning message when Exception occurs.
     * @param retPkt server packet containing the details of the error
     */
    public void displayNBUErrorMessage(String warnText, ServerPacket retPkt);

    /**
     * Display a warning message that was returned by the server.
     * @param warnText warning message when Exception occurs.
     * @param retPkt server packet containing the details of the error
     */
    public void displayMMErrorMessage(String warnText, ServerPacket retPkt);
    
    /**
     * Data handed to AWT data transfer.
     */
    public Transferable getTransferable();

    /**
     * Tells the print service what format getPrintData returns.
     */
    public DocFlavor getDocFlavor();

    /**
     * Returns the data to print for the given page layout.
     */
    public Object getPrintData(PageFormat pageFormat);
    
}
