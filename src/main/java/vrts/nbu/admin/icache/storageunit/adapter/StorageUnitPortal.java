/*
 * Gives a management UI one entry point to the storage units of one server, acting for one
 * security subject through a single delegate. Simple queries forward to that delegate on the
 * calling thread. Create, copy, update, delete, relocation and the two refresh operations each run
 * on a background SwingWorker. The worker's construct either returns its data or returns a caught
 * PortalException, and finished branches on that type: failures go to the caller's
 * PortalExceptionListener, and results go to StorageUnitModelListeners. Work on disk staging
 * schedules runs through a schedule model opened for each call, and schedule errors surface as
 * dialogs without failing the storage unit operation.
 */
package vrts.nbu.admin.icache.storageunit.adapter;

import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.server.ServerException;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.icache.DSSUSchedulePortal;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.MasterServerInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.StorageUnitModelEvent;
import vrts.nbu.admin.icache.StorageUnitModelListener;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.storageunit.StorageUnitDelegate;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.icache.storageunit.dto.TargetStorageUnitInfo;
import vrts.nbu.admin.policymgmt.BackupPoliciesManager;
import vrts.nbu.admin.policymgmt.DSSUScheduleModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleCommitCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditSession;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditor;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorException;
import vrts.nbu.admin.sumgmt2.StorageUnitMgmt;

public final class StorageUnitPortal implements VMConstants {

	// stu delegate.
	private StorageUnitDelegate m_storageUnitDelegate = null;

	/**
	 * Subject and server name are kept so the lazy delegate getter can build the delegate from
	 * them.
	 */
	private Subject m_subject;

	private String m_serverName;

	/**
	 * Guards suInfoWorking_ and suInfoWorker_, so that checking the flag, joining a worker and
	 * starting a new one happen as one step.
	 */
	private Object suInfoWorkerLock_ = new Object();

	/**
	 * True from the moment a storage unit info refresh worker is created until its finished has
	 * run.
	 */
	private boolean suInfoWorking_ = false;

	/**
	 * Server portal for the same subject and server, used to load and refresh schedule model data.
	 */
	private ServerPortal serverPortal_ = null;

	private Object suUnitAndGroupWorkerLock_ = new Object();

	/**
	 * Same role as suInfoWorking_, for the storage unit and group refresh, with its own lock so
	 * the two refreshes do not block each other.
	 */
	private boolean suUnitAndGroupWorking_ = false;

	/**
	 * Read by later callers while suUnitAndGroupWorking_ is set, so they can add their failure
	 * listener to the running worker.
	 */
	private GetInfoSwingWorker suUnitAndGroupWorker_ = null;

	private Object eventListenersLock_ = new Object();

	/**
	 * Listeners registered here receive the added, copied, deleted, changed and refreshed events
	 * from every worker, whoever started it.
	 */
	private EventListenerList registeredSUInfoListeners_ = new EventListenerList();

	private GetInfoSwingWorker suInfoWorker_ = null;

	/**
	 * Set only by the copy worker, to the editor for the source storage unit's schedule.
	 */
	private DSSUScheduleEditor dssuScheduleEditor_ = null;

	/**
	 * Passed to every schedule editor obtained from BackupPoliciesManager.
	 */
	private UIArgumentSupplier argumentSupplier_ = null;

	/**
	 * Created lazily by getDialogOwner and used as the parent of all schedule error dialogs.
	 */
	private java.awt.Frame dialogOwner_ = null;

	/**
	 * The order matters: m_subject and m_serverName must be assigned before getStorageUnitDelegate
	 * runs, because the delegate is built from them.
	 */
	public StorageUnitPortal(Subject subject, String serverName,
			UIArgumentSupplier argumentSupplier) {
		argumentSupplier_ = argumentSupplier;
		serverPortal_ = PortalControl.getServerPortal(subject, serverName);
		m_subject = subject;
		m_serverName = serverName;
		m_storageUnitDelegate = this.getStorageUnitDelegate();
	}

	/**
	 * Returns the storage unit delegate object.
	 * 
	 * @quantifier internal
	 */
	private StorageUnitDelegate getStorageUnitDelegate() {
		// The constructor fills the field, so afterwards this check always finds it set, and other
		// methods read m_storageUnitDelegate directly.
		if (m_storageUnitDelegate == null) {
			m_storageUnitDelegate = new StorageUnitDelegate(m_subject,
					m_serverName);
		}
		return m_storageUnitDelegate;
	}

