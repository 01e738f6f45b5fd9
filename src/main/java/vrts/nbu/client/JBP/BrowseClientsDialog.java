package vrts.nbu.client.JBP;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.bar.dto.Client;

/**
 * Modal dialog that lists a copy of the given clients for single selection. After it closes, the
 * caller reads isOk() and getSelectedHost(). Closing the window sets isOk_ to false, so a window
 * close reads as Cancel, not OK.
 */
public class BrowseClientsDialog extends CommonDialog
	implements LocalizedConstants
{
	/** The host list label */
	private CommonLabel hostListLB_;

	/** The OK BUTTON */
	private JVButton okBTN_;

	/** The CANCEL BUTTON */
	private JVButton cancelBTN_;

	/** The hosts' vector */
	private Vector hosts_ = null;

	/** The list */
	private JList list_;

	/** The list scroll pane */
	private JVScrollPane listScrollPane_;

	/** Indicates whether it is 'ok' or not */
	private boolean isOk_ = true;

	/**
	 * SELECT CLIENTS dialog constructor; the dialog is always modal
	 * @param frame - parent frame
	 * @param listVector - the clients to list
	 * @param modal - not used
	 */

	public BrowseClientsDialog(Frame frame, Vector listVector, boolean modal)
	{
		// The modal argument is ignored, and the dialog is always created modal.
		super(frame, true);

		// Copy vector
		this.hosts_ = new Vector(listVector);

		// Create Dialog
		setTitle(LAB_SELECT_CLIENTS);
		setLayout(new GridLayout(2, 1));

		// Both panels must be built before the listeners are added below, because okBTN_ and
		// cancelBTN_ are only assigned inside createBottomPanel. createTopPanel reads hosts_, so
		// the copy above must come first.
		JPanel topPanel = createTopPanel();
		JPanel bottomPanel = createBottomPanel();

		GridBagLayout gridbag = new GridBagLayout();
		setLayout(gridbag);
		GridBagConstraints c = new GridBagConstraints();

		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		// The top panel takes all extra height, while the button panel keeps its own height and
		// stays at the bottom right.
		c.weighty = 1;
		c.insets = new Insets(10, 10, 10, 10);
		gridbag.setConstraints(topPanel, c);
		this.add(topPanel);

		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 1;
		c.anchor = GridBagConstraints.SOUTHEAST;
		c.fill = GridBagConstraints.NONE;
		c.weighty = 0;
		c.insets = new Insets(10, 10, 10, 10);
		gridbag.setConstraints(bottomPanel, c);
		this.add(bottomPanel);

		addWindowListener(new SymWindow());
		SymAction lSymAction = new SymAction();
		okBTN_.addActionListener(lSymAction);
		cancelBTN_.addActionListener(lSymAction);

		// pack() sets the size that setVisible reads through getBounds() when it centres the
		// dialog.
		pack();
	} //CONSTRUCTOR




	/**
	 * Creates the panel with the client list.
	 *-------------------------------------------------------------------------------
	 */
	private JPanel createTopPanel()
	{
		JPanel temp = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();

		temp.setLayout(gridbag);

		hostListLB_ = new CommonLabel(LAB_CLIENT_LISTc);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 3;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(10, 10, 5, 10);
		gridbag.setConstraints(hostListLB_, c);
		temp.add(hostListLB_);

		// The list is built from the copied vector, so later changes to the caller's vector are
		// not shown. Every element must be a Client, because MyCellRenderer casts to it.
		list_ = new JList(hosts_);
		list_.setBackground(Color.white);
		list_.setVisibleRowCount(20);
		Font font = list_.getFont();
		// If the font metrics throw, the row height falls back to 40. Otherwise an odd height is
		// bumped, so 15 becomes 16.
		int height = 40;
		// Use the font height, rounded up to an even number
		try
		{
			height = getFontMetrics(font).getHeight();
			if (height % 2 == 1)
				height++;
		} catch (Exception ex)
		{
		}
		list_.setFixedCellHeight(height);
		list_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list_.setCellRenderer(new MyCellRenderer());

		listScrollPane_ = new JVScrollPane(list_);

		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 4;
		c.ipadx = 200;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 10, 5, 10);
		gridbag.setConstraints(listScrollPane_, c);
		temp.add(listScrollPane_);
		// ipadx 200 is added on top of this preferred width of 90.
		listScrollPane_.setPreferredSize(new Dimension(90, 250));

		return temp;
	} //createTopPanel



	/**
	 * Creates the button panel.
	 *-------------------------------------------------------------------------------
	 */
	private JPanel createBottomPanel()
	{
		JPanel temp = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();

		temp.setLayout(gridbag);

		okBTN_ = new JVButton(BT_OK);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.SOUTHEAST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(10, 10, 10, 10);
		gridbag.setConstraints(okBTN_, c);
		temp.add(okBTN_);

		cancelBTN_ = new JVButton(BT_Cancel);
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		c.anchor = GridBagConstraints.SOUTHEAST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(10, 10, 10, 10);
		gridbag.setConstraints(cancelBTN_, c);
		temp.add(cancelBTN_);

		return temp;
	} //createBottomPanel


	/**
	 * setVisible
	 * @param b boolean
	 *--------------------------------------------------------------------------------
	 */
	public void setVisible(boolean b)
	{
		if (b == true)
		{
			// Centres the dialog over its parent. For example, a parent at x=100 with width 800
			// and a dialog 400 wide gives x = 100 + (800 - 400) / 2 = 300. A dialog larger than
			// its parent gets an offset to the left of or above the parent.
			Rectangle parent = getParent().getBounds();
			Rectangle child = getBounds();
			setLocation(parent.x + (parent.width - child.width) / 2,
						parent.y + (parent.height - child.height) / 2);
			setDefaultButton(okBTN_);
		}
		super.setVisible(b);
	} //setVisible

	/**
	 * getHosts
	 * @return Vector
	 */
	public Vector getHosts()
	{
		return hosts_;
	} //getHosts


	/**
	 * isOk
	 * @return boolean
	 */
	public boolean isOk()
	{
		return isOk_;
	} //isOk




	/**
	 * getSelectedHost
	 * @return String
	 *-------------------------------------------------------------------------------
	 */
	public String getSelectedHost()
	{
		// With single selection there is at most one value. The returned text is the Client's
		// toString(), not the "current" label drawn by the renderer.
		Object host = list_.getSelectedValue();
		if (host != null)
		{
			return host.toString();
		}

		// Nothing selected gives an empty string, never null.
		return "";
	} //getSelectedHost

	/**
	 * SymWindow
	 */
	class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			// Hiding a modal dialog returns control to the code that showed it.
			if (object == BrowseClientsDialog.this)
			{
				isOk_ = false;
				setVisible(false);
			}
		}
	} //SymWindow


	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == okBTN_)
			{
				// isOk_ is set before hiding, so it is already final when the caller's blocked
				// setVisible(true) returns.
				isOk_ = true;
				setVisible(false);
			} else if (object == cancelBTN_)
			{
				isOk_ = false;
				setVisible(false);
			}

		}
	} //SymAction

	class MyCellRenderer extends DefaultListCellRenderer
	{
		/**
		 * @return Component
		 * @param list JList
		 * @param value Object
		 * @param index int
		 * @param isSelected boolean
		 * @param cellHasFocus boolean
		 */
		public Component getListCellRendererComponent(JList list, Object value, int index,
											  boolean isSelected, boolean cellHasFocus)
		{

			// A value that is not a Client throws ClassCastException here. The current client is
			// drawn through the LAB_CURRENT_FMT format, and any other client by its name alone.
			Client client = (Client) value;
			String text;
			if (client.isCurrent())
				text = Util.format(LocalizedConstants.LAB_CURRENT_FMT, client.getName());
			else
				text = client.getName();
			return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
		} //getListCellRendererComponent
	} //MyCellRenderer


} //BrowseClientsDialog
