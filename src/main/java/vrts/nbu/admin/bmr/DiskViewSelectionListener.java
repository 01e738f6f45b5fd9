/*
 * Callback through which a disk view reports the volume or disk that was selected.
 */
package vrts.nbu.admin.bmr;

interface DiskViewSelectionListener {
    void volumeSelected(Object volume);

    void diskSelected(Object disk);
}