	/**
	 * Opens the schedule model for the delegate's master server and then loads its data, passing
	 * the same callback to both steps. The model is returned whether or not loading finished, and
	 * callers in this class check it for null.
	 */
	public DSSUScheduleModel getScheduleModel(BackupPoliciesModelCallback callback) {
		DSSUScheduleModel model = DSSUSchedulePortal.openModel(
				m_storageUnitDelegate.getSubject(), getMasterServerName(), callback);
		
		DSSUSchedulePortal.loadModelData(model, m_storageUnitDelegate
				.getSubject(), serverPortal_, callback);
		return model;
	}

	private DSSUScheduleModel getScheduleModel() {
		// Uses a callback whose methods do nothing, so the outcomes of the open and the load are
		// dropped.
		return getScheduleModel(new BackupPoliciesModelCallbackAdapter());
	}

	public String getMasterServerName() {
		return m_storageUnitDelegate.getMasterServerName();
	}

	public MasterServerInfo getMasterServerInfo(boolean refresh) {
		return m_storageUnitDelegate.getMasterServerInfo(refresh);
	}

	public String[] getMediaServerList(boolean refresh) throws PortalException {
		return m_storageUnitDelegate.getMediaServerList(refresh);
	}

	/**
	 * This overload returns typed StorageUnitInfo entries, and the update workers use it to
	 * re-read the full list after a change.
	 */
	public StorageUnitInfo[] getStorageUnitList() {
		return m_storageUnitDelegate.getStorageUnitList();
	}

	public IStorageUnitData[] getStorageUnitList(boolean refresh)
			throws PortalException {
		return m_storageUnitDelegate.getStorageUnitList(refresh);
	}

	public IStorageUnitData[] fetchStorageUnitDataList(boolean refresh)
			throws PortalException {
		return m_storageUnitDelegate.fetchStorageUnitDataList(refresh);
	}

	public String getServerName() {
		return m_storageUnitDelegate.getServerName();
	}

	public boolean allowRemoteMediaServers() {
		return m_storageUnitDelegate.allowRemoteMediaServers();
	}

	public void addStorageUnitModelListener(StorageUnitModelListener listener) {
		// All reads of registeredSUInfoListeners_ hold the same lock, so adding or removing a
		// listener never interleaves with an event being fired.
		synchronized (eventListenersLock_) {
			registeredSUInfoListeners_.add(StorageUnitModelListener.class,
					listener);
		}
	}

	public void removeStorageUnitModelListener(
			StorageUnitModelListener listener) {
		synchronized (eventListenersLock_) {
			registeredSUInfoListeners_.remove(StorageUnitModelListener.class,
					listener);
		}
	}

	/**
	 * Kept for callers that still reconnect the model before using it; the
	 * model is not reconnected, so this does nothing.
	 */
	public synchronized void reconnect() {

	}

	public IStorageUnitData[] getStorageUnitInfo(boolean refresh) throws PortalException {
		// With refresh set, the delegate fetches again; otherwise it returns what it already
		// holds.
		if (refresh) 
			return m_storageUnitDelegate.refreshStorageUnitInfo();
		else
			return m_storageUnitDelegate.getStorageUnitInfo();
	}

	public void getStorageUnitInfo(StorageUnitModelListener listener) {
		// The listener is passed both as the success and as the failure listener, so
		// StorageUnitModelListener must extend PortalExceptionListener.
		refreshStorageUnitInfo(listener, listener, true);
	}

	public void refreshStorageUnitInfo(PortalExceptionListener listener) {
		// A null success listener is dropped by addSuccessListener, so the refreshed list reaches
		// only the registered listeners, and pel hears only about failures.
		refreshStorageUnitInfo(null, listener, true);
	}

