package vrts.nbu.admin.policymgmt.wizard;

/**
 * Abstract interface defining sufficient generic behavior for selecting
 * file-paths in the abstract.  This is specifically designed for selecting
 * paths, so though it may not describe all typical usages of an "abstract
 * file selector", it serves its purpose.
 */
public interface BPMWizAbstractFileSelector {

/*-----------------------------------------------------------------
 * Public access methods.
 *----------------------------------------------------------------*/

    /**
     * Returns a list of the absolute path names for all selected items
     * maintained by this object.  Typically these will be selected in
     * the GUI.
     */
    String[] getAbsolutePaths();

}// BPMWizAbstractFileSelector
