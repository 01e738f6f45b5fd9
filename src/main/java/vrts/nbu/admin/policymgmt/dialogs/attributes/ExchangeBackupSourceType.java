package vrts.nbu.admin.policymgmt.dialogs.attributes;

/**
 * One choice of the source an Exchange database backup is taken from: its place in the choice
 * list, the value the server's command takes for it, and its display text.
 */
public class ExchangeBackupSourceType {

	private final int index;
	private final int cmdlineVal;
	private final String displayString;

	public ExchangeBackupSourceType(int index, int cmdlineVal, String displayString) {
		this.index = index;
		this.cmdlineVal = cmdlineVal;
		this.displayString = displayString;
	}

	public int getIndex() {
		return index;
	}

	public int getCmdlineVal() {
		return cmdlineVal;
	}

	public String getDisplayString() {
		return displayString;
	}

	public String toString() {
		return displayString;
	}
}