	/**
	 * Method refreshStorageUnitInfo
	 * 
	 * @param listener
	 * @param pel
	 * @param refreshDSSU
	 * 
	 * @quantifier public
	 */
	public void refreshStorageUnitInfo(final StorageUnitModelListener listener,
			final PortalExceptionListener pel, final boolean refreshDSSU) {
		synchronized (suInfoWorkerLock_) {
			// A refresh already in flight is joined rather than repeated. The caller's listeners
			// are attached to it and get that worker's result, and this call's refreshDSSU value
			// plays no part.
			if (suInfoWorking_) {
				suInfoWorker_.addSuccessListener(listener);
				suInfoWorker_.addFailureListener(pel);
				return;
			}
			suInfoWorking_ = true;

		// The worker is created and started under the lock, so a caller that sees the flag
		// always finds this worker.
		suInfoWorker_ = new GetInfoSwingWorker() {

			public Object construct() {
				Object result = null;
				// The first caller's listeners are added here, on the worker thread. suInfoWorker_
				// already refers to this worker, because it was assigned before start.
				suInfoWorker_.addSuccessListener(listener);
				suInfoWorker_.addFailureListener(pel);

				try {
					// Forces the delegate to fetch again, then casts the result to
					// StorageUnitInfo[].
					result = (StorageUnitInfo[]) getStorageUnitInfo(true);
					if (refreshDSSU) {
						// The schedule model is opened, loaded and then refreshed on this thread.
						// Its failures go to a callback that does nothing, so they never reach
						// pel.
						DSSUScheduleModel model = getScheduleModel();
						if (model != null) {
							DSSUSchedulePortal.refreshModelData(model,
									m_storageUnitDelegate.getSubject(),
									serverPortal_, new BackupPoliciesModelCallbackAdapter());
						}
					}
				} catch (PortalException pe) {
					// The exception is returned instead of thrown, so finished can pick the
					// failure branch by checking the value's type.
					result = pe;
				}
				return result;
			}

			public void finished() {
				Object result = getValue();

				// The flag is cleared and the listeners are notified under one lock. A caller who
				// arrives meanwhile waits and then starts a new worker, instead of joining one
				// whose listeners have already been notified.
				synchronized (suInfoWorkerLock_) {
					suInfoWorking_ = false;
					if (result instanceof PortalException)
						notifyFailureListeners(new PortalExceptionEvent(this,
								(PortalException) result));
					else {
						StorageUnitModelEvent e = new StorageUnitModelEvent(
								this, (StorageUnitInfo[]) result, 0);
						// The worker's own success listeners get storageUnitRefreshed first, then
						// every registered listener gets it. A listener present in both lists is
						// called twice.
						notifySuccessListeners(e);
						notifyRegisteredListeners(e);
					}
				}
			}
		};

		suInfoWorker_.start();
		}
	}

	/**
	 * Refresh storage units and groups in a separate thread.
	 */
	public void refreshStorageUnitsAndGroups(final PortalExceptionListener pel) {
		synchronized (suUnitAndGroupWorkerLock_) {
			// Only a failure listener can join here. Results are delivered only through the
			// registered listeners.
			if (suUnitAndGroupWorking_) {
				suUnitAndGroupWorker_.addFailureListener(pel);
				return;
			}
			suUnitAndGroupWorking_ = true;

		suUnitAndGroupWorker_ = new GetInfoSwingWorker() {

			public Object construct() {
				Object result = null;
				suUnitAndGroupWorker_.addFailureListener(pel);
				try {
					// Fetches the combined unit and group list as IStorageUnitData, not as
					// StorageUnitInfo, and the success event carries that array.
					result = fetchStorageUnitDataList(true);
				} catch (PortalException pe) {
					result = pe;
				}
				return result;
			}

			public void finished() {
				Object result = getValue();
				synchronized (suUnitAndGroupWorkerLock_) {
					suUnitAndGroupWorking_ = false;
					if (result instanceof PortalException)
						notifyFailureListeners(

						new PortalExceptionEvent(this, (PortalException) result));
					else {
						StorageUnitModelEvent e = new StorageUnitModelEvent(
								this, (IStorageUnitData[]) result, 0);
						notifySuccessListeners(e);
						notifyRegisteredListeners(e);
					}
				}
			}

		};

		suUnitAndGroupWorker_.start();
		}
	}

	/**
	 * 
	 * @param listener
	 * @param storageUnits
	 * 
	 * @quantifier public
	 */
	public void deleteStorageUnits(final StorageUnitInfo[] storageUnits,
			final PortalExceptionListener listener) {
		// An empty vector gives a label array of length 0, so no schedule is touched and only the
		// storage units are deleted.
		deleteStorageUnitList(storageUnits, new Vector(), listener);
	}

