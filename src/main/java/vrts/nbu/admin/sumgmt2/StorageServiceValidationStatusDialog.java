/*
 * Turns an array of validation results into rows of a TableDialog, one row per result, showing
 * operation, source storage, destination storage, error code and error text. Each result's 1-based
 * index picks an entry from the parent dialog's destination list. The source storage is the entry
 * just before it in that list, except for IMPORT, where it is the entry's own storage unit. The
 * parent must be a StorageServiceDialog because it is cast to one. This object is the dialog's
 * action listener, so callers construct it and then call show.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.TableDialog;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceValidationInfo;

public class StorageServiceValidationStatusDialog implements LocalizedConstants, ActionListener
{
    private TableDialog m_Dialog;

    public StorageServiceValidationStatusDialog(java.awt.Dialog parent,
        String title, String dialogMsg,
        StorageServiceValidationInfo[] serviceValidationInfoArray)
    {

        m_Dialog = new TableDialog(parent, title, null, dialogMsg,
            columnHeaders, false, this, false, false);
        // Must come after m_Dialog is created, since setHelpID sets the help topic on it.
        setHelpID();

        // populate table, each row is a <String[5]> with info
        List destDataList = ((StorageServiceDialog) parent).getDestinations();

        for (int i = 0; i < serviceValidationInfoArray.length; i++)
        {
            String[] rowData = new String[5];
            // An index of 0 or less means the result is not tied to a destination, so the first
            // three columns get dashes.
            if (serviceValidationInfoArray[i].getSlpIndex() > 0)
            {

                // The index is 1-based: an index of 3 reads element 2 of the destination list.
                StorageServiceDestinationInfo tempInfo = (StorageServiceDestinationInfo) destDataList.get(serviceValidationInfoArray[i].getSlpIndex() - 1);

                String sourceStorage = null;
                String destStorage = null;

                // get source storage value
                if (tempInfo.getUseFor() == IStorageDestinationUsageType.IMPORT)
                {
                    // for import source will be the same as destination
                    sourceStorage = tempInfo.getStorageUnit();
                }
                else
                {
                    // The previous list entry is the source; indexOf returns the first equal
                    // entry. For the first entry, sourceIdx is -1, so sourceStorage stays null and
                    // shows as "---". For example, an entry at position 2 takes its source from
                    // position 1.
                    int sourceIdx = destDataList.indexOf(tempInfo) - 1;
                    if (sourceIdx >= 0)
                        sourceStorage = ((StorageServiceDestinationInfo) destDataList.get(sourceIdx)).getStorageUnit();
                }

                // get destination storage value
                if (tempInfo.getUseFor() != IStorageDestinationUsageType.IMPORT &&
                    tempInfo.getUseFor() != IStorageDestinationUsageType.INDEXFROMSNAPSHOT)
                {
                    destStorage = tempInfo.getStorageUnit();
                }
                else
                {
                    // IMPORT and INDEXFROMSNAPSHOT rows show the catalog label rather than a
                    // storage unit name.
                    destStorage = LBc_Catalog;
                }
                // set data in rowdata array
                rowData[0] = tempInfo.getUseFor().getName() + "";
                rowData[1] = getSTUDisplayString(sourceStorage) + "";
                rowData[2] = getSTUDisplayString(destStorage) + "";
                rowData[3] = serviceValidationInfoArray[i].getErrorCode() + "";
                rowData[4] = serviceValidationInfoArray[i].getErrorString();

            }
            else
            {
                rowData[0] = LongParaString;
                rowData[1] = LongParaString;
                rowData[2] = LongParaString;
                rowData[3] = serviceValidationInfoArray[i].getErrorCode() + "";
                rowData[4] = serviceValidationInfoArray[i].getErrorString();
            }
            m_Dialog.addRow(rowData);
        }

        m_Dialog.setLocationRelativeTo(parent);
    }

    /**
     * Any action from the dialog closes it; the event source is not checked.
     */
    public void actionPerformed(ActionEvent event)
    {
        // dispose dialog
        m_Dialog.dispose();
    }

    public void show()
    {
        m_Dialog.show();
    }

    /**
     * Maps a storage unit name to its cell text and never returns null. Null, "" and "*NULL*"
     * become "---", "*Remote*Master*" becomes "--", and any other name is returned unchanged.
     */
    private String getSTUDisplayString(String strSTU)
    {
        String tempSTUString = null;
        if (strSTU == null)
            tempSTUString = LongParaString;
        else
        {
            if (strSTU.equals(REMOTE_MASTER))
            {
                tempSTUString = "--";
            }
            else if (strSTU.equals("") || strSTU.equals(NULL_POINTER))
            {
                tempSTUString = LongParaString;
            }
            else
                tempSTUString = strSTU;
        }
        return tempSTUString;
    }

    private void setHelpID()
    {
        HelpTopicInfo htpcInfoDialog = new HelpTopicInfo("Main", "HAIDD_SLPVALIDATIONREPORT_DIALOG");
        m_Dialog.setHelpTopicInfo(htpcInfoDialog);
    }

    /**
     * The order must match rowData indexes 0 to 4 filled in the constructor.
     */
    private String[] columnHeaders = {CH_Operation,
                                          CH_Source_Storage,
                                          CH_Destination_Storage,
                                          CH_Error_Code,
                                          CH_Error_Description};
    private static final String LongParaString = "---";
    private static final String NULL_POINTER = "*NULL*";

    private static final String REMOTE_MASTER = "*Remote*Master*";

}
