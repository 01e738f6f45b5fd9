/*
 * Holds localized display names for host operating system types. Each is built from a resource key
 * and an English string, and is looked up once in the default bundle when the interface is
 * initialized.
 */
package vrts.nbu.admin.icache.common;

import vrts.common.utilities.ResourceTranslator;

/**
 * Extends the parent package's constants interface, so code in this package sees both sets of
 * names through one type. HostUtil reaches LB_Unknown this way.
 */
public interface LocalizedConstants extends vrts.nbu.admin.icache.LocalizedConstants {

    public static final String ST_SUN4 = ResourceTranslator.translateDefaultBundle("JnBiccSTSUN4",
            "Sun4");

    public static final String ST_SOLARIS = ResourceTranslator.translateDefaultBundle("JnBiccSTSOLA",
            "Solaris");

    public static final String ST_HP700 = ResourceTranslator.translateDefaultBundle("JnBiccSTHP70",
            "HP700");

    public static final String ST_HP800 = ResourceTranslator.translateDefaultBundle("JnBiccSTHP80",
            "HP800");

    public static final String ST_RS6000 = ResourceTranslator.translateDefaultBundle("JnBiccSTRS60",
            "RS6000");

    public static final String ST_SGI = ResourceTranslator.translateDefaultBundle("JnBiccSTSGIH",
            "SGI");

    public static final String ST_CD4000 = ResourceTranslator.translateDefaultBundle("JnBiccSTCD40",
            "CD4000");

    public static final String ST_Alpha = ResourceTranslator.translateDefaultBundle("JnBiccSTAlph",
            "Alpha");

    public static final String ST_Sequent = ResourceTranslator.translateDefaultBundle("JnBiccSTSequ",
            "Sequent");

    public static final String ST_Pyramid = ResourceTranslator.translateDefaultBundle("JnBiccSTPyra",
            "Pyramid");

    /**
     * The name for host type 11, which IServerObjectConstants also calls SERVER_TYPE_WINDOWS.
     */
    public static final String ST_NT_Host = ResourceTranslator.translateDefaultBundle("JnBiccSTWiNt",
            "Windows NT");

    public static final String ST_NCR = ResourceTranslator.translateDefaultBundle("JnBiccSTNCRH",
            "NCR");

    public static final String ST_Olivetti = ResourceTranslator.translateDefaultBundle("JnBiccSTOliv",
            "Olivetti");

    public static final String ST_NetWare = ResourceTranslator.translateDefaultBundle("JnBiccSTNoNe",
            "NetWare");

    public static final String ST_Linux = ResourceTranslator.translateDefaultBundle("JnBiccSTLinu",
            "Linux");

    /**
     * The value NBUHostOSHelper.getHostOS returns for any host type number it does not list.
     */
    public static final String ST_Unknown = ResourceTranslator.translateDefaultBundle("JnBiccSTUnKn",
            "Unknown");

}