	/**
	 * 
	 * @param listener
	 * @param storageUnits
	 * @param dssuVector
	 * 
	 * @quantifier public
	 */
	public void deleteStorageUnitList(final StorageUnitInfo[] storageUnits,
			final Vector dssuVector, final PortalExceptionListener listener) {
		SwingWorker deleteWorker = new SwingWorker() {
			
			public Object construct() {
				
				StorageUnitInfo[] resultStorageUnits = null;
				// Vector.copyInto throws ArrayStoreException unless every element of dssuVector is
				// a String.
				String[] dssuLabels = new String[dssuVector.size()];
				if (dssuVector.size() > 0) {
					dssuVector.copyInto(dssuLabels);
					/**
					 * The DSSU schedules are deleted once the schedule model
					 * is open and loaded.
					 */
					DSSUScheduleModel scheduleModel = getScheduleModel();
					// There are three cases for the schedule model. Without a model, the model is
					// opened and DeleteCallback deletes on success. With a model that is not
					// loaded, it is loaded and DeleteCallback deletes on success. With a loaded
					// model, the schedules are deleted at once. In each case the storage units are
					// deleted next, whatever happens to the schedules.
					if (scheduleModel == null) {
			            DSSUSchedulePortal.openModel(
			    				m_storageUnitDelegate.getSubject(),
			    				m_storageUnitDelegate.getMasterServerName(), 
			    				new DeleteCallback(dssuLabels, scheduleModel, m_storageUnitDelegate.getSubject(), argumentSupplier_));
						
						
					} else if (!scheduleModel.isModelLoaded()) {
			            DSSUSchedulePortal.loadModelData(scheduleModel,
								m_storageUnitDelegate.getSubject(), serverPortal_, new DeleteCallback(
										dssuLabels, scheduleModel,m_storageUnitDelegate.getSubject(), argumentSupplier_));
						//so, with this call, we ensure the model, then call the delete, which is implemented in 
						//success callback of load.
					} else {
						DSSUScheduleEditor dssuScheduleEditor = BackupPoliciesManager
								.getDSSUScheduleEditor(dssuLabels,
										scheduleModel,
										m_storageUnitDelegate.getSubject(), argumentSupplier_);
						/** here, use the scheduleModel previously retrieved. */
						try {
							// A failure to delete the schedules is shown in a dialog and logged.
							// It does not stop the storage unit deletion below.
							dssuScheduleEditor.deleteSchedule(new ScheduleCommitCallback());
						} catch (Exception e) {
							new ScheduleCommitCallback().failure(e);
							System.out.println((e).getMessage());
							e.printStackTrace();
						}
					}
				}
				try {
					// The event carries whatever BaseInfo.diffArray returns for the requested
					// units against the array the delegate returned.
					StorageUnitInfo[] suDeleted = m_storageUnitDelegate
							.deleteStorageUnitList(storageUnits);
					@SuppressWarnings("unchecked")
					Vector thoseDeleted = BaseInfo.diffArray(storageUnits,
							suDeleted);
					resultStorageUnits = new StorageUnitInfo[thoseDeleted
							.size()];
					thoseDeleted.copyInto(resultStorageUnits);
				}
				catch (PortalException pe) {
					resultStorageUnits = null;
					return pe;
				}
				return resultStorageUnits;
			}

			public void finished() {
				Object result = getValue();
				// Failures go only to the caller's listener. On success the caller's listener gets
				// nothing, and the registered listeners get storageUnitDeleted.
				if (result instanceof PortalException)
					listener.portalException(new PortalExceptionEvent(this,
							(PortalException) result));
				else
					fireStorageUnitDeleted(new StorageUnitModelEvent(this,
							(StorageUnitInfo[]) result, 0));
			}

		};

		deleteWorker.start();
	}

	/**
	 * 
	 * @param listener
	 * @param suInfo
	 * 
	 * @quantifier public
	 */
	public void createStorageUnit(final StorageUnitInfo suInfo,
			final PortalExceptionListener listener, final DSSUScheduleEditSession session) {
		SwingWorker createWorker = new SwingWorker() {

			public Object construct() {
				Object result = null;
				try {
					// The session is committed only if creation did not throw. A commit failure is
					// shown in a dialog, and the creation still counts as a success.
					result = m_storageUnitDelegate.createStorageUnit(suInfo);
					if (session != null) {
						doEditSelected(session);
					}
				} catch (PortalException pe) {
					result = pe;
				}
				return result;
			}

			public void finished() {
				Object result = getValue();
				if (result instanceof PortalException)
					listener.portalException(new PortalExceptionEvent(this,
							(PortalException) result));
				else
					fireStorageUnitAdded(new StorageUnitModelEvent(this,
							(StorageUnitInfo[]) result, 0));
			}

		};

		createWorker.start();
	}

