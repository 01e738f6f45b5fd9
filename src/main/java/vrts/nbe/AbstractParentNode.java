package vrts.nbe;

import java.awt.Component;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.AbstractParentNodeManager;

/**
 *  AbstractParentNode. A parent node whose children are handed to
 *  an AbstractParentNodeManager that manages their display.
 *
 */
public abstract class AbstractParentNode extends NBEAbstractParentNode implements WindowTitleProvider, WindowIconProvider, Troubleshooter.NotSupported
{
	/**
	 * May be null. The menu, toolbar, popup and display getters check for null, but doAction,
	 * clearNodeSelection, activate, deactivate and addChildrenToManager need it set.
	 */
	protected AbstractParentNodeManager m_manager = null;

	/**
	 *  AbstractParentNode constructor
	 *
	 */
	public AbstractParentNode(UIArgumentSupplier argumentSupplier, AbstractParentNodeManager manager)
	{
		super(argumentSupplier);
		m_manager = manager;
	}

	//appropriate menu/toolbar/popupitems needs to be added/selected.
	//1: node selected, 2: status changed
	public void doAction(int whatAction)
	{
		if (whatAction == 1)
		{
			m_manager.setNodeSelected();
			m_manager.resetMenuAndToolbarWidgets(true);
		}
		if (whatAction == 2)
		{
			m_manager.resetMenuAndToolbarWidgets(true);
		}
	}

	public void clearNodeSelection()
	{
		m_manager.clearNodeSelection();
	}

	public JMenuBar getAppMenuBar()
	{
		if (m_manager != null)
		{
			return m_manager.getMenuBar();
		}

		return null;
	}

	public JToolBar getAppToolBar()
	{
		if (m_manager != null)
		{
			return m_manager.getToolBar();
		}

		return null;
	}

	public CommonPopupMenu getPopupMenu()
	{
		if (m_manager != null)
		{
			return m_manager.getPopupMenu();
		}

		return null;
	}

	public Component getDisplayComponent()
	{
		if ((children_ == null))
		{
			//this will actually instantiate it.
			getChildren();
			//add all children to the tree.  This has to be done
			//BEFORE manager is called to set node selected else
			//the wrong node will be an active selection.
			argumentSupplier_.getUIContext().addChildrenToTree(this);
		}

		// Any earlier selection is cleared before this node is marked selected.
		if (m_manager != null)
		{
			m_manager.clearNodeSelection();
			m_manager.setNodeSelected();

			return m_manager.getDisplayComponent();
		}

		return null;
	}

  public void activate(boolean iconified)
  {
    m_manager.activated(iconified);
  }

  public void deactivate(boolean iconified)
  {
    m_manager.deactivated(iconified);
  }

   public boolean allowNewWindow()
   {
   	return true;
   }

    public boolean allowServerChange()
    {
    	return true;
    }   

	private String windowTitle = null;

	public String getWindowTitle()
	{
		// The title is built once and cached, so a later server change is not reflected. The
		// argument supplier must be an NBEMain, or the cast throws ClassCastException.
		if(windowTitle == null)
		{        
      final String serverName = argumentSupplier_.getServerName();
      final String[] args = { getDisplayName(),  serverName, ((NBEMain)argumentSupplier_).getApplicationTitle()};
      windowTitle = Util.format(FMT_Application_Title, args);
		}         
      return windowTitle;
	}

	//this is NOT synchronized.
	public final UIObject [] getChildren()
	{
		// Children are computed only once. A null or empty result from getChildNodes becomes a
		// zero-length array, and the manager is never told about it.
		if (children_ == null)
		{
			AbstractChildNode [] abstractChildren_ = getChildNodes();
			if ((abstractChildren_ != null) && (abstractChildren_.length != 0))
			{
				//pass it to the manager for it to manage our nodes
				addChildrenToManager(abstractChildren_);
				//both sides keep an identical copy of these children.
				children_ = abstractChildren_;
			}
			else
			{
				//make this a zero length array, so that it is not taken
				//for an uninitialized (null) array.
				children_ = new UIObject[0];
			}
		}

		return children_;
	}

	/**
	 * Called only when there is at least one child.
	 */
	protected void addChildrenToManager(AbstractChildNode [] children)
	{
		//pass all children
		m_manager.setChildNodes(children);
	}

	//returns the children statically. Child classes have to implement this.
	public abstract AbstractChildNode [] getChildNodes();
}
