/*
 * Side panel for the weekly schedule graphic that places the graphic in the center and a column of
 * Delete, Clear, Duplicate and Undo buttons to its east. Each button runs a GraphicAction that
 * listens to both the schedule model and the graphic's selection model, and re-checks whether it
 * may be enabled on every change. Edits are wrapped in updateUndoState and updateRedoState calls
 * on the model. The graphic must have window selection enabled before this pane is built, because
 * the actions register on its selection model.
 */
package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.DefaultCapableButton;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.policymgmt.util.CommandAdapter;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class ScheduleWindowGraphicPane
	extends BackupPoliciesJPanel
	implements LocalizedString,
	NBUConstants
{

	//----------------------------------------------------------------------
	//  Member variables
	//
	ScheduleWindowModel dataModel;
	ScheduleWindowGraphic graphic;
	/**
	 * Shared with the graphic, so mouse presses on the graphic decide which days the actions work
	 * on; it is null if selection was not enabled on the graphic.
	 */
	DefaultListSelectionModel selectionModel;

	private static final int BUTTON_LEFT_INSET = 10;
	private static final int BUTTON_TOP_INSET = 5;

	//----------------------------------------------------------------------
	//  Constructors
	//

	/**
	 * Create a ScheduleWindowGraphicPane
	 */
	public ScheduleWindowGraphicPane(ScheduleWindowModel model,
		ScheduleWindowGraphic theGraphic) {
		this.dataModel = model;
		this.graphic = theGraphic;
		// These fields must be set before createButtonPanel runs, because each GraphicAction
		// constructor registers with dataModel and selectionModel.
		this.selectionModel = theGraphic.getSelectionModel();

		setLayout(new BorderLayout());
		add("Center", theGraphic);
		add("East", createButtonPanel());
	}

	/**
	 * Create the panel holding the action buttons
	 */
	private JPanel createButtonPanel() {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridBagLayout());

		int row = 0;

		// Only the first button gets the larger 25-pixel top gap; the same object is then changed
		// for the buttons that follow.
		Insets buttonInsets = new Insets(25, BUTTON_LEFT_INSET, 0, 0);

		GUIHelper.addTo(buttonPanel,
			createButton(createDeleteAction()),
			0, row++,
			1, 1,
			0.0, 0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL,
			buttonInsets,
			0);

		buttonInsets.top = BUTTON_TOP_INSET;
		GUIHelper.addTo(buttonPanel,
			createButton(createClearAction()),
			0, row++,
			1, 1,
			0.0, 0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL,
			buttonInsets,
			0);

		GUIHelper.addTo(buttonPanel,
			createButton(createDuplicateAction()),
			0, row++,
			1, 1,
			0.0, 0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL,
			buttonInsets,
			0);

		GUIHelper.addTo(buttonPanel,
			createButton(createUndoAction()),
			0, row++,
			1, 1,
			0.0, 0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL,
			buttonInsets,
			0);

		// The glue row takes all extra height (weighty 1.0), which keeps the buttons packed at the
		// top.
		GUIHelper.addTo(buttonPanel,
			Box.createVerticalGlue(),
			0, row,
			1, 1,
			0.0, 1.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL,
			buttonInsets,
			0);

		return buttonPanel;
	}

	private CommonImageButton createButton(Action a) {
		CommonImageButton imageButton = new DefaultCapableButton("");
		imageButton.setAction(a);

		return imageButton;
	}

	abstract class GraphicAction
		extends CommandAdapter
		implements ListSelectionListener,
		ScheduleWindowModelListener
	{
		GraphicAction(String msg) {
			super(msg);
			// Registering with both sources lets each subclass recompute its enabled state after
			// any model edit or selection change.
			dataModel.addScheduleWindowModelListener(this);
			selectionModel.addListSelectionListener(this);
		}

		public void scheduleWindowChanged(ScheduleWindowModelEvent event) {
			// handled by subclasses
		}
	}

	Action createDeleteAction() {
		Action action = new GraphicAction(DELETE_BUTTON) {

			public void processCommand(ActionEvent evt) {
				deleteSelectedWindows();
			}

			public void valueChanged(ListSelectionEvent evt) {
				enableAction();
			}

			public void scheduleWindowChanged(ScheduleWindowModelEvent event) {
				enableAction();
			}

			private void enableAction() {
				setEnabled(isDeleteAllowed());
			}
		};

		// Starts disabled until the first selection or model event calls enableAction.
		action.setEnabled(false);

		return action;
	}

	Action createClearAction() {
		Action action = new GraphicAction(CLEAR_BUTTON) {

			public void processCommand(ActionEvent evt) {
				clearWindows();
			}

			public void valueChanged(ListSelectionEvent evt) {
				enableAction();
			}
			public void scheduleWindowChanged(ScheduleWindowModelEvent event) {
				enableAction();
			}

			private void enableAction() {
				setEnabled(isClearAllowed());
			}
		};

		action.setEnabled(false);

		return action;
	}

	Action createDuplicateAction() {
		Action action = new GraphicAction(DUP_BUTTON) {

			public void processCommand(ActionEvent evt) {
				duplicateSelectedWindow();
			}

			public void valueChanged(ListSelectionEvent evt) {
				enableAction();
			}

			public void scheduleWindowChanged(ScheduleWindowModelEvent event) {
				enableAction();
			}

			private void enableAction() {
				setEnabled(isDuplicateAllowed());
			}
		};

		action.setEnabled(false);

		return action;
	}

	Action createUndoAction() {
		Action action = new GraphicAction(UNDO_BUTTON) {

			public void processCommand(ActionEvent evt) {
				dataModel.undo();
			}

			public void valueChanged(ListSelectionEvent evt) {
				enableAction();
			}

			public void scheduleWindowChanged(ScheduleWindowModelEvent event) {
				enableAction();
			}

			private void enableAction() {
				setEnabled(dataModel.canUndo());
			}
		};

		action.setEnabled(false);

		return action;
	}

	private void clearWindows() {
		// Recording state before and after the edit gives undo a state to go back to.
		dataModel.updateUndoState();
		dataModel.clearWindows();
		dataModel.updateRedoState();
	}

	private void deleteSelectedWindows() {
		dataModel.updateUndoState();
		// Indexes 0 to 6 are the days of the week, and every selected day loses its window.
		for (int index = 0; index < 7; index++) {
			if (selectionModel.isSelectedIndex(index)) {
				dataModel.deleteWindow(index);
			}
		}
		dataModel.updateRedoState();
	}

	private boolean isDeleteAllowed() {

		for (int index = 0; index < 7; index++) {
			// Needs both a selection and a real window on that day, so selecting only empty days
			// leaves Delete disabled.
			if (selectionModel.isSelectedIndex(index) &&
				dataModel.getWindowDuration(index) > 0L) {
				return true;
			}
		}

		return false;
	}

	// copies the single selected window (start and duration) to the following
	// days of the week, stopping at the first day that already has a window
	// or that the copy would overlap
	private void duplicateSelectedWindow() {
		dataModel.updateUndoState();
		int selMinIndex = selectionModel.getMinSelectionIndex();
		int selMaxIndex = selectionModel.getMaxSelectionIndex();
		// A min equal to the max, with the min not negative, means exactly one day is selected.
		if ((selMinIndex >= 0) && (selMinIndex == selMaxIndex)) {
			long sso = dataModel.getWindowStartTime(selMinIndex);
			long o = dataModel.getWindowDuration(selMinIndex);

			for (int i = 1; i < 7; i++) {
                // Wraps past the end of the week: with day 5 selected, copies go to day 6, then 0,
                // 1 and so on.
                int index = (selMinIndex + i) % 7;
                if (dataModel.getWindowDuration(index) > 0) {
                    break;
                } else if (ScheduleWindowUtil.getWindowOverlap(dataModel, index, sso, o) > 0) {
                    break;
                } else {
                    dataModel.setWindow(sso, o, index);
                }
			}
		}
		// Runs even when nothing was copied, so the undo and redo states are refreshed on every
		// call.
		dataModel.updateRedoState();
	}

	private boolean isDuplicateAllowed() {
		int selMinIndex = selectionModel.getMinSelectionIndex();
		int selMaxIndex = selectionModel.getMaxSelectionIndex();
		if ((selMinIndex >= 0) && (selMinIndex == selMaxIndex)) {
			long o = dataModel.getWindowDuration(selMinIndex);
			int i = (selMinIndex + 1) % 7;
			// Checks only the following day: the window must be non-empty and at most one day
			// (86400 seconds) long, and the next day must be empty with no overlap there. With day
			// 6 selected, day 0 is tested.
			if ((o != 0) && (o <= 86400L) && (dataModel.getWindowDuration(i) == 0)) {
				long sso = dataModel.getWindowStartTime(selMinIndex);
				if (ScheduleWindowUtil.getWindowOverlap(
					dataModel, i, sso, o) == 0) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isClearAllowed() {
		for (int index = 0; index < 7; index++) {
			// Clear is enabled as soon as any day has a window, whatever is selected.
			if (dataModel.getWindowDuration(index) > 0L) {
				return true;
			}
		}

		return false;
	}

}
