/*
 * Holds one retention table row: level, period cell, count and a changes-pending text kept as a
 * CollatableString. The Integer getters box the stored numbers on every call, and the fields stay
 * 0 or null until their setters run.
 */
package vrts.nbu.admin.config;

import vrts.common.utilities.CollatableString;

class RetTableData {
    private int level;
    private RetPeriodCell periodCell;
    private int count;
    private CollatableString pChanges;

    public void setRetLevel(int retLevel) {
        level = retLevel;
    }

    public void setRetPeriod(RetPeriodCell retPeriodCell) {
        periodCell = retPeriodCell;
    }

    public void setRetCount(int retCount) {
        count = retCount;
    }

    /**
     * The string is wrapped once here, so each call to the getter returns the same object.
     */
    public void setChangesPending(String changesPending) {
        pChanges = new CollatableString(changesPending);
    }

    public Integer getRetLevel() {
        return new Integer(level);
    }

    public RetPeriodCell getRetPeriod() {
        return periodCell;
    }

    public Integer getRetCount() {
        return new Integer(count);
    }

    public CollatableString getChangesPending() {
        return pChanges;
    }
}
