package vrts.nbu.admin.configure.catwiz;

/**
 * Any wizard panel that implements this interface will have the ability to
 * dynamically determine the next panel in the sequence, rather than having
 * the next panel fixed in advance.
 */

interface DynamicWizardPanel {
	/**
	 * Gives panel a chance to make a dynamic decision
	 * as to which panel should be the next panel in the sequence.
	 */
	public void determineNextPanel();
}
