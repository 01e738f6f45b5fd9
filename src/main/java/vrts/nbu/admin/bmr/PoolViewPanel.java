/*
 * Draws one ZFS storage pool as a selectable box in the edit-configuration view and connects it to
 * the ECVolumesHelper map, unmap and properties actions. The constructor unwraps the pool and
 * calls initialize to compute its title and mapped state. It then builds the tooltip, popup menu
 * and background from those results, so initialize must run first. Focus and mouse presses report
 * the pool through the disk-view event handler. diskSelected and volumeSelected switch the panel
 * between selected and unselected looks, and a mapped pool always keeps its disabled background.
 */
package vrts.nbu.admin.bmr;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.IDbId;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;

/** Represents a Zfs pool in the edit-configuration panel.
 */
public class PoolViewPanel extends ViewPanel implements DiskViewSelectionListener {
    
	   /**
	    * Holds the unwrapped ZfsStoragePool; selection events carry this object, and diskSelected
	    * compares against it.
	    */
	   private Object m_pool = null;
	    
	    // this is the edit configuration object associated with the view panel...
	    private EditConfigurationDialog m_editConf = null;

	    private int m_pane = 0;
	    private int m_selManager = 0;
	    private boolean m_emptyPoolNode = false;
	    private boolean m_flagMapped = false;
	    
	    /**
	     * orgination becomes m_pane. Pane 0 uses the read-only Bmr and offers Map, pane 1 uses the
	     * editable Bmr and offers Unmap, and any other value uses the editable Bmr with only
	     * Properties.
	     */
	    public PoolViewPanel ( EditConfigurationDialog editConf, Object vol, int orgination, Vector vVolume, boolean flagEmpty, int selManager) {
	        m_editConf = editConf;
	    	// vol must be a ZfsPoolViewObject, or the cast throws ClassCastException.
	    	ZfsPoolViewObject     zfsPool = (ZfsPoolViewObject)vol;	            
            m_pool = zfsPool.getStoragePool();

	        m_pane = orgination;
	        m_emptyPoolNode = flagEmpty;
	        m_selManager = selManager;

	        if ( m_pane == 0)
                initialize(m_pool, m_editConf.getReadOnlyBmrObject() );
            else
                initialize(m_pool, m_editConf.getBmrObject() );

	        setOpaque( false );

            // m_title is set by initialize above; setting the tooltip before that call would pass
            // null.
            setToolTipText(m_title);

            createPopupMenu();
            
            //determine the background
            if( m_flagMapped )
                setBackground( s_disableMapColor );
            else
                setBackground( s_bodyBkColor );
            m_focusedBorderColor = m_titleBkColor;

	        // make the panel can get the focus
	        setFocusable (true);
	        addFocusListener(new FocusListener() {
			    // Gaining focus only announces the pool. The highlight is painted by diskSelected,
			    // which marks this panel selected only for this same pool.
			    public void focusGained(FocusEvent fe) {
			        // give focus, inform the system to repaint
	                m_editConf.getECVolumesObject().getDVEventHandler().fireDiskSelected(m_pool);
			    }
			    public void focusLost(FocusEvent fe) {
		            showAsUnSelected();
			    }
			});

		    addMouseListener(new MouseAdapter() {
		        public void mousePressed(MouseEvent e) {
		            // A left press takes focus, and focusGained then fires the selection. Other
		            // buttons fire the selection directly without moving focus.
		            if ( e.getButton() == MouseEvent.BUTTON1 ) {
		                requestFocus();
		            } else {
			            m_editConf.getECVolumesObject().getDVEventHandler().fireDiskSelected(m_pool);
			        }
		            
		            // a left double-click opens the properties dialog
	                if ( e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1 && m_pool != null )
	                    showPropertiesDialog();
			    }
		    });
	    }

	    /**
	     * Check if the selected view is mapped to any target or not
	     */
	    private void determineIfMapped(IDbId sourceEltId, Vector vTargets) {
	        // A null id leaves m_flagMapped unchanged, and nothing here ever sets the flag back to
	        // false.
	        if ( sourceEltId == null)
	            return;

            Object targetElt = VolFind.findMappedTarget ( sourceEltId, vTargets);
            if ( targetElt != null)
                m_flagMapped = true;
	    }

	    private void showAsUnSelected() {
			//determine the background
            if( !m_flagMapped )
                setBackground( s_bodyBkColor );
            m_focusedBorderColor = m_titleBkColor;
            repaint();
	    }

	    protected ImageIcon getIconToUse() {
	        if ( m_flagMapped)
	            return m_iconGrayed;
	        else
	            return m_iconColored;
	    }
	    
	    public Object getSelectedView() {
	    	return m_pool;
	    }
	    