	/**
	 * 
	 * @param listener
	 * @param suInfo
	 * 
	 * @quantifier public
	 */
	public void updateStorageUnit(final Vector propertyChanges, 
			final StorageUnitInfo suInfo,
	        final PortalExceptionListener listener) {
		SwingWorker updateWorker = new SwingWorker() {

			public Object construct() {
				Object result = null;

				try {
					// The whole list is re-read after the change, so the change event carries the
					// current list and not just the one unit.
					m_storageUnitDelegate.updateStorageUnit(propertyChanges,suInfo);
					result = m_storageUnitDelegate.getStorageUnitList();
				} catch (PortalException pe) {
					result = pe;
				}
				return result;
			}

			public void finished() {
				handleChangeSTUWorkerFinished(getValue(), listener);
			}

		};

		updateWorker.start();
	}

	public void updateStorageUnit(final StorageUnitInfo suInfo,
	final PortalExceptionListener listener,
	final DSSUScheduleEditSession session, final Vector changedProperties) {
		SwingWorker updateWorker = new SwingWorker() {

			public Object construct() {
				Object result = null;
				try {
					System.out.println(changedProperties);
					
					// changedProperties must not be null. When it is empty, the delegate update is
					// skipped, but the session is still committed and the list still re-read.
					if (changedProperties.size() > 0) {
						// This delegate overload takes the unit first, unlike the one called by
						// the other updateStorageUnit.
						m_storageUnitDelegate.updateStorageUnit(suInfo, changedProperties);
					}
					if (session != null) {
						doEditSelected(session);
					}
					result = m_storageUnitDelegate.getStorageUnitList();
				} catch (PortalException pe) {
					result = pe;
				}
				return result;
			}

			public void finished() {
				handleChangeSTUWorkerFinished(getValue(), listener);
			}

		};

		updateWorker.start();
	}
	
	/**
	 * 
	 * @param suInfo
	 * @param listener
	 *            listener to receive notification.
	 * @param origLabel
	 * 
	 * @quantifier public
	 */
	public void copyStorageUnit(final StorageUnitInfo suInfo,
			final PortalExceptionListener listener, final String origLabel, final DSSUScheduleEditSession session_) {
		// Both values are read on the caller's thread before the worker starts. scheduleName is
		// the new unit's label, and origLabel names the source unit.
		final boolean dssuType = suInfo.isDiskStaging();
		final String scheduleName = suInfo.getLabel();
		SwingWorker copyWorker = new SwingWorker() {

			public Object construct() {
				Object result = null;
				try {
					StorageUnitInfo[] stuArr = m_storageUnitDelegate
							.copyStorageUnit(suInfo, origLabel);
					result = stuArr;
					// The schedule model is opened and loaded for every copy, even when a session
					// is given or the unit is not disk staging.
					DSSUScheduleModel scheduleModel = getScheduleModel();
					// When a session is given, committing it replaces the schedule copy. Only
					// without a session is the source's schedule copied under the new label.
					if (session_ != null) {
						doEditSelected(session_);
					} else if (dssuType) {
						dssuScheduleEditor_ = BackupPoliciesManager
								.getDSSUScheduleEditor(origLabel,
										scheduleModel,
										m_storageUnitDelegate.getSubject(), argumentSupplier_);
						try {
							
							// Schedule copy errors are shown in a dialog. The storage unit copy is
							// still reported as copied.
							dssuScheduleEditor_.copyScheduleNoEdit(scheduleName, new ScheduleCommitCallback());
						} catch (ServerException se) {
							new ScheduleCommitCallback().failure(se);
							System.out.println("ServerException " + se);
						} catch (DSSUScheduleEditorException sdee) {
							new ScheduleCommitCallback().failure(sdee);
							System.out.println("DSSUScheduleEditorException "
									+ sdee);
						}
					}
				} catch (PortalException pe) {
					result = pe;
				}
				return result;
			}

			public void finished() {
				Object result = getValue();
				// Schedule copy errors were already shown in dialogs, so only a failure of the
				// storage unit copy reaches the listener.
				if (result instanceof PortalException) {
					listener.portalException(new PortalExceptionEvent(this,
							(PortalException) result));
				} else {
					fireStorageUnitCopied(new StorageUnitModelEvent(this,
							(StorageUnitInfo[]) result, 0));
				}
			}

		};
		copyWorker.start();
	}

