/*
 * Gives a tree node access to the config, frame, tree, table, tree panel and panel it acts on.
 */
package vrts.nbu.client.JBP;

import java.awt.Frame;

import vrts.common.utilities.SwingTree;

public interface BRTreeNodeArgSupplier
{
	JBPConfig getJBPConfig();
	Frame  getGuiFrame();
	String getCommandString();
	SwingTree getTree();
	BaseTable getTable();
	boolean isPC();
	String[] getFixedDrives();
	BaseTree getTreePanel();
	BaseJBPPanel getPanel();
}
