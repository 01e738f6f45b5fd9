package vrts.nbu.admin.icache;

/**
 * Where a drive sits in an ACS library: ACS, LSM, panel and drive numbers.
 */
public class ACSOptions {

    public String acs;
    public String lsm;
    public String panel;
    public String drive;

    public ACSOptions(int acs, int lsm, int panel, int drive) {
        this.acs = Integer.toString(acs);
        this.lsm = Integer.toString(lsm);
        this.panel = Integer.toString(panel);
        this.drive = Integer.toString(drive);
    }
}
