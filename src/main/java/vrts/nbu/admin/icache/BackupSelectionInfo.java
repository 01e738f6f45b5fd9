/*
 * Holds one backup selection as a BaseInfo whose key is the selection name. The name is set
 * directly or taken from bpplinfo output lines: BpplinfoParser parses them and only the parsed
 * selection name is kept. Equality compares keys, so two instances with the same name are equal.
 * The two icons are static, built on first request and then reused by every instance.
 */
package vrts.nbu.admin.icache;

import java.text.ParsePosition;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.NBUCommandOutputException;
import vrts.nbu.admin.icache.policy.parser.BpplinfoParser;

public class BackupSelectionInfo extends BaseInfo {

    /**
     * Selection Name.
     */
    public String selectionName_;

    /** Icons **/
    private static ImageIcon smallIcon_ = null;
    private static ImageIcon largeIcon_ = null;

    /**
     * Constructor.
     */
    public BackupSelectionInfo(String selectionName) {
        debugHeader_ = "ICACHE.BackupSelectionInfo-> ";
        this.selectionName_ = selectionName;
    }

    /**
     * Package-private shortcut that passes a null ParsePosition to the parsing constructor; how
     * null is handled is left to BpplinfoParser.
     */
    BackupSelectionInfo(String[] bpplinfoOutput) throws NBUCommandOutputException {
        this(bpplinfoOutput, null);
    }

    /**
     * Constructor.
     */
    public BackupSelectionInfo() {
        debugHeader_ = "ICACHE.BackupSelectionInfo-> ";
    }


    /**
     * Parses bpplinfo output and creates the class instance
     * @param bpplinfoOutput - output of bpplinfo command
     * @param pos - last position parsed
     * @exception NBUCommandOutputException
     */
    public BackupSelectionInfo(String[] bpplinfoOutput, ParsePosition pos) throws NBUCommandOutputException {

        debugHeader_ = "ICACHE.BackupSelectionInfo-> ";

        // The parser builds a separate instance and only its name is copied here; any
        // NBUCommandOutputException from the parser propagates out of this constructor.
        selectionName_ = BpplinfoParser.parseBackupSelection(bpplinfoOutput, pos).getSelectionName();
    }




    ///////////////////////////////////////////////////////////////////////////
    //  Get Methods ////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    public String getSelectionName() {
        return selectionName_;
    }
    ///////////////////////////////////////////////////////////////////////////
    //  Set Methods ////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    public void setSelectionName(String selectionName) {
        selectionName_ = selectionName;
    }

    //
    // Icon methods
    //
    public Icon getSmallIcon() {
        // Static cache: the first call on any instance builds the icon and later calls on any
        // instance return that same object.
        if (smallIcon_ == null) {
            smallIcon_ = new ImageIcon(Util.getImage(vrts.nbu.LocalizedConstants.URL_Gs_File));
        }
        return smallIcon_;
    }

    public Icon getLargeIcon() {
        if (largeIcon_ == null) {
            largeIcon_ = new ImageIcon(Util.getImage(vrts.nbu.LocalizedConstants.URL_Gl_File));
        }
        return largeIcon_;
    }

    public Object clone() {
        return super.clone();
    }

    public String toString() {
        return this.getClass().getName()
               + "[" + "selectionName=" + selectionName_ + "]";
    }

    /**
     * True only when ci is a BackupSelectionInfo whose selection name equals this one, compared
     * case-sensitively through getKey.
     */
    public boolean equals(BaseInfo ci) {
        return ci != null
               && ci instanceof BackupSelectionInfo
               && ci.getKey().equals(this.getKey());
    }

    /**
     * The selection name doubles as the identity used by equals, so calling setSelectionName also
     * changes the key.
     */
    public String getKey() {
        return selectionName_;
    }
}
