/*
 * Pairs an array type ordinal string with a display name. toString returns the name.
 */
package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto;

public class DiskArrayInfo {
    private String m_arrayTypeOrdinal;
    private String m_arrayName;

    public DiskArrayInfo(String arrayType, String displayName) {
        m_arrayTypeOrdinal = arrayType;
        m_arrayName = displayName;
    }

    public String getArrayTypeOrdinal() {
        return m_arrayTypeOrdinal;
    }

    @Override
    public String toString() {
        return m_arrayName;
    }

    public String getArrayName() {
        return m_arrayName;
    }

    public void setArrayTypeOrdinal(String m_arrayTypeOrdinal) {
        this.m_arrayTypeOrdinal = m_arrayTypeOrdinal;
    }

    /**
     * It takes a DiskArrayInfo, so it is used only where the argument's static type is
     * DiskArrayInfo. It matches only when both name and ordinal are equal case-sensitively, and it
     * throws if this object's name is null.
     */
    public boolean equals(DiskArrayInfo arrayInfo) {
        if (m_arrayName.equals(arrayInfo.getArrayName()) && m_arrayTypeOrdinal.equals(arrayInfo.getArrayTypeOrdinal())) {
            return true;
        }
        return false;
    }

}
