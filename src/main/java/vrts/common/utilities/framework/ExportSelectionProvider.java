package vrts.common.utilities.framework;

/**
 * Hands ExportAction the object to export; the action exports it when it is Exportable.
 */
public interface ExportSelectionProvider {

    Object getExportSelection();
}
