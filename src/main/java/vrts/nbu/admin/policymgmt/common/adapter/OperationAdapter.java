package vrts.nbu.admin.policymgmt.common.adapter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;

import vrts.nbu.admin.policymgmt.util.CommandAdapter;
import vrts.nbu.admin.policymgmt.util.operation.BackupPolicyOperations;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;

/**
 * Binds a command to an operation key and a consumer; subclasses implement processCommand and
 * obtain their target nodes, delegate and view from the consumer.
 */
public abstract class
OperationAdapter
extends CommandAdapter 
implements BackupPolicyOperations,
		   PropertyChangeListener {
	/**
	 * Debug level shared by every adapter in this package; processCommand logs only when
	 * Debug.doDebug accepts this level.
	 */
	static int OPERATION_ADAPTER_DEBUG_LEVEL = 8;

	// holds reference of <CODE>OperationKey</CODE> instance 
	OperationKey key = null;
	// holds reference of <CODE>OperationConsumer</CODE> instance 
	OperationConsumer consumer = null;

	/** 
	 * constructor that takes <CODE>OperationKey</CODE> and 
	 * <CODE>OperationConsumer</CODE> as arguments
	 * @param key the {@link OperationKey} instance.
	 * @param consumer the {@link OperationConsumer} instance.
	 */
	public OperationAdapter(OperationKey key, OperationConsumer consumer) {
		// Uses an empty command name and no icon.
		this("", key, consumer);
	}

	/** 
	 * constructor that takes a command name, <CODE>OperationKey</CODE> and 
	 * <CODE>OperationConsumer</CODE> as arguments
	 * @param commandName the command Name.
	 * @param key the {@link OperationKey} instance.
	 * @param consumer the {@link OperationConsumer} instance.
	 *
	 */
	public OperationAdapter (String commandName, 
							 OperationKey key, 
							 OperationConsumer consumer) {
		// Delegates with a null icon.
		this(commandName, null, key, consumer);
	}

	/** 
	 * constructor that takes a command name, an icon, <CODE>OperationKey</CODE> and 
	 * <CODE>OperationConsumer</CODE> as arguments
	 * @param commandName the command Name.
	 * @param icon the instance of {@link Icon}.
	 * @param key the {@link OperationKey} instance.
	 * @param consumer the {@link OperationConsumer} instance.
	 */
	public OperationAdapter (String commandName, 
							 Icon icon, 
							 OperationKey key, 
							 OperationConsumer consumer) {
		super(commandName, icon);

		this.key = key;
		this.consumer = consumer;
	}

	/** 
	 * Returns this adapter's operation key.
	 * @return the instance of {@link OperationKey}.
	 */
	public OperationKey 
	getOperationKey() {
		return key;
	}

	/**
	 *   Called when the target of the listener has changed its state.
	 *   @param evt A <code>PropertyChangeEvent</CODE> object describing 
	 *   the event source and the property that has changed.
	 */
	public void
	propertyChange(PropertyChangeEvent evt) {
		// Passes this adapter as the origin so the consumer can tell which action changed; the
		// consumer must be non-null here, or this throws NullPointerException.
		consumer.processOperationPropertyChangeEvent(evt, key, this);
	}
}
