/*
 * Oracle instance groups tree node that keeps one InstanceGroupTreeNodeWrapper child per group
 * reported by the Oracle delegate. The constructor registers this node as a listener and queues a
 * fetch of all groups. Each refreshed event then runs updateChildren, which diffs the new list
 * against the last one, fires add_children and delete_children property changes to the argument
 * supplier and edits children_ to match. The OracleApplicationMgmt and the selection listener are
 * set through setters and pushed down to every existing child; print and export need the
 * management object to be set first.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.applications.oracle.InstanceGroupTreeNodeWrapper;
import vrts.nbu.admin.applications.oracle.OracleApplicationMgmt;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppDelegate;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;

// Tree node for the Oracle instance groups; keeps one child wrapper per instance group
public class NBEInstanceGroupsObject extends NBEObject
    implements Exportable, PrintCapable, Troubleshooter.NotSupported, LocalizedConstants, IOracleInstanceListener
{
	/**
	 * listener handed on to the instance group child nodes
	 * **/	
	private BaseInfoSelectionListener baseInfoListener_ = null;	
	
	/**
	 * Set by setOracleMgmt. Until then the popup menu is null, doAction and activate do nothing,
	 * and the print and export methods would dereference null.
	 */
	private OracleApplicationMgmt m_oracleAppMgmt = null;
	/**
	 * Last group list seen, used as the baseline for the next diff; null until the first refresh.
	 */
	private OracleInstanceGroupsInfo[] m_instanceGroups_ = null;
	/**
	 * Delegate from the server portal whose refresh events drive updateChildren.
	 */
	private OracleAppDelegate m_oracleAdapter = null;
	
	/**
	 * The listener is registered before the fetch is queued. The fetch itself runs later via
	 * CommonUtil.invokeLater, so the try/catch only covers queuing it, not failures inside run.
	 */
	public NBEInstanceGroupsObject(UIArgumentSupplier argumentsupplier) {
	   super(argumentsupplier);
	   m_oracleAdapter = PortalControl.getServerPortal(argumentsupplier).getOracleAppAdapter() ;
	   m_oracleAdapter.addOracleAppModelListener(this);
	   try
	   {
			//kick off the refresh of instance groups
			CommonUtil.invokeLater(new Runnable()
			{
			   public void run()
			   { 
				   m_oracleAdapter.fetchAllInstanceGroups(NBEInstanceGroupsObject.this, true) ;
			   }
			});
	   }
	   catch(Exception e)
	   {
		   e.printStackTrace();
	   }
	}

	/**
	 * The panel comes from the parent, which must be an NBEOracleApplicationObject.
	 */
	public Component getDisplayComponent() {
		return (((NBEOracleApplicationObject)getParent()).getPanel("oracle-instance-groups-display"));
    }

	public CommonPopupMenu getPopupMenu()
	{
		CommonPopupMenu popupmenu = null ;
		if ( m_oracleAppMgmt  != null ) 
		{
			popupmenu = m_oracleAppMgmt.getTreePopupMenu("oracle-instance-groups-display");
		}
		return popupmenu;
    }	

	/**
	 * Stores the listener for wrappers created later and also pushes it to each existing child.
	 */
	public void setBaseInfoListener(BaseInfoSelectionListener listener)
	{
		baseInfoListener_  = listener; 
		
		if ( children_ != null )
		{
			for(int  ii = 0 ; ii < children_.length ; ii++ )
				((InstanceGroupTreeNodeWrapper)(children_[ii])).setBaseInfoListener(baseInfoListener_);
		}
	}
	
	/**
	 * For each deleted group, takes the first child whose wrapped group is equal to it and stops
	 * looking. Groups with no matching child are skipped, so the result can be shorter than the
	 * input.
	 */
	private InstanceGroupTreeNodeWrapper[] getDelWrapper(OracleInstanceGroupsInfo oracle[] )
	{
		Vector tvector = new Vector() ;
		
		for(int ii = 0 ; ii < oracle.length; ii++)
		{
			for(int jj = 0 ; jj < children_.length ; jj++)
			{
				if(oracle[ii].equals(((InstanceGroupTreeNodeWrapper)children_[jj]).getInstanceGroup()))
				{
					tvector.addElement(children_[jj]) ;
					break ;
				}
			}
		}

        //return the found wrappers as an array
		InstanceGroupTreeNodeWrapper instclr[] = new InstanceGroupTreeNodeWrapper[tvector.size()];
		tvector.copyInto(instclr);
		return instclr;
	}
	
	/**
	 * Appends the new wrappers after the current children, keeping the order of both. When there
	 * are no children yet the array is adopted as is, even if it is null; a null array added to
	 * existing children changes nothing.
	 */
	private void addToChildren(InstanceGroupTreeNodeWrapper[] addWrapper)
	{
		if ( this.children_ == null)
		{
			children_ = addWrapper ;
			return ;
		}

		if ( addWrapper == null)
		{
			return ;
		}
		
            // add to the children from the end
		Vector vector = new Vector(children_.length + addWrapper.length);

		for(int ii = 0 ; ii < children_.length ; ii ++)
		{
			vector.addElement(children_[ii]) ;
		}

		for(int jj =0 ; jj < addWrapper.length; jj++ )
		{
			vector.addElement(addWrapper[jj]) ;
		}

		children_ = new  InstanceGroupTreeNodeWrapper[vector.size()] ;
		children_ = (InstanceGroupTreeNodeWrapper[])vector.toArray(children_) ;
	}
	
	/**
	 * Rebuilds children_ from the children not equal to any entry of delWrapper, keeping their
	 * order. Nothing happens for a null or empty delWrapper or when there are no children. The
	 * Vector starts with room for the expected survivors.
	 */
	private void removeFromChildren(InstanceGroupTreeNodeWrapper[] delWrapper)
	{
		if (delWrapper == null || delWrapper.length == 0 || children_ == null )
		{
			return ;
		}

		Vector vector = new Vector(children_.length - delWrapper.length);
		int ii = -1;
		for(ii = 0 ; ii < children_.length ; ii++)
		{
			boolean found = false;
			for(int jj = 0; jj < delWrapper.length ; jj++ )
			{
				if( delWrapper[jj].equals(children_[ii]) )
				{
					found = true;
					break ;
				}
			}
			
			if( ! found)
			{
                            // keep the children that are not deleted
				vector.addElement(children_[ii]) ;
			}
		}

		children_ = new  InstanceGroupTreeNodeWrapper[vector.size()] ;
		children_ = (InstanceGroupTreeNodeWrapper[])vector.toArray(children_) ;
	}
	
	/**
	 * Runs on each refresh event. The new list is diffed against m_instanceGroups_: the first diff
	 * is wrapped, announced as add_children and appended. The reverse diff, taken only when an old
	 * list exists, is mapped back to wrappers, announced as delete_children and removed. Each
	 * event fires before children_ changes. Example: with old [A,B] and new [B,C], if the diffs
	 * return C and A, a wrapper for C is added and A's wrapper is removed. The children end as
	 * [B,C], and B's wrapper then gets the new B info.
	 */
	private void updateChildren(ArrayList oraclestatuses)
	{
		OracleInstanceGroupsInfo oracleinstgrp[] = (OracleInstanceGroupsInfo[])oraclestatuses.toArray(new OracleInstanceGroupsInfo[oraclestatuses.size()]);
		// m_instanceGroups_ is still null on the first refresh.
		Vector tvector = BaseInfo.diffArray(m_instanceGroups_ ,oracleinstgrp) ;
		
		if(tvector != null && tvector.size() > 0)
		{
			//this holds the added oracle inst groups
			OracleInstanceGroupsInfo diffOerableInst[] = new OracleInstanceGroupsInfo[tvector.size()] ;
			tvector.copyInto(diffOerableInst) ;
			InstanceGroupTreeNodeWrapper[] instclr = wrapInstanceGroups(diffOerableInst);
			
			//fire the event, 
			argumentSupplier_.propertyChange(new PropertyChangeEvent(this,"add_children",null, (Object)instclr));
			//add the nodes to the children
			addToChildren(instclr) ;
		}
		
    	//find the instance groups that were deleted
    	if(m_instanceGroups_  != null && m_instanceGroups_.length > 0)
		{
			// Same call with the arguments swapped; its result is handled as the deleted groups.
			tvector = BaseInfo.diffArray(oracleinstgrp ,m_instanceGroups_);
			
			if( tvector != null && tvector.size() > 0 )
			{
				//this holds the deleted oracle instance groups
				InstanceGroupTreeNodeWrapper[] instclr = null ;
				OracleInstanceGroupsInfo oracleinstgroup[] = new OracleInstanceGroupsInfo[tvector.size()];
				tvector.copyInto(oracleinstgroup);
				
				//get the wrappers corresponding to the deleted instance groups
				instclr =  getDelWrapper(oracleinstgroup);

				//fire the event
				argumentSupplier_.propertyChange(new PropertyChangeEvent(this,"delete_children",null, (Object)instclr ));
				
				//remove wrapper from the children
                removeFromChildren(instclr);
			}
		}
		
		//update the existing wrappers with the refreshed instance groups
		m_instanceGroups_ = oracleinstgrp;
		// Matching uses equals, so a wrapper whose group equals a refreshed entry keeps its place
		// in the tree and only its data is replaced. The baseline is swapped first so the next
		// refresh diffs against this list.
		for(int ii = 0 ; ii < oraclestatuses.size() ; ii++)
		{
			for(int jj = 0 ; jj < children_.length ; jj++)
			{
				InstanceGroupTreeNodeWrapper instclr = (InstanceGroupTreeNodeWrapper)children_[jj] ;
				OracleInstanceGroupsInfo oracleinstgrpFromWrapper = instclr.getInstanceGroup();
				if(((OracleInstanceGroupsInfo)oraclestatuses.get(ii)).equals(oracleinstgrpFromWrapper))
				{
					//found the instance group, so update the wrapper
					instclr.setOracleInstanceGroup((OracleInstanceGroupsInfo)oraclestatuses.get(ii));
				}
			}
		}
	}
	
	/**
	 * Builds one wrapper per group, each with this node as parent and the current listener. If no
	 * management object is set yet, the parent is asked to construct one first. m_oracleAppMgmt is
	 * read after that call, so the wrappers get whatever value it holds then. A null input gives
	 * an empty array.
	 */
	private InstanceGroupTreeNodeWrapper[] wrapInstanceGroups(OracleInstanceGroupsInfo instgroups[])
	{
		if (m_oracleAppMgmt == null) 
		{
			((NBEOracleApplicationObject)getParent()).constructMgmt();
		}
		
	   if(instgroups != null)
	   {
		   InstanceGroupTreeNodeWrapper temp[] = new InstanceGroupTreeNodeWrapper[instgroups.length];
		   for(int ii = 0 ; ii < instgroups.length; ii++ )
		   {
		      temp[ii] = new InstanceGroupTreeNodeWrapper(instgroups[ii], m_oracleAppMgmt);
		      temp[ii].setParent(this);
		      temp[ii].setBaseInfoListener(baseInfoListener_);
		   }
		   
		   return temp;
	   }
	   else
	   {
		   return new InstanceGroupTreeNodeWrapper[0];
	   }
	}

	public Icon getIcon() {
		if (icon_ == null) {
			try {
				icon_ = new ImageIcon(vrts.nbu.admin.LocalizedConstants.URL_Create_Group_Instances);
		    } catch (Exception et) {
				return null;
		    }
		}
		return icon_;
    }

    public String getDisplayName() {
    		return TR_Oracle_Instance_Groups;
    }

    /**
     * The copy is a fresh node that registers its own listener and queues its own fetch.
     */
    public UIObject makeCopy(UIArgumentSupplier uiargumentsupplier) {
	    return new NBEInstanceGroupsObject(uiargumentsupplier);
    }

    public JToolBar getAppToolBar() {
       return parent_.getAppToolBar();
    }

    public JMenuBar getAppMenuBar() {
       return parent_.getAppMenuBar();
    }
    
    /**
     * Only action 1 acts, and only once the management object is set.
     */
    public void doAction(int action) {
    	if((action == 1) && (m_oracleAppMgmt != null))
    	{
        	m_oracleAppMgmt.instanceGroupInfoTreeNodeSelected();
	    }
    }
   
    public void showHelpTopic(String topic, Window window) {
			Util.showHelpTopic(topic, "HSIDD_APP_ORACLE_INSTANCE_GROUPS_MAIN_HELP", window);
    }
    
	/**
	 * This method returns the property  isPrintCapable.
	 * @return      True if Print capable
	 */
    
	public boolean isPrintCapable() {
		return true;
	}
	  
	/**
     * This method indicates the type of components the object can print
     * @return      Specifies the print capable components
     */
	public DocFlavor getDocFlavor() {
        return (m_oracleAppMgmt.getDocFlavor());

	}

	/**
	 * This method returns the data to print
	 * @return   Returns the print data
	 */
    public Object getPrintData(PageFormat pageformat) {
        return (m_oracleAppMgmt.getPrintData(pageformat));
	}

	/**
	 * This method returns the property isExportable
	 * @return   Indicates if the component  exportable
	 */
	public boolean isExportable() {
        return true;
	}

	/**
	 * This method returns the transferable data 
     * @return   Transferable    
	 */
	public Transferable getTransferable() {
        return (m_oracleAppMgmt.getTransferable());
	}
	
    /**
     * Only a menu activation with a management object set initializes the view.
     */
    public void activate(boolean isMenu){
        if (isMenu == true) {
            if (null != m_oracleAppMgmt) {
            	m_oracleAppMgmt.initializeView();
            }
     }
   }

    /**
     * Stores the management object for later wrappers and pushes it to each existing child, the
     * same pattern as setBaseInfoListener.
     */
    public void setOracleMgmt(OracleApplicationMgmt oracleAppMgmt)
    {
		m_oracleAppMgmt = oracleAppMgmt;
		if ( children_ != null )
		{
			for( int ii = 0 ; ii < children_.length;  ii++)
				((InstanceGroupTreeNodeWrapper)(children_[ii])).setOracleApplicationMgmt(m_oracleAppMgmt);
		}
    }

    public UIObject[] getChildren() {
        // none until the groups are read; the tree asks before that
        return (children_ == null) ? new UIObject[0] : children_;
    }

	/**
	 * This and the other callbacks without a body are no-ops; only the two refresh events below
	 * change the children.
	 */
	@Override
    public void portalException(PortalExceptionEvent event)
    {
        //do nothing
    }

	@Override
    public void oracleInstanceCreated(OracleAppEvent event)
    {
		//NA
    }

	@Override
    public void oracleInstanceDeleted(OracleAppEvent event)
    {
		//NA
    }

	@Override
    public void oracleInstanceModified(OracleAppEvent event)
    {
		//NA
    }

	@Override
    public void oracleInstancesRefreshed(OracleAppEvent event)
    {
		// Both refresh events take the same path; an event without group info leaves the children
		// untouched.
		if ( event.getInstanceGroupsInfo() != null)
			updateChildren(event.getInstanceGroupsInfo()) ;
    }

	@Override
    public void oracleInstanceGroupsRefreshed(final OracleAppEvent event)
    {
		if ( event.getInstanceGroupsInfo() != null)
			updateChildren(event.getInstanceGroupsInfo()) ;
	}

	@Override
    public void oracleCredentialsValidated(OracleAppEvent event)
    {
		//NA
    }

	@Override
    public void oracleInstanceGroupsDeleted(OracleAppEvent event)
    {
		//NA
    }

	@Override
    public void oracleCredentialsFetched(OracleAppEvent event)
    {
		//NA
    }

	@Override
    public void oracleInstanceGroupCreated(OracleAppEvent event)
    {
		//NA
    }

	@Override
    public void oracleInstanceTablespaceRefreshed(OracleAppEvent event)
    {
		//NA
    }

	@Override
    public void oracleInstanceDatafilesRefreshed(OracleAppEvent event)
    {
		//NA
    }

}