	    protected void initialize(Object pool, Bmr bmr) {
	    	m_title = null;
	    	
            ZfsStoragePool     poolObj = (ZfsStoragePool) pool;

            String poolSize = Utilities.sizeToString(poolObj.getLength()); 
            long poolAvSize = poolObj.getAvailable();
            // A negative available size is clamped, so -5 is formatted as 0 instead of a negative
            // size.
            if (poolAvSize < 0)
            	poolAvSize =0;
            
            String poolFreeSize = Utilities.sizeToString(poolAvSize);

            // A null layout result later selects the title format that has no layout.
            String raidLayout = VolCalculations.findZFSLayout(bmr.m_vZfsDeviceToStoragePool, poolObj.getId());
            
            m_title = getPoolViewEltStringInternaName(poolObj.getName(), poolSize, poolFreeSize, raidLayout);
            
            // The mapped check always uses the pool list of the editable Bmr, whichever Bmr was
            // passed in.
            determineIfMapped(poolObj, m_editConf.getBmrObject().m_vZfsStoragePool);
            return;
	    }

        private String getPoolViewEltStringInternaName(String poolName, String poolSize, 
        								String poolFreeSize, Object diskLayout) {
            // Without a layout, the format gets three values (name, size, free size). With a
            // layout it gets a fourth value, the layout's toString().
            if (diskLayout == null) {
                 return Util.format( LocalizedConstants.FMT_PoolViewEltStringTitleWithoutLayout,
                                    new String [] {poolName, poolSize, poolFreeSize });
            } else {
                return Util.format( LocalizedConstants.FMT_PoolViewEltStringTitleWithLayout,
                        new String [] {poolName, poolSize, poolFreeSize,diskLayout.toString()});

            }
        }

        protected void showViewAsSelected() {
	        if( !m_flagMapped )
	            setBackground( ViewHelper.s_selColor );
	        m_focusedBorderColor = getForeground();
	        repaint();
	    }
	    
	    protected void showViewAsUnSelected() {
	        if( !m_flagMapped )
	            setBackground( s_bodyBkColor );
	        m_focusedBorderColor = m_titleBkColor;
	        repaint();
	    }	    
	    
	    /**
	     * Show this pool as selected if the given object is the same pool.
	     */
	    public void diskSelected( Object selDisk) {
	    	boolean flag = false;

	    	//The first two check is to handle two null cases.
	    	if (selDisk != null && m_pool != null) {
	    		// Class names must match exactly, so an object of a subclass or of another type is
	    		// never treated as this pool.
	    		String selDiskClsName  = selDisk.getClass().getName();
	    		String poolViewCls = m_pool.getClass().getName();
	    		
	    		//check if they are the same type
	    		if (selDiskClsName.equals(poolViewCls)) {
	    			//check if the id is the same
		    		if (m_pool instanceof IDbId) {
		    			 // For database objects, identity is the id compared with ==. Other
		    			 // objects match when their toString() values are equal.
		    			 flag =((IDbId)selDisk).getId() == ((IDbId)m_pool).getId();
		    		} else {
		    			String selDiskName = selDisk.toString();
		    			String poolName = m_pool.toString();
		    			if (selDiskName.equals(poolName)) {
		    				flag = true;
		    			}
		    		}
	    		}
	    	}
	    	
	    	if (flag) {
		        showViewAsSelected();
	    	} else {
		        showViewAsUnSelected();
	    	}
	    }	    

	   /**
	    * A volume was selected, so this pool is shown as unselected.
	    */
	    public void volumeSelected(Object elt){
	    	showViewAsUnSelected();	        
	    }	    

	    // create the popup menu
	    protected void createPopupMenu() {
	        m_menu = new CommonPopupMenu();
	        m_menu.armMouse(this);
            //add Map, UnMap, and Properties

            if ( m_pane == 0) {
                // The map and unmap actions receive m_flagMapped, so the menu has to be built
                // after initialize.
                m_menu.add(new ViewMapAction(MNe_Map, m_flagMapped));
                if( m_menu.getComponentCount() > 0 )
                    m_menu.addSeparator();
            } else if (m_pane == 1) {
                m_menu.add(new ViewUnmapAction(MN_Unmap, m_flagMapped));
                if( m_menu.getComponentCount() > 0 )
                    m_menu.addSeparator();
            }
            // Properties is added in every pane, after the separator where one was added.
            m_menu.add(new ViewPropertiesAction(MNe_Properties));
        }

        //PURPOSE: Unmap the selected pool
        public void doUnmapAction() {
            ECVolumesHelper.doPoolUnmapAction(m_editConf, getSelectedView());
        }

        /**
         *  Show the mapping wizard for the selected pool
         */
        public void showMapWizard() {
            ECVolumesHelper.showPoolMapWizard(m_editConf, getSelectedView());
        }

        //PURPOSE: Show the properties of the selected pool
        public void showPropertiesDialog() {
            ECVolumesHelper.showPoolPropertiesDialog(m_editConf, getSelectedView(), m_pane);   
        }
    }