	/**
	 * 
	 * @param suInfo
	 * @param listener
	 * 
	 * @quantifier public
	 */
	public void doManualRelocationToFinalDestination(
			final StorageUnitInfo suInfo,
			final PortalExceptionListener listener) {
		SwingWorker doTransfer = new SwingWorker() {

			public Object construct() {
				Object result = null;
				try {
					// On success the result stays null. finished reports only failures, and no
					// listener hears of a successful relocation.
					m_storageUnitDelegate
							.doManualRelocationToFinalDestination(suInfo);
				} catch (PortalException pe) {
					result = pe;
				}
				return result;
			}

			public void finished() {
				Object result = getValue();
				if (result instanceof PortalException) {
					listener.portalException(new PortalExceptionEvent(this,
							(PortalException) result));
				}
			}

		};
		doTransfer.start();
	}

	public boolean checkAllowRemoteServers(String mediaServerName) {
		// Answers on the calling thread, for one media server name.
		return m_storageUnitDelegate.checkAllowRemoteServers(mediaServerName);
	}

	/**
	 * 
	 * @param result
	 * @param listener
	 * 
	 * @quantifier private
	 * @sequence 1
	 */
	private void handleChangeSTUWorkerFinished(Object result,
			PortalExceptionListener listener) {
		// Failure events are sourced from StorageUnitMgmt.getOrigSUInfo() instead of this portal.
		// On success each registered listener gets storageUnitChanged and then
		// storageUnitRefreshed.
		if (result instanceof PortalException)
			listener.portalException(new PortalExceptionEvent(StorageUnitMgmt
					.getOrigSUInfo(), (PortalException) result));
		else {
			StorageUnitModelEvent e = new StorageUnitModelEvent(this,
					(StorageUnitInfo[]) result, 0);
			fireStorageUnitChanged(e);
			notifyRegisteredListeners(e);
		}
	}

