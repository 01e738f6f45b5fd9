package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;

/**
 * Panel with shortcuts to the GUIHelper and BackupPoliciesUtil helpers.
 **/
public class BackupPoliciesJPanel extends JPanel


{
    /**
     * Constructor
     **/
    public BackupPoliciesJPanel()
    {
    }


    /**
     * Grab "addTo" method from GUIHelper
     **/
    void addTo( Container c,Component comp,int x,int y,
		int w,int h,double wx,double wy,int ins,
		int fill,Insets insets,int ipad)
    {
	// Passes every argument unchanged to GUIHelper, so subclasses can lay out components without
	// the class prefix. The argument order is GUIHelper's own.
	GUIHelper.addTo( c,comp,x, y,
			 w, h,wx, wy,ins,
			 fill,insets,ipad);
    }

    /**
     * Grab "addTo" method from GUIHelper
     **/
    void addTo(Container c, Component comp, int x, int y, Insets insets )
    {
        // Short form that gives only grid position and insets. GUIHelper chooses the other
        // constraints.
        GUIHelper.addTo( c, comp, x, y, insets );
    }

    /**
     * Grab "fireAttributeChanged" method from BackupPoliciesUtil
     **/
    void fireAttributeChanged( EventListenerList list )
    {
        // Notifies the listeners in list through the shared BackupPoliciesUtil routine.
        BackupPoliciesUtil.fireAttributeChanged( list );
    }
}
