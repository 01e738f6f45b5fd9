package vrts.nbu.admin.icache;

import vrts.nbu.admin.bmr.ArchBootFloppiesInfo;
import vrts.nbu.admin.bmr.db.EmbeddedSrtPackage;
import vrts.nbu.admin.bmr.db.Srt;

/**
 * SRT, package, Windows hot fix and boot floppy operations. Methods taking a
 * PortalExceptionListener return void, so results are read through the getters or through the
 * model listeners registered here.
 */
public interface BMRResourcePortal extends Portal {
    /**
     * Interface fields are implicitly public, static and final, so this constant behaves like
     * BMRPortal.EC_success.
     */
    public static int EC_success = 0;     

    /**
     * Add a SRT model listener. 
     *
     * @param al BMRSRTModelListener to be added.
     */
    void addSRTModelListener(BMRSRTModelListener al);

    /**
     * Remove SRT model listener.
     *
     * @param al BMRSRTModelListener to remove
     */
    void removeSRTModelListener(BMRSRTModelListener al);

    /**
     * This function returns an array of srts.
     *
     * @return Array of Srts
     */
    Srt[] getSRTs();

    /**
     * Refresh SRT model
     *
     * @param pel PortalExceptionListener in case there is some exception in refreshing model.
     */
    void refreshSRTInfo(PortalExceptionListener pel);

    /**
     * Deletes the given srts.
     *
     * @param srtArr array of Srt's that is to be deleted.
     * @param pel PortalExceptionListener in case there is some exception in deleting.
     */
    void deleteSRT(Srt[] srtArr, PortalExceptionListener pel);

    /**
     * Copies the given srt.
     *
     * @param srt Srt that is to be copied.
     * @param newSrtName new Srt name.
     * @param bootServerName boot server name
     * @param newPath Srt path
     * @param pel PortalExceptionListener in case there is some exception in copying.
     */
    void copySRT(Srt srt, String newSrtName, String bootServerName, String newPath, PortalExceptionListener pel);

    /**
     * Returns packages embedded in the srtId passed as argument.
     *
     * @param srtId long Id of the SRT
     * @return array of the EmbeddedSrtPackage's 
     */
    EmbeddedSrtPackage[] getSrtPackageInfo(long srtId);

    /**
     * Queries the information of embedded packages for the specified srt id.
     *
     * @param srtId long id of the SRT.
     * @param pel PortalExceptionListener in case there is some exception in refreshing Srt package info.
     */
    void refreshSrtPackageInfo(long srtId, PortalExceptionListener pel);

    /**
     * Add a Package model listener. 
     *
     * @param al BMRPackageModelListener to be added.
     */
    void addPackageModelListener(BMRPackageModelListener al);

    /**
     * Remove Package model listener.
     *
     * @param al BMRPackageModelListener to remove.
     */
    void removePackageModelListener(BMRPackageModelListener al);

    /**
     * This function returns the package objects.
     *
     * @return array of Package objects.
     */
    vrts.nbu.admin.bmr.db.Package[] getPackages();

    /**
     * Refresh the package model.
     *
     * @param pel PortalExceptionListener in case there is some exception in refreshing package info.
     */
    void refreshPackageInfo( PortalExceptionListener pel);

    /**
     * Deletes the given packages.
     *
     * @param pckgArr array of Pkg's that is to be deleted.
     * @param pel PortalExceptionListener in case there is some exception in deleting.
     */
    void deletePackage(vrts.nbu.admin.bmr.db.Package[] pckgArr, PortalExceptionListener pel);

    /**
     * Add a WindowsHotFix model listener.
     *
     * @param al BMRWindowsHotFixModelListener to be added.
     */
    void addWindowsHotFixModelListener(BMRWindowsHotFixModelListener al);

    /**
     * Remove WindowsHotFix model listener.
     *
     * @param al BMRWindowsHotFixModelListener to remove.
     */
    void removeWindowsHotFixModelListener(BMRWindowsHotFixModelListener al);

    /**
     * Refreshes the Windows hot fix information.
     *
     * @param pel PortalExceptionListener in case there is some exception in refreshing hot fix info.
     */
    void refreshWindowsHotFixInfo(PortalExceptionListener pel);

    /**
     * Add a ABF model listener. 
     *
     * @param al BMRABFModelListener to be added.
     */
    void addArchBootFloppiesModelListener( BMRABFModelListener al );

    /**
     * Remove ABF model listener.
     *
     * @param al BMRABFModelListener to remove.
     */
    void removeArchBootFloppiesModelListener( BMRABFModelListener al );

    /**
     * This function returns an array of ArchBootFloppiesInfo object.
     *
     * @return ArchBootFloppiesInfo object Array
     */
    ArchBootFloppiesInfo[] getArchBootFloppies();

    /**
     * This function gets ABF objects from the server and sets it in the ABF model.
     * 
     * @param pel PortalExceptionListener in case there is some exception in refreshing ABF model.
     */
    void refreshABFInfo(PortalExceptionListener pel);

    /**
     * Deletes ABF model objects.
     * 
     * @param abfinfoArr abf model objects array to delete.
     * @param pel PortalExceptionListener in case there is some exception in deleting ABF model objects.
     */
    void deleteABF(ArchBootFloppiesInfo[] abfinfoArr, PortalExceptionListener pel);

}