	/**
	 * 
	 * @quantifier private
	 * @sequence 1
	 */
	private void fireStorageUnitAdded(StorageUnitModelEvent e) {
		synchronized (eventListenersLock_) {
			Object[] listeners = registeredSUInfoListeners_.getListenerList();
			// getListenerList returns pairs of class and listener. With two listeners the length
			// is 4, so i takes the values 2 and 0, and the listeners at 3 and 1 are called: the
			// most recently added one first.
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == StorageUnitModelListener.class)
					((StorageUnitModelListener) listeners[i + 1])
							.storageUnitAdded(e);
			}
		}
	}

	/**
	 * 
	 * @quantifier private
	 * @sequence 1
	 */
	private void fireStorageUnitCopied(StorageUnitModelEvent e) {
		// Fired only by the copy worker, after a successful copy.
		synchronized (eventListenersLock_) {
			Object[] listeners = registeredSUInfoListeners_.getListenerList();
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == StorageUnitModelListener.class)
					((StorageUnitModelListener) listeners[i + 1])
							.storageUnitCopied(e);
			}
		}
	}

	/**
	 * 
	 * @quantifier private
	 * @sequence 1
	 */
	private void fireStorageUnitDeleted(StorageUnitModelEvent e) {
		// Fired only by the delete worker, with the array of deleted units.
		synchronized (eventListenersLock_) {
			Object[] listeners = registeredSUInfoListeners_.getListenerList();
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == StorageUnitModelListener.class)
					((StorageUnitModelListener) listeners[i + 1])
							.storageUnitDeleted(e);
			}
		}
	}

	/**
	 * 
	 * @quantifier private
	 * @sequence 1
	 */
	private void fireStorageUnitChanged(StorageUnitModelEvent e) {
		// Fired only from handleChangeSTUWorkerFinished, after either update overload.
		synchronized (eventListenersLock_) {
			Object[] listeners = registeredSUInfoListeners_.getListenerList();
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == StorageUnitModelListener.class)
					((StorageUnitModelListener) listeners[i + 1])
							.storageUnitChanged(e);
			}
		}
	}

	/**
	 * 
	 * @param e
	 * 
	 * @quantifier private
	 * @sequence 1
	 */
	private void notifyRegisteredListeners(StorageUnitModelEvent e) {
		// Used by both refresh workers and by the update handler, so registered listeners hear of
		// every refreshed or changed list.
		synchronized (eventListenersLock_) {
			Object[] listeners = registeredSUInfoListeners_.getListenerList();
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == StorageUnitModelListener.class)
					((StorageUnitModelListener) listeners[i + 1])
							.storageUnitRefreshed(e);
			}
		}
	}

	/**
	 * This class overrides the functionality of the SwingWorker class by
	 * implementing logic for notifying success and failure listeners on finish.
	 */
	abstract class GetInfoSwingWorker extends SwingWorker {

		/**
		 * Lock private to each worker, separate from the portal's locks, guarding only that
		 * worker's listener list.
		 */
		private Object listenerLock_ = new Object();

		/**
		 * One list holds both listener kinds, keyed by class, and each notify method picks out its
		 * own kind.
		 */
		EventListenerList workerListeners_ = new EventListenerList();

		/**
		 * Add a storage unit success listener.
		 * 
		 * @param l
		 * @quantifier protected
		 * @sequence 1
		 */
		protected void addSuccessListener(StorageUnitModelListener l) {
			// A null success listener is ignored. This is how refreshStorageUnitInfo can be called
			// without one.
			if (l == null)
				return;
			synchronized (listenerLock_) {
				workerListeners_.add(StorageUnitModelListener.class, l);
			}
		}

		/**
		 * Add a storage unit failed listener.
		 * 
		 * @param l
		 * @quantifier protected
		 * @sequence 1
		 */
		protected void addFailureListener(PortalExceptionListener l) {
			synchronized (listenerLock_) {
				workerListeners_.add(PortalExceptionListener.class, l);
			}
		}

		/**
		 * Notify the registered storage unit success listeners .
		 * 
		 * @param e
		 * @quantifier protected
		 * @sequence 1
		 */
		protected void notifySuccessListeners(StorageUnitModelEvent e) {
			synchronized (listenerLock_) {
				Object[] listeners = workerListeners_.getListenerList();
				for (int i = listeners.length - 2; i >= 0; i -= 2) {
					// A success listener receives only storageUnitRefreshed, whichever refresh
					// produced the result.
					if (listeners[i] == StorageUnitModelListener.class)
						((StorageUnitModelListener) listeners[i + 1])
								.storageUnitRefreshed(e);
				}
			}
		}

		/**
		 * Notify the registered storage unit failure listeners.
		 * 
		 * @param e
		 * @quantifier protected
		 * @sequence 1
		 */
		protected void notifyFailureListeners(PortalExceptionEvent e) {
			synchronized (listenerLock_) {
				Object[] listeners = workerListeners_.getListenerList();
				for (int i = listeners.length - 2; i >= 0; i -= 2) {
					// Each failure listener gets the same event, which carries the worker's
					// PortalException.
					if (listeners[i] == PortalExceptionListener.class)
						((PortalExceptionListener) listeners[i + 1])
								.portalException(e);
				}
			}
		}
	}
	
	/**
	 * Synchronized on the portal, so callbacks running on different threads still create just one
	 * owner Frame.
	 */
	private synchronized java.awt.Frame getDialogOwner() {
		if (dialogOwner_ == null) {
			dialogOwner_ = new java.awt.Frame();
		}
		return dialogOwner_;
	}

	private void doEditSelected(DSSUScheduleEditSession session_){
		// Runs on the calling worker thread. The commit outcome comes only through this callback,
		// and a failure never reaches the storage unit operation's listener.
		session_.commitEdit(new DSSUScheduleCommitCallback(){
			public void success(){
				
			}
			
		    public void failure( Exception e ){
		    	System.out.println("Failure, " + e.getMessage());
		    	// All dialogs share one owner Frame.
		    	AttentionDialog.showMessageDialog(getDialogOwner(),
		    			LocalizedConstants.ERROR_WITH_SCHEDULE + 
		    			e.getMessage());
		    	e.printStackTrace();
		    }
		    
		    
		    // The two reason constants come from VMConstants through the class's implements
		    // clause. For those codes the message is only printed.
		    public void failure( int reason, PortalException e ){
		    	System.out.println("Failure, " + e.getMessage()+" reason = "+reason);
		    	// reasons 1 and 2 get no dialog
		    	if ((reason != ERROR_DOES_NOT_EXIST)&&(reason != ERROR_ALREADY_EXISTS)){
		    		AttentionDialog.showMessageDialog(getDialogOwner(), 
		    				LocalizedConstants.ERROR_WITH_SCHEDULE + e.getMessage());
		    	}
		    }
		    
		    public void failure( ServerException se ){
		    	System.out.println("Failure, " + se.getMessage());
		    	AttentionDialog.showMessageDialog(getDialogOwner(),
		    			LocalizedConstants.ERROR_WITH_SCHEDULE +
		    			se.getMessage()); 
				se.printStackTrace();
		    }
		    
		     public void failure( InterruptedException ie ){
		    	 System.out.println("Failure, " + ie.getMessage() );
		    	 AttentionDialog.showMessageDialog(getDialogOwner(),
		    			 LocalizedConstants.ERROR_WITH_SCHEDULE +
		    			 ie.getMessage());
		    	 ie.printStackTrace();
		     }
		});
	}

	/**
	 * Runs on the caller's thread and fires no event, unlike createStorageUnit.
	 */
	public int addStorageUnit(StorageUnitInfo suInfo) throws PortalException {
		
		return m_storageUnitDelegate.addStorageUnit(suInfo);
	}
	
	/**
	 * Shows a dialog for every kind of failure, including the two reason codes that doEditSelected
	 * only prints. Delete and copy also call it directly with exceptions they catch themselves.
	 */
	class ScheduleCommitCallback implements DSSUScheduleCommitCallback{
		
		public void success(){
			
		}
		
	    public void failure( Exception e ){
	    	AttentionDialog.showMessageDialog(getDialogOwner(), 
	    			LocalizedConstants.ERROR_WITH_SCHEDULE + e.getMessage());
	    	e.printStackTrace();
	    }
	    
	    
	    public void failure( int reason, PortalException e ){
	    	AttentionDialog.showMessageDialog(getDialogOwner(), 
	    			LocalizedConstants.ERROR_WITH_SCHEDULE + e.getMessage());
	    	System.out.println("failure, reason: " + reason);
	    }
	    
	    public void failure( ServerException se ){
	    	AttentionDialog.showMessageDialog(getDialogOwner(), 
	    			LocalizedConstants.ERROR_WITH_SCHEDULE +
	                se.getMessage());
	    	System.out.println("failure, " + se.getMessage());
	    }
	    
	     public void failure( InterruptedException ie ){
	    	 AttentionDialog.showMessageDialog(getDialogOwner(), 
	    			 LocalizedConstants.ERROR_WITH_SCHEDULE + ie.getMessage());
	    	 System.out.println("Interrupted");
	     }
	}
	
	/**
	 * Every method is empty, so any outcome passed to it is dropped. DeleteCallback overrides only
	 * operationSucceeded.
	 */
	class BackupPoliciesModelCallbackAdapter implements
			BackupPoliciesModelCallback {
		public void operationSucceeded() {
		}

		public void operationFailed() {
		}

		public void operationInterrupted() {
		}

		public void logMessage( int logLevel, String message ) {
		}

		public void logPortalException( PortalException e ) {
		}

		public void logThrowable( Throwable t ) {
		}
	}
	
	class DeleteCallback extends BackupPoliciesModelCallbackAdapter{
		
		private String[] dssuLabels_ = null;
		private DSSUScheduleModel scheduleModel_;
		private Subject subject_;
		private UIArgumentSupplier args_;
		
		/**
		 * Captures everything the delete needs, so the later success callback does not depend on
		 * the state of the worker that built it.
		 */
		public DeleteCallback(String[] dssuLabels, DSSUScheduleModel scheduleModel, Subject subject, UIArgumentSupplier args) {
			super();
			dssuLabels_ = new String[dssuLabels.length];
			dssuLabels_ = dssuLabels;
			scheduleModel_ = scheduleModel;
			subject_ = subject;
			args_ = args;
		}
		
		public void operationSucceeded() {
			// Runs only after the model open or load succeeded. The subject and argument supplier are
			// the ones captured when the callback was built; a callback built before there was a
			// model takes the one just opened.
			if (scheduleModel_ == null)
				scheduleModel_ = DSSUSchedulePortal.openModel(subject_, getMasterServerName(), null);
			// One editor is built for all the labels, so the schedules are deleted in a single
			// deleteSchedule call, with failures shown by ScheduleCommitCallback.
			DSSUScheduleEditor dssuScheduleEditor = BackupPoliciesManager
			.getDSSUScheduleEditor(dssuLabels_,
					scheduleModel_,
					subject_, args_);
			try {
				dssuScheduleEditor.deleteSchedule(new ScheduleCommitCallback());
			} catch (Exception e) {
				new ScheduleCommitCallback().failure(e);
				System.out.println((e).getMessage());
				e.printStackTrace();
			}	
		}
	}

	/**
	 * @param storageUnitName storage unit label
	 * @param serverName
	 * @return replication status for given storage unit.
	 * @throws PortalException if portal could not fetch the status from media server.
	 */
	public TargetStorageUnitInfo[] fetchReplicationtargetStatus(String storageUnitName, String serverName ) throws PortalException {
	    // Uses the lazy getter rather than the field, which gives the same delegate once the
	    // constructor has run. A PortalException reaches the caller directly, on the calling
	    // thread.
	    return this.getStorageUnitDelegate().fetchReplicationtargetStatus(storageUnitName ,serverName);
	}

	
}
