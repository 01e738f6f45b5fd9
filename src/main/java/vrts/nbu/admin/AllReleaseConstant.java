/*
 * Names release version strings as constants. Most use dotted numbers, but NB_71 and NB_75 carry
 * text suffixes, so these are labels to match exactly rather than numbers to compare.
 */
package vrts.nbu.admin;

/*
 * This interface defines the various NBU release versions and build version numbers
 *
 */
public interface AllReleaseConstant {

    public static final String NB_65_2 = "6.5.2";
    public static final String NB_65_3 = "6.5.3";
    public static final String NB_65_4 = "6.5.4";
    public static final String NB_65_5 = "6.5.5";
    public static final String NB_70_0 = "7.0.0";
    public static final String NB_70_1 = "7.0.1";
    public static final String NB_70_2 = "7.0.2";
    public static final String NB_71   = "7.1Alpha1";
    public static final String NB_75   = "7.5Alpha2";
    public static final String NB_75_0_6   = "7.5.0.6";
    public static final String NB_76   = "7.6.0";
}
