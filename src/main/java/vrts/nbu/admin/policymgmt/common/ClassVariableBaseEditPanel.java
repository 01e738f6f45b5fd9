package vrts.nbu.admin.policymgmt.common;

import java.awt.Component;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.ClassAttributeRule;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Base of the panels that edit one policy (class) inside a policy dialog. It keeps the view, the
 * policy being edited and the attribute rules of its type, tells change listeners when the user
 * edits something, and passes the panel's property changes to the panel itself and to whoever
 * registers for them.
 */
public abstract class ClassVariableBaseEditPanel extends JPanel
	implements PropertyChangeListener, LocalizedString
{
	public static int DEBUG_LEVEL = 16;

	protected BackupPoliciesView view;

	/**
	 * The policy being edited; null until setClassVariables.
	 */
	protected ClassNode classNode = null;

	/**
	 * The attribute rules of all policy types, and the rule of the edited policy's type.
	 */
	protected ClassAttributeRules rules = null;
	protected ClassAttributeRule rule = null;

	/**
	 * The component of the last input error, focused by requestLastErrorFocus.
	 */
	protected Component lastErrorComponent = null;

	private EventListenerList changeListeners = new EventListenerList();
	private PropertyChangeSupport panelChanges = new PropertyChangeSupport(this);

	public ClassVariableBaseEditPanel(BackupPoliciesView view)
	{
		this.view = view;
		// The panel hears its own property changes first; subclasses react in propertyChange.
		addPanelPropertyChangeListener(this);
	}

	public BackupPoliciesView getView()
	{
		return view;
	}

	public ClassNode getClassNode()
	{
		return classNode;
	}

	/**
	 * Sets the policy being edited and picks the rule of its type.
	 */
	public void setClassVariables(ClassNode classNode)
	{
		this.classNode = classNode;
		updateRule();
	}

	public void setRules(ClassAttributeRules rules)
	{
		this.rules = rules;
		updateRule();
	}

	private void updateRule()
	{
		rule = (rules != null && classNode != null) ? rules.getRule(classNode.getClassType()) : null;
	}

	/**
	 * Forgets the last input error.
	 */
	public void reset()
	{
		lastErrorComponent = null;
	}

	public void requestLastErrorFocus()
	{
		if (lastErrorComponent != null)
		{
			lastErrorComponent.requestFocus();
		}
	}

	/**
	 * The policy dialog that holds this panel, or null while it is not in one.
	 */
	public BackupPolicyEditDialog getParentDialog()
	{
		BackupPolicyEditDialog dialog =
			(BackupPolicyEditDialog) SwingUtilities.getAncestorOfClass(BackupPolicyEditDialog.class, this);
		// A tab the dialog does not show (for this policy type) is not in its window; the dialog is
		// then the view the panel was made for, once that dialog is on the screen.
		if (dialog == null && view instanceof BackupPolicyEditDialog && ((BackupPolicyEditDialog) view).isShowing())
		{
			dialog = (BackupPolicyEditDialog) view;
		}
		return dialog;
	}

	/**
	 * Sizes the window holding this panel to the panel's new preferred size.
	 */
	public void packDialog()
	{
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window != null)
		{
			window.pack();
		}
	}

	/**
	 * A panel whose edits are listened to holds them until the dialog applies them, so the
	 * dialog offers Apply and OK for it; a panel nobody listens to acts at once.
	 */
	public boolean isApplyButtonAllowed()
	{
		return changeListeners.getListenerCount(ChangeListener.class) > 0;
	}

	public void addChangeListener(ChangeListener listener)
	{
		changeListeners.add(ChangeListener.class, listener);
	}

	public void removeChangeListener(ChangeListener listener)
	{
		changeListeners.remove(ChangeListener.class, listener);
	}

	/**
	 * Tells the change listeners that the user edited the panel.
	 */
	public void fireStateChanged()
	{
		ChangeListener[] listeners = changeListeners.getListeners(ChangeListener.class);
		ChangeEvent event = new ChangeEvent(this);
		for (int i = listeners.length - 1; i >= 0; i--)
		{
			listeners[i].stateChanged(event);
		}
	}

	public void addPanelPropertyChangeListener(PropertyChangeListener listener)
	{
		panelChanges.addPropertyChangeListener(listener);
	}

	public void removePanelPropertyChangeListener(PropertyChangeListener listener)
	{
		panelChanges.removePropertyChangeListener(listener);
	}

	public void firePanelPropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		panelChanges.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * A property of the panel changed its value: that is an edit the change listeners hear of.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		if (evt.getSource() == this)
		{
			fireStateChanged();
		}
	}

	/**
	 * True when the policy's backup selection list already is of this type.
	 */
	public boolean isPreviousSelectionSame(PolicyInfo policyInfo, int selectionListType)
	{
		return policyInfo.getAttributes().getSelectionListType() == selectionListType;
	}

	/**
	 * Deletes the policy's backup selections on the server, then from the policy model.
	 *
	 * @return false when the server refused; the user has been told why
	 */
	public boolean removeAllBackupSelections(PolicyInfo policyInfo, BackupSelectionInfo[] selections,
	                                         ServerPortal serverPortal)
	{
		IPolicyPortal portal = serverPortal.getPolicyPortal();
		try
		{
			portal.deleteBackupSelection(policyInfo, selections);
		}
		catch (PortalException e)
		{
			ErrorDisplayUtil.showErrorMessage(getParentDialog(), e.getMessage());
			return false;
		}
		portal.getPolicyPortalFriend().removeAllBackupSelections(policyInfo);
		return true;
	}

	/**
	 * Gives the edited Oracle policy the one directive its backup selection list type stands for:
	 * the whole database (type 1) or the fast recovery area (type 4).
	 */
	public void addDefaultBackupNodes(int selectionListType)
	{
		PolicyInfo policyInfo = ((ClassNodeInfoModel) getClassNode().getModel()).getInfo();
		BackupSelectionInfo[] selections = new BackupSelectionInfo[] {
			new BackupSelectionInfo((selectionListType == 4) ? "FRA" : "WHOLE_DATABASE")
		};
		UIArgumentSupplier supplier = getView().getUIArgumentSupplier();
		IPolicyPortal portal = PortalControl.getServerPortal(supplier).getPolicyPortal();
		try
		{
			portal.createBackupSelection(policyInfo, selections);
			portal.getPolicyPortalFriend().addBackupSelection(policyInfo, selections);
		}
		catch (PortalException e)
		{
			ErrorDisplayUtil.showErrorMessage(getParentDialog(), e.getMessage());
		}
	}

	protected void debugPrintln(int level, String message)
	{
		Debug.println(this, level, message);
	}
}
